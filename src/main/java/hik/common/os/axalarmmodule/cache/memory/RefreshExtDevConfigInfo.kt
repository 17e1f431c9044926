/*
 * Caches one extension device's configuration and live status, merging answers from many
 * device-specific HTTP responses into one mutable object. Each copy method takes a serial (or zone
 * id) and usually a nullable response, writes the identifier into extDeviceInfo, then copies
 * response fields into this object's own properties or into extDeviceInfo. Most fields are copied
 * only when the response value is non-null, so a partial response leaves earlier cached values in
 * place. Several methods write the same property, such as ledEnabled, sensitivityLevel or
 * acConnected, so for one instance the most recent call decides the cached value. extDeviceInfo
 * has to be assigned before the copies run, since every write to it goes through a safe call and
 * is dropped while it is null.
 */
package hik.common.os.axalarmmodule.cache.memory

import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.PanicButtonWorkMode
import hik.common.os.axalarmmodule.http.resp.BaseExtDevStatusResp
import hik.common.os.axalarmmodule.http.resp.CompoundMCLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.CurtainLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.DTLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.DetectorInputParamResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceParamResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.GBLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCShockLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleTamperInputParamResp
import hik.common.os.axalarmmodule.http.resp.PIRCamLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PIRGBDetectionLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PSUStatusResp
import hik.common.os.axalarmmodule.http.resp.PanicButtonLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.TamperInput
import hik.common.os.axalarmmodule.http.resp.TransmitterLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.TransmitterStatusResp
import hik.common.os.axalarmmodule.http.resp.TriTechLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.WaterLeakLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.ktx.copyBaseExtDevBasic
import hik.common.os.axalarmmodule.ktx.copyBaseExtDevStatus
import hik.common.os.axalarmmodule.ktx.copyOutputModule
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction

/**
 * @description MemCache缓存扩展设备的配置&状态信息
 */
