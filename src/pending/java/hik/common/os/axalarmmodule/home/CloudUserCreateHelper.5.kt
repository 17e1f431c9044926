package hik.common.os.axalarmmodule.home

import subsystem.ext.resetSubSystemList

import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.constants.ExtSharePermissionType
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/*
 * handleUserInfo builds the user configuration from the platform user and device,
 * fills in the session authentication data and the remote, push and subsystem
 * permissions, and stores the resulting user info in the cloud user map.
 */
class CloudUserCreateHelper(private val deviceId: String, private val hcUserInfo: PlatformUserInfo, var device: PlatformDeviceInfo?) : PropListRequestHelper.PropListDataListener {
    private fun handleUserInfo(): UserInfo {
        val userConfigDTO = UserConfigDTO()

        // The cloud user is always created with ID 1 and creator 1.
        userConfigDTO.id = 1 // 云用户默认创建 ID 为1
        userConfigDTO.idCreator = 1
        userConfigDTO.userName = hcUserInfo.username
        if (!hcUserInfo.userNickName.isNullOrEmpty()) {
            userConfigDTO.userNickName = hcUserInfo.userNickName
        }

        UserSubmitLog.d("创建用户", "创建用户1111111 ${device?.isShared}===${hcUserInfo.username}")
        // A null device or one not marked shared makes the user an administrator.
        userConfigDTO.userType = if (device?.isShared == true) "operator" else "administrator"
        if(userConfigDTO.userType =="administrator"){
            userConfigDTO.isDelRelatedOperatorInfoEnabled= true
        }

        userConfigDTO.userScope = "cloud"
        userConfigDTO.userDuration = "normal"

        userConfigDTO.phoneNum = hcUserInfo.phone
        userConfigDTO.emailAddress = hcUserInfo.email

        userConfigDTO.isSessionAuthEnabled = true;

        userConfigDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()

        // The salts must be set before the auth info is generated, because generateSessionAuthInfo
        // reads them back from sessionAuthInfo.
        userConfigDTO.sessionAuthInfo?.salt = EncryptUtils.getSalt(hcUserInfo.username);
        userConfigDTO.sessionAuthInfo?.salt2 = EncryptUtils.getSalt2(hcUserInfo.username);
        userConfigDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo.username,
            userConfigDTO.sessionAuthInfo?.salt,
            userConfigDTO.sessionAuthInfo?.salt2,
            hcUserInfo.password
        )
        // Phone and email get their own auth info only when present. They use the same salts and
        // password as the user name.
        if (!hcUserInfo.phone.isNullOrEmpty()) userConfigDTO.sessionAuthInfo?.phoneNumSessionAuthInfo =
            EncryptUtils.generateSessionAuthInfo(
                hcUserInfo.phone,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo.password
            )
        if (!hcUserInfo.email.isNullOrEmpty()) userConfigDTO.sessionAuthInfo?.emailAddressSessionAuthInfo =
            EncryptUtils.generateSessionAuthInfo(
                hcUserInfo.email,
                userConfigDTO.sessionAuthInfo?.salt,
                userConfigDTO.sessionAuthInfo?.salt2,
                hcUserInfo.password
            )

        userConfigDTO.userID = getKmpDependencies().getPlatformUserId()

        //判断是否是分享的设备，如果是分享的设备设置权限

