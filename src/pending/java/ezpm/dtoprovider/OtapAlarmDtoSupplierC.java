/*
 * Produces on demand one of thirty values from static calls on DTO types, the call chosen by the
 * index passed at construction. invoke switches on that index and returns the result as a plain
 * Object, leaving the cast to the caller. As a Kotlin Function0, an instance can be handed over as
 * a no-argument function and runs its call only when invoked.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleStatus;
import hik.common.os.alarm.usecase.dto.otap.KeypadBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.KeypadLinkageParams;
import hik.common.os.alarm.usecase.dto.otap.KeypadStatus;
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto;
import hik.common.os.alarm.usecase.dto.otap.MCLinkageParams;
import hik.common.os.alarm.usecase.dto.otap.MCShockLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto;
import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto;
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto;
import hik.common.os.alarm.usecase.dto.otap.OutputModuleBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.OutputModuleStatus;

import kotlin.jvm.functions.Function0;

public final class OtapAlarmDtoSupplierC implements Function0 {
    /**
     * Fixed for the instance. Each invoke repeats the selected call, since no result is kept, and
     * its exceptions propagate.
     */
    public final int index;
    public OtapAlarmDtoSupplierC(int index) {
        this.index = index;
    }
    @Override
    public Object invoke() {
        // Cases continue the name-ordered sequence from OtapAlarmDtoSupplierB on into
        // OtapAlarmDtoSupplierD. Each index is a fixed position, so reordering changes results.
        switch(this.index) {
            case 0:
                return IsolatorModuleStatus.createStringListSerializer();
            case 1:
                return KeypadBasicInfo.linkageSubSystemsSerializer();
            case 2:
                return KeypadBasicInfo.supportLinkageSubSystemsSerializer();
            case 3:
                return KeypadBasicInfo.userIdListSerializer();
            // Cases 4 to 8 on KeypadLinkageParams and cases 10 to 14 on LinkageParamDto call the
            // same five list names in the same order, the latter with a get prefix.
            case 4:
                return KeypadLinkageParams.ledTimeCfgListSerializer();
            case 5:
                return KeypadLinkageParams.singleKeysSerializer();
            case 6:
                return KeypadLinkageParams.armKeysSerializer();
            case 7:
                return KeypadLinkageParams.disarmKeysSerializer();
            case 8:
                return KeypadLinkageParams.lampKeysSerializer();
            case 9:
                return KeypadStatus.createListSerializer();
            case 10:
                return LinkageParamDto.getLedTimeCfgListSerializer();
            case 11:
                return LinkageParamDto.getSingleKeysSerializer();
            case 12:
                return LinkageParamDto.getArmKeysSerializer();
            case 13:
                return LinkageParamDto.getDisarmKeysSerializer();
            case 14:
                return LinkageParamDto.getLampKeysSerializer();
            case 15:
                return LinkageParamDto.getAlarmLinkedEventCfgSerializer();
            case 16:
                return LinkageParamDto.getRelatedResourceInfoSerializer();
            case 17:
                return LinkageParamDto.getCombKeysSerializer();
            case 18:
                return LinkageParamDto.getTriggerModeSerializer();
            case 19:
                return LinkageParamDto.getInputListSerializer();
            case 20:
                return MCLinkageParams.relatedResourceSerializer();
            case 21:
                return MCShockLinkageParam.relatedResourceSerializer();
            case 22:
                return ManualSceneOperationDto.intListSerializer();
            case 23:
                return ModifyCardReqDto.userIDListSerializer();
            case 24:
                return OperateSubSystemReqDto.listSerializer();
            case 25:
                return OutputModuleBasicInfo.linkageSubSystemsSerializer();
            case 26:
                return OutputModuleBasicInfo.supportLinkageSubSystemsSerializer();
            // Cases 27 and 28 split between OutputModuleBasicInfo and its nested ShutterItemDTO.
            case 27:
                return OutputModuleBasicInfo.shutterListSerializer();
            case 28:
                return OutputModuleBasicInfo.ShutterItemDTO.shutterSerializer();
            // Index 29 and every value outside 0 to 28, negatives included, fall through to
            // OutputModuleStatus, so no index throws at this switch.
            default:
                return OutputModuleStatus.createStringListSerializer();
        }
    }
}
