/*
 * Holds the calendar picker's colors, first day of week and scroll flag; the no-argument
 * constructor keeps the field defaults, while the attribute constructor reads each value from the
 * CWCalendarView styled attributes.
 */
package hik.common.os.commonwidget.calenderpicker.config

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils

/**
 * 配置CommonCalenderPicker属性
 */
class PickerConfig {

    /**
     * Black applies only with the no-argument constructor; the attribute constructor falls back to
     * 0 for unset weekend, non-weekend and divider colors, and to the os_theme color for today.
     */
    var weekendColor: Int = Color.BLACK
    var nonWeekendColor: Int = Color.BLACK
    var todayTextColor: Int = Color.BLACK
    var dividerColor: Int = Color.BLACK
    /**
     * 一周的首天
     */
    var weekFirst = WeekSortEnum.SUNDAY_FIRST.value
    var scrollable = true

    /**
     * Stores the enum's integer value, the same form that the attribute constructor reads from
     * XML.
     */
    fun setWeekFirst(weekSortEnum: WeekSortEnum) {
        weekFirst = weekSortEnum.value
    }

    constructor()

    constructor(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CWCalendarView)
        //周末颜色
        weekendColor = array.getColor(R.styleable.CWCalendarView_cw_calendar_view_weekend_color, 0)
        //周末以外颜色
        nonWeekendColor = array.getColor(R.styleable.CWCalendarView_cw_calendar_view_non_weekend_color, 0)
        //今日颜色
        todayTextColor = array.getColor(R.styleable.CWCalendarView_cw_calendar_view_today_text_color,
                ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_theme))
        //分界线颜色
        dividerColor = array.getColor(R.styleable.CWCalendarView_cw_calendar_view_divider_view_color, 0)
        //一周的首天
        weekFirst = array.getInt(R.styleable.CWCalendarView_cw_calendar_view_week_sorting, DateTimeUtils.getFirstDayOfWeek())
        //是否可滑动
        scrollable = array.getBoolean(R.styleable.CWCalendarView_cw_calendar_view_scrollable, true)

        // Returns the TypedArray for reuse, so every read must come before this call.
        array.recycle()
    }
}
