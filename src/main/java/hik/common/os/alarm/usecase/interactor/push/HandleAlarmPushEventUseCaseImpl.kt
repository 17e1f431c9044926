/*
 * Applies one pushed property change to an alarm device that is already in the store, and ignores
 * pushes for serials the store does not know. The payload is parsed from JSON according to its
 * domain and key. For five specific domain/key pairs it may first ask the refresh throttle to
 * reload the whole device. The parsed type then picks an updater, and each updater hands the store
 * a transform from the old device to a new one. Each transform also raises one revision counter in
 * mainDomainRevisions (host, appointment, subDevices or subsystems), so readers can tell which
 * part changed.
 */
package hik.common.os.alarm.usecase.interactor.push

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.CardReaderLinkageParams
import hik.common.os.alarm.usecase.dto.otap.CompoundMCLinkageParam
import hik.common.os.alarm.usecase.dto.otap.CurtainLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DTLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceParam
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.GBLinkageParam
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleStatus
import hik.common.os.alarm.usecase.dto.otap.KeypadBasicInfo
import hik.common.os.alarm.usecase.dto.otap.KeypadLinkageParams
import hik.common.os.alarm.usecase.dto.otap.MCLinkageParams
import hik.common.os.alarm.usecase.dto.otap.MCShockLinkageParam
import hik.common.os.alarm.usecase.dto.otap.OutputModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.OutputModuleStatus
import hik.common.os.alarm.usecase.dto.otap.OutputModuleTamperInputParam
import hik.common.os.alarm.usecase.dto.otap.PIRCamLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PIRGBDetectionLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PIRLinkageParams
import hik.common.os.alarm.usecase.dto.otap.PanicButtonLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PsuBasicInfo
import hik.common.os.alarm.usecase.dto.otap.PsuStatus
import hik.common.os.alarm.usecase.dto.otap.RelayBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RemoteBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RemoteLinkageParams
import hik.common.os.alarm.usecase.dto.otap.RepeaterStatus
import hik.common.os.alarm.usecase.dto.otap.ShadowBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ShadowBasicStatus
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.dto.otap.SirenBasicInfo
import hik.common.os.alarm.usecase.dto.otap.SirenIntercomParam
import hik.common.os.alarm.usecase.dto.otap.SirenLinkageParams
import hik.common.os.alarm.usecase.dto.otap.SirenStatus
import hik.common.os.alarm.usecase.dto.otap.SmokeDetectionParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterLinkageParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterStatus
import hik.common.os.alarm.usecase.dto.otap.TriTechLinkageParam
import hik.common.os.alarm.usecase.dto.otap.WaterLeakLinkageParam
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicStatus
import hik.common.os.alarm.usecase.dto.push.DeviceEnergyModeStatusPushDto
import hik.common.os.alarm.usecase.dto.push.applyToDevice
import hik.common.os.alarm.usecase.dto.push.applyToSubDevice
import hik.common.os.alarm.usecase.dto.push.applyToSubsystem
import hik.common.os.alarm.usecase.dto.push.PutParamStatusPushDto
import hik.common.os.alarm.usecase.dto.saas.OtapPropRegistry
import hik.common.os.alarm.usecase.interactor.AlarmResult
import hik.common.os.alarm.usecase.interactor.subdevice.SubDeviceRefreshThrottle

/**
 * The store supplies device lookup by serial and enqueuePushUpdate, which takes a function from
 * the stored device to its replacement. refreshThrottle only ever receives a device ID to refresh.
 */
