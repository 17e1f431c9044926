/*
 * Presenter for an alarm device's add-user screen. It builds a UserConfigDTO from the form and
 * sends it through OtapHelper.addUser, and it reads three shadow properties that feed the
 * phone-push options. It also starts a subsystem refresh through the KMP use case and loads
 * permission plans through UserPermissionPlanManager. Most requests first show the view's waiting
 * dialog and report back through view callbacks. The last user input is kept in fields, and
 * planList survives between plan searches, so an error still returns the most recently loaded
 * plans.
 */
package hik.common.os.axalarmmodule.setting.user.add

import app.device.CommonUtils2
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.UserPermissionPlanManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.model.UserMessageConfig
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch

/**
 * deviceId.deviceSerial addresses every OTAP and plan request, while deviceKmpId is used only for
 * the KMP subsystem use case.
 */
class AddUserPresenter(val view: AddUserContract.View, private val deviceId: DeviceId, private val deviceKmpId: String) : BasePresenter(view), AddUserContract.Presenter {
    private var userInfo: UserInfo? = null
    private var userMessageConfig: UserMessageConfig? = null
    private var hasAddedUser = false
    private var userId: Int? = null

    /**
     * Lazy, so the provider is resolved only when getSubSystem first touches it.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * The waiting dialog is dismissed here only on error; on success the view is just told
     * addUserSuccess, so closing the dialog is left to that callback.
     */
    override fun addUser(userInfo: UserInfo, userMessageConfig: UserMessageConfig?) {
        view.showWaitingDialog()
        this.userInfo = userInfo
        this.userMessageConfig = userMessageConfig

        // id and idCreator are fixed at 1 for every new user, and the user type and scope are
        // likewise fixed strings; only the fields below vary with the form.
        val userConfig = UserConfigDTO().apply {
            id = 1
            idCreator = 1
            userName = userInfo.username
            userType = "operator"
            userScope = "local"
            userDuration = userInfo.userDuration
            planID = userInfo.planID

            // The keypad block is attached when at least one PIN is given; if only operatePwd is
            // set, duressMode is still copied with a null duress password.
            if (userInfo.operatePwd != null || userInfo.duressPwd != null) {
                keypadInfo = UserConfigDTO.KeypadInfoDTO().also {
                    it.keypadPassword = userInfo.operatePwd
                    it.duressPassword = userInfo.duressPwd
                    it.duressPasswordMode = userInfo.duressMode
                }
            }


            // A temporary user gets exactly one scheduled window built from startTime and endTime;
            // any other duration leaves temporaryUserParam unset.
            if (userInfo.userDuration == "temporary") {
                temporaryUserParam = UserConfigDTO.TemporaryUserParamDTO().apply {
                    scheduledOperationList = mutableListOf()
                }
                val scheduledOperationListDTO = UserConfigDTO.TemporaryUserParamDTO.ScheduledOperationListDTO().apply {
                    // 生效日期
                    beginTime = userInfo.startTime
                    // 过期期限
                    endTime = userInfo.endTime
                }
                temporaryUserParam?.scheduledOperationList?.add(scheduledOperationListDTO)
            }

            // A non-null password selects remotePermission, otherwise only localPermission is
            // sent. Both branches build the same securityCP, but only the remote one also sets
            // userMgr and userMgrItem.
            if (userInfo.password != null) {
                password = userInfo.password

                remotePermission = UserPermissionDTO().apply {
                    id = this@AddUserPresenter.userId

                    securityCP = UserPermissionDTO.SecurityCPDTO().apply {
                        // Each subsystem list follows one pattern: a null list leaves the item and
                        // its flag unset, while a non-null list resets the item's list through
                        // CommonUtils2 and then appends the selection. For example, an empty list
                        // sends an item with no entries and the flag false, while [1, 2] sends
                        // both entries and the flag true.
                        userInfo.subSystemArmDisarmList?.let { subSystemList ->
                            subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                                subSystemMode = "assigned"
                            }
                            subSystemMgr = subSystemList.isNotEmpty()
                        }
                        userInfo.subSystemArmList?.let { subSystemList ->
                            subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                                subSystemMode = "assigned"
                            }
                            subSystemArmMgr = subSystemList.isNotEmpty()
                        }
                        userInfo.subSystemDisarmList?.let { subSystemList ->
                            subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                            }
                            subSystemDisarmMgr = subSystemList.isNotEmpty()
                            // The mode is set after the item is built rather than inside apply,
                            // but the result matches the other two items.
                            subSystemDisarmItem?.subSystemMode = "assigned"
                        }
                        // These nullable fields overwrite the DTO only when the form supplied a
                        // value.
                        userInfo.deviceControl?.let { deviceControl = it }

                        userInfo.relayControlMgr?.let { relayControlMgr = it }
                        userInfo.deactivationControl?.let { deactivationControl = it }
                    }
                    userInfo.userMgr?.let { userMgr = it }
                    userMgrItem = UserPermissionDTO.UserMgrItemDTO().apply {
                        userInfo.localUserMgr?.let { localUserMgr = it }
                        userInfo.keypadCodeMgr?.let { keypadCodeMgr = it }
                    }
                }
            } else {
                localPermission = UserPermissionDTO().apply {
                    id = this@AddUserPresenter.userId

                    securityCP = UserPermissionDTO.SecurityCPDTO().apply {
                        userInfo.subSystemArmDisarmList?.let { subSystemList ->
                            subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                                subSystemMode = "assigned"
                            }
                            subSystemMgr = subSystemList.isNotEmpty()
                        }
                        userInfo.subSystemArmList?.let { subSystemList ->
                            subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                                subSystemMode = "assigned"
                            }
                            subSystemArmMgr = subSystemList.isNotEmpty()
                        }
                        userInfo.subSystemDisarmList?.let { subSystemList ->
                            subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().apply {
                                CommonUtils2.resetSubSystemList(this)
                                this.subSystemList?.addAll(subSystemList)
                            }
                            subSystemDisarmMgr = subSystemList.isNotEmpty()
                            subSystemDisarmItem?.subSystemMode = "assigned"
                        }
                        userInfo.deviceControl?.let { deviceControl = it }
                        userInfo.relayControlMgr?.let { relayControlMgr = it }
                        userInfo.deactivationControl?.let { deactivationControl = it }
                    }
                }
            }

            // 电话推送
            userInfo.pushPhone?.let {
                // Replaces the whole phone list with the single pushPhone number. This mutates the
                // caller's userMessageConfig object and does nothing when that config or its push
                // part is null.
                userMessageConfig?.push?.phoneNumList = mutableListOf(it)
            }

            // Must follow the phone assignment above, because it hands over the same push object,
            // now carrying the number.
            eventPushParams = userMessageConfig?.push
            userCtrlParams = userMessageConfig?.ctrl
        }

        subscribeAsync(OtapHelper.addUser(deviceId.deviceSerial, userConfig), object : AXEcoSubscriber<UserIdDTO>(view, deviceSerial = deviceId.deviceSerial) {

            override fun onError(e: Throwable) {
                // super.onError runs the subscriber's shared error handling before the dialog is
                // closed.
                super.onError(e)
                this@AddUserPresenter.view.dismissWaitingDialog()
            }

            override fun onNext(t: UserIdDTO) {
                // The returned UserIdDTO is not read; only the success is signalled.
                this@AddUserPresenter.view.addUserSuccess()
            }
        })
    }

    /**
     * One shadow query for this device fetches host status, event-message support info and the
     * default user configs together.
     */
    override fun getPhonePushStatus() {
        view.showWaitingDialog()
        subscribeAsync(OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, mutableListOf(deviceId.deviceSerial), MultiPropShadowReq().apply {
            // Each entry is added through a safe call, so if multiDevicePropReqList is null no
            // properties are requested.
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceId.deviceSerial,
                    domainId = "AlarmSystemMgr",
                    propId = "HostStatus"
                )
            )

            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceId.deviceSerial,
                    domainId = "EventMessageMgr",
                    propId = "EventMessageSupportInfo"
                )
            )

            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceId.deviceSerial,
                    domainId = "UserMgr",
                    propId = "UserInfoDefaultCfgList"
                )
            )
        }), object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = deviceId.deviceSerial) {

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                var hostStatusResp: HostStatusResp? = null
                var eventMessageSupportResp: EventMessageSupportResp? = null
                val userConfigDTOList = mutableListOf<UserConfigDTO>()
                // Items are sorted by the runtime type of their data. For HostStatusResp and
                // EventMessageSupportResp the last match wins, and list entries are kept only if
                // they are UserConfigDTO. For example, a reply holding only host status reaches
                // the view as (status, null, empty list).
                t.forEach {
                    val data = it.data
                    when (data) {
                        is HostStatusResp -> hostStatusResp = data
                        is EventMessageSupportResp -> eventMessageSupportResp = data
                        is List<*> -> data.forEach { any ->
                            if (any is UserConfigDTO) {
                                userConfigDTOList.add(any)
                            }
                        }
                    }
                }
                this@AddUserPresenter.view.onGetPhonePushStatus(hostStatusResp, eventMessageSupportResp, userConfigDTOList)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The view receives a separate error callback in addition to the shared handling
                // in super.onError.
                this@AddUserPresenter.view.onGetPhonePushStatusError()
            }

            // Dialog dismissal sits here rather than in onNext or onError, so both outcomes close
            // it.
            override fun finally_() {
                this@AddUserPresenter.view.dismissWaitingDialog()
            }
        })
    }

    /**
     * Fire-and-forget: nothing is returned to the view here, and any exception from the use case
     * is swallowed.
     */
    override fun getSubSystem() {
        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.getSubsystems.invoke(GetAlarmSubsystemsUseCase.Param(deviceKmpId))
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    /////////////////////////////////// 用户权限模板相关  ///////////////////////////////////

    val planList = mutableListOf<UserPermissionPlanResp>()

    /**
     * Replaces planList in place and passes that same list instance to the view.
     */
    val successCallback: (List<UserPermissionPlanResp>) -> Unit = { result ->
        planList.clear()
        planList.addAll(result)
        view.getSearchUserPermissionPlan(planList)
    }

    /**
     * The load result is ignored, and the previously loaded plans are sent again, which is an
     * empty list before the first success.
     */
    val errorCallback: (LoadResultEnum) -> Unit = { _ ->
        view.getSearchUserPermissionPlan(planList)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The dialog is shown here but not dismissed in this class. maxResult is passed through
     * unchanged together with the fixed argument 1 and this presenter's two callbacks.
     */
    override fun searchUserPermissionPlan(maxResult: Int?) {
        view.showWaitingDialog()
        UserPermissionPlanManager.refreshUserPermissionPlan(view, maxResult, 1, successCallback, errorCallback, deviceId.deviceSerial)
    }
}
