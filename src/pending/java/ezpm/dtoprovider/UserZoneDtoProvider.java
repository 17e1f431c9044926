/*
 * Gives back, for the index chosen at construction, the object returned by one of thirty static
 * serializer methods on user control, deletion, permission, push, video, water-leak and zone DTO
 * classes. The instance is a Kotlin no-argument function, so a caller can store it and run the
 * lookup later through invoke. The result comes back as Object and must be cast by the caller.
 */
package ezpm.dtoprovider;

import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto;
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto;
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto;
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanRespDto;
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto;
import hik.common.os.alarm.usecase.dto.otap.VideoBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.VideoStatus;
import hik.common.os.alarm.usecase.dto.otap.WaterLeakLinkageParam;
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfo;
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto;
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicStatus;

import kotlin.jvm.functions.Function0;

/**
 * As a raw Function0, nothing ties each case's result to a static type, and a wrong cast is
 * detected only at run time in the caller.
 */
public final class UserZoneDtoProvider implements Function0 {
    /**
     * Final, so an instance always resolves to the same branch of invoke.
     */
    public final int index;

    /**
     * No range check; any index other than 0 to 28 falls through to the default branch.
     */
    public UserZoneDtoProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Names repeat across owners, so the case number alone picks the target: index 6 reaches
        // DeviceControlItemDto.intListSerializer(), index 7 reaches SubSystemItemDto, and indices
        // 26 to 28 reach ZoneBasicInfoDto rather than ZoneBasicInfo at 23 to 25.
        switch (this.index) {
            case 0:
                return UserCtrlParamDto.MessageCtrlParamDto.subSystemArmSerializer();
            case 1:
                return UserCtrlParamDto.MessageCtrlParamDto.subSystemDisarmSerializer();
            case 2:
                return UserDeleteReqDto.userNameListSerializer();
            case 3:
                return UserDeleteReqDto.userTypeListSerializer();
            case 4:
                return UserDeleteReqDto.phoneNumListSerializer();
            case 5:
                return UserDeleteReqDto.emailAddressListSerializer();
            case 6:
                // Indices 6 and 7 call two different nested types under SecurityCPDto, even though
                // the method names are identical.
                return UserPermissionDto.SecurityCPDto.DeviceControlItemDto.intListSerializer();
            case 7:
                return UserPermissionDto.SecurityCPDto.SubSystemItemDto.intListSerializer();
            case 8:
                return UserPermissionPlanRespDto.searchPlanListSerializer();
            case 9:
                return UserPermissionPlanRespDto.SearchUserPermissionPlanDto.weekPlanListSerializer();
            case 10:
                return UserPermissionPlanRespDto.SearchUserPermissionPlanDto.holidayExceptionListSerializer();
            case 11:
                return UserPushParamDto.messagePushSerializer();
            case 12:
                return UserPushParamDto.phoneNumListSerializer();
            case 13:
                return UserPushParamDto.phonePushSerializer();
            case 14:
                return UserPushParamDto.cloudPushSerializer();
            case 15:
                return UserPushParamDto.PushItemDto.AlarmPushDto.systemPushItemsSerializer();
            case 16:
                return UserPushParamDto.PushItemDto.AlarmPushDto.alarmPushItemsSerializer();
            case 17:
                return UserPushParamDto.PushItemDto.AlarmPushDto.faultPushItemsSerializer();
            case 18:
                return UserPushParamDto.PushItemDto.AlarmPushDto.operationPushItemsSerializer();
            case 19:
                return VideoBasicInfo.supportLinkageSubSystemsSerializer();
            case 20:
                return VideoBasicInfo.linkageSubSystemsSerializer();
            case 21:
                return VideoStatus.createStringListSerializer();
            case 22:
                return WaterLeakLinkageParam.relatedResourceSerializer();
            case 23:
                return ZoneBasicInfo.linkageSubSystemsSerializer();
            case 24:
                return ZoneBasicInfo.supportLinkageSubSystemsSerializer();
            case 25:
                return ZoneBasicInfo.relatedChanListSerializer();
            case 26:
                return ZoneBasicInfoDto.supportLinkageSubSystemsSerializer();
            case 27:
                return ZoneBasicInfoDto.linkageSubSystemsSerializer();
            case 28:
                return ZoneBasicInfoDto.relatedChanListSerializer();
            // Every unlisted index lands here, including 29, negatives and larger numbers, so a
            // bad index returns ZoneBasicStatus's string list result rather than failing.
            default:
                return ZoneBasicStatus.stringListSerializer();
        }
    }
}
