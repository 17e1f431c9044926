/*
 * Turns an ExtDeviceInfo into an AlarmSubDevice in one of two ways. fromExtDeviceInfo builds a new
 * value from scratch. Missing strings, flags and lists get defaults such as "", false, emptyList
 * or version "1.0.0", and a null parentDeviceId falls back to the host deviceId the caller passes
 * in. applyEventUpdate returns a copy of an existing sub-device in which each non-null event field
 * wins, and some zeros and empty strings or lists count as missing. The upgrade fields are always
 * overwritten, so an event without upgradeAvailable sets it to false and sets upgradePromptLevel
 * to 0. Both methods convert nested response beans through the private toKmp overloads.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PanicButtonLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.RelateResourceItemResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * ExtDeviceInfo → AlarmSubDevice 转换映射器
 *
 * 职责：
 * 1. fromExtDeviceInfo()：由宿主设备 ID 与 ExtDeviceInfo 构建新的 AlarmSubDevice。
 * 2. applyEventUpdate()：将 ExtDeviceInfo 中上报的字段合并到已有的 AlarmSubDevice 上。
 *
 * CompositeDeviceId 所需的 deviceId（宿主设备 ID）由调用方传入，映射器只负责字段转换。
 */
internal object ExtDeviceToSubDeviceMapper {

