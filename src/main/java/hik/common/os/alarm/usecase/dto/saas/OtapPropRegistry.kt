/*
 * Decodes OTAP property payloads, identified by a domain id and a property id, into typed DTOs. A
 * fixed table, built when the object is first used, pairs each known (domain, property) key with a
 * parser that decodes a JsonObject through otapJson using the registered serializer. Callers pass
 * either a parsed JsonObject or raw JSON text to one of the two convertJson2Obj overloads, which
 * look up the key and run its parser. Both overloads return null on every failure, and callers
 * receive Any?, which they must cast to the type registered for that pair.
 */
package hik.common.os.alarm.usecase.dto.saas

import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.AccessControlBasicInfo
import hik.common.os.alarm.usecase.dto.otap.AccessControlStatus
import hik.common.os.alarm.usecase.dto.otap.CardReaderBasicInfo
import hik.common.os.alarm.usecase.dto.otap.CardReaderLinkageParams
import hik.common.os.alarm.usecase.dto.otap.CardReaderStatus
import hik.common.os.alarm.usecase.dto.otap.CompoundMCLinkageParam
import hik.common.os.alarm.usecase.dto.otap.CurtainLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DTLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceParam
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.GBLinkageParam
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleStatus
import hik.common.os.alarm.usecase.dto.otap.KeypadBasicInfo
import hik.common.os.alarm.usecase.dto.otap.KeypadLinkageParams
import hik.common.os.alarm.usecase.dto.otap.KeypadStatus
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
import hik.common.os.alarm.usecase.dto.otap.RelayStatus
import hik.common.os.alarm.usecase.dto.otap.RemoteBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RemoteLinkageParams
import hik.common.os.alarm.usecase.dto.otap.RemoteStatus
import hik.common.os.alarm.usecase.dto.otap.RepeaterBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RepeaterStatus
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.dto.otap.SirenBasicInfo
import hik.common.os.alarm.usecase.dto.otap.SirenIntercomParam
import hik.common.os.alarm.usecase.dto.otap.SirenLinkageParams
import hik.common.os.alarm.usecase.dto.otap.SirenStatus
import hik.common.os.alarm.usecase.dto.otap.SmokeDetectionParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterBasicInfo
import hik.common.os.alarm.usecase.dto.otap.TransmitterLinkageParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterStatus
import hik.common.os.alarm.usecase.dto.otap.TriTechLinkageParam
import hik.common.os.alarm.usecase.dto.otap.VideoBasicInfo
import hik.common.os.alarm.usecase.dto.otap.VideoStatus
import hik.common.os.alarm.usecase.dto.otap.WaterLeakLinkageParam
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicStatus
import hik.common.os.alarm.usecase.dto.push.DeviceEnergyModeStatusPushDto
import hik.common.os.alarm.usecase.dto.push.PutParamStatusPushDto
import hik.common.os.alarm.util.otapJson

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * @Des: saas 接收到 otap 下发的属性反序列化支持
 */

