package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.setting.user.card.CardListActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * Shows one user's details and permissions. Each entry opens an edit dialog when the current user
 * may change this user, otherwise a read-only one, and switch changes go through the presenter.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View,
    UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener {

    companion object {

        fun enter(
            activity: Activity,
            userInfo: UserInfo, deviceId: DeviceId? = null
        ) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            // The device id extra is optional, so the receiving side must cope with it being
            // absent.
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            // Any caller reading the result must match request code 1011.
            activity.startActivityForResult(intent, 1011)

        }
    }

    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding
    private var userInfo: UserInfo? = null
    private var currentUserInfo: UserInfo? = null
    private var eventMessageSupportResp: EventMessageSupportResp? = null
    private var operateUserPermissionCap: UserPermissionCapResp? = null
    private var userPermissionCap: UserPermissionDTO? = null
    private var permissionCapType: Boolean? = null
    private var viewDevicesEnable = false
    private lateinit var presenter: UserDetailPresenter

    /*** 用户管理 ***/
    private fun onChangeUserMgrClick(userDetailActivity: UserDetailActivity, view: View) {
        // The tap does nothing unless one of the two capabilities carries a user management item.
        if (userPermissionCap?.userMgrItem != null || operateUserPermissionCap?.remotePermission?.userMgrItem != null) {
            if (userPermissionCap?.userMgrItem != null) {
                // A non-local admin always gets the read-only dialog, even when the current user
                // could change them.
                if (userInfo?.isAdmin() == true && userInfo?.userScope != "local") {
                    showUserMgrDetailDialog()
                } else if (currentUserInfo?.canChangeUser(userInfo) == true) {
                    // The flag passed is true when the target user is not local.
                    ChangeUserMgrDetailDialogFragment.getInstance(userInfo?.userScope != "local")
                        .show(supportFragmentManager, null)
                } else {
                    showUserMgrDetailDialog()
                }
            } else {
                // Only the remote operate capability has the item here, so its own dialog is used.
                changeOperateUserMgrDetailDialog()
            }
        }
    }

    /*** 系统管理 ***/
    private fun onSystemMgrClick(userDetailActivity: UserDetailActivity, view: View) {
        // Without an alarm parameter item in the capability, the tap is ignored.
        if (userPermissionCap?.securityCP?.alarmParamItem != null) {
            if (currentUserInfo?.canChangeUser(userInfo) == true) {
                changeSystemMgrDetailDlg()
            } else {
                showSystemMgrDetailDlg()
            }
        }
    }

    /*** 系统管理开关 ***/
    private fun onSecurityAlarmParamChanged(
        userDetailActivity: UserDetailActivity,
        isChecked: Boolean
    ) {
        // Skips the request when the switch already matches the stored value, so resetting the
        // switch does not resend it.
        if (userInfo?.systemManagement == isChecked) {
            return
        }
        val userPermissionReq = getSecurityPermissionReq()
        userPermissionReq.securityCP?.alarmParamMgr = isChecked
        // While device viewing is enabled, every change to this switch also sends viewDevice =
        // true alongside it.
        if (viewDevicesEnable) {
            userPermissionReq.securityCP?.viewDevice = true
        }
        presenter.setUserPermission(
            userPermissionReq,
            permissionCapType == true
        )
    }

    /*** 设备查看 ***/
    private fun onViewDevicesSwitched(userDetailActivity: UserDetailActivity, isChecked: Boolean) {
        if (userInfo?.viewDevices == isChecked) {
            return
        }
        val userPermissionReq = getSecurityPermissionReq()
        userPermissionReq.securityCP?.viewDevice = isChecked
        // The second argument is always false here, unlike the other switches, which pass
        // permissionCapType.
        presenter.setUserPermission(userPermissionReq, false)
    }

    /**
     * 子系统布防
     */
    private fun onSubSystemArmClick(userDetailActivity: UserDetailActivity, view: View) {
        val isAdminNotLocal =
            userInfo?.isAdmin() == true && userInfo?.userScope != "local"
        val isAdminLocal = userInfo?.isAdmin() == true && userInfo?.userScope == "local"
        val isInstallerNotLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope != "local"
        val isInstallerLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope == "local"
        // Local admins and installers whose arm permission covers all subsystems ("all" or
        // "allEnabled") only see it. Non-local admins and installers are never editable.
        if ((isAdminLocal || isInstallerLocal) && userInfo?.subSystemArmMgr == true && (userInfo?.subSystemArmMode == "all" || userInfo?.subSystemArmMode == "allEnabled")) {
            //子系统布防权限类型为全部或者勾选的全部
            showSubSystemArmPermission()

        } else if (currentUserInfo?.canChangeUser(userInfo) == true && !isAdminNotLocal && !isInstallerNotLocal) {
            changeSubSystemArmPermission()
        } else {
            showSubSystemArmPermission()
        }
    }

    /**
     * 子系统撤防
     */
    private fun onSubSystemDisarmBtnClick(userDetailActivity: UserDetailActivity, view: View) {
        val isAdminNotLocal =
            userInfo?.isAdmin() == true && userInfo?.userScope != "local"
        val isInstallerNotLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope != "local"
        val isAdminLocal = userInfo?.isAdmin() == true && userInfo?.userScope == "local"
        val isInstallerLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope == "local"
        // Same rules as arming, applied to the disarm fields.
        if ((isAdminLocal || isInstallerLocal) && userInfo?.subSystemDisarmMgr == true && (userInfo?.subSystemDisarmMode == "all" || userInfo?.subSystemDisarmMode == "allEnabled")) {
            //子系统撤防权限类型为全部或者勾选的全部
            showSubSystemDisarmPermission()
        } else if (currentUserInfo?.canChangeUser(userInfo) == true && !isAdminNotLocal && !isInstallerNotLocal) {
            changeSubSystemDisarmPermission()
        } else {
            showSubSystemDisarmPermission()
        }
    }

    /*** 设备控制 */
    private fun onDeviceControlChanged(userDetailActivity: UserDetailActivity, isChecked: Boolean) {

        val userPermissionReq = getPermissionReq()
        // A fresh SecurityCPDTO replaces any one from getPermissionReq, so only this field is sent
        // in securityCP.
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.deviceControl = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /*** 撤防控制 */
    private fun onDeactivationControlChanged(
        userDetailActivity: UserDetailActivity,
        isChecked: Boolean
    ) {
        val userPermissionReq = getPermissionReq()
        // Fresh object, so only deactivationControl is sent in securityCP.
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.deactivationControl = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /**
     * 继电器控制
     */
    private fun onRelayControlChanged(userDetailActivity: UserDetailActivity, isChecked: Boolean) {
        val userPermissionReq = getPermissionReq()
        // Fresh object, so only relayControlMgr is sent in securityCP.
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.relayControlMgr = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /**
     * 时间段
     */
    private fun onTimePeriodClick(userDetailActivity: UserDetailActivity, view: View) {
        showTimePeriodSetting()
    }

    /**
     * 安装恢复
     */
    private fun onInstallRestoreClick(userDetailActivity: UserDetailActivity, view: View) {
        // The tap does nothing unless the capability has an installer restore item.
        if (userPermissionCap?.securityCP?.installerRestore != null) { //安装恢复权限
            if (currentUserInfo?.canChangeUser(userInfo) == true) {
                changeInstallRestoreDlg()
            } else {
                showInstallRestoreDialog()
            }
        }
    }

    /**
     *隐藏键盘密码提示
     */
    private fun hideKeypadTipClick(userDetailActivity: UserDetailActivity, view: View) {
        binding.layoutKeypadTip.visibility = View.GONE
    }

    /**
     * 初始密码
     */
    private fun onInitialPwdClick(userDetailActivity: UserDetailActivity, view: View) {
        showInitialPwdDlg()
    }

    /**
     * 时间方案
     */
    private fun showTimePlanClick(userDetailActivity: UserDetailActivity, view: View) {
        showTimePlanDlg()
    }

    /**
     * 子系统模块
     */
    private fun onSubSystemClick(userDetailActivity: UserDetailActivity, view: View) {
        showSubSystemDialog()
    }

    /**
     * 通知设置
     */
    private fun onNotificationClick(userDetailActivity: UserDetailActivity, view: View) {
        if (userInfo != null) {
            // When no support response has loaded, phone push is treated as supported.
            val deviceSupportPhonePush =
                eventMessageSupportResp?.mobileSupportPhonePush ?: true
            NotificationSettingActivity.enter(
                userDetailActivity,
                userInfo!!,
                deviceSupportPhonePush, deviceIdObj
            )
        }
    }

    /**
     * 远程控制
     */
    private fun onRemoteCtrlClick(userDetailActivity: UserDetailActivity, view: View) {
        // Both the id and the scope must be present. The fallbacks below only satisfy the nullable
        // types.
        if (userInfo?.userId != null && userInfo?.userScope != null) {
            RemoteCtrlListActivity.enter(
                this,
                userInfo?.userId?.toInt() ?: 0,
                userInfo?.userScope ?: "",
                username = userInfo?.username, deviceId = deviceIdObj
            )
        }
    }

    /**
     * 卡片列表
     */
    private fun onCardClick(userDetailActivity: UserDetailActivity, view: View) {
        if (userInfo != null) {
            CardListActivity.enter(userDetailActivity, userInfo!!, deviceIdObj)
            // Marks the user as modified as soon as the card list is launched, whatever happens
            // there.
            modifySuccess()
        }
    }

    /**
     * 手机号码
     */
    private fun onPhoneInputClick(userDetailActivity: UserDetailActivity, view: View) {
        showPhoneInput()
    }

    /**
     * 键盘密码
     */
    private fun onKeypadPwdAddClick(userDetailActivity: UserDetailActivity, view: View) {
        // false here, while the duress entry passes true.
        showKeypadPwdDlg(false)
    }

    /**
     * 胁迫密码
     */
    private fun onKeypadPwdStatusClick(userDetailActivity: UserDetailActivity, view: View) {
        // An "invalid" status means no keypad password exists, so a prompt is shown instead of the
        // duress dialog.
        if (userInfo?.keypadPwdStatus == "invalid") {
            showNoKeypadPwd()
        } else {
            showKeypadPwdDlg(true)
        }
    }

    /**
     * KMP设备ID
     */
    private fun resolveKmpDeviceId(userDetailActivity: UserDetailActivity): String {
        return userDetailActivity.deviceIdObj.kmpDeviceId
    }

    /**
     * 装配KMP依赖上下文
     */
    private fun createKmpDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * 旧缓存投影
     */
    private fun createLegacyProjector(): AlarmLegacyCacheProjectorImpl {
        return AlarmLegacyCacheProjectorImpl()
    }
}