    /**
     * 将事件推送的 ExtDeviceInfo 合并到已有的 AlarmSubDevice 上。
     * ExtDeviceInfo 中为 null 的字段（部分数值字段为 0、部分字符串或列表为空时同样）保留 AlarmSubDevice 原有值。
     *
     * @param sub  当前已有的子设备
     * @param event 事件推送的子设备部分数据
     */
    fun applyEventUpdate(sub: AlarmSubDevice, event: ExtDeviceInfo): AlarmSubDevice = sub.copy(
        // 只覆盖事件推送中非 null 的字段
        name                 = event.name                 ?: sub.name,
        oneTimeDeactivationMode = event.oneTimeDeactivationMode ?: sub.oneTimeDeactivationMode,
        deactivationMode     = event.deactivationMode     ?: sub.deactivationMode,
        linkageAllSubSystems = event.linkageAllSubSystem  ?: sub.linkageAllSubSystems,
        linkageSubSystems    = event.linkageSubSystems?.distinct() ?: sub.linkageSubSystems,
        onlineStatus         = event.onlineStatus ?: sub.onlineStatus,
        heartbeatStatus      = event.heartbeatStatus ?: sub.heartbeatStatus,
        tamperStatus         = event.tamperStatus?.toString()         ?: sub.tamperStatus,
        powerSupplySource    = event.powerSupplySource ?: sub.powerSupplySource,
        batteryType          = event.batteryType          ?: sub.batteryType,
        batteryStatus        = event.batteryStatus        ?: sub.batteryStatus,
        // 数值为 0 视为未上报
        batteryValue         = event.batteryValue?.takeIf { it != 0 } ?: sub.batteryValue,
        signalIntensityValue = event.signalIntensityValue?.takeIf { it != 0 } ?: sub.signalIntensityValue,
        signalIntensityLevel = event.signalIntensityLevel?.takeIf { it != 0 } ?: sub.signalIntensityLevel,
        temperatureValue     = event.temperatureValue?.takeIf { it != 0 } ?: sub.temperatureValue,
        temperatureStatus    = event.temperatureStatus    ?: sub.temperatureStatus,
        faultNumber          = event.faultNumber.takeIf { it != 0 } ?: sub.faultNumber,
        isViaRepeater        = event.isViaRepeater        ?: sub.isViaRepeater,
        repeaterName         = event.repeaterName         ?: sub.repeaterName,
        batteryOnlineStatus  = event.batteryOnlineStatus  ?: sub.batteryOnlineStatus,
        paramStatus          = event.paramStatus          ?: sub.paramStatus,
        needUpdateReason     = event.needUpdateReason     ?: sub.needUpdateReason,
        disableUpdateReasons = event.disableUpdateReason?.let { if (it.isEmpty()) sub.disableUpdateReasons else it } ?: sub.disableUpdateReasons,
        busNumber            = event.busNumber ?: sub.busNumber,
        inputVoltage         = event.inputVoltage ?: sub.inputVoltage,
        openStatus           = event.openStatus           ?: sub.openStatus,
        batteryChargeStatus  = event.batteryChargeStatus ?: sub.batteryChargeStatus,
        addedStatus          = event.addedStatus          ?: sub.addedStatus,
        zoneType             = event.zoneType             ?: sub.zoneType,
        is24hClass           = event.is24hClass           ?: sub.is24hClass,
        zoneLinkageVideoId   = event.zoneLinkageVideoId   ?: sub.zoneLinkageVideoId,
        channelNo            = event.channelNo            ?: sub.channelNo,
        entryDelay           = event.enterDelayTime       ?: sub.entryDelay,
        exitDelay            = event.exitDelayTime        ?: sub.exitDelay,
        relatedChanList      = event.relatedChanList?.map {
            // Each related channel is rebuilt by position from relator, cameraSeq and relatedChan,
            // so these three arguments must keep the order of RelatedChanInfo's constructor.
            // disableUpdateReasons keeps the old reasons when the event list is empty, but any
            // non-null relatedChanList replaces the old one outright. An event with an empty list
            // clears every related channel, and an event with two entries leaves exactly those
            // two. fromExtDeviceInfo passes no relatedChanList, so within this object only this
            // merge ever fills it.
            AlarmSubDevice.RelatedChanInfo(it.relator, it.cameraSeq, it.relatedChan)
        } ?: sub.relatedChanList,
        alarmStatus          = event.alarmStatus?.toString()         ?: sub.alarmStatus,
        armStatus            = event.armStatus            ?: sub.armStatus,
        triggerStatus        = event.triggerStatus        ?: sub.triggerStatus,
        faultStatus          = event.faultStatus          ?: sub.faultStatus,
        shieldedStatus       = event.shieldedStatus       ?: sub.shieldedStatus,
        bypassStatus         = event.bypassStatus         ?: sub.bypassStatus,
        humidityValue        = event.humidityValue        ?: sub.humidityValue,
        healthStatus         = event.healthStatus         ?: sub.healthStatus,
        mountingType         = event.mountingType         ?: sub.mountingType,
        maskingStatus        = event.maskingStatus        ?: sub.maskingStatus,
        videoRecheckStatus   = event.videoRecheckStatus   ?: sub.videoRecheckStatus,
        magnetOpenStatus     = event.magnetOpenStatus     ?: sub.magnetOpenStatus,
        magnetShockStatus    = event.magnetShockStatus    ?: sub.magnetShockStatus,
        magnetTiltStatus     = event.magnetTiltStatus     ?: sub.magnetTiltStatus,
        waterDetectedAlarm   = event.waterDetectedAlarm   ?: sub.waterDetectedAlarm,
        smokeDetectedAlarm   = event.smokeDetectedAlarm   ?: sub.smokeDetectedAlarm,
        temperatureDetectedAlarm = event.temperatureDetectedAlarm ?: sub.temperatureDetectedAlarm,
        currentVoltage       = event.currentVoltage       ?: sub.currentVoltage,
        isHighVoltageTime    = event.isHighVoltageTime    ?: sub.isHighVoltageTime,
        cableStatus          = event.cableStatus          ?: sub.cableStatus,
        smokeSensorStatus    = event.smokeSensorStatus    ?: sub.smokeSensorStatus,
        heatSensorStatus     = event.heatSensorStatus     ?: sub.heatSensorStatus,
        coSensorStatus       = event.coSensorStatus       ?: sub.coSensorStatus,
        tripleTechnologyPirDetector = event.tripleTechnologyPirDetector?.let { toKmp(it) } ?: sub.tripleTechnologyPirDetector,
        pircam180Detector    = event.pircam180Detector?.let { toKmp(it) } ?: sub.pircam180Detector,
        ipcUserName          = event.ipcUserName          ?: sub.ipcUserName,
        acConnected          = event.acConnected          ?: sub.acConnected,
        ledColor             = event.ledColor             ?: sub.ledColor,
        ledDisplayType       = event.ledDisplayType       ?: sub.ledDisplayType,
        deviceDescription    = event.deviceDescription?.let { toKmpList(it) } ?: sub.deviceDescription,
        outputModuleType     = event.outputModuleType     ?: sub.outputModuleType,
        accessNum            = event.accessNum            ?: sub.accessNum,
        shutterList          = event.shutterList?.map { item ->
            AlarmSubDevice.ShutterItemInfo(
                maxLinkageTime = item.maxLinkageTime,
                channelInfo    = item.channelInfo?.map { ch ->
                    AlarmSubDevice.ShutterItemInfo.ShutterChannelInfo(
                        relayID = ch.relayID,
                        action  = ch.action,
                    )
                },
            )
        } ?: sub.shutterList,
        voltValue            = event.voltValue            ?: sub.voltValue,
        currentValue         = event.currentValue         ?: sub.currentValue,
        loadPower            = event.loadPower            ?: sub.loadPower,
        loadPowerConsumption = event.loadPowerConsumption ?: sub.loadPowerConsumption,
        connDevNum           = event.connDevNum           ?: sub.connDevNum,
        smokeDetectorAlarm   = event.smokeDetectorAlarm   ?: sub.smokeDetectorAlarm,
        powerSupply12V       = event.powerSupply12V       ?: sub.powerSupply12V,
        smokeDetectorPowerSupply = event.smokeDetectorPowerSupply ?: sub.smokeDetectorPowerSupply,
        zoneStatus24h        = event.zoneStatus24h        ?: sub.zoneStatus24h,
        transmitterType      = event.transmitterType      ?: sub.transmitterType,
        extensionModuleType  = event.extensionModuleType  ?: sub.extensionModuleType,
        isolatorStatus       = event.isolatorStatus       ?: sub.isolatorStatus,
        psuLedEnabled        = event.psuLedEnabled        ?: sub.psuLedEnabled,
        environmentalTemperatureValue = event.environmentalTemperatureValue ?: sub.environmentalTemperatureValue,
        auxPowerSupplyStatus = event.auxPowerSupplyStatus ?: sub.auxPowerSupplyStatus,
        outputVoltage        = event.outputVoltage        ?: sub.outputVoltage,
        outputCurrent        = event.outputCurrent        ?: sub.outputCurrent,
        chargingVoltage      = event.chargingVoltage      ?: sub.chargingVoltage,
        chargingCurrent      = event.chargingCurrent      ?: sub.chargingCurrent,
        eFuseStatus          = event.eFuseStatus          ?: sub.eFuseStatus,
        auxOpenStatus        = event.auxOpenStatus        ?: sub.auxOpenStatus,
        // 升级状态始终以事件为准
        upgradeAvailable     = event.upgradeAvailable == 1,
        upgradePromptLevel   = event.upgradePromptLevel   ?: 0,
        linkageParamInfo     = (sub.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()).let { base ->
            base.copy(
                ledEnabled                = event.linkageParamInfo?.ledEnabled                ?: base.ledEnabled,
                alwaysActiveEnabled       = event.linkageParamInfo?.alwaysActiveEnabled       ?: base.alwaysActiveEnabled,
                sensitivityLevel          = event.linkageParamInfo?.sensitivityLevel          ?: base.sensitivityLevel,
                amEnabled                 = event.linkageParamInfo?.amEnabled                 ?: base.amEnabled,
                heartBeatInterval         = event.linkageParamInfo?.heartBeatInterval         ?: base.heartBeatInterval,
                heartbeatLoss             = event.linkageParamInfo?.heartbeatLoss             ?: base.heartbeatLoss,
                relatedResourceInfo       = event.linkageParamInfo?.relatedResourceInfo?.map { toKmp(it) } ?: base.relatedResourceInfo,
                inputList                 = event.linkageParamInfo?.inputList                 ?: base.inputList,
                soundPromptEnabled        = event.linkageParamInfo?.soundPromptEnabled        ?: base.soundPromptEnabled,
                sceneVolume               = event.linkageParamInfo?.sceneVolume?.let { toKmp(it) } ?: base.sceneVolume,
                volume                    = event.linkageParamInfo?.volume                    ?: base.volume,
                ledPromptEnabled          = event.linkageParamInfo?.ledPromptEnabled          ?: base.ledPromptEnabled,
                sceneLEDControl           = event.linkageParamInfo?.sceneLEDControl?.let { toKmp(it) } ?: base.sceneLEDControl,
                comfortLEDOpenMode        = event.linkageParamInfo?.comfortLEDOpenMode        ?: base.comfortLEDOpenMode,
                armIndication             = event.linkageParamInfo?.armIndication             ?: base.armIndication,
                alarmDuration             = event.linkageParamInfo?.alarmDuration             ?: base.alarmDuration,
                deviceColor               = event.linkageParamInfo?.deviceColor               ?: base.deviceColor,
                alarmLinkedEventCfg       = event.linkageParamInfo?.alarmLinkedEventCfg       ?: base.alarmLinkedEventCfg,
                armAndDisarmIndicatorCfg  = event.linkageParamInfo?.armAndDisarmIndicatorCfg?.let { toKmp(it) } ?: base.armAndDisarmIndicatorCfg,
                tamperRestoreIndicatorEnabled = event.linkageParamInfo?.tamperRestoreIndicatorEnabled ?: base.tamperRestoreIndicatorEnabled,
                buzzerIndicationEnabled   = event.linkageParamInfo?.buzzerIndicationEnabled   ?: base.buzzerIndicationEnabled,
                tamperEnabled             = event.linkageParamInfo?.tamperEnabled             ?: base.tamperEnabled,
                shockDetectionEnabled     = event.linkageParamInfo?.shockDetectionEnabled     ?: base.shockDetectionEnabled,
                moveDetectionEnabled      = event.linkageParamInfo?.moveDetectionEnabled      ?: base.moveDetectionEnabled,
                drillingDetectionEnabled  = event.linkageParamInfo?.drillingDetectionEnabled  ?: base.drillingDetectionEnabled,
                disarmTamperEnabled       = event.linkageParamInfo?.disarmTamperEnabled       ?: base.disarmTamperEnabled,
                intercomEnabled           = event.linkageParamInfo?.intercomEnabled           ?: base.intercomEnabled,
                // 空字符串视为未上报
                intercomMode              = event.linkageParamInfo?.intercomMode?.takeIf { it.isNotEmpty() } ?: base.intercomMode,
                soundPromptParam          = event.linkageParamInfo?.soundPromptParam?.let { toKmp(it) } ?: base.soundPromptParam,
                lEDPromptParam            = event.linkageParamInfo?.lEDPromptParam?.let { toKmp(it) } ?: base.lEDPromptParam,
                ledTimeCfgList            = event.linkageParamInfo?.ledTimeCfgList?.map { toKmp(it) } ?: base.ledTimeCfgList,
                wakeUpTime                = event.linkageParamInfo?.wakeUpTime                ?: base.wakeUpTime,
                armWithoutCode            = event.linkageParamInfo?.armWithoutCode            ?: base.armWithoutCode,
                buttonEnabled             = event.linkageParamInfo?.buttonEnabled             ?: base.buttonEnabled,
                chimeIndicationEnabled    = event.linkageParamInfo?.chimeIndicationEnabled    ?: base.chimeIndicationEnabled,
                delayZoneIndication       = event.linkageParamInfo?.delayZoneIndication       ?: base.delayZoneIndication,
                attribute                 = event.linkageParamInfo?.attribute                 ?: base.attribute,
                company                   = event.linkageParamInfo?.company                   ?: base.company,
                phoneNum                  = event.linkageParamInfo?.phoneNum                  ?: base.phoneNum,
                operationMode             = event.linkageParamInfo?.operationMode             ?: base.operationMode,
                activeDelayEnabled        = event.linkageParamInfo?.activeDelayEnabled        ?: base.activeDelayEnabled,
                armAndDisarmAuthority     = event.linkageParamInfo?.armAndDisarmAuthority     ?: base.armAndDisarmAuthority,
                singleKeys                = event.linkageParamInfo?.singleKeys?.map { toKmp(it) } ?: base.singleKeys,
                armKeys                   = event.linkageParamInfo?.armKeys?.map { toKmp(it) } ?: base.armKeys,
                disarmKeys                = event.linkageParamInfo?.disarmKeys?.map { toKmp(it) } ?: base.disarmKeys,
                lampKeys                  = event.linkageParamInfo?.lampKeys?.map { toKmp(it) } ?: base.lampKeys,
                combKeys                  = event.linkageParamInfo?.combKeys?.map { toKmp(it) } ?: base.combKeys,
                voltageOutput             = event.linkageParamInfo?.voltageOutput             ?: base.voltageOutput,
                tamperPortEnabled         = event.linkageParamInfo?.tamperPortEnabled         ?: base.tamperPortEnabled,
                movedAlarmEnabled         = event.linkageParamInfo?.movedAlarmEnabled         ?: base.movedAlarmEnabled,
                originalStatus            = event.linkageParamInfo?.originalStatus            ?: base.originalStatus,
                mcEnabled                 = event.linkageParamInfo?.mcEnabled                 ?: base.mcEnabled,
                shockEnabled              = event.linkageParamInfo?.shockEnabled              ?: base.shockEnabled,
                tiltEnabled               = event.linkageParamInfo?.tiltEnabled               ?: base.tiltEnabled,
                gbEnabled                 = event.linkageParamInfo?.gbEnabled                 ?: base.gbEnabled,
                gbSensitivityLevel        = event.linkageParamInfo?.gbSensitivityLevel        ?: base.gbSensitivityLevel,
                gbSensitivityGear         = event.linkageParamInfo?.gbSensitivityGear         ?: base.gbSensitivityGear,
                pirEnabled                = event.linkageParamInfo?.pirEnabled                ?: base.pirEnabled,
                // 空字符串视为未上报
                workMode                  = event.linkageParamInfo?.workMode?.takeIf { it.isNotEmpty() } ?: base.workMode,
                alarmMode                 = event.linkageParamInfo?.alarmMode                 ?: base.alarmMode,
                accidentalPressProtection = event.linkageParamInfo?.accidentalPressProtection ?: base.accidentalPressProtection,
                triggerModeList           = event.linkageParamInfo?.triggerModeList           ?: base.triggerModeList,
                voltProtectEnable         = event.linkageParamInfo?.voltProtectEnable         ?: base.voltProtectEnable,
                currentProtectEnable      = event.linkageParamInfo?.currentProtectEnable      ?: base.currentProtectEnable,
                auxPowerEnabled           = event.linkageParamInfo?.auxPowerEnabled           ?: base.auxPowerEnabled,
                checkEnabled              = event.linkageParamInfo?.checkEnabled              ?: base.checkEnabled,
                compoundMCType            = event.linkageParamInfo?.compoundMCType            ?: base.compoundMCType,
                shockSensitivityLevel     = event.linkageParamInfo?.shockSensitivityLevel     ?: base.shockSensitivityLevel,
                shockSensitivityGear      = event.linkageParamInfo?.shockSensitivityGear      ?: base.shockSensitivityGear,
                tiltAngle                 = event.linkageParamInfo?.tiltAngle                 ?: base.tiltAngle,
                alarmLogic                = event.linkageParamInfo?.alarmLogic                ?: base.alarmLogic,
                sameTriggeredTimeInterval = event.linkageParamInfo?.sameTriggeredTimeInterval ?: base.sameTriggeredTimeInterval,
                microwaveSensitivity      = event.linkageParamInfo?.microwaveSensitivity      ?: base.microwaveSensitivity,
                triggerNumLimited         = event.linkageParamInfo?.triggerNumLimited         ?: base.triggerNumLimited,
                directionIdentification   = event.linkageParamInfo?.directionIdentification   ?: base.directionIdentification,
                curtainType               = event.linkageParamInfo?.curtainType               ?: base.curtainType,
                triggerInterval           = event.linkageParamInfo?.triggerInterval           ?: base.triggerInterval,
                buzzerEnabled             = event.linkageParamInfo?.buzzerEnabled             ?: base.buzzerEnabled,
                confirmAlarmInterval      = event.linkageParamInfo?.confirmAlarmInterval      ?: base.confirmAlarmInterval,
                linkageRelays             = event.linkageParamInfo?.linkageRelays?.map { toKmp(it) } ?: base.linkageRelays,
                panicButtonType           = event.linkageParamInfo?.panicButtonType           ?: base.panicButtonType,
                pollingOptionEnabled      = event.linkageParamInfo?.pollingOptionEnabled      ?: base.pollingOptionEnabled,
                supportLinkageRelays      = event.linkageParamInfo?.supportLinkageRelays?.map { toKmp(it) } ?: base.supportLinkageRelays,
                portCfg                   = event.linkageParamInfo?.portCfg                   ?: base.portCfg,
                highVoltage               = event.linkageParamInfo?.highVoltage               ?: base.highVoltage,
                lowVoltage                = event.linkageParamInfo?.lowVoltage                ?: base.lowVoltage,
                fenceSensitivityLevel     = event.linkageParamInfo?.fenceSensitivityLevel     ?: base.fenceSensitivityLevel,
                highVoltageStartTime      = event.linkageParamInfo?.highVoltageStartTime      ?: base.highVoltageStartTime,
                highVoltageStopTime       = event.linkageParamInfo?.highVoltageStopTime       ?: base.highVoltageStopTime,
                faultBuzzerEnabled        = event.linkageParamInfo?.faultBuzzerEnabled        ?: base.faultBuzzerEnabled,
                smokeSensitivityLevel     = event.linkageParamInfo?.smokeSensitivityLevel     ?: base.smokeSensitivityLevel,
                highTempEnabled           = event.linkageParamInfo?.highTempEnabled           ?: base.highTempEnabled,
                raiseTempEnabled          = event.linkageParamInfo?.raiseTempEnabled          ?: base.raiseTempEnabled,
            )
        },
    )

