/*
 * Settings for the calendar picker: the date range, the first day of the week, localisation, the
 * selection mode, which time fields to show, the scrollable year range, an interval limit and
 * whether dates scroll.
 */
package hik.common.os.commonwidget.calenderpicker.view

import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum
import hik.common.os.commonwidget.calenderpicker.view.CalendarConstants.CALENDAR_MODE_START_END
import hik.common.os.commonwidget.calenderpicker.view.CalendarConstants.TIME_DATE_HOUR_MINUTE_SECOND
import java.util.Calendar

/**
 * startYear and endYear default to two years either side of the given startDate and endDate, since
 * the defaults are read after those arguments.
 */
data class CalendarConfig(
    var startDate: Calendar = Calendar.getInstance(),// 日历的起始时间
    var endDate: Calendar = Calendar.getInstance(),// 日历的结束时间
    var weekSort: WeekSortEnum? = null,// 一周的起始星期 MONDAY, ..., SUNDAY
    var isChinese: Boolean = false,//是否汉化
    var mode: Int = CALENDAR_MODE_START_END,//日历模式    1开始时间 2结束时间 3开始&结束时间 4时间间隔
    var timeType: Int = TIME_DATE_HOUR_MINUTE_SECOND,//时分秒显示类型
    var startYear: Int = startDate.get(Calendar.YEAR) - 2,
    var endYear: Int = endDate.get(Calendar.YEAR) + 2,
    var intervalLimit: Int = 7,
    var dateScrollable: Boolean = true,//日期滚动模式
)
