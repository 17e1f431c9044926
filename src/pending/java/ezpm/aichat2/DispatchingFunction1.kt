package ezpm.aichat2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.main.SystemDevicePresenter
import hik.common.os.axalarmmodule.setting.subsystem.detail.SubsystemDetailFragment
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigPresenter
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.deviceaccess.netconnect.SmartAddCameraUseCase
import ezpm.activitylog.ChallengeRequest
import ezpm.activitylog.ResourceHolder
import ezpm.httpclient.ActionContext
import ezpm.dispatch19.DelegatingRunnable
import kotlinx.coroutines.CoroutineScope
import app.login2.LoginNavigationHelper
import app.device.qr.CancelListener
import ezpm.navigation.ActivityLauncher
import ezpm.observer.DispatchingObserver
import ezpm.handler.HandlerHolder
import kotlin.jvm.internal.Ref

/** Dispatches to one of several captured callbacks, chosen by [caseId]. */
class DispatchingFunction1(
   val caseId: Int,
   val firstCapture: Any?,
   val secondCapture: Any?,
) : Function1<Any?, Any?> {

   /**
    * Each case casts both captures and the argument to fixed types, so a caseId paired with the
    * wrong captures fails with ClassCastException when invoked.
    */
   @Suppress("UNCHECKED_CAST")
   override fun invoke(p1: Any?): Any? {
      // Cases 0 to 28 are listed explicitly; every other caseId, including negative ones, takes
      // the final branch.
      return when (caseId) {
         0 -> {
            (firstCapture as Function2<Any?, Rect, Any?>).invoke(secondCapture, p1 as Rect)
            // The callback's own result is discarded and Unit is returned.
            Unit
         }
         1 -> {
            val holder = firstCapture as ResourceHolder
            val clientId = secondCapture as String?
            val request = p1 as ActionContext
            // With no request state attached, the request passes through with nothing recorded or
            // logged.
            val state = request.attributes.getOrNull(KtorPipelineTracePlugin.requestStateKey) as ChallengeRequest?
            if (state != null) {
               // Every tracked request is marked completed, but only streaming ones are logged.
               state.completed = true
               if (state.streaming) {
                  // A streaming request needs a non-null client id; this assertion runs before the
                  // try, so the catch below does not cover it.
                  val client = clientId!!
                  val requestId = state.requestId
                  try {
                     if (KtorPipelineTracePlugin.isLoggingEnabled(holder)) {
                        val threadId = Thread.currentThread().id
                        val line = "event=request.engine_ready clientId=" + client + " requestId=" + requestId +
                           " epochMs=" + System.currentTimeMillis() + " threadId=" + threadId + " " +
                           KtorPipelineTracePlugin.describeRequest(request)
                        // Lines over 1900 characters keep their first 1860 and gain a 19-character
                        // marker, so a 2500-character line is written as 1879 characters.
                        holder.output.invoke(if (line.length > 1900) line.take(1860) + " lineTruncated=true" else line)
                     }
                  } catch (e: Exception) {
                     // Trace logging must never break the request.
                  }
               }
            }
            Unit
         }
         2 -> AbstractClickableNode.c(firstCapture as MutableInteractionSource, secondCapture as PressInteraction.Cancel, p1 as Throwable?)
         3 -> BorderModifierNode.a(firstCapture as Path, secondCapture as Brush, p1 as ContentDrawScope)
         4 -> BorderModifierNode.e(firstCapture as Outline.Generic, secondCapture as Brush, p1 as ContentDrawScope)
         5 -> ClickableKt.a(firstCapture as IndirectPointerInputChange, secondCapture as Ref.BooleanRef, p1 as GestureConnection)
         6 -> ClickableKt.f(firstCapture as PointerInputChange, secondCapture as Ref.BooleanRef, p1 as GestureConnection)
         7 -> FocusableNode.a(firstCapture as MutableInteractionSource, secondCapture as Interaction, p1 as Throwable?)
         8 -> SystemDevicePresenter.`updateExtParamStatus2$lambda$44`(firstCapture as String, secondCapture as RefreshExtDevConfigInfo, p1 as AlarmDevice)
         9 -> SmartAddCameraUseCase.`emitSadpDeviceFound$lambda$12`(firstCapture as SmartAddCameraUseCase, secondCapture as SadpDeviceInfo, p1 as String)
         10 -> SmartAddCameraUseCase.`onRemoteSearchDeviceFound$lambda$9`(firstCapture as String, secondCapture as SmartAddCameraUseCase, p1 as SearchDeviceInfo)
         11 -> SmartAddCameraUseCase.`handleOtapVerifyCodeResult$lambda$29`(firstCapture as SmartAddCameraUseCase, secondCapture as Long, p1 as String)
         12 -> {
            (firstCapture as HandlerHolder).handler.removeCallbacks(secondCapture as DelegatingRunnable)
            Unit
         }
         13 -> {
            val activity = firstCapture as RegisterLoginGuideActivity
            val intent = secondCapture as Intent
            val identity = p1 as Int
            // Only identity 1 sets the end-user type; any other value is reported as a service
            // provider and leaves identityType as it was.
            if (identity == 1) {
               val map = mapOf(LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.ENDUSER.value)
               FlurryReporter.logEvent(LoginAnalysis.EventId.SELECT_USERIDENTIFER_RESULT.eventId, map)
               LoginNavigationHelper.identityType = IdentityType.END_USER
            } else {
               val map = mapOf(LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.SERVICEPROVIDER.value)
               FlurryReporter.logEvent(LoginAnalysis.EventId.SELECT_USERIDENTIFER_RESULT.eventId, map)
            }
            // The intent is continued on both paths, after the analytics event is logged.
            activity.continueWithIntent(intent)
            Unit
         }
         14 -> SelectionContainerKt.l(firstCapture as CoroutineScope, secondCapture as Clipboard, p1 as AnnotatedString)
         15 -> SelectionManager.b(firstCapture as SelectionManager, secondCapture as Function1<*, *>, p1 as Selection)
         16 -> SelectionManagerKt.b(firstCapture as SelectionManager, secondCapture as ContextMenuState, p1 as ContextMenuScope)
         17 -> SelectionManager_androidKt.h(firstCapture as SelectionManager, secondCapture as Context, p1 as TextContextMenuBuilderScope)
         18 -> {
            val activity = firstCapture as FragmentActivity
            val listener = secondCapture as CancelListener
            ActivityLauncher.launch(activity, listener)
            Unit
         }
         19 -> SubsystemDetailFragment.`initWeekendDaysOptionsWheel$lambda$20`(firstCapture as SubsystemDetailFragment, secondCapture as Context, p1 as List<*>)
         20 -> WebConfigPresenter.`queryItemDeviceInfo$lambda$12`(firstCapture as Int, secondCapture as WebConfigPresenter, p1 as Int)
         21 -> WebConfigPresenter.`supportItemsCheck$lambda$29`(firstCapture as WebConfigPresenter, secondCapture as String, p1 as Boolean)
         22 -> {
            val activity = firstCapture as Axiom2SubSettingActivity
            val originalName = secondCapture as String?
            val text = p1 as String
            // Blank names are rejected and the previous name is restored.
            if (text.length == 0 || text.length > 0 && text.trim().length == 0) {
               val message = activity.getString(R.string.ax_alarm_error_device_name_null)
               activity.showToast(message)
               // The previous name, which may be null, is passed back so the field does not keep
               // the rejected text.
               activity.restoreName(originalName)
            } else {
               val subsystemId = activity.subsystemId
               // Without a subsystem id or a presenter, a valid new name is dropped with no
               // message.
               if (subsystemId != null) {
                  val id = subsystemId.toInt()
                  val presenter = activity.presenter
                  if (presenter != null) {
                     val view = presenter.view
                     // The waiting dialog is shown before the request is subscribed.
                     view.showWaitingDialog()
                     val item = SubsysConfigItem()
                     item.subSys = SubsysConfigItem.SubsysConfigInfo()
                     // The request always marks the subsystem enabled, whatever its current state,
                     // along with the new name and id.
                     item.subSys!!.enabled = true
                     item.subSys!!.name = text
                     item.subSys!!.id = id
                     // The result goes to DispatchingObserver case 9 with the presenter, the new
                     // name and the view.
                     presenter.subscribeAsync(
                        Axiom2HttpUtil.setSubsystemConfig(presenter.deviceId, id, item),
                        DispatchingObserver(presenter, text, view, 9)
                     )
                  }
               }
            }
            Unit
         }
         // Cases 23 onward run a DAO operation on the given connection, using the captured DAO or
         // values.
         23 -> DependencyDao_Impl.b(firstCapture as DependencyDao_Impl, secondCapture as Dependency, p1 as SQLiteConnection)
         24 -> PreferenceDao_Impl.c(firstCapture as PreferenceDao_Impl, secondCapture as Preference, p1 as SQLiteConnection)
         25 -> SystemIdInfoDao_Impl.e(firstCapture as SystemIdInfoDao_Impl, secondCapture as SystemIdInfo, p1 as SQLiteConnection)
         26 -> WorkNameDao_Impl.c(firstCapture as WorkNameDao_Impl, secondCapture as WorkName, p1 as SQLiteConnection)
         27 -> WorkProgressDao_Impl.d(firstCapture as WorkProgressDao_Impl, secondCapture as WorkProgress, p1 as SQLiteConnection)
         28 -> WorkSpecDao_Impl.R(firstCapture as Data, secondCapture as String, p1 as SQLiteConnection)
         else -> WorkSpecDao_Impl.d(firstCapture as WorkInfo.State, secondCapture as String, p1 as SQLiteConnection)
      }
   }
}