    /**
     * 将 ExtDeviceInfo 的字段转换为 AlarmSubDevice。
     *
     * @param deviceId 宿主设备 ID，用于生成 combinedSerial，并在 parentDeviceId 缺失时作为兜底。
     * @param ext      原始子设备信息数据
     */
    fun fromExtDeviceInfo(deviceId: String, ext: ExtDeviceInfo): AlarmSubDevice = AlarmSubDevice(
        linkageParamInfo = AlarmSubDevice.LinkageParamInfo(
            ledEnabled = ext.linkageParamInfo?.ledEnabled,
            alwaysActiveEnabled = ext.linkageParamInfo?.alwaysActiveEnabled ?: false,
            sensitivityLevel = ext.linkageParamInfo?.sensitivityLevel,
            amEnabled = ext.linkageParamInfo?.amEnabled,
            heartBeatInterval = ext.linkageParamInfo?.heartBeatInterval,
            heartbeatLoss = ext.linkageParamInfo?.heartbeatLoss,
            relatedResourceInfo = ext.linkageParamInfo?.relatedResourceInfo?.map { toKmp(it) },
            inputList = ext.linkageParamInfo?.inputList,
            soundPromptEnabled = ext.linkageParamInfo?.soundPromptEnabled,
            sceneVolume = ext.linkageParamInfo?.sceneVolume?.let { toKmp(it) },
            volume = ext.linkageParamInfo?.volume,
            ledPromptEnabled = ext.linkageParamInfo?.ledPromptEnabled,
            sceneLEDControl = ext.linkageParamInfo?.sceneLEDControl?.let { toKmp(it) },
            comfortLEDOpenMode = ext.linkageParamInfo?.comfortLEDOpenMode,
            armIndication = ext.linkageParamInfo?.armIndication,
            alarmDuration = ext.linkageParamInfo?.alarmDuration,
            deviceColor = ext.linkageParamInfo?.deviceColor,
            alarmLinkedEventCfg = ext.linkageParamInfo?.alarmLinkedEventCfg,
            armAndDisarmIndicatorCfg = ext.linkageParamInfo?.armAndDisarmIndicatorCfg?.let { toKmp(it) },
            tamperRestoreIndicatorEnabled = ext.linkageParamInfo?.tamperRestoreIndicatorEnabled,
            buzzerIndicationEnabled = ext.linkageParamInfo?.buzzerIndicationEnabled,
            tamperEnabled = ext.linkageParamInfo?.tamperEnabled,
            shockDetectionEnabled = ext.linkageParamInfo?.shockDetectionEnabled,
            moveDetectionEnabled = ext.linkageParamInfo?.moveDetectionEnabled,
            drillingDetectionEnabled = ext.linkageParamInfo?.drillingDetectionEnabled,
            disarmTamperEnabled = ext.linkageParamInfo?.disarmTamperEnabled,
            intercomEnabled = ext.linkageParamInfo?.intercomEnabled ?: false,
            intercomMode = ext.linkageParamInfo?.intercomMode ?: "",
            soundPromptParam = ext.linkageParamInfo?.soundPromptParam?.let { toKmp(it) },
            lEDPromptParam = ext.linkageParamInfo?.lEDPromptParam?.let { toKmp(it) },
            ledTimeCfgList = ext.linkageParamInfo?.ledTimeCfgList?.map { toKmp(it) },
            wakeUpTime = ext.linkageParamInfo?.wakeUpTime,
            armWithoutCode = ext.linkageParamInfo?.armWithoutCode,
            buttonEnabled = ext.linkageParamInfo?.buttonEnabled,
            chimeIndicationEnabled = ext.linkageParamInfo?.chimeIndicationEnabled,
            delayZoneIndication = ext.linkageParamInfo?.delayZoneIndication,
            attribute = ext.linkageParamInfo?.attribute,
            company = ext.linkageParamInfo?.company,
            phoneNum = ext.linkageParamInfo?.phoneNum,
            operationMode = ext.linkageParamInfo?.operationMode,
            activeDelayEnabled = ext.linkageParamInfo?.activeDelayEnabled,
            armAndDisarmAuthority = ext.linkageParamInfo?.armAndDisarmAuthority,
            singleKeys = ext.linkageParamInfo?.singleKeys?.map { toKmp(it) },
            armKeys = ext.linkageParamInfo?.armKeys?.map { toKmp(it) },
            disarmKeys = ext.linkageParamInfo?.disarmKeys?.map { toKmp(it) },
            lampKeys = ext.linkageParamInfo?.lampKeys?.map { toKmp(it) },
            combKeys = ext.linkageParamInfo?.combKeys?.map { toKmp(it) },
            voltageOutput = ext.linkageParamInfo?.voltageOutput,
            tamperPortEnabled = ext.linkageParamInfo?.tamperPortEnabled,
            movedAlarmEnabled = ext.linkageParamInfo?.movedAlarmEnabled,
            originalStatus = ext.linkageParamInfo?.originalStatus,
            portCfg = ext.linkageParamInfo?.portCfg,
            mcEnabled = ext.linkageParamInfo?.mcEnabled,
            shockEnabled = ext.linkageParamInfo?.shockEnabled,
            tiltEnabled = ext.linkageParamInfo?.tiltEnabled,
            gbEnabled = ext.linkageParamInfo?.gbEnabled,
            gbSensitivityLevel = ext.linkageParamInfo?.gbSensitivityLevel,
            gbSensitivityGear = ext.linkageParamInfo?.gbSensitivityGear,
            pirEnabled = ext.linkageParamInfo?.pirEnabled,
            workMode = ext.linkageParamInfo?.workMode,
            alarmMode = ext.linkageParamInfo?.alarmMode,
            accidentalPressProtection = ext.linkageParamInfo?.accidentalPressProtection,
            triggerModeList = ext.linkageParamInfo?.triggerModeList,
            linkageRelays = ext.linkageParamInfo?.linkageRelays?.map { toKmp(it) },
            confirmAlarmInterval = ext.linkageParamInfo?.confirmAlarmInterval,
            panicButtonType = ext.linkageParamInfo?.panicButtonType,
            pollingOptionEnabled = ext.linkageParamInfo?.pollingOptionEnabled,
            supportLinkageRelays = ext.linkageParamInfo?.supportLinkageRelays?.map { toKmp(it) },
            voltProtectEnable = ext.linkageParamInfo?.voltProtectEnable,
            currentProtectEnable = ext.linkageParamInfo?.currentProtectEnable,
            auxPowerEnabled = ext.linkageParamInfo?.auxPowerEnabled,
            checkEnabled = ext.linkageParamInfo?.checkEnabled,
            compoundMCType = ext.linkageParamInfo?.compoundMCType,
            shockSensitivityLevel = ext.linkageParamInfo?.shockSensitivityLevel,
            shockSensitivityGear = ext.linkageParamInfo?.shockSensitivityGear,
            tiltAngle = ext.linkageParamInfo?.tiltAngle,
            alarmLogic = ext.linkageParamInfo?.alarmLogic,
            sameTriggeredTimeInterval = ext.linkageParamInfo?.sameTriggeredTimeInterval,
            microwaveSensitivity = ext.linkageParamInfo?.microwaveSensitivity,
            triggerNumLimited = ext.linkageParamInfo?.triggerNumLimited,
            directionIdentification = ext.linkageParamInfo?.directionIdentification,
            curtainType = ext.linkageParamInfo?.curtainType,
            triggerInterval = ext.linkageParamInfo?.triggerInterval,
            buzzerEnabled = ext.linkageParamInfo?.buzzerEnabled,
            highVoltage = ext.linkageParamInfo?.highVoltage,
            lowVoltage = ext.linkageParamInfo?.lowVoltage,
            fenceSensitivityLevel = ext.linkageParamInfo?.fenceSensitivityLevel,
            highVoltageStartTime = ext.linkageParamInfo?.highVoltageStartTime,
            highVoltageStopTime = ext.linkageParamInfo?.highVoltageStopTime,
            faultBuzzerEnabled = ext.linkageParamInfo?.faultBuzzerEnabled,
            smokeSensitivityLevel = ext.linkageParamInfo?.smokeSensitivityLevel,
            highTempEnabled = ext.linkageParamInfo?.highTempEnabled,
            raiseTempEnabled = ext.linkageParamInfo?.raiseTempEnabled,
        ),
        name                 = ext.name                 ?: "",
        model                = ext.model                ?: "",
        version              = ext.version ?: ext.modelVersion ?: "1.0.0",
        deviceNo             = ext.deviceNo,
        serialNumber         = ext.serialNumber ?: "",
        // combinedSerial = "ownerDevId-subSerialNumber"
        combinedSerial       = "$deviceId-${ext.serialNumber}",
        sequenceId           = ext.sequenceId,
        customModel                = ext.customModel,
        childDescription           = ext.childDescription,
        moduleType           = ext.moduleType,
        subModuleType        = ext.subModuleType,
        color                = ext.color,
        signalType           = ext.signalType,
        accessAttrib         = ext.accessAttrib,
        accessModuleType     = ext.accessModuleType,
        accessModuleVersion  = ext.accessModuleVersion,
        accessType           = ext.accessType,
        accessProType        = ext.accessProType,
        hikProtocolType      = ext.hikProtocolType ?: "",
        ipAddress            = ext.ipAddress,
        portNo               = ext.portNo,
        rs485DIPAddr = ext.rs485DIPAddr,
        busNumber = ext.busNumber ?: 0,
        inputVoltage = ext.inputVoltage,
        onlineStatus         = ext.onlineStatus,
        heartbeatStatus      = ext.heartbeatStatus,
        tamperStatus         = ext.tamperStatus?.toString(),
        powerSupplySource    = ext.powerSupplySource,
        batteryType          = ext.batteryType,
        batteryStatus        = ext.batteryStatus,
        batteryValue         = ext.batteryValue,
        signalIntensityValue = ext.signalIntensityValue,
        signalIntensityLevel = ext.signalIntensityLevel,
        temperatureValue     = ext.temperatureValue,
        temperatureStatus    = ext.temperatureStatus,
        faultNumber          = ext.faultNumber,
        isViaRepeater        = ext.isViaRepeater        ?: false,
        repeaterName         = ext.repeaterName,
        batteryOnlineStatus  = ext.batteryOnlineStatus,
        paramStatus          = ext.paramStatus,
        needUpdateReason     = ext.needUpdateReason,
        disableUpdateReasons = ext.disableUpdateReason?.map { it } ?: emptyList(),
        openStatus           = ext.openStatus,
        batteryChargeStatus  = ext.batteryChargeStatus,
        addedStatus          = ext.addedStatus,
        alarmStatus          = ext.alarmStatus?.toString(),
        armStatus            = ext.armStatus,
        triggerStatus        = ext.triggerStatus,
        faultStatus          = ext.faultStatus,
        shieldedStatus       = ext.shieldedStatus,
        bypassStatus         = ext.bypassStatus,
        humidityValue        = ext.humidityValue,
        healthStatus         = ext.healthStatus,
        mountingType         = ext.mountingType,
        maskingStatus        = ext.maskingStatus,
        videoRecheckStatus   = ext.videoRecheckStatus,
        magnetOpenStatus     = ext.magnetOpenStatus,
        magnetShockStatus    = ext.magnetShockStatus,
        magnetTiltStatus     = ext.magnetTiltStatus,
        waterDetectedAlarm   = ext.waterDetectedAlarm,
        smokeDetectedAlarm   = ext.smokeDetectedAlarm,
        temperatureDetectedAlarm = ext.temperatureDetectedAlarm,
        currentVoltage       = ext.currentVoltage,
        isHighVoltageTime    = ext.isHighVoltageTime,
        cableStatus          = ext.cableStatus,
        smokeSensorStatus    = ext.smokeSensorStatus,
        heatSensorStatus     = ext.heatSensorStatus,
        coSensorStatus       = ext.coSensorStatus,
        tripleTechnologyPirDetector = ext.tripleTechnologyPirDetector?.let { toKmp(it) },
        pircam180Detector    = ext.pircam180Detector?.let { toKmp(it) },
        zoneType             = ext.zoneType,
        is24hClass           = ext.is24hClass           ?: false,
        zoneId               = ext.zoneId,
        zoneLinkageVideoId   = ext.zoneLinkageVideoId,
        channelNo            = ext.channelNo,
        detectorType         = ext.detectorType?.name,
        entryDelay           = ext.enterDelayTime,
        exitDelay            = ext.exitDelayTime,
        acConnected          = ext.acConnected,
        ledColor             = ext.ledColor,
        ledDisplayType       = ext.ledDisplayType,
        deviceDescription    = ext.deviceDescription?.let { toKmpList(it) },
        // 能耗相关字段
        voltValue            = ext.voltValue,
        currentValue         = ext.currentValue,
        loadPower            = ext.loadPower,
        loadPowerConsumption = ext.loadPowerConsumption,
        outputModeWorkMode   = ext.outputModeWorkMode,
        outputModuleType     = ext.outputModuleType,
        accessNum            = ext.accessNum,
        connDevNum           = ext.connDevNum,
        smokeDetectorAlarm   = ext.smokeDetectorAlarm,
        powerSupply12V       = ext.powerSupply12V,
        smokeDetectorPowerSupply = ext.smokeDetectorPowerSupply,
        zoneStatus24h        = ext.zoneStatus24h,
        transmitterType      = ext.transmitterType,
        extensionModuleType  = ext.extensionModuleType,
        isolatorStatus       = ext.isolatorStatus,
        psuLedEnabled        = ext.psuLedEnabled,
        environmentalTemperatureValue = ext.environmentalTemperatureValue,
        auxPowerSupplyStatus = ext.auxPowerSupplyStatus,
        outputVoltage        = ext.outputVoltage,
        outputCurrent        = ext.outputCurrent,
        chargingVoltage      = ext.chargingVoltage,
        chargingCurrent      = ext.chargingCurrent,
        eFuseStatus          = ext.eFuseStatus,
        auxOpenStatus        = ext.auxOpenStatus,
        // 联动子系统字段
        linkageAllSubSystems = ext.linkageAllSubSystem  ?: false,
        linkageSubSystems  = ext.linkageSubSystems ?: emptyList(),
        // 级联字段；parentDeviceId 为 null 时以宿主 deviceId 兜底
        parentDeviceId       = ext.parentDeviceId ?: deviceId,
        isExtModule          = ext.supportChild ?: false,
        canAddSubDevice      = ext.supportAddChild  ?: false,
        isSubDevice          = ext.addChild         ?: false,
        supportChild         = ext.supportChild     ?: false,
        oneTimeDeactivationMode = ext.oneTimeDeactivationMode,
        deactivationMode     = ext.deactivationMode,
        upgradeAvailable     = ext.upgradeAvailable?.let { it == 1 } ?: false,
        upgradePromptLevel   = ext.upgradePromptLevel   ?: 0,
        streamType           = ext.streamType,
        ipcUserName          = ext.ipcUserName,
    )