data class RefreshExtDevConfigInfo(
    //PIR灵敏度
    var sensitivityLevel: String? = null,
    //震动灵敏度
    var shockSensitivityLevel: String? = null,
    //报警音量
    var alarmvolumn: Int? = null,
    //报警时长
    var alarmDuration: Int? = null,
    //按键音
    var buttonSound: Boolean? = null,
    var alarmSound: Boolean? = null,
    var backlightEnabled: Boolean? = null,
    //第一功能键设置
    var firstKeyFunction: KeyFunction? = null,
    //第二功能键设置
    var secKeyFunction: KeyFunction? = null,
    //撤防功能
    var disarmKeyFunction: KeyFunction? = null,
    //布防功能
    var armKeyFunction: KeyFunction? = null,
    //alarm LED It won't flicker when it's disabled.
    var ledAlarmEnable: Boolean? = null,
    var userIDList: MutableList<Int>? = null,
    var isDelete: Boolean? = null,

    //是否刷新过数据
    var isRefresh: Boolean = false,
    //扩展设备温度
    var temperatureValue: Int? = null,
    //扩展设备温度状态
    var temperatureStatus: String? = null,
    //扩展设备交流电源状态
    var acConnected: String? = null,

    //扩展设备健康状态
    var healthStatus: String? = null,
    //是否启用灯光
    var ledEnabled: Boolean? = null,
    //是否启用防遮挡
    var amEnabled: Boolean? = null,
    //灵敏度档位
    var sensitivityGear: Int? = null,

    //外部触点启用
    var firstExternalContactEnable: Boolean? = null,
    var secExternalContactEnable: Boolean? = null,
    //门磁启用
    var mcEnabled: Boolean? = null,
    //支持震动感应
    var shockEnabled: Boolean? = null,
    //支持倾斜检测
    var tiltEnabled: Boolean? = null,

    //WaterLeakDetector
    var waterDetectedAlarm: String? = null,
    //湿度
    var humidityValue: Double? = null,

    //Panic Button
    var workMode: String? = null,
    var alarmMode: String? = null,
    var accidentalPressProtection: String? = null,

    //repeater status
    var repeaterName: String? = null,
    var combKeysList: MutableList<RemoteLinkageParamsResp.CombKeysBean>? = null,

    // 24h's status when device is Transmitter
    var _24hZoneStatus: String? = null,

    //TransmitterLinkageParam
    var voltageOutput: String? = null,
    var tamperPortEnabled: Boolean? = null,
    var movedAlarmEnabled: Boolean? = null,
    var portCfg: String? = null,

    //output module status
    //扩展设备 输出模块 功率
    var powerLoad: Double? = null,
    //扩展设备 输出模块 耗电量
    var energySumVaule: Double? = null,
    // repeateStatus
    var connDevNum: Int? = null,
    // transmitterStatus
    var heartbeatStatus: String? = null,
    var busNum: Int? = null,
    var inputVoltage: Int? = null,
    //输出模块
    var tamperInputList: MutableList<TamperInput>? = null,
    // PSUStatus
    var auxPowerSupplyStatus: String? = null,
    var outputVoltage: Float? = null,
    var outputCurrent: Float? = null,
    var chargingVoltage: Int? = null,
    var chargingCurrent: Int? = null,
    var auxOpenStatus: String? = null,
    var eFuseStatus: String? = null,
    // transmitterStatus
    var smokeDetectorAlarm: String? = null,
    // transmitterStatus
    var smokeDetectorPowerSupply: String? = null,
    // transmitterStatus multiTransPowerSupply
    var powerSupply: String? = null,
    //ExtensionModuleStatus
    var r3AverageNoise: Int? = null,
    var r3AllowedNoise: Int? = null,
    var rxAverageNoise: Int? = null,
    var rxAllowedNoise: Int? = null,
    // ElectronicFenceExtensionModuleStatus
    var aCConnectStatus: String? = null,
    // single isolator module
    var isolatorStatus: List<String>? = null,
    ) {

    //当前扩展设备信息
    var extDeviceInfo: ExtDeviceInfo? = null

    // Defaults to false, and none of the copy methods in this class read or change it.
    var fromPush: Boolean = false

    /***复制设备配置 出现定向复制**/


    //复制复合门磁联动参数
    fun copyCompoundMCLinkageParam(serial: String, compoundMCLinkageParamResp: CompoundMCLinkageParamResp?): RefreshExtDevConfigInfo {
        // Each copier except copySingleZoneStatus starts by stamping the serial onto
        // extDeviceInfo. If extDeviceInfo is null, the serial and every other write into it are
        // skipped, while this object's own properties are still updated.
        extDeviceInfo?.serialNumber = serial
        // Compound magnetic contact: only mcEnabled and ledEnabled are taken. A null response or
        // null field leaves the cached value unchanged.
        compoundMCLinkageParamResp?.mcEnabled?.let {
            mcEnabled = it
        }
        compoundMCLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        return this
    }

    //复制电子围栏扩展模块设备信息
    fun copyElectronicFenceExtensionModuleStatus(serial:String,status:ElectronicFenceExtensionModuleStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // copyBaseExtDevStatus receives the response even when it is null. What happens to shared
        // status fields in that case is decided inside that helper.
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // The response's aCConnectStatus is stored in acConnected, which repeater, siren, PSU and
        // transmitter status also write.
        status?.aCConnectStatus?.let {
            acConnected = it
        }
        return this
    }

    //复制电子围栏扩展模块参数信息
    fun copyElectronicFenceParamResp(serial:String,status:ElectronicFenceParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        status?.sensitivityLevel?.let {
            // Unlike the other writers of sensitivityLevel, which store the response value as is,
            // this one goes through toInt() and back to text. The cached string is therefore the
            // integer form of the response value.
            sensitivityLevel = it.toInt().toString()
        }
        return this
    }

    //复制扩展模块状态信息
    fun copyExtensionModuleStatus(serial:String,status:ExtensionModuleStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // Temperature status and value are cached on this object and not in extDeviceInfo. The
        // value is narrowed with toInt() to fit the Int? property.
        status?.temperatureStatus?.let {
            temperatureStatus = it
        }
        status?.temperatureValue?.let {
            temperatureValue = it.toInt()
        }
        // For each noise block, only averageNoise is copied. rxAllowedNoise and r3AllowedNoise
        // keep whatever value they already had.
        status?.rxNoiseInfo?.let {
            it.averageNoise?.let {avg->
                rxAverageNoise = avg.toInt()
            }
        }
        status?.r3NoiseInfo?.let {
            it.averageNoise?.let {avg->
                r3AverageNoise = avg.toInt()
            }
        }
        return this
    }

    //复制幕帘探测器灵敏度、灯光和防遮挡
    fun copyCurtainLinkParam(serial:String, curtainLinkageParamResp: CurtainLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Curtain detector: PIR sensitivity, LED and anti-masking map to sensitivityLevel,
        // ledEnabled and amEnabled, the same properties that the PIR, DT, PIR camera and tri-tech
        // copiers fill.
        curtainLinkageParamResp?.pirSensitivityLevel?.let {
            sensitivityLevel = it
        }
        curtainLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        curtainLinkageParamResp?.aMEnabled?.let {
            amEnabled = it
        }
        return this
    }

    //复制双鉴探测器灵敏度和灯光
    fun copyDTLinkParam(serial:String, dtLinkageParamResp: DTLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Dual-tech detector: only PIR sensitivity and LED are taken, so amEnabled keeps its
        // previous value.
        dtLinkageParamResp?.pirSensitivityLevel?.let {
            sensitivityLevel = it
        }
        dtLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        return this
    }

    //复制探测器输入
    fun copyDetectorInputParam(serial:String, detectorInputParamResp: DetectorInputParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Inputs are matched by id. Id 1 fills the first external contact flag and id 2 fills the
        // second, and any other id is ignored. The enabled value is assigned directly rather than
        // through a null check. If the list holds the same id twice, the later entry wins.
        detectorInputParamResp?.inputList?.forEach {
            when(it.id){
                1 -> {
                    firstExternalContactEnable = it.enabled
                }
                2 -> {
                    secExternalContactEnable = it.enabled
                }
            }
        }
        return this
    }

    //复制GB联动参数（灯光、灵敏度档位）
    fun copyGBLinkParam(serial:String, gbLinkageParamResp: GBLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // The glass-break sensitivity gear is converted with toInt() into sensitivityGear,
        // separate from the text sensitivityLevel.
        gbLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        gbLinkageParamResp?.gbSensitivityGear?.let {
            sensitivityGear = it.toInt()
        }
        return this
    }

    //复制扩展设备键盘配置（灯光，声音）信息
    fun copyKeypadLinkParam(serial:String, keypadLinkageParamsResp: KeypadLinkageParamsResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Keypad sound settings come from the nested soundPromptParam, and the backlight from
        // lEDPromptParam. A missing nested block skips its fields.
        keypadLinkageParamsResp?.soundPromptParam?.buttonSound?.let {
            buttonSound = it
        }
        keypadLinkageParamsResp?.soundPromptParam?.alarmSound?.let {
            alarmSound = it
        }
        keypadLinkageParamsResp?.lEDPromptParam?.backlightEnabled?.let {
            backlightEnabled = it
        }
        return this
    }

    //复制门磁联动参数（灯光）
    fun copyMCLinkageParam(serial:String, mcLinkageParamResp: MCLinkageParamsResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Magnetic contact: only the LED flag is taken from this response.
        mcLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        return this
    }

    //复制门磁震动探测器联动参数
    fun copyMCShockLinkageParam(serial:String, mcShockLinkageParamResp: MCShockLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Magnetic contact with shock sensor: five independent fields, each copied only when
        // present. shockSensitivityLevel is kept apart from the PIR sensitivityLevel.
        mcShockLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        mcShockLinkageParamResp?.mcEnabled?.let {
            mcEnabled = it
        }
        mcShockLinkageParamResp?.shockEnabled?.let {
            shockEnabled = it
        }
        mcShockLinkageParamResp?.tiltEnabled?.let {
            tiltEnabled = it
        }
        mcShockLinkageParamResp?.shockSensitivityLevel?.let {
            shockSensitivityLevel = it
        }
        return this
    }

    /**
     * 复制基础输出模块设备信息
     */
    fun copyOutputModuleBasic(serial:String, outputBasicResp: OutputModuleBasicResp): RefreshExtDevConfigInfo {
        // The response parameter is non-null. All basic data for the output module is handed to
        // the copyOutputModule extension along with the serial, and nothing is stored on this
        // object's own properties.
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyOutputModule(serial, basic = outputBasicResp)
        return this
    }

    /**
     * 复制输出模块状态信息
     */
    fun copyOutputModuleStatus(serial:String, outputModuleStatusResp: OutputModuleStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Voltage and current are written into extDeviceInfo as Double. Load power and consumption
        // are stored on this object as powerLoad and energySumVaule.
        extDeviceInfo?.copyBaseExtDevStatus(outputModuleStatusResp)
        outputModuleStatusResp?.voltValue?.let {
            extDeviceInfo?.voltValue = it.toDouble()
        }
        outputModuleStatusResp?.currentValue?.let {
            extDeviceInfo?.currentValue = it.toDouble()
        }
        outputModuleStatusResp?.loadPower?.let {
            powerLoad = it.toDouble()
        }
        outputModuleStatusResp?.loadPowerConsumption?.let {
            energySumVaule = it.toDouble()
        }
        return this
    }

    /**
     * 复制输出模块防拆
     */
    fun copyOutputModuleTamperInputParam(serial:String, outputModuleTamperInputParamResp: OutputModuleTamperInputParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // When the response carries a list, the cached list is created if needed, then cleared and
        // refilled in place. An empty response list empties the cache, while a null list leaves it
        // as it was. Because the same list instance is reused, anyone holding a reference sees the
        // new contents.
        outputModuleTamperInputParamResp?.tamperInputList?.let {
            if(tamperInputList == null){
                tamperInputList = mutableListOf()
            }
            tamperInputList?.clear()
            tamperInputList?.addAll(it)
        }
        return this
    }

    //复制空间摄像机灯光和防遮挡联动参数
    fun copyPIRCamLinkageParam(serial:String, pirCamLinkageParamResp: PIRCamLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // PIR camera: sensitivity, LED and antiMaskingEnabled, with the last written to amEnabled.
        pirCamLinkageParamResp?.sensitivityLevel?.let {
            sensitivityLevel = it
        }
        pirCamLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        pirCamLinkageParamResp?.antiMaskingEnabled?.let {
            amEnabled = it
        }
        return this
    }

    //复制PIR联动参数（灵敏度、灯光）
    fun copyPIRLinkParam(serial:String, pirLinkageParamsResp: PIRLinkageParamsResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Plain PIR detector: sensitivity and LED only.
        pirLinkageParamsResp?.pirSensitivityLevel?.let {
            sensitivityLevel = it
        }
        pirLinkageParamsResp?.ledEnabled?.let {
            ledEnabled = it
        }
        return this
    }

    //复制PIR GB联动参数（灯光、灵敏度）
    fun copyPIRGBLinkParam(serial:String, pirGBLinkageParamResp: PIRGBDetectionLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // PIR with glass-break: this fills both sensitivityGear (the glass-break gear, via toInt)
        // and sensitivityLevel (the PIR level) from one response.
        pirGBLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        pirGBLinkageParamResp?.gbSensitivityGear?.let {
            sensitivityGear = it.toInt()
        }
        pirGBLinkageParamResp?.pirSensitivityLevel?.let {
            sensitivityLevel = it
        }
        return this
    }


    //复制Panic按钮联动参数
    fun copyPanicButtonLinkageParam(serial: String, panicButtonLinkageParamResp: PanicButtonLinkageParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // The raw panic button settings are cached as text. The work mode is read again below to
        // derive the zone class.
        panicButtonLinkageParamResp?.workMode?.let {
            workMode = it
        }
        panicButtonLinkageParamResp?.alarmMode?.let {
            alarmMode = it
        }
        panicButtonLinkageParamResp?.accidentalPressProtection?.let {
            accidentalPressProtection = it
        }
        // The 24-hour flag is derived from the work mode. For example, a workMode equal to
        // PanicButtonWorkMode.AUTO_CONTROL.mode sets class24Status to "no", and any other non-null
        // mode sets "yes". A null workMode leaves class24Status untouched.
        panicButtonLinkageParamResp?.workMode?.let {
            // 自动控制模式下不设为24小时防区
            if (it == PanicButtonWorkMode.AUTO_CONTROL.mode) {
                extDeviceInfo?.class24Status = "no"
            } else {
                extDeviceInfo?.class24Status = "yes"
            }
        }
        return this
    }

    //复制PSU Status状态
    fun copyPsuStatusInfo(serial: String, psuStatusResp: PSUStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // PSU status: AC connection goes to this object's acConnected, and battery online status
        // goes to extDeviceInfo. Aux supply, output voltage and current, aux open state and fuse
        // state are cached here, with voltage and current narrowed to Float.
        extDeviceInfo?.copyBaseExtDevStatus(psuStatusResp)
        //是否交流电接通
        psuStatusResp?.aCConnectStatus?.let {
            acConnected = it
        }
        //电池状态
        psuStatusResp?.batteryOnlineStatus?.let {
            extDeviceInfo?.batteryOnlineStatus = it
        }
        //辅助电源状态
        psuStatusResp?.auxPowerSupplyStatus?.let {
            auxPowerSupplyStatus = it
        }
        //输出电压
        psuStatusResp?.outputVoltage?.let {
            outputVoltage = it.toFloat()
        }
        //输出电流
        psuStatusResp?.outputCurrent?.let {
            outputCurrent = it.toFloat()
        }
        //辅助开启状态
        psuStatusResp?.auxOpenStatus?.let {
            auxOpenStatus = it
        }
        //保险丝状态
        psuStatusResp?.eFuseStatus?.let {
            eFuseStatus = it
        }
        return this
    }

    /**
     * 复制PUT接口 数据
     */
    fun copyPutParamStatusInfo(serial: String, paramStatus:String?){
        // Unlike the other copiers, this returns nothing, so it cannot be chained. It assigns
        // paramStatus without a null check, so a null paramStatus clears
        // extDeviceInfo.batteryOnlineStatus.
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.batteryOnlineStatus = paramStatus
    }

    //复制RelayBasicresp设备信息
    fun copyRelayBasicInfo(serial:String,basic: RelayBasicInfoResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Shared basic fields go through copyBaseExtDevBasic. The relay-specific scenario list and
        // relay id are then copied below.
        extDeviceInfo?.copyBaseExtDevBasic(basic)
        basic?.scenarioType?.let {
            // The scenarioType list is created on first use and otherwise cleared, then filled
            // from the response. Its contents are therefore exactly the response list, and an
            // empty response list leaves it empty.
            if(extDeviceInfo?.scenarioType == null){
                extDeviceInfo?.scenarioType = arrayListOf()
            }else{
                extDeviceInfo?.scenarioType?.clear()
            }
            extDeviceInfo?.scenarioType?.addAll(it)
        }
        basic?.relayID?.let {
            // The relay id becomes extDeviceInfo.channelNo through toInt().
            extDeviceInfo?.channelNo = it.toInt()
        }

        return this
    }

    //复制RelayStatusResp设备信息
    fun copyRelayStatus(serial:String,statusResp: RelayStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyBaseExtDevStatus(statusResp)
        // Relay open state is kept on extDeviceInfo, where siren status also writes it.
        statusResp?.openStatus?.let {
            extDeviceInfo?.openStatus = it
        }
        return this
    }

    //复制遥控器键授权绑定
    fun copyRemoteCtrlLinkParam(serial:String, remoteLinkageParamsResp: RemoteLinkageParamsResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Single keys are matched by keyID: 1 is the first function key and 2 is the second, and
        // other ids are ignored. Each match replaces the cached KeyFunction with a new instance
        // carrying only the function, so any other data on the old instance is dropped.
        remoteLinkageParamsResp?.singleKeys?.forEach {
            when(it.keyID){
                1 -> {
                    //第一功能键
                    firstKeyFunction = KeyFunction()
                    firstKeyFunction?.function = it.singleFunction
                }
                2 -> {
                    //第二功能键
                    secKeyFunction = KeyFunction()
                    secKeyFunction?.function = it.singleFunction
                }
            }
        }
        // For arm and disarm keys, only keyID 1 is read. Entries with other ids do not change
        // armKeyFunction or disarmKeyFunction.
        remoteLinkageParamsResp?.armKeys?.forEach {
            when(it.keyID){
                1 -> {
                    //布防
                    armKeyFunction = KeyFunction()
                    armKeyFunction?.function = it.singleFunction
                }
            }
        }
        remoteLinkageParamsResp?.disarmKeys?.forEach {
            when(it.keyID){
                1 -> {
                    //撤防
                    disarmKeyFunction = KeyFunction()
                    disarmKeyFunction?.function = it.singleFunction
                }
            }
        }
        // Combination keys use the same refill-in-place rule as the tamper input list. A null list
        // keeps the old keys, and an empty list clears them.
        remoteLinkageParamsResp?.combKeys?.let {
            if(combKeysList == null){
                combKeysList = mutableListOf()
            }
            combKeysList?.clear()
            combKeysList?.addAll(it)
        }
        return this
    }

    // 复制中继器Repeater Status
    fun copyRepeaterStatus(serial: String, status: RepeaterStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // The connected device count is narrowed with toInt(), and the repeater's own AC state
        // goes to acConnected.
        status?.connDevNum?.let {
            connDevNum = it.toInt()
        }
        status?.acConnected?.let {
            acConnected = it
        }
        return this
    }

    /**
     * 复制Isolator Module Status
     */
    fun copySingleIsolatorModuleStatus(
        serial: String,
        status: SingleIsolatorModuleStatusResp?
    ): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // The isolator status list is stored by reference rather than copied element by element,
        // so later changes to the response's list show through.
        status?.isolatorStatus?.let {
            isolatorStatus = it
        }
        return this
    }


    //复制探测器防区状态
    fun copySingleZoneStatus(zoneId: String, status: ZoneStatusResp?): RefreshExtDevConfigInfo {
        // Zone status is keyed by zone id instead of serial. The id becomes both resourceId and
        // zoneId, devType is forced to Detector, and serialNumber is left untouched.
        extDeviceInfo?.resourceId = zoneId
        extDeviceInfo?.devType = ExtDevType.Detector
        extDeviceInfo?.zoneId = zoneId
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // maskingStatus is assigned without a null check. A null status, or a status without
        // maskingStatus, clears the cached value.
        extDeviceInfo?.maskingStatus = status?.maskingStatus
        status?.temperatureStatus?.let {
            temperatureStatus = it
        }
        status?.temperatureValue?.let {
            temperatureValue = it.toInt()
        }
        status?.healthStatus?.let {
            healthStatus = it
        }
        //门开关状态
        status?.magnetShockDetector?.let {
            // The nested magnetShockDetector open state is written first. The top-level
            // magnetOpenStatus further down is written later and replaces it when both are
            // present.
            it.magnetOpenStatus?.apply {
                extDeviceInfo?.magnetOpenStatus = this
            }
        }
        //是否有水
        status?.waterLeakDetector?.let {
            // Water alarm comes from the nested waterLeakDetector block, while humidity is read
            // from the top level and stored as Double.
            it.waterDetectedAlarm?.let { alarm ->
                waterDetectedAlarm = alarm
            }
        }
        //湿度
        status?.humidityValue?.let {
            humidityValue = it.toDouble()
        }

        //Video Recheck
        status?.videoRecheckStatus?.let {
            extDeviceInfo?.videoRecheckStatus = it
        }

        // Repeater routing is split: the via-repeater flag goes to extDeviceInfo and the repeater
        // name to this object's repeaterName.
        status?.isViaRepeater?.let {
            extDeviceInfo?.viaRepeater = it
        }
        status?.repeaterName?.let {
            repeaterName = it
        }
        status?.magnetOpenStatus?.let {
            extDeviceInfo?.magnetOpenStatus = it
        }
        // Detector-specific sub-blocks for the 180-degree PIR camera and the triple-technology PIR
        // are stored in extDeviceInfo as whole objects.
        status?.pircam180Detector?.let {
            extDeviceInfo?.pircam180Detector = it
        }
        status?.tripleTechnologyPirDetector?.let {
            extDeviceInfo?.tripleTechnologyPirDetector = it
        }
        status?.alarmStatus?.let {
            // The alarm state becomes a Boolean that is true only for the exact text "alarm". Any
            // other non-null value, such as "normal", gives false, and a null alarmStatus leaves
            // the previous value.
            extDeviceInfo?.alarmStatus = it == "alarm"
        }
        return this
    }

    // Copies the siren intercom switch and mode into extDeviceInfo.linkageParamInfo rather than
    // onto this object. When linkageParamInfo is null, both values are silently dropped, even
    // though the serial is still set.
    fun copySirenIntercomParam(serial:String, sirenIntercomParamResp: SirenIntercomParamResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        sirenIntercomParamResp?.intercomEnabled?.let {
            extDeviceInfo?.linkageParamInfo?.intercomEnabled = it
        }
        sirenIntercomParamResp?.intercomMode?.let {
            extDeviceInfo?.linkageParamInfo?.intercomMode = it
        }

        return this
    }

    //复制警笛联动参数
    fun copySirenLinkParam(serial:String, sirenLinkageParamsResp: SirenLinkageParamsResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Duration is taken directly. Volume and LED are read only from the alarm entry of the
        // per-scene blocks, so other scenes in sceneVolume or sceneLEDControl are not cached.
        sirenLinkageParamsResp?.alarmDuration?.let {
            alarmDuration = it.toInt()
        }
        sirenLinkageParamsResp?.sceneVolume?.let {
            it.alarm?.let { alarm ->
                alarmvolumn = alarm.toInt()
            }
        }
        sirenLinkageParamsResp?.sceneLEDControl?.let {
            it.alarm?.let { alarm ->
                ledAlarmEnable = alarm
            }
        }

        return this
    }


    //复制SirenStatusResp设备信息
    fun copySirenStatus(serial:String,status: SirenStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Siren status shares temperature, AC, repeater and open-state handling with other status
        // copiers. Each field is written only when the response carries it.
        extDeviceInfo?.copyBaseExtDevStatus(status)
        status?.temperatureStatus?.let {
            temperatureStatus = it
        }
        status?.temperatureValue?.let {
            temperatureValue = it.toInt()
        }
        status?.acConnected?.let {
            acConnected = it
        }
        status?.isViaRepeater?.let {
            extDeviceInfo?.viaRepeater = it
        }
        status?.repeaterName?.let {
            repeaterName = it
        }
        status?.openStatus?.let {
            extDeviceInfo?.openStatus = it
        }

        return this
    }

    /**
     *transmitter linkage param
     */
    fun copyTransmitterLinkageParam(
        serial:String,
        transmitterLinkageParamResp: TransmitterLinkageParamResp?
    ): RefreshExtDevConfigInfo{
        extDeviceInfo?.serialNumber = serial
        // Transmitter linkage settings are cached as given, without conversion, and each is
        // skipped when null.
        transmitterLinkageParamResp?.voltageOutput?.let {
            this.voltageOutput = it
        }
        transmitterLinkageParamResp?.tamperPortEnabled?.let {
            this.tamperPortEnabled = it
        }
        transmitterLinkageParamResp?.movedAlarmEnabled?.let {
            this.movedAlarmEnabled = it
        }
        transmitterLinkageParamResp?.portCfg?.let {
            this.portCfg = it
        }
        return this
    }

    // Merges transmitter status into this cache. 24-hour zone state, temperature, heartbeat and
    // smoke detector alarm and power are stored here. acConnectStatus goes to acConnected and
    // multiTransPowerSupply to powerSupply, the same properties other device types fill.
    fun copyTransmitterStatus(serial: String, status: TransmitterStatusResp?): RefreshExtDevConfigInfo{
        extDeviceInfo?.serialNumber = serial
        extDeviceInfo?.copyBaseExtDevStatus(status)
        // 24h Zone Status
        status?._24hZoneStatus?.let {
            this._24hZoneStatus = it
        }
        status?.temperatureStatus?.let {
            this.temperatureStatus = it
        }
        status?.temperatureValue?.let {
            this.temperatureValue = it.toInt()
        }
        status?.acConnectStatus?.let {
            this.acConnected = it
        }
        status?.heartbeatStatus?.let {
            this.heartbeatStatus = it
        }
        status?.smokeDetectorAlarm?.let {
            this.smokeDetectorAlarm = it
        }
        status?.smokeDetectorPowerSupply?.let {
            this.smokeDetectorPowerSupply = it
        }
        status?.multiTransPowerSupply?.let {
            this.powerSupply = it
        }
        return this
    }

    /**
     * 复制水浸联动参数
     */
    fun copyWaterLeakLinkageParam(
        serial: String,
        waterLeakLinkageParamResp: WaterLeakLinkageParamResp?
    ): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // The water leak response names its flag ledEnable, and it is cached in the common
        // ledEnabled.
        waterLeakLinkageParamResp?.ledEnable?.let {
            this.ledEnabled = it
        }
        return this
    }

    /**
     * 复制三鉴设备的灵敏度、灯光逻辑、防遮挡联动参数
     */
    fun copyTriTechLinkageParam(
        serial: String,
        triTechLinkageParamResp: TriTechLinkageParamResp?
    ): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // Tri-tech detector: sensitivity, LED and anti-masking, mapped the same way as the PIR
        // camera copier.
        triTechLinkageParamResp?.pirSensitivityLevel?.let {
            sensitivityLevel = it
        }
        triTechLinkageParamResp?.ledEnabled?.let {
            ledEnabled = it
        }
        triTechLinkageParamResp?.antiMaskingEnabled?.let {
            amEnabled = it
        }
        return this
    }

    /**
     * 复制普通探测器设备信息 for 设备执行fresh
     */
    fun copyCommonExtStatusInfo(serial: String, status: BaseExtDevStatusResp?): RefreshExtDevConfigInfo {
        extDeviceInfo?.serialNumber = serial
        // The generic status path used on refresh covers temperature, repeater routing and battery
        // online state. It also covers bus number and input voltage, both narrowed to Int with
        // toInt().
        extDeviceInfo?.copyBaseExtDevStatus(status)
        status?.temperatureStatus?.let {
            temperatureStatus = it
        }
        status?.temperatureValue?.let {
            temperatureValue = it.toInt()
        }
        status?.isViaRepeater?.let {
            extDeviceInfo?.viaRepeater = it
        }
        status?.repeaterName?.let {
            repeaterName = it
        }
        //复制电池在线状态
        status?.batteryOnlineStatus?.let {
            extDeviceInfo?.batteryOnlineStatus = it
        }
        status?.busNum?.let {
            busNum = it.toInt()
        }
        status?.inputVoltage?.let {
            inputVoltage = it.toInt()
        }
        return this
    }

}