object OtapPropRegistry {
    /**
     * Lookup table keyed by the domain and property id pair. associateBy keeps the last entry when
     * two share a key, so adding a pair that already exists would replace the earlier serializer.
     * One DTO can be registered under several keys, as DetectorInputParam is for GBInputParam,
     * MCShockInputParam and CompoundMCInputParam. One domain, such as SirenMgr, can hold several
     * properties. Ids are case-sensitive strings, so "PircamLinkageParam" under PircamDetectionMgr
     * matches only that exact spelling.
     */
    private val definitions: Map<ShadowPropKey, ShadowPropDefinition> = listOf(
        // 主机状态
        serializable("AlarmSystemMgr", "HostStatus", HostStatusInfoDto.serializer()),

        // 防区
        serializable("ZoneMgr", "SingleZoneBasicInfo", ZoneBasicInfo.serializer()),
        serializable("ZoneMgr", "SingleZoneStatus", ZoneBasicStatus.serializer()),

        // 警号
        serializable("SirenMgr", "SingleSirenBasicInfo", SirenBasicInfo.serializer()),
        serializable("SirenMgr", "SingleSirenStatus", SirenStatus.serializer()),

        // 遥控器
        serializable("RemoteMgr", "SingleRemoteBasicInfo", RemoteBasicInfo.serializer()),
        serializable("RemoteMgr", "SingleRemoteStatus", RemoteStatus.serializer()),

        // 键盘
        serializable("KeypadMgr", "SingleKeypadBasicInfo", KeypadBasicInfo.serializer()),
        serializable("KeypadMgr", "SingleKeypadStatus", KeypadStatus.serializer()),

        // 继电器
        serializable("RelayMgr", "SingleRelayBasicInfo", RelayBasicInfo.serializer()),
        serializable("RelayMgr", "SingleRelayStatus", RelayStatus.serializer()),

        // 中继器
        serializable("RepeaterMgr", "SingleRepeaterBasicInfo", RepeaterBasicInfo.serializer()),
        serializable("RepeaterMgr", "SingleRepeaterStatus", RepeaterStatus.serializer()),

        serializable("TransmitterMgr", "SingleTransmitterBasicInfo", TransmitterBasicInfo.serializer()),
        serializable("TransmitterMgr", "SingleTransmitterStatus", TransmitterStatus.serializer()),

        // 扩展模块
        serializable("ExtensionModule", "SingleExtensionModuleBasicInfo", ExtensionModuleBasicInfo.serializer()),
        serializable("ExtensionModule", "SingleExtensionModuleStatus", ExtensionModuleStatus.serializer()),

        // 电源模块
        serializable("PSUModule", "SinglePSUModuleBasicInfo", PsuBasicInfo.serializer()),
        serializable("PSUModule", "SinglePSUModuleStatus", PsuStatus.serializer()),

        // 电子围栏扩展
        serializable("ElectronicFenceExtensionModule", "SingleElectronicFenceBasicInfo", ElectronicFenceExtensionModuleBasicInfo.serializer()),
        serializable("ElectronicFenceExtensionModule", "SingleElectronicFenceStatus", ElectronicFenceExtensionModuleStatus.serializer()),

        // 门禁
        serializable("CardReaderMgr", "SingleCardReaderBasicInfo", CardReaderBasicInfo.serializer()),
        serializable("CardReaderMgr", "SingleCardReaderStatus", CardReaderStatus.serializer()),
        serializable("CardReaderMgr", "SingleReaderLinkageParams", CardReaderLinkageParams.serializer()),

        // 视频
        serializable("VideoDeviceMgr", "SingleVideoBasicInfo", VideoBasicInfo.serializer()),
        serializable("VideoDeviceMgr", "SingleVideoStatus", VideoStatus.serializer()),

        // 门侦测器
        serializable("AccessControlDetectionMgr", "SingleAccessControlBasicInfo", AccessControlBasicInfo.serializer()),
        serializable("AccessControlDetectionMgr", "SingleAccessControlStatus", AccessControlStatus.serializer()),

        // 隔离模块
        serializable("IsolatorModuleMgr", "SingleIsolatorModuleBasicInfo", IsolatorModuleBasicInfo.serializer()),
        serializable("IsolatorModuleMgr", "SingleIsolatorModuleStatus", IsolatorModuleStatus.serializer()),

        // 输出模块
        serializable("OutputModulesMgr", "SingleOutputModuleBasicInfo", OutputModuleBasicInfo.serializer()),
        serializable("OutputModulesMgr", "SingleOutputModuleStatus", OutputModuleStatus.serializer()),
        serializable("OutputModulesMgr", "OutputModuleTamperInputParam", OutputModuleTamperInputParam.serializer()),

        // 警号对讲
        serializable("SirenMgr", "SirenIntercomParam", SirenIntercomParam.serializer()),

        // 子系统状态
        serializable("AlarmSubSystemMgr", "SingleSubSystemStatus", SingleSubsystemStatusDto.serializer()),

        // 子系统基本信息
        serializable("AlarmSubSystemMgr", "SingleSubSystemBasicInfo", SingleSubsystemBasicDto.serializer()),

        serializable("AlarmSystemMgr", "PutParamStatus", PutParamStatusPushDto.serializer()),

        // 设备节能模式状态
        serializable("AlarmSystemMgr", "DeviceEnergyModeStatus", DeviceEnergyModeStatusPushDto.serializer()),

        // 电子围栏侦测器
        serializable("ElectronicFenceDetectorMgr", "ElectronicFenceParam", ElectronicFenceParam.serializer()),

        // 声光警号
        serializable("SirenMgr", "SirenLinkageParam", SirenLinkageParams.serializer()),

        // 键盘
        serializable("KeypadMgr", "KeypadLinkageParam", KeypadLinkageParams.serializer()),

        // 报警遥控器
        serializable("RemoteMgr", "RemoteLinkageParam", RemoteLinkageParams.serializer()),

        serializable("TransmitterMgr", "TransmitterLinkageParam", TransmitterLinkageParam.serializer()),

        // 门磁
        serializable("MCDetectionMgr", "MCLinkageParam", MCLinkageParams.serializer()),

        // 人体感应
        serializable("PIRDetectionMgr", "PIRLinkageParam", PIRLinkageParams.serializer()),

        // 遮挡帘
        serializable("CurtainDetectionMgr", "CurtainLinkageParam", CurtainLinkageParam.serializer()),

        // 双技探测器
        serializable("DTDetectionMgr", "DTLinkageParam", DTLinkageParam.serializer()),

        // 紧急按钮
        serializable("PanicButtonDetectionMgr", "PanicButtonLinkageParam", PanicButtonLinkageParam.serializer()),

        serializable("PIRGBDetectionMgr", "PIRGBDetectionLinkageParam", PIRGBDetectionLinkageParam.serializer()),

        serializable("GBDetectionMgr", "GBLinkageParam", GBLinkageParam.serializer()),
        serializable("GBDetectionMgr", "GBInputParam", DetectorInputParam.serializer()),

        // 烟雾探测器
        serializable("SmokeDetectionMgr", "SmokeDetectionParam", SmokeDetectionParam.serializer()),

        // 三技术探测器
        serializable("TriTechDetectionMgr", "TriTechLinkageParam", TriTechLinkageParam.serializer()),

        serializable("PircamDetectionMgr", "PircamLinkageParam", PIRCamLinkageParam.serializer()),

        // 振动探测器
        serializable("MCShockDetectionMgr", "MCShockLinkageParam", MCShockLinkageParam.serializer()),
        serializable("MCShockDetectionMgr", "MCShockInputParam", DetectorInputParam.serializer()),

        // 复合探测器
        serializable("CompoundMagneticContactDetectionMgr", "CompoundMCLinkageParam", CompoundMCLinkageParam.serializer()),
        serializable("CompoundMagneticContactDetectionMgr", "CompoundMCInputParam", DetectorInputParam.serializer()),

        // 水浸探测器
        serializable("WaterLeakDetectionMgr", "WaterLeakLinkageParam", WaterLeakLinkageParam.serializer())

    ).associateBy { it.key }

