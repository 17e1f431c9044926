/*
 * Returns, for an index fixed at construction, the object produced by one of thirty static
 * serializer methods. Most of these hang off the nested source types under
 * SceneParamItemDto.TriggerConditionDto. The last three come from the card-search and
 * subsystem-arm search DTOs. Callers hold an instance as a Kotlin no-argument function and call
 * invoke when they need the value, receiving it as an Object they must cast.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto;
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto;
import hik.common.os.alarm.usecase.dto.otap.SearchCardRespDto;
import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto;

import kotlin.jvm.functions.Function0;

/**
 * The raw Function0 type gives no compile-time check on what invoke returns, so a mismatch between
 * the index and the caller's expected type fails only when the caller casts.
 */
public final class TriggerConditionProvider implements Function0 {
    /**
     * Decides which branch invoke takes; as a final field it cannot be changed after construction,
     * so repeated calls always reach the same method.
     */
    public final int index;

    /**
     * Takes any int without validation; indices outside 0 to 28 are not rejected but select the
     * default branch.
     */
    public TriggerConditionProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 26 walk through the nested trigger-source types, grouped by owner, such as
        // indices 0 to 4 for ArmOrDisarmSourceDto and 11 to 14 for DeviceControlSourceDto; indices
        // 27 and 28 switch to the search DTOs, which use get-prefixed method names.
        switch (this.index) {
            case 0:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.subSystemListSerializer();
            case 1:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.timePlanListSerializer();
            case 2:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.armTypeListSerializer();
            case 3:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.disarmTypeListSerializer();
            case 4:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.userListSerializer();
            // Indices 5 and 6 go one level deeper than 0 to 4, into TimePlanItemDto nested inside
            // ArmOrDisarmSourceDto.
            case 5:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto.weekDayListSerializer();
            case 6:
                return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto.timeSegmentListSerializer();
            case 7:
                return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.linkageSetInfoSerializer();
            case 8:
                return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.LinkageSetInfoDto.resourceListSerializer();
            case 9:
                return SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto.detectorListSerializer();
            case 10:
                return SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto.statusListSerializer();
            case 11:
                return SceneParamItemDto.TriggerConditionDto.DeviceControlSourceDto.deviceListSerializer();
            case 12:
                return SceneParamItemDto.TriggerConditionDto.DeviceControlSourceDto.channelListSerializer();
            case 13:
                return SceneParamItemDto.TriggerConditionDto.DeviceControlSourceDto.actionListSerializer();
            case 14:
                return SceneParamItemDto.TriggerConditionDto.DeviceControlSourceDto.statusListSerializer();
            case 15:
                return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.humidityInfoSerializer();
            case 16:
                return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.tempInfoSerializer();
            case 17:
                return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.HumidityInfoDto.detectorListSerializer();
            case 18:
                return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.TempInfoDto.detectorListSerializer();
            case 19:
                return SceneParamItemDto.TriggerConditionDto.LinkageSourceDto.zoneListSerializer();
            case 20:
                return SceneParamItemDto.TriggerConditionDto.LinkageSourceDto.subSystemListSerializer();
            case 21:
                return SceneParamItemDto.TriggerConditionDto.LinkageSourceDto.channelListSerializer();
            case 22:
                return SceneParamItemDto.TriggerConditionDto.SwitcherSourceDto.switcherListSerializer();
            case 23:
                return SceneParamItemDto.TriggerConditionDto.TimePlanListDto.weekPlanListSerializer();
            case 24:
                return SceneParamItemDto.TriggerConditionDto.TimePlanListDto.holidayPlanListSerializer();
            case 25:
                return SceneParamItemDto.TriggerConditionDto.TimeoutLogicSourceDto.resourceListSerializer();
            case 26:
                return SceneParamItemDto.TriggerConditionDto.TriggerOrTempSourceDto.triggerListSerializer();
            case 27:
                return SearchCardReqDto.getSearchByCardIDsSerializer();
            case 28:
                return SearchCardRespDto.getMatchResultsSerializer();
            // Reached by 29 and also by every other unlisted value, such as -1 or 40, so an
            // out-of-range index returns SearchSubSystemArmReqDto's int list result instead of
            // raising an error.
            default:
                return SearchSubSystemArmReqDto.intListSerializer();
        }
    }
}
