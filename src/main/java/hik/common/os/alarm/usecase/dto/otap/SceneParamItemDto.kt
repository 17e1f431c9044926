/*
 * Models one linkage scene as kotlinx.serialization data classes: its ID, enabled flag and name,
 * what triggers it, what it executes, how its conditions combine and when it is scheduled.
 * Decoding starts at SceneParamItemDto and descends into TriggerConditionDto, ExecutionResultDto,
 * ConditionRelationDto and TimePlanDto, each built from smaller nested types. Every property is
 * nullable with a null default, except deviceID and deviceName of the trigger-side
 * LinkageExtDevDto, so a missing key simply leaves null. The types hold no logic or shared state
 * and need no call order; a Json instance does all reading and writing. Some shapes are reused
 * across branches, such as LinkageCameraDto, LinkageSoundDto and ArmOrDisarmModeListParamDto, so
 * changing one alters every branch that reuses it.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Two nested types are named LinkageExtDevDto: one here, with childDevID, singleKeys,
 * executionMode and pulseDuration, and one inside TriggerConditionDto, with required deviceID and
 * deviceName. Kotlin resolves an unqualified name from the innermost scope outward. Inside
 * TriggerConditionDto it therefore means the required-field version, and inside ExecutionResultDto
 * it means this outer version. Moving a class between these scopes silently changes which shape it
 * decodes.
 */
