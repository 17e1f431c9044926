/*
 * Produces on demand one of thirty values, each from a static call on a DTO type, chosen by the
 * index fixed at construction. invoke switches on that index and returns the call's result as a
 * plain Object, so the caller must cast it. As a Kotlin Function0, an instance can be passed where
 * a no-argument Kotlin function is expected, and its call is deferred until invoke.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.OutputModuleTamperInputParam;
import hik.common.os.alarm.usecase.dto.otap.PIRCamLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.PIRGBDetectionLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.PIRLinkageParams;
import hik.common.os.alarm.usecase.dto.otap.PanicButtonLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.PhonePushParamReqDto;
import hik.common.os.alarm.usecase.dto.otap.PsuBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.PsuStatus;
import hik.common.os.alarm.usecase.dto.otap.QueryPircamCaptureRespDto;
import hik.common.os.alarm.usecase.dto.otap.RelayBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.RelayStatus;
import hik.common.os.alarm.usecase.dto.otap.RemoteBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.RemoteLinkageParams;
import hik.common.os.alarm.usecase.dto.otap.RemoteStatus;
import hik.common.os.alarm.usecase.dto.otap.RepeaterBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.RepeaterStatus;

import kotlin.jvm.functions.Function0;

public final class OtapAlarmDtoSupplierD implements Function0 {
    /**
     * Selects one branch for the instance's lifetime; nothing is cached here, so each invoke
     * repeats the call, and any exception it throws propagates.
     */
    public final int index;
    public OtapAlarmDtoSupplierD(int index) {
        this.index = index;
    }
    @Override
    public Object invoke() {
        // Cases follow the owning type's name, continuing from OtapAlarmDtoSupplierC. Positions
        // are fixed, so reordering changes what each index yields.
        switch(this.index) {
            case 0:
                return OutputModuleTamperInputParam.tamperInputListSerializer();
            case 1:
                return PIRCamLinkageParam.relatedResourceListSerializer();
            case 2:
                return PIRGBDetectionLinkageParam.relatedResourceSerializer();
            case 3:
                return PIRLinkageParams.relatedResourceSerializer();
            // PanicButtonLinkageParam here and RemoteLinkageParams at cases 22 to 25 call the same
            // four key lists in the same order: single, comb, disarm, arm.
            case 4:
                return PanicButtonLinkageParam.singleKeysSerializer();
            case 5:
                return PanicButtonLinkageParam.combKeysSerializer();
            case 6:
                return PanicButtonLinkageParam.disarmKeysSerializer();
            case 7:
                return PanicButtonLinkageParam.armKeysSerializer();
            case 8:
                return PhonePushParamReqDto.phoneNumListSerializer();
            // Cases 9 and 10 reach SubSystemDto, which is nested three levels inside
            // PhonePushParamReqDto.
            case 9:
                return PhonePushParamReqDto.MessagePushDto.CtrlParamDto.SubSystemDto.armSerializer();
            case 10:
                return PhonePushParamReqDto.MessagePushDto.CtrlParamDto.SubSystemDto.disarmSerializer();
            case 11:
                return PsuBasicInfo.linkageSubSystemsSerializer();
            case 12:
                return PsuBasicInfo.supportLinkageSubSystemsSerializer();
            case 13:
                return PsuStatus.stringListSerializer();
            case 14:
                return QueryPircamCaptureRespDto.pictureInfoListSerializer();
            case 15:
                return RelayBasicInfo.linkageSubSystemsSerializer();
            case 16:
                return RelayBasicInfo.supportLinkageSubSystemsSerializer();
            case 17:
                return RelayBasicInfo.userIdListSerializer();
            case 18:
                return RelayStatus.stringListSerializer();
            // The three RemoteBasicInfo methods at cases 19 to 21 carry a get prefix, unlike the
            // matching BasicInfo calls elsewhere in this table.
            case 19:
                return RemoteBasicInfo.getLinkageSubSystemsSerializer();
            case 20:
                return RemoteBasicInfo.getSupportLinkageSubSystemsSerializer();
            case 21:
                return RemoteBasicInfo.getUserIDListSerializer();
            case 22:
                return RemoteLinkageParams.singleKeysSerializer();
            case 23:
                return RemoteLinkageParams.combKeysSerializer();
            case 24:
                return RemoteLinkageParams.disarmKeysSerializer();
            case 25:
                return RemoteLinkageParams.armKeysSerializer();
            case 26:
                return RemoteStatus.createDisableUpdateReasonSerializer();
            case 27:
                return RepeaterBasicInfo.linkageSubSystemsSerializer();
            case 28:
                return RepeaterBasicInfo.supportLinkageSubSystemsSerializer();
            // Index 29 and any value outside 0 to 28, negatives included, take this branch, so no
            // index throws at the switch.
            default:
                return RepeaterStatus.getChildSerializers();
        }
    }
}
