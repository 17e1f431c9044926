package hik.common.os.axalarmmodule.home

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.device.CommonUtils2
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.constants.ExtSharePermissionType
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class CloudUserCreateHelper(
    private val deviceId: String,
    private val hcUserInfo: PlatformUserInfo,
    private val manual: Boolean,
    private val context: Context?,
    private var device: PlatformDeviceInfo?,
) : PropListRequestHelper.PropListDataListener {
    /**
     * 进入创建设备用户流程
     */
    private fun cloudUserAdd() {
        val deviceUserInfoDTO = UserConfigDTO()
        deviceUserInfoDTO.id = 1
        deviceUserInfoDTO.idCreator = 1
        deviceUserInfoDTO.userName = hcUserInfo.username
        // An empty or null nickname leaves the DTO field unset.
        if (!hcUserInfo.userNickName.isNullOrEmpty()) {
            deviceUserInfoDTO.userNickName = hcUserInfo.userNickName
        }
        UserSubmitLog.d("创建用户", "创建用户1111111 ${device?.isShared}===${hcUserInfo.username}")
        // A null isShared counts as not shared, so the user is created as administrator.
        deviceUserInfoDTO.userType = if (device?.isShared == true) {
            "operator"
        } else {
            "administrator"
        }

        // Only the administrator user asks the device to delete related operator info. Operators
        // never set this flag.
        if (deviceUserInfoDTO.userType == "administrator") {
            deviceUserInfoDTO.delRelatedOperatorInfoEnabled = true
        }
        deviceUserInfoDTO.userScope = "cloud"
        deviceUserInfoDTO.userDuration = "normal"
        deviceUserInfoDTO.phoneNum = hcUserInfo.phone
        deviceUserInfoDTO.emailAddress = hcUserInfo.email
        deviceUserInfoDTO.sessionAuthEnabled = true
        deviceUserInfoDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()
        // Both salts are stored before the session auth info is generated, because the generator
        // reads them back from sessionAuthInfo. The same salt pair serves the user name, the phone
        // and the email.
        deviceUserInfoDTO.sessionAuthInfo?.salt = EncryptUtils.generateSalt()
        deviceUserInfoDTO.sessionAuthInfo?.salt2 = EncryptUtils.generateSalt()
        deviceUserInfoDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo.username,
            deviceUserInfoDTO.sessionAuthInfo?.salt,
            deviceUserInfoDTO.sessionAuthInfo?.salt2,
            hcUserInfo.password
        )
        // A phone or email session auth entry is generated only when that value is present.
        // Otherwise the entry is left unset.
        if (!hcUserInfo.phone.isNullOrEmpty()) {
            deviceUserInfoDTO.sessionAuthInfo?.phoneNumSessionAuthInfo =
                EncryptUtils.generateSessionAuthInfo(
                    hcUserInfo.phone,
                    deviceUserInfoDTO.sessionAuthInfo?.salt,
                    deviceUserInfoDTO.sessionAuthInfo?.salt2,
                    hcUserInfo.password
                )
        }
        if (!hcUserInfo.email.isNullOrEmpty()) {
            deviceUserInfoDTO.sessionAuthInfo?.emailAddressSessionAuthInfo =
                EncryptUtils.generateSessionAuthInfo(
                    hcUserInfo.email,
                    deviceUserInfoDTO.sessionAuthInfo?.salt,
                    deviceUserInfoDTO.sessionAuthInfo?.salt2,
                    hcUserInfo.password
                )
        }

        // userID comes from the platform account, not from hcUserInfo.
        deviceUserInfoDTO.userID = getKmpDependencies().getPlatformUserId()

        if (deviceUserInfoDTO.userType == "operator") {
            // Operators without extPermission get no remotePermission or eventPushParams at all.
            // The request still goes out with the base fields only.
            device?.extPermission?.let { extPermission ->
                val shareExtPermission = JsonUtils.formJson(
                    extPermission,
                    ShareExtPermission::class.java
                )
                // remotePermission and securityCP are created before any field is parsed, so every
                // later safe call on them has an object to write to.
                deviceUserInfoDTO.remotePermission = UserPermissionDTO()
                deviceUserInfoDTO.remotePermission?.securityCP = UserPermissionDTO.SecurityCPDTO()
                shareExtPermission?.userPER2?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.viewDevice =
                        ShareExtPermission.getIndexValue(it, 1)
                }
                // Positions 1 to 3 of deviceOperate map to relay control, device control and
                // deactivation control, in that order.
                shareExtPermission?.deviceOperate?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.relayControlMgr =
                        ShareExtPermission.getIndexValue(it, 1)
                    deviceUserInfoDTO.remotePermission?.securityCP?.deviceControl =
                        ShareExtPermission.getIndexValue(it, 2)
                    deviceUserInfoDTO.remotePermission?.securityCP?.deactivationControl =
                        ShareExtPermission.getIndexValue(it, 3)

                }
                shareExtPermission?.subSysLinkage?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem =
                        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    // -1L selects every subsystem ("all") without building a list. Any other
                    // value, including 0, gives "assigned" with subSystemMgr true. The list is
                    // rebuilt from positions 1 to 64 of the value.
                    if (it == -1L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode =
                            "all"
                    } else {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode =
                            "assigned"
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }
                        // The list is reset just before this loop, so only positions set in this
                        // value end up in it.
                        for (i in 1..64) {
                            val index = ShareExtPermission.getIndexValue(it, i)
                            if (index) {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.subSystemList?.add(
                                    i
                                )
                            }
                        }
                    }
                }

                // This clearing has to run before the arm and disarm blocks below. Nulling both
                // fields makes those blocks skip, and the userPER fallback then uses subSysLinkage
                // instead. For example, with subSysLinkage 6, armSubSysLinkage 0 and
                // disarmSubSysLinkage 0, both are cleared and arm and disarm later take 6 from
                // subSysLinkage. If only one of them is 0, nothing is cleared.
                if (shareExtPermission?.subSysLinkage != null && shareExtPermission.subSysLinkage != 0L) { // 内容有值
                    // 布防和撤防联动都为0时，清空两者
                    if (shareExtPermission.armSubSysLinkage == 0L) {
                        if (shareExtPermission.disarmSubSysLinkage == 0L) {
                            shareExtPermission.armSubSysLinkage = null
                            shareExtPermission.disarmSubSysLinkage = null
                        }
                    }

                }

                // 布防联动
                shareExtPermission?.armSubSysLinkage?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem =
                        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (it == -1L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                            "all"
                    } else if (it == 0L){
                        // A value of 0 turns arm management off and leaves an empty assigned list.
                        // The shared subsystem block above handles 0 differently: it still sets
                        // subSystemMgr to true.
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmMgr = false
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                            "assigned"
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }

                    } else {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                            "assigned"
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }
                        for (i in 1..64) {
                            val indexValue = ShareExtPermission.getIndexValue(it, i)
                            if (indexValue) {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemList?.add(
                                    i
                                )
                            }
                        }
                    }
                }
                // 撤防联动
                shareExtPermission?.disarmSubSysLinkage?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem =
                        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (it == -1L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode =
                            "all"
                    } else if (it == 0L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmMgr = false
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode =
                            "assigned"
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }
                    } else {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode =
                            "assigned"
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }
                        for (i in 1..64) {
                            val indexValue = ShareExtPermission.getIndexValue(it, i)
                            if (indexValue) {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemList?.add(
                                    i
                                )
                            }
                        }
                    }
                }

                shareExtPermission?.noticePER2?.let {
                    deviceUserInfoDTO.eventPushParams = UserPushParamDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPush = arrayListOf()
                    // Each of positions 1 to 4 of noticePER2 adds its own number to cloudPush. A
                    // position that is not set is left out.
                    val indexValue1 = ShareExtPermission.getIndexValue(it, 1)
                    if (indexValue1) {
                        deviceUserInfoDTO.eventPushParams?.cloudPush?.add(1)
                    }
                    val indexValue2 = ShareExtPermission.getIndexValue(it, 2)
                    if (indexValue2) {
                        deviceUserInfoDTO.eventPushParams?.cloudPush?.add(2)
                    }
                    val indexValue3 = ShareExtPermission.getIndexValue(it, 3)
                    if (indexValue3) {
                        deviceUserInfoDTO.eventPushParams?.cloudPush?.add(3)
                    }
                    val indexValue4 = ShareExtPermission.getIndexValue(it, 4)
                    if (indexValue4) {
                        deviceUserInfoDTO.eventPushParams?.cloudPush?.add(4)
                    }

                }
                shareExtPermission?.noticePER?.let {
                    // This relies on eventPushParams having been created by the noticePER2 block.
                    // If noticePER2 is null, the safe calls make this whole block do nothing.
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem =
                        UserPushParamDTO.PushItemDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.alarmPush =
                        UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.alarmPush?.alarmPushItems =
                        arrayListOf()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.faultPush =
                        UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.faultPush?.faultPushItems =
                        arrayListOf()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.operationPush =
                        UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.operationPush?.operationPushItems =
                        arrayListOf()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.systemPush =
                        UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPushItem?.systemPush?.systemPushItems =
                        arrayListOf()
                    // Only positions 1 to 15 of noticePER are mapped. A position with no mapping
                    // in any of the four enums is dropped.
                    for (i in 1..15) {
                        val indexValue = ShareExtPermission.getIndexValue(it, i)
                        if (indexValue) {
                            val alarmPermissionMapEnum =
                                ExtSharePermissionType.AlarmPermissionMapEnum.getAlarmPermission(i)
                            val faultPermissionMapEnum =
                                ExtSharePermissionType.FaultPermissionMapEnum.getFaultPermission(i)
                            val operatePermissionMapEnum =
                                ExtSharePermissionType.OperatePermissionMapEnum.getOperatePermission(i)
                            val systemPermissionMapEnum =
                                ExtSharePermissionType.SystemPermissionMapEnum.getSystemPermission(i)

                            // The else-if chain puts a position in at most one category, checked
                            // in the order alarm, fault, operate, system. A position mapped in
                            // several enums only lands in the first.
                            if (alarmPermissionMapEnum != null) {
                                deviceUserInfoDTO.eventPushParams?.cloudPushItem?.alarmPush?.alarmPushItems?.add(
                                    alarmPermissionMapEnum.newType
                                )
                            } else if (faultPermissionMapEnum != null) {
                                deviceUserInfoDTO.eventPushParams?.cloudPushItem?.faultPush?.faultPushItems?.add(
                                    faultPermissionMapEnum.newType
                                )
                            } else if (operatePermissionMapEnum != null) {
                                deviceUserInfoDTO.eventPushParams?.cloudPushItem?.operationPush?.operationPushItems?.add(
                                    operatePermissionMapEnum.newType
                                )
                            } else if (systemPermissionMapEnum != null) {
                                deviceUserInfoDTO.eventPushParams?.cloudPushItem?.systemPush?.systemPushItems?.add(
                                    systemPermissionMapEnum.newType
                                )
                            }
                        }
                    }
                }

                // This block runs after the arm and disarm blocks and overrides them. When a
                // position is set and a linkage value exists, it replaces subSystemArmItem or
                // subSystemDisarmItem with a new item, so lists built above are discarded.
                shareExtPermission.userPER?.let {
                    val securityCPTal = 1
                    val remVideoTal = 7
                    if (ShareExtPermission.getIndexValue(it, securityCPTal)) {
                        // armSubSysLinkage takes precedence over subSysLinkage. If both are null,
                        // the arm settings made above stay as they were.
                        val subSystemLinkage =
                            shareExtPermission.armSubSysLinkage ?: shareExtPermission.subSysLinkage
                        subSystemLinkage?.let {
                            // The manager flag becomes true here even when the linkage value is 0,
                            // which undoes the false set by the 0 case above.
                            deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                            deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem =
                                UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                            if (subSystemLinkage == -1L) {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                                    "all"
                            } else {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                                    "assigned"
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.let { item ->
                                    CommonUtils2.resetSubSystemList(
                                        item
                                    )
                                }
                                for (i in 1..64) {
                                    val indexValue = ShareExtPermission.getIndexValue(subSystemLinkage, i)
                                    if (indexValue) {
                                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemList?.add(
                                            i
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (ShareExtPermission.getIndexValue(it, 2)) {
                        // disarmSubSysLinkage takes precedence over subSysLinkage. If both are
                        // null, the disarm settings made above stay as they were.
                        val subSystemLinkage =
                            shareExtPermission.disarmSubSysLinkage ?: shareExtPermission.subSysLinkage
                        subSystemLinkage?.let {
                            deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmMgr = true
                            deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem =
                                UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                            if (subSystemLinkage == -1L) {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode =
                                    "all"
                            } else {
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemMode =
                                    "assigned"
                                deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.let { item ->
                                    CommonUtils2.resetSubSystemList(
                                        item
                                    )
                                }
                                for (i in 1..64) {
                                    val indexValue = ShareExtPermission.getIndexValue(subSystemLinkage, i)
                                    if (indexValue) {
                                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemDisarmItem?.subSystemList?.add(
                                            i
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The older userPER field grants viewDevice only when userPER2 is absent. When
                    // userPER2 is present, it alone decides viewDevice.
                    if (ShareExtPermission.getIndexValue(it, remVideoTal)) {
                        if (shareExtPermission.userPER2 == null) {
                            deviceUserInfoDTO.remotePermission?.securityCP?.viewDevice = true
                        }
                    }

                    // The relay control fallback from userPER applies only when deviceOperate is
                    // absent, matching the viewDevice rule above.
                    if (ShareExtPermission.getIndexValue(it, 9)) {
                        if (shareExtPermission.deviceOperate == null) {
                            deviceUserInfoDTO.remotePermission?.securityCP?.relayControlMgr = true
                        }
                    }
                }
            }

        }

        // The disposable is passed to addDisposable as soon as the request is subscribed. Results
        // reach CloudUserAddSubscriber on the Android main thread, together with the DTO that was
        // sent.
        OtapHelper.addUser(deviceId, deviceUserInfoDTO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .subscribe(
                CloudUserAddSubscriber(
                    deviceUserInfoDTO,
                    this,
                    manual,
                    context,
                    deviceId
                )
            )
    }

}
