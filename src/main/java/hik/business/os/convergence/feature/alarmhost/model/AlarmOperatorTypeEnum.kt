/*
 * Maps alarm-host operation keys to operator type codes for log records, and builds the
 * operation-object text for each type. Every constant pairs a key with its type code, and all of
 * them leave operatorObject empty. getCode finds a constant by key, and getOperatorObject formats
 * the object text from the serial and subsystem or device fields.
 */
package hik.business.os.convergence.feature.alarmhost.model

/**
 * 报警主机日志类型
 */
enum class AlarmOperatorTypeEnum(
    /**
     * 操作类型
     */
    val key: String,
    /**
     * 对象类型
     */
    val operatorType: String,
    /**
     * 操作对象
     */
    val operatorObject: String) {
    /**
     * 批量布防
     */
    BATCH_ARM("AX_REQUEST_EVENT_POINT_BATCH_ARM", "3", ""),

    /**
     * 单次时间布防
     */
    ARM("AX_REQUEST_EVENT_POINT_ARM", "282", ""),

    /**
     * 批量撤防
     */
    BATCH_DISARM("AX_REQUEST_EVENT_POINT_BATCH_DISARM", "4", ""),

    /**
     * 子系统撤防,报警
     */
    DISARM("AX_REQUEST_EVENT_POINT_DISARM", "283", ""),

    /**
     * 更改报警主机语音
     */
    CHANGE_LANGUAGE("AX_REQUEST_EVENT_POINT_CHANGE_DEVICELANGUAGE", "5", ""),

    /**
     * 消音
     */
    SILENCE("AX_REQUEST_EVENT_POINT_BATCH_SILENCE", "6", ""),

    /**
     * 步测
     */
    PACING("AX_REQUEST_EVENT_POINT_SEARCHWALKTESTRESULT", "8", ""),

    /**
     *  添加子设备
     */
    ADD_SUB_DEVICE("AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE", "284", ""),

    /**
     *  删除子设备
     */
    DELETE_SUB_DEVICE("AX_REQUEST_EVENT_POINT_DELETE_SUBDEVICE", "285", "");

    companion object {
        /**
         * 根据code获取方法，若找不到则返回默认
         */
        @JvmStatic
        fun getCode(key: String): AlarmOperatorTypeEnum {
            // Scans values in order. An unknown or empty key falls back to BATCH_ARM, so a caller
            // cannot tell it apart from a real batch-arm key.
            return AlarmOperatorTypeEnum
                    .values()
                    .firstOrNull { it.key == key }
                    ?: BATCH_ARM
        }

        /**
         * 获取对象顺序方法
         */
        @JvmStatic
        fun getOperatorObject(type: AlarmOperatorTypeEnum,
                              serial: String = "",
                              subSystemId: String = "",
                              subSystemName: String = "",
                              deviceName: String = "") = when (type) {
            // For example, subSystemId "1" and serial "X9" give "Area1-X9"; with both left at
            // their defaults the result is "Area-".
            ARM, DISARM -> "Area$subSystemId-$serial"
            // The serial wins, and deviceName is used only when the serial is empty; if both are
            // empty the result is "".
            ADD_SUB_DEVICE -> if (serial.isNotEmpty()) serial else deviceName
            DELETE_SUB_DEVICE -> if (serial.isNotEmpty()) serial else deviceName
            else -> serial
        }
    }
}
