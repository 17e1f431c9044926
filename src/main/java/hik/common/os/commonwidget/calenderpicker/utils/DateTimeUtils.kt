/*
 * Stateless helpers that compare, format and convert dates held as DayBean year, month and day
 * fields, where month is 1-based unlike Calendar's 0-based MONTH. The main path is getMonthDays:
 * it reads the year and month from a Calendar, then getDaysOfMonth builds a flat grid list of
 * DayBeans. That list holds leading blank cells sized by calculatePadding, one DayBean per date
 * with its row, column, weekend flag and selected state, then trailing blanks that complete the
 * last week. getDaysOfMonth moves the passed Calendar to the last day of its month, so a caller
 * that reuses that Calendar sees the change. The comparison helpers compare year, then month, then
 * day, and treat equal days as neither before nor after.
 */
package hik.common.os.commonwidget.calenderpicker.utils

import android.annotation.SuppressLint

import hik.common.os.commonwidget.calenderpicker.bean.DayBean
import hik.common.os.commonwidget.calenderpicker.bean.MonthDayGroupBean
import hik.common.os.commonwidget.calenderpicker.bean.YearAndMonthBean
import hik.common.os.commonwidget.calenderpicker.enums.DayStateEnum
import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object DateTimeUtils {
    /**
     * 建议格式为 年/月/日的形式 (分隔符使用 '/' 隔开)
     */
    private const val DATE_FORMAT = "yyyy/MM/dd"
    private const val TIME_FORMAT1 = "HH:mm"
    private const val TIME_FORMAT2 = "HH:mm:ss"
    /**
     * Zero-pads to a four-digit year and a two-digit month; for example, 2024 and 3 give 2024/03.
     */
    private const val YEAR_MONTH_FORMAT = "%04d/%02d"

    /**
     * 计算两个时间之间的天数（旧方法）
     *
     * @param day1 天1
     * @param day2 天2
     */
    fun calculateDaysBetweenLegacy(day1: DayBean, day2: DayBean): Int {
        // Both days use the default time zone, so a daylight-saving change between them makes the
        // raw gap an hour off a whole number of days; the half-day rounding below absorbs that.
        val date1 = Calendar.getInstance()
        // The millisecond field is cleared so both instances start exactly at midnight.
        date1.set(day1.year, day1.month - 1, day1.day, 0, 0, 0)
        date1.set(Calendar.MILLISECOND, 0)

        val date2 = Calendar.getInstance()
        date2.set(day2.year, day2.month - 1, day2.day, 0, 0, 0)
        date2.set(Calendar.MILLISECOND, 0)

        val diff = abs(date1.timeInMillis - date2.timeInMillis)
        // Rounds the absolute gap to the nearest whole 24-hour period, so argument order does not
        // matter; day 1 and day 31 of one month give 30.
        return ((diff + 1000 * 60 * 60 * 12) / (1000 * 60 * 60 * 24)).toInt()
    }


    /**
     * 计算起始周日与当前月第一天相差的天数
     *
     * @param startOfWeek 周起始日(周日为每周第一天)
     * @param firstDayOfMonth 月第一天
     */
    fun calculatePadding(startOfWeek: Int, firstDayOfMonth: Int): Int {
        // Both arguments use Calendar's numbering, 1 for Sunday through 7 for Saturday; any other
        // value throws IllegalArgumentException.
        require(startOfWeek in 1..7 && firstDayOfMonth in 1..7) {
            "参数必须为 1（周日）到 7（周六）之间的整数"
        }

        // Converts both to 0-based weekday indices; the branch for 1 yields the same 0 that
        // subtracting 1 would.
        val start = if (startOfWeek == 1) 0 else startOfWeek - 1
        val firstDay = if (firstDayOfMonth == 1) 0 else firstDayOfMonth - 1

        // Counts forward from the week start to the month's first weekday, wrapping past the
        // week's end. For example, a Monday start (index 1) and a month starting on Sunday (index
        // 0) give 7 - (1 - 0) = 6 blank cells.
        return if (firstDay >= start) {
            firstDay - start
        } else {
            7 - (start - firstDay)
        }
    }

    /**
     * 判断target是否在start之后并且在end之前
     *
     * @param start 起始日DayBean
     * @param end 终止日DayBean
     * @param target 比较日DayBean
     */
    fun dayBetween(start: DayBean, end: DayBean, target: DayBean): Boolean {
        // Both bounds are exclusive, so a target equal to start or end returns false, and so does
        // any target when start is after end.
        if (isSameDay(start, end)) return false
        return targetBeforeEnd(target, end) && targetAfterStart(target, start)
    }

    /**
     * 判断target是否在start之后
     *
     * @param start 起始日DayBean
     * @param target 目标日DayBean
     */
    fun targetAfterStart(target: DayBean, start: DayBean): Boolean {
        // Calls targetBeforeEnd with the arguments swapped to test start < target; equal days give
        // false.
        return targetBeforeEnd(start, target) && !isSameDay(target, start)
    }

    /**
     * 判断target是否在end之前
     *
     * @param target   目标日DayBean
     * @param end 终止日DayBean
     */
    fun targetBeforeEnd(target: DayBean, end: DayBean): Boolean {
        // Falls through to the next field only on ties, and equal dates return false, so the order
        // is strict. For example, 2024/3/31 against 2024/4/1 returns true at the month step.
        if (target.year < end.year) {
            return true
        } else if (target.year == end.year) {
            if (target.month < end.month) {
                return true
            } else if (target.month == end.month) {
                if (target.day < end.day) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否是同一天
     */
    fun isSameDay(day1: Calendar, day2: Calendar): Boolean =
            day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
            day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&
            day1.get(Calendar.DATE) == day2.get(Calendar.DATE)

    /**
     * 判断是否是同一天
     */
    fun isSameDay(day1: DayBean, day2: DayBean): Boolean {
        // Compares only the date; state, weekend flag and grid position are ignored.
        return day1.year == day2.year &&
                day1.month == day2.month &&
                day1.day == day2.day
    }

    /**
     * 周六或周日时标记为周末
     */
    private fun setWeekEndState(bean: DayBean) {
        // Uses the default time zone; this method only sets isWeekEnd to true, never back to false.
        val c = Calendar.getInstance()
        // Converts the 1-based month back to Calendar's 0-based MONTH; the time of day stays at
        // the current time, which does not change the weekday.
        c.set(bean.year, bean.month -1, bean.day);
        val weekOfDate = c.get(Calendar.DAY_OF_WEEK)
        if (weekOfDate == Calendar.SATURDAY || weekOfDate == Calendar.SUNDAY) {
            bean.isWeekEnd = true
            return
        }
    }

    /**
     * 判断某天是否是今天
     */
    fun isCurrentDay(dayBean: DayBean): Boolean {
        // Reads the current date in the default time zone on each call, adding 1 to the 0-based
        // month so it matches DayBean.
        val date = Calendar.getInstance()
        return (date.get(Calendar.YEAR) == dayBean.year &&
                date.get(Calendar.MONTH) + 1 == dayBean.month &&
                date.get(Calendar.DATE) == dayBean.day)
    }

    /**
     * 格式化月份
     * @param year 年
     * @param month 月
     */
    fun formatYearMonth(year: Int, month: Int): String {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, YEAR_MONTH_FORMAT, year, month)
    }

    /**
     * 格式化日期
     * @param date 日期类
     */
    fun formatDate(date: Date): String {
        // Creates a new SimpleDateFormat on each call; the date is rendered in the default time
        // zone.
        return SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date)
    }

    /**
     * 格式化小时、分钟 按时分格式化
     * @param date 日期类
     */
    fun formatHourMinute(date: Date): String {
        return SimpleDateFormat(TIME_FORMAT1, Locale.ENGLISH).format(date)
    }

    /**
     * 格式化小时、分钟、秒 按时分秒格式化
     * @param date 日期类
     */
    fun formatHourMinuteSecond(date: Date): String {
        return SimpleDateFormat(TIME_FORMAT2, Locale.ENGLISH).format(date)
    }

    /**
     * 将Calendar转换为DayBean
     * @param calendar calendar
     */
    fun calendarToDayBean(calendar: Calendar?): DayBean {
        // 检查 null 并抛出异常
        if (calendar == null) {
            throw NullPointerException("Calendar cannot be null")
        }

        // 获取日历中的年、月、日
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1  // 月从0开始，所以需要加1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 创建 DayBean 实例
        return DayBean(
            year = year,
            month = month,
            day = day,
            state = DayStateEnum.STATE_NORMAL.value,
            isShowDot = false
        )
    }


    /**
     * 获取周的第一天
     */
    fun getFirstDayOfWeek(): Int {
        val calendar = Calendar.getInstance()
        // Maps the default locale's first weekday to 1, 2 or 7; any other first day, such as
        // Friday, comes back as 1.
        return WeekSortEnum.valueOf(calendar.firstDayOfWeek).value
    }

    /**
     *  获取年月Bean
     */
    fun getMonthBean(calendar: Calendar): YearAndMonthBean {
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH) + 1
        return YearAndMonthBean(mYear, mMonth)
    }

    /**
     * 获取月份日历
     * @param startOfWeek 周起始日
     * @param calendar calendar
     */
    fun getMonthDays(selectedCal: Calendar?, calendar: Calendar, startOfWeek: Int): MonthDayGroupBean {
        // Reads the year and month before getDaysOfMonth runs; that call leaves the calendar on
        // the last day of the same month, so both reads agree.
        val monthBean = getMonthBean(calendar)
        val monthDayGroupBean = MonthDayGroupBean()
        // Fills startBlankDays and rowCount on the group bean; mMonth and mDayList are set just
        // after this call.
        val dayList = getDaysOfMonth(selectedCal, calendar, startOfWeek, monthDayGroupBean)

        monthDayGroupBean.mMonth = monthBean
        monthDayGroupBean.mDayList = dayList

        return monthDayGroupBean
    }

    /**
     * 获取具体某个月份的所有DayBean
     * @param startOfWeek 周起始日
     * @param selectedCal 选中的时间
     * @param calendar calendar
     * @param monthDayGroupBean monthDayGroupBean
     */
    fun getDaysOfMonth(
        selectedCal: Calendar?,
        calendar: Calendar,
        startOfWeek: Int,
        monthDayGroupBean: MonthDayGroupBean
    ): MutableList<DayBean> {
        val dayBeanList = mutableListOf<DayBean>()

        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH) + 1

        // 月第一天与周起始日的距离 用于空格占位
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // The calendar was first moved to day 1, so DAY_OF_WEEK gives the month's first weekday;
        // this changes the caller's Calendar.
        val startBlankDays = calculatePadding(
            startOfWeek,
            calendar.get(Calendar.DAY_OF_WEEK)
        )
        monthDayGroupBean.startBlankDays = startBlankDays
        // Placeholder DayBeans built with default arguments fill the cells before day 1.
        for (i in 0 until startBlankDays) {
            dayBeanList.add(DayBean())
        }

        // 具体月份天数
        calendar.set(Calendar.DATE, 1)
        // From day 1, adding a month and then subtracting a day lands on the month's last day. For
        // example, Feb 1 2024 becomes Mar 1 and then Feb 29, giving 29.
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DATE, -1)
        val maxDaysOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // Trailing blanks round the grid up to whole weeks, and the outer % 7 turns an already
        // full last row into 0. For example, 6 leading blanks and 31 days give 37 % 7 = 2, so 5
        // blanks fill 42 cells.
        val endBlankDays = (7 - (startBlankDays + maxDaysOfMonth) % 7) % 7

        for (i in 1..maxDaysOfMonth) {
            val dayBean = DayBean(year = mYear, month = mMonth, day = i
                , DayStateEnum.STATE_NORMAL.value
                , isShowDot = false)
            // Row and column are 1-based grid positions. With 6 leading blanks, day 1 sits at row
            // (6+0)/7+1 = 1 and column 7 (remainder 0), and day 2 at row 2, column 1.
            dayBean.rowIndex = (startBlankDays + i - 1) / 7 + 1
            val colIndex = (startBlankDays + i) % 7
            if (colIndex == 0) {
                dayBean.colIndex = 7
            } else {
                dayBean.colIndex = colIndex
            }
            // Overwritten for each day, so after the loop rowCount holds the last date's row,
            // which is the number of rows that contain dates.
            monthDayGroupBean.rowCount = dayBean.rowIndex
            // 标记周末
            setWeekEndState(
                dayBean
            )

            // 判断是否选中日
            if (selectedCal != null && selectedCal.get(Calendar.YEAR) == mYear &&
                selectedCal.get(Calendar.MONTH)+1 == mMonth && selectedCal.get(Calendar.DATE) == i) {
                // Only the date whose year, 1-based month and day of month all match selectedCal
                // is marked.
                dayBean.state = DayStateEnum.STATE_SELECTED.value // 选中日
            }
            dayBeanList.add(dayBean)
        }

        for (i in 0 until endBlankDays) {
            dayBeanList.add(DayBean())
        }

        return dayBeanList
    }

    /**
     *  获取月份间隔
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getMonthsInterval(start: String, end: String): Int {
        // Empty strings are rejected first; a text that does not fit yyyy-MM-dd makes parse throw
        // ParseException.
        if (start.isEmpty() || end.isEmpty()) {
            throw IllegalArgumentException("Start or end must not be empty")
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        sdf.parse(start)?.let { calendarStart.time = it }
        sdf.parse(end)?.let { calendarEnd.time = it }
        val yearGap = calendarStart.get(Calendar.YEAR) - calendarEnd.get(Calendar.YEAR)
        val monthGap = calendarStart.get(Calendar.MONTH) - calendarEnd.get(Calendar.MONTH)
        // Counts months inclusively whatever the order of the two dates, and ignores the days. For
        // example, 2024-01-31 to 2024-03-01 gives |0*12 + (0-2)| + 1 = 3.
        val gapMonths = abs(yearGap * 12 + monthGap) + 1
        return gapMonths
    }

    /**
     *  获取当前时间
     */
    fun getToday(): String {
        val d = Calendar.getInstance()
        // Month and day are not zero-padded (for example 2024-3-5), and getMonthsInterval's
        // yyyy-MM-dd pattern still parses that form.
        return "${d[Calendar.YEAR]}-${d[Calendar.MONTH] + 1}-${d[Calendar.DAY_OF_MONTH]}"
    }

    /**
     *  获取明年今天的时间
     */
    fun getNextYearToday(): String {
        val d = Calendar.getInstance()
        // Adding a year to Feb 29 gives Feb 28, because Calendar clamps the day to the shorter
        // month.
        d.add(Calendar.YEAR, 1)
        return "${d[Calendar.YEAR]}-${d[Calendar.MONTH] + 1}-${d[Calendar.DAY_OF_MONTH]}"
    }

}
