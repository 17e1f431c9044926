package ezpm.subsystem

import ezpm.actionprompt.ActionPromptIntent
import app.wifi.ui.ActivityErrorHandler
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.BaseActionPromptViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.model.repository.SiteDataManager
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDevicePresenter

/**
 * Runs one of many unrelated actions, chosen by action. target must be the type that branch casts
 * to, or invoke throws ClassCastException. Any number not listed throws IllegalStateException.
 */
class ActionInvoker(
    private val target: Any,
    private val action: Int
) : () -> Any? {

    /**
     * Branches run only for their side effect return Unit explicitly. Every branch therefore
     * yields a value.
     */
    override fun invoke(): Any? = when (action) {
        0 -> {
            (target as LinkedExtDevicePresenter).mView.showPlaceholder()
            Unit
        }
        // kind 1: its body stands inline in OSVPPictureSearchBBox's `by lazy` properties; nothing builds it
        // kind 2: written against another version of OSVPPictureSearchControl (the current one holds no lazy value or createLazyValue); nothing builds it
        3 -> {
            val activity = target as RegisterLoginGuideActivity
            activity.showLoginModePop(true)
            Unit
        }
        4 -> {
            (target as ActivityErrorHandler).onCancel()
            Unit
        }
        5 -> {
            val activity = target as EventRuleManageActivity
            // Returns the site data for the activity's current siteId, read when invoke runs
            // rather than when this object is built.
            SiteDataManager.get(activity.siteId)
        }
        // kind 6: its body stands inline in ApplyPinCodePage's PinCodeInputRow onReset (handleIntent(ApplyPinCodeIntent.ResetPinCode)); nothing builds it
        // kinds 7-10: their bodies stand inline in the `by lazy` dataManager of MultiExtDevAdapter / MultiExtDevNewAdapter and the viewModel of DhcpConfigOpenActivity / ManualSetIpActivity; nothing builds them
        11 -> {
            val activity = target as EmailNotificationActivity
            EmailNotificationPresenter(activity)
        }
        12 -> {
            val activity = target as EmailPushActivity
            EmailPushPresenter(activity)
        }
        // kind 13: its body stands inline in OSVPAlarmOutputControl's `by lazy` multiWindowPlayPage; nothing builds it
        14 -> {
            (target as BaseActionPromptViewModel).handleIntent(ActionPromptIntent.OnActionClick)
            Unit
        }
        // kind 15: kotlinx.serialization's own descriptor lambda (object serializer), merged here by R8; nothing in the program builds it
        16 -> {
            val dialog = target as InputVerifyCodeDialog
            // The help address is plain concatenation. For example, a cacheUrl ending in "/"
            // yields that prefix followed by "add_device_help/index.html", and without the
            // trailing separator the path runs into the host part.
            AboutWebActivity.openAboutWeb(
                context = dialog.requireContext(),
                title = dialog.getString(R.string.kOSCVGHelp),
                url = CloudRetrofitClient.getInstance().cacheUrl + "add_device_help/index.html"
            )
            Unit
        }
        // kind 17: androidx.datastore's own lambda, merged here by R8; nothing in the program builds it
        // kind 18: its body stands inline in DeviceFragment's `by lazy` deviceIdObj; nothing builds it
        // kinds 19-22: written against another version of MultipleCheckedPopup / MultipleNewCheckedPopup / SingleCheckedPopup / SingleChoiceStylePopup (the current ones hold no lazy value or createLazyValue); nothing builds them
        23 -> {
            val activity = target as OblatixNetworkActivity
            OblatixNetworkPresenter(activity)
        }
        // kinds 24, 25: androidx.biometric's own lambdas, merged here by R8; nothing in the program builds them
        // kind 26: written against another version of MultiSelectResourcesActivity (the current one holds no lazy value or createLazyValue); nothing builds it
        // kind 27 and the kinds past it: Room's own lambdas, merged here by R8; nothing in the program builds them
        else -> throw IllegalStateException("ActionInvoker action $action is not built by the program")
    }

}
