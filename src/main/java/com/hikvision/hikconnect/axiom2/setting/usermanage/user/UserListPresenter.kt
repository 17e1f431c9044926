/*
 * Loads a device's user list and turns each server user record into a display row with localized
 * permission labels. loadUserList takes one of two paths. When the config cache reports a
 * permission level, it starts a cloud user search whose results go to a DispatchFunction2 built
 * with this presenter. Otherwise it merges the cloud-user and permission-list requests and hands
 * both streams to UserListLoadObserver. The shared `list` backs the position-based accessors, and
 * convertToUserInfo maps one CloudUserManage into a DisplayUserInfo, with the labels built by
 * buildPermissionItems.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import ezpm.axiom2user.DisplayUserInfo
import ezpm.axiom2user.PermissionInfo
import ezpm.axiom2user.RemoteCtrlCardInfo
import app.axiom2.setting.options.SortComparator
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.Observable
import ezpm.usermanage.CloudUserSearch
import ezpm.usermanage.DispatchFunction2
import ezpm.usermanage.ModelContract
import ezpm.usermanage.UserListLoadObserver
import ezpm.service.ServiceLocator

class UserListPresenter(val view: ModelContract, val context: Context) : BasePresenter(view), UserListContract.Presenter {
    /**
     * Both start null, and no code in this class assigns them.
     */
    var cloudUserList: CloudUserManageListResp? = null
    var permissionList: UserPermissionListResp? = null
    /**
     * Read once at construction, so the presenter keeps this key even if the cache's current
     * device changes later.
     */
    val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val connectionType: String = "LAN"

    /**
     * Rows read by position in getUsername, verifyUserBeforeVisitOtherAdminDetail and
     * getUserLevel; a position outside the list throws IndexOutOfBoundsException.
     */
    val list: ArrayList<DisplayUserInfo> = arrayListOf<DisplayUserInfo>()
    /**
     * The capability is looked up by class name; a missing entry gives null, and an entry of
     * another type throws ClassCastException at construction.
     */
    val alarmHostCap: AlarmHostCap? = DeviceCapStore.capsByClassName[
        AlarmHostCap::class.java.name
    ] as AlarmHostCap?
    var systemManageCap: SystemManageCapResp?


    init {
        // Assigned in init because the property is declared without an initializer; the same
        // null-or-cast rule as alarmHostCap applies.
        systemManageCap =
            DeviceCapStore.capsByClassName[SystemManageCapResp::class.java.name] as SystemManageCapResp?
    }

    /**
     * Only an explicit true shows the dialog; both null and false skip it.
     */
    override fun loadUserList(showLoading: Boolean?) {
        // This requires the view to be a BaseActivity whenever showLoading is true, otherwise the
        // cast throws ClassCastException.
        if (showLoading == true)
            (view as BaseActivity).showWaitingDialog()
        if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
            CloudUserSearch.searchId
            val onLoaded = DispatchFunction2(this, 0)
            // The lambda forwards the users and page to onLoaded; the return keeps the HTTP
            // requests below from also running on this path.
            CloudUserSearch.startSearch(view, { users, page -> onLoaded(users, page) }, null, null)
            return
        }
        // merge emits items from both requests as they arrive, in no fixed order, completes only
        // after both complete, and ends on the first error, so the observer must tell the two
        // response types apart.
        val apiMergeSingle = Observable.merge(
            Axiom2HttpUtil.getCloudUserManageList(deviceId),
            Axiom2HttpUtil.getUserPermissionList(deviceId)
        )
        subscribeAsync(apiMergeSingle, UserListLoadObserver(this, view))
    }

    /** The username of the listed user at [position]; UserListActivity opens that user's detail page with it. */
    fun getUsername(position: Int): String = list[position].username

    /**
     * Whether the row at [position] may be opened: UserListActivity asks this before opening a
     * user's detail page, to authenticate the administrator before another administrator's
     * details are shown. The signed-in user's own row and every non-administrator row open at once.
     */
    fun verifyUserBeforeVisitOtherAdminDetail(position: Int): Boolean {
        // The row is fetched first, so an invalid position throws before the signed-in user is
        // looked up.
        val user = list[position]
        val loginUserName = ServiceLocator.getService(Axiom2Service::class.java).getHCUserInfo()?.username
        // If the user service has no signed-in user, loginUserName is null and no administrator
        // row matches it, so every administrator row returns false.
        if (user.type != UserLevelEnum.Administrator || user.username == loginUserName) {
            return true
        }
        // How the administrator is authenticated (the device request or the prompt) is in no file: the check fails and the row stays closed.
        return false
    }

    /**
     * The level of the listed user at [position], for the detail page it opens. The one caller
     * passes true; what false would change is shown by no file.
     */
    fun getUserLevel(position: Int, fromList: Boolean): UserLevelEnum = list[position].type

    /**
     * Throws NullPointerException when id, userName or the mapped level is null, and also for any
     * card or remote-control entry whose inner object is null. A null cardList or remoteCtrlList
     * stays null rather than becoming empty.
     */
    fun convertToUserInfo(userInfo: CloudUserManage): DisplayUserInfo {
        val userType = UserLevelEnum.getUserLevel(userInfo.userLevel)
        
        // 转换卡片和遥控器信息
        val cardList = userInfo.cardList?.map { RemoteCtrlCardInfo(it.card?.id!!, it.card?.name) }?.toMutableList()
        val remoteCtrlList = userInfo.remoteCtrlList?.map { RemoteCtrlCardInfo(it.remoteCtrl?.id!!, it.remoteCtrl?.name) }?.toMutableList()

        return DisplayUserInfo(
            id = userInfo.id!!,
            username = userInfo.userName!!,
            phone = userInfo.phoneNum,
            email = userInfo.emailAddress,
            type = userType!!,
            permissions = if (userInfo.userOperateType == 2) {
                buildPermissionItems(userInfo.localPermission)
            } else {
                buildPermissionItems(userInfo.remotePermission)
            },
            cardList = cardList,
            remoteCtrlList = remoteCtrlList,
            userOperateType = userInfo.userOperateType ?: 3,
            keypadPwdInvalid = userInfo.invalidkeypadPassword ?: false,
            singleKeypad = userInfo.singleKeypadEnable ?: false,
            nickName = userInfo.userNickName,
            userNo = userInfo.userNo,
            enabled = userInfo.enabled,
            temporaryLocalEnable = userInfo.temporaryLocalOperator?.enabled ?: false,
            validPeriodStatus = userInfo.temporaryLocalOperator?.validPeriodStatus,
            remainingValidTime = userInfo.temporaryLocalOperator?.remainingValidTime,
            temporaryLocalBeginTime = userInfo.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.beginTime,
            temporaryLocalEndTime = userInfo.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.endTime
        )
    }

    /**
     * Every check uses a safe call compared with true, so a null argument or all-false flags
     * return an empty list. Each granted permission adds its label, resolved from the enum's
     * resId, paired with its configSort.
     */
    fun buildPermissionItems(userPermission: UserPermissionResp.RemotePermission?): java.util.ArrayList<PermissionInfo> {
        val permissionList = ArrayList<PermissionInfo>()

        // Granted only when the list contains the exact string "localOperator"; a null list counts
        // as not granted.
        if (userPermission?.userOfModifyUserPermissionList?.contains("localOperator") == true) {
            context.getString(UserPermissionEnum.ADD_LOCAL_USER.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.ADD_LOCAL_USER.configSort))
            }
        }
        if (userPermission?.logOrStateCheck == true) {
            context.getString(UserPermissionEnum.LOG_STATE_CHECK.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.LOG_STATE_CHECK.configSort))
            }
        }
        if (userPermission?.subSystemManagement == true) {
            context.getString(UserPermissionEnum.SUBSYS_MANAGEMENT.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.SUBSYS_MANAGEMENT.configSort))
            }
        }
        if (userPermission?.subSysOrZoneArm == true) {
            context.getString(UserPermissionEnum.ARM.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.ARM.configSort))
            }
        }
        if (userPermission?.subSysOrZoneDisarm == true) {
            context.getString(UserPermissionEnum.DISARM.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.DISARM.configSort))
            }
        }
        // Either flag adds one ZONE_BY_PASS entry; with both set there is still only one.
        if (userPermission?.zonePass == true || userPermission?.zoneBypass == true) {
            context.getString(UserPermissionEnum.ZONE_BY_PASS.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.ZONE_BY_PASS.configSort))
            }
        }
        if (userPermission?.parameterConfig == true) {
            context.getString(UserPermissionEnum.PARAM_CONFIG.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.PARAM_CONFIG.configSort))
            }
        }
        if (userPermission?.operateOutput == true) {
            context.getString(UserPermissionEnum.operateOutputs.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.operateOutputs.configSort))
            }
        }
        if (userPermission?.alarmOutOrUpload == true) {
            context.getString(UserPermissionEnum.ALARM_OUTPUT_UPLOAD.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.ALARM_OUTPUT_UPLOAD.configSort))
            }
        }
        if (userPermission?.restoreTamper == true) {
            context.getString(UserPermissionEnum.RESTORE_TAMPER.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.RESTORE_TAMPER.configSort))
            }
        }
        if (userPermission?.restoreConfirmedAlarm == true) {
            context.getString(UserPermissionEnum.RESTORE_CONFIRM_ALARM.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.RESTORE_CONFIRM_ALARM.configSort))
            }
        }
        // any video, status upload or event upload permission counts as the notification permission
        if (userPermission?.ipcVideoAndPicture == true || userPermission?.pircamVideoAndPicture == true
            || userPermission?.statusUploadPermission?.let {
                it.externalDeviceStatus == true || it.panelCommunicateStatus == true
                        || it.panelPowerStatus == true || it.zoneStatus == true
            } == true
            || userPermission?.eventUploadPermission?.let {
                // For example, an event upload block with only fireAlarm true still adds
                // NOTIFICATION, and setting many flags adds it just once.
                it.panicAlarm == true || it.medicalAlarm == true || it.fireAlarm == true
                        || it.smartAlarm == true || it.panelTamper == true
                        || it.externalDeviceTamper == true || it.zoneAlarm == true
                        || it.panelOperation == true
            } == true
        ) {
            context.getString(UserPermissionEnum.NOTIFICATION.resId).apply {
                permissionList.add(PermissionInfo(this, UserPermissionEnum.NOTIFICATION.configSort))
            }
        }
        // Lists of zero or one entry keep their insertion order; longer lists are reordered by
        // SortComparator(13).
        if (permissionList.size > 1) {
            permissionList.sortWith(SortComparator(13))
        }

        // Each call builds a new list, so callers can change it without affecting other rows.
        return permissionList
    }

}
