/*
 * Maps a numeric action kind to what happens when a dialog button is pressed. onClick switches on
 * id, casts target to the screen or callback type that kind expects, and runs that screen's
 * action, such as finishing it, saving a config, reopening device setup or starting a delete
 * request. The listener is built with a target and a kind and then registered on a dialog, so
 * target must match the type its kind casts to, or the click throws ClassCastException. Kinds that
 * start network work show a waiting dialog first and hand the request to a subscriber or observer
 * that reports back to the screen. Any kind without a branch throws IllegalStateException.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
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
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.common.os.axalarmmodule.utils.PermissionProcessingCallback
import hik.common.os.universalrouter.UniversalRouter

/**
 * Dialog button handler shared by several screens; [id] selects which action runs on [target].
 */
class ActionDialogClickListener(val target: Any, val id: Int) : DialogInterface.OnClickListener {

    /**
     * which is only passed on by kind 26; every other kind ignores it. Most branches dismiss
     * through dialog!!, so a null dialog throws NullPointerException in those branches.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.id) {
            0 -> {
                val activity = this.target as MessagePhoneSettingActivity
                dialog!!.dismiss()
                // Overwrites the cached phone numbers before submitConfig runs, so the config that
                // gets submitted carries the new value.
                DeviceConfigCache.getInstance().phoneAdvanced.numbers = ""
                activity.submitConfig()
            }
            // Delegates to the activity's static saveAndExit, which receives the activity itself;
            // the dialog is not dismissed here.
            1 -> PushTimeSettingActivity.saveAndExit(this.target as PushTimeSettingActivity)
            2 -> {
                val fragment = this.target as OptionManagementFragment
                val presenter = fragment.presenter
                // With a null presenter the click does nothing, and the dialog is not dismissed by
                // this branch.
                if (presenter != null) {
                    presenter.toggleOneKeyLock()
                }
            }
            // Kinds 3-7, 9, 12, 16, 17, 19, 21, 24, 27 and the former else: nothing builds them; their bodies
            // stand inline in the hosts' own dialog buttons (HPPPlayWindow, WizardStepThreeActivity,
            // CommonMessageActivity, OSVPDownloadControl, FlutterUpdateWebViewActivity,
            // BaseExtDevConfigActivity, RemoteConfigActivity, RegisterModeActivity, AddPircamActivity,
            // DefendZoneConfigActivity, SelectDeviceSubTypeActivity, BluetoothDeviceHintActivity,
            // CloudTicketCheckMockLayout, StreamEcdhLayout).
            8 -> {
                val activity = this.target as Axiom2MainActivity
                dialog!!.dismiss()
                DeviceConfigCache.getInstance()
                // Device info is looked up through the ARouter-navigated service, while the AP
                // mode screen is opened through the service returned by RouterHelper; both are
                // cast to Axiom2Service.
                val apModeSwitch = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                val hcDeviceInfo = apModeSwitch.getHCDeviceInfo(activity.mDeviceId)
                val service = RouterHelper.get(Axiom2Service::class.java) as Axiom2Service
                // The model comes from the device info; if the info or its model is null, the
                // fallback literal is passed instead.
                service.openApModeScreenByReconfig(activity, activity.mDeviceId, hcDeviceInfo?.deviceModel ?: "")
            }
            10 -> {
                val activity = this.target as CardSettingActivity
                val presenter = activity.presenter
                val view = presenter.mView
                (view as BaseActivity).showWaitingDialog()
                // The delete-card request for the presenter's device and user is handed to
                // subscribeAsync, and CardSettingSubscriber with kind 0 receives the result.
                presenter.subscribeAsync(Axiom2HttpUtil.deleteCard(presenter.mDeviceId, presenter.userId), CardSettingSubscriber(presenter, view, 0))
            }
            11 -> {
                val activity = this.target as WifiAddActivity
                dialog!!.dismiss()
                val wifiNetInfo = WifiNetInfo()
                wifiNetInfo.setSsid(activity.binding.ssidInput.getContent())
                wifiNetInfo.setSecurityMode(activity.securityType)
                val access = activity.presenter
                val content = activity.binding.passwordInput.getContent()
                // The last argument is the password's length, or 0 when getContent returns null.
                access.connectWifi(wifiNetInfo, content, activity.binding.passwordInput.getContent()?.length ?: 0)
            }
            13 -> {
                val activity = this.target as UserDetailActivity
                val presenter = activity.presenter
                if (presenter != null) {
                    val view = presenter.view
                    val deleteCloudUserReq = DeleteCloudUserReq()
                    // Builds a patch-delete body in username mode whose list holds exactly one
                    // entry, the current cloud user's name; that name is null when any link of
                    // cloudUserManageResp is null.
                    deleteCloudUserReq.setPatchDelete(DeleteCloudUserReq.PatchDelete())
                    deleteCloudUserReq.getPatchDelete()?.setMode("username")
                    deleteCloudUserReq.getPatchDelete()?.setUserNameList(ArrayList())
                    val userNameInfo = DeleteCloudUserReq.UserNameInfo()
                    userNameInfo.setUserName(presenter.cloudUserManageResp?.cloudUserManage?.userName)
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
            18 -> {
                val fragment = this.target as DeliveryFragment
                // "exit" is chosen only when the share type is not CustomerAdd and the fragment is
                // not paused. For example, CustomerAdd always gives "success", and so does any
                // paused fragment.
                val str = if (fragment.inviteSiteViewModel.shareFromType != ShareFromType.CustomerAdd && !fragment.isPaused) "exit" else "success"
                val universalRouter = UniversalRouter
                // The router pop runs before the dialog is dismissed.
                universalRouter.pop(fragment.requireActivity(), str)
                dialog!!.dismiss()
            }
            20 -> {
                // This is an unchecked cast, so any zero-argument function works as target. It is
                // invoked only after the dialog has been dismissed.
                val callback = this.target as Function0<*>
                dialog!!.dismiss()
                callback.invoke()
            }
            22 -> {
                // Same AP-mode reconfiguration as kind 8, but the device id is read from this
                // activity's deviceId field.
                val activity = this.target as Axiom2DeviceStatusActivity
                dialog!!.dismiss()
                DeviceConfigCache.getInstance()
                val apModeSwitch = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                val hcDeviceInfo = apModeSwitch.getHCDeviceInfo(activity.deviceId)
                val service = RouterHelper.get(Axiom2Service::class.java) as Axiom2Service
                service.openApModeScreenByReconfig(activity, activity.deviceId, hcDeviceInfo?.deviceModel ?: "")
            }
            23 -> {
                val fragment = this.target as IpcChannelSettingFragment
                fragment.showWaitingDialog()
                val deviceId = fragment.mDeviceId
                // If the channel info, its config or its id is null, id!! throws after the waiting
                // dialog is already showing.
                val id = fragment.channelInfo?.getChanneConfig()?.getId()
                val single = Axiom2HttpUtil.deleteChannelById(deviceId, id!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val disposableCallback = FragmentDisposableCallback(fragment, 2)
                // The subscription is reported to CallbackAdapter kind 16, which wraps
                // FragmentDisposableCallback kind 2. The delete result, delivered on the main
                // thread, goes to IpcSettingObserver kind 0.
                single.doOnSubscribe(CallbackAdapter(disposableCallback, 16)).subscribe(IpcSettingObserver(fragment, 0))
            }
            25 -> {
                val activity = this.target as DeviceUpgradeActivity
                // The activity is finished first and the dialog dismissed afterwards.
                activity.finish()
                dialog!!.dismiss()
            }
            // The context, dialog and pressed button are passed unchanged to openAppSettings.
            26 -> PermissionProcessingCallback.openAppSettings(this.target as Context, dialog, which)
            else -> throw IllegalStateException("ActionDialogClickListener: no dialog action for kind $id")
        }
    }
}
