package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PanicButtonLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.RelateResourceItemResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.main.device.sort.SortUtil
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * AlarmSubDevice → ExtDeviceInfo 转换映射器（ExtDeviceToSubDeviceMapper 的反向）。
 *
 * 职责：
 * 1. toExtDeviceInfo()：把 KMP 子设备转换为主工程老模型 ExtDeviceInfo。
 * 2. toExtDeviceInfoList()：整表转换，按 parentDeviceId 连接 parentDeviceInfo，按型号补充支持信息，
 *    未排序的列表按本地展示顺序（SortUtil）排列。
 *
 * Lists are copied into mutable lists, because the legacy screens add to and clear them in place.
 */
internal object LegacySubDeviceMapper {

    fun subDeviceSerialNumber(sub: AlarmSubDevice): String = sub.serialNumber

    fun serialNumberOrEmpty(ext: ExtDeviceInfo): String = ext.serialNumber ?: ""

    /**
     * @param deviceId   宿主设备序列号；父设备为宿主的子设备不连接 parentDeviceInfo
     * @param subDevices KMP 子设备列表
     * @param supportInfoList 按型号（及版本）给出的添加卡片/遥控器支持信息，为 null 时不补充
     * @param subDevicesSorted 列表已按设备上的顺序排好时为 true，保持原顺序
     */
    fun toExtDeviceInfoList(
        deviceId: String,
        subDevices: List<AlarmSubDevice>,
        supportInfoList: List<SubDeviceSupportInfoDto>? = null,
        subDevicesSorted: Boolean = false,
    ): List<ExtDeviceInfo> {
        val list = subDevices.map { toExtDeviceInfo(deviceId, it) }
        supportInfoList?.let { supportList -> list.forEach { applySupportInfo(it, supportList) } }
        linkParents(deviceId, list)
        return if (subDevicesSorted || SortUtil.localDisplaySequenceMap.isEmpty()) {
            list
        } else {
            // sortedBy is stable: devices without a local sequence keep their order, after the others.
            list.sortedBy { SortUtil.localDisplaySequenceMap[it.serialNumber ?: ""] ?: Int.MAX_VALUE }
        }
    }

    /**
     * 继电器子设备列表（ExtDevType.Relay）。
     */
    fun toRelayExtDeviceInfoList(deviceId: String, subDevices: List<AlarmSubDevice>): List<ExtDeviceInfo> =
        toExtDeviceInfoList(deviceId, subDevices).filter { it.devType == ExtDevType.Relay }

