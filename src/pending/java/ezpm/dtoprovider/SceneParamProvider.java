/*
 * Maps a fixed integer index to the object returned by one of thirty static serializer methods on
 * ResourceRespDto and the nested types of SceneParamItemDto. The lookup is deferred until invoke
 * is called. Each instance gets its index once at construction and then acts as a no-argument
 * Kotlin function, so a caller can keep it and fetch the object only when it is needed. The result
 * is typed as plain Object, so the caller must cast it to the type it expects.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.ResourceRespDto;
import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0 type, so the compiler checks nothing about the result type, and a
 * mismatched cast fails at run time in the caller rather than here.
 */
public final class SceneParamProvider implements Function0 {
    /**
     * Selects the branch taken in invoke; because it is final, every call on one instance takes
     * the same branch.
     */
    public final int index;

    /**
     * Any int is accepted without a range check; values outside 0 to 28 are not rejected here but
     * fall to the default branch in invoke.
     */
    public SceneParamProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 28 each map to exactly one method; for example, index 3 yields
        // ArmDisarmParamDto.awayArmSubSystemsSerializer() and index 22 yields
        // TimePlanDto.weekPlanListSerializer().
        switch (this.index) {
            case 0:
                return ResourceRespDto.stringListSerializer();
            case 1:
                return SceneParamItemDto.ExecutionResultDto.resultListSerializer();
            case 2:
                return SceneParamItemDto.ExecutionResultDto.AlertWithSoundParamDto.deviceListSerializer();
            case 3:
                return SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto.awayArmSubSystemsSerializer();
            case 4:
                return SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto.stayArmSubSystemsSerializer();
            case 5:
                return SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto.disarmSubSystemsSerializer();
            case 6:
                return SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.armInfoListSerializer();
            case 7:
                return SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto.subSystemListSerializer();
            case 8:
                return SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto.zoneListSerializer();
            case 9:
                return SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto.subSystemListSerializer();
            case 10:
                return SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto.modeListSerializer();
            case 11:
                return SceneParamItemDto.ExecutionResultDto.ChimeParamDto.zoneListSerializer();
            case 12:
                return SceneParamItemDto.ExecutionResultDto.DeviceControlResultDto.deviceListSerializer();
            case 13:
                return SceneParamItemDto.ExecutionResultDto.DeviceControlResultDto.channelListSerializer();
            case 14:
                return SceneParamItemDto.ExecutionResultDto.GroupResultDto.groupListSerializer();
            case 15:
                return SceneParamItemDto.ExecutionResultDto.IntercomParamDto.channelListSerializer();
            case 16:
                return SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.cameraListSerializer();
            case 17:
                return SceneParamItemDto.ExecutionResultDto.RelayParamDto.relayListSerializer();
            case 18:
                return SceneParamItemDto.ExecutionResultDto.StayArmResultDto.subSystemListSerializer();
            case 19:
                return SceneParamItemDto.ExecutionResultDto.StayArmResultDto.zoneListSerializer();
            case 20:
                return SceneParamItemDto.ExecutionResultDto.StayArmResultDto.bypassZoneListSerializer();
            case 21:
                return SceneParamItemDto.LinkageExtDevDto.extDevListSerializer();
            case 22:
                return SceneParamItemDto.TimePlanDto.weekPlanListSerializer();
            case 23:
                return SceneParamItemDto.TimePlanDto.holidayPlanListSerializer();
            case 24:
                return SceneParamItemDto.TriggerConditionDto.sourceListSerializer();
            case 25:
                return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.zoneListSerializer();
            case 26:
                return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.linkageChannelInfoSerializer();
            case 27:
                return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.linkageChildDevInfoSerializer();
            case 28:
                return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChannelInfoDto.channelListSerializer();
            // Catches every index not listed above, including 29, any negative value and large
            // values such as 100, so an out-of-range index returns the child-device list result
            // instead of throwing.
            default:
                return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChildDevInfoDto.childDevListSerializer();
        }
    }
}
