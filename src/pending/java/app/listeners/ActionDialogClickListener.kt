package app.listeners

import android.content.Context
import android.content.DialogInterface
import com.cydalin.debug.CloudTicketCheckMockLayout
import com.cydalin.debug.StreamEcdhLayout
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import app.callback3.CallbackAdapter
import app.cardsetting.subscriber.CardSettingSubscriber
import app.util4.DeviceConfigCache
import ezpm.channel4.FragmentDisposableCallback
import ezpm.channel4.IpcSettingObserver
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator as RouterHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.usermanage.UserDetailSubscriber
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity
import hik.common.os.axalarmmodule.status.camera.AddPircamActivity
import hik.common.os.axalarmmodule.utils.PermissionProcessingCallback
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity
import hik.common.os.deviceaccess.choose.SelectDeviceSubTypeActivity
import hik.common.os.deviceaccess.devices.bluetooth.BluetoothDeviceHintActivity
import hik.common.os.flutterwebviewupdate.FlutterUpdateWebViewActivity
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl

/**
 * Dialog button handler shared by several screens; [id] selects which action runs on [target].
 */
class ActionDialogClickListener(val target: Any, val id: Int) : DialogInterface.OnClickListener {

    /**
     * The id picks the action, and the target must be the type that id casts to, or the cast
     * throws ClassCastException. Branches that use dialog!! also need a non-null dialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.id) {
            0 -> {
                val activity = this.target as MessagePhoneSettingActivity
                dialog!!.dismiss()
                // The cached phone numbers are emptied before submitConfig is called, so whatever
                // that call reads from the cache already has the cleared value.
                DeviceConfigCache.getInstance().phoneAdvanced.numbers = ""
                activity.submitConfig()
            }
            1 -> PushTimeSettingActivity.onExitDialogConfirm(this.target as PushTimeSettingActivity)
            2 -> {
                val fragment = this.target as OptionManagementFragment
                val presenter = fragment.mPresenter
                // With no presenter the click does nothing, and the dialog is not dismissed here.
                if (presenter != null) {
                    presenter.toggleOneKeyLock()
                }
            }
            3 -> HPPAdapterFactory.HPPPlayWindow.onVerifyCodeFailedRetryClick(this.target as HPPAdapterFactory.HPPPlayWindow, dialog, which)
            4 -> WizardStepThreeActivity.confirmExitAndShowIntelligentConfig(this.target as WizardStepThreeActivity, dialog, which)
            5 -> CommonMessageActivity.confirmExit(this.target as CommonMessageActivity, dialog)
            6 -> OSVPDownloadControl.onDownloadDialogClick(this.target as OSVPDownloadControl, dialog, which)
            7 -> FlutterUpdateWebViewActivity.jumpToAppStore(this.target as FlutterUpdateWebViewActivity, dialog, which)
            8 -> {
                val activity = this.target as Axiom2MainActivity
                dialog!!.dismiss()
                DeviceConfigCache.getInstance()
                val apModeSwitch = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                // When no device info is found, the model falls back to an empty string rather
                // than aborting the reconfigure screen.
                val hcDeviceInfo = apModeSwitch.getHCDeviceInfo(activity.mDeviceId)
                val service = RouterHelper.get(Axiom2Service::class.java) as Axiom2Service
                service.openApModeScreenByReconfig(activity, activity.mDeviceId, hcDeviceInfo?.deviceModel ?: "")
            }
            9 -> BaseExtDevConfigActivity.onDeleteConfirmed(this.target as BaseExtDevConfigActivity, dialog, which)
            // This branch does not dismiss the dialog. The presenter's view must be a
            // BaseActivity, or the cast throws before the waiting dialog is shown.
            10 -> {
                val activity = this.target as CardSettingActivity
                val presenter = activity.presenter
                val view = presenter.view
                (view as BaseActivity).showWaitingDialog()
                presenter.subscribeAsync(Axiom2HttpUtil.deleteCard(presenter.mDeviceId, presenter.userId), CardSettingSubscriber(presenter, view, 0))
            }
            11 -> {
                val activity = this.target as WifiAddActivity
                dialog!!.dismiss()
                val wifiNetInfo = WifiNetInfo()
                wifiNetInfo.setSsid(activity.binding.ssidInput.getContent())
                wifiNetInfo.setSecurityMode(activity.securityType)
                val access = activity.mPresenter
                val content = activity.binding.passwordInput.getContent()
                // The password is read twice, once as content and once for its length. A null
                // content gives a length of 0.
                access.connectWifi(wifiNetInfo, content, activity.binding.passwordInput.getContent()?.length ?: 0)
            }
            12 -> RemoteConfigActivity.onUserSelectConfirm(this.target as RemoteConfigActivity, dialog, which)
            13 -> {
                val activity = this.target as UserDetailActivity
                val presenter = activity.presenter
                if (presenter != null) {
                    val view = presenter.view
                    // The request is a patch delete in "username" mode. Its list is created empty
                    // and then filled with exactly one entry. The entry's user name is null when
                    // the cloud user info or its manage block is missing.
                    val deleteCloudUserReq = DeleteCloudUserReq()
                    deleteCloudUserReq.setPatchDelete(DeleteCloudUserReq.PatchDelete())
                    deleteCloudUserReq.getPatchDelete()?.setMode("username")
                    deleteCloudUserReq.getPatchDelete()?.setUserNameList(ArrayList())
                    val userNameInfo = DeleteCloudUserReq.UserNameInfo()
                    userNameInfo.setUserName(presenter.cloudUserInfo?.getCloudUserManage()?.getUserName())
                    deleteCloudUserReq.getPatchDelete()?.getUserNameList()?.add(userNameInfo)
                    view.showWaitingDialog()
                    presenter.subscribeAsync(Axiom2HttpUtil.deleteCloudUser(presenter.mDeviceId, deleteCloudUserReq), UserDetailSubscriber(presenter, view, 0))
                }
            }
            14 -> {
                val activity = this.target as HCLoginActivity
                dialog!!.dismiss()
                activity.finish()
            }
            15 -> {
                val activity = this.target as HCLoginWebActivity
                dialog!!.dismiss()
                activity.finish()
            }
            16 -> RegisterModeActivity.onExitConfirmClick(this.target as RegisterModeActivity, dialog, which)
            17 -> AddPircamActivity.onConfirmClick(this.target as AddPircamActivity, dialog, which)
            18 -> {
                val fragment = this.target as DeliveryFragment
                // The result passed to pop is "exit" only when the share did not come from
                // CustomerAdd and the fragment is not paused. Otherwise it is "success".
                val str = if (fragment.inviteSiteViewModel.shareFromType != ShareFromType.CustomerAdd && !fragment.isPaused) "exit" else "success"
                val universalRouter = UniversalRouter
                // The fragment pops before the dialog is dismissed, and requireActivity throws if
                // the fragment is already detached.
                universalRouter.pop(fragment.requireActivity(), str)
                dialog!!.dismiss()
            }
            19 -> DefendZoneConfigActivity.onDeleteConfirmClick(this.target as DefendZoneConfigActivity, dialog, which)
            20 -> {
                val callback = this.target as Function0<*>
                dialog!!.dismiss()
                callback.invoke()
            }
            21 -> SelectDeviceSubTypeActivity.onHybridProAlertConfirm(this.target as SelectDeviceSubTypeActivity, dialog, which)
            22 -> {
                val activity = this.target as Axiom2DeviceStatusActivity
                dialog!!.dismiss()
                DeviceConfigCache.getInstance()
                val apModeSwitch = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                val hcDeviceInfo = apModeSwitch.getHCDeviceInfo(activity.mDeviceId)
                val service = RouterHelper.get(Axiom2Service::class.java) as Axiom2Service
                // This is the same reconfigure flow as id 8, started from the device status
                // screen.
                service.openApModeScreenByReconfig(activity, activity.mDeviceId, hcDeviceInfo?.deviceModel ?: "")
            }
            23 -> {
                val fragment = this.target as IpcChannelSettingFragment
                fragment.showWaitingDialog()
                val deviceId = fragment.mDeviceId
                // The channel id comes from channelInfo's config and must be present; the id!!
                // below throws NullPointerException if any link is null.
                val id = fragment.channelInfo?.getChanneConfig()?.getId()
                val single = Axiom2HttpUtil.deleteChannelById(deviceId, id!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val disposableCallback = FragmentDisposableCallback(fragment, 2)
                single.doOnSubscribe(CallbackAdapter(disposableCallback, 16)).subscribe(IpcSettingObserver(fragment, 0))
            }
            24 -> BluetoothDeviceHintActivity.onOpenSettingsClick(this.target as BluetoothDeviceHintActivity, dialog, which)
            25 -> {
                val activity = this.target as DeviceUpgradeActivity
                // The activity is finished before the dialog is dismissed.
                activity.finish()
                dialog!!.dismiss()
            }
            // The target only needs to be a Context here, not a specific screen.
            26 -> PermissionProcessingCallback.openAppSettings(this.target as Context, dialog, which)
            // Any id outside 0 to 27 falls through to the StreamEcdhLayout reset.
            27 -> CloudTicketCheckMockLayout.resetConfirmed(this.target as CloudTicketCheckMockLayout, dialog, which)
            else -> StreamEcdhLayout.confirmResetAll(this.target as StreamEcdhLayout, dialog, which)
        }
    }
}