    /**
     * @param deviceId 宿主设备序列号（各调用方传入，转换本身不使用）
     */
    fun toExtDeviceInfo(deviceId: String, subDevice: AlarmSubDevice): ExtDeviceInfo {
        val sub = subDevice
        val ext = ExtDeviceInfo.create()
        ext.apply {
            name = sub.name
            model = sub.model
            version = sub.version
            deviceNo = sub.deviceNo
            serialNumber = sub.serialNumber
            sequenceId = sub.sequenceId
            customModel = sub.customModel
            childDescription = sub.childDescription
            moduleType = sub.moduleType
            subModuleType = sub.subModuleType
            color = sub.color
            signalType = sub.signalType
            accessAttrib = sub.accessAttrib
            accessModuleType = sub.accessModuleType
            accessModuleVersion = sub.accessModuleVersion
            accessType = sub.accessType
            accessProType = sub.accessProType
            hikProtocolType = sub.hikProtocolType
            ipAddress = sub.ipAddress
            portNo = sub.portNo
            rs485DIPAddr = sub.rs485DIPAddr
            busNumber = sub.busNumber
            inputVoltage = sub.inputVoltage
            onlineStatus = sub.onlineStatus
            heartbeatStatus = sub.heartbeatStatus
            tamperStatus = sub.tamperStatus?.toBooleanStrictOrNull()
            powerSupplySource = sub.powerSupplySource
            batteryType = sub.batteryType
            batteryStatus = sub.batteryStatus
            batteryValue = sub.batteryValue
            signalIntensityValue = sub.signalIntensityValue
            signalIntensityLevel = sub.signalIntensityLevel
            temperatureValue = sub.temperatureValue
            temperatureStatus = sub.temperatureStatus
            faultNumber = sub.faultNumber
            isViaRepeater = sub.isViaRepeater
            repeaterName = sub.repeaterName
            batteryOnlineStatus = sub.batteryOnlineStatus
            paramStatus = sub.paramStatus
            needUpdateReason = sub.needUpdateReason
            disableUpdateReason = sub.disableUpdateReasons.toMutableList()
            openStatus = sub.openStatus
            batteryChargeStatus = sub.batteryChargeStatus
            addedStatus = sub.addedStatus
            alarmStatus = sub.alarmStatus?.toBooleanStrictOrNull()
            armStatus = sub.armStatus
            triggerStatus = sub.triggerStatus
            faultStatus = sub.faultStatus
            shieldedStatus = sub.shieldedStatus
            bypassStatus = sub.bypassStatus
            humidityValue = sub.humidityValue
            healthStatus = sub.healthStatus
            mountingType = sub.mountingType
            maskingStatus = sub.maskingStatus
            videoRecheckStatus = sub.videoRecheckStatus
            magnetOpenStatus = sub.magnetOpenStatus
            magnetShockStatus = sub.magnetShockStatus
            magnetTiltStatus = sub.magnetTiltStatus
            waterDetectedAlarm = sub.waterDetectedAlarm
            smokeDetectedAlarm = sub.smokeDetectedAlarm
            temperatureDetectedAlarm = sub.temperatureDetectedAlarm
            currentVoltage = sub.currentVoltage
            isHighVoltageTime = sub.isHighVoltageTime
            cableStatus = sub.cableStatus
            smokeSensorStatus = sub.smokeSensorStatus
            heatSensorStatus = sub.heatSensorStatus
            coSensorStatus = sub.coSensorStatus
            tripleTechnologyPirDetector = sub.tripleTechnologyPirDetector?.let { toLegacy(it) }
            pircam180Detector = sub.pircam180Detector?.let { toLegacy(it) }
            zoneType = sub.zoneType
            is24hClass = sub.is24hClass
            zoneId = sub.zoneId
            zoneLinkageVideoId = sub.zoneLinkageVideoId
            channelNo = sub.channelNo
            detectorType = sub.detectorType?.let { toDetectorType(it) }
            enterDelayTime = sub.entryDelay
            exitDelayTime = sub.exitDelay
            acConnected = sub.acConnected
            ledColor = sub.ledColor
            ledDisplayType = sub.ledDisplayType
            deviceDescription = sub.deviceDescription?.map { toLegacy(it) }?.toMutableList()
            voltValue = sub.voltValue
            currentValue = sub.currentValue
            loadPower = sub.loadPower
            loadPowerConsumption = sub.loadPowerConsumption
            outputModeWorkMode = sub.outputModeWorkMode
            outputModuleType = sub.outputModuleType
            accessNum = sub.accessNum
            connDevNum = sub.connDevNum
            smokeDetectorAlarm = sub.smokeDetectorAlarm
            powerSupply12V = sub.powerSupply12V
            smokeDetectorPowerSupply = sub.smokeDetectorPowerSupply
            zoneStatus24h = sub.zoneStatus24h
            transmitterType = sub.transmitterType
            extensionModuleType = sub.extensionModuleType
            isolatorStatus = sub.isolatorStatus
            psuLedEnabled = sub.psuLedEnabled
            environmentalTemperatureValue = sub.environmentalTemperatureValue
            auxPowerSupplyStatus = sub.auxPowerSupplyStatus
            outputVoltage = sub.outputVoltage
            outputCurrent = sub.outputCurrent
            chargingVoltage = sub.chargingVoltage
            chargingCurrent = sub.chargingCurrent
            eFuseStatus = sub.eFuseStatus
            auxOpenStatus = sub.auxOpenStatus
            linkageAllSubSystem = sub.linkageAllSubSystems
            linkageSubSystems = sub.linkageSubSystems.toMutableList()
            parentDeviceId = sub.parentDeviceId
            supportChild = sub.supportChild
            supportAddChild = sub.canAddSubDevice
            addChild = sub.isSubDevice
            oneTimeDeactivationMode = sub.oneTimeDeactivationMode
            deactivationMode = sub.deactivationMode
            upgradeAvailable = if (sub.upgradeAvailable) 1 else 0
            upgradePromptLevel = sub.upgradePromptLevel
            streamType = sub.streamType
            ipcUserName = sub.ipcUserName
            devType = ExtDevType.getExtDevType(sub.moduleType)
            relatedChanList = sub.relatedChanList?.map {
                ExtDeviceInfo.RelatedChanInfo(it.relator, it.cameraSeq, it.relatedChan)
            }?.toMutableList()
            shutterList = sub.shutterList?.map { item ->
                ExtDeviceInfo.ShutterItemInfo(
                    item.maxLinkageTime,
                    item.channelInfo?.map { ch -> ExtDeviceInfo.ShutterItemInfo.ShutterChannelInfo(ch.relayID, ch.action) }?.toMutableList()
                )
            }?.toMutableList()
        }
        sub.linkageParamInfo?.let { l ->
            ext.linkageParamInfo.apply {
                ledEnabled = l.ledEnabled
                alwaysActiveEnabled = l.alwaysActiveEnabled
                sensitivityLevel = l.sensitivityLevel
                amEnabled = l.amEnabled
                heartBeatInterval = l.heartBeatInterval
                heartbeatLoss = l.heartbeatLoss
                relatedResourceInfo = l.relatedResourceInfo?.map { toLegacy(it) }?.toMutableList()
                inputList = l.inputList
                soundPromptEnabled = l.soundPromptEnabled
                sceneVolume = l.sceneVolume?.let { toLegacy(it) }
                volume = l.volume
                ledPromptEnabled = l.ledPromptEnabled
                sceneLEDControl = l.sceneLEDControl?.let { toLegacy(it) }
                comfortLEDOpenMode = l.comfortLEDOpenMode
                armIndication = l.armIndication
                alarmDuration = l.alarmDuration
                deviceColor = l.deviceColor
                alarmLinkedEventCfg = l.alarmLinkedEventCfg
                armAndDisarmIndicatorCfg = l.armAndDisarmIndicatorCfg?.let { toLegacy(it) }
                tamperRestoreIndicatorEnabled = l.tamperRestoreIndicatorEnabled
                buzzerIndicationEnabled = l.buzzerIndicationEnabled
                tamperEnabled = l.tamperEnabled
                shockDetectionEnabled = l.shockDetectionEnabled
                moveDetectionEnabled = l.moveDetectionEnabled
                drillingDetectionEnabled = l.drillingDetectionEnabled
                disarmTamperEnabled = l.disarmTamperEnabled
                intercomEnabled = l.intercomEnabled
                intercomMode = l.intercomMode
                soundPromptParam = l.soundPromptParam?.let { toLegacy(it) }
                lEDPromptParam = l.lEDPromptParam?.let { toLegacy(it) }
                ledTimeCfgList = l.ledTimeCfgList?.map { toLegacy(it) }?.toMutableList()
                wakeUpTime = l.wakeUpTime
                armWithoutCode = l.armWithoutCode
                buttonEnabled = l.buttonEnabled
                chimeIndicationEnabled = l.chimeIndicationEnabled
                delayZoneIndication = l.delayZoneIndication
                attribute = l.attribute
                company = l.company
                phoneNum = l.phoneNum
                operationMode = l.operationMode
                activeDelayEnabled = l.activeDelayEnabled
                armAndDisarmAuthority = l.armAndDisarmAuthority
                singleKeys = l.singleKeys?.map { toLegacy(it) }?.toMutableList()
                armKeys = l.armKeys?.map { toLegacy(it) }?.toMutableList()
                disarmKeys = l.disarmKeys?.map { toLegacy(it) }?.toMutableList()
                lampKeys = l.lampKeys?.map { toLegacy(it) }?.toMutableList()
                combKeys = l.combKeys?.map { toLegacy(it) }?.toMutableList()
                voltageOutput = l.voltageOutput
                tamperPortEnabled = l.tamperPortEnabled
                movedAlarmEnabled = l.movedAlarmEnabled
                originalStatus = l.originalStatus
                portCfg = l.portCfg
                mcEnabled = l.mcEnabled
                shockEnabled = l.shockEnabled
                tiltEnabled = l.tiltEnabled
                gbEnabled = l.gbEnabled
                gbSensitivityLevel = l.gbSensitivityLevel
                gbSensitivityGear = l.gbSensitivityGear
                pirEnabled = l.pirEnabled
                workMode = l.workMode
                alarmMode = l.alarmMode
                accidentalPressProtection = l.accidentalPressProtection
                triggerModeList = l.triggerModeList
                linkageRelays = l.linkageRelays?.map { toLegacy(it) }?.toMutableList()
                confirmAlarmInterval = l.confirmAlarmInterval
                panicButtonType = l.panicButtonType
                pollingOptionEnabled = l.pollingOptionEnabled
                supportLinkageRelays = l.supportLinkageRelays?.map { toLegacy(it) }?.toMutableList()
                voltProtectEnable = l.voltProtectEnable
                currentProtectEnable = l.currentProtectEnable
                auxPowerEnabled = l.auxPowerEnabled
                checkEnabled = l.checkEnabled
                compoundMCType = l.compoundMCType
                shockSensitivityLevel = l.shockSensitivityLevel
                shockSensitivityGear = l.shockSensitivityGear
                tiltAngle = l.tiltAngle
                alarmLogic = l.alarmLogic
                sameTriggeredTimeInterval = l.sameTriggeredTimeInterval
                microwaveSensitivity = l.microwaveSensitivity
                triggerNumLimited = l.triggerNumLimited
                directionIdentification = l.directionIdentification
                curtainType = l.curtainType
                triggerInterval = l.triggerInterval
                buzzerEnabled = l.buzzerEnabled
                highVoltage = l.highVoltage
                lowVoltage = l.lowVoltage
                fenceSensitivityLevel = l.fenceSensitivityLevel
                highVoltageStartTime = l.highVoltageStartTime
                highVoltageStopTime = l.highVoltageStopTime
                faultBuzzerEnabled = l.faultBuzzerEnabled
                smokeSensitivityLevel = l.smokeSensitivityLevel
                highTempEnabled = l.highTempEnabled
                raiseTempEnabled = l.raiseTempEnabled
            }
        }
        return ext
    }

