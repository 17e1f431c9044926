package ezpm.aichat2

import android.content.Intent
import androidx.compose.ui.geometry.Rect
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import ezpm.activitylog.ChallengeRequest
import ezpm.activitylog.ResourceHolder
import io.ktor.client.request.HttpRequestBuilder
import ezpm.dispatch19.DelegatingRunnable
import app.login2.LoginNavigationHelper
import app.device.qr.CancelListener
import ezpm.hub.ActionHelper
import ezpm.handler.HandlerHolder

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
      // Every caseId not listed, including negative ones, is rejected.
      return when (caseId) {
         0 -> {
            (firstCapture as Function2<Any?, Rect, Any?>).invoke(secondCapture, p1 as Rect)
            // The callback's own result is discarded and Unit is returned.
            Unit
         }
         1 -> {
            val holder = firstCapture as ResourceHolder
            val clientId = secondCapture as String?
            val request = p1 as HttpRequestBuilder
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
                     if (KtorPipelineTracePlugin.isPluginEnabled(holder)) {
                        val threadId = Thread.currentThread().id
                        val line = "event=request.engine_ready clientId=" + client + " requestId=" + requestId +
                           " epochMs=" + System.currentTimeMillis() + " threadId=" + threadId + " " +
                           KtorPipelineTracePlugin.describeRequest(request)
                        // Lines over 1900 characters keep their first 1860 and gain a 19-character
                        // marker, so a 2500-character line is written as 1879 characters.
                        holder.second.invoke(if (line.length > 1900) line.take(1860) + " lineTruncated=true" else line)
                     }
                  } catch (e: Exception) {
                     // Trace logging must never break the request.
                  }
               }
            }
            Unit
         }
         // kinds 2-7, 14-17, 23-28 and the former default: Compose foundation (clickable, border, focusable, text selection) and WorkManager DAOs' own lambdas, merged here by R8; nothing in the program builds them.
         // kinds 8-11: lambdas of another version of SystemDevicePresenter (updateExtParamStatus2) and SmartAddCameraUseCase (emitSadpDeviceFound, onRemoteSearchDeviceFound, handleOtapVerifyCodeResult); the current hosts hold no such lambdas, and nothing builds these kinds.
         12 -> {
            (firstCapture as HandlerHolder).handler.removeCallbacks(secondCapture as DelegatingRunnable)
            Unit
         }
         13 -> {
            val activity = firstCapture as RegisterLoginGuideActivity
            val intent = secondCapture as Intent
            val identity = p1 as Int
            // Only identity 1 sets the end-user type; any other value is reported as a service
            // provider and leaves defaultIdentityType as it was.
            if (identity == 1) {
               val map = mapOf(LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.ENDUSER.value)
               FlurryReporter.logEvent(LoginAnalysis.EventId.SELECT_USERIDENTIFER_RESULT.eventId, map)
               LoginNavigationHelper.defaultIdentityType = IdentityType.END_USER
            } else {
               val map = mapOf(LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.SERVICEPROVIDER.value)
               FlurryReporter.logEvent(LoginAnalysis.EventId.SELECT_USERIDENTIFER_RESULT.eventId, map)
            }
            // The intent is continued on both paths, after the analytics event is logged.
            activity.continueWithIntent(intent)
            Unit
         }
         18 -> {
            val activity = firstCapture as FragmentActivity
            val listener = secondCapture as CancelListener
            // The PIN-code page that leads to the upgrade (it reads the device from DeviceConfigCache's current key, which both builders set just before).
            ActionHelper.startApplyPinCode(activity, listener)
            Unit
         }
         // kind 19: a lambda of another version of SubsystemDetailFragment (initWeekendDaysOptionsWheel; the current fragment holds none); nothing builds it.
         // kinds 20, 21: lambdas of another version of WebConfigPresenter (queryItemDeviceInfo / supportItemsCheck; the current presenter holds neither); nothing builds them.
         // kind 22 (the former default): the subsystem name input lambda of another version of Axiom2SubSettingActivity (restoreName / subsystemId, which the current one lacks; its showNameInputDialog sends the new name inline); nothing builds it.
         else -> throw IllegalArgumentException("DispatchingFunction1: unknown caseId $caseId")
      }
   }
}
