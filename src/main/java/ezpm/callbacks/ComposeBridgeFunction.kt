package ezpm.callbacks

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.voiceinput.ActionDispatcher
import app.titlebar.click.TaggedFactory
import app.torvarex.AppHelper
import app.capability.CompanyTypeViewModel as CompanyTypeState
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.UserRoleSelectDialogTask
import ezpm.dispatch.MultiCallbackDispatcher
import app.strings.getViewModel
import app.strings.isActivityClass

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.CompanyTypeDialog
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.ep2.activity.MainFlutterActivity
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
     * to p3 mean: plain listener
     * values. A mismatched pairing throws only at call time.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // kinds 0-7, 13, 14, 16, 18, 21, 22 and the old default: Compose material3 (app bar, button group, FAB menu, list item, tab row), foundation (text field, selection), Navigation (route serializer) and kotlinx.coroutines sync's own lambdas, merged here by R8; nothing in the program builds them (DispatchFunction2 builds kind 23 only).
        // kinds 8-10: Compose content lambdas of SubDeviceListSkeleton and DeviceItem (their source stands in SubDeviceListPage.kt; the compiler writes them again) and of another version's list; nothing builds them.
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
            val loginServer = LoginServer.getInstance()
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
                promptView?.showErrorToast(ErrorMapper.toErrorInfo(error).errorMessage!!)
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
                    // The state is assigned first, so refreshAuthAndCompanyInfo() runs with the new
                    // company type already in place.
                    model.companyTypePurchaseLiveData.value = state
                    model.refreshAuthAndCompanyInfo()
                    val topActivity = DialogTask.resolveActivity()
                    // An invalid top activity completes the task without any prompt.
                    if (DialogTask.isUnavailable(topActivity)) {
                        task.complete()
                    } else {
                        // SOFT_INPUT_ADJUST_PAN
                        topActivity!!.window.setSoftInputMode(32)
                        // A confirm is shown only when the guide is requested and a prompt view
                        // exists. Completion then rests with the two dispatchers passed to it. A
                        // null prompt view leaves complete uncalled here.
                        if (showDownloadGuide) {
                            FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_HC_DIALOG_DISPLAY_FUNCTION)
                            if (promptView != null) {
                                val tip = topActivity.getString(R.string.kOSCVGDownloadHCTip)
                                val action = topActivity.getString(R.string.kOSCVGDownloadHC)
                                promptView.showPromptDialog(tip, action, TaggedFactory(task, 7) as () -> Unit, ActionDispatcher(24, topActivity, task) as () -> Unit)
                            }
                        } else {
                            task.complete()
                        }
                    }
                }
            }
            Unit
        }
        // kinds 24, 25: Compose content lambdas of AiChatPage's AssistantActionRow and AiChatPage (their source stands in AiChatPage.kt; the compiler writes them again); nothing builds them.
        27 -> SmartAddCameraActivity.onAddCameraError(target as SmartAddCameraActivity, p1 as Int, p2 as String, p3 as Boolean)
        // kind 28: its body stands inline in OSVPPictureSearchControl.createSuccessCallback; nothing builds it.
        // kind 26 (now the default)
        else -> {
            (target as MultiCallbackDispatcher).invoke(p1 as Throwable)
            Unit
        }
    }
}