    // -----------------------------------------------------------------------
    // 内部 DTO 转换函数（私有）
    // -----------------------------------------------------------------------

    private fun toKmp(detector: ZoneStatusResp.TripleTechnologyPirDetectorDTO) =
        AlarmSubDevice.TripleTechnologyPirDetectorDto(detector.pircamConnected)

    /**
     * Copies only the pircamConnected flag of a Pircam180Detector into the AlarmSubDevice type.
     * Kotlin picks among the private toKmp overloads by the static type of the argument, so each
     * bean type needs its own overload with a distinct parameter type. Both mapping paths reach
     * this one through pircam180Detector?.let. A null detector therefore yields null when
     * building, and during a merge it keeps the detector already stored on the sub-device. A
     * non-null detector replaces the old one as a whole.
     */
    private fun toKmp(detector: ZoneStatusResp.Pircam180Detector) =
        AlarmSubDevice.Pircam180DetectorDto(detector.pircamConnected)

    /**
     * Copies rc and index into a RelatedResourceInfoDto by position, so the two arguments must
     * follow the order of the DTO's constructor. Callers map whole relatedResourceInfo lists
     * through it, which keeps both order and duplicates; no distinct() is applied here as it is
     * for linkageSubSystems. In a merge, a non-null list replaces the old one entirely, even when
     * it is empty. So an event carrying an empty relatedResourceInfo clears it, while an event
     * without linkageParamInfo or without this list leaves the old entries in place.
     */
    private fun toKmp(resource: RelateResourceItemResp) =
        AlarmSubDevice.RelatedResourceInfoDto(resource.rc, resource.index)

