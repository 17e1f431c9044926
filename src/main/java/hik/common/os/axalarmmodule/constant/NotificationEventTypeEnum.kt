/*
 * Gives the five notification categories their numeric codes and labels, and nests two catalogues
 * under them. PushDetailTypeEnum ties each push item a device reports to its category and label,
 * so a push item is identified by the pair of item code and category. PushDetailTimeTypeEnum lists
 * filtering-interval options. Every lookup walks values() in declaration order and returns the
 * first match or null. None of them keeps state, so they can be called in any order.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.constants.ExtSharePermissionType

/**
 * 通知警报事件
 */
enum class NotificationEventTypeEnum(val type: Int,
                                     val resId: Int) {
    /**
     * 警报
     */
    ALARM(1, R.string.ax_alarm_permission_alarms),

    /**
     * 故障
     */
    FAULT(2, R.string.ax_alarm_permission_fault),

    /**
     * 操作
     */
    OPERATE(3, R.string.ax_alarm_permission_operation),

    /**
     * 系统事件
     */
    SYSTEM(4, R.string.ax_alarm_permission_system_event),

    /**
     * 自动化设备
     */
    AUTOMATION_DEVICE(5, R.string.ax_alarm_permission_automation_device);

    companion object {
        /**
         * The codes 1 to 5 are distinct, so at most one entry matches; any other value, e.g. 0 or
         * 6, returns null.
         */
        fun getNotificationEventType(type: Int): NotificationEventTypeEnum? {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }

    /**
     * 推送详细项：type 为设备推送项编号(alarmPushItems / faultPushItems / operationPushItems /
     * systemPushItems 的取值，见 ExtSharePermissionType 的 Otap*PushType)，eventType 为所属推送类型
     */
    enum class PushDetailTypeEnum(val type: Int,
                                  val eventType: NotificationEventTypeEnum,
                                  val resId: Int) {
        /**
         * An item code means something only together with its category. Lookups compare both, so
         * an alarm item and a fault item may carry the same number without clashing.
         */
        ZoneAlarm(ExtSharePermissionType.OtapAlarmPushType.zoneAlarm, ALARM, R.string.zone_alarm),
        DeviceTamper(ExtSharePermissionType.OtapAlarmPushType.deviceTamper, ALARM, R.string.ax_alarm_panel_lid_opened),
        ExtDevTamper(ExtSharePermissionType.OtapAlarmPushType.extDevTamper, ALARM, R.string.ax_alarm_peripherals_lid_opend),
        PanicAlarm(ExtSharePermissionType.OtapAlarmPushType.panicAlarm, ALARM, R.string.ax_alarm_panic_alarm),
        MedicalAlarm(ExtSharePermissionType.OtapAlarmPushType.medicalAlarm, ALARM, R.string.ax_alarm_medical_alarm),
        FireAlarm(ExtSharePermissionType.OtapAlarmPushType.fireAlarm, ALARM, R.string.ax2_fire_alarm),
        SmartAlarm(ExtSharePermissionType.OtapAlarmPushType.smartAlarm, ALARM, R.string.ax_alarm_smart_events),
        PIRCAMGif(ExtSharePermissionType.OtapAlarmPushType.pirCam, ALARM, R.string.ax_alarm_pircam_gif),
        Video(ExtSharePermissionType.OtapAlarmPushType.video, ALARM, R.string.ax_alarm_video_clips),

        /**
         * 防区报警的过滤间隔时间：不是设备推送项，只作设置行(与防区报警同编号，排序时紧随其后)
         */
        FilteringIntervalTime(ExtSharePermissionType.OtapAlarmPushType.zoneAlarm, ALARM, R.string.ax_alarm_filtering_interval_time),

        PanelPowerStatus(ExtSharePermissionType.OtapFaultPushType.panelPowerStatus, FAULT, R.string.ax_alarm_panel_power_battery),
        PanelCommunicationStatus(ExtSharePermissionType.OtapFaultPushType.panelCommunicationStatus, FAULT, R.string.ax_alarm_panel_communication),
        ZoneStatus(ExtSharePermissionType.OtapFaultPushType.zoneStatus, FAULT, R.string.ax2_zone_status),
        ExtDevStatus(ExtSharePermissionType.OtapFaultPushType.extDevStatus, FAULT, R.string.ax_alarm_peripherals_status),

        /**
         * The operation and system categories each have a single item, and AUTOMATION_DEVICE has
         * none, so a lookup under AUTOMATION_DEVICE always returns null.
         */
        PanelOperation(ExtSharePermissionType.OtapOperatePushType.panelOperation, OPERATE, R.string.ax_alarm_panel_operation),

        PanelUpgrade(ExtSharePermissionType.OtapSystemPushType.panelUpgrade, SYSTEM, R.string.ax_alarm_panel_upgrade);

        companion object {
            /**
             * 根据推送类型与推送项编号获取详细项；FilteringIntervalTime 不是推送项，不由编号得到
             */
            fun getPushDetailType(type: Int, eventType: NotificationEventTypeEnum): PushDetailTypeEnum? {
                values().forEach {
                    // FilteringIntervalTime has the same code and category as ZoneAlarm. ZoneAlarm
                    // is declared first and would be found first anyway, but this check keeps
                    // FilteringIntervalTime from being returned even if entries are reordered. For
                    // example, (zoneAlarm, ALARM) gives ZoneAlarm.
                    if (it != FilteringIntervalTime && it.type == type && it.eventType == eventType) {
                        return it
                    }
                }
                // Reached for an unknown code, for a code asked under the wrong category, or for
                // AUTOMATION_DEVICE.
                return null
            }
        }
    }

    /**
     * 过滤间隔时间选项：type 为设备 filteringIntervalTime 能力的取值，title 为显示文字，sort 为排序值。
     * Placeholder catalogue: the option values, their texts and the default list are in no file, so
     * it names no option, a lookup finds none (callers skip the entry) and the default list is empty.
     */
    enum class PushDetailTimeTypeEnum(val type: Int,
                                      val title: String,
                                      val sort: Int) {
        ;

        /**
         * defaultList is computed once, when the companion is first used, and follows declaration
         * order. Each element is the decimal text of type, e.g. an option with type 30 would
         * contribute "30".
         */
        companion object {
            /** 设备未返回能力时使用的默认选项 (type 的字符串形式) */
            val defaultList: List<String> = values().map { it.type.toString() }

            /**
             * Returns the first entry with an equal type; any value not listed gives null.
             */
            fun getPushDetailTimeType(type: Int): PushDetailTimeTypeEnum? {
                values().forEach {
                    if (it.type == type) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
