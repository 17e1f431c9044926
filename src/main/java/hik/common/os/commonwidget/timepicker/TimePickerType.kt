/*
 * Declares the time picker modes; hour-and-minute is currently the only constant.
 */
package hik.common.os.commonwidget.timepicker

enum class TimePickerType {
    HOUR_MINUTE;
}