    /**
     * Passes alarm, armedAndDisarmed and armingAndDisarming to SceneVolumeInfo by position and the
     * other four fields by name. If the constructor's leading parameters were reordered, values of
     * the same type would swap with no compile error. Nothing is defaulted, so null fields stay
     * null. The merge starts from the sub-device's LinkageParamInfo, or from a default
     * LinkageParamInfo() when that is null, and replaces sceneVolume as one object. A bean that
     * sets only alarm therefore also overwrites the earlier chime and intercom volumes with
     * whatever this bean holds for them.
     */
    private fun toKmp(volume: SirenLinkageParamsResp.SceneVolumeBean) =
        AlarmSubDevice.SceneVolumeInfo(
            volume.alarm,
            volume.armedAndDisarmed,
            volume.armingAndDisarming,
            tamperWhenDisarmed = volume.tamperWhenDisarmed,
            intercom = volume.intercom,
            chime = volume.chime,
            voicePrompt = volume.voicePrompt,
        )

    /**
     * Passes the four scene LED settings to SceneLedControlDto by position, in the order alarm,
     * armedAndDisarmed, armingAndDisarming, tamperWhenDisarmed, so this order must match the DTO's
     * constructor. Whenever the source bean is non-null, the result replaces sceneLEDControl as a
     * whole, both when building and when merging. Nothing merges field by field with the previous
     * control object, so a null setting in the new bean wipes the value that was stored before.
     */
    private fun toKmp(control: SirenLinkageParamsResp.SceneLEDControlBean) =
        AlarmSubDevice.SceneLedControlDto(
            control.alarm,
            control.armedAndDisarmed,
            control.armingAndDisarming,
            control.tamperWhenDisarmed,
        )

