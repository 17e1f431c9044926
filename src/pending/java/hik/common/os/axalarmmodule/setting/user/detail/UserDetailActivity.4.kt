package hik.common.os.axalarmmodule.setting.user.detail

import android.view.View
import ezpm.callbacks8.UserDetailClickListener
import ezpm.callbacks8.UserDetailSwitchListener
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener{

    // region members

    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding

    // remotePermission of dataManager.userPermissionCap.items.properties
    private var currentUserPermissionCap: UserPermissionCapListCap.RemotePermissionCapObj? = null
    private var currentUserInfo: UserInfo? = null
    internal lateinit var presenter: UserDetailPresenter

    private var sysMgrPermissionDisable = false
    internal var userInfo: UserInfo? = null

    // current content of operateUserPermissionCap?.remotePermission
    private var remotePermissionCap: UserPermissionDTO? = null

    // true when userPermissionCap is the local permission, false when it is the remote one
    private var permissionCapType: Boolean? = null

    // entry of dataManager.userPermissionCapList matching the user's type, scope and duration
    private var operateUserPermissionCap: UserPermissionCapResp? = null

    // local permission of operateUserPermissionCap if present, else its remote permission
    private var userPermissionCap: UserPermissionDTO? = null

    private var userInfoCfgListCap: UserInfoCfgListCap? = null

    internal var userPushParamsCap: UserPushParamsCap? = null
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    internal var duressMaxSize = 6
    internal var duressMinSize = 4
    internal var keypadMaxSize = 6
    internal var keypadMinSize = 4
    private var viewDevicesEnable = false

    // 主机状态
    private var hostStatusResp: HostStatusResp? = null
    private var timePlanCap: Boolean? = true
    // end region

    private fun initData() {
        // If the extra is absent, userInfo is null and the lookup below matches only an entry
        // whose type, scope and duration are all null.
        userInfo = intent.getParcelableExtra("INTENT_USER_INFO")
        hostStatusResp = getLegacyProjector().getHostStatus(getDeviceIdObj().kmpDeviceId)
        userInfoCfgListCap = getDataManager().getUserInfoCfgListCap()
        // 用户推送参数
        userPushParamsCap = getDataManager().getUserPushParamsCap()
        // 用户控制参数
        userCtrlParamsCap = getDataManager().getUserCtrlParamsCap()
        // Lengths arrive as strings: a non-numeric value falls back to 6 max / 4 min, and a
        // missing field keeps the current value.
        userInfoCfgListCap?.items?.properties?.keypadInfo?.properties?.let { properties ->
            properties.duressPassword?.let { duress ->
                duress.maxLength?.let { duressMaxSize = it.toIntOrNull() ?: 6 }
                duress.minLength?.let { duressMinSize = it.toIntOrNull() ?: 4 }
            }
        }
        userInfoCfgListCap?.items?.properties?.keypadInfo?.properties?.let { properties ->
            properties.keypadPassword?.let { keypad ->
                keypad.maxLength?.let { keypadMaxSize = it.toIntOrNull() ?: 6 }
                keypad.minLength?.let { keypadMinSize = it.toIntOrNull() ?: 4 }
            }
        }

        userInfo?.let {
            if (it.isCloudAdmin) {
                // 获取灰度配置
                val grayList = (ServiceLocator.get(AlarmModuleService::class.java) as AlarmModuleService).grayConfig
                // System management is disabled only for a cloud admin, when gray config entry 583
                // equals "0" and the device has a cloud installer; otherwise it stays enabled.
                if (grayList?.get(583) == "0") {
                    // 如果有安装商权限
                    if (UserManager.hasCloudInstaller(deviceId)) {
                        sysMgrPermissionDisable = true
                    }
                }
            }
        }
        // The first entry whose type, scope and duration all equal the user's wins. With no match,
        // both permission caps below end up null and permissionCapType is false.
        operateUserPermissionCap = getDataManager().getUserPermissionCapList().find {
            it.userType == userInfo?.userType
                    && it.userScope == userInfo?.userScope
                    && it.userDuration == userInfo?.userDuration
        }
        // A local permission takes precedence over the remote one. permissionCapType records which
        // was chosen and is passed on with every permission change.
        if (operateUserPermissionCap?.localPermission != null) {
            userPermissionCap = operateUserPermissionCap?.localPermission
            permissionCapType = true
        } else {
            userPermissionCap = operateUserPermissionCap?.remotePermission
            permissionCapType = false
        }
        remotePermissionCap = operateUserPermissionCap?.remotePermission
        currentUserInfo = UserManager.getCurrentUser(deviceId)
        currentUserPermissionCap = getDataManager().getUserPermissionCap()?.items?.properties?.remotePermission
        // The time plan capability is fetched only for local operators whose remote cap allows
        // user management, the same condition that shows the time plan panels in initView.
        if (operateUserPermissionCap?.remotePermission?.userMgr == true &&
            userInfo?.userType == "operator" &&
            userInfo?.userScope == "local") {
            getUserTimePlanCap(false)
        }
        DataListenerManager.registerTimeSchedulerListener(this)
    }

    private fun initView() {
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        // Delete is offered only for a local operator, and only when the signed-in user has local
        // user management.
        if (this.userInfo?.userType == "operator"
            && this.userInfo?.userScope == "local"
            && currentUserInfo?.localUserMgr == true
        ) {
            binding.titleBar.addRightButton(R.drawable.ax_alarm_title_delete) {
                // Taps on delete are ignored while the device is in low power mode.
                if (getDataManager().isLowPowerMode() == true) {
                    return@addRightButton
                }

                showDeleteDialog()
            }
        }
        // The second argument tells the shared listener which row fired. Click codes here run 1 to
        // 17 without repeats, and switch codes are a separate 1 to 5 set.
        binding.layoutPeriod.setOnClickListener(UserDetailClickListener(this, 10))
        binding.layoutLinkArea.setOnClickListener(UserDetailClickListener(this, 11))
        binding.layoutNotification.setOnClickListener(UserDetailClickListener(this, 12))
        binding.layoutKeyfob.setOnClickListener(UserDetailClickListener(this, 13))
        binding.layoutCard.setOnClickListener(UserDetailClickListener(this, 14))
        binding.layoutPhone.setOnClickListener(UserDetailClickListener(this, 15))
        binding.layoutKeypadPwd.setOnClickListener(UserDetailClickListener(this, 16))
        binding.layoutDuressPwd.setOnClickListener(UserDetailClickListener(this, 17))

        binding.switchUserManage.setOnSwitchStateChangeListener { onUserMgrChanged(this, it) }
        binding.layoutUserManageDetail.setOnClickListener(UserDetailClickListener(this, 1))
        binding.switchSysManage.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 1))
        binding.layoutSystemManageDetail.setOnClickListener(UserDetailClickListener(this, 2))
        binding.switchViewDevice.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 2))
        binding.layoutSubsysArm.setOnClickListener(UserDetailClickListener(this, 3))
        binding.layoutSubsysDisarm.setOnClickListener(UserDetailClickListener(this, 4))
        binding.switchAutomationCtrl.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 3))
        binding.switchTapToRun.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 4))
        binding.switchDeactivation.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 5))
        binding.layoutInstallerRestore.setOnClickListener(UserDetailClickListener(this, 6))
        binding.tvKeypadTipClose.setOnClickListener(UserDetailClickListener(this, 7))
        // Visibility is changed only for local operators; for other users these panels keep their
        // layout default.
        if (userInfo?.userScope == "local"
            && this.userInfo?.userType == "operator"
        ) {
            if (operateUserPermissionCap?.remotePermission?.userMgr == true
                && timePlanCap == true
            ) {
                // 显示细览面板
                binding.layoutInitialPwd.visibility = View.VISIBLE
                binding.layoutUserManageDetail.visibility = View.VISIBLE
                binding.layoutTimePlan.visibility = View.VISIBLE
            } else {
                // 隐藏细览面板
                binding.layoutInitialPwd.visibility = View.GONE
                binding.layoutUserManageDetail.visibility = View.GONE
                binding.layoutTimePlan.visibility = View.GONE
            }
        }
        // These listeners are attached even when the panels are hidden.
        binding.layoutInitialPwd.setOnClickListener(UserDetailClickListener(this, 8))
        binding.layoutTimePlan.setOnClickListener(UserDetailClickListener(this, 9))
    }

    private fun onUserMgrChanged(context: UserDetailActivity, enable: Boolean) {
        // No request is sent when the switch already matches the user's stored state.
        if (context.userInfo?.userMgr == enable) {
            return
        }

        context.permissionReq.apply {
            userMgr = enable
            // 如果远程访问状态可见默认开启
            if (context.viewDevicesEnable) {
                securityCP = UserPermissionDTO.SecurityCPDTO()
                securityCP?.viewDevice = true
            }

            // True when the permission cap in use is the local one.
            context.presenter.setUserPermission(this, context.permissionCapType == true)
        }
    }
}