    /**
     * Same rule as SubDeviceSupportInfoApplier: the first entry of the device's model; with
     * version matching on, only the entry of the device's version applies, else the first entry.
     */
    private fun applySupportInfo(device: ExtDeviceInfo, supportInfoList: List<SubDeviceSupportInfoDto>) {
        val respByModel = supportInfoList.firstOrNull { device.model == it.model } ?: return
        val info = if (respByModel.isVersionEnabled == true) {
            respByModel.info?.firstOrNull { it.version == device.version }
        } else {
            respByModel.info?.firstOrNull()
        } ?: return
        device.supportAddCard = info.isSptAddCard
        device.supportAddRemoteCtrl = info.isSptAddRemote
    }

    /**
     * Parent ids ending with "-Zone" refer to a zone ("zoneId-Zone"), the others to a serial
     * number. A device whose parent is the host, or whose parent is not in the list, keeps a null
     * parentDeviceInfo.
     */
    private fun linkParents(deviceId: String, list: List<ExtDeviceInfo>) {
        val serialIndex = HashMap<String, ExtDeviceInfo>()
        val zoneIndex = HashMap<String, ExtDeviceInfo>()
        list.forEach { device ->
            device.serialNumber?.takeIf { it.isNotBlank() }?.let { serialIndex[it] = device }
            device.zoneId?.let { zoneIndex["$it-Zone"] = device }
        }
        list.forEach { device ->
            val parentId = device.parentDeviceId ?: return@forEach
            if (parentId == deviceId) return@forEach
            device.parentDeviceInfo = if (parentId.endsWith("-Zone")) zoneIndex[parentId] else serialIndex[parentId]
        }
    }

