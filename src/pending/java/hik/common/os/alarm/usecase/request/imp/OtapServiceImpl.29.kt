package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SirenAlarmTestReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.ZoneLinkageParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

// Setters that write single child, subsystem and zone settings to the cloud, and the siren alarm test.
class OtapServiceImpl : OtapService {

    override suspend fun setSingleElectronicFenceModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        // Each child setter differs only in its module and attribute strings, and the child id is
        // passed through as a string.
        return setChildAttribute(context, childId, "ElectronicFenceExtensionModule", "SingleElectronicFenceBasicInfo", req)
    }

    override suspend fun setSingleExtensionModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "ExtensionModule", "SingleExtensionModuleBasicInfo", req)
    }

    override suspend fun setSingleKeypadBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "KeypadMgr", "SingleKeypadBasicInfo", req)
    }

    override suspend fun setSingleKeypadLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        // "KeypadMgr" holds both basic info and linkage params, so the attribute name alone
        // selects which one is written.
        return setChildAttribute(context, childId, "KeypadMgr", "KeypadLinkageParam", req)
    }

    override suspend fun setSingleMCLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "MCDetectionMgr", "MCLinkageParam", req)
    }

    override suspend fun setSingleOutputModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "OutputModulesMgr", "SingleOutputModuleBasicInfo", req)
    }

    override suspend fun setSinglePIRLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        // Linkage-param attributes take LinkageParamDto while basic-info attributes take
        // ExtDeviceBasicInfoDto, so the DTO type has to match the attribute name.
        return setChildAttribute(context, childId, "PIRDetectionMgr", "PIRLinkageParam", req)
    }

    override suspend fun setSinglePSUModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "PSUModule", "SinglePSUModuleBasicInfo", req)
    }

    override suspend fun setSingleRelayBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RelayMgr", "SingleRelayBasicInfo", req)
    }

    override suspend fun setSingleRemoteBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RemoteMgr", "SingleRemoteBasicInfo", req)
    }

    override suspend fun setSingleRemoteLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RemoteMgr", "RemoteLinkageParam", req)
    }

    override suspend fun setSingleRepeaterInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RepeaterMgr", "SingleRepeaterBasicInfo", req)
    }

    override suspend fun setSingleSirenBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "SirenMgr", "SingleSirenBasicInfo", req)
    }

    override suspend fun setSingleSirenLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "SirenMgr", "SirenLinkageParam", req)
    }

    override suspend fun setSingleSubsystemBasic(context: CloudDeviceContext, subsystemId: String, req: SingleSubsystemBasicDto): CommonResult<Unit> {
        // Subsystems are addressed by item kind and an Int id through set, not through
        // setChildAttribute. The string id is converted with toIntOrDefault before it is sent.
        return set(context, "AlarmSubSystemMgr", "SingleSubSystemBasicInfo", req, itemKind = "SubSystem", itemId = subsystemId.toIntOrDefault())
    }

    override suspend fun setSingleTransmitterInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "TransmitterMgr", "SingleTransmitterBasicInfo", req)
    }

    override suspend fun setSingleZoneBasicInfo(context: CloudDeviceContext, zoneId: String, req: ZoneBasicInfoDto): CommonResult<Unit> {
        // Zones follow the subsystem pattern, with item kind "Zone" and an Int id from
        // toIntOrDefault, rather than a raw child id.
        return set(context, "ZoneMgr", "SingleZoneBasicInfo", req, itemKind = "Zone", itemId = zoneId.toIntOrDefault())
    }

    override suspend fun setSingleZoneLinkageParam(context: CloudDeviceContext, zoneId: String, req: ZoneLinkageParamDto): CommonResult<Unit> {
        // This shares "ZoneMgr" and the same id conversion with the basic-info setter, and only
        // the attribute name differs. Both zone setters must keep the same item kind and id form.
        return set(context, "ZoneMgr", "ZoneLinkageParam", req, itemKind = "Zone", itemId = zoneId.toIntOrDefault())
    }

    // Triggers a siren alarm test on the given child device in the global scope.
    override suspend fun setSirenAlarmTest(context: CloudDeviceContext, childId: String, req: SirenAlarmTestReqDto): CommonResult<Unit> {
        // Unlike the setters, this is an operate call rather than an attribute write. The child id
        // goes in unparsed, followed by the positional 0 and "global" arguments, and the context
        // headers are forwarded explicitly.
        return api(context).operate<SirenAlarmTestReqDto, Unit>("SirenMgr", "SirenAlarmTest", req, childId, 0, "global", context.headers)
    }

    override suspend fun setVideoDeviceBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "VideoDeviceMgr", "SingleVideoBasicInfo", req)
    }
}
