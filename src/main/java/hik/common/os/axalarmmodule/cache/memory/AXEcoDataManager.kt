/*
 * Holds per-device state for one alarm device, keyed by the constructor's device id, and fills
 * part of it from the platform device store when initialize runs. initialize reads the device
 * through the KMP dependencies, derives the user type, resets installation and model fields to
 * null and restarts SortUtil for this device and user. Resource, capability and permission lists
 * are replaced wholesale by their setters, while supported external models are merged one at a
 * time. The remaining methods derive flags, cache keys and request payloads from the stored
 * fields, so their results depend on initialize and the setters having run first.
 */
package hik.common.os.axalarmmodule.cache.memory

import android.content.Context

import ezpm.service.ServiceLocator
import ezpm.strings.StringUtils

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AdditionInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.device.sort.SortUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil

/**
 * deviceId is fixed for the object's lifetime and is used as the serial number for every store
 * lookup.
 */
class AXEcoDataManager constructor(val deviceId: String) {

    var deviceType: Int? = null

    var deviceKey: String = ""

    var deviceDescription: String? = null

    var templateConfigId: String? = null

    var displayModel: Boolean? = null

    var modelRelationItemInfo: ModelRelationItemInfo? = null

    var installationMaxTime: Int? = null

    var supportInstallation: Boolean? = null

    var isShared: Boolean? = null

    val resourceList: MutableList<ResourceResp> = ArrayList()

    val resourceCapList: MutableList<ResourceResp> = ArrayList()

    var userInfoCfgListCap: UserInfoCfgListCap? = null

    val installSubDevMap: MutableMap<String, Boolean> = LinkedHashMap()

    var userCtrlParamsCap: UserCtrlParamsCap? = null

    var userPushParamsCap: UserPushParamsCap? = null
    
    val userPermissionCapList: MutableList<UserPermissionCapResp> = ArrayList()
    
    var userPermissionCap: UserPermissionCapListCap? = null

    var supperDeactivation: Boolean? = null

    var userType: String? = null

    var userName: String = ""

    var isSingleAlarm: Boolean? = null

    var version: String = ""

    var energyMode: String? = null

    val extDeviceModelList: MutableList<ExtDeviceModelInfo> = ArrayList()

    /**
     * Resolved when the object is constructed; the `as` cast throws if the locator returns null or
     * an object of another type.
     */
    private val service: AlarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService

    /**
     * Lazy, so the provider is first called by whichever of initialize or generateSubsysName runs
     * first.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Because this defaults to "PWAHome", isAxHomeHighVersion returns true until the value is set
     * to null or empty.
     */
    var subDeviceType: String? = "PWAHome"

    val changeExtDeviceModelList: MutableList<ExtDeviceModelInfo> = ArrayList()

    var needShowIntelligentConfigDialogAfterExit: Boolean = false

    var kmpDeviceId: String = ""

    // Adds the model once; an already known model only gets the new belong type
    fun addSupportExtDeviceModel(model: ExtDeviceModelInfo, belongType: String? = null) {
        // Models are matched on the model field only, so two infos with the same model and
        // different types count as one.
        val extDeviceModelInfo = extDeviceModelList.firstOrNull { it.model == model.model }
        if (extDeviceModelInfo != null) {
            if (belongType != null) {
                if (extDeviceModelInfo.belongType == null) {
                    extDeviceModelInfo.belongType = mutableListOf()
                }
                // A belong type already in the list is not added again. Example: adding model A
                // with "x" and then A with "y" leaves one entry whose belongType is [x, y].
                if (extDeviceModelInfo.belongType?.contains(belongType) == true) {
                    return
                }
                extDeviceModelInfo.belongType?.add(belongType)
            }
            return
        }
        // For a new model, the belong type is written into the caller's object, and that same
        // instance is then stored in the list.
        if (belongType != null) {
            if (model.belongType == null) {
                model.belongType = mutableListOf()
            }
            if (model.belongType?.contains(belongType) == false) {
                model.belongType?.add(belongType)
            }
        }
        extDeviceModelList.add(model)
    }

    fun clearChangeExtDeviceModelList() {
        changeExtDeviceModelList.clear()
    }

    fun setChangeExtDeviceModelList(changeExtDeviceModelList: List<ExtDeviceModelInfo>) {
        this.changeExtDeviceModelList.clear()
        this.changeExtDeviceModelList.addAll(changeExtDeviceModelList)
    }

    fun setResourceList(list: List<ResourceResp>) {
        resourceList.clear()
        resourceList.addAll(list)
    }

    fun setResourceCapList(list: List<ResourceResp>) {
        resourceCapList.clear()
        resourceCapList.addAll(list)
    }

    fun setUserPermissionCapList(list: List<UserPermissionCapResp>) {
        userPermissionCapList.clear()
        userPermissionCapList.addAll(list)
    }