    /**
     * Renames the bean's lEDEnabled to ledEnabled and copies buzzerEnabled unchanged; the named
     * arguments keep the mapping correct whatever the parameter order of
     * ArmAndDisarmIndicatorCfgDto. A null armAndDisarmIndicatorCfg never reaches this function,
     * because both callers guard it with ?.let. During a merge, the indicator settings already
     * stored therefore survive any event that leaves them out.
     */
    private fun toKmp(cfg: SirenLinkageParamsResp.ArmAndDisarmIndicatorCfgBean) =
        AlarmSubDevice.ArmAndDisarmIndicatorCfgDto(
            ledEnabled = cfg.lEDEnabled,
            buzzerEnabled = cfg.buzzerEnabled,
        )

    /**
     * Converts the keypad sound prompt bean and hands its nested functionButtonItem to the
     * FunctionButtonItemBean overload below. A null item stays null rather than becoming an empty
     * DTO, and the other five sound fields are copied unchanged. The merge swaps the whole
     * SoundPromptParamDto, as it does for the other nested beans. An event whose bean sets
     * buttonSound but leaves alarmSound null therefore leaves the sub-device with a null
     * alarmSound, not the earlier value.
     */
    private fun toKmp(param: KeypadLinkageParamsResp.SoundPromptParamBean) =
        AlarmSubDevice.SoundPromptParamDto(
            functionSound = param.functionSound,
            functionButtonItem = param.functionButtonItem?.let { toKmp(it) },
            buttonSound = param.buttonSound,
            alarmSound = param.alarmSound,
            remoteArmAndDisarm = param.remoteArmAndDisarm,
            armingAndDisarming = param.armingAndDisarming,
        )

