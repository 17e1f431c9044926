package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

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
         * Maps a numeric type code (1 to 5) to its entry. Any other code, such as 0 or 6, gives
         * null instead of throwing.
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
}
