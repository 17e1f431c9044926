package hik.common.os.axalarmmodule.setting.user.detail

import app.device.CommonUtils2
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

class UserDetailActivity : BaseActivity(), UserDetailContract.View,
    UserMgrDetailInterface,
    DataListenerManager.TimeSchedulerListener {

    private var userInfo: UserInfo? = null
    private var permissionCapType: Boolean? = null
    private lateinit var presenter: UserDetailPresenter

    private var userPermissionCap: UserPermissionDTO? = null
    private var sysMgrPermissionDisable: Boolean = false
    private var viewDevicesEnable: Boolean = false
    private val subSystemList = mutableListOf<PopViewModel<String>>()

    /**
     * 修改布防权限
     */
    private fun changeSubSystemArmPermission() {

        val title = getString(R.string.ax_alarm_action_arm)

        val checkViewModelList = UserInfoUtil.getSubSystemArmPermission(this, userInfo, true, getKmpDeviceId())

        val subSystemString = getString(R.string.ax_alarm_public_ok)

        // The popup width is 400 dp converted to pixels.
        Popup.showMultipleCheckedPop(this, title, checkViewModelList, subSystemString, null, Util.dip2px(this, 400f), false, null) { result ->

            val permissionReq = getPermissionReq()
            // A fresh securityCP means the request carries only the arm-subsystem fields set here;
            // no other securityCP field is filled in by this dialog.
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
            permissionReq.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            permissionReq.securityCP?.subSystemArmItem?.subSystemMode = "assigned"

            // This must run before the checked ids are added below, which go through safe calls on
            // subSystemList.
            permissionReq.securityCP?.subSystemArmItem?.let { CommonUtils2.resetSubSystemList(it) }

            // Only an empty result turns arm management off. A non-empty result with nothing
            // checked still sets it to true, with an empty assigned list.
            if (result.isEmpty()) {
                permissionReq.securityCP?.subSystemArmMgr = false
            } else {
                permissionReq.securityCP?.subSystemArmMgr = true

                result.forEach { viewModel ->

                    if (viewModel.isChecked) {
                        permissionReq.securityCP?.subSystemArmItem?.subSystemList?.add((viewModel.data))
                    }
                }
            }

            // A null permissionCapType counts as false here.
            presenter.setUserPermission(permissionReq, permissionCapType == true)
        }
    }

    /**
     * 修改撤防权限
     */
    private fun changeSubSystemDisarmPermission() {

        val title = getString(R.string.ax_alarm_disarm_silence_alarm)

        val checkViewModelList = UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, true, getKmpDeviceId())

        val subSystemString = getString(R.string.ax_alarm_public_ok)

        Popup.showMultipleCheckedPop(this, title, checkViewModelList, subSystemString, null, Util.dip2px(this, 400f), false, null) { result ->

            val permissionReq = getPermissionReq()
            // A fresh securityCP means the request carries only the disarm-subsystem fields set
            // here.
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
            permissionReq.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            permissionReq.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"

            // This must run before the checked ids are added below, which go through safe calls on
            // subSystemList.
            permissionReq.securityCP?.subSystemDisarmItem?.let { CommonUtils2.resetSubSystemList(it) }

            // Only an empty result turns disarm management off. A non-empty result with nothing
            // checked still sets it to true, with an empty assigned list.
            if (result.isEmpty()) {
                permissionReq.securityCP?.subSystemDisarmMgr = false
            } else {
                permissionReq.securityCP?.subSystemDisarmMgr = true

                result.forEach { viewModel ->

                    if (viewModel.isChecked) {
                        permissionReq.securityCP?.subSystemDisarmItem?.subSystemList?.add((viewModel.data))
                    }
                }
            }

            presenter.setUserPermission(permissionReq, permissionCapType == true)
        }
    }

    private fun changeSystemMgrDetailDlg(){

        val title = getString(R.string.ax_alarm_system_manage)
        val cancel = getString(R.string.ax_alarm_public_ok)

        val infoList = UserInfoUtil.getSystemMgrDetailPermission(this, userInfo, userPermissionCap)

        Popup.showNewMultipleCheckedPop(this, title, infoList, cancel, null, Util.dip2px(this, 400f), false, sysMgrPermissionDisable, null, { result ->

            val permissionReq = getPermissionReq()
            // A fresh securityCP means only alarm-parameter fields, and viewDevice, are sent from
            // this dialog.
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()

            if (result.isEmpty()) {
                permissionReq.securityCP?.alarmParamMgr = false
            } else {
                permissionReq.securityCP?.alarmParamMgr = true
                // Items the capability does not report stay null in this object, not false.
                permissionReq.securityCP?.alarmParamItem = UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO()

                // Only items the device supports are written back
                if (userPermissionCap?.securityCP?.alarmParamItem?.notificationSettingMgr == true)
                    // A supported item whose row is absent from the result is written as false.
                    permissionReq.securityCP?.alarmParamItem?.notificationSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.NotificationMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.panelSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.panelSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.PanelSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.childDevSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.childDevSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.ExtDevSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.talviToMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.talviToMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.SubSysSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.privacySettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.privacySettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.PrivacySettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.advancedSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.advancedSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.AdvancedSettingMgr }?.isChecked ?: false
            }

            // viewDevice is only ever set to true here. With the flag off or no row checked, it is
            // left unset rather than sent as false.
            if (viewDevicesEnable) {
                val mulPopViewModel = result.find { it.isChecked }
                if (mulPopViewModel != null) {
                    permissionReq.securityCP?.viewDevice = true
                }
            }
            presenter.setUserPermission(permissionReq, permissionCapType == true)
        })
    }

    private fun changeUserMgrDetailDlg(){

        val title = getString(R.string.ax_alarm_user_manager)
        val cancel = getString(R.string.ax_alarm_public_ok)

        val infoList = UserInfoUtil.getUserMgrDetailPermission(this, userInfo, userPermissionCap)

        Popup.showMultipleCheckedPop(this, title, infoList, cancel, null, Util.dip2px(this, 400f), false, null) { }
    }
}