class HandleAlarmPushEventUseCaseImpl(
    private val store: AlarmStore,
    private val refreshThrottle: SubDeviceRefreshThrottle
) : HandleAlarmPushEventUseCase {

    /**
     * The order of steps matters. A blank value or an unknown device serial ends handling with no
     * refresh and no update. The structural-refresh check runs before the null check on the parsed
     * object, so an unparseable payload on a refresh domain/key still requests a refresh.
     */
    override suspend operator fun invoke(params: HandleAlarmPushEventUseCase.Param) {
        if (params.value.isBlank()) return
        val device = store.getDeviceBySerial(params.deviceSerial) ?: return

        // 1. 结构性变化时请求刷新该设备数据
        val parsedObj = OtapPropRegistry.convertJson2Obj(params.value, params.domain, params.key)
        // requiresStructuralRefresh returns true for a null parse and for every type other than
        // TransmitterLinkageParam and DetectorInputParam. So for a matching domain/key pair, only
        // those two types can avoid a refresh.
        if (isRefreshEvent(params.domain, params.key) && requiresStructuralRefresh(device, params, parsedObj)) {
            triggerRefresh(device.base.deviceID)
        }
        // The when below is a statement with no else branch, so a parsed type not listed there is
        // dropped without any store update.
        if (parsedObj == null) return
        val deviceId = device.base.deviceID

        // 2. 将 OTAP 泛化状态应用到主域或子域数据
        when (parsedObj) {
            is ZoneBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is SirenBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is KeypadBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is RemoteBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is RelayBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ExtensionModuleBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PsuBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is IsolatorModuleBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is OutputModuleBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ZoneBasicStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is SirenStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is RepeaterStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ExtensionModuleStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PsuStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ElectronicFenceExtensionModuleStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is IsolatorModuleStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is OutputModuleStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is OutputModuleTamperInputParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is TransmitterStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ShadowBasicInfo -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ShadowBasicStatus -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is DetectorInputParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is SirenLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is KeypadLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is RemoteLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is TransmitterLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is MCLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PIRLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is CurtainLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is DTLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PanicButtonLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PIRGBDetectionLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is GBLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is TriTechLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is PIRCamLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is MCShockLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is CompoundMCLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is WaterLeakLinkageParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is CardReaderLinkageParams -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is SmokeDetectionParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is SirenIntercomParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is ElectronicFenceParam -> updateSubDevice(deviceId, params) { parsedObj.applyToSubDevice(it) }
            is HostStatusInfoDto -> updateHost(deviceId, parsedObj)
            is SingleSubsystemStatusDto -> updateSubsystemStatus(deviceId, params.localIndex, parsedObj)
            is SingleSubsystemBasicDto -> updateSubsystemBasic(deviceId, params.localIndex, parsedObj)
            is PutParamStatusPushDto -> updateParamStatus(deviceId, parsedObj)
            is DeviceEnergyModeStatusPushDto -> updateEnergyMode(deviceId, parsedObj)
        }
    }

    /**
     * Returns the first sub-device whose serial equals subDeviceSerial, or whose zoneId has the
     * same integer value as localIndex. For example, localIndex "03" becomes 3 and matches zoneId
     * "3". A non-numeric localIndex turns off index matching. updateSubDevice, by contrast,
     * transforms every match, not only the first.
     */
    private fun findTargetSubDevice(device: AlarmDevice, params: HandleAlarmPushEventUseCase.Param): AlarmSubDevice? {
        val targetSn = params.subDeviceSerial
        val targetIdx = params.localIndex?.toIntOrNull()
        return device.subDevices.find { sub ->
            (targetSn != null && sub.serialNumber == targetSn) ||
                (targetIdx != null && sub.zoneId?.toIntOrNull() == targetIdx)
        }
    }

    /**
     * These are exact, case-sensitive string comparisons of both domain and key. Any other pair
     * never triggers a refresh, whatever the payload.
     */
    private fun isRefreshEvent(domain: String, key: String): Boolean =
        (domain == "TransmitterMgr" && key == "TransmitterLinkageParam") ||
        (domain == "GBDetectionMgr" && key == "GBInputParam") ||
        (domain == "MCShockDetectionMgr" && key == "MCShockInputParam") ||
        (domain == "CompoundMagneticContactDetectionMgr" && key == "CompoundMCInputParam") ||
        (domain == "ZoneMgr" && key == "SingleZoneWiringParam")

    /** 判断推送内容是否改变了目标子设备的结构 (端口配置或输入列表)，需要整体刷新 */
    private fun requiresStructuralRefresh(
        device: AlarmDevice, params: HandleAlarmPushEventUseCase.Param, parsedObj: Any?
    ): Boolean {
        // The target is looked up in the device snapshot read at the start of invoke, not inside a
        // queued update, so an earlier queued update that is still pending is not seen here.
        val targetSub = findTargetSubDevice(device, params)
        return when (parsedObj) {
            is TransmitterLinkageParam -> {
                // A refresh is needed when the target sub-device cannot be found, or when a
                // non-null pushed portCfg differs from the stored one. A null portCfg in the push
                // counts as no structural change.
                val pushedPortCfg = parsedObj.portCfg
                when {
                    targetSub == null -> true
                    pushedPortCfg != null && pushedPortCfg != targetSub.linkageParamInfo?.portCfg -> true
                    else -> false
                }
            }
            is DetectorInputParam -> {
                val pushedInputList = parsedObj.inputList
                when {
                    targetSub == null -> true
                    pushedInputList != null -> {
                        // The stored inputs are keyed by id, so duplicate stored ids collapse to a
                        // single entry. Example: stored ids {1, 2} and pushed ids [1, 2, 3] give
                        // sizes 3 and 2, so a refresh is needed. When the sizes match, a pushed id
                        // missing from storage looks up null, which differs from any non-null
                        // enabled value. A flipped enabled flag on a known id also triggers a
                        // refresh.
                        val currentMap = targetSub.linkageParamInfo?.inputList.orEmpty().associateBy { it.id }
                        pushedInputList.size != currentMap.size ||
                            pushedInputList.any { currentMap[it.id]?.enabled != it.enabled }
                    }
                    else -> false
                }
            }
            // A payload that failed to parse is treated as structural, so the device is refreshed
            // from its source instead of being patched.
            null -> true
            else -> true
        }
    }

    /** 通过节流器请求重新拉取该设备数据 */
    private fun triggerRefresh(deviceId: String) {
        refreshThrottle.requestRefresh(deviceId)
    }

    /** 应用能耗模式推送，并递增 appointment 版本号 */
    private fun updateEnergyMode(deviceId: String, dto: DeviceEnergyModeStatusPushDto) {
        // The new revisions are copied from oldDevice rather than from the result of
        // applyToDevice, and the appointment counter is raised by one (for example, 4 becomes 5).
        // Any change that applyToDevice makes to mainDomainRevisions is therefore replaced.
        store.enqueuePushUpdate(deviceId) { oldDevice ->
            dto.applyToDevice(oldDevice).copy(
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(appointment = oldDevice.mainDomainRevisions.appointment + 1)
            )
        }
    }

    /**
     * Same pattern as updateEnergyMode, but it raises the host revision, for example from 7 to 8.
     */
    private fun updateHost(deviceId: String, dto: HostStatusInfoDto) {
        store.enqueuePushUpdate(deviceId) { oldDevice ->
            dto.applyToDevice(oldDevice).copy(
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(host = oldDevice.mainDomainRevisions.host + 1)
            )
        }
    }

    /**
     * Sub-devices are chosen by serial number membership in childDevIDs, not by local index.
     */
    private fun updateParamStatus(deviceId: String, dto: PutParamStatusPushDto) {
        val idList = dto.childDevIDs
        // A null or empty id list enqueues nothing, so no revision changes.
        if (idList.isNullOrEmpty()) return

        // Once the list is non-empty and the device has sub-devices, the subDevices revision goes
        // up even if no serial in childDevIDs matches.
        store.enqueuePushUpdate(deviceId) { oldDevice ->
            if (oldDevice.subDevices.isEmpty()) return@enqueuePushUpdate oldDevice
            oldDevice.copy(
                subDevices = oldDevice.subDevices.map {
                    if (it.serialNumber in idList) dto.applyToSubDevice(it) else it
                },
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(subDevices = oldDevice.mainDomainRevisions.subDevices + 1)
            )
        }
    }

    /**
     * Every sub-device matching by serial or by integer local index is transformed, so one push
     * can update several entries. If both targets are null, nothing matches, but the subDevices
     * revision still goes up by one when the list is non-empty.
     */
    private fun updateSubDevice(deviceId: String, params: HandleAlarmPushEventUseCase.Param, transform: (AlarmSubDevice) -> AlarmSubDevice) {
        // The targets are read from params outside the queued lambda, so the transform depends
        // only on these captured values and on the device that the store passes in.
        val targetSn = params.subDeviceSerial
        val targetIdx = params.localIndex?.toIntOrNull()

        store.enqueuePushUpdate(deviceId) { oldDevice ->
            if (oldDevice.subDevices.isEmpty()) return@enqueuePushUpdate oldDevice
            oldDevice.copy(
                subDevices = oldDevice.subDevices.map { sub ->
                    val matchSn = targetSn != null && sub.serialNumber == targetSn
                    // A zoneId that is null or non-numeric never matches by index. Numeric forms
                    // with leading zeros still match, for example "007" and "7".
                    val matchIdx = targetIdx != null && sub.zoneId?.toIntOrNull() == targetIdx
                    if (matchSn || matchIdx) transform(sub) else sub
                },
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(subDevices = oldDevice.mainDomainRevisions.subDevices + 1)
            )
        }
    }

    /**
     * The target id prefers localIndex and falls back to the DTO's subsystemId as a string. If
     * both are null, nothing is enqueued. Matching is a plain string comparison, so localIndex
     * "01" does not match a subsystem with id "1", unlike the integer matching used for
     * sub-devices.
     */
    private fun updateSubsystemBasic(deviceId: String, localIndex: String?, dto: SingleSubsystemBasicDto) {
        val targetId = localIndex ?: dto.subsystemId?.toString() ?: return
        // The subsystems revision goes up whenever the list is non-empty, even if no id matches.
        // An empty list returns the device unchanged.
        store.enqueuePushUpdate(deviceId) { oldDevice ->
            if (oldDevice.subsystems.isEmpty()) return@enqueuePushUpdate oldDevice
            oldDevice.copy(
                subsystems = oldDevice.subsystems.map { sub ->
                    if (sub.id == targetId) dto.applyToSubsystem(sub) else sub
                },
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(subsystems = oldDevice.mainDomainRevisions.subsystems + 1)
            )
        }
    }

    /**
     * Same targeting and revision rules as updateSubsystemBasic, but applies the status DTO
     * through its own applyToSubsystem.
     */
    private fun updateSubsystemStatus(deviceId: String, localIndex: String?, dto: SingleSubsystemStatusDto) {
        val targetId = localIndex ?: dto.subsystemId?.toString() ?: return
        store.enqueuePushUpdate(deviceId) { oldDevice ->
            if (oldDevice.subsystems.isEmpty()) return@enqueuePushUpdate oldDevice
            oldDevice.copy(
                subsystems = oldDevice.subsystems.map { sub ->
                    if (sub.id == targetId) dto.applyToSubsystem(sub) else sub
                },
                mainDomainRevisions = oldDevice.mainDomainRevisions.copy(subsystems = oldDevice.mainDomainRevisions.subsystems + 1)
            )
        }
    }

    /**
     * Delegates unchanged to the default iosCall of HandleAlarmPushEventUseCase, adding no
     * handling of its own.
     */
    override suspend fun iosCall(param: HandleAlarmPushEventUseCase.Param): AlarmResult<Unit> =
        super.iosCall(param)
}
