/*
 * Produces on demand one of thirty values, each from a static call on a DTO type, chosen by the
 * index fixed at construction. invoke switches on that index, makes the matching call and returns
 * its result as a plain Object, so callers must cast it. Because it implements Kotlin's Function0,
 * an instance can be passed wherever a no-argument Kotlin function is expected, and nothing runs
 * until invoke.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmItemDto;
import hik.common.os.alarm.usecase.dto.otap.AvailableExDeviceRespDto;
import hik.common.os.alarm.usecase.dto.otap.CardBasicRespDto;
import hik.common.os.alarm.usecase.dto.otap.CardReaderBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.CardReaderStatus;
import hik.common.os.alarm.usecase.dto.otap.CommonSupportInfoRespDto;
import hik.common.os.alarm.usecase.dto.otap.CompoundMCLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto;
import hik.common.os.alarm.usecase.dto.otap.CurtainLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.DTLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto;
import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam;
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchRespDto;
import hik.common.os.alarm.usecase.dto.otap.DeviceSummaryItemDto;
import hik.common.os.alarm.usecase.dto.otap.DomainFunctionRespDto;

import kotlin.jvm.functions.Function0;

public final class OtapAlarmDtoSupplierA implements Function0 {
    /**
     * Selects the branch for the instance's whole life; this class keeps no result, so each invoke
     * makes its call again.
     */
    public final int index;
    public OtapAlarmDtoSupplierA(int index) {
        this.index = index;
    }
    /**
     * Exceptions thrown by the chosen call reach the caller unchanged.
     */
    @Override
    public Object invoke() {
        // Cases are ordered by the owning type's name, and the sequence continues in
        // OtapAlarmDtoSupplierB. An index means its position, so inserting or reordering cases
        // changes what existing indices return.
        switch(this.index) {
            case 0:
                return AutoArmAndDisarmItemDto.HolidayExceptionsCfgDto.holidayExceptionListSerializer();
            case 1:
                return AutoArmAndDisarmItemDto.WeekPlanDto.stringListSerializer();
            case 2:
                return AvailableExDeviceRespDto.createWiredInfoSerializer();
            case 3:
                return AvailableExDeviceRespDto.createWirelessInfoSerializer();
            // Cases 4 to 8 use types nested in AvailableExDeviceRespDto; WiredInfoDto and
            // WirelessInfoDto get the same pair of calls, at 5 and 6 and at 7 and 8.
            case 4:
                return AvailableExDeviceRespDto.ModelRelationDto.createCustomModelSerializer();
            case 5:
                return AvailableExDeviceRespDto.WiredInfoDto.createModelSerializer();
            case 6:
                return AvailableExDeviceRespDto.WiredInfoDto.createModelRelationSerializer();
            case 7:
                return AvailableExDeviceRespDto.WirelessInfoDto.createModelSerializer();
            case 8:
                return AvailableExDeviceRespDto.WirelessInfoDto.createModelRelationSerializer();
            case 9:
                return CardBasicRespDto.createUserIdListSerializer();
            case 10:
                return CardReaderBasicInfo.linkageSubSystemsSerializer();
            case 11:
                return CardReaderBasicInfo.supportLinkageSubSystemsSerializer();
            case 12:
                return CardReaderStatus.createStringListSerializer();
            // Cases 13 to 15 split between CommonSupportInfoRespDto and its nested SupportInfoDto.
            case 13:
                return CommonSupportInfoRespDto.stringListSerializer();
            case 14:
                return CommonSupportInfoRespDto.supportInfoListSerializer();
            case 15:
                return CommonSupportInfoRespDto.SupportInfoDto.stringListSerializer();
            case 16:
                return CompoundMCLinkageParam.relatedResourceListSerializer();
            case 17:
                return CtrlRelayListReqDto.relayListSerializer();
            case 18:
                return CurtainLinkageParam.childSerializers5();
            case 19:
                return DTLinkageParam.relatedResourceInfoListSerializer();
            case 20:
                return DeactiveConfigReqDto.stringListSerializer();
            case 21:
                return DeactiveConfigReqDto.DeactiveSingleUseReqDto.stringListSerializer();
            case 22:
                return DetectorInputParam.createChildSerializers();
            case 23:
                return DeviceEnergyModeSwitchRespDto.createFailedReasonSerializer();
            case 24:
                return DeviceSummaryItemDto.relatedResourceInfoSerializer();
            case 25:
                return DeviceSummaryItemDto.linkageSubSystemsSerializer();
            case 26:
                return DomainFunctionRespDto.propsSerializer();
            case 27:
                return DomainFunctionRespDto.actionsSerializer();
            case 28:
                return DomainFunctionRespDto.eventsSerializer();
            // Index 29 and every value outside 0 to 28, negatives included, land here, so no index
            // fails at this switch; each of them returns the EventsDto call's result.
            default:
                return DomainFunctionRespDto.EventsDto.eventTypeSerializer();
        }
    }
}
