package app.voiceinput

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.chat.providers.ChatIntentStop as CloseChatIntent
import ezpm.dialogtask.CompanyAuthDialogTask
import app.localization.Localizer
import app.log.Logger2
import ezpm.aichat2.AiChatQuickSearchOptionUiState as PanelEntry
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.hpc.webview.common.BaseActivity
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Runs one of several captured actions, selected by [opcode], on [target] and [argument].
 */
class ActionDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each opcode fixes the types that target and argument must have. A mismatch throws
        // ClassCastException at the first cast, before that branch has any effect. Branches that
        // only have side effects return Unit; the others return the called function's result.
        return when (opcode) {
            // Opcodes 10, 12, 14, 17-19, 21, 22: Compose, Ktor, androidx.window, kotlinx-serialization and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.
            0 -> {
                val launcher = target as ManagedActivityResultLauncher<PickVisualMediaRequest, *>
                (argument as MutableState<Boolean>).value = false
                // The flag in argument is cleared first, so it stays false even if launch throws.
                // The picker is limited to images.
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                Unit
            }
            1 -> {
                val config = target as VoiceInputDecoration
                val message = argument as MutableState<String>
                // The second argument is the fallback text with a {1} placeholder, which is filled
                // from maxLength.
                message.value = Localizer.localize(
                    "hz_msg_input_character_limit",
                    "\u5b57\u7b26\u8d85\u51fa\u4e0a\u9650\uff0c\u6700\u591a\u53ef\u8f93\u5165{1}\u4e2a\u5b57\u7b26",
                    config.maxLength
                )
                Unit
            }
            // Opcode 2 (invoke a captured (VoiceInputResult) -> Any? with the argument): the compiler's function-reference adapter; nothing builds it.
            // Opcode 3 (run an action, then callbacks.onComplete) was written against another version of
            // VoiceInputCallbacks, which now declares no members; nothing builds it.
            4 -> {
                val consumer = target as Consumer<List<String>>
                val pairs = argument as ArrayList<Pair<*, *>>
                // Only the second value of each pair is passed on, in list order. A non-String
                // value throws, and an empty list yields an empty list.
                consumer.accept(pairs.map { it.second as String })
                Unit
            }
            // Opcode 5 (GeofenceManagerImpl.applyGeofences) was written against another version of GeofenceManagerImpl; nothing builds it.
            6 -> {
                val activity: Activity = target as BaseActivity
                val key = argument as String
                // A missing extra returns null here, while opcode 16 returns an empty string
                // instead.
                activity.intent.getStringExtra(key)
            }
            // Opcodes 7 (the failed-attempt counter: failedCount / currentScene / onFailureLimitReached) and 8 (the
            // device-credential retry toggle) were written against another version of BiometricEntryActivity and
            // BiometricBindManager (the current ones count retryCount in authenticate and run the toggle flow in
            // start); nothing builds them.
            9 -> {
                val presenter = target as UnbindDevicePresenter
                val device = argument as SADPDeviceModel
                val supportOblatixUnbind = presenter.checkOblatixUnbindSupport(device)
                val serialNo = device.serialNo
                // The trimmed id is used only in the log, where null prints as an empty string.
                // The presenter receives the untouched device.
                val uniformDevID = device.uniformDevID?.trim()
                Logger2.d(
                    "UnbindDevicePresenter",
                    "discovery capability after login serial=$serialNo uniformDevID=${uniformDevID ?: ""} supportOblatixUnbind=$supportOblatixUnbind"
                )
                presenter.showUnbindPage(device, supportOblatixUnbind)
                Unit
            }
            // Opcode 11 (GeofenceSettingPageKt.buildLabel) was written against another version of GeofenceSettingPage; nothing builds it.
            // Opcode 13 (create the value once under the lock when it is not yet created): Koin's own SingleInstanceFactory.get lambda, merged here by R8; nothing in the program builds it.
            // Opcode 15 (OSVPPlaybackCompControl.bindPlayControl) was written against another version of OSVPPlaybackCompControl; nothing builds it.
            16 -> {
                val activity: Activity = target as HPCRootActivity
                val key = argument as String
                activity.intent.getStringExtra(key) ?: ""
            }
            // Opcode 20 (SubDeviceUpgradeNoticeTrackerImpl.trackNotice) was written against another version of SubDeviceUpgradeNoticeTrackerImpl; nothing builds it.
            23 -> {
                val screen = target as CompanyAuthDialogTask
                val activity = argument as FragmentActivity
                var source = screen.analyticsEvent!!
                // Only these two sources are mapped to their button-click variants; every other
                // source is logged unchanged. The branch returns true.
                if (source == FlurryAnalysisEnum.SERVICE_MARKET) {
                    source = FlurryAnalysisEnum.SERVICE_MARKET_VERIFY_BUTTON_CLICK
                } else if (source == FlurryAnalysisEnum.LOGIN_AFTER_REGISTER) {
                    source = FlurryAnalysisEnum.LOGIN_AFTER_REGISTER_BUTTON_CLICK
                }
                FlurryReporter.logPair(FlurryAnalysisEnum.COMPANY_VERIFY_BUTTON_CLICK, source)
                BusinessViewManager.openCompanyCertification(activity, "")
                true
            }
            24 -> {
                val activity = target as Activity
                val dialog = argument as ezpm.dialogtask.DialogTask
                FlurryReporter.logEvent(FlurryAnalysisEnum.GOTO_HC_ONCLICK_FUNCTION)
                ezpm.util6.SiteDetailNavigator.openConnectApp(activity)
                // The dialog task is finished only after openConnectApp returns.
                dialog.finish(true)
                Unit
            }
            25 -> {
                val viewModel = target as ChatMainViewModel
                // Visibility is cleared before CloseChatIntent (ChatIntentStop: the view model disposes the
                // session) is sent to the view model.
                (argument as MutableState<Boolean>).value = false
                viewModel.handleIntent(CloseChatIntent)
                Unit
            }
            // Opcodes 26, 28 and the former else (a panel's item / option / text-change callbacks over app.panel.PanelItem, PanelOption, PanelCallbacks, app.result.Results and TextInputHolder): written against another version of the chat input's option panel (the current one is built with opcode 27 by DispatchFunction3); nothing builds them.
            27 -> {
                (target as (PanelEntry) -> Any?).invoke(argument as PanelEntry)
                Unit
            }
            else -> throw IllegalStateException("ActionDispatcher opcode $opcode")
        }
    }
}
