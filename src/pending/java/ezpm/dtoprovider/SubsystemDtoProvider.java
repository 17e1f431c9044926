/*
 * Turns an index fixed at construction into the object produced by one of thirty static serializer
 * methods on subsystem, siren, transmitter, fault, model and user-config DTO classes. invoke is
 * the only behaviour: it switches on the stored index and returns that call's result as an untyped
 * Object. Holding an instance lets a caller postpone the call until the value is first needed.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto;
import hik.common.os.alarm.usecase.dto.otap.SirenBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.SirenLinkageParams;
import hik.common.os.alarm.usecase.dto.otap.SirenStatus;
import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto;
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto;
import hik.common.os.alarm.usecase.dto.otap.SupportModelRespDto;
import hik.common.os.alarm.usecase.dto.otap.SystemFaultRespDto;
import hik.common.os.alarm.usecase.dto.otap.TransmitterBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.TransmitterStatus;
import hik.common.os.alarm.usecase.dto.otap.TriTechLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto;

import kotlin.jvm.functions.Function0;

/**
 * Uses the raw Function0 interface, so callers get an Object and must cast it themselves, and a
 * wrong cast only shows up at run time.
 */
public final class SubsystemDtoProvider implements Function0 {
    /**
     * Fixed for the life of the instance, so every call to invoke on one object reaches the same
     * method.
     */
    public final int index;

    /**
     * Stores the index as given; no bounds are checked, and any value outside 0 to 28 is handled
     * by the default branch.
     */
    public SubsystemDtoProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Several owners expose methods with the same name, so the case number is what tells them
        // apart: index 8 reaches SirenLinkageParams.stringListSerializer(), index 11 reaches
        // SirenStatus, and index 26 reaches TransmitterStatus.
        switch (this.index) {
            case 0:
                return SingleSubsystemBasicDto.linkageChildDevInfoSerializer();
            case 1:
                return SingleSubsystemBasicDto.LinkageChildDevInfoDto.linkageChildDevIdsSerializer();
            case 2:
                return SingleSubsystemBasicDto.LinkageChildDevInfoDto.supportLinkageChildDevIdsSerializer();
            case 3:
                return SingleSubsystemBasicDto.LinkageZoneInfoDto.supportLinkageZonesSerializer();
            case 4:
                return SingleSubsystemBasicDto.LinkageZoneInfoDto.linkageZonesSerializer();
            case 5:
                return SirenBasicInfo.linkageSubSystemsSerializer();
            case 6:
                return SirenBasicInfo.supportLinkageSubSystemsSerializer();
            case 7:
                return SirenBasicInfo.userIDListSerializer();
            case 8:
                return SirenLinkageParams.stringListSerializer();
            case 9:
                return SirenLinkageParams.relateResourceItemListSerializer();
            case 10:
                return SirenStatus.deviceDescriptionSerializer();
            case 11:
                return SirenStatus.stringListSerializer();
            case 12:
                return SubDeviceSupportInfoDto.infoListSerializer();
            case 13:
                return SubSystemArmStatusItemDto.systemFaultsSerializer();
            case 14:
                return SubSystemArmStatusItemDto.subSystemFaultsSerializer();
            case 15:
                return SupportModelRespDto.remoteModelListSerializer();
            case 16:
                return SupportModelRespDto.keypadModelListSerializer();
            case 17:
                return SupportModelRespDto.sirenModelListSerializer();
            case 18:
                return SupportModelRespDto.detectorModelListSerializer();
            case 19:
                return SystemFaultRespDto.systemFaultsSerializer();
            case 20:
                return SystemFaultRespDto.subSystemfaultsSerializer();
            // Indices 21 and 22 reach progressively deeper nested types of SystemFaultRespDto,
            // while index 23 goes back to a sibling nested type.
            case 21:
                return SystemFaultRespDto.SubSystemfaultsDto.faultListSerializer();
            case 22:
                return SystemFaultRespDto.SubSystemfaultsDto.FaultListDto.faultObjectInfoSerializer();
            case 23:
                return SystemFaultRespDto.SystemFaultsDto.faultObjectInfoSerializer();
            case 24:
                return TransmitterBasicInfo.linkageSubSystemsSerializer();
            case 25:
                return TransmitterBasicInfo.supportLinkageSubSystemsSerializer();
            case 26:
                return TransmitterStatus.stringListSerializer();
            case 27:
                return TriTechLinkageParam.relatedResourceSerializer();
            case 28:
                return UserConfigDto.loginTypeListSerializer();
            // Every unlisted index ends up here, including 29, negatives and numbers above 29, so
            // a bad index quietly returns the scheduled-operation list result of
            // TemporaryUserParamDto.
            default:
                return UserConfigDto.TemporaryUserParamDto.scheduledOperationListSerializer();
        }
    }
}
