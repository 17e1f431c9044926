package hik.common.os.axalarmmodule.home

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable as a

import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//云端用户检查创建处理
class CloudUserCreateHelper(
    private var deleteInstaller: Boolean = false,
    val deviceId: String,
    val hcUserInfo: PlatformUserInfo,
    private val compositeDisposable: a? = null,
    private val isShared: Boolean? = false,
    val callback: ((status: Int, userInfo: UserInfo?) -> Unit)? = null
) : PropListRequestHelper.PropListDataListener {

    /**
     * Resolved on first access, so the data manager is bound to the deviceId fixed at
     * construction.
     */
    private val dataManagerDelegate: Lazy<AXEcoDataManager> =
        lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }

    private val kmpDependenciesDelegate: Lazy<AlarmMainKmpDependencies> =
        lazy { AlarmMainKmpDependencies.getInstance() }

    val userConfigList: MutableList<UserConfigDTO> = mutableListOf()
    var device: PlatformDeviceInfo? = null

    private val alarmModuleInnerService = ARouter.getInstance().navigation(AlarmModuleInnerService::class.java)


    // 删除用户
    private fun deleteUserWhenFirstAddDevice() {
        UserSubmitLog.d("CloudUserCreateHelper", "deleteUserWhenFirstAddDevice")
        // Deletion is by user type, not by name. Administrator and operator are always included;
        // the middle entries depend on the device type.
        val req = UserDeleteReq().apply {
            deleteMode = "userType"
            userTypeList = ArrayList()
            userTypeList?.add(UserDeleteReq.UserTypeListDTO("administrator"))//安防管理员
        }
        val type = device?.alarmDeviceType
        // Only alarmDeviceType 1 deletes "installer". A null device or any other type deletes the
        // two cloud installer roles instead.
        if (device != null && type == 1) {
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installer"));//超级用户
        } else {
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installerAdmin", "cloud"));//安装员管理员
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installEmployee", "cloud"));//安装员
        }
        req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("operator", "cloud"));//操作员、远程用户
        // With HCSaas support no delete request is sent, and the user list is read directly.
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            getUserList(false)
        } else {
            OtapHelper.batchDeleteUserInfo(deviceId, req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }.subscribe(
                    object : AXEcoSubscriber<Unit>(deviceId = deviceId) {
                        // On a failed delete the callback gets status 2 and no user list is
                        // fetched.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            UserSubmitLog.d("CloudUserCreateHelper", "删除用户失败", e)
                            callback?.invoke(2, null)
                        }

                        // The old-user flag is cleared only after a successful delete, so a failed
                        // delete leaves it set.
                        override fun onNext(t: Unit) {
                            UserSubmitLog.d("CloudUserCreateHelper", "删除用户成功")
                            getUserList(false)
                            //清除需要删除旧用户缓存
                            ARouter.getInstance().navigation(AlarmModuleService::class.java)
                                .removeDeleteOldUserFlag(deviceId)
                        }
                    })
        }
    }


    private val dataManager: AXEcoDataManager
        get() = dataManagerDelegate.value

    private val kmpDependencies: AlarmMainKmpDependencies
        get() = kmpDependenciesDelegate.value

    private var propRequestHelper: PropListRequestHelper = PropListRequestHelper()

    /**
     * Counts page requests started by getUserListByPageInternal and is read only for logging here.
     */
    private val requestCount = AtomicInteger(0)

    private fun getUserListByPageNew() {
        UserSubmitLog.d(
            "CloudUserCreateHelper",
            "getUserListByPageNew 设备序列号:" + deviceId + "==requestCount=" + requestCount.get()
        )
        getUserListByPageInternal()
        getUserPermissionCap()
    }

    private fun getUserListByPageInternal() {
        requestCount.incrementAndGet()
        val list: List<PropListItem> = arrayListOf(
            PropListItem("UserMgr", "UserRemotePermissionChangeSync"),
            PropListItem("UserMgr", "UserInfoCfgChangeSync"),
            PropListItem("EventMessageMgr", "UserPushChangeSync"),
        )
        // This object is passed as the listener, so results arrive through the
        // PropListDataListener methods.
        propRequestHelper.startRequest(deviceId, list, this,
            compositeDisposable = compositeDisposable)
    }

    private fun getUserListInternal() {
        val req = MultiPropShadowReq()
        req.multiDevicePropReqList = ArrayList()
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserRemotePermissionList"
            )
        )
         req.multiDevicePropReqList?.add(
             MultiPropShadowReq.MultiDevicePropReqListDTO(
                 deviceId,
                 "UserMgr",
                 propId = "UserInfoCfgList"
             )
         )

        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "EventMessageMgr",
                propId = "UserPushParams"
            )
        )

        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )
        // One shadow call fetches all four props: remote permissions, user configs, push params
        // and the device description.
        OtapHelper.getMultiPropFromShadow(deviceId, arrayListOf(deviceId), req)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }
            .subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceId = deviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    UserSubmitLog.d("CloudUserCreateHelper", "getUserListInternal", e)
                    callback?.invoke(2, null)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // The lists are cleared before refilling, so a repeated call does not pile up
                    // duplicates.
                    remotePermissionList.clear()
                    userConfigList.clear()
                    userPushList.clear()
                    t.forEach { item ->
                        if (item.data is List<*>) {
                            (item.data as List<*>).forEach {
                                // An element is kept only when both the propId and its runtime
                                // type match. Anything else is skipped silently.
                                when {
                                    item.propId == "UserRemotePermissionList" && it is UserPermissionDTO -> {
                                        remotePermissionList.add(it)
                                    }

                                    item.propId == "UserInfoCfgList" && it is UserConfigDTO -> {
                                        userConfigList.add(it)
                                    }

                                    item.propId == "UserPushParams" && it is UserPushParamDTO -> {
                                        userPushList.add(it)
                                    }

                                    item.propId == "DeviceDescription" && it is DeviceDescriptionResp -> {
                                        dataManager.setSubDeviceType(it.getSubDeviceType())
                                        // The description and tKey are stored in a launched
                                        // coroutine. The callback further down can therefore run
                                        // before they are saved.
                                        AlarmCacheHelper.getGroupMainScope().launch {
                                            withContext(Dispatchers.Default) {
                                                DeviceInfo.setDeviceDescription(
                                                    deviceId, it
                                                )
                                                val iterator = it.channels
                                                val tkeyItem: DeviceDescriptionResp.ChannelsDTO? =
                                                    iterator.find {
                                                        it.tKey?.isNotEmpty() == true
                                                    }
                                                tkeyItem?.tKey?.let { key ->
                                                    DeviceInfo.setTKey(
                                                        key, deviceId
                                                    )
                                                    dataManager.setTKeyInfo(key, deviceId)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (item.data is DeviceDescriptionResp) {
                            // A non-list description carries no channel scan here. The tKey
                            // already held by the data manager is written back instead.
                            val resp = item.data as DeviceDescriptionResp
                            dataManager.setSubDeviceType(resp.getSubDeviceType())
                            AlarmCacheHelper.getGroupMainScope().launch {
                                DeviceInfo.setDeviceDescription(
                                    deviceId, resp
                                )
                                DeviceInfo.setTKey(
                                    dataManager.getTKeyInfo(deviceId), deviceId
                                )
                            }
                        }
                    }
                    // The account is matched on username; the first matching config is used.
                    val userConfig = userConfigList.find { it.userName == hcUserInfo.username }
                    // The expected type is administrator, or operator for a shared device. A null
                    // device keeps administrator.
                    var rightUser = "administrator"
                    device?.let {
                        if (it.isShared) {
                            rightUser = "operator"
                        }
                    }
                    // A user that exists with the expected type counts as success: the result is
                    // cached, status 1 is reported, and no user is created.
                    if (userConfig != null && userConfig.userType == rightUser) {
                        var remotePermission: UserPermissionDTO? =
                            remotePermissionList.find { it.id == userConfig.id }
                        // An operator with no remote-permission entry takes its permissions from
                        // the share's extPermission JSON when the device has one.
                        if (userConfig.userType == "operator" && remotePermission == null) {
                            device?.let {
                                val shareExtPermissionStr = it.extPermission
                                if (shareExtPermissionStr != null) {
                                    var ph = JsonUtils.formJson(
                                        shareExtPermissionStr,
                                        ShareExtPermission::class.java
                                    )
                                    remotePermission = getRemotePermission(ph!!)
                                }
                            }
                        }
                        // Push params are joined on ID equal to the config id. pushInfo may be
                        // null when nothing matches.
                        val pushInfo = userPushList.find { it.ID == userConfig.id }
                        val userInfo = UserInfo().copy(userConfig)
                        userInfo.copy(remotePermission, deviceId)
                        userInfo.copy(pushInfo)
                        // One entry per device; a later lookup replaces the earlier UserInfo.
                        CloudUserManager.userInfoMap[deviceId] = userInfo
                        LogUtil.d("更新主机权限", "更新主机权限1111111 ${userInfo.getSubSystemArmMgr()}")
                        callback?.invoke(1, userInfo)
                        return
                    }
                    // If the device is flagged to skip user creation and installer deletion was
                    // not requested, status 3 is reported and nothing is created. Otherwise the
                    // HCSaas comparison path takes over.
                    if (device?.isNotCreateUser == true && !deleteInstaller) {
                        EventLogUtil.actionEvent(
                            "alarm_button_not_create_user",
                            "220030",
                            mapOf(
                                "serialNo" to deviceId,
                                "deviceVersion" to (device?.version ?: ""),
                                "userName" to hcUserInfo.username
                            )
                        )
                        callback?.invoke(3, null)
                    } else {
                        cloudUserCompByHcSaas()
                    }
                }
            })
    }
}