    /**
     * 解析失败时返回 null
     */
    private fun <T> serializable(
        domainId: String,
        propId: String,
        serializer: KSerializer<T>
    ): ShadowPropDefinition {
        // T is used only by the serializer; the parser lambda hands the decoded value back
        // untyped, which is why the public lookups return Any?. Each call captures its own
        // serializer, so every definition decodes into the DTO named on its registration line.
        return ShadowPropDefinition(
            key = ShadowPropKey(domainId, propId),
            parser = { jsonObject: JsonObject ->
                runCatching {
                    // runCatching catches any exception thrown while decoding, such as a missing
                    // required field or a wrong value type, and getOrNull turns it into null. A
                    // malformed property therefore never throws to the caller.
                    otapJson.decodeFromJsonElement(serializer, jsonObject)
                }.getOrNull()
            }
        )
    }

    /**
     * JsonElement -> TypedValue 转换
     */
    fun convertJson2Obj(
        value: JsonObject,
        domainId: String,
        propId: String
    ): Any? {

        // An empty object is rejected before the lookup, so this overload never builds a DTO from
        // {}, even when all of its fields have defaults. The caller gets the same null as for an
        // unknown key.
        if (value.isEmpty()) return null

        // Rebuilds the key from the two strings so it can be looked up among the keys stored in
        // definitions.
        val key = ShadowPropKey(domainId, propId)
        // A pair that is not in the table yields null rather than an error, and its payload is
        // never decoded.
        val definition = definitions[key] ?: return null

        // Returns the DTO decoded by the matching parser, or null when decoding threw. For
        // example, a ZoneMgr / SingleZoneStatus payload yields a ZoneBasicStatus instance, which
        // the caller casts back.
        return definition.parser?.invoke(value)
    }

    /**
     * Text variant of the lookup. The empty check tests only the raw string, so "{}" passes it,
     * parses to an empty JsonObject and is handed to the parser. The JsonObject overload, by
     * contrast, returns null for an empty object. The key is looked up before any parsing, so text
     * for an unknown pair is never parsed.
     */
    fun convertJson2Obj(value: String, domainId: String, propId: String): Any? {
        if (value.isEmpty()) return null
        val key = ShadowPropKey(domainId, propId)
        val definition = definitions[key] ?: return null
        // This runCatching also covers parseToJsonElement, so malformed text, such as an
        // unterminated brace, gives null instead of an exception.
        val parseResult: Any? = runCatching {
            val json = otapJson.parseToJsonElement(value)
            // Only a top-level object is decoded. An array like [1,2] or a bare primitive parses
            // successfully but takes the null branch, because every registered parser expects a
            // JsonObject.
            if (json is JsonObject) {
                definition.parser.invoke(json)
            } else {
                null
            }
        }.fold(
            onSuccess = { parsed ->
                parsed
            },
            onFailure = {
                null
            }
        )
        // Both fold branches produce a plain nullable result: the decoded DTO, or null for a parse
        // failure, a non-object shape or a decode failure. The caller cannot tell which of these
        // happened.
        return parseResult
    }
}