    /**
     * Copies the two mute flags, mutePanicAlarm and muteMedicalAlarm, into a
     * FunctionButtonItemDto. Within this object it is reached only from the SoundPromptParamBean
     * overload above, and only once that overload has ruled out a null item, so the bean passed in
     * here is never null.
     */
    private fun toKmp(item: KeypadLinkageParamsResp.FunctionButtonItemBean) =
        AlarmSubDevice.FunctionButtonItemDto(
            mutePanicAlarm = item.mutePanicAlarm,
            muteMedicalAlarm = item.muteMedicalAlarm,
        )

    /**
     * Copies the four keypad LED settings, backlightEnabled, backlightBrightness,
     * faultIndicatorEnabled and armIndicationEnabled, into a LedPromptParamDto by name. No range
     * check is applied to backlightBrightness, so whatever number the bean holds is stored as is.
     * In a merge the whole DTO replaces the previous lEDPromptParam whenever the event bean is
     * non-null, so no field falls back to its earlier value.
     */
    private fun toKmp(param: KeypadLinkageParamsResp.LEDPromptParamBean) =
        AlarmSubDevice.LedPromptParamDto(
            backlightEnabled = param.backlightEnabled,
            backlightBrightness = param.backlightBrightness,
            faultIndicatorEnabled = param.faultIndicatorEnabled,
            armIndicationEnabled = param.armIndicationEnabled,
        )

