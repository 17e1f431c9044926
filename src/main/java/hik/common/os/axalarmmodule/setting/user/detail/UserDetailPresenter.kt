/*
 * Drives the detail screen of one alarm-panel user. It talks to the device through OtapHelper to
 * delete the user, load capabilities and shadow properties, and change the user's config,
 * permissions and push phone. It also fetches permission plans through UserPermissionPlanManager.
 * Most write actions follow the same sequence: show the waiting dialog, subscribe through
 * subscribeAsync with an AXEcoSubscriber bound to the device serial, and on success copy the
 * accepted values into the shared userInfo before the view redraws. getData gathers two merged
 * streams into nullable fields and hands them to the view in one call when both have completed.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.setting.user.UserPermissionPlanManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * userInfo is changed in place after successful writes, so every holder of this same UserInfo
 * instance sees the new values.
 */
class UserDetailPresenter(
        val view: UserDetailContract.View,
        val userInfo: UserInfo,
        private val deviceId: DeviceId
) : BasePresenter(view), UserDetailContract.Presenter {

    /**
     * Records whether the latest searchUserPermissionPlan call opened the waiting dialog, so
     * successCallback only dismisses a dialog that call opened.
     */
    private var showLoading = false

    /**
     * Resolved from the registry by device serial on first access. Within this class that happens
     * only in getData, when the version is read for the capability lookup.
     */
    private val dataManager: AXEcoDataManager  by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Deletes by numeric id. The waiting dialog is dismissed only in onError here. On success the
     * only view call is deleteSuccess.
     */
    override fun deleteUserById(userId:Int, userName: String) {
        val userIdDTO = UserIdDTO()
        userIdDTO.id = userId
        view.showWaitingDialog()
        val deleteUserApi = OtapHelper.deleteUser(deviceId.deviceSerial, userIdDTO)
        subscribeAsync(deleteUserApi, object : AXEcoSubscriber<Unit>(view,deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                view.deleteSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * Deletes through the batch API keyed by name: deleteMode "userName" with a one-element name
     * list. The dialog is closed in the finally_ hook rather than only on error.
     */
    override fun delete(userName: String) {
        val userDeleteReq = UserDeleteReq()
        userDeleteReq.deleteMode = "userName"
        userDeleteReq.userNameList = mutableListOf()
        userDeleteReq.userNameList?.add(UserDeleteReq.UserNameListDTO(userName))
        view.showWaitingDialog()
        val deleteUserApi = OtapHelper.batchDeleteUserInfo(deviceId.deviceSerial, userDeleteReq)
        subscribeAsync(deleteUserApi, object : AXEcoSubscriber<Unit>(view,deviceSerial = deviceId.deviceSerial) {
            override fun finally_() {
                view.dismissWaitingDialog()
            }
            override fun onNext(t: Unit) {
                view.deleteSuccess()
            }
        })
    }

    /**
     * Filled by getData's onNext as items arrive, and passed to the view as-is, nulls included,
     * when a capability or property was never reported. They are not cleared when getData starts,
     * so a repeat call keeps earlier values for any item missing from the new load.
     */
    private var userInfoCfgCap: UserInfoCfgListCap? = null
    private  var userPushParamsCap: UserPushParamsCap? = null
    private  var userCtrlParamsCap: UserCtrlParamsCap? = null
    private var hostStatusResp: HostStatusResp? = null
    private var eventMessageSupportResp: EventMessageSupportResp? = null

    override fun getData() {
        val capList = mutableListOf<OTAPInfo>()
        // Each entry pairs a domain and function name with the class its capability payload is
        // expected to have, which is what onNext later dispatches on.
        capList.add(OTAPInfo("UserMgr", "UserInfoCfgList", UserInfoCfgListCap::class.java))
        capList.add(OTAPInfo("EventMessageMgr", "UserPushParams", UserPushParamsCap::class.java))
        capList.add(OTAPInfo("EventMessageMgr", "UserCtrlParams", UserCtrlParamsCap::class.java))
        // The non-null assertion on currentContext requires the view to have a context when
        // getData is called. Otherwise it throws before any request is made. The database read is
        // moved to the io scheduler.
        val otapApiCap = AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(capList, view.currentContext!!, deviceId.deviceSerial, deviceId.kmpDeviceId,dataManager.version)
                            .subscribeOn(Schedulers.io())

        val shadowReq = MultiPropShadowReq()
        val shadow = MiscUtils.resetDevicePropList(shadowReq)

        //获取影子相关字段：HostStatus、EventMessageSupportInfo
        shadow?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId.deviceSerial, "AlarmSystemMgr", propId = "HostStatus"))
        shadowReq.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId.deviceSerial, "EventMessageMgr", propId = "EventMessageSupportInfo"))

        // merge forwards emissions from both sources in arrival order, so onNext runs once per
        // emission from either. It completes only after both complete, and an error from either
        // ends the whole stream.
        val shadowApi = Observable.merge<Any>(otapApiCap,
                OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, mutableListOf(deviceId.deviceSerial), shadowReq))

        subscribeAsync(shadowApi, object : AXEcoSubscriber<Any>(view,deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Any) {
                // Only List emissions are handled. Each element is routed first by its wrapper
                // type, then by the class of its data. For example, a PropActionCap whose data is
                // a UserPushParamsCap sets userPushParamsCap. Elements of any other type are
                // ignored.
                if (t is List<*>) {
                    t.forEach { item ->
                        when (item) {
                            is OtapCapResp.PropActionCap -> {
                                when {
                                    item.data is UserInfoCfgListCap -> userInfoCfgCap = item.data as UserInfoCfgListCap
                                    item.data is UserPushParamsCap -> userPushParamsCap = item.data as UserPushParamsCap
                                    item.data is UserCtrlParamsCap -> userCtrlParamsCap = item.data as UserCtrlParamsCap
                                }
                            }
                            is MultiPropShadowResp.PropShadowItem -> {
                                when {
                                    item.data is HostStatusResp -> hostStatusResp = item.data as HostStatusResp
                                    item.data is EventMessageSupportResp -> eventMessageSupportResp = item.data as EventMessageSupportResp
                                }
                            }
                        }
                    }
                }
            }

            // Reached only after both merged sources have completed. If either fails,
            // getUserCapSuccess is not called.
            override fun onComplete() {
                view.getUserCapSuccess(userInfoCfgCap, userPushParamsCap, userCtrlParamsCap, hostStatusResp, eventMessageSupportResp)
            }

            override fun finally_() {
                view.onGetDataFinished()
            }
        })
    }

    /**
     * Dismisses the dialog only when the search that set showLoading asked for it. The view gets a
     * mutable copy of the plan list.
     */
    val successCallback: (List<UserPermissionPlanResp>) -> Unit = {
                if (showLoading) view.dismissWaitingDialog()
                view.getSearchUserPermissionPlan(it.toMutableList())
            }

    /**
     * On failure the view receives an empty list. This callback does not touch the waiting dialog.
     */
    val errorCallback: (LoadResultEnum) -> Unit = {
        view.getSearchUserPermissionPlan(mutableListOf())
    }

    /**
     * A null or false showLoading both mean no dialog. The flag is stored before the request so
     * successCallback can read it. Overlapping calls share the field, so the latest call decides.
     */
    override fun searchUserPermissionPlan(maxResult: Int?,showLoading: Boolean?) {
        if (showLoading == true) {
            view.showWaitingDialog()
        }
        this.showLoading = (showLoading == true)
        UserPermissionPlanManager.refreshUserPermissionPlan(
                view,
                maxResult,
                1,
                successCallback,
                errorCallback,
                deviceId.deviceSerial
        )
    }

    /**
     * @param userActivationStatus 用户激活状态
     */
    override fun setUserParamConfig(userParam: UserConfigDTO, userActivationStatus: String?) {
        view.showWaitingDialog()
        val modifyUserInfoApi = OtapHelper.modifyUserInfo(deviceId.deviceSerial,userParam)
        subscribeAsync(modifyUserInfoApi, object : AXEcoSubscriber<Unit>(view,deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                view.modifySuccess()
                // Set on the DTO only after the device accepts the change, so that
                // updateUserConfig copies it into userInfo together with the other accepted
                // values.
                userParam.userActivationStatus = userActivationStatus
                updateUserConfig(userParam)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
                // Runs on both outcomes, so the screen redraws from userInfo whether or not the
                // change was applied.
                view.showUserInfo()
           }
        })
    }

    //设置用户权限
    override fun setUserPermission(permission: UserPermissionDTO, permissionType: Boolean) {
        val api = if (permissionType) {
            //设置本地用户权限
            OtapHelper.modifyLocalPermission(deviceId.deviceSerial,permission)
        } else {
            //设置远程用户权限
            OtapHelper.modifyRemotePermission(deviceId.deviceSerial, permission)
        }
        view.showWaitingDialog()
        subscribeAsync(api, object : AXEcoSubscriber<Unit>(view,deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                view.modifySuccess()
                // userInfo is updated only after the device has accepted the permission change.
                updateUserPermission(permission)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
                view.showUserInfo()
            }
        })
    }

    /**
     * Sends the user's push settings with the phone list replaced by the single given number.
     * messagePush is always sent, as an empty list when userInfo has none. phonePush is copied
     * only when present and otherwise stays null. userInfo.pushPhone changes only after success.
     */
    override fun setUserPushPhone(phone: String) {
        val userPushParamDTO = UserPushParamDTO()
        userPushParamDTO.ID = userInfo.userId
        userPushParamDTO.phoneNumList = mutableListOf()
        userPushParamDTO.phoneNumList?.add(phone)
        userPushParamDTO.messagePush = mutableListOf()
        if (userInfo.messagePush != null) {
            userPushParamDTO.messagePush?.addAll(userInfo.messagePush!!)
        }
        if (userInfo.phonePush != null) {
            userPushParamDTO.phonePush = mutableListOf()
            userPushParamDTO.phonePush?.addAll(userInfo.phonePush!!)
        }
        view.showWaitingDialog()
        val modify = OtapHelper.modifyUserPushParam(deviceId.deviceSerial, userPushParamDTO)
        subscribeAsync(modify, object : AXEcoSubscriber<Unit>(view,deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                userInfo.pushPhone = phone
                view.showUserInfo()
                view.modifySuccess()
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * A null field in the DTO leaves the matching userInfo value unchanged. The order of steps
     * matters: a master switch set to false clears its sub-flags first, then any sub-values in the
     * same DTO are applied. For example, userMgr=false with userMgrItem.localUserMgr=true ends
     * with localUserMgr true, while remoteUserMgr and keypadCodeMgr end false.
     */
    private fun updateUserPermission(userPermission: UserPermissionDTO) {
        userPermission.userMgr?.let {
            userInfo.userMgr = it
            //如果关闭了用户管理权限，其余需要为关闭
            if (!it) {
                userInfo.localUserMgr = false
                userInfo.remoteUserMgr = false
                userInfo.keypadCodeMgr = false
            }
        }

        userPermission.userMgrItem?.let {
            it.localUserMgr?.let {
                userInfo.localUserMgr = it
            }
            it.remoteUserMgr?.let {
                userInfo.remoteUserMgr = it
            }
            it.keypadCodeMgr?.let {
                userInfo.keypadCodeMgr = it
            }
        }

        // When securityCP is null, every field inside it is skipped. The same clear-then-apply
        // order used for userMgr holds here for alarmParamMgr and alarmParamItem.
        userPermission.securityCP?.let {
            securityCP ->
            securityCP.alarmParamMgr?.let {
                userInfo.systemManagement = it
                //如果关闭了系统配置权限，其余需要为关闭
                if (!it) {
                    userInfo.notificationSettingMgr = false  //推送设置
                    userInfo.panelSettingMgr = false      //设备面板设置
                    userInfo.childDevSettingMgr = false     //子设备设备
                    userInfo.talviToMgr = false    //子系统设备
                    userInfo.privacySettingMgr = false      //隐私设置
                    userInfo.advancedSettingMgr = false     //高级设置
                }
            }

            securityCP.alarmParamItem?.let {
                it.notificationSettingMgr?.let {
                    userInfo.notificationSettingMgr = it
                }
                it.panelSettingMgr?.let {
                    userInfo.panelSettingMgr = it
                }
                it.childDevSettingMgr?.let {
                    userInfo.childDevSettingMgr = it
                }
                it.talviToMgr?.let {
                    userInfo.talviToMgr = it
                }
                it.privacySettingMgr?.let {
                    userInfo.privacySettingMgr = it
                }
                it.advancedSettingMgr?.let {
                    userInfo.advancedSettingMgr = it
                }
            }

            securityCP.viewDevice?.let {
                userInfo.viewDevices = it
            }

            //子系统布撤防
            securityCP.subSystemItem?.let {
                // The mode and the list are applied independently. A list that is present is
                // handed whole to the replace method, and a null list leaves the stored one
                // unchanged.
                it.subSystemMode?.let {
                    userInfo.subSystemArmDisarmMode = it
                }
                it.subSystemList?.let {
                    userInfo.replaceSubSystemArmDisarmList(it)
                }
            }

            securityCP.subSystemMgr?.let {
                userInfo.subSystemArmDisarmManage = it
            }
            securityCP.subSystemArmMgr?.let {
                userInfo.subSystemArmMgr = it
            }
            securityCP.subSystemArmItem?.let {
                it.subSystemMode?.let {
                    userInfo.subSystemArmMode = it
                }
                it.subSystemList?.let {
                    userInfo.replaceSubSystemArmList(it)
                }
            }
            securityCP.subSystemDisarmMgr?.let {
                userInfo.subSystemDisarmMgr = it
            }

            //子系统撤防
            securityCP.subSystemDisarmItem?.let {
                it.subSystemMode?.let {
                    userInfo.subSystemDisarmMode = it
                }
                it.subSystemList?.let {
                    userInfo.replaceSubSystemDisarmList(it)
                }
            }

            securityCP.relayControlMgr?.let {
                userInfo.relayControlMgr = it
            }
            securityCP.deviceControl?.let {
                userInfo.deviceControl = it
            }
            securityCP.deactivationControl?.let {
                userInfo.deactivationControl = it
            }

            securityCP.installerRestore?.let {
                it.restoreAckAlarmCfg?.let {
                    userInfo.restoreAckAlarmCfg = it
                }
                it.restoreAntiCfg?.let {
                    userInfo.restoreAntiCfg = it
                }
            }
        }
        // Called whatever the DTO contained, even when every section was null.
        view.updataPermission()
    }

    /**
     * Copies accepted config values into userInfo. Only the first scheduled operation's begin and
     * end times are used. The password statuses are only ever set to "valid" here and are never
     * cleared.
     */
    private fun updateUserConfig(userConfig: UserConfigDTO) {
        userConfig.temporaryUserParam?.apply {
            scheduledOperationList?.firstOrNull()?.let {
                it.beginTime?.let {
                    userInfo.startTime = it
                }
                it.endTime?.let {
                    userInfo.endTime = it
                }
            }
        }
        // A keypad password marks the keypad status valid. The duress status becomes valid either
        // through "auto" mode here or through an explicit duress password below. For example, a
        // password with mode "manual" and no duress password changes only keypadPwdStatus.
        if (userConfig.keypadInfo?.keypadPassword != null) {
            userInfo.keypadPwdStatus = "valid"
            if (userConfig.keypadInfo?.duressPasswordMode == "auto") {
                userInfo.duressPwdStatus = "valid"
            }
        }
        if (userConfig.keypadInfo?.duressPassword != null) {
            userInfo.duressPwdStatus = "valid"
        }
        // A null planID leaves the stored plan unchanged.
        userConfig.planID?.toInt()?.let {
            userInfo.planID = it
        }
        userConfig.userActivationStatus?.let {
            userInfo.userActivationStatus = it
        }
    }
}
