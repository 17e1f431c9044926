package hik.common.os.axalarmmodule.home

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Resolves the cloud user for one device. The callback gets 1 with the user info, 2 on failure, or
 * 3 when user creation is blocked.
 */
class CloudUserCreateHelper(
    private val deviceId: String,
    private val hcUserInfo: PlatformUserInfo,
    private val manual: Boolean,
    private val context: Context?,
    private val isShared: Boolean?,
    private val callback: ((Int, UserInfo?) -> Unit)?
) : PropListRequestHelper.PropListDataListener {

    private var deleteInstaller = false
    private var requestError = false
    private val remotePermissionList = mutableListOf<UserPermissionDTO>()
    val userConfigList = mutableListOf<UserConfigDTO>()
    private val userPushList = mutableListOf<UserPushParamDTO>()
    private val userPermissionCapList = mutableListOf<UserPermissionCapResp>()
    private var device: PlatformDeviceInfo? = null
    private val alarmModuleInnerService = ApiModuleEntry.get(AlarmModuleInnerService::class.java)
    /**
     * Counts requests still in flight; onRequestComplete acts only when this count is not above
     * zero.
     */
    private val requestCount = AtomicInteger(0)
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Returns early while requestCount is above zero, so only the call that finds no outstanding
     * requests goes on to decide the outcome.
     */
    private fun onRequestComplete() {
        if (requestCount.get() > 0) {
            UserSubmitLog.d(
                "CloudUserCreateHelper",
                "onRequestComplete 设备序列号:" + deviceId + "==requestCount=" + requestCount.get()
            )
            return
        }
        UserSubmitLog.d(
            "CloudUserCreateHelper",
            "onRequestComplete 设备序列号:" + deviceId + "==requestError=" + requestError
        )
        // One failed request fails the whole outcome with code 2, even if the user lists were
        // loaded.
        if (requestError) {
            callback?.invoke(2, null)
            return
        }
        // Only the first config with this username is used; later duplicates are ignored.
        val userConfig = userConfigList.firstOrNull { it.userName == hcUserInfo.username }
        // Shared devices expect an "operator" account and other devices an "administrator" one. An
        // existing user of the other type is not reused and falls through to the checks below.
        val expectedUserType = if (device?.isShared == true) "operator" else "administrator"
        if (userConfig != null && userConfig.userType == expectedUserType) {
            var remotePermission = remotePermissionList.firstOrNull { it.id == userConfig.id }
            val userPush = userPushList.firstOrNull { it.ID == userConfig.id }
            // The capability entry must match the user on type, scope and duration together; with
            // no match, no event push params are applied.
            val permissionCap = userPermissionCapList.firstOrNull {
                it.userType == userConfig.userType &&
                    it.userScope == userConfig.userScope &&
                    it.userDuration == userConfig.userDuration
            }
            val userInfo = UserInfo().copy(userConfig)
            // A shared operator without a remote permission falls back to the permission shared with it
            if (userConfig.userType == "operator" && remotePermission == null) {
                device?.extPermission?.let {
                    val extPermission = JsonUtils.formJson(it, ShareExtPermission::class.java)
                    remotePermission = getRemotePermission(extPermission!!)
                }
            }
            // Remote permission is copied before the push settings, and the result is cached per
            // device before the callback runs.
            userInfo.copy(remotePermission, deviceId)
            userInfo.copy(userPush, permissionCap?.eventPushParams)
            CloudUserManager.userInfoMap[deviceId] = userInfo
            UserSubmitLog.d(
                "CloudUserCreateHelper",
                "更新主机权限4444444 设备序列号:" + deviceId + "==" + userInfo.subSystemArmMgr
            )
            callback?.invoke(1, userInfo)
            return
        }
        // Code 3 means no user is created for this device. It is reported only while
        // deleteInstaller is false.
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
            return
        }
        // There is no matching user and creation is not blocked, so compensation is requested.
        cloudUserCompByHcSaas()
    }

    /**
     * Sends the add request only when the device supports HCSaas; otherwise cloudUserAdd handles
     * it. Callback codes are 1 with the user info or 2 with null.
     */
    fun cloudUserAddByHcSaas() {
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            val addCloudUserReq = AddCloudUserReq().apply {
                id = 1
                idCreator = 1
                userName = hcUserInfo.username
                hcUserInfo.userNickName?.takeIf { it.isNotEmpty() }?.let {
                    userNickName = hcUserInfo.userNickName
                }
                userScope = "cloud"
                userDuration = "normal"
                phoneNum = hcUserInfo.phone
                emailAddress = hcUserInfo.email
                sessionAuthEnabled = true
                remoteSessionAuthInfo = AddCloudUserReq.RemoteSessionAuthInfo()
                // Both salts come from the username alone. The username, phone and email
                // session-auth entries share these salts and the password.
                remoteSessionAuthInfo?.salt = EncryptUtils.getSalt(hcUserInfo.username)
                remoteSessionAuthInfo?.salt2 = EncryptUtils.getSalt2(hcUserInfo.username)
                remoteSessionAuthInfo?.userNameSessionAuthInfo =
                    EncryptUtils.generateSessionAuthInfo(
                        hcUserInfo.username,
                        remoteSessionAuthInfo?.salt,
                        remoteSessionAuthInfo?.salt2,
                        hcUserInfo.password
                    )
                // Phone and email entries are sent only when that field is non-empty; the nickname
                // is handled the same way.
                hcUserInfo.phone?.takeIf { it.isNotEmpty() }?.let {
                    remoteSessionAuthInfo?.phoneNumSessionAuthInfo =
                        EncryptUtils.generateSessionAuthInfo(
                            hcUserInfo.phone,
                            remoteSessionAuthInfo?.salt,
                            remoteSessionAuthInfo?.salt2,
                            hcUserInfo.password
                        )
                }
                hcUserInfo.email?.takeIf { it.isNotEmpty() }?.let {
                    remoteSessionAuthInfo?.emailAddressSessionAuthInfo =
                        EncryptUtils.generateSessionAuthInfo(
                            hcUserInfo.email,
                            remoteSessionAuthInfo?.salt,
                            remoteSessionAuthInfo?.salt2,
                            hcUserInfo.password
                        )
                }
                userID = kmpDependencies.getPlatformUserId()
                deviceSerial = deviceId
                // Uses the same rule as onRequestComplete, so the type check after a
                // USER_NAME_EXIST error compares like with like.
                userType = if (device?.isShared == true) "operator" else "administrator"
            }
            OtapHelper.addCloudUser(deviceId, addCloudUserReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addDisposable(it) }
                .subscribe(object :
                    AXEcoSubscriber<Boolean>(
                        isShowLoading = manual,
                        context = context,
                        deviceId = deviceId
                    ) {
                    override fun onError(e: Throwable) {
                        UserSubmitLog.d("cloudUserAdd", "创建用户失败")
                        // USER_NAME_EXIST still counts as success if the loaded configs have no
                        // entry for this username, or the entry has the requested type.
                        // super.onError runs only on the failure paths.
                        if (e is AlarmException && e.errorCode == ErrorCode.USER_NAME_EXIST.code) {
                            val userInfo = userConfigList.firstOrNull {
                                it.userName == hcUserInfo.username
                            }
                            if (userInfo == null || userInfo.userType == addCloudUserReq.userType) {
                                val info = handleUserInfo()
                                callback?.invoke(1, info)
                            } else {
                                super.onError(e)
                                UserSubmitLog.d("CloudUserCreateHelper", "cloudUserAdd 用户类型不同", e)
                                callback?.invoke(2, null)
                            }
                        } else {
                            super.onError(e)
                            UserSubmitLog.d("CloudUserCreateHelper", "cloudUserAdd", e)
                            callback?.invoke(2, null)
                        }
                    }

                    // Any emitted value, true or false, reports code 1.
                    override fun onNext(success: Boolean) {
                        val info = handleUserInfo()
                        callback?.invoke(1, info)
                        UserSubmitLog.d("cloudUserAdd", "创建用户成功")
                    }
                })
        } else {
            cloudUserAdd()
        }
    }

    /**
     * Requests compensation for the HCSaas account, with the same fallback and callback codes as
     * creation.
     */
    fun cloudUserCompByHcSaas() {
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            OtapHelper.compensationCloudUser(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addDisposable(it) }
                .subscribe(object :
                    AXEcoSubscriber<Boolean>(
                        isShowLoading = manual,
                        context = context,
                        deviceId = deviceId
                    ) {
                    override fun onError(e: Throwable) {
                        UserSubmitLog.d("cloudUserAdd", "补偿用户失败")
                        // Unlike creation, any loaded entry for this username makes
                        // USER_NAME_EXIST a failure, whatever its type.
                        if (e is AlarmException && e.errorCode == ErrorCode.USER_NAME_EXIST.code) {
                            val userInfo = userConfigList.firstOrNull {
                                it.userName == hcUserInfo.username
                            }
                            if (userInfo == null) {
                                val info = handleUserInfo()
                                callback?.invoke(1, info)
                            } else {
                                super.onError(e)
                                UserSubmitLog.d("CloudUserCreateHelper", "cloudUserAdd 用户类型不同", e)
                                callback?.invoke(2, null)
                            }
                        } else {
                            super.onError(e)
                            UserSubmitLog.d("CloudUserCreateHelper", "cloudUserAdd", e)
                            callback?.invoke(2, null)
                        }
                    }

                    override fun onNext(success: Boolean) {
                        val info = handleUserInfo()
                        callback?.invoke(1, info)
                        UserSubmitLog.d("cloudUserAdd", "补偿用户成功")
                    }
                })
        } else {
            cloudUserAdd()
        }
    }
}
