package ezpm.callbacks

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.graphics.Brush
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ezpm.actionpairs.PairActionDispatcher
import app.voiceinput.ActionDispatcher
import ezpm.aichat2.AiChatFeatureUiState
import ezpm.aichat2.AiChatMessageActionUiState
import app.torvarex.AppHelper
import ezpm.companytype.CompanyTypeState
import ezpm.dialogtask.ActivityUtils
import ezpm.dialogtask.UserRoleSelectDialogTask
import ezpm.dispatch.MultiCallbackDispatcher
import app.strings.getViewModel
import app.strings.isActivityClass

import hik.business.os.aichatComposeui.chat.ChatItem
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.CompanyTypeDialog
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.alarm.ui.subdeviceupgrade.brushContent
import hik.common.os.alarm.ui.subdeviceupgrade.renderPageItem
import hik.common.os.alarm.ui.subdeviceupgrade.upgradeInfoContent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity
import hik.pm.business.hppfoundation.error.ErrorMapper


/** 按 kind 分发到对应目标方法的三参函数。 */
class ComposeBridgeFunction(
    val target: Any,   // 目标实例
    val kind: Int      // 分发标签
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Three-argument counterpart of ComposeDispatcher. Each kind fixes the target type and what p1
     * to p3 mean: composable content with Composer and changed flags, or plain listener
     * values. A mismatched pairing throws only at call time.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // kinds 0-7, 13, 14, 16, 18, 21, 22 and the old default: Compose material3 (app bar, button group, FAB menu, list item, tab row), foundation (text field, selection), Navigation (route serializer) and kotlinx.coroutines sync's own lambdas, merged here by R8; nothing in the program builds them (nothing builds ComposeBridgeFunction at all).
        8 -> (target as Brush).brushContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
        9 -> (target as SubDeviceUpgradeInfo).upgradeInfoContent(p1 as ColumnScope, p2 as Composer, p3 as Int)
        10 -> (target as SubDeviceUpgradeViewModel).renderPageItem(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        // kinds 11, 12: their bodies stand inline in OSVPBatchDownloadPortFragment's and OSVPDownloadCenterDialog's CoverImageComponent.getCoverImage callbacks; nothing builds them.
        // kinds 15, 17: their bodies stand inline in SubSystemFragment's and AddSubsystemFragment's name-input TextWatchers; nothing builds them.
        19 -> ZoneSettingHelper.bindZoneNameWatcher(target as ZoneSettingHelper, p1 as EditText, p2 as TextView, p3 as AppCompatButton)
        // kind 20: its body stands inline in OSVPPlaybackRecordListFragment's CoverImageComponent.getCoverImage callback; nothing builds it.
        23 -> {
            // Result of the role selection request: p1 is the success flag, p2 asks for the
            // download guide, and p3 is the cause, which may be null.
            val task = target as UserRoleSelectDialogTask
            val success = p1 as Boolean
            val showDownloadGuide = p2 as Boolean
            val error = p3 as Throwable?
            val promptView = task.helper
            val loginServer = LoginServer.getInstance() as LoginServer
            val installerEntity: InstallerEntity = loginServer.installerEntity!!
            // The force-type flag is cleared and saved before the outcome is checked, so it resets
            // on failure as well as success.
            installerEntity.setForceType(false)
            loginServer.saveLoginInfoCache()
            val companyTypeDialog: CompanyTypeDialog? = task.companyTypeDialog
            // Loading stops before either branch runs.
            companyTypeDialog?.setLoading(false)
            if (!success) {
                // On failure the dialog is not dismissed; the error is shown and the task
                // completes.
                promptView?.showErrorToast(ErrorMapper.getMessage(error))
                task.complete()
            } else {
                val dialog: BottomSheetDialogFragment? = task.companyTypeDialog
                dialog?.dismiss()
                // Cleared after dismiss so the task no longer holds the dismissed dialog.
                task.companyTypeDialog = null
                val activity: FragmentActivity? = AppHelper.getInstance().fragmentActivity
                // With no current activity, no state is pushed and complete is not called on this
                // path.
                if (activity != null) {
                    // END_USER and IT count as one group for the state flag.
                    val isEndUserOrIt = CompanyTypeEnum.getCompanyType(task.companyType) == CompanyTypeEnum.END_USER ||
                        CompanyTypeEnum.getCompanyType(task.companyType) == CompanyTypeEnum.IT
                    val companyType = CompanyTypeEnum.getCompanyType(task.companyType)
                    val state = CompanyTypeState(isEndUserOrIt, companyType)
                    // The current activity must be the main host activity. Any other type throws
                    // IllegalArgumentException before the view model is read.
                    if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                        throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
                    }
                    val model = activity.getViewModel(MainViewModel::class.java)
                    // The state is assigned first, so refresh() runs with the new company type
                    // already in place.
                    model.companyTypeState.value = state
                    model.refresh()
                    val topActivity = ActivityUtils.topActivity()
                    // An invalid top activity completes the task without any prompt.
                    if (ActivityUtils.isInvalid(topActivity)) {
                        task.complete()
                    } else {
                        // SOFT_INPUT_ADJUST_PAN
                        topActivity.window.setSoftInputMode(32)
                        // A confirm is shown only when the guide is requested and a prompt view
                        // exists. Completion then rests with the two dispatchers passed to it. A
                        // null prompt view leaves complete uncalled here.
                        if (showDownloadGuide) {
                            FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_HC_DIALOG_DISPLAY_FUNCTION)
                            if (promptView != null) {
                                val tip = topActivity!!.getString(R.string.kOSCVGDownloadHCTip)
                                val action = topActivity.getString(R.string.kOSCVGDownloadHC)
                                promptView.showPromptDialog(tip, action, ActionDispatcher(task, 7), PairActionDispatcher(24, topActivity, task))
                            }
                        } else {
                            task.complete()
                        }
                    }
                }
            }
            Unit
        }
        24 -> {
            val state = target as AiChatMessageActionUiState
            val composer = p2 as Composer
            val changed = p3 as Int
            // Skip check: when the 0x11 bits equal 16, the body is skipped through skipToGroupEnd.
            // For example, changed 16 skips and 17 runs.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Trace start and end run only while tracing is active and must stay paired around
                // the body.
                if (isTraceInProgress()) {
                    traceEventStart(-868929082, changed, -1,
                        "hik.business.os.aichatComposeui.chat.AssistantActionRow.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:3022)")
                }
                TextKt.Text_Nvy7gAk(state.label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            val state = target as AiChatFeatureUiState
            val composer = p2 as Composer
            val changed = p3 as Int
            // Same skip check as kind 24: changed 16 skips, 17 runs.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-402158023, changed, -1,
                        "hik.business.os.aichatComposeui.chat.AiChatPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:1058)")
                }
                // ChatItem receives changed 0, so it makes its own skip decision.
                ChatItem(state.itemState, state.itemAction, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> SmartAddCameraActivity.onAddCameraError(target as SmartAddCameraActivity, p1 as Int, p2 as String, p3 as Boolean)
        // kind 28: its body stands inline in OSVPPictureSearchControl.createSuccessCallback; nothing builds it.
        // kind 26 (now the default)
        else -> {
            (target as MultiCallbackDispatcher).invoke(p1 as Throwable)
            Unit
        }
    }
}
