/*
 * Gives each picker range mode a fixed integer code, from DAILY at 0 to CUSTOM at 4.
 */
package hik.common.os.commonwidget.calenderpicker.enums

enum class SelectedPickerTypeEnum(val value: Int){
    /**
     * 按天
     */
    DAILY(0),
    /**
     * 按周
     */
    WEEKLY(1),
    /**
     * 按月
     */
    MONTHLY(2),
    /**
     * 按年
     */
    ANNUAL(3),
    /**
     * 自定义
     */
    CUSTOM(4);
}
