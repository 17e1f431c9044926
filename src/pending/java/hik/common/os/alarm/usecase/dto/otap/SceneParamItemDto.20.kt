package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any trigger key still decodes, and a value
 * left at its null default is not written back out under the default Json settings.
 * kotlinx.serialization includes private constructor properties, so the private fields still
 * round-trip, but other code can reach them only through toString, equality or copy. Keys match
 * property names exactly, so isRelatedAllDetectors keeps its "is" prefix on the wire.
 */
@Serializable
data class SceneParamItemDto(
   private val triggerCondition: TriggerConditionDto? = null
) {
    /**
     * 触发条件
     */
    @Serializable
    data class TriggerConditionDto(
        /**
         * 手动类型
         */
        private val manualType: String? = null,

        /**
         * 在家布防
         */
        private val stayArmSource: LinkageSourceDto? = null,

        /**
         * 组
         */
        private val groupSource: LinkageSourceDto? = null,

        /**
         * 设备控制
         */
        private val deviceControlSource: DeviceControlSourceDto? = null,

        /**
         * 时间计划
         */
        private val timePlanList: List<TimePlanListDto>? = null,

        /**
         * 场景类型
         */
        private val sceneType: String? = null,

        /**
         * 布撤防
         */
        private val armOrDisarmSource: ArmOrDisarmSourceDto? = null,

        /**
         * 报警
         */
        private val alarmSource: AlarmSourceDto? = null,

        /**
         * 触发或事件
         */
        private val triggerOrTempSource: TriggerOrTempSourceDto? = null,

        /**
         * 交叉逻辑
         */
        private val crossLogicSource: CrossLogicSourceDto? = null,

        /**
         * 超时逻辑
         */
        private val timeoutLogicSource: TimeoutLogicSourceDto? = null,

        /**
         * 开关
         */
        private val switcherSource: SwitcherSourceDto? = null,

        /**
         * 技术故障
         */
        private val techFaultLogic: TimeoutLogicSourceDto? = null,

        /**
         * 环境状态
         */
        private val environmentStatusSource: EnvironmentStatusSourceDto? = null,

        /**
         * 探测器状态变化
         */
        private val detectorStatusChangeSource: DetectorStatusChangeSourceDto? = null

    ) {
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

        )
    }
}
