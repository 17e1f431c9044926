/*
 * Finds, creates or repairs the cloud user that matches the signed-in platform user on one alarm
 * device, and hands the resulting permissions to the caller. getUserListV2 or getUserList reads
 * the device's user configuration, permission and push lists by one of two routes. The paged route
 * runs PropListRequestHelper and a capability query in parallel, counts them in requestCount and
 * evaluates them in onRequestComplete. The shadow route reads everything in one
 * getMultiPropFromShadow call and evaluates it in its own onNext. When no user with the expected
 * name and type is found, the helper reports code 3 or moves to compensation or creation, and
 * handleUserInfo builds the local UserInfo. Results go to callback as 1 with a UserInfo, 2 with
 * null on failure, or 3 with null when the device is marked not to create a user.
 */
package hik.common.os.axalarmmodule.home

import android.content.Context
import app.device.CommonUtils2
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.api.constants.ExtSharePermissionType
import hik.common.os.axalarmmodule.api.model.ShareExtPermission
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 云端用户创建辅助工具
 */
class CloudUserCreateHelper(
    internal val deviceId: String,
    internal val hcUserInfo: PlatformUserInfo,
    private val manual: Boolean,
    private val compositeDisposable: CompositeDisposable?,
    private val context: Context?,
    private val isShared: Boolean?,
    internal val callback: ((Int, UserInfo?) -> Unit)?
) : PropListRequestHelper.PropListDataListener {
    companion object {
        /**
         * Log tag used by onResultError; the other log calls in this class pass the class name as
         * a string literal.
         */
        private const val TAG = "CloudUserCreateHelper"
    }

    /**
     * Per-device runtime store, looked up lazily by deviceId. The shadow responses write
     * subDeviceType and deviceDescription into it.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * Lazily provided dependencies. The device property below reads them during construction, so
     * this lazy is resolved as soon as the helper is built.
     */
    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Remote permission entries from the device, cleared before each fill. An entry is matched to
     * the found user by comparing its id with the user config id.
     */
    private val remotePermissionList = mutableListOf<UserPermissionDTO>()

    /**
     * User configurations from the device, matched to the platform user by userName. The add and
     * compensation error handlers also read this list to decide whether a USER_NAME_EXIST error
     * counts as success. If no read has run yet, the list is empty.
     */
    internal val userConfigList = mutableListOf<UserConfigDTO>()

    /**
     * Push parameter entries from the device, matched to the found user by their ID field against
     * the user config id.
     */
    private val userPushList = mutableListOf<UserPushParamDTO>()

    /**
     * Capability entries filled by getUserPermissionCap. onRequestComplete reads them, so only the
     * paged route uses them.
     */
    private val userPermissionCapList = mutableListOf<UserPermissionCapResp>()

    /**
     * Set by getUserListV2. When true, a device flagged isNotCreateUser still goes on to
     * compensation instead of finishing with code 3.
     */
    private var deleteInstaller: Boolean = false

    /**
     * Resolved once, when the helper is constructed. The later checks of shared status,
     * alarmDeviceType, isNotCreateUser, version and extPermission all read this snapshot. A null
     * device is treated as not shared, which makes the expected user type administrator.
     */
    internal var device: PlatformDeviceInfo? = kmpDependencies.getPlatformDeviceInfo.invokeBySerial(deviceId, kmpDependencies.alarmStore)

    /**
     * Inner module service, used for the HC SaaS support check and the home-device version check.
     */
    private val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)

    /**
     * Runs the paged property reads. It reports back through onResultCallback or onResultError,
     * because this class is its listener.
     */
    private var propRequestHelper = PropListRequestHelper()

    /**
     * Module service, used to read the OTAP list switch that chooses between the paged and shadow
     * routes.
     */
    private val alarmModuleService: AlarmModuleService =
        ServiceLocator.getService(AlarmModuleService::class.java)

    /**
     * Set by any failing request on the paged route and reset by getUserList. If it is true when
     * requestCount reaches zero, onRequestComplete reports code 2.
     */
    private var requestError = false

    /**
     * Number of paged-route requests still outstanding. Each request increments it before it
     * starts, and the listener callbacks and finally_ decrement it. For example,
     * getUserListByPageNew raises it to 2; the prop-list result lowers it to 1 and
     * onRequestComplete waits; the capability finally_ lowers it to 0 and the result is evaluated.
     */
    private val requestCount: AtomicInteger = AtomicInteger(0)

    /**
     * 进入创建设备用户流程
     */
    private fun cloudUserAdd() {
        // Request body for the device add call that this helper uses when HC SaaS is not
        // supported. The first user slot is fixed: id and idCreator are both 1.
        val deviceUserInfoDTO = UserConfigDTO()
        deviceUserInfoDTO.id = 1
        deviceUserInfoDTO.idCreator = 1
        deviceUserInfoDTO.userName = hcUserInfo.username
        // The nickname is copied only when it is non-empty, so a blank platform nickname leaves
        // the DTO's own value in place.
        if (!hcUserInfo.userNickName.isNullOrEmpty()) {
            deviceUserInfoDTO.userNickName = hcUserInfo.userNickName
        }
        UserSubmitLog.d("创建用户", "创建用户1111111 ${device?.isShared}===${hcUserInfo.username}")
        // A shared device gets an operator. A device that is not shared, or is null, gets an
        // administrator. getUserListInternal, onRequestComplete, handleUserInfo and
        // cloudUserAddByHcSaas use the same rule, so changing it in one place alone would stop the
        // created user from being recognised on the next read.
        deviceUserInfoDTO.userType = if (device?.isShared == true) {
            "operator"
        } else {
            "administrator"
        }

        // Only an administrator carries delRelatedOperatorInfoEnabled; an operator leaves the flag
        // at its default.
        if (deviceUserInfoDTO.userType == "administrator") {
            deviceUserInfoDTO.delRelatedOperatorInfoEnabled = true
        }
        deviceUserInfoDTO.userScope = "cloud"
        deviceUserInfoDTO.userDuration = "normal"
        deviceUserInfoDTO.phoneNum = hcUserInfo.phone
        deviceUserInfoDTO.emailAddress = hcUserInfo.email
        deviceUserInfoDTO.sessionAuthEnabled = true
        deviceUserInfoDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()
        // Both salts come from generateSalt, which takes no input. handleUserInfo and
        // cloudUserAddByHcSaas instead call getSalt and getSalt2 with the username, so the salts
        // built here differ from those in the locally built UserInfo.
        deviceUserInfoDTO.sessionAuthInfo?.salt = EncryptUtils.generateSalt()
        deviceUserInfoDTO.sessionAuthInfo?.salt2 = EncryptUtils.generateSalt()
        // Each session auth value is computed from one login identifier, the two salts just set
        // and the platform password.
        deviceUserInfoDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo.username,
            deviceUserInfoDTO.sessionAuthInfo?.salt,
            deviceUserInfoDTO.sessionAuthInfo?.salt2,
            hcUserInfo.password
        )
        // The phone and email auth values are computed only for identifiers that are present. A
        // missing phone or email leaves its field unset.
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

        // Links the device user to the platform account.
        deviceUserInfoDTO.userID = kmpDependencies.getPlatformUserId()

        // Permissions and push settings are attached only for an operator whose device carries
        // extPermission. An administrator is sent with no remotePermission and no eventPushParams.
        if (deviceUserInfoDTO.userType == "operator") {
            // The shared-permission JSON is parsed into ShareExtPermission. remotePermission and
            // its securityCP are created before any field is filled, so the ?. chains below have a
            // target.
            device?.extPermission?.let { extPermission ->
                val shareExtPermission = JsonUtils.formJson(
                    extPermission,
                    ShareExtPermission::class.java
                )
                deviceUserInfoDTO.remotePermission = UserPermissionDTO()
                deviceUserInfoDTO.remotePermission?.securityCP = UserPermissionDTO.SecurityCPDTO()
                // Position 1 of userPER2 decides viewDevice.
                shareExtPermission?.userPER2?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.viewDevice =
                        ShareExtPermission.getIndexValue(it, 1)
                }
                // Positions 1, 2 and 3 of deviceOperate map to relayControlMgr, deviceControl and
                // deactivationControl in that order.
                shareExtPermission?.deviceOperate?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.relayControlMgr =
                        ShareExtPermission.getIndexValue(it, 1)
                    deviceUserInfoDTO.remotePermission?.securityCP?.deviceControl =
                        ShareExtPermission.getIndexValue(it, 2)
                    deviceUserInfoDTO.remotePermission?.securityCP?.deactivationControl =
                        ShareExtPermission.getIndexValue(it, 3)

                }
                // The general sub-system linkage. The value -1 selects mode "all"; any other
                // value, 0 included, selects "assigned" with a list of the positions 1..64 that
                // getIndexValue reports. subSystemMgr is true in both cases.
                shareExtPermission?.subSysLinkage?.let {
                    deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem =
                        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (it == -1L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode =
                            "all"
                    } else {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode =
                            "assigned"
                        // The list is passed through CommonUtils2.resetSubSystemList before the
                        // loop appends positions to it.
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemItem?.let { item ->
                            CommonUtils2.resetSubSystemList(
                                item
                            )
                        }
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

                // With a non-zero general linkage and both arm and disarm linkages at 0, the two
                // are nulled on the parsed object. The arm and disarm blocks below then skip, and
                // the userPER step falls back to subSysLinkage. For example, subSysLinkage 5 with
                // arm 0 and disarm 0 ends with both arm and disarm items built from 5, provided
                // userPER positions 1 and 2 are set.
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
                    // The arm linkage has three cases. -1 sets mode "all" with the manager flag
                    // on; 0 sets the flag off with "assigned" and no positions added; any other
                    // value sets "assigned" with the positions 1..64 that are set.
                    deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem =
                        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (it == -1L) {
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmMgr = true
                        deviceUserInfoDTO.remotePermission?.securityCP?.subSystemArmItem?.subSystemMode =
                            "all"
                    } else if (it == 0L){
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
                    // The disarm linkage follows the same three cases as the arm linkage, written
                    // to the disarm item and flag.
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

                // eventPushParams is created here. Positions 1 to 4 of noticePER2 are added to
                // cloudPush as the plain numbers 1 to 4. The noticePER step below attaches
                // cloudPushItem through eventPushParams?., so it has a target only when this step
                // ran.
                shareExtPermission?.noticePER2?.let {
                    deviceUserInfoDTO.eventPushParams = UserPushParamDTO()
                    deviceUserInfoDTO.eventPushParams?.cloudPush = arrayListOf()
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
                // Four category containers are created with empty item lists before positions
                // 1..15 of noticePER are examined.
                shareExtPermission?.noticePER?.let {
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
                    // A set position is looked up in the alarm, fault, operate and system enums in
                    // that order, and only the first enum that returns a value receives its
                    // newType. A position known to both the alarm and fault enums therefore lands
                    // in alarmPushItems only.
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

                // userPER is applied last. It replaces any arm or disarm item built above with a
                // fresh item and sets the manager flag true. As a result, an arm linkage of 0
                // (flag false, no positions) becomes flag true with "assigned" when userPER
                // position 1 is set.
                shareExtPermission.userPER?.let {
                    // Local names for the userPER positions 1 and 7 used below.
                    val securityCPTal = 1
                    val remVideoTal = 7
                    if (ShareExtPermission.getIndexValue(it, securityCPTal)) {
                        // The dedicated arm linkage is preferred. Only when it is null, including
                        // after the nulling step above, does the general subSysLinkage supply the
                        // positions.
                        val subSystemLinkage =
                            shareExtPermission.armSubSysLinkage ?: shareExtPermission.subSysLinkage
                        subSystemLinkage?.let {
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
                    // Position 2 of userPER does the same for disarm, preferring
                    // disarmSubSysLinkage over subSysLinkage.
                    if (ShareExtPermission.getIndexValue(it, 2)) {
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
                    // Position 7 grants viewDevice only when userPER2 is absent, so an explicit
                    // userPER2 value set above is not overridden.
                    if (ShareExtPermission.getIndexValue(it, remVideoTal)) {
                        if (shareExtPermission.userPER2 == null) {
                            deviceUserInfoDTO.remotePermission?.securityCP?.viewDevice = true
                        }
                    }

                    // Position 9 grants relayControlMgr only when deviceOperate is absent, leaving
                    // the explicit deviceOperate mapping above in charge when it exists.
                    if (ShareExtPermission.getIndexValue(it, 9)) {
                        if (shareExtPermission.deviceOperate == null) {
                            deviceUserInfoDTO.remotePermission?.securityCP?.relayControlMgr = true
                        }
                    }
                }
            }

        }

        // The disposable joins compositeDisposable as soon as the request is subscribed. Results
        // reach CloudUserAddSubscriber on the Android main thread, together with the DTO that was
        // sent.
        OtapHelper.addUser(deviceId, deviceUserInfoDTO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }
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

    // 删除用户
    private fun deleteUserWhenFirstAddDevice() {
        // Runs on the first read after a device is added, when the module's delete-old-user flag
        // is set.
        UserSubmitLog.d("CloudUserCreateHelper", "deleteUserWhenFirstAddDevice")
        // Deletes by user type. The administrator entry is always included; the other types depend
        // on the device.
        val req = UserDeleteReq().apply {
            deleteMode = "userType"
            userTypeList = ArrayList()
            userTypeList?.add(UserDeleteReq.UserTypeListDTO("administrator"))//安防管理员
        }
        // An alarmDeviceType of 1 adds "installer". Any other type, or a null device, adds the two
        // cloud-scoped installer types instead. Operators of cloud scope are removed in both
        // cases.
        val type = device?.alarmDeviceType
        if (device != null && type == 1) {
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installer"));//超级用户
        } else {
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installerAdmin", "cloud"));//安装员管理员
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installEmployee", "cloud"));//安装员
        }
        req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("operator", "cloud"));//操作员、远程用户
        // On HC SaaS devices no delete request is sent: the helper goes straight to
        // getUserList(false), and this path leaves the delete-old-user flag as it was.
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            getUserList(false)
        } else {
            OtapHelper.batchDeleteUserInfo(deviceId, req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }.subscribe(
                    object : AXEcoSubscriber<Unit>(deviceSerial = deviceId) {
                        // A failed delete ends the flow with code 2, and no user read follows.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            UserSubmitLog.d("CloudUserCreateHelper", "删除用户失败", e)
                            callback?.invoke(2, null)
                        }

                        // After a successful delete, the user list is re-read, and the flag is
                        // cleared so that later getUserListV2 calls skip the delete.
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

    /**
     * The paged route starts two requests in parallel. The result is evaluated only by
     * onRequestComplete, once both have finished.
     */
    private fun getUserListByPageNew() {
        UserSubmitLog.d(
            "CloudUserCreateHelper",
            "getUserListByPageNew 设备序列号:" + deviceId + "==requestCount=" + requestCount.get()
        )
        // Each of the two starters increments requestCount before its request goes out.
        getUserListByPageInternal()
        getUserPermissionCap()
    }

    /**
     * The counter rises before the request is started, so a quick reply cannot bring it to zero
     * while the capability request is still unaccounted for.
     */
    private fun getUserListByPageInternal() {
        requestCount.incrementAndGet()
        // The three change-sync properties whose propIds onResultCallback matches when it sorts
        // the results into the three lists.
        val list: MutableList<PropListItem> = arrayListOf(
            PropListItem("UserMgr", "UserRemotePermissionChangeSync"),
            PropListItem("UserMgr", "UserInfoCfgChangeSync"),
            PropListItem("EventMessageMgr", "UserPushChangeSync"),
        )
        // The helper is passed as the listener and shares the caller's CompositeDisposable, so
        // disposing that container also covers these requests.
        propRequestHelper.startRequest(deviceId, list, this,
            ownerDisposable = compositeDisposable)
    }

    /**
     * The shadow route reads user permissions, configurations, push parameters and the device
     * description in one request. It is evaluated entirely in its onNext, without requestCount or
     * permission capabilities.
     */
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
        OtapHelper.getMultiPropFromShadow(deviceId, arrayListOf(deviceId), req)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }
            .subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {
                // Any failure of the combined read ends the flow with code 2.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    UserSubmitLog.d("CloudUserCreateHelper", "getUserListInternal", e)
                    callback?.invoke(2, null)
                }

                // The three lists are cleared first, so entries from an earlier read do not
                // survive. Items are kept only when both the propId and the element type match;
                // anything else is ignored.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    remotePermissionList.clear()
                    userConfigList.clear()
                    userPushList.clear()
                    t.forEach { item ->
                        if (item.data is List<*>) {
                            (item.data as List<*>).forEach {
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

                                    // The description can arrive inside a list. Here subDeviceType
                                    // is copied as it comes; the capability handler below
                                    // substitutes "" for null.
                                    item.propId == "DeviceDescription" && it is DeviceDescriptionResp -> {
                                        dataManager.subDeviceType = it.subDeviceType
                                        // The description is stored in a launched coroutine. The
                                        // callback further down can therefore run before it is
                                        // saved.
                                        AlarmCacheHelper.groupMainScope.launch {
                                            saveDeviceDescriptionFromDeviceResp(it, this@CloudUserCreateHelper)
                                        }
                                    }
                                }
                            }
                        } else if (item.data is DeviceDescriptionResp) {
                            // The description can also arrive as a single object; it is handled
                            // the same way as the list form.
                            val resp = item.data as DeviceDescriptionResp
                            dataManager.subDeviceType = resp.subDeviceType
                            AlarmCacheHelper.groupMainScope.launch {
                                saveDeviceDescriptionFromItem(item.data, this@CloudUserCreateHelper)
                            }
                        }
                    }
                    // The user is looked up by username, and the expected type follows the same
                    // shared/not-shared rule as when the user is created.
                    val userConfig = userConfigList.find { it.userName == hcUserInfo.username }
                    var rightUser = "administrator"
                    device?.let {
                        if (it.isShared) {
                            rightUser = "operator"
                        }
                    }
                    // A match needs both the name and the type. A user with the right name but the
                    // other type is treated as not found and goes to compensation.
                    if (userConfig != null && userConfig.userType == rightUser) {
                        var remotePermission: UserPermissionDTO? =
                            remotePermissionList.find { it.id == userConfig.id }
                        // An operator with no device-side permission entry gets one built from the
                        // device's shared extPermission by getRemotePermission.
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
                        // Push parameters are matched on the ID field; with no match, null is
                        // passed to copy.
                        val pushInfo = userPushList.find { it.ID == userConfig.id }
                        val userInfo = UserInfo().copy(userConfig)
                        userInfo.copy(remotePermission, deviceId)
                        userInfo.copy(pushInfo)
                        // The result is cached in CloudUserManager.userInfoMap under the device id
                        // before code 1 is sent. The return stops the fallback steps below from
                        // running.
                        CloudUserManager.userInfoMap[deviceId] = userInfo
                        LogUtil.d("更新主机权限", "更新主机权限1111111 ${userInfo.getSubSystemArmMgr()}")
                        callback?.invoke(1, userInfo)
                        return
                    }
                    // If no matching user exists and the device is flagged isNotCreateUser, the
                    // flow logs an event and ends with code 3, unless deleteInstaller was
                    // requested. Every other case tries HC SaaS compensation.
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

    /**
     * The second request of the paged route: it reads user permission capabilities and the device
     * description. Its completion is counted in requestCount like the prop-list read.
     */
    private fun getUserPermissionCap() {
        requestCount.incrementAndGet()
        val multiPropShadowReq = MultiPropShadowReq()
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )

        // Subscribed on the io scheduler, with results observed on the main thread, where
        // onRequestComplete reads the shared lists.
        OtapHelper.getMultiPropFromShadow(
            deviceId,
            arrayListOf(deviceId),
            multiPropShadowReq
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> compositeDisposable?.add(disposable) }
            .subscribe(object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                    showToast = false,
                    deviceSerial = deviceId
                ) {
                // The decrement and completion check sit in finally_, while onError only raises
                // requestError, so this request's end is counted in one place.
                override fun finally_() {
                    super.finally_()
                    requestCount.decrementAndGet()
                    onRequestComplete()
                }

                // The error is not reported here; onRequestComplete turns the flag into code 2
                // once the other request has also ended.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    requestError = true
                }

                // Capabilities are cleared and refilled from this response alone.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    userPermissionCapList.clear()
                    t.forEach {
                        // List data holds the capabilities; the device description arrives as a
                        // single object. Items holding any other shape are ignored.
                        if (it.data is List<*>) {
                            ((it.data) as List<*>).forEach { data ->
                                if (it.propId == "UserPermissionCapList" && data is UserPermissionCapResp) {
                                    userPermissionCapList.add(data)
                                }
                            }
                        } else if (it.data is DeviceDescriptionResp) {
                            (it.data as DeviceDescriptionResp).also { data ->
                                dataManager.deviceDescription = data.deviceDescription
                                // A null subDeviceType is stored as "". The shadow route in
                                // getUserListInternal stores it as received.
                                dataManager.subDeviceType = data.subDeviceType ?: ""
                                // The description is saved in a coroutine on groupMainScope, so
                                // the save may finish after the user result has been reported.
                                AlarmCacheHelper.groupMainScope.launch { saveDeviceDescriptionFromResp(data, this@CloudUserCreateHelper) }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Builds the expected UserInfo locally, without reading it back from the device. It is used
     * after a successful add or compensation, or when an existing user is accepted. It applies the
     * same type and permission rules as cloudUserAdd, then caches and returns the result.
     */
    private fun handleUserInfo(): UserInfo {
        val userConfigDTO = UserConfigDTO()

        // Both id values are fixed at 1, matching the creation requests.
        userConfigDTO.id = 1 // 云用户默认创建 ID 为1
        userConfigDTO.idCreator = 1
        userConfigDTO.userName = hcUserInfo.username
        if (!hcUserInfo.userNickName.isNullOrEmpty()) {
            userConfigDTO.userNickName = hcUserInfo.userNickName
        }

        UserSubmitLog.d("创建用户", "创建用户1111111 ${device?.isShared}===${hcUserInfo.username}")
        userConfigDTO.userType = if (device?.isShared == true) "operator" else "administrator"
        if(userConfigDTO.userType =="administrator"){
            userConfigDTO.delRelatedOperatorInfoEnabled= true
        }

        userConfigDTO.userScope = "cloud"
        userConfigDTO.userDuration = "normal"

        userConfigDTO.phoneNum = hcUserInfo.phone
        userConfigDTO.emailAddress = hcUserInfo.email

        userConfigDTO.sessionAuthEnabled = true;

        userConfigDTO.sessionAuthInfo = UserConfigDTO.SessionAuthInfo()

        // The salts come from the username here, as in the HC SaaS add request.
        userConfigDTO.sessionAuthInfo?.salt = EncryptUtils.getSalt(hcUserInfo.username);
        userConfigDTO.sessionAuthInfo?.salt2 = EncryptUtils.getSalt2(hcUserInfo.username);
        userConfigDTO.sessionAuthInfo?.userNameSessionAuthInfo = EncryptUtils.generateSessionAuthInfo(
            hcUserInfo.username,
            userConfigDTO.sessionAuthInfo?.salt,
            userConfigDTO.sessionAuthInfo?.salt2,
            hcUserInfo.password
        )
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

        // The platform user id links the local record to the account.
        userConfigDTO.userID = kmpDependencies.getPlatformUserId()

        //判断是否是分享的设备，如果是分享的设备设置权限

        if (userConfigDTO.userType == "operator") {
            //判断是否分享出去的设备
            device?.let { device ->
                device.extPermission?.let { extPermission ->
                    //先把权限转成json对象
                    val power = JsonUtils.formJson<ShareExtPermission>(extPermission,ShareExtPermission::class.java)
                    // The permission tree is created before any field is set, so the chained
                    // writes below have a target.
                    userConfigDTO.remotePermission = UserPermissionDTO()
                    userConfigDTO.remotePermission?.securityCP = UserPermissionDTO.SecurityCPDTO()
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
                        if (subSysLinkage == -1L) { // 全选用这个值
                            userConfigDTO.remotePermission?.securityCP?.subSystemMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode = "all"
                        } else {
                            userConfigDTO.remotePermission?.securityCP?.subSystemMgr = true
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.subSystemMode = "assigned"
                            userConfigDTO.remotePermission?.securityCP?.subSystemItem?.resetSubSystemList()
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
                            // The null checks make this equivalent to the nulling in cloudUserAdd.
                            // Both linkages are cleared only when both are exactly 0 while the
                            // general linkage is non-zero.
                            if(power.armSubSysLinkage != null && power.armSubSysLinkage == 0L){
                                if(power.disarmSubSysLinkage != null && power.disarmSubSysLinkage == 0L){
                                    power.armSubSysLinkage = null
                                    power.disarmSubSysLinkage = null
                                }
                            }
                        }
                    }
                    // The arm linkage uses the same three cases as before: -1 selects all, 0 turns
                    // the flag off with no positions, and any other value selects the assigned
                    // positions among 1..64.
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
                    // Disarm mirrors the arm handling, writing to the disarm item and flag.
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
                        // cloudPush receives the numbers 1 to 4 for the positions of noticePER2
                        // that are set.
                        userConfigDTO.eventPushParams?.cloudPush= arrayListOf()
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),1)) userConfigDTO.eventPushParams?.cloudPush?.add(1)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),2)) userConfigDTO.eventPushParams?.cloudPush?.add(2)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),3)) userConfigDTO.eventPushParams?.cloudPush?.add(3)
                        if (ShareExtPermission.getIndexValue(noticePER2.toLong(),4)) userConfigDTO.eventPushParams?.cloudPush?.add(4)
                    }
                    //推送权限
                    power?.noticePER?.let { noticePER ->
                        userConfigDTO.eventPushParams?.cloudPushItem  = UserPushParamDTO.PushItemDTO()
                        // Each push category gets an empty list before positions 1..15 of
                        // noticePER are examined.
                        userConfigDTO.eventPushParams?.cloudPushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.alarmPush?.alarmPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.faultPush?.faultPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.operationPush?.operationPushItems = arrayListOf()
                        userConfigDTO.eventPushParams?.cloudPushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                        userConfigDTO.eventPushParams?.cloudPushItem?.systemPush?.systemPushItems = arrayListOf()
                        for (i in 1..15) {
                            if (ShareExtPermission.getIndexValue(noticePER.toLong(),i)) {
                                //分别获取推送权限
                                val alarmPermission = ExtSharePermissionType.AlarmPermissionMapEnum.getAlarmPermission(i)
                                val faultPermission = ExtSharePermissionType.FaultPermissionMapEnum.getFaultPermission(i)
                                val operatePermission = ExtSharePermissionType.OperatePermissionMapEnum.getOperatePermission(i)
                                val systemPermission = ExtSharePermissionType.SystemPermissionMapEnum.getSystemPermission(i)
                                // This version tests newType for null instead of the enum itself.
                                // An enum entry whose newType is null lets the lookup fall through
                                // to the next category.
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
                    power?.userPER?.let { userPER ->
                        if (ShareExtPermission.getIndexValue(userPER.toLong(),1)) { //本地布防
                            // The arm linkage is preferred, with a fallback to the general
                            // linkage. The item is rebuilt and the manager flag set true,
                            // replacing what the arm block produced.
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
                            // The disarm side likewise prefers disarmSubSysLinkage and falls back
                            // to the general linkage.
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
                        // viewDevice from userPER position 7 applies only when no explicit
                        // userPER2 exists.
                        if(ShareExtPermission.getIndexValue(userPER.toLong(),7) && power?.userPER2 == null){ //查看设备
                            userConfigDTO.remotePermission?.securityCP?.viewDevice = true  // 查看设备
                        }
                        // relayControlMgr from userPER position 9 applies only when no explicit
                        // deviceOperate exists.
                        if(ShareExtPermission.getIndexValue(userPER.toLong(),9)
                            && power?.deviceOperate == null ){ //输出继电器控制
                            userConfigDTO.remotePermission?.securityCP?.relayControlMgr = true // 输出继电器控制
                        }
                    }
                }
            }
        }

        // The permission tree and push params are folded into UserInfo, and the result of each
        // copy is kept.
        var userInfo: UserInfo = UserInfo().copy(userConfigDTO)
        userInfo = userInfo.copy(userConfigDTO.remotePermission, deviceId)
        userInfo = userInfo.copy(userConfigDTO.eventPushParams)

        // An administrator gets full rights regardless of the DTO: view, all sub-systems for arm,
        // disarm and management, plus the settings and user management flags. deviceControl is
        // added only when alarmDeviceType is 3.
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
        // Cached under the device id; the callers send this object with code 1.
        CloudUserManager.userInfoMap[deviceId] = userInfo
        LogUtil.d("更新主机权限","更新主机权限3333333 ${userInfo.childDevSettingMgr}")
        return userInfo
    }

    /**
     * 获取用户信息，首次添加设备时先删除旧版本用户
     * */
    fun getUserListV2(deleteInstaller: Boolean = false) {
        // Stored for the later isNotCreateUser check in getUserListInternal and onRequestComplete.
        this.deleteInstaller = deleteInstaller
        //第一次添加  先删除旧版本用户
        if (ServiceLocator.getService(AlarmModuleService::class.java).getDeleteOldUserFlag(deviceId)) {
            // The delete-old-user flag comes first. When set, the old users are removed and the
            // delete handler then triggers the read itself.
            deleteUserWhenFirstAddDevice()
        } else {
            getUserList()
        }
    }

    /**
     * Starts a fresh read. The deleteInstaller argument of this method is not stored; the field
     * keeps the value from getUserListV2.
     */
    fun getUserList(deleteInstaller: Boolean = false) {
        // Both pieces of shared state are reset, so a leftover count above zero or an old error
        // cannot stop or fail this run in onRequestComplete.
        requestCount.set(0)
        requestError = false

        // 1 = home alarm device
        if (device?.alarmDeviceType == 1) {
            // Home devices use the paged route only when they are a higher version and the OTAP
            // list switch is on; the other home devices use the single shadow read. Every other
            // device type uses the paged route.
            val higherVersion = alarmModuleInnerService.isHigherVersionHomeDevice(deviceId)
            if (higherVersion) {
                val isInnerNetVersion = alarmModuleService.getOTAPListSwitch()
                if (isInnerNetVersion) {
                    getUserListByPageNew()
                } else {
                    getUserListInternal()
                }
            } else {
                getUserListInternal()
            }
        } else {
            getUserListByPageNew()
        }

    }


    /**
     * Called as each paged-route request finishes; it acts only on the last one. With requestCount
     * at 1 it logs and returns, and at 0 it evaluates the collected lists.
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
        // Any failure of either request ends the flow with code 2, even if the other request
        // succeeded.
        if (requestError) {
            callback?.invoke(2, null)
            return
        }
        // The same name and type match as on the shadow route. The difference is that a permission
        // capability also contributes to the push settings.
        val userConfig = userConfigList.firstOrNull { it.userName == hcUserInfo.username }
        val expectedUserType = if (device?.isShared == true) "operator" else "administrator"
        if (userConfig != null && userConfig.userType == expectedUserType) {
            var remotePermission = remotePermissionList.firstOrNull { it.id == userConfig.id }
            val userPush = userPushList.firstOrNull { it.ID == userConfig.id }
            // The capability is chosen by equal userType, userScope and userDuration. A cloud
            // operator of normal duration, for example, takes the entry with "operator", "cloud"
            // and "normal".
            val permissionCap = userPermissionCapList.firstOrNull {
                it.userType == userConfig.userType &&
                    it.userScope == userConfig.userScope &&
                    it.userDuration == userConfig.userDuration
            }
            val userInfo = UserInfo().copy(userConfig)
            // A shared operator without a remote permission falls back to the permission shared with it
            if (userConfig.userType == "operator" && remotePermission == null) {
                // Without extPermission the remote permission stays null and is passed to copy as
                // null.
                device?.extPermission?.let {
                    val extPermission = JsonUtils.formJson(it, ShareExtPermission::class.java)
                    remotePermission = getRemotePermission(extPermission!!)
                }
            }
            userInfo.copy(remotePermission, deviceId)
            // Device push params and the capability's eventPushParams are merged in one copy call;
            // either can be null.
            userInfo.copy(userPush, permissionCap?.eventPushParams)
            CloudUserManager.userInfoMap[deviceId] = userInfo
            UserSubmitLog.d(
                "CloudUserCreateHelper",
                "更新主机权限4444444 设备序列号:" + deviceId + "==" + userInfo.subSystemArmMgr
            )
            callback?.invoke(1, userInfo)
            return
        }
        // The same not-create rule as on the shadow route, ending in code 3 and an event log.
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
        // No matching user remains, so the cloud user is compensated, or added directly when HC
        // SaaS is not supported.
        cloudUserCompByHcSaas()
    }

    /**
     * Creates the cloud user through the HC SaaS endpoint when the device supports it, and
     * otherwise through the device add call in cloudUserAdd. A successful or accepted result is
     * built locally by handleUserInfo, not re-read from the device.
     */
    fun cloudUserAddByHcSaas() {
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            val addCloudUserReq = AddCloudUserReq().apply {
                id = 1
                idCreator = 1
                userName = hcUserInfo.username
                // The nickname is set only when it is non-empty.
                hcUserInfo.userNickName?.takeIf { it.isNotEmpty() }?.let {
                    userNickName = hcUserInfo.userNickName
                }
                userScope = "cloud"
                userDuration = "normal"
                phoneNum = hcUserInfo.phone
                emailAddress = hcUserInfo.email
                sessionAuthEnabled = true
                remoteSessionAuthInfo = AddCloudUserReq.RemoteSessionAuthInfo()
                // The username-based salts match those in handleUserInfo.
                remoteSessionAuthInfo?.salt = EncryptUtils.getSalt(hcUserInfo.username)
                remoteSessionAuthInfo?.salt2 = EncryptUtils.getSalt2(hcUserInfo.username)
                remoteSessionAuthInfo?.userNameSessionAuthInfo =
                    EncryptUtils.generateSessionAuthInfo(
                        hcUserInfo.username,
                        remoteSessionAuthInfo?.salt,
                        remoteSessionAuthInfo?.salt2,
                        hcUserInfo.password
                    )
                // The phone and email auth values are added only for non-empty identifiers.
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
                // This request also carries the device serial and, last of all, the user type,
                // chosen by the shared rule.
                deviceSerial = deviceId
                userType = if (device?.isShared == true) "operator" else "administrator"
            }
            OtapHelper.addCloudUser(deviceId, addCloudUserReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { compositeDisposable?.add(it) }
                .subscribe(object :
                    AXEcoSubscriber<Boolean>(
                        showToast = manual,
                        context = context,
                        deviceSerial = deviceId
                    ) {
                    override fun onError(e: Throwable) {
                        UserSubmitLog.d("cloudUserAdd", "创建用户失败")
                        // USER_NAME_EXIST is accepted as success when userConfigList has no entry
                        // with this name, or the entry has the requested type. A same-named user
                        // of the other type ends in code 2. super.onError runs only on the failure
                        // paths.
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

                    // On success, the locally built UserInfo is returned with code 1.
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
     * Asks the HC SaaS service to compensate the cloud user for this device; devices without HC
     * SaaS fall back to cloudUserAdd. The request carries no user data.
     */
    fun cloudUserCompByHcSaas() {
        if (alarmModuleInnerService.isSupportHCSaas(deviceId)) {
            OtapHelper.compensationCloudUser(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { compositeDisposable?.add(it) }
                .subscribe(object :
                    AXEcoSubscriber<Boolean>(
                        showToast = manual,
                        context = context,
                        deviceSerial = deviceId
                    ) {
                    override fun onError(e: Throwable) {
                        UserSubmitLog.d("cloudUserAdd", "补偿用户失败")
                        // Here USER_NAME_EXIST counts as success only when userConfigList has no
                        // user with this name at all. Any existing entry, whatever its type, ends
                        // in code 2.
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

                    // On success, handleUserInfo builds the result that is sent with code 1.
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

    /**
     * Converts a shared ShareExtPermission into a device permission tree. The shadow and paged
     * routes use it as the operator fallback. The argument is modified: the nulling step can set
     * its arm and disarm linkages to null.
     */
    fun getRemotePermission(extPermissionInfo: ShareExtPermission): UserPermissionDTO {
        // securityCP exists from the start, so the returned tree always has one, even when every
        // field of the argument is null.
        val permissionDto = UserPermissionDTO().apply {
            securityCP = UserPermissionDTO.SecurityCPDTO()
        }
        // userPER2 and deviceOperate positions map the same way as in cloudUserAdd.
        extPermissionInfo.userPER2?.toLong()?.let {
            permissionDto.securityCP?.viewDevice = ShareExtPermission.getIndexValue(it, 1)
        }
        extPermissionInfo.deviceOperate?.toLong()?.let {
            permissionDto.securityCP?.relayControlMgr = ShareExtPermission.getIndexValue(it, 1)
            permissionDto.securityCP?.deviceControl = ShareExtPermission.getIndexValue(it, 2)
            permissionDto.securityCP?.deactivationControl = ShareExtPermission.getIndexValue(it, 3)
        }
        // The general linkage gives "all" for -1 and otherwise "assigned" with the positions among
        // 1..64; subSystemMgr is true either way.
        extPermissionInfo.subSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            if (it == -1L) {
                permissionDto.securityCP?.subSystemMgr = true
                permissionDto.securityCP?.subSystemItem?.subSystemMode = "all"
            } else {
                permissionDto.securityCP?.subSystemMgr = true
                permissionDto.securityCP?.subSystemItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemItem?.subSystemList?.add(value)
                    }
                }
            }
        }
        // With a non-zero sub-system linkage but both arm and disarm linkages 0, drop the
        // arm/disarm linkages so the general linkage is used instead
        if (extPermissionInfo.subSysLinkage != null && extPermissionInfo.subSysLinkage?.toLong() != 0L) {
            // This version also turns both manager flags off here. The userPER step below can turn
            // them back on from the general linkage.
            if (extPermissionInfo.armSubSysLinkage?.toLong() == 0L && extPermissionInfo.disarmSubSysLinkage?.toLong() == 0L) {
                extPermissionInfo.armSubSysLinkage = null
                extPermissionInfo.disarmSubSysLinkage = null
                permissionDto.securityCP?.subSystemArmMgr = false
                permissionDto.securityCP?.subSystemDisarmMgr = false
            }
        }
        // The arm linkage follows the three cases: all for -1, flag off with no positions for 0,
        // and the assigned positions otherwise.
        extPermissionInfo.armSubSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            if (it == -1L) {
                permissionDto.securityCP?.subSystemArmMgr = true
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "all"
            } else if (it == 0L) {
                permissionDto.securityCP?.subSystemArmMgr = false
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
            } else {
                permissionDto.securityCP?.subSystemArmMgr = true
                permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemList?.add(value)
                    }
                }
            }
        }
        // Disarm mirrors arm.
        extPermissionInfo.disarmSubSysLinkage?.toLong()?.let {
            permissionDto.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            if (it == -1L) {
                permissionDto.securityCP?.subSystemDisarmMgr = true
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
            } else if (it == 0L) {
                permissionDto.securityCP?.subSystemDisarmMgr = false
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
            } else {
                permissionDto.securityCP?.subSystemDisarmMgr = true
                permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
                for (value in 1..64) {
                    if (ShareExtPermission.getIndexValue(it, value)) {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemList?.add(value)
                    }
                }
            }
        }

        // The userPER step runs last and rebuilds the arm or disarm item from the preferred
        // linkage. With arm 0 and the general linkage 0, position 1 still yields flag true with
        // "assigned" and no positions.
        extPermissionInfo.userPER?.toLong()?.let {
            if (ShareExtPermission.getIndexValue(it, 1)) {
                // prefer the arm linkage, fall back to the general sub-system linkage
                val subSysNo: Long?
                if (extPermissionInfo.armSubSysLinkage != null) {
                    subSysNo = extPermissionInfo.armSubSysLinkage?.toLong()
                } else {
                    subSysNo = extPermissionInfo.subSysLinkage?.toLong()
                }
                if (subSysNo != null) {
                    permissionDto.securityCP?.subSystemArmMgr = true
                    permissionDto.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (subSysNo == -1L) {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "all"
                    } else {
                        permissionDto.securityCP?.subSystemArmItem?.subSystemMode = "assigned"
                        permissionDto.securityCP?.subSystemArmItem?.let(CommonUtils2::resetSubSystemList)
                        for (value in 1..64) {
                            if (ShareExtPermission.getIndexValue(subSysNo, value)) {
                                permissionDto.securityCP?.subSystemArmItem?.subSystemList?.add(value)
                            }

                        }
                    }
                }
            }
            if (ShareExtPermission.getIndexValue(it, 2)) {
                // prefer the disarm linkage, fall back to the general sub-system linkage
                val subSysNo: Long?
                if (extPermissionInfo.disarmSubSysLinkage != null) {
                    subSysNo = extPermissionInfo.disarmSubSysLinkage?.toLong()
                } else {
                    subSysNo = extPermissionInfo.subSysLinkage?.toLong()
                }

                if (subSysNo != null) {
                    permissionDto.securityCP?.subSystemDisarmMgr = true
                    permissionDto.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
                    if (subSysNo == -1L) {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "all"
                    } else {
                        permissionDto.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"
                        permissionDto.securityCP?.subSystemDisarmItem?.let(CommonUtils2::resetSubSystemList)
                        for (value in 1..64) {
                            if (ShareExtPermission.getIndexValue(subSysNo, value)) {
                                permissionDto.securityCP?.subSystemDisarmItem?.subSystemList?.add(value)
                            }

                        }
                    }
                }
            }
            // Positions 7 and 9 act only when the explicit userPER2 or deviceOperate fields are
            // absent.
            if (ShareExtPermission.getIndexValue(it, 7) && extPermissionInfo.userPER2 == null) {
                permissionDto.securityCP?.viewDevice = true
            }
            if (ShareExtPermission.getIndexValue(it, 9) && extPermissionInfo.deviceOperate == null) {
                permissionDto.securityCP?.relayControlMgr = true
            }
        }
        // The sub-system and push parts are present only when the matching fields of the argument
        // were set.
        return permissionDto
    }

    /**
     * The paged result replaces all three lists, so nothing from a previous read is kept. Entries
     * whose result is null or empty are skipped, and the rest are sorted by propId and element
     * type. The counter is lowered before the lists are cleared, and onRequestComplete runs last.
     */
    override fun onResultCallback(result: List<PropListItem>) {
        requestCount.decrementAndGet()
        remotePermissionList.clear()
        userConfigList.clear()
        userPushList.clear()
        result.forEach {
            if (it.result.isNullOrEmpty()) {
                return@forEach
            }

            it.result?.forEach { res ->
                if (it.propId == "UserRemotePermissionChangeSync" && res is UserPermissionDTO) {
                    remotePermissionList.add(res)
                } else if (it.propId == "UserInfoCfgChangeSync" && res is UserConfigDTO) {
                    userConfigList.add(res)
                } else if (it.propId == "UserPushChangeSync" && res is UserPushParamDTO) {
                    userPushList.add(res)
                }
            }
        }
        onRequestComplete()
    }

    /**
     * A failed paged read lowers the counter and raises requestError. The failure is reported by
     * onRequestComplete once nothing is outstanding.
     */
    override fun onResultError() {
        UserSubmitLog.d(TAG, "onResultError")
        requestCount.decrementAndGet()
        requestError = true
        onRequestComplete()
    }
}
