package hik.common.os.axalarmmodule.setting.user.detail

import app.device.CommonUtils2
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface,
    DataListenerManager.TimeSchedulerListener {

    var userInfo: UserInfo? = null
        private set
    lateinit var presenter: UserDetailPresenter
        private set

    private val systemMgrList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val subSystemDisarmList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val subSystemList: MutableList<PopViewModel<String>> = ArrayList()
    private val subActionList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()

    private var subSystemDisarmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var subListActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var systemMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var permissionCapType: Boolean? = null
    private var userPermissionCap: UserPermissionDTO? = null
    private var currentUserInfo: UserInfo? = null

    private fun showSubSystemDialog() {
        // Only an operator user edited by a user with user-management rights gets the editable
        // multi-select popup. Everyone else gets a read-only list.
        if (currentUserInfo?.userMgr == true && userInfo?.userType == "operator") {
            subSystemList.clear()
            val subsystAllList =
                getKmpDependencies().alarmStore.getDevice(getKmpDeviceId())?.subsystems.orEmpty()
            val subSystInfos = LegacySubsystemMapper.toSubsysInfoList(subsystAllList)
            for (i in subSystInfos.indices) {
                val info = subSystInfos[i]
                val id = info.id.toString()
                // Falls back to a formatted name built from the id when the subsystem has no name.
                val name = info.name ?: FormatStringUtils.getFormatStringSafely(this, R.string.ax_alarm_subsystem_name_format, info.id)
                // A subsystem is pre-checked only when arm/disarm management is on, and it is
                // either listed for the user or the mode is "all" or "allEnabled".
                val need = if (userInfo?.subSystemArmDisarmManage == true) {
                    (userInfo?.subSystemArmDisarmList?.contains(info.id) == true) ||
                        userInfo?.subSystemArmDisarmMode == "all" ||
                        userInfo?.subSystemArmDisarmMode == "allEnabled"
                } else {
                    false
                }
                subSystemList.add(PopViewModel(id, name, need))
            }
            val title = getString(R.string.ax_alarm_sub_system)
            Popup.showMultipleCheckedPop(
                this,
                title,
                subSystemList,
                getString(R.string.ax_alarm_public_ok),
                null,
                Util.dip2px(this, 400f),
                false,
                null,
                { showSubSystemDialogResult(it) }
            )
        } else {
            subActionList.clear()
            if (userInfo?.subSystemArmDisarmManage == true &&
                (userInfo?.subSystemArmDisarmMode == "all" ||
                    userInfo?.subSystemArmDisarmMode == "allEnabled")
            ) {
                val allSubSystems = getKmpDependencies().alarmStore.getDevice(getKmpDeviceId())
                    ?.subsystems.orEmpty()
                for (sub in LegacySubsystemMapper.toSubsysInfoList(allSubSystems)) {
                    subActionList.add(
                        ActionSheetListDialog.ItemInfo(sub.name, sub.id.toString())
                    )
                }
            } else if (userInfo?.subSystemArmDisarmManage == true &&
                userInfo?.subSystemArmDisarmMode == "assigned"
            ) {
                // In "assigned" mode only the user's listed ids are shown, each resolved to its
                // name one at a time.
                userInfo?.subSystemArmDisarmList?.forEach { id ->
                    subActionList.add(
                        ActionSheetListDialog.ItemInfo(
                            getKmpDependencies().subsystemNameResolver.getSubSystemName(getKmpDeviceId(), null, arrayListOf(id), this, null),
                            id.toString()
                        )
                    )
                }
            }

            // This check runs after the list is rebuilt, so an empty result never opens the sheet.
            if (subActionList.isEmpty()) {
                if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                    // Cloud installers get no toast
                } else {
                    showToast(R.string.ax_alarm_no_permission)
                }
                return
            }
            if (null == subListActionDialog) {
                subListActionDialog = ActionSheetListDialog(
                    this, subActionList,
                    object : ActionSheetListDialog.OnSheetItemClickListener<ActionSheetListDialog.ItemInfo> {
                        override fun onItemClick(position: Int, itemInfo: ActionSheetListDialog.ItemInfo) {
                        }
                    }
                )
            }
            subListActionDialog?.show()
        }
    }

    /**
     * Shows the sub-system disarm permissions
     */
    private fun showSubSystemDisarmPermission() {
        // The list is filled only on the first call, while the dialog is still null. Later calls
        // reuse the same items.
        if (null == subSystemDisarmActionDialog) {
            subSystemDisarmList.clear()
            val subPermissionList = UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, false, getKmpDeviceId())
            subPermissionList.forEach {
                if (it.isChecked) {
                    subSystemDisarmList.add(ActionSheetListDialog.ItemInfo(it.text))
                }
            }
            subSystemDisarmActionDialog = ActionSheetListDialog(
                this, subSystemDisarmList,
                object : ActionSheetListDialog.OnSheetItemClickListener<ActionSheetListDialog.ItemInfo> {
                    override fun onItemClick(position: Int, itemInfo: ActionSheetListDialog.ItemInfo) {
                    }
                }
            )
        }
        // This is checked on every call, so an empty cached list shows the toast each time instead
        // of opening the sheet.
        if (subSystemDisarmList.isEmpty()) {
            if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                // Cloud installers get no toast
            } else {
                showToast(R.string.ax_alarm_no_permission)
            }
            return
        }
        subSystemDisarmActionDialog?.show()
    }

    /**
     * Shows the system management permissions
     */
    private fun showSystemMgrDetailDlg() {
        if (null == systemMgrActionDialog) {
            systemMgrList.clear()
            val systemMgrPermission = UserInfoUtil.getSystemMgrDetailPermission(this, userInfo, userPermissionCap)
            // Each item's data must be a UserPermissionEnum, or the cast below throws.
            systemMgrPermission.filter { it.isChecked }
                .forEach {
                    systemMgrList.add(
                        ActionSheetListDialog.ItemInfo(
                            getString((it.data as UserPermissionEnum).resId)
                        )
                    )
                }
            systemMgrActionDialog = ActionSheetListDialog(
                this, systemMgrList,
                object : ActionSheetListDialog.OnSheetItemClickListener<ActionSheetListDialog.ItemInfo> {
                    override fun onItemClick(position: Int, itemInfo: ActionSheetListDialog.ItemInfo) {
                    }
                }
            )
        }
        // Unlike the subsystem sheets, there is no cloud-installer exemption here, so the toast
        // always shows when the list is empty.
        if (systemMgrList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
            return
        }
        systemMgrActionDialog?.show()
    }

    private fun showSubSystemDialogResult(selected: List<PopViewModel<String>>) {
        val cmd = getSecurityPermissionReq()
        cmd.securityCP?.apply {
            // A fresh item replaces any existing one, so an earlier subsystem list is not carried
            // into this request.
            this.subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
        }
        cmd.securityCP?.subSystemItem?.apply {
            CommonUtils2.resetSubSystemList(this)
        }
        // Each item's data is the subsystem id as a string (set in showSubSystemDialog), so it
        // converts back to Int here.
        cmd.securityCP?.subSystemItem?.subSystemList?.addAll(selected.map { it.data.toInt() })
        // True only when at least one subsystem is selected. It stays null when securityCP is
        // null.
        cmd.securityCP?.subSystemMgr = cmd.securityCP?.subSystemItem?.subSystemList?.isNotEmpty()
        // The mode starts as the user's current mode. Below it is forced to "assigned" whenever
        // the selection is empty or covers fewer than all of the device's subsystems.
        cmd.securityCP?.subSystemItem?.subSystemMode = this.userInfo?.subSystemArmDisarmMode
        if (cmd.securityCP?.subSystemItem?.subSystemList.isNullOrEmpty()) {
            cmd.securityCP?.subSystemItem?.subSystemMode = "assigned"
        } else {
            // Inside this apply, `this` is the selected count. Example: the device has 4
            // subsystems and 3 are selected, so the mode becomes "assigned". If all 4 are
            // selected, the user's previous mode is kept.
            cmd.securityCP?.subSystemItem?.subSystemList?.size?.apply {
                val subSystAllSize = LegacySubsystemMapper.toSubsysInfoList(
                    getKmpDependencies().alarmStore.getDevice(getKmpDeviceId())?.subsystems.orEmpty()
                ).size
                if (this < subSystAllSize) {
                    cmd.securityCP?.subSystemItem?.subSystemMode = "assigned"
                }
            }
        }
        // A null permissionCapType is sent as false.
        presenter.setUserPermission(cmd, permissionCapType == true)
    }
}
