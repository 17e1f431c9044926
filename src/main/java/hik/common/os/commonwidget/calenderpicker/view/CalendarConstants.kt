/*
 * Integer codes for the calendar selection modes and for which date and time fields are shown.
 */
package hik.common.os.commonwidget.calenderpicker.view

object CalendarConstants {
    const val CALENDAR_MODE_START = 1
    const val CALENDAR_MODE_END = 2
    const val CALENDAR_MODE_START_END = 3
    const val CALENDAR_MODE_INTERVAL = 4
    const val TIME_DATE_HOUR_MINUTE_SECOND = 1
    const val TIME_DATE_HOUR_MINUTE = 2
    const val TIME_DATE = 3
}