    /**
     * ExtDeviceToSubDeviceMapper writes the enum constant's name; values from the device use the
     * protocol string, which getDetectorType resolves.
     */
    private fun toDetectorType(value: String): DetectorType? =
        DetectorType.values().firstOrNull { it.name == value } ?: DetectorType.getDetectorType(value)

    // -----------------------------------------------------------------------
    // 内部 DTO 转换函数（私有）
    // -----------------------------------------------------------------------

    private fun toLegacy(detector: AlarmSubDevice.TripleTechnologyPirDetectorDto) =
        ZoneStatusResp.TripleTechnologyPirDetectorDTO().apply { pircamConnected = detector.pircamConnected }

    private fun toLegacy(detector: AlarmSubDevice.Pircam180DetectorDto) =
        ZoneStatusResp.Pircam180Detector().apply { pircamConnected = detector.pircamConnected }

    private fun toLegacy(resource: AlarmSubDevice.RelatedResourceInfoDto) =
        RelateResourceItemResp().apply {
            rc = resource.rc
            index = resource.index
        }

    private fun toLegacy(volume: AlarmSubDevice.SceneVolumeInfo) =
        SirenLinkageParamsResp.SceneVolumeBean().apply {
            alarm = volume.alarm
            armedAndDisarmed = volume.armedAndDisarmed
            armingAndDisarming = volume.armingAndDisarming
            tamperWhenDisarmed = volume.tamperWhenDisarmed
            intercom = volume.intercom
            chime = volume.chime
            voicePrompt = volume.voicePrompt
        }