    /**
     * Wraps one LED time entry and converts its optional timeSegment through the TimeSegmentBean
     * overload below; a null segment gives a LedTimeCfgDto whose timeSegment is null. Callers map
     * ledTimeCfgList element by element, so three entries in give three DTOs out in the same
     * order. In a merge any non-null list replaces the previous one, an empty list included.
     */
    private fun toKmp(bean: KeypadLinkageParamsResp.LEDTimeCfgListBean) =
        AlarmSubDevice.LedTimeCfgDto(timeSegment = bean.timeSegment?.let { toKmp(it) })

    /**
     * Copies id, enabled, beginTime and endTime unchanged. The times are neither parsed nor
     * compared, so a segment whose beginTime comes after its endTime passes through exactly as
     * received. Any ordering or validation is left to whatever code reads the resulting
     * TimeSegmentDto.
     */
    private fun toKmp(segment: KeypadLinkageParamsResp.TimeSegmentBean) =
        AlarmSubDevice.TimeSegmentDto(
            id = segment.id,
            enabled = segment.enabled,
            beginTime = segment.beginTime,
            endTime = segment.endTime,
        )

    /**
     * Converts a keypad key bean into a SingleKeyDto, copying keyID, singleFunction, nightModeID
     * and groupID by name. Any key list whose elements are SingleKeysBean resolves to this
     * overload at compile time. Each such list is mapped element by element, so order and count
     * carry over, and during a merge a non-null list from the event replaces the stored one
     * entirely.
     */
    private fun toKmp(key: KeypadLinkageParamsResp.SingleKeysBean) =
        AlarmSubDevice.SingleKeyDto(
            keyID = key.keyID,
            singleFunction = key.singleFunction,
            nightModeID = key.nightModeID,
            groupID = key.groupID,
        )

    /**
     * Converts a remote-control combination key bean into a CombKeyDto, copying combKey and
     * combFunction. Lists of CombKeysBean are mapped entry by entry, so two combinations in give
     * two DTOs out in the same order. During a merge, a non-null list from the event replaces the
     * earlier list and does not add to it.
     */
    private fun toKmp(key: RemoteLinkageParamsResp.CombKeysBean) =
        AlarmSubDevice.CombKeyDto(
            combKey = key.combKey,
            combFunction = key.combFunction,
        )

    /**
     * Carries only childDevID into a LinkageRelayDto for LinkageRelay entries. The merge replaces
     * the whole linkageRelays list whenever the event supplies one, so a relay missing from the
     * event's list disappears from the sub-device, while an event with no list keeps the stored
     * relays.
     */
    private fun toKmp(relay: PanicButtonLinkageParamResp.LinkageRelay) =
        AlarmSubDevice.LinkageRelayDto(childDevID = relay.childDevID)

    /**
     * Has the same shape as the LinkageRelay overload above but takes a SupportLinkageRelay and
     * yields a SupportLinkageRelayDto. This keeps the element types of supportLinkageRelays and
     * linkageRelays apart, so putting one list's entries where the other is expected would not
     * compile.
     */
    private fun toKmp(relay: PanicButtonLinkageParamResp.SupportLinkageRelay) =
        AlarmSubDevice.SupportLinkageRelayDto(childDevID = relay.childDevID)

    /**
     * Takes the whole deviceDescription list and returns a list of DeviceDescriptionDto of the
     * same size and order; an empty input gives an empty list. Both paths call it only when
     * deviceDescription is non-null, so building leaves the field null when it is missing. A merge
     * keeps the old descriptions when the event list is null but clears them when the event list
     * is empty.
     */
    private fun toKmpList(descriptions: List<SirenStatusResp.DeviceDescription>) =
        descriptions.map {
            // Each entry keeps parentDevID, addedID and addedFunction exactly as received. Nothing
            // here checks parentDevID against the sub-device's own parentDeviceId, which
            // fromExtDeviceInfo sets separately and falls back to the host deviceId when it is
            // null.
            AlarmSubDevice.DeviceDescriptionDto(
                parentDevID = it.parentDevID,
                addedID = it.addedID,
                addedFunction = it.addedFunction,
            )
        }
}