        if (userConfigDTO.userType == "operator") {
            //判断是否分享出去的设备
            device?.let { device ->
                device.extPermission?.let { extPermission ->
                    //先把权限转成json对象
                    val power = JsonUtils.formJson<ShareExtPermission>(extPermission,ShareExtPermission::class.java)
                    // remotePermission is created only for an operator whose device carries
                    // extPermission. Otherwise it stays null, which the operator check below
                    // relies on.
                    userConfigDTO.remotePermission = UserPermissionDTO()
                    userConfigDTO.remotePermission?.securityCP = UserPermissionDTO.SecurityCPDTO()
                    // userPER2 index 1 sets viewDevice, and deviceOperate indexes 1 to 3 set
                    // relay, device and arm or disarm control.
                    power?.userPER2?.let { index1 ->
                        userConfigDTO.remotePermission?.securityCP?.viewDevice = ShareExtPermission.getIndexValue(index1.toLong(),1)
                    }
                    power?.deviceOperate?.let { index2 ->
                        userConfigDTO.remotePermission?.securityCP?.relayControlMgr =  ShareExtPermission.getIndexValue(index2.toLong(),1)  // 输出继电器控制
                        userConfigDTO.remotePermission?.securityCP?.deviceControl = ShareExtPermission.getIndexValue(index2.toLong(),2)  // 设备控制
                        userConfigDTO.remotePermission?.securityCP?.deactivationControl = ShareExtPermission.getIndexValue(index2.toLong(),3)  // 布撤防控制
                    }

                    power?.subSysLinkage?.let { subSysLinkage ->
                        userConfigDTO.remotePermission?.securityCP?.subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                        // -1 selects every sub-system. Unlike the arm and disarm blocks, zero has
                        // no separate case here, so it gives mgr true with an empty assigned list.
                        if (subSysLinkage == -1L) { // 全选用这个值
                            userConfigDTO.remotePermission?.securityCP?.subSystemMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode = "all"
                        } else {
                            userConfigDTO.remotePermission?.securityCP?.subSystemMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode = "assigned"
                            // The list is reset before filling so it holds only the indexes found
                            // set in subSysLinkage.
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.resetSubSystemList()
                            // Indexes 1 to 64 are added as sub-system numbers unchanged.
                            for (i in 1..64) {
                                if (ShareExtPermission.getIndexValue(subSysLinkage.toLong(),i)) {
                                    userConfigDTO.remotePermission?.securityCP?.subSystemItem?.subSystemList?.add(i)
                                }
                            }
                        }
                    }
                    //判断分享权限是否是后置添加的权限
                    if(power?.subSysLinkage != null){
                        //判断是否存在布防和撤防模式通道权限
                        if(power.subSysLinkage != 0L){
                            // When a sub-system value is present and non-zero but the arm and
                            // disarm values are both zero, both are cleared to null. The arm and
                            // disarm blocks below are then skipped, and the local arm and disarm
                            // rights fall back to subSysLinkage. For example, subSysLinkage 5 with
                            // arm 0 and disarm 0 builds the arm item from 5 instead of an empty
                            // list.
                            if(power.armSubSysLinkage != null && power.armSubSysLinkage == 0L){
                                if(power.disarmSubSysLinkage != null && power.disarmSubSysLinkage == 0L){
                                    power.armSubSysLinkage = null
                                    power.disarmSubSysLinkage = null
                                }
                            }
                        }
                    }
                    power?.armSubSysLinkage?.let { subSysLinkage ->
                        userConfigDTO.remotePermission?.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                        if (subSysLinkage == -1L) { // 全选用这个值
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode = "all"
                        } else if (subSysLinkage == 0L) { //全都没选时，mgr为false
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmMgr = false
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.resetSubSystemList()
                        } else {
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.resetSubSystemList()
                            for (i in 1..64) {
                                if (ShareExtPermission.getIndexValue(subSysLinkage.toLong(),i)) {
                                    userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemList?.add(i)
                                }
                            }
                        }
                    }
                    power?.disarmSubSysLinkage?.let { subSysLinkage ->
                        userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                        if (subSysLinkage == -1L) {
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
                        } else if (subSysLinkage == 0L) { //全都没选时，mgr为false
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmMgr = false
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.resetSubSystemList()
                        } else {
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.resetSubSystemList()
                            for (i in 1..64) {
                                if (ShareExtPermission.getIndexValue(subSysLinkage.toLong(),i)) {
                                    userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemList?.add(i)
                                }
                            }
                        }
                    }
                    //云推送类型
                    power?.noticePER2?.let { noticePER2 ->
                        userConfigDTO.eventPushParams = UserPushParamDTO()
                        // Starts with an empty list so only indexes 1 to 4 found set in noticePER2
                        // are listed.
                        userConfigDTO.eventPushParams?.cloudPush= arrayListOf()
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),1)) userConfigDTO.eventPushParams?.cloudPush?.add(1)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),2)) userConfigDTO.eventPushParams?.cloudPush?.add(2)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),3)) userConfigDTO.eventPushParams?.cloudPush?.add(3)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),4)) userConfigDTO.eventPushParams?.cloudPush?.add(4)
                    }
                    //推送权限
                    power?.noticePER?.let { noticePER ->
                        userConfigDTO.eventPushParams?.cloudPushItem  = UserPushParamDTO.PushItemDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.alarmPush?.alarmPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.faultPush?.faultPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.operationPush?.operationPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.systemPush?.systemPushItems = arrayListOf()
                        // Only indexes 1 to 15 of noticePER are read. Higher indexes are ignored.
                        for (i in 1..15) {
                            if (ShareExtPermission.getIndexValue(noticePER.toLong(),i)) {
                                //分别获取推送权限
                                val alarmPermission = ExtSharePermissionType.AlarmPermissionMapEnum.getAlarmPermission(i)
                                val faultPermission = ExtSharePermissionType.FaultPermissionMapEnum.getFaultPermission(i)
                                val operatePermission = ExtSharePermissionType.OperatePermissionMapEnum.getOperatePermission(i)
                                val systemPermission = ExtSharePermissionType.SystemPermissionMapEnum.getSystemPermission(i)
                                // Each index goes into at most one list. The alarm mapping is
                                // checked first, then fault, operation and system, and the first
                                // with a newType wins.
                                if (alarmPermission?.newType != null) {
                                    userConfigDTO.eventPushParams?.cloudPushItem?.alarmPush?.alarmPushItems?.add(alarmPermission.newType)
                                } else if (faultPermission?.newType != null) {
                                    userConfigDTO.eventPushParams?.cloudPushItem?.faultPush?.faultPushItems?.add(faultPermission.newType)
                                } else if (operatePermission?.newType != null) {
                                    userConfigDTO.eventPushParams?.cloudPushItem?.operationPush?.operationPushItems?.add(operatePermission.newType)
                                } else if (systemPermission?.newType != null) {
                                    userConfigDTO.eventPushParams?.cloudPushItem?.systemPush?.systemPushItems?.add(systemPermission.newType)
                                }
                            }
                        }
                    }
                    // This block runs after the arm and disarm blocks, so a granted local arm or
                    // disarm right replaces subSystemArmItem or subSystemDisarmItem built above
                    // and always sets its mgr to true.
                    power?.userPER?.let { userPER ->
                        if (ShareExtPermission.getIndexValue(userPER.toLong(),1)) { //本地布防
                            // Prefers the arm-specific value and falls back to the shared
                            // sub-system value. If both are null, nothing is changed here.
                            val subSysLinkage = power.armSubSysLinkage ?: power.subSysLinkage
                            subSysLinkage?.let { subSysLinkage ->
                                userConfigDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                                userConfigDTO.remotePermission?.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                                if (subSysLinkage == -1L) { // 全选用这个值
                                    userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode = "all"
                                } else {
                                    userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                                    userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.resetSubSystemList()
                                    for (i in 1..64) {
                                        if (ShareExtPermission.getIndexValue(subSysLinkage.toLong(),i)) {
                                            userConfigDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemList?.add(i)
                                        }
                                    }
                                }
                            }
                        }
                        if (ShareExtPermission.getIndexValue(userPER.toLong(),2)) { //本地撤防
                            val subSysLinkage = power.disarmSubSysLinkage ?: power.subSysLinkage
                            subSysLinkage?.let { subSysLinkage ->
                                userConfigDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                                userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                                if (subSysLinkage == -1L) { // 全选用这个值
                                    userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
                                } else {
                                    userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                                    userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.resetSubSystemList()
                                    for (i in 1..64) {
                                        if (ShareExtPermission.getIndexValue(subSysLinkage.toLong(),i)) {
                                            userConfigDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemList?.add(i)
                                        }
                                    }
                                }
                            }
                        }
                        // The view flag from userPER is used only when userPER2 is absent, so a
                        // value taken from userPER2 above is never overridden here.
                        if(ShareExtPermission.getIndexValue(userPER.toLong(),7) && power?.userPER2 == null){ //查看设备
                            userConfigDTO.remotePermission?.securityCP?.viewDevice = true  // 查看设备
                        }
                        // The relay flag from userPER is used only when deviceOperate is absent,
                        // so deviceOperate keeps precedence.
                        if(ShareExtPermission.getIndexValue(userPER.toLong(),9)
                            && power?.deviceOperate == null ){ //输出继电器控制
                            userConfigDTO.remotePermission?.securityCP?.relayControlMgr = true // 输出继电器控制
                        }
                    }
                }
            }
        }

        // The base copy comes from the config, then remotePermission, deviceId and eventPushParams
        // are set explicitly on top of it.
        var userInfo: UserInfo = UserInfo().copy(userConfigDTO)
        userInfo = userInfo.copy(userConfigDTO.remotePermission, deviceId)
        userInfo = userInfo.copy(userConfigDTO.eventPushParams)

        // Administrator rights are applied after the copies so that nothing copied from the config
        // overrides them.
        if(userInfo.userType == "administrator"){
            userInfo.viewDevices = true

            userInfo.subSystemArmDisarmManage = true
            userInfo.subSystemArmDisarmMode = "all"

            userInfo.systemManagement = true
            userInfo.childDevSettingMgr = true
            userInfo.panelSettingMgr = true
            userInfo.userMgr = true

            userInfo.subSystemArmMgr = true
            userInfo.subSystemArmMode = "all"

            userInfo.subSystemDisarmMgr = true
            userInfo.subSystemDisarmMode = "all"

            // deviceControl is granted only for this device type. A null device leaves it
            // unchanged.
            device?.let { if(it.alarmDeviceType == 3) userInfo.deviceControl = true }
        }
        if (userInfo.userType == "operator" && userConfigDTO.remotePermission == null) {
            //判断是否分享出去的设备
            device?.let { device ->
                device.extPermission?.let { extPermission ->
                    //先把权限转成json对象
                    val power = JsonUtils.formJson<ShareExtPermission>(extPermission,ShareExtPermission::class.java)
                    userInfo.copy(getRemotePermission(power!!), deviceId)
                }
            }
        }
        // Keyed by deviceId, so a later call for the same device replaces the stored user.
        CloudUserManager.userInfoMap[deviceId] = userInfo
        LogUtil.d("更新主机权限","更新主机权限3333333 ${userInfo.childDevSettingMgr}")
        return userInfo
    }
}