    private fun toLegacy(control: AlarmSubDevice.SceneLedControlDto) =
        SirenLinkageParamsResp.SceneLEDControlBean().apply {
            alarm = control.alarm
            armedAndDisarmed = control.armedAndDisarmed
            armingAndDisarming = control.armingAndDisarming
            tamperWhenDisarmed = control.tamperWhenDisarmed
        }

    private fun toLegacy(cfg: AlarmSubDevice.ArmAndDisarmIndicatorCfgDto) =
        SirenLinkageParamsResp.ArmAndDisarmIndicatorCfgBean().apply {
            lEDEnabled = cfg.ledEnabled
            buzzerEnabled = cfg.buzzerEnabled
        }

    private fun toLegacy(param: AlarmSubDevice.SoundPromptParamDto) =
        KeypadLinkageParamsResp.SoundPromptParamBean().apply {
            functionSound = param.functionSound
            functionButtonItem = param.functionButtonItem?.let { toLegacy(it) }
            buttonSound = param.buttonSound
            alarmSound = param.alarmSound
            remoteArmAndDisarm = param.remoteArmAndDisarm
            armingAndDisarming = param.armingAndDisarming
        }

    private fun toLegacy(item: AlarmSubDevice.FunctionButtonItemDto) =
        KeypadLinkageParamsResp.FunctionButtonItemBean().apply {
            mutePanicAlarm = item.mutePanicAlarm
            muteMedicalAlarm = item.muteMedicalAlarm
        }

    private fun toLegacy(param: AlarmSubDevice.LedPromptParamDto) =
        KeypadLinkageParamsResp.LEDPromptParamBean().apply {
            backlightEnabled = param.backlightEnabled
            backlightBrightness = param.backlightBrightness
            faultIndicatorEnabled = param.faultIndicatorEnabled
            armIndicationEnabled = param.armIndicationEnabled
        }

    private fun toLegacy(cfg: AlarmSubDevice.LedTimeCfgDto) =
        KeypadLinkageParamsResp.LEDTimeCfgListBean().apply {
            timeSegment = cfg.timeSegment?.let { toLegacy(it) }
        }

    private fun toLegacy(segment: AlarmSubDevice.TimeSegmentDto) =
        KeypadLinkageParamsResp.TimeSegmentBean().apply {
            id = segment.id
            enabled = segment.enabled
            beginTime = segment.beginTime
            endTime = segment.endTime
        }

    private fun toLegacy(key: AlarmSubDevice.SingleKeyDto) =
        KeypadLinkageParamsResp.SingleKeysBean().apply {
            keyID = key.keyID
            singleFunction = key.singleFunction
            nightModeID = key.nightModeID
            groupID = key.groupID
        }

    private fun toLegacy(key: AlarmSubDevice.CombKeyDto) =
        RemoteLinkageParamsResp.CombKeysBean().apply {
            combKey = key.combKey
            combFunction = key.combFunction
        }

    private fun toLegacy(relay: AlarmSubDevice.LinkageRelayDto) =
        PanicButtonLinkageParamResp.LinkageRelay(childDevID = relay.childDevID)

    private fun toLegacy(relay: AlarmSubDevice.SupportLinkageRelayDto) =
        PanicButtonLinkageParamResp.SupportLinkageRelay(childDevID = relay.childDevID)

    private fun toLegacy(description: AlarmSubDevice.DeviceDescriptionDto) =
        SirenStatusResp.DeviceDescription().apply {
            parentDevID = description.parentDevID
            addedID = description.addedID
            addedFunction = description.addedFunction
        }
}
