package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Activity
import android.content.Intent

import com.lxj.xpopup.core.BasePopupView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.common.widget.MultiSelectDialog
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.AlarmMainKmpDependencyProvider
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.model.MgrPopupItem
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.view.TimePeriodSettingView
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

import java.util.Calendar

/**
 * Edits a user's details and permissions.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener {
    companion object {
        private fun onInstallRestoreSelected(activity: UserDetailActivity, items: List<PopViewModel<UserPermissionEnum>>) {
            var request: UserPermissionDTO = activity.getSecurityPermissionReq();
            // A fresh item replaces any copied restore settings, so a field whose capability is
            // not true stays at the item's default rather than keeping an earlier value.
            request.securityCP?.installerRestore = UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO()

            // An option missing from the popup makes find return null, which is sent as false.
            if (activity.userPermissionCap?.securityCP?.installerRestore?.restoreAckAlarmCfg == true) {
                request.securityCP?.installerRestore?.restoreAckAlarmCfg = items.find { it.data == UserPermissionEnum.ConfirmAlarmRestore }?.isChecked ?: false;
            }
            if (activity.userPermissionCap?.securityCP?.installerRestore?.restoreAntiCfg == true) {
                request.securityCP?.installerRestore?.restoreAntiCfg = items.find { it.data == UserPermissionEnum.TamperRestore }?.isChecked ?: false;
            }

            // A null permissionCapType counts as false here.
            activity.presenter.setUserPermission(request, activity.permissionCapType == true);
        }

        /**
         * startActivityForResult is deprecated on newer activity APIs. This suppresses the
         * warning.
         */
        @Suppress("DEPRECATED_SINCE_KOTLIN", "DEPRECATION")
        fun enter(activity: Activity, userInfo: UserInfo, deviceId: DeviceId? = null) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            // The device extra is left out when null. The receiving side then falls back to a
            // default DeviceId.
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            // The caller sees this request code in onActivityResult.
            activity.startActivityForResult(intent, 1011)
        }

        private fun onOperateUserMgrSelected(activity: UserDetailActivity, selectedOptions: List<MgrPopupItem<UserPermissionEnum>>) {
            val request: UserPermissionDTO = activity.getPermissionReq()
            request.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
            // isChecked is null when the option was not in the list, which happens when the
            // capability is not true, so that field stays null in the request.
            request.userMgrItem?.localUserMgr = selectedOptions.find { it.data == UserPermissionEnum.LocalUserMgr }?.isChecked
            request.userMgrItem?.keypadCodeMgr = selectedOptions.find { it.data == UserPermissionEnum.KeypadCodeMgr }?.isChecked
            // The older userMgr field mirrors localUserMgr. If the local option was not offered,
            // both are null.
            request.userMgr = request.userMgrItem?.localUserMgr
            // The second flag is always false here, unlike the install restore path, which follows
            // permissionCapType.
            activity.presenter.setUserPermission(request, false)
        }
    }

    private lateinit var presenter: UserDetailPresenter
    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding
    var userInfo: UserInfo? = null
    var userPushParamsCap: UserPushParamsCap? = null
    private var remotePermissionCap: UserPermissionDTO? = null
    private var userPermissionCap: UserPermissionDTO? = null
    private var operateUserPermissionCap: UserPermissionCapResp? = null
    private var userInfoCfgListCap: UserInfoCfgListCap? = null
    private var hostStatusResp: HostStatusResp? = null
    private var eventMessageSupportResp: EventMessageSupportResp? = null
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    private var currentUserInfo: UserInfo? = null
    private var currentUserPermissionCap: UserPermissionCapListCap.RemotePermissionCapObj? = null

    private val deviceIdObj: DeviceId by lazy {
        val deviceId = intent?.getParcelableExtra<DeviceId>("INTENT_DEVICE_ID")
        // With no device extra, a default DeviceId is used, so later code never sees a null
        // object.
        deviceId ?: DeviceId()
    }

    private val deviceId: String by lazy {
        // A missing id becomes an empty string rather than null.
        deviceIdObj.deviceId ?: ""
    }

    private val kmpDeviceId by lazy {
        deviceIdObj.deviceIdKmp()
    }

    private val legacyProjector: AlarmLegacyCacheProjectorImpl by lazy {
        AlarmMainKmpDependencyProvider.legacyCacheProjector()
    }

    private val dataManager: AXEcoDataManager by lazy {
        // Throws IllegalArgumentException on first access if the provider returns null, so nothing
        // should touch this before the provider has a manager for this context.
        requireNotNull(AlarmMainKmpDependencyProvider.dataManagerOrNull(applicationContext)) {
            "AXEcoDataManager not initialized in UserDetailActivity."
        }
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependencyProvider.dependencies()
    }

    private val subSystemList: List<PopViewModel<String>> = ArrayList()
    private val subSystemRoList: List<MultiSelectDialog.ItemInfo> = ArrayList()

    /**
     * 胁迫密码最小范围
     */
    var duressMinSize = 4

    /**
     * 胁迫密码最大范围
     */
    var duressMaxSize = 6
    var keypadMinSize = 4
    var keypadMaxSize = 6
    private val subActionList: List<ActionSheetListDialog.ItemInfo> = ArrayList()

    private val hcUserInfo: UserInfo? by lazy {
        // Null when the caller did not supply the user extra.
        intent?.getParcelableExtra<UserInfo>("INTENT_USER_INFO")
    }

    private fun changeInstallRestoreDlg() {
        Popup.showMultipleCheckedPop(
            this@UserDetailActivity,
            getString(R.string.ax_alarm_installer_restore),
            UserInfoUtil.getInstallerRestorePermission(this@UserDetailActivity, userInfo, userPermissionCap),
            getString(R.string.ax_alarm_public_ok),
            width = Util.dip2px(this@UserDetailActivity, 400f),
            cancelable = false,
        ) { items ->
            onInstallRestoreSelected(this@UserDetailActivity, items)
        }
    }

    private fun changeOperateUserMgrDetailDialog() {
        val list = ArrayList<MgrPopupItem<UserPermissionEnum>>()
        // Local user management is offered only when the operating user's remote capability
        // reports it as true.
        if (operateUserPermissionCap?.remotePermission?.userMgrItem?.localUserMgr == true) {
            val permission = UserPermissionEnum.LocalUserMgr
            val item = MgrPopupItem(permission)
            item.id = "user"
            item.isEnabled = true
            item.isChecked = userInfo?.localUserMgr == true
            item.text = getString(permission.resId)
            // The ids "user" and "keypad" link the two items through dependents and dependencies,
            // so they must match the ids set on each item.
            item.dependents = mutableListOf("keypad")
            list.add(item)
        }
        if (operateUserPermissionCap?.remotePermission?.userMgrItem?.keypadCodeMgr == true) {
            val permission = UserPermissionEnum.KeypadCodeMgr
            val item = MgrPopupItem(permission)
            item.id = "keypad"
            // Keypad code management can only be changed when the user already has local user or keypad code management
            item.isEnabled = userInfo?.localUserMgr == true || userInfo?.keypadCodeMgr == true
            item.isChecked = userInfo?.keypadCodeMgr == true
            item.text = getString(permission.resId)
            item.dependencies = mutableListOf("user")
            list.add(item)
        }
        // The fragment is created only on the first call and reused after that, so the items built
        // above on later calls never reach it; it keeps the first list and callback.
        if (operateUserMgrActionDialog == null) {
            operateUserMgrActionDialog = AddUserMgrDetailDialogFragment<UserPermissionEnum>(
                getString(R.string.ax_alarm_user_manager),
                list
            ) { selectedOptions ->
                onOperateUserMgrSelected(this@UserDetailActivity, selectedOptions)
            }
        }
        operateUserMgrActionDialog?.show(supportFragmentManager, "linked_checkbox_dialog")
    }

    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var subListActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var userMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var systemMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var subSystemArmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var subSystemDisarmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var installRestoreActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var operateUserMgrActionDialog: AddUserMgrDetailDialogFragment<UserPermissionEnum>? = null
    private val userMgrList: List<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val systemMgrList: List<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val subSystemArmList: List<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val subSystemDisarmList: List<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val installRestoreList: List<ActionSheetListDialog.ItemInfo> = ArrayList()

    var initialPwdMaxSize = 16
    var initialPwdMinSize = 8
    private var permissionCapType: Boolean? = null
    private var timeSettingView: TimePeriodSettingView? = null
    private var timePlanDialog: BasePopupView? = null
    private var modified = false

    /**
     * 获取时间安排特性列表
     */
    private val planList: List<UserPermissionPlanResp> = ArrayList();

    private var planListMax: Int = 256
    private var timePlanCap: Boolean? = true
    private val successCallback: (List<UserInfo>) -> Unit = { items ->
    }
    private val errorCallback: (LoadResultEnum) -> Unit = { items ->
    }

    private var sysMgrPermissionDisable: Boolean = false
    private var viewDevicesEnable: Boolean = false
}