    @Deprecated(message = "")
    fun generateSubsysName(context: Context, subsystem: List<Int>?): String {
        val sb = StringBuilder()
        if (subsystem != null) {
            for (i in subsystem) {
                // The device is looked up again for each id, so the names reflect the store's
                // state during the loop.
                val device: AlarmDevice? = kmpDependencies.alarmStore.getDeviceBySerial(deviceId)
                val subsystems: List<AlarmSubsystem> = device?.subsystems ?: emptyList()
                val legacySubsys: SubsysInfo? = LegacySubsystemMapper.toSubsysInfoList(subsystems)
                    .firstOrNull { it.id == i }
                if (legacySubsys != null) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    val subsysName = legacySubsys.name
                    if (subsysName != null) {
                        sb.append(subsysName)
                    } else {
                        sb.append(context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, i))
                    }
                }
            }
        }
        return sb.toString()
    }

    fun initialize(useCache: Boolean = false) {
        val serialNo = deviceId
        // kmpDevice is null when the store has no device for this serial; the fields below then
        // become null or empty.
        val kmpDevice = kmpDependencies.getPlatformDeviceInfo.invokeBySerial(serialNo, kmpDependencies.alarmStore)
            ?.toAlarmDeviceInfo()
        val userInfo = service.getHCUserInfo()
        userName = userInfo?.username ?: ""
        val appType = AlarmUtil.getAppType()
        // The order of the checks matters: a shared device is always "operator", whatever the app
        // type is.
        userType = when {
            kmpDevice?.isShared == true -> "operator"
            appType == 2 -> "installer"
            appType == 1 -> "administrator"
            else -> "installEmployee"
        }
        deviceType = kmpDevice?.alarmDeviceType
        deviceKey = kmpDevice?.model ?: ""
        version = kmpDevice?.version ?: ""
        isShared = kmpDevice?.isShared
        energyMode = kmpDevice?.energyMode
        // These fields are cleared on every call, so values set before a re-initialize do not
        // survive and must be set again afterwards.
        supportInstallation = null
        installationMaxTime = null
        SortUtil.clear()
        SortUtil.init(deviceId, userName)
        deviceDescription = null
        modelRelationItemInfo = null
        displayModel = null
    }

    // Template config devices are cached under the device id combined with the config id
    fun getCacheScopedDeviceId(): String {
        val configId = templateConfigId.orEmpty()
        // A blank id falls back to the plain device id. Example: deviceId "D1" with config "7"
        // gives "D1-7". isTemplateConfigDevice still treats a whitespace-only id as set.
        if (configId.isNotBlank()) {
            return StringUtils.concat(deviceId, "-", configId)
        }
        return deviceId
    }

    fun isAxHomeHighVersion(): Boolean {
        return !subDeviceType.orEmpty().isEmpty()
    }

    fun isLowPowerMode(): Boolean? {
        // Returns null while the energy mode is unknown, so callers can tell unknown apart from
        // "not low power".
        return energyMode?.let { mode -> mode == EnergyMode.lowPower.mode }
    }

    fun isTemplateConfigDevice(): Boolean {
        return !templateConfigId.isNullOrEmpty()
    }

    fun isLowPowerModeWithTemplateConfigDevice(): Boolean {
        // An unknown energy mode counts as not low power here.
        return isLowPowerMode() == true || isTemplateConfigDevice()
    }

    fun getAlarmSupportRemoteCtrl(): Boolean {
        // Returns true as soon as any stored external model's type maps to RemoteControl.
        if (extDeviceModelList.isEmpty()) return false
        extDeviceModelList.forEach {
            if (ExtDevType.getExtDevType(it.type) == ExtDevType.RemoteControl) return true
        }
        return false
    }

    // Device type 2 maps to "0", device type 3 to "1", anything else to "2"
    fun getEventStatisticsDeviceType(): String {
        return when (deviceType) {
            2 -> "0"
            3 -> "1"
            else -> "2"
        }
    }

    fun getAdditionInfo(): String {
        // The JSON carries only the user type and name under ENAuthentication; both come from
        // initialize, so before that call the user type is null and the name is empty.
        val additionInfo = AdditionInfo()
        additionInfo.ENAuthentication = AdditionInfo.ENAuthenticationInfo()
        additionInfo.ENAuthentication?.userType = userType

        additionInfo.ENAuthentication?.userName = userName
        return JsonUtils.toJson(additionInfo)
    }

    /**
     * Each original model is replaced by every value mapped to it, or kept as it is when no key
     * matches. Duplicates are dropped in order of first appearance. Example: originals [A, B, C]
     * with {A→X, C→X} give [X, B]. A null originalModel gives an empty list.
     */
    fun replaceModelsWithDeviceModels(modelRelationItemInfo: ModelRelationItemInfo): List<String> {
        val replaceModels = mutableListOf<String>()
        modelRelationItemInfo.originalModel?.forEach {
            var didFindModel = false
            modelRelationItemInfo.correspondRelationship?.forEach { pair ->
                if (pair.key == it) {
                    didFindModel = true
                    if (!replaceModels.contains(pair.value)) {
                        replaceModels.add(pair.value)
                    }
                }
            }
            // An unmapped original is skipped if an earlier mapping already produced the same
            // name, so it is not listed twice.
            if (!didFindModel && !replaceModels.contains(it)) {
                replaceModels.add(it)
            }
        }
        return replaceModels
    }
}