@Serializable
data class SceneParamItemDto(
    val sceneID: Int? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val triggerCondition: TriggerConditionDto? = null,
    //联动执行结果
    val executionResult: ExecutionResultDto? = null,
    val conditionRelation: ConditionRelationDto? = null,
    val timePlan: TimePlanDto? = null
) {
    /**
     * Holds two independent optional values, the relation as a free string and the window as an
     * Int; nothing here checks one against the other or limits the window's range.
     */
    @Serializable
    data class ConditionRelationDto(
        val sceneRelation: String? = null,
        val timeWindow: Int? = null
    )

    /**
     * The week entries and the holiday exceptions decode separately from their enable flags, so a
     * false flag can arrive with a non-empty list, and the reverse; nothing here reconciles the
     * two.
     */
    @Serializable
    data class TimePlanDto(
        val weekPlanEnable: Boolean? = null,
        val weekPlanCfg: List<WeekPlanCfgDto>? = null,
        val holidayExceptionEnable: Boolean? = null,
        val holidayException: List<HolidayExceptionDto>? = null,
    ) {
        /**
         * This companion is declared empty, so it adds no members of its own. The serialization
         * plugin attaches the generated serializer() to it, and extension functions can use
         * TimePlanDto.Companion as their receiver.
         */
        companion object
    }

    /** 场景参数周计划条目 */
    @Serializable
    data class WeekPlanCfgDto(
        /** 星期 */
        val week: Int? = null,
        /** 计划 ID */
        val id: Int? = null,
        /** 启用 */
        val enabled: Boolean? = null,
        /** 时间段 */
        val timeSegment: TimeSegmentDto? = null,
    )

    /**
     * Begin and end times stay raw strings; nothing here parses them, checks their format or
     * checks that begin comes before end.
     */
    @Serializable
    data class TimeSegmentDto(
        val beginTime: String? = null,
        val endTime: String? = null,
    ) {
        /**
         * This companion is also empty. It gives TimeSegmentDto.Companion a place for extensions
         * and a home for the plugin-generated serializer().
         */
        companion object
    }

    // Holds an optional start holiday and stop holiday.
    @Serializable
    data class HolidayExceptionDto(
        val startHoliday: String? = null,
        val stopHoliday: String? = null,
    )

    // A linked extension device and the keys it drives.
    @Serializable
    data class LinkageExtDevDto(
        val childDevID: String? = null,
        val singleKeys: List<SingleKeyDto>? = null,
        val executionMode: String? = null,
        val pulseDuration: Int? = null,
    ) {

        /**
         * Only the key ID is carried; a list of these in singleKeys names which keys of the child
         * device are involved.
         */
        @Serializable
        data class SingleKeyDto(
            val keyID: Int? = null,
        )
    }

    /**
     * 触发条件
     *
     * techFaultLogic reuses TimeoutLogicSourceDto, so changing that type changes the wire shape of
     * both fields.
     */
    @Serializable
    data class TriggerConditionDto(
        /**
         * 手动类型
         */
        val manualType: String? = null,

        /**
         * 在家布防
         */
        val stayArmSource: LinkageSourceDto? = null,

        /**
         * 组
         */
        val groupSource: LinkageSourceDto? = null,

        /**
         * 设备控制
         */
        val deviceControlSource: DeviceControlSourceDto? = null,

        /**
         * 时间计划
         */
        val timePlanList: List<TimePlanListDto>? = null,

        /**
         * 场景类型
         */
        val sceneType: String? = null,

        /**
         * 布撤防
         */
        val armOrDisarmSource: ArmOrDisarmSourceDto? = null,

        /**
         * 报警
         */
        val alarmSource: AlarmSourceDto? = null,

        /**
         * 触发或事件
         */
        val triggerOrTempSource: TriggerOrTempSourceDto? = null,

        /**
         * 交叉逻辑
         */
        val crossLogicSource: CrossLogicSourceDto? = null,

        /**
         * 超时逻辑
         */
        val timeoutLogicSource: TimeoutLogicSourceDto? = null,

        /**
         * 开关
         */
        val switcherSource: SwitcherSourceDto? = null,

        /**
         * 技术故障
         */
        val techFaultLogic: TimeoutLogicSourceDto? = null,

        /**
         * 环境状态
         */
        val environmentStatusSource: EnvironmentStatusSourceDto? = null,

        /**
         * 探测器状态变化
         */
        val detectorStatusChangeSource: DetectorStatusChangeSourceDto? = null,
    ) {
        /**
         * Like the other empty companions, it adds nothing itself and hosts the generated
         * serializer() and any extensions on TriggerConditionDto.Companion.
         */
        companion object

        /**
         * Here operatorMode is a list of strings, whereas ArmOrDisarmModeParamDto on the execution
         * side declares it as a single String. A payload that sends a bare string at this key
         * fails to decode, because kotlinx.serialization does not wrap a single value into a list.
         */
        @Serializable
        data class ArmOrDisarmSourceDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<Int>? = null,
            val linkageGroups: List<Int>? = null,
            val operatorMode: List<String>? = null,
            val triggerMode: String? = null,
            val timePlanList: List<TimePlanItemDto>? = null,
            val subSystemOrGroupStatus: List<String>? = null
        ) {

            /**
             * This differs from TimePlanListDto: holidayException here is a list of plain strings
             * rather than HolidayExceptionDto objects, and there is no stopTime or
             * randomSceneEnable.
             */
            @Serializable
            data class TimePlanItemDto(
                val timePlanID: Int? = null,
                val startTime: String? = null,
                val repeatPeriod: List<Int>? = null,
                val holidayException: List<String>? = null,
            )
        }

        /**
         * 报警
         */
        @Serializable
        data class AlarmSourceDto(
            /**
             * 是否包含主机
             */
            val linkageAlarmHost: Boolean? = null,

            /**
             * 事件类型
             */
            val linkageAlarmHostEventType: List<String>? = null,

            /**
             * 子设备
             */
            val linkageChildDevInfo: List<LinkageChildDevInfoDto>? = null,

            /**
             * 通道
             */
            val linkageChannelInfo: List<LinkageChannelInfoDto>? = null,

            /**
             * 触发模式
             */
            val triggerMode: String? = null,

            /**
             * 是否关联所有防区
             */
            val isRelatedAllDetectors: Boolean? = null

        ) {
            /**
             * The JSON key is spelled exactly as the property, linkagEventType, so a payload using
             * any other spelling leaves this list null instead of failing.
             */
            @Serializable
            data class LinkageChildDevInfoDto(
                val childDevID: String? = null,
                val linkagEventType: List<String>? = null
            )

            /**
             * This mirrors LinkageChildDevInfoDto but addresses a channel by its Int ID instead of
             * a child device by its String ID; the event-type key keeps the same linkagEventType
             * spelling.
             */
            @Serializable
            data class LinkageChannelInfoDto(
                val channelID: Int? = null,
                val linkagEventType: List<String>? = null,
            )
        }

        /**
         * Zones are listed by Int ID. isRelatedAllDetectors travels beside the list, and nothing
         * here derives one from the other.
         */
        @Serializable
        data class TriggerOrTempSourceDto(
            val zoneIDs: List<Int>? = null,
            val triggerMode: String? = null,
            val isRelatedAllDetectors: Boolean? = null
        )

        /**
         * Each LinkageSetInfoDto groups several zone IDs under a set ID. The interval is a single
         * Int shared by all sets.
         */
        @Serializable
        data class CrossLogicSourceDto(
            /** 联动区域设置 */
            val linkageSetInfo: List<LinkageSetInfoDto>? = null,
            /** 关联触发时间间隔 */
            val timeInterval: Int? = null,
        ) {
            /** 联动区域设置 */
            @Serializable
            data class LinkageSetInfoDto(
                val setID: Int? = null,
                val zoneIDs: List<Int>? = null,
            )
        }

        /**
         * These three fields are the whole wire shape for both timeoutLogicSource and
         * techFaultLogic, so adding a field here adds it to both.
         */
        @Serializable
        data class TimeoutLogicSourceDto(
            val zoneIDs: List<Int>? = null,
            val timeInterval: Int? = null,
            val eventType: String? = null
        )

        // Linked remotes, keypads and card readers; every list is optional.
        @Serializable
        data class LinkageSourceDto(
            val linkageRemotes: List<LinkageExtDevDto>? = null,
            val linkageKeypads: List<LinkageExtDevDto>? = null,
            val linkageCardReaders: List<LinkageExtDevDto>? = null
        )

        /**
         * Both the trigger mode and the trigger type are free strings, and nothing here limits
         * their values.
         */
        @Serializable
        data class SwitcherSourceDto(
            val zoneIDs: List<Int>? = null,
            val triggerMode: String? = null,
            val triggerType: String? = null
        )

        /**
         * Device Control Source DTO
         */
        @Serializable
        public data class DeviceControlSourceDto(
            public val linkageRemotes: List<LinkageExtDevDto>? = null,
            public val linkageKeypads: List<LinkageExtDevDto>? = null,
            public val linkageCardReaders: List<LinkageExtDevDto>? = null,
            public val linkagePanicButtons: List<LinkageExtDevDto>? = null,
        )

        /**
         * Linkage Ext Dev DTO
         *
         * deviceID and deviceName have no defaults, so decoding fails without them.
         */
        @Serializable
        public data class LinkageExtDevDto(
            val deviceID: String,
            val deviceName: String,
            val channelIDs: List<String>? = null,
        )

        /**
         * Environment Status Source DTO
         */
        @Serializable
        public data class EnvironmentStatusSourceDto(
            public val zoneIDs: List<Int>? = null,
            public val environmentTypes: List<String>? = null,
            public val tempInfo: TempInfoDto? = null,
            public val humidityInfo: HumidityInfoDto? = null,
            public val isRelatedAllDetectors: Boolean? = null,
        ) {
            // Temperatures decode as Float, so a value such as 23.5 keeps its fraction. Each entry
            // pairs a value with a mode string.
            @Serializable
            data class TempInfoDto(
                val tempList: List<TempListDto>? = null
            ) {
                /**
                 * A single threshold entry: tempValue may be null independently of mode.
                 */
                @Serializable
                data class TempListDto(
                    val tempValue: Float? = null,
                    val mode: String? = null
                )
            }

            // Humidity entries follow the same list-of-pairs layout as TempInfoDto, but their
            // value type differs.
            @Serializable
            data class HumidityInfoDto(
                val humidityList: List<HumidityListDto>? = null,
            ) {
                /**
                 * humidityValue is an Int, so a JSON value like 45 decodes, while 45.5 throws a
                 * decoding error instead of being rounded.
                 */
                @Serializable
                data class HumidityListDto(
                    val humidityValue: Int? = null,
                    val mode: String? = null,
                )
            }
        }

        /**
         * Public Event Source DTO
         */
        @Serializable
        public class PublicEventSourceDto

        /**触发-探测器状态变化源*/
        @Serializable
        data class DetectorStatusChangeSourceDto(
            /**探测器状态列表*/
            val status: List<String>? = null,
            /**防区ID列表*/
            val zoneIDs: List<Int>? = null,
            /**触发模式*/
            val triggerMode: String? = null,
            /**是否关联所有探测器*/
            val isRelatedAllDetectors: Boolean? = null,
        )

        /**
         * Unlike TimePlanItemDto, this plan carries a stopTime and a randomSceneEnable flag. Its
         * holidayException entries are SceneParamItemDto.HolidayExceptionDto objects with start
         * and stop strings.
         */
        @Serializable
        data class TimePlanListDto(
            val timePlanID: Int? = null,
            val startTime: String? = null,
            val repeatPeriod: List<Int>? = null,
            val holidayExceptionEnable: Boolean? = null,
            val holidayException: List<HolidayExceptionDto>? = null,
            val randomSceneEnable: Boolean? = null,
            val stopTime: String? = null,
        )
    }

    /**
     * 执行结果参数DTO
     *
     * Every field defaults to null, so decoding succeeds when a key is absent, and with default
     * settings null fields are left out when encoding. Each property name is used as its JSON key
     * exactly as written, so renaming one stops it matching the payload.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class ExecutionResultDto(
        val actionTypes: List<String>? = null, // 联动类型：[]
        val relayOnParam: RelayParamDto? = null, // 继电器常开参数
        val relayOffParam: RelayParamDto? = null, // 继电器常闭参数
        @JsonNames("byCondRlayReverseParam")
        val relayReverseParam: RelayParamDto? = null, // 继电器切换参数, 父设备级联动特有
        @JsonNames("byCondRelayPulseParam")
        val relaypulseParam: RelayParamDto? = null, // 继电器脉冲参数, 父设备级联动特有
        val alertWithSoundParam: AlertWithSoundParamDto? = null, // 告警（声音警告）参数（点位级）
        val linkCameraParam: LinkCameraParamDto? = null, // 联动存储参数
        val chimeParam: ChimeParamDto? = null, // 提示音参数（点位级）
        //布防区域/防区；或撤防区域/防区等需要使用的参数
        val armOrDisarmModeParam: ArmOrDisarmModeParamDto? = null, // 防区布撤防参数（点位级）
        val intercomParam: IntercomParamDto? = null, // 对讲参数（点位级）
        // 以下为防区级联动
        val byCondRelayOnParam: RelayParamDto? = null, // 防区级-继电器联动常开参数
        val byCondRelayOffParam: RelayParamDto? = null, // 防区级-继电器联动常关参数
        val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null, // 防区布撤防参数（防区级）
        // 以下为防区级联动: 扩展和新增
        //撤防/撤销时强制撤防
        val forceArm: Boolean? = null, // 强制撤布防, 可不填
        val armType: String? = null, // 布防模式, 可不填
        val armAndDisarmSoundPromot: Boolean? = null, // 布防后是否播放提示音, 可不填
        val armParam: ArmDisarmParamDto? = null, // 布防参数
        val disarmParam: ArmDisarmParamDto? = null, // 撤防参数
        // 以下为UID联动
        val manualType: String? = null, // UID 触发方式
        val stayArmResult: StayArmResultDto? = null, // 留守布撤防
        val groupResult: GroupResultDto? = null, // 布撤组
        // 以下为点位及防区联动扩展
        val deviceControlResult: DeviceControlResultDto? = null, // 设备控制结果
    ) {
        /**
         * 继电器参数
         * */
        @Serializable
        data class RelayParamDto(
            val delayTime: Int? = null,
            val isLinkageAllRelays: Boolean? = null,
            val linkageRelays: List<LinkageExtDevDto>? = null,
            val linkageAllRelaysInfo: LinkageExtDevDto? = null
        )

        // The payload can carry a per-device sound list, a single all-devices entry and the
        // isLinkageAllSound flag together. No code here selects between them, so the consumer
        // decides which applies.
        @Serializable
        data class AlertWithSoundParamDto(
            val isLinkageAllSound: Boolean? = null,
            val linkageSound: List<LinkageSoundDto>? = null,
            val linkageAllSoundInfo: LinkageSoundDto? = null,
        ) {
            /**
             * The two LED properties are mapped by SerialName to keys starting with an upper-case
             * LED, so JSON must use LEDPromptEnabled and LEDAlarmDuration. The Kotlin names
             * lEDPromptEnabled and lEDAlarmDuration never appear on the wire.
             */
            @Serializable
            data class LinkageSoundDto(
                val childDevID: String? = null,
                val soundVolume: Int? = null,
                val soundAlarmDuration: Int? = null,
                @SerialName("LEDPromptEnabled")
                val lEDPromptEnabled: Boolean? = null,
                @SerialName("LEDAlarmDuration")
                val lEDAlarmDuration: Int? = null,
                val sounderDelayTime: Int? = null,
            )
        }

        // Wraps only a list of cameras. Its element type is also used directly by
        // ArmDisarmParamDto.linkageCamera through the qualified name.
        @Serializable
        data class LinkCameraParamDto(
            val linkageCamera: List<LinkageCameraDto>? = null
        ) {
            /**
             * A camera is identified by a videoID together with its child device ID; relator and
             * cameraSeq are kept as opaque strings.
             */
            @Serializable
            data class LinkageCameraDto(
                val videoID: Int? = null,
                val childDevID: String? = null,
                val relator: String? = null,
                val cameraSeq: String? = null
            )
        }

        // Each SerialName here repeats its property name, so renaming a property keeps the old
        // key. Under ExecutionResultDto's scope, linkageChime holds the outer LinkageExtDevDto
        // with childDevID and singleKeys.
        @Serializable
        data class ChimeParamDto(
            @SerialName("linkageOnboardChime")
            val linkageOnboardChime: Boolean? = null,
            @SerialName("chimeWarningType")
            val chimeWarningType: String? = null,
            @SerialName("linkageChime")
            val linkageChime: List<LinkageExtDevDto>? = null
        )

        /**
         * 布防/撤防关联所需的参数模型：ArmOrDisarmModeParam
         *
         * forceArm appears here and in ExecutionResultDto; each decodes separately.
         */
        @Serializable
        data class ArmOrDisarmModeParamDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<Int>? = null,
            val linkageGroups: List<Int>? = null,
            val operatorMode: String? = null,
            val forceArm: Boolean? = null,
        )

        // linkageSirens resolves to the outer LinkageExtDevDto, with childDevID and singleKeys,
        // and not to the trigger-side type with required deviceID.
        @Serializable
        data class IntercomParamDto(
            val linkageSirens: List<LinkageExtDevDto>? = null,
        )

        /**
         * 布撤防/撤销模式列表参数
         */
        @Serializable
        data class ArmOrDisarmModeListParamDto(
            @SerialName("operatorMode") val operatorMode: List<String>? = null,//操作员身份
            @SerialName("stayArmInfo") val stayArmInfo: ArmInfoDto? = null,//留守布防
            @SerialName("awayArmInfo") val awayArmInfo: ArmInfoDto? = null,//外出布防
            @SerialName("disArmInfo") val disArmInfo: ArmInfoDto? = null,//撤防
            @SerialName("quickArmOrDisArmInfo") val quickArmOrDisArmInfo: ArmInfoDto? = null,//快速布防/撤防
        ) {

            /**
             * 操作员身份布撤防信息
             */
            @Serializable
            data class ArmInfoDto(
                @SerialName("subSystemMode") val subSystemMode: String? = null,//子系统布撤防方式
                @SerialName("linkageSubSystems") val linkageSubSystems: List<Int>? = null,//联动子系统列表
                @SerialName("linkageGroups") val linkageGroups: List<Int>? = null,//联动分组列表
                @SerialName("forceArm") val forceArm: Boolean? = null,//强制布防
                @SerialName("autoArmInfo") val autoArmInfo: AutoArmInfoDto? = null, //自动布防信息
                @SerialName("delayTime") val delayTime: Int? = null//布防延时时间
            ) {
                /**
                 * Both postpone values are optional Ints with no range check. ArmDisarmParamDto
                 * repeats the same two keys at its own top level instead of nesting them.
                 */
                @Serializable
                data class AutoArmInfoDto(
                    val postponeTimes: Int? = null, //推迟次数
                    val singlePostponeTime: Int? = null, //单次推迟时间
                )
            }
        }

        /**
         * 布防撤防参数DTO
         */
        @Serializable
        data class ArmDisarmParamDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<Int>? = null,
            val linkageGroups: List<Int>? = null,
            val linkageCamera: List<LinkCameraParamDto.LinkageCameraDto>? = null,
            val postponeTimes: Int? = null,
            val singlePostponeTime: Int? = null
        )

        // linkageSirens here also uses the outer LinkageExtDevDto. The match between linkageZones
        // and the zone count is not checked by this class.
        @Serializable
        data class StayArmResultDto(
            /**
             * 启用的联动防区，与联动防区个数要相匹配，如果联动全部防区，则填充为所有防区的编号
             */
            val linkageZones: List<Int>? = null,
            /**
             * 启用设置布防延时 (点动模式（1-STAY，0-DISARM）)的防区
             */
            val linkageDelayZones: List<Int>? = null,
            /**
             * 延时参数
             */
            val delayParam: DelayParamDto? = null,
            /**
             * true 鸣笛鸣响，false：关闭
             */
            val alertWithSiren: Boolean? = null,
            /**
             * 多个外接设备列表
             */
            val linkageSirens: List<LinkageExtDevDto>? = null
        ) {

            /**
             * Entry and exit delays are separate optional Ints, and no unit or range is enforced
             * here.
             */
            @Serializable
            data class DelayParamDto(
                val entryDelay: Int? = null,
                val exitDelay: Int? = null
            )
        }

        // Holds the subsystem IDs together with a single arm-mode string applied to them.
        @Serializable
        data class GroupResultDto(
            val linkageSubSystems: List<Int>? = null,
            val armMode: String? = null,
        )

        // Reuses the relay and sound shapes flat instead of through RelayParamDto and
        // AlertWithSoundParamDto. Note that the single all-relays entry uses the key
        // linkageAllRelays, while RelayParamDto uses linkageAllRelaysInfo. linkageAllSoundInfo
        // keeps the same key as in AlertWithSoundParamDto.
        @Serializable
        data class DeviceControlResultDto(

            val linkageRelays: List<LinkageExtDevDto>? = null,

            val linkageAllRelays: LinkageExtDevDto? = null,

            val linkageSound: List<AlertWithSoundParamDto.LinkageSoundDto>? = null,

            val linkageAllSoundInfo: AlertWithSoundParamDto.LinkageSoundDto? = null,

            val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null,

            )
    }
}
