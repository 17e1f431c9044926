/*
 * Produces on demand one of thirty values, each from a static call on a DTO type, selected by the
 * index given at construction. invoke picks the branch by that index and returns the call's result
 * as an untyped Object for the caller to cast. It implements Kotlin's Function0, so an instance
 * can stand in for a no-argument Kotlin function and does nothing until invoked.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.DomainFunctionRespDto;
import hik.common.os.alarm.usecase.dto.otap.DomainRespDto;
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleStatus;
import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto;
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleStatus;
import hik.common.os.alarm.usecase.dto.otap.FaultInfoRespDto;
import hik.common.os.alarm.usecase.dto.otap.GBLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.GetAutoMatchResultRespDto;
import hik.common.os.alarm.usecase.dto.otap.GetFaultReqDto;
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto;
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto;
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleStatus;

import kotlin.jvm.functions.Function0;

public final class OtapAlarmDtoSupplierB implements Function0 {
    /**
     * Fixed per instance. No result is stored, so each invoke repeats the chosen call, and any
     * exception from that call propagates.
     */
    public final int index;
    public OtapAlarmDtoSupplierB(int index) {
        this.index = index;
    }
    @Override
    public Object invoke() {
        // Cases follow the owning type's name, picking up after OtapAlarmDtoSupplierA's
        // DomainFunctionRespDto and continuing in OtapAlarmDtoSupplierC. Positions are the
        // contract, so reordering changes what each index returns.
        switch(this.index) {
            case 0:
                return DomainFunctionRespDto.SchemaDto.requiredSerializer();
            case 1:
                return DomainRespDto.domainListSerializer();
            case 2:
                return DomainRespDto.functionListSerializer();
            case 3:
                return ElectronicFenceExtensionModuleBasicInfo.linkageSubSystemsSerializer();
            case 4:
                return ElectronicFenceExtensionModuleBasicInfo.supportLinkageSubSystemsSerializer();
            case 5:
                return ElectronicFenceExtensionModuleStatus.createStringListSerializer();
            case 6:
                return ExtDeviceBasicInfoDto.linkageSubSystemsSerializer();
            case 7:
                return ExtDeviceBasicInfoDto.supportLinkageSubSystemsSerializer();
            case 8:
                return ExtDeviceBasicInfoDto.userIDListSerializer();
            case 9:
                return ExtensionModuleBasicInfo.linkageSubSystemsSerializer();
            case 10:
                return ExtensionModuleBasicInfo.supportLinkageSubSystemsSerializer();
            // Cases 11 and 12 reach into the PortParamDTO type nested in ExtensionModuleBasicInfo.
            case 11:
                return ExtensionModuleBasicInfo.PortParamDTO.configurablePortsSerializer();
            case 12:
                return ExtensionModuleBasicInfo.PortParamDTO.portAttributeListSerializer();
            case 13:
                return ExtensionModuleStatus.stringListSerializer();
            // Cases 14 to 18 cover FaultInfoRespDto and three nested types; FaultListDto lies two
            // levels deep, inside SubSysFaultListDto.
            case 14:
                return FaultInfoRespDto.sysFaultListSerializer();
            case 15:
                return FaultInfoRespDto.subSysFaultListSerializer();
            case 16:
                return FaultInfoRespDto.SubSysFaultListDto.faultListSerializer();
            case 17:
                return FaultInfoRespDto.SubSysFaultListDto.FaultListDto.zoneListSerializer();
            case 18:
                return FaultInfoRespDto.SysFaultListDto.listSerializer();
            case 19:
                return GBLinkageParam.relatedResourceSerializer();
            // Cases 20 to 22 pair GetAutoMatchResultRespDto with its nested MatchInfoDto and
            // MatchResultsDto.
            case 20:
                return GetAutoMatchResultRespDto.matchResultsListSerializer();
            case 21:
                return GetAutoMatchResultRespDto.MatchInfoDto.stringListSerializer();
            case 22:
                return GetAutoMatchResultRespDto.MatchResultsDto.matchInfoListSerializer();
            case 23:
                return GetFaultReqDto.subSysNoSerializer();
            case 24:
                return HostIntercomParamDto.linkageSirensSerializer();
            case 25:
                return HostIntercomParamDto.supportLinkageSirensSerializer();
            case 26:
                return IsolatorModuleBasicInfo.linkageSubSystemsSerializer();
            case 27:
                return IsolatorModuleBasicInfo.supportLinkageSubSystemsSerializer();
            case 28:
                return IsolatorModuleResetReqDto.createChildDevIdsSerializer();
            // Index 29 and any value outside 0 to 28, negatives included, end here. Index 0 of
            // OtapAlarmDtoSupplierC calls the similarly named createStringListSerializer on the
            // same type.
            default:
                return IsolatorModuleStatus.createStringListSerializerLazy();
        }
    }
}
