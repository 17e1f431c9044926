/*
 * Routes taps in the device settings list to the matching screen or action. Rows with item type 1
 * are SettingSubInfo entries handled by onItemClick, which compares the entry's type with
 * SettingTypeEnum ordinals and starts an activity, calls Axiom2Service, opens a web config page or
 * shows a dialog. Taps on a row's setting_parent_rl view go to onItemChildClick, which reads the
 * row as SettingInfo. Both read the device, presenter and app type from Axiom2SettingActivity, and
 * the restart and remote-log dialogs hand their confirm button to SettingDialogClickListener.
 */
package ezpm.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import app.axiom2.status.DialogClickListener
import ezpm.cache2.DeviceNavigator
import app.channel2.SettingInfo
import app.channel2.SettingSubInfo
import ezpm.service.ServiceLocator
import ezpm.packages.isUserInRemoteLog
import ezpm.recycler.OnItemChildClickListener
import ezpm.recycler.OnItemClickListener
import app.router.RouterFacade
import app.util4.DeviceConfigCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity

/**
 * Implements both listener interfaces; each looks the row up by adapter position in
 * mActivity.settingItems.
 */
class SettingItemListener(private val mActivity: Axiom2SettingActivity) :
    OnItemClickListener, OnItemChildClickListener {
    /**
     * Rows whose item type is not 1 are ignored; for type-1 rows the if-chain runs in order and at
     * most one branch matches, so a type with no branch does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // One shared Intent is built up front and filled by whichever branch only needs a target
        // class and extras; branches that need a fresh intent create their own.
        val intent = android.content.Intent()
        if (mActivity.settingItems[position].itemType == 1) {
            // Item type 1 is taken to mean the row is a SettingSubInfo; the cast throws if it is
            // not.
            val setting = mActivity.settingItems[position] as SettingSubInfo
            // Each branch compares the stored int type with an enum ordinal, so reordering
            // SettingTypeEnum changes which branch a stored type reaches.
            if (setting.type == SettingTypeEnum.DeviceMaintain.ordinal) {
                // Device maintenance only opens for app type 2 with device info loaded; the
                // log-or-state permission defaults to false when any link of the permission chain
                // is null.
                if (mActivity.appType == 2 && mActivity.hcDeviceInfo != null) {
                    ServiceLocator.getService(Axiom2Service::class.java)
                        .goToDeviceMaintain(
                            mActivity,
                            mActivity.hcDeviceInfo!!.deviceId,
                            mActivity.presenter.userPermission?.remotePermission?.logOrStateCheck ?: false
                        )
                }
            } else if (setting.type == SettingTypeEnum.DeviceUpdate.ordinal) {
                // App type 2 opens the update page from the device info's id; app type 1 checks
                // the presenter's device info; other app types do nothing.
                if (mActivity.appType == 2) {
                    if (mActivity.hcDeviceInfo != null) {
                        ServiceLocator.getService(Axiom2Service::class.java)
                            .goToDeviceUpdate(
                                mActivity,
                                mActivity.hcDeviceInfo!!.deviceId
                            )
                    }
                } else if (mActivity.appType == 1) {
                    // Unlike the app type 2 path, the app type 1 update launches from the
                    // presenter's context, cast to Activity, with the presenter's device id.
                    val presenter = mActivity.presenter
                    if (presenter != null) {
                        // Comparing against Boolean.TRUE treats a null isSupportAlarm like false,
                        // so the user gets the newest-version toast instead of the update page.
                        if (presenter.deviceInfo != null && java.lang.Boolean.TRUE == presenter.deviceInfo!!.isSupportAlarm) {
                            ServiceLocator.getService(Axiom2Service::class.java)
                                .goToDeviceUpdate(
                                    presenter.context as Activity,
                                    presenter.deviceId
                                )
                        } else {
                            (presenter.settingView as BaseActivity).showToast(R.string.version_newest)
                        }
                    }
                }
            } else if (setting.type == SettingTypeEnum.User.ordinal) {
                // A user with a permission level (an operator) opens the own detail as Operator,
                // like the UserManagerOperate child item. Otherwise it opens the full user list.
                if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
                    // The Operator detail screen receives the cache's device name as its user
                    // name.
                    val intent1 = android.content.Intent(
                        mActivity,
                        UserDetailActivity::class.java
                    )
                    intent1.putExtra(
                        "user_name_key",
                        DeviceConfigCache.getInstance().deviceNameOrEmpty
                    )
                    intent1.putExtra(
                        "user_type_key",
                        "Operator"
                    )
                    mActivity.startActivity(intent1)
                } else {
                    mActivity.startActivity(
                        android.content.Intent(
                            mActivity,
                            UserListActivity::class.java
                        )
                    )
                }
            } else if (setting.type == SettingTypeEnum.ReceiveAlarmCenter.ordinal) {
                // When isTrustEnabled is set, the alarm receiving center is configured through
                // startWebConfig with 2 instead of ArcConfigActivity.
                if (mActivity.isTrustEnabled) {

                    DeviceNavigator.startWebConfig(
                        mActivity,
                        2
                    )
                } else {
                    intent.setClass(mActivity, ArcConfigActivity::class.java)
                    mActivity.startActivity(intent)
                }
            } else if (setting.type == SettingTypeEnum.SystemConfig.ordinal) {
                // SystemConfig, VideoParameter, MobileNetwork, MsgPush, EventEmailPush, SimBalance
                // and FTP all reuse the shared intent with no extras.
                intent.setClass(
                    mActivity,
                    SystemConfigActivity::class.java
                )
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.SystemOption.ordinal) {
                intent.setClass(
                    mActivity,
                    SystemOptionActivity::class.java
                )
                // The presenter's volumeConfigEnabled flag travels under the
                // only-support-sys-volume key.
                intent.putExtra(
                    "intent_only_support_sys_volume",
                    mActivity.presenter.volumeConfigEnabled
                )
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.IpcManagement.ordinal) {

                DeviceNavigator.startWebConfig(mActivity, 4)
            }
            else if (setting.type == SettingTypeEnum.VideoParameter.ordinal) {
                intent.setClass(
                    mActivity,
                    EventVideoSettingActivity::class.java
                )
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.MobileNetwork.ordinal) {
                intent.setClass(mActivity, SimListActivity::class.java)
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.MsgPush.ordinal) {
                intent.setClass(mActivity, PushActivity::class.java)
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.Card.ordinal) {
                mActivity.startActivity(
                    android.content.Intent(
                        mActivity,
                        CardListActivity::class.java
                    )
                )
            } else if (setting.type == SettingTypeEnum.DeviceRestart.ordinal) {
                // Restart asks first: OK hands type 1 to SettingDialogClickListener, whose
                // non-zero branch sends the reboot request; Cancel has no listener, so it only
                // closes the dialog.
                val builder1 =
                    android.app.AlertDialog.Builder(mActivity)
                        .setMessage(R.string.axiom_reboot_alert)
                        .setPositiveButton(
                            R.string.hc_public_ok, SettingDialogClickListener(
                                mActivity,
                                1
                            )
                        )
                        .setNegativeButton(R.string.hc_public_cancel, null)
                val dialog = builder1.create()
                dialog?.show()
            } else if (setting.type == SettingTypeEnum.QuasaRia.ordinal) {
                // The QuasaRia, Wi-Fi change and cloud service screens need the device id, so each
                // is skipped while hcDeviceInfo is null; the Wi-Fi screen takes the id under a
                // different extra key than the other two.
                if (mActivity.hcDeviceInfo != null) {
                    //进入有线网络配置界面
                    intent.setClass(mActivity, QuasaRiaActivity::class.java)
                    intent.putExtra(
                        "device_serial",
                        mActivity.hcDeviceInfo!!.deviceId
                    )
                    mActivity.startActivity(intent)
                }
            } else if (setting.type == SettingTypeEnum.WifiChange.ordinal) {
                if (mActivity.hcDeviceInfo != null) {
                    intent.setClass(mActivity, WifiChangeActivity::class.java)
                    intent.putExtra(
                        "com.hikvision.hikconnect.EXTRA_DEVICE_ID",
                        mActivity.hcDeviceInfo!!.deviceId
                    )
                    mActivity.startActivity(intent)
                }
            } else if (setting.type == SettingTypeEnum.CloudService.ordinal) {
                if (mActivity.hcDeviceInfo != null) {
                    //进入萤石网络配置界面
                    intent.setClass(mActivity, OblatixNetworkActivity::class.java)
                    intent.putExtra(
                        "device_serial",
                        mActivity.hcDeviceInfo!!.deviceId
                    )
                    mActivity.startActivity(intent)
                }
            } else if (setting.type == SettingTypeEnum.EventEmailPush.ordinal) {
                intent.setClass(mActivity, EmailPushActivity::class.java)
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.SimBalance.ordinal) {
                intent.setClass(mActivity, USSDActivity::class.java)
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.FTP.ordinal) {
                intent.setClass(mActivity, FTPActivity::class.java)
                mActivity.startActivity(intent)
            } else if (setting.type == SettingTypeEnum.UPNP.ordinal) {

                DeviceNavigator.startWebConfig(mActivity, 3)
            } else if (setting.type == SettingTypeEnum.IntercomService.ordinal) {

                DeviceNavigator.startWebConfig(mActivity, 5)
            } else if (setting.type == SettingTypeEnum.OnlineUpgrade.ordinal) {
                // The presenter's current line status, possibly null, is passed under the
                // user_id_key extra.
                val currentLine: Int? = mActivity.presenter.lineStatus
                intent.setClass(mActivity, DeviceUpgradeActivity::class.java)
                intent.putExtra("user_id_key", currentLine)
                mActivity.startActivity(intent)
            }
            //远程系统日志
            else if (setting.type == SettingTypeEnum.RemoteLog.ordinal) {

                // The prompt appears only when the cached device name is not a remote-log user and
                // the authorization details are absent or have an index other than 1; either
                // condition holding skips straight to the collection screen.
                if (!isUserInRemoteLog(
                        mActivity,
                        DeviceConfigCache.getInstance().deviceNameOrEmpty
                ) && !(mActivity.presenter.authorizationDetails != null && mActivity.presenter.authorizationDetails!!.index == 1)
                ) {
                    // Confirming hands type 0 to SettingDialogClickListener, which records the
                    // user and opens RemoteLogCollectionActivity with the same request code 111 as
                    // the direct path below.
                    val builder =
                        android.app.AlertDialog.Builder(mActivity)
                            .setMessage(R.string.remote_log_config_open_alert)
                            .setNegativeButton(R.string.hc_public_cancel, DialogClickListener(18))
                            .setPositiveButton(
                                R.string.go_to_turnon_key, SettingDialogClickListener(
                                    mActivity,
                                    0
                                )
                            )
                    val dialog = builder.create()
                    dialog.show()
                    // Returning here leaves opening the collection screen to the dialog's confirm
                    // button.
                    return
                }
                // Without device info nothing opens, even after the permission check passed.
                if (mActivity.hcDeviceInfo != null) {
                    val mHcDeviceInfo = mActivity.hcDeviceInfo
                    val deviceSerial1 = mHcDeviceInfo!!.deviceId
                    val intent1 = android.content.Intent()
                    intent1.putExtra("device_serial", deviceSerial1)
                    intent1.setClass(mActivity, RemoteLogCollectionActivity::class.java)
                    mActivity.startActivityForResult(
                        intent1,
                        111
                    )
                }
            }
        }
    }

    /**
     * Only taps on the setting_parent_rl view are handled; the row is cast to SettingInfo, and
     * types without a branch do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.setting_parent_rl) {
            val itemInfo = mActivity.settingItems[position] as SettingInfo
            // Subsystem rows open the maintenance list with no extras.
            if (itemInfo.type == SettingTypeEnum.Subsystem.ordinal) {
                mActivity.startActivity(
                    Intent(
                        mActivity,
                        SubsystemMaintainActivity::class.java
                    )
                )
            } else if (itemInfo.type == SettingTypeEnum.Wifi.ordinal) {
                val presenter = mActivity.presenter
                if (presenter != null) {
                    val mHCDeviceInfo = presenter.deviceInfo
                    RouterFacade.getInstance()
                    // The provider is fetched by class from RouterFacade rather than
                    // ServiceLocator and cast to Axiom2Service.
                    val axiom2Service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
                    // An empty model string is sent when device info or its model is null; the
                    // cache's isRefreshing flag is passed through as is.
                    axiom2Service
                        .openApModeScreenByReconfig(
                            presenter.context as Activity, presenter.deviceId,
                            if (mHCDeviceInfo == null || mHCDeviceInfo.deviceModel == null) "" else mHCDeviceInfo.deviceModel!!,
                            DeviceConfigCache.instance.isRefreshing
                        )
                }
            } else if (itemInfo.type == SettingTypeEnum.TrustService.ordinal) {
                val presenter = mActivity.presenter
                if (presenter != null) {
                    val deviceId = presenter.deviceId
                    val context = presenter.context
                    val mDeviceInfo = presenter.deviceInfo
                    // Because && binds tighter than ||, this reads (device info present and
                    // hasApMode) or groupPushStatus == 1; for example, null device info with
                    // groupPushStatus 1 still opens service detail with request code 102, while
                    // anything else opens the hosting page.
                    if (mDeviceInfo != null && mDeviceInfo.hasApMode || presenter.groupPushStatus == 1) {
                        ServiceLocator.getService(Axiom2Service::class.java)
                            .gotoServiceDetailActivityForResult(
                                context as Activity,
                                deviceId,
                                102
                            )
                    } else {
                        ServiceLocator.getService(Axiom2Service::class.java)
                            .toHostingDevicePage(
                                context as Activity, deviceId,
                                if (mDeviceInfo == null || mDeviceInfo.deviceModel == null) "" else mDeviceInfo.deviceModel!!
                            )
                    }
                }
            } else if (itemInfo.type == SettingTypeEnum.UserManagerOperate.ordinal) {
                val intent = Intent(mActivity, UserDetailActivity::class.java)
                intent.putExtra(
                    "user_name_key",
                    DeviceConfigCache.getInstance().deviceNameOrEmpty
                )
                intent.putExtra(
                    "user_type_key",
                    "Operator"
                )
                mActivity.startActivity(intent)
            } else if (itemInfo.type == SettingTypeEnum.UserManagerList.ordinal) {
                mActivity.startActivity(Intent(mActivity, UserListActivity::class.java))
            }
        }
    }
}
