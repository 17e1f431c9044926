/*
 * Handles the result of a cloud request that adds a user to a device, building a UserInfo from the
 * request, storing it in CloudUserManager.userInfoMap under helper.deviceId and reporting through
 * helper.callback. A successful add and a "user name exists" error take the same path, except when
 * a stored config with that name has a different userType. Callback code 1 carries the built info,
 * and code 2 carries null to report failure.
 */
package hik.common.os.axalarmmodule.home

import android.content.Context

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * clientId is force-unwrapped, so constructing this with a null clientId throws before any request
 * runs.
 */
class CloudUserAddSubscriber(private val req: UserConfigDTO,private val helper: CloudUserCreateHelper, isShowErrorToast: Boolean, context: Context?, clientId: String?) : AXEcoSubscriber<UserIdDTO>(null, isShowErrorToast, context, clientId!!) {

    override fun onError(e: Throwable) {
        // A duplicate-name error is treated as a success when the existing user's type matches the
        // request.
        if (e is AlarmException && e.errorCode == ErrorCode.USER_NAME_EXIST.code) {
            //查找userConfigList中是否包含userName，如果包含，找到对应的userConfig，如果userConfig的userType和req不同就报错，如果相同，就更新userInfoMap
            val userConfig = helper.userConfigList.firstOrNull { it.userName == helper.hcUserInfo.username }
            // A type mismatch is a real failure: the base error handling runs, then the callback
            // gets code 2 and nothing is cached.
            if (userConfig != null && userConfig.userType != req.userType) {
                super.onError(e)
                UserSubmitLog.d("CloudUserCreateHelper","cloudUserAdd 用户类型不同",e)
                helper.callback?.invoke(2, null)
                return
            }
            // Built exactly as in onNext, so both paths cache the same permissions for the same
            // request.
            val info = UserInfo().copy(req).copy(req.remotePermission, helper.deviceId).copy(req.eventPushParams)
            // Administrators get every management flag set and every mode set to "all", whatever
            // req contained.
            if(info.userType == "administrator") {
                info.viewDevices = true
                info.subSystemArmDisarmManage = true
                info.subSystemArmDisarmMode = "all"
                info.systemManagement = true
                info.childDevSettingMgr = true
                info.panelSettingMgr = true
                info.userMgr = true
                info.subSystemArmMgr = true
                info.subSystemArmMode = "all"
                info.subSystemDisarmMgr = true
                info.subSystemDisarmMode = "all"
                helper.device?.apply {
                    // deviceControl is granted only when alarmDeviceType is 3; with no device it
                    // keeps whatever the copies set.
                    if(this.alarmDeviceType==3){
                        info.deviceControl = true
                    }
                }
            }
            // Operators without explicit remote permission get it from the device's extended permission
            if(info.userType == "operator" && req.remotePermission == null){
                val shareExtPermission = helper.device?.extPermission
                if(shareExtPermission != null) {
                    // The !! throws if extPermission is present but the parse returns null.
                    val permission = JsonUtils.formJson(shareExtPermission, ShareExtPermission::class.java)!!
                    info.copy(helper.getRemotePermission(permission), helper.deviceId)
                }
            }
            // Overwrites any earlier entry for this deviceId, so the latest add wins.
            CloudUserManager.userInfoMap[helper.deviceId] = info
            LogUtil.d("更新主机权限", "更新主机权限222222 ${info.subSystemArmMgr}")
            helper.callback?.invoke(1, info)
            return
        }
        // All other errors report failure with code 2 after the base handling.
        super.onError(e)
        UserSubmitLog.d("CloudUserCreateHelper", "cloudUserAdd", e)
        helper.callback?.invoke(2, null)
    }

    /**
     * The returned UserIdDTO t is not read; only req and helper feed the cached info.
     */
    override fun onNext(t: UserIdDTO) {
        val info = UserInfo().copy(req).copy(req.remotePermission, helper.deviceId).copy(req.eventPushParams)
        if(info.userType == "administrator") {
            info.viewDevices = true
            info.subSystemArmDisarmManage = true
            info.subSystemArmDisarmMode = "all"
            info.systemManagement = true
            info.childDevSettingMgr = true
            info.panelSettingMgr = true
            info.userMgr = true
            info.subSystemArmMgr = true
            info.subSystemArmMode = "all"
            info.subSystemDisarmMgr = true
            info.subSystemDisarmMode = "all"
            helper.device?.apply {
                if(this.alarmDeviceType==3){
                    info.deviceControl = true
                }
            }
        }
        // Operators without explicit remote permission get it from the device's extended permission
        if(info.userType == "operator" && req.remotePermission == null) {
                val shareExtPermission = helper.device?.extPermission
                if(shareExtPermission != null) {
                    val permission = JsonUtils.formJson(shareExtPermission, ShareExtPermission::class.java)!!
                    info.copy(helper.getRemotePermission(permission), helper.deviceId)
                }
        }
        CloudUserManager.userInfoMap[helper.deviceId] = info
        LogUtil.d("更新主机权限", "更新主机权限3333333 ${info.childDevSettingMgr}")
        helper.callback?.invoke(1, info)
    }
}
