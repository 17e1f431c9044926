package hik.common.os.axalarmmodule.setting.user.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.UserPermissionEvent
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * Detail screen for one user of a device. It renders the user's fields and enables or disables
 * each permission row by comparing the shown user (userInfo) with the logged-in user
 * (currentUserInfo). It also reloads time plans when the scheduler reports a change.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View,
    UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener {
    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding
    var userInfo: UserInfo? = null
    private var userPermissionCap: UserPermissionDTO? = null
    private var remotePermissionCap: UserPermissionDTO? = null
    var userPushParamsCap: UserPushParamsCap? = null
    private var hostStatusResp: HostStatusResp? = null
    private var operateUserPermissionCap: UserPermissionCapResp? = null
    private var currentUserPermissionCap: UserPermissionCapListCap.RemotePermissionCapObj? = null
    /**
     * Compared with userInfo to decide two things: whether this is a self-edit (matching
     * username), and, through canChangeUser, which rows the viewer may change.
     */
    private var currentUserInfo: UserInfo? = null
    /**
     * Tracks whether the view-device switch was left enabled by showUserInfo. Every lock-down
     * branch below resets it to false.
     */
    private var viewDevicesEnable: Boolean = false
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    private val subSystemList: MutableList<PopViewModel<String>> = mutableListOf()
    /**
     * The three lists below are filled by showUserInfo only while they are empty. Entries from the
     * first fill stay on later calls.
     */
    private val userMgrList: MutableList<ActionSheetListDialog.ItemInfo> = mutableListOf()
    private val systemMgrList: MutableList<ActionSheetListDialog.ItemInfo> = mutableListOf()
    private val installRestoreList: MutableList<ActionSheetListDialog.ItemInfo> = mutableListOf<ActionSheetListDialog.ItemInfo>()
    private val planList: MutableList<UserPermissionPlanResp> = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun showUserInfo() {
        userInfo?.let { userInfo ->
            userInfo.username?.let {
                binding.titleBar.setTitle(userInfo.getDisplayName(hcUserInfo, deviceId))
                binding.tvUserName.text = userInfo.getDisplayName(hcUserInfo, deviceId)
            }
            userInfo.pushPhone?.let {
                binding.tvPhone.text = StringUtil.getHidePhoneNo(it)
            }

            userPushParamsCap?.let {
                val properties =
                    userPushParamsCap?.items?.properties as UserPushParamsCap.UserPushParamsObj?
                properties?.let {
                    // This only ever hides the phone row. Nothing in this method sets it back to
                    // VISIBLE, so a hide from an earlier call persists.
                    if (it.phoneNumList == null) {
                        binding.layoutPhone.visibility = View.GONE
                    }
                }
            }

            // A null duration hides the whole property row. An unrecognised value leaves the label
            // text unchanged.
            userInfo.userDuration?.let {
                when (it) {
                    "single" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_one_time)
                    }
                    "temporary" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_validity_period)
                        binding.layoutPeriod.visibility = View.VISIBLE
                        // Both times are required. If either is missing, the period row is hidden.
                        // If both are present but either fails to parse, the row stays visible and
                        // keeps whatever text it had.
                        if (userInfo.startTime != null && userInfo.endTime != null) {
                            val startTime = StringUtil.convertStringToDate(userInfo.startTime!!)
                            val endTime = StringUtil.convertStringToDate(userInfo.endTime!!)
                            if (startTime != null && endTime != null) {
                                binding.tvTimePeriod.text =
                                    StringUtil.convertToDateTimeString(startTime) + "\n" +
                                        StringUtil.convertToDateTimeString(endTime)
                            }
                        } else {
                            binding.layoutPeriod.visibility = View.GONE
                        }
                    }
                    "normal" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_device_permission_permanent)
                    }
                }
            } ?: run {
                binding.layoutUserProperty.visibility = View.GONE
            }

            userInfo.let {
                if (it.subSystemArmDisarmManage == true) {
                    // In "all" and "allEnabled" modes, every subsystem the store reports for the
                    // device is listed. If the device is unknown, the list is empty.
                    if (userInfo.subSystemArmDisarmMode == "all" ||
                        userInfo.subSystemArmDisarmMode == "allEnabled"
                    ) {
                        var subSystemAll = mutableListOf<Int>()
                        val subsysInfoList = LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
                        )
                        subsysInfoList.forEach { sub ->
                            subSystemAll.add(sub.id)
                        }
                        binding.tvLinkedArea.text =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(kmpDeviceId, subIdList = subSystemAll, context = this)
                    } else if (userInfo.subSystemArmDisarmMode == "assigned") {
                        // In "assigned" mode, only ids present both on the device and in
                        // subSystemArmDisarmList are kept. They stay in device order, and assigned
                        // ids the device no longer has are dropped.
                        var subSystemAll = mutableListOf<Int>()
                        val subsysInfoList = LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
                        )
                        subsysInfoList.forEach { sub ->
                            if (userInfo.subSystemArmDisarmList?.contains(sub.id) == true) {
                                subSystemAll.add(sub.id)
                            }
                        }
                        binding.tvLinkedArea.text =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(kmpDeviceId, subIdList = subSystemAll, context = this)
                    }
                }
            }

            userInfo.keypadPwdStatus?.let {
                if (it == "invalid") {
                    binding.tvKeypadPwd.text = getString(R.string.ax_alarm_invalid_keypad_pwd)
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_FF5353
                        )
                    )
                } else if (it == "notConfig") {
                    binding.tvKeypadPwd.text = getString(R.string.ax_alarm_not_setting)
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                } else {
                    // A configured password always shows a fixed mask. Its real value and length
                    // are never displayed.
                    binding.tvKeypadPwd.text = "******"
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                }
            }
            userInfo.duressPwdStatus?.let {
                if (it == "invalid") {
                    binding.tvDuressPwd.text = getString(R.string.ax_alarm_invalid_keypad_pwd)
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_FF5353
                        )
                    )
                } else if (it == "notConfig") {
                    binding.tvDuressPwd.text = getString(R.string.ax_alarm_not_setting)
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                } else {
                    binding.tvDuressPwd.text = "******"
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                }
            }
            // The tip is hidden only when the keypad code is set and the duress code is set too,
            // or the user is an installer. Installers have no duress row (hidden below), so their
            // duress status is ignored.
            if (userInfo.keypadPwdStatus != "notConfig" && (userInfo.isInstaller || userInfo.duressPwdStatus != "notConfig")) {
                binding.layoutKeypadTip.visibility = View.GONE
            } else {
                binding.layoutKeypadTip.visibility = View.VISIBLE
                // Message choice: both codes missing (non-installer) gives the combined message.
                // Only the keypad code missing gives the operation message. Otherwise only the
                // duress code is missing.
                if (userInfo.keypadPwdStatus == "notConfig" && !userInfo.isInstaller && userInfo.duressPwdStatus == "notConfig") {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_operation_duress_passcode_empty)
                } else if (userInfo.keypadPwdStatus == "notConfig") {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_operation_passcode_empty)
                } else {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_duress_passcode_empty)
                }
            }
            binding.layoutDuressPwd.visibility =
                if (!userInfo.isInstaller) View.VISIBLE else View.GONE

            userInfo.remoteCount?.let {
                binding.layoutKeyfob.visibility = View.VISIBLE
            }

            userInfo.cardCount?.let {
                binding.layoutCard.visibility = View.VISIBLE
            }

            userInfo.userActivationStatus?.let {
                if (it == "notConfigured") {
                    binding.tvInitialPwd.text = getString(R.string.ax_alarm_not_setting)
                    // A local operator with no initial password cannot have user management edited
                    // yet. The text cleared here is overwritten below whenever userPermissionCap
                    // is present.
                    if (userInfo.userScope == "local" && userInfo.userType == "operator") {
                        binding.layoutUserManageDetail.isEnabled = false
                        binding.layoutUserManageDetail.alpha = 0.4f
                        binding.tvUserMgrItem.text = ""
                    }
                } else {
                    binding.tvInitialPwd.text = "******"
                    binding.tvInitialPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                    if (userInfo.userScope == "local" && userInfo.userType == "operator") {
                        binding.layoutUserManageDetail.isEnabled = true
                        binding.layoutUserManageDetail.alpha = 1.0f
                    }
                }
            }

            // A planID with no match in planList (for example, before plans load) shows blank, not
            // the id.
            userInfo.planID?.let {
                binding.tvTimePlanItem.text =
                    planList.firstOrNull { it.planID == userInfo.planID }?.planName ?: ""
            } ?: run {
                binding.tvTimePlanItem.text = ""
            }

            if (userInfo.userScope == "local") {
                // For local users the notification row is shown only if at least one of
                // messagePush, phonePush or messageCtrlParam exists. Even then it is hidden when
                // no mobile module is inserted. Remote users always see it.
                if (userPushParamsCap?.items?.properties?.let {
                        (it as UserPushParamsCap.UserPushParamsObj).messagePush
                    } == null && userPushParamsCap?.items?.properties?.let {
                        (it as UserPushParamsCap.UserPushParamsObj).phonePush
                    } == null && userCtrlParamsCap?.items?.properties?.let {
                        (it as UserCtrlParamsCap.UserCtrlParamsObj).messageCtrlParam
                    } == null
                ) {
                    binding.layoutNotification.visibility = View.GONE
                } else {
                    binding.layoutNotification.visibility =
                        if (hostStatusResp?.mobileNetworkStatus != "moduleNotInsert") View.VISIBLE else View.GONE
                }
            } else {
                binding.layoutNotification.visibility = View.VISIBLE
            }

            // This runs after the push-parameter check above. It hides the phone row whenever the
            // network status is unknown or no module is inserted, regardless of phone numbers.
            if (hostStatusResp?.mobileNetworkStatus == null || hostStatusResp?.mobileNetworkStatus == "moduleNotInsert"){
                binding.layoutPhone.visibility = View.GONE
            }
        }

        userPermissionCap?.let {
            // A granular userMgrItem capability replaces the single on/off switch with a detail
            // row. Operators always get the switch path here, and are further handled below.
            if (it.userMgrItem != null && userInfo?.userType != "operator") {
                binding.layoutUserManage.visibility = View.GONE
                binding.layoutUserManageDetail.visibility = View.VISIBLE
                var checkedString =
                    UserInfoUtil.getCheckedString(
                        UserInfoUtil.getUserMgrDetailPermission(
                            this,
                            userInfo,
                            userPermissionCap
                        )
                    )
                // An empty summary is shown as "off" only in one case: the viewer cannot edit the
                // target (a remote admin, or canChangeUser not true) and no item is checked.
                if (checkedString.isEmpty()) {
                    if ((userInfo?.isAdmin == true && userInfo?.userScope != "local") || currentUserInfo?.canChangeUser(
                            userInfo
                        ) != true
                    ) {
                        if (userMgrList.isEmpty()) {
                            UserInfoUtil.getUserMgrDetailPermission(
                                this,
                                userInfo,
                                userPermissionCap
                            ).filter {
                                it.isChecked
                            }.forEach {
                                userMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                            }
                        }
                        if (userMgrList.isEmpty()) {
                            checkedString = getString(R.string.ax_alarm_status_off)
                        }
                    }
                }
                binding.tvUserMgrItem.text = checkedString
            } else {
                binding.layoutUserManage.visibility =
                    if (it.userMgr == true) View.VISIBLE else View.GONE
                binding.layoutUserManageDetail.visibility = View.GONE
                binding.switchUserManage.setOnExpand(
                    userInfo?.userMgr == true,
                    false
                )
            }

            // Local operators are decided by operateUserPermissionCap instead. This overrides the
            // detail-row visibility and text set just above.
            if (userInfo?.userScope == "local" && userInfo?.userType == "operator") {
                if (operateUserPermissionCap?.remotePermission?.userMgr == true && operateUserPermissionCap?.remotePermission?.userMgrItem != null) {
                    binding.layoutUserManageDetail.visibility = View.VISIBLE
                    var checkedString =
                        UserInfoUtil.getCheckedString(
                            UserInfoUtil.getUserMgrDetailPermission(
                                this,
                                userInfo,
                                operateUserPermissionCap?.remotePermission
                            )
                        )
                    if (checkedString.isEmpty()) {
                        if ((userInfo?.isAdmin == true && userInfo?.userScope != "local") || currentUserInfo?.canChangeUser(
                                userInfo
                            ) != true
                        ) {
                            if (userMgrList.isEmpty()) {
                                UserInfoUtil.getUserMgrDetailPermission(
                                    this,
                                    userInfo,
                                    userPermissionCap
                                ).filter {
                                    it.isChecked
                                }.forEach {
                                    userMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                                }
                            }
                            if (userMgrList.isEmpty()) {
                                checkedString = getString(R.string.ax_alarm_status_off)
                            }
                        }
                    }
                    binding.tvUserMgrItem.text = checkedString
                } else {
                    binding.layoutUserManageDetail.visibility = View.GONE
                    binding.tvUserMgrItem.text = ""
                }
            }

            // A per-item alarm parameter capability shows the detail row. Without it, the plain
            // system-management switch is used, shown only if alarmParamMgr is true.
            it.securityCP?.alarmParamItem?.let { alarmParam ->
                binding.layoutSystemManage.visibility = View.GONE
                binding.layoutSystemManageDetail.visibility = View.VISIBLE
                var mulCheckedString = UserInfoUtil.getMulCheckedString(
                    UserInfoUtil.getSystemMgrDetailPermission(
                        this, userInfo, userPermissionCap
                    )
                )
                if (mulCheckedString.isEmpty() && currentUserInfo?.canChangeUser(userInfo) != true) {
                    if (systemMgrList.isEmpty()) {
                        UserInfoUtil.getSystemMgrDetailPermission(
                            this,
                            userInfo,
                            userPermissionCap
                        ).filter {
                            it.isChecked
                        }.forEach {
                            systemMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                        }
                    }
                    if (systemMgrList.isEmpty()) {
                        mulCheckedString = getString(R.string.ax_alarm_status_off)
                    }
                }
                binding.tvSystemMgrItem.text = mulCheckedString
            } ?: run {
                binding.layoutSystemManage.visibility =
                    if (it.securityCP?.alarmParamMgr == true) View.VISIBLE else View.GONE
                binding.switchSysManage.setOnExpand(userInfo?.systemManagement == true, false)
            }

            // The arm row is hidden only when the capability has neither a subsystem list nor a
            // mode. Either one alone keeps it visible. The disarm row below follows the same rule.
            if (it.securityCP?.subSystemArmItem?.subSystemList.isNullOrEmpty() && it.securityCP?.subSystemArmItem?.subSystemMode == null) {
                binding.layoutSubsysArm.visibility = View.GONE
            } else {
                binding.layoutSubsysArm.visibility = View.VISIBLE
            }

            if (it.securityCP?.subSystemArmMgr == true) {
                binding.tvSubsysArmItem.text = UserInfoUtil.getCheckedString(
                    UserInfoUtil.getSubSystemArmPermission(this, userInfo, false, kmpDeviceId)
                )
            }

            if (it.securityCP?.subSystemDisarmItem?.subSystemList.isNullOrEmpty() && it.securityCP?.subSystemDisarmItem?.subSystemMode == null) {
                binding.layoutSubsysDisarm.visibility = View.GONE
            } else {
                binding.layoutSubsysDisarm.visibility = View.VISIBLE
            }

            if (it.securityCP?.subSystemDisarmMgr == true) {
                binding.tvSubsysDisarmItem.text = UserInfoUtil.getCheckedString(
                    UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, false, kmpDeviceId)
                )
            }

            // The installer-restore row is only updated when both restore settings are present on
            // the user. Otherwise its visibility and text are left as they were.
            if (userInfo?.restoreAntiCfg != null && userInfo?.restoreAckAlarmCfg != null) {
                binding.layoutInstallerRestore.visibility =
                    if (it.securityCP?.installerRestore != null) View.VISIBLE else View.GONE
                var checkedString = UserInfoUtil.getCheckedString(
                    UserInfoUtil.getInstallerRestorePermission(
                        this,
                        userInfo,
                        userPermissionCap
                    )
                )
                if (checkedString.isEmpty() && currentUserInfo?.canChangeUser(userInfo) != true) {
                    if (installRestoreList.isEmpty()) {
                        UserInfoUtil.getInstallerRestorePermission(
                            this,
                            userInfo,
                            userPermissionCap
                        ).forEach {
                            if (it.isChecked) {
                                installRestoreList.add(ActionSheetListDialog.ItemInfo(it.text))
                            }
                        }
                    }
                    if (installRestoreList.isEmpty()) {
                        checkedString = getString(R.string.ax_alarm_status_off)
                    }
                }
                binding.tvInstallerRestore.text = checkedString
            }

            binding.layoutAutomationCtrl.visibility =
                if (it.securityCP?.relayControlMgr == true) View.VISIBLE else View.GONE
            binding.switchAutomationCtrl.setOnExpand(
                userInfo?.relayControlMgr == true,
                false
            )

            binding.layoutTapToRun.visibility =
                if (it.securityCP?.deviceControl == true) View.VISIBLE else View.GONE
            binding.switchTapToRun.setOnExpand(
                userInfo?.deviceControl == true,
                false
            )

            binding.layoutDeactivation.visibility =
                if (it.securityCP?.deactivationControl == true) View.VISIBLE else View.GONE
            binding.switchDeactivation.setOnExpand(
                userInfo?.deactivationControl == true,
                false
            )

            // The view-device row needs the remote capability. A local operator additionally needs
            // an activation status that is present and not "notConfigured".
            binding.layoutViewDevice.visibility =
                if (remotePermissionCap?.securityCP?.viewDevice == true && (!(userInfo?.userType == "operator" && userInfo?.userScope == "local") || (userInfo?.userActivationStatus != null && userInfo?.userActivationStatus != "notConfigured"))) View.VISIBLE else View.GONE
            binding.switchViewDevice.setOnExpand(
                userInfo?.viewDevices == true,
                false
            )

            // The linked-area row is shown only when subSystemMgr is true and the arm and disarm
            // managers are not both true as well.
            binding.layoutLinkArea.visibility =
                if (it.securityCP?.subSystemMgr == true && it.securityCP?.subSystemArmMgr == true && it.securityCP?.subSystemDisarmMgr == true) View.GONE else if (it.securityCP?.subSystemMgr == true) View.VISIBLE else View.GONE

            // When the user carries an explicit subsystem list, this text replaces the one
            // computed from subSystemArmDisarmMode above.
            userInfo?.subSystemArmDisarmList?.let { list ->
                binding.tvLinkedArea.text = kmpDependencies.subsystemNameResolver.getSubSystemName(deviceId = kmpDeviceId, subIdList = list, context = this)
            }

            // A remote admin's permissions are shown read-only for every viewer.
            if (userInfo?.isAdmin == true && userInfo?.userScope != "local") {
                binding.switchUserManage.isEnabled = false
                binding.layoutUserManage.alpha = 0.4f
                binding.switchAutomationCtrl.isEnabled = false
                binding.layoutAutomationCtrl.alpha = 0.4f
                binding.switchTapToRun.isEnabled = false
                binding.layoutTapToRun.alpha = 0.4f
                binding.switchDeactivation.isEnabled = false
                binding.layoutDeactivation.alpha = 0.4f
                binding.switchViewDevice.isEnabled = false
                binding.layoutViewDevice.alpha = 0.4f
                viewDevicesEnable = false
            } else if (userInfo?.isInstaller == true && userInfo?.userScope != "local") {
                if (userInfo?.username == currentUserInfo?.username) {
                    binding.switchUserManage.isEnabled = false
                    binding.layoutUserManage.alpha = 0.4f
                    binding.switchSysManage.isEnabled = false
                    binding.layoutSystemManage.alpha = 0.4f
                } else {
                    binding.switchUserManage.isEnabled = currentUserInfo?.userMgr == true
                    binding.layoutUserManage.alpha =
                        if (currentUserInfo?.userMgr == true) 1.0f else 0.4f
                    binding.switchSysManage.isEnabled = currentUserInfo?.userMgr == true
                    binding.layoutSystemManage.alpha =
                        if (currentUserInfo?.userMgr == true) 1.0f else 0.4f
                }
                binding.switchAutomationCtrl.isEnabled = false
                binding.layoutAutomationCtrl.alpha = 0.4f
                binding.switchTapToRun.isEnabled = false
                binding.layoutTapToRun.alpha = 0.4f
                binding.switchDeactivation.isEnabled = false
                binding.layoutDeactivation.alpha = 0.4f
                binding.switchViewDevice.isEnabled = false
                binding.layoutViewDevice.alpha = 0.4f
                viewDevicesEnable = false
            } else {
                if (currentUserInfo?.canChangeUser(userInfo) == true) {
                    binding.switchUserManage.isEnabled = true
                    binding.layoutUserManage.alpha = 1.0f
                    binding.switchSysManage.isEnabled = true
                    binding.layoutSystemManage.alpha = 1.0f
                    binding.switchAutomationCtrl.isEnabled = true
                    binding.layoutAutomationCtrl.alpha = 1.0f
                    binding.switchTapToRun.isEnabled = true
                    binding.layoutTapToRun.alpha = 1.0f
                    binding.switchDeactivation.isEnabled = true
                    binding.layoutDeactivation.alpha = 1.0f
                } else {
                    binding.switchUserManage.isEnabled = false
                    binding.layoutUserManage.alpha = 0.4f
                    binding.switchSysManage.isEnabled = false
                    binding.layoutSystemManage.alpha = 0.4f
                    binding.switchAutomationCtrl.isEnabled = false
                    binding.layoutAutomationCtrl.alpha = 0.4f
                    binding.switchTapToRun.isEnabled = false
                    binding.layoutTapToRun.alpha = 0.4f
                    binding.switchDeactivation.isEnabled = false
                    binding.layoutDeactivation.alpha = 0.4f
                }
                // View-device is editable only when the viewer can change the target and the
                // target has neither system management nor user management.
                if (currentUserInfo?.canChangeUser(
                        userInfo
                    ) == true && !(userInfo?.systemManagement == true || userInfo?.userMgr == true)
                ) {
                    binding.switchViewDevice.isEnabled = true
                    binding.layoutViewDevice.alpha = 1.0f
                    viewDevicesEnable = true
                } else {
                    binding.switchViewDevice.isEnabled = false
                    binding.layoutViewDevice.alpha = 0.4f
                    viewDevicesEnable = false
                }
            }

            // Users may always edit their own keypad and duress codes. For others, the viewer
            // needs keypadCodeMgr plus user management for the target's scope (local or remote).
            // Without a userMgrItem capability these rows are locked.
            if (userInfo?.username == currentUserInfo?.username) {
                binding.layoutKeypadPwd.isEnabled = true
                binding.layoutDuressPwd.isEnabled = true
                binding.layoutDuressPwd.alpha = 1.0f
                binding.layoutKeypadPwd.alpha = 1.0f
            } else {
                if (currentUserPermissionCap?.properties?.userMgrItem != null) {
                    if ((userInfo?.userScope == "local" && currentUserInfo?.localUserMgr == true && currentUserInfo?.keypadCodeMgr == true) || (userInfo?.userScope != "local" && currentUserInfo?.remoteUserMgr == true && currentUserInfo?.keypadCodeMgr == true)) {
                        binding.layoutKeypadPwd.isEnabled = true
                        binding.layoutDuressPwd.isEnabled = true
                        binding.layoutDuressPwd.alpha = 1.0f
                        binding.layoutKeypadPwd.alpha = 1.0f
                    } else {
                        binding.layoutKeypadPwd.isEnabled = false
                        binding.layoutDuressPwd.isEnabled = false
                        binding.layoutDuressPwd.alpha = 0.4f
                        binding.layoutKeypadPwd.alpha = 0.4f
                    }
                } else {
                    binding.layoutKeypadPwd.isEnabled = false
                    binding.layoutDuressPwd.isEnabled = false
                    binding.layoutDuressPwd.alpha = 0.4f
                    binding.layoutKeypadPwd.alpha = 0.4f
                }
            }

            // Operators never show the user or system management rows, whatever was decided above.
            if (userInfo?.userType == "operator") {
                binding.layoutUserManage.visibility = View.GONE
                binding.layoutSystemManage.visibility = View.GONE
            }

            // The phone row follows the same self-or-scoped rule as the codes. Without a
            // userMgrItem capability it falls back to the viewer's plain userMgr flag.
            if (currentUserInfo?.username == userInfo?.username) {
                binding.layoutPhone.isEnabled = true
                binding.layoutPhone.alpha = 1.0f
            } else {
                if (currentUserPermissionCap?.properties?.userMgrItem != null) {
                    if ((userInfo?.userScope == "local" && currentUserInfo?.localUserMgr == true) || (userInfo?.userScope != "local" && currentUserInfo?.remoteUserMgr == true)) {
                        binding.layoutPhone.isEnabled = true
                        binding.layoutPhone.alpha = 1.0f
                    } else {
                        binding.layoutPhone.isEnabled = false
                        binding.layoutPhone.alpha = 0.4f
                    }
                } else {
                    if (currentUserInfo?.userMgr == true) {
                        binding.layoutPhone.isEnabled = true
                        binding.layoutPhone.alpha = 1.0f
                    } else {
                        binding.layoutPhone.isEnabled = false
                        binding.layoutPhone.alpha = 0.4f
                    }
                }
            }
        }

        // Runs even when userPermissionCap is null. In low-power mode these rows are locked even
        // for a self-edit.
        if (dataManager.isLowPowerMode() == true) {
            binding.layoutPhone.isEnabled = false
            binding.layoutPhone.alpha = 0.4f
            binding.layoutKeypadPwd.isEnabled = false
            binding.layoutDuressPwd.isEnabled = false
            binding.layoutDuressPwd.alpha = 0.4f
            binding.layoutKeypadPwd.alpha = 0.4f
            binding.layoutCard.isEnabled = false
            binding.layoutCard.alpha = 0.4f
            binding.switchUserManage.isEnabled = false
            binding.switchUserManage.alpha = 0.4f
            binding.switchSysManage.isEnabled = false
            binding.switchSysManage.alpha = 0.4f
            binding.switchViewDevice.isEnabled = false
            binding.switchViewDevice.alpha = 0.4f
            binding.layoutSubsysArm.isEnabled = false
            binding.layoutSubsysArm.alpha = 0.4f
            binding.layoutSubsysDisarm.isEnabled = false
            binding.layoutSubsysDisarm.alpha = 0.4f
            binding.layoutSystemManage.isEnabled = false
            binding.layoutSystemManage.alpha = 0.4f
        }
    }

    /**
     * Acts only when the shown user is the logged-in user. The permission event is posted first,
     * then the cached user info is stored and listeners notified for this device.
     */
    override fun updataPermission() {
        if (userInfo == null) return

        if (userInfo?.username == dataManager.getUserName()) {
            val changedUserPermission = userInfo?.let {
                UserManager.getSpecialUser(it, deviceId)
            }
            LiveDataBus.get().with("UserPermissionEvent")
                .setValue(UserPermissionEvent().also {
                    it.value = changedUserPermission
                })
            UserManager.updateUserInfo(userInfo!!, deviceId)
            DataListenerManager.notifyUserInfo(deviceId)
        }
    }

    override fun update() {
        super.update()
    }

    /**
     * The plan id is not used. The whole time-plan capability is reloaded.
     */
    override fun updateTimeScheduler(planId: Int?) {
        getUserTimePlanCap(true)
    }

    companion object {
        /**
         * Results come back under request code 1011. The device id extra is added only when
         * non-null, so the receiving side must handle it being absent.
         */
        fun enter(activity: Activity, userInfo: UserInfo, deviceId: DeviceId? = null) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    UserDetailActivity::class.java
                ).apply {
                    this.putExtra("INTENT_USER_INFO", userInfo)
                    deviceId?.let {
                        this.putExtra("INTENT_DEVICE_ID", deviceId)
                    }
                },
                1011
            )
        }
    }


}
