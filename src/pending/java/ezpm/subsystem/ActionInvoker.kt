package ezpm.subsystem

import androidx.biometric.internal.AuthenticationHandlerKeyguardManager
import androidx.biometric.internal.DefaultAuthenticationHandler
import androidx.datastore.core.FileStorage
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import ezpm.actionprompt.ActionPromptIntent
import ezpm.builders.DescriptorBuilders
import ezpm.descriptor.DescriptorKind
import ezpm.descriptor.TypeDescriptor
import app.wifi.ui.ActivityErrorHandler
import ezpm.lambdas.DescriptorBuilderAction
import ezpm.serializer.ObjectTypeSerializer
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.BaseActionPromptViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.play.add.MultiSelectResourcesActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.alarm.hpp.ui.resetPinCode
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModel
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevNewAdapter
import hik.common.os.axalarmmodule.main.device.DeviceFragment
import hik.common.os.commonwidget.dialog.xpop.MultipleCheckedPopup
import hik.common.os.commonwidget.dialog.xpop.MultipleNewCheckedPopup
import hik.common.os.commonwidget.dialog.xpop.SingleCheckedPopup
import hik.common.os.commonwidget.dialog.xpop.SingleChoiceStylePopup
import hik.common.os.deviceaccess.netconnect.dhcpconfig.DhcpConfigOpenActivity
import hik.common.os.deviceaccess.netconnect.dhcpconfig.ManualSetIpActivity
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchBBox
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDevicePresenter
import java.io.File
import java.util.concurrent.Callable

/**
 * Runs one of many unrelated actions, chosen by action. target must be the type that branch casts
 * to, or invoke throws ClassCastException. Any number not listed falls to the last branch, so
 * target must then be a SharedSQLiteStatement.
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
            (target as LinkedExtDevicePresenter).activity.showPlaceholder()
            Unit
        }
        1 -> OSVPPictureSearchBBox.createLazyValue(target as OSVPPictureSearchBBox)
        2 -> OSVPPictureSearchControl.createLazyValue(target as OSVPPictureSearchControl)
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
        6 -> (target as ApplyPinCodeViewModel).resetPinCode()
        7 -> MultiExtDevAdapter.getDataManagerFor(target as MultiExtDevAdapter)
        8 -> MultiExtDevNewAdapter.getDataManagerFor(target as MultiExtDevNewAdapter)
        9 -> DhcpConfigOpenActivity.createViewModel(target as DhcpConfigOpenActivity)
        10 -> ManualSetIpActivity.createViewModel(target as ManualSetIpActivity)
        11 -> {
            val activity = target as EmailNotificationActivity
            EmailNotificationPresenter(activity)
        }
        12 -> {
            val activity = target as EmailPushActivity
            EmailPushPresenter(activity)
        }
        13 -> OSVPAlarmOutputControl.createLazyValue(target as OSVPAlarmOutputControl)
        14 -> {
            (target as BaseActionPromptViewModel).handleIntent(ActionPromptIntent)
            Unit
        }
        15 -> {
            val serializer = target as ObjectTypeSerializer
            // Builds an OBJECT descriptor named "kotlin.Unit" with no type arguments. The
            // serializer and the number 15 are passed on to DescriptorBuilderAction.
            DescriptorBuilders.build(
                "kotlin.Unit",
                DescriptorKind.OBJECT,
                arrayOf<TypeDescriptor>(),
                DescriptorBuilderAction(serializer, 15)
            )
        }
        16 -> {
            val dialog = target as InputVerifyCodeDialog
            // The help address is plain concatenation. For example, a cacheUrl ending in "/"
            // yields that prefix followed by "add_device_help/index.html", and without the
            // trailing separator the path runs into the host part.
            AboutWebActivity.logger(
                context = dialog.requireContext(),
                title = dialog.getString(R.string.kOSCVGHelp),
                url = CloudRetrofitClient.getInstance().cacheUrl + "add_device_help/index.html"
            )
            Unit
        }
        17 -> FileStorage.a(target as File)
        18 -> DeviceFragment.createLazyValue(target as DeviceFragment)
        19 -> MultipleCheckedPopup.createLazyValue(target as MultipleCheckedPopup<*>)
        20 -> MultipleNewCheckedPopup.createLazyValue(target as MultipleNewCheckedPopup<*>)
        21 -> SingleCheckedPopup.createLazyValue(target as SingleCheckedPopup<*>)
        22 -> SingleChoiceStylePopup.createLazyValue(target as SingleChoiceStylePopup<*>)
        23 -> {
            val activity = target as OblatixNetworkActivity
            OblatixNetworkPresenter(activity)
        }
        24 -> AuthenticationHandlerKeyguardManager.a(target as AuthenticationHandlerKeyguardManager)
        25 -> DefaultAuthenticationHandler.a(target as DefaultAuthenticationHandler)
        26 -> MultiSelectResourcesActivity.createLazyValue(target as MultiSelectResourcesActivity)
        // Here target is cast to the Runnable interface, so any Runnable is accepted, not one
        // specific class.
        27 -> RoomDatabase.d(target as Runnable)
        // Any Callable is accepted, whatever its result type.
        28 -> RoomDatabase.b(target as Callable<*>)
        else -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
    }

}
