/*
 * Keeps the selection state of a calendar picker and sets the state and bgState of the DayBean
 * cells in a list of month groups, for three modes: a start-to-end range, a single day and a whole
 * week. The start and end days live in two fields of this singleton. Each call reads what the
 * previous call left there and writes the new ends back, where callers can read them through the
 * getters. customSelect uses those two fields to decide whether a tap starts, completes or
 * restarts a range. dailySelect finds cells through a year-and-month position map, and
 * weeklySelect marks a row and carries the week into neighbouring months. When a tapped cell is
 * found, the caller's Calendar is moved to midnight of that day through setCalendar.
 */
package hik.common.os.commonwidget.calenderpicker.utils

import hik.common.os.commonwidget.calenderpicker.bean.DayBean
import hik.common.os.commonwidget.calenderpicker.bean.MonthDayGroupBean
import hik.common.os.commonwidget.calenderpicker.enums.DayStateEnum
import hik.common.os.commonwidget.calenderpicker.exception.PickerViewException
import java.util.Calendar

internal object SelectionUtils {

    /**
     * Holds the start of the current range, the single day in daily mode, or the first marked cell
     * of a week. It survives between calls, and while it is null the next ordinary customSelect
     * tap begins a new range.
     */
    private var startDayBean: DayBean? = null
    /**
     * Holds the end of the current range or week. It stays null while a range is half chosen,
     * which customSelect treats as waiting for the second tap.
     */
    private var endDayBean: DayBean? = null

    interface ErrorCallback {
        fun process()
    }

    fun getStartDayBean(): DayBean? = startDayBean

    fun getEndDayBean(): DayBean? = endDayBean

    /**
     * Seeds the start from outside. While endDayBean is still null, the next non-initial
     * customSelect call takes the second-selection path against this bean.
     */
    fun setStartDayBean(bean: DayBean) {
        startDayBean = bean
    }

    /**
     * 校验开始和结束日期
     */
    private fun checkStartAndEnd(startDayBean: DayBean, endDayBean: DayBean) {
        // Compares year, then month, then day, and throws IllegalArgumentException only when the
        // start is strictly later, so equal dates pass. For example, day 10 as start and day 9 of
        // the same month and year as end reach the day test and throw.
        when {
            startDayBean.year > endDayBean.year -> throw IllegalArgumentException("start year must less than end year")
            startDayBean.year == endDayBean.year -> {
                when {
                    startDayBean.month > endDayBean.month -> throw IllegalArgumentException("start month must less than end month")
                    startDayBean.month == endDayBean.month ->
                        if (startDayBean.day > endDayBean.day)
                            throw IllegalArgumentException("start day must less than end day")
                }
            }
        }
    }

    /**
     * 第一次选择
     */
    private fun processFirstSelect(
        mSelectedCal: Calendar,
        beans: List<MonthDayGroupBean>,
        mSelectedDayBean: DayBean?
    ) {
        // Every cell is reset to normal, so any earlier range disappears. The cell matching the
        // tapped day is then marked selected with the left-edge background and stored as the
        // start. If mSelectedDayBean is null, nothing is marked.
        beans.forEach { monthDaysBean ->
            if (monthDaysBean.mDayList != null && monthDaysBean.mDayList!!.isNotEmpty()) {
                for (day in monthDaysBean.mDayList!!) {
                    day.state = DayStateEnum.STATE_NORMAL.value
                    day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                    mSelectedDayBean?.let {
                        if (DateTimeUtils.isSameDay(it, day)) {
                            setCalendar(mSelectedCal, day)
                            SelectionUtils.startDayBean = day
                            day.state = DayStateEnum.STATE_SELECTED.value
                            day.bgState = DayStateEnum.BG_STATE_LEFT.value
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置Calendar
     * @param selectedCal 当前选中的日历的Calendar
     * @param selectedDayBean 当前选中的日期
     */
    fun setCalendar(selectedCal: Calendar, selectedDayBean: DayBean) {
        selectedCal.set(Calendar.YEAR, selectedDayBean.year)
        // DayBean.month is treated as counting from 1 while Calendar.MONTH counts from 0, so month
        // 1 maps to January. Hour, minute and second are then zeroed.
        selectedCal.set(Calendar.MONTH, selectedDayBean.month - 1)
        selectedCal.set(Calendar.DATE, selectedDayBean.day)
        selectedCal.set(Calendar.HOUR_OF_DAY, 0)
        selectedCal.set(Calendar.MINUTE, 0)
        selectedCal.set(Calendar.SECOND, 0)
    }

    /**
     * 当已经存在一次选择，第二次选择时候进行日期添加或者重选
     */
    @Throws(PickerViewException::class)
    private fun processSecondSelect(
        mSelectedCal: Calendar,
        beans: List<MonthDayGroupBean>,
        mSelectedDayBean: DayBean,
        spanLimit: Int,
        spanLimitTip: String
    ) {
        // The span check runs before any cell is touched, so a throw leaves the marks and both
        // fields unchanged. It applies only when a limit is set (not -1) and the tap lies after
        // the start. If the day count is, say, 35 with a limit of 30, PickerViewException with
        // code 1 carries spanLimitTip to the caller.
        if (spanLimit != -1 //指定限制跨度
            && DateTimeUtils.targetAfterStart(mSelectedDayBean, startDayBean!!) //日期在起始日之后
            && DateTimeUtils.calculateDaysBetweenLegacy(startDayBean!!, mSelectedDayBean) > spanLimit //超出指定跨度
        ) {
            throw PickerViewException(1, spanLimitTip)
        }

        for (monthDaysBean in beans) {
            if (monthDaysBean.mDayList != null && monthDaysBean.mDayList!!.isNotEmpty()) {
                for (day in monthDaysBean.mDayList!!) {
                    // The tapped cell is handled in one of three ways. A tap before the start
                    // moves the start there, a tap on the start clears the whole selection, and
                    // any other tap becomes the end with the right-edge background.
                    if (DateTimeUtils.isSameDay(mSelectedDayBean, day)) {
                        setCalendar(mSelectedCal, day)
                        //起始日在选中日的后面，说明重新选中
                        if (DateTimeUtils.targetAfterStart(startDayBean!!, mSelectedDayBean)) {
                            SelectionUtils.startDayBean = mSelectedDayBean
                            endDayBean = null
                            day.state = DayStateEnum.STATE_SELECTED.value
                            day.bgState = DayStateEnum.BG_STATE_LEFT.value
                            continue
                        }
                        //选择的日期是开始日，重置
                        if (DateTimeUtils.isSameDay(mSelectedDayBean, startDayBean!!)) {
                            // Tapping the start again clears both fields and returns at once, so
                            // cells after this one in the scan are not visited.
                            SelectionUtils.startDayBean = null
                            endDayBean = null
                            day.state = DayStateEnum.BG_STATE_NORMAL.value
                            day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                            return
                        }
                        // Once endDayBean is set, the next customSelect call resets every cell and
                        // starts a new range from its tap.
                        endDayBean = day
                        day.state = DayStateEnum.STATE_SELECTED.value
                        day.bgState = DayStateEnum.BG_STATE_RIGHT.value

                    } else {
                        // Cells that dayBetween places between the start and the tap get the full
                        // background. Every other cell except the start cell is reset, so the
                        // start keeps its left-edge mark.
                        val dayBetween = DateTimeUtils.dayBetween(startDayBean!!, mSelectedDayBean, day)
                        when {
                            dayBetween -> {
                                day.state = DayStateEnum.STATE_SELECTED.value
                                day.bgState = DayStateEnum.BG_STATE_FULL.value
                            }
                            !DateTimeUtils.isSameDay(day, startDayBean!!) -> {
                                day.state = DayStateEnum.STATE_NORMAL.value
                                day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 重置状态
     * @param beans 具体日期
     */
    private fun resetStatus(beans: List<MonthDayGroupBean>) {
        // Sets every cell of every month back to normal without touching the two fields;
        // customSelect clears those itself right after.
        beans.forEach {
            if (it.mDayList != null && it.mDayList!!.isNotEmpty()) {
                for (day in it.mDayList!!) {
                    day.state = DayStateEnum.STATE_NORMAL.value
                    day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                }
            }
        }
    }

    /**
     * 自定义选择时设置初始代表日期
     * @param mInitStartCal 初始开始日期的calendar
     * @param mInitEndCal 初始结束日期的calendar
     * @param beans 具体日期
     */
    private fun setCustomSelect(
        mInitStartCal: Calendar,
        mInitEndCal: Calendar,
        beans: List<MonthDayGroupBean>
    ) {
        // Validation happens before any cell changes, so an end earlier than the start throws
        // IllegalArgumentException and leaves the grid as it was.
        val initStartDayBean = DateTimeUtils.calendarToDayBean(mInitStartCal)
        val initEndDayBean = DateTimeUtils.calendarToDayBean(mInitEndCal)
        checkStartAndEnd(initStartDayBean, initEndDayBean)
        var flag = false
        // Cells are reset and re-marked in one pass, and cells whose day is 0 are skipped
        // entirely. Once the end cell is reached, flag stops both loops, so months after the end
        // month keep whatever marks they already had.
        for (monthDaysBean in beans) {
            if (monthDaysBean.mDayList != null && monthDaysBean.mDayList!!.isNotEmpty()) {
                for (day in monthDaysBean.mDayList!!) {
                    if (day.day == 0) {
                        continue
                    }
                    day.state = DayStateEnum.STATE_NORMAL.value
                    day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                    when {
                        DateTimeUtils.isSameDay(initStartDayBean, day) -> { //初始开始日在当前日期
                            //同一天
                            if (DateTimeUtils.isSameDay(initStartDayBean, initEndDayBean)
                                && DateTimeUtils.isSameDay(
                                    initStartDayBean,
                                    day
                                )
                            ) {
                                day.state = DayStateEnum.STATE_SELECTED.value
                                SelectionUtils.startDayBean = day
                                endDayBean = day
                                flag = true
                                break
                            }
                            // For a start that differs from the end, the cell is stored and given
                            // the left edge; the end case below closes the range.
                            SelectionUtils.startDayBean = day
                            day.state = DayStateEnum.STATE_SELECTED.value
                            day.bgState = DayStateEnum.BG_STATE_LEFT.value
                        }
                        // Reaching the end cell stores it as endDayBean and breaks out, so the
                        // range is marked only up to this cell.
                        DateTimeUtils.isSameDay(initEndDayBean, day) -> { //初始结束日在当前日期
                            day.state = DayStateEnum.STATE_SELECTED.value
                            day.bgState = DayStateEnum.BG_STATE_RIGHT.value
                            endDayBean = day
                            flag = true
                            break
                        }
                        DateTimeUtils.dayBetween(initStartDayBean, initEndDayBean, day) -> {//初始日期之间
                            day.state = DayStateEnum.STATE_SELECTED.value
                            day.bgState = DayStateEnum.BG_STATE_FULL.value
                        }
                    }
                }
                if (flag) {
                    break
                }
            }
        }
    }

    /**
     * 自定义选择
     * @param mSelectedCal 当前选中的日历的Calendar
     * @param mInitStartCal 初始开始日期的calendar
     * @param mInitEndCal 初始结束日期的calendar
     * @param beans 具体日期
     * @param mSelectedDayBean 当前选中的日期
     * @param isInitSet 是否为初始设置
     */
    @Throws(PickerViewException::class)
    fun customSelect(
        mSelectedCal: Calendar?,
        mInitStartCal: Calendar?,
        mInitEndCal: Calendar?,
        beans: List<MonthDayGroupBean>,
        mSelectedDayBean: DayBean?,
        isInitSet: Boolean,
        spanLimit: Int,
        spanLimitTip: String
    ) {
        // Returns without any change when a Calendar is null or there are no months. The two
        // initial Calendars are therefore required even for ordinary taps.
        if (mSelectedCal == null || mInitStartCal == null || mInitEndCal == null || beans.isEmpty()) {
            return
        }
        // With isInitSet, the initial range replaces the marks. Otherwise the two fields choose
        // the step: nothing chosen starts a range, a start alone completes it, and a complete
        // range is cleared and restarted from the tap. For example, taps on days 5, 10 and 12 give
        // start 5, then the range 5 to 10, then a new start at 12.
        if (isInitSet) {
            setCustomSelect(mInitStartCal, mInitEndCal, beans)
        } else {
            when {
                startDayBean == null && endDayBean == null -> {//第一次选择时候
                    processFirstSelect(mSelectedCal, beans, mSelectedDayBean)
                }
                startDayBean != null && endDayBean == null -> { //第二次选择
                    // mSelectedDayBean must be non-null here, or the !! throws
                    // NullPointerException. A PickerViewException from the span check propagates
                    // to the caller.
                    processSecondSelect(mSelectedCal, beans, mSelectedDayBean!!, spanLimit, spanLimitTip)
                }
                else -> { //两次都存在则重置开始日重选
                    resetStatus(beans)
                    startDayBean = null
                    endDayBean = null
                    processFirstSelect(mSelectedCal, beans, mSelectedDayBean)
                }
            }
        }
    }

    /**
     * 单个选择
     * @param selectedCal 当前选中的日历的Calendar
     * @param beans 月集合
     * @param selectedDayBean 当前选择的日
     * @param mPositionMap key为时间，value为和beans一一对应的集合
     */
    fun dailySelect(
        selectedCal: Calendar?,
        beans: List<MonthDayGroupBean>,
        selectedDayBean: DayBean?,
        mPositionMap: HashMap<String, Int>
    ) {
        // The previous single pick is kept in startDayBean; endDayBean is not used in this mode.
        if (selectedDayBean == null || selectedCal == null || beans.isEmpty()) {
            return
        }
        //重置上一次单选状态
        if (startDayBean != null) {
            // Position map keys join the year and month as strings, so year 2024 with month 3
            // looks up "20243". The value indexes beans, and that month must have a non-null
            // mDayList or the !! throws.
            val lastIndex = mPositionMap[startDayBean!!.year.toString() + startDayBean!!.month]
            lastIndex?.let {
                for (day in beans[it].mDayList!!) {
                    if (DateTimeUtils.isSameDay(startDayBean!!, day)) {
                        //再次选择同一天则不做处理
                        if (DateTimeUtils.isSameDay(selectedDayBean, startDayBean!!)) {
                            return
                        }
                        day.state = DayStateEnum.STATE_NORMAL.value
                        day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                        break
                    }
                }
            }
        }

        // If the month is missing from the map, nothing is marked and startDayBean keeps the
        // previous day, whose cell has already been reset above.
        val index = mPositionMap[selectedDayBean.year.toString() + selectedDayBean.month]
        index?.let {
            for (day in beans[it].mDayList!!) {
                if (DateTimeUtils.isSameDay(selectedDayBean, day)) {
                    // The cell toggles: an unselected cell becomes selected and a selected one is
                    // cleared. Either way it becomes startDayBean and the Calendar moves to it.
                    if (day.state != DayStateEnum.STATE_SELECTED.value) {
                        day.state = DayStateEnum.STATE_SELECTED.value
                    } else {
                        day.state = DayStateEnum.STATE_NORMAL.value
                        day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                    }
                    setCalendar(selectedCal, day)
                    startDayBean = day
                    break
                }
            }
        }
    }

    /**
     * 按周选择
     * @param selectedCal 当前选中的日历的Calendar
     * @param beans 月集合
     * @param selectedDayBean 当前选择的日
     *
     */
    fun weeklySelect(
        selectedCal: Calendar?,
        beans: List<MonthDayGroupBean>,
        selectedDayBean: DayBean?
    ) {
        if (selectedCal == null || beans.isEmpty() || selectedDayBean == null) {
            return
        }
        val len = beans.size
        // Both ends are cleared first, so the week is rebuilt on every call and cells of the
        // earlier week are reset as the months are scanned.
        startDayBean = null
        endDayBean = null

        var notCompleteMon = -1 //未完成的索引
        var fillDays = 0 //需要在下个月补齐的天数
        for (index in 0 until len) {
            val monthDaysBean = beans[index]
            if (monthDaysBean.mDayList == null || monthDaysBean.mDayList!!.isEmpty()) {
                continue
            }
            // currentSelected counts the marked cells of the tapped row in this month. A full row
            // gives 7; fewer means the week is continued from the previous or next month below.
            var currentSelected = 0
            for (day in monthDaysBean.mDayList!!) {
                // Cells with year 0 are neither reset nor matched. Only cells with the tapped
                // day's year, month and row are marked.
                if (day.year != 0) {
                    day.state = DayStateEnum.STATE_NORMAL.value
                    day.bgState = DayStateEnum.BG_STATE_NORMAL.value
                    if (DateTimeUtils.isSameDay(selectedDayBean, day)) {
                        setCalendar(selectedCal, day)
                    }
                    if (selectedDayBean.year != day.year || selectedDayBean.month != day.month
                        || selectedDayBean.rowIndex != day.rowIndex
                    ) {
                        continue
                    }
                    day.state = DayStateEnum.STATE_SELECTED.value
                    day.bgState = DayStateEnum.BG_STATE_FULL.value
                    // The first marked cell is the start unless a column-1 cell appears, which
                    // takes the left edge and replaces it. Column 7 gets the right edge, and
                    // endDayBean ends at the last marked cell of the row.
                    if (startDayBean == null) {
                        startDayBean = day
                    }
                    when (day.colIndex) {
                        7 -> day.bgState = DayStateEnum.BG_STATE_RIGHT.value
                        1 -> {
                            startDayBean = day
                            day.bgState = DayStateEnum.BG_STATE_LEFT.value
                        }
                    }
                    endDayBean = day
                    currentSelected++
                }
            }
            // A partial first row of the month is completed backwards from the previous month. A
            // partial last row is completed forwards from the next month.
            if (currentSelected != 0 && currentSelected != 7) {
                if (selectedDayBean.rowIndex == 1) { //在第一行 上一月填充
                    //开始日期为 选中日期在周中补全
                    var previousFillDays = 7 - currentSelected
                    if (index > 0) { //存在上一个月 填充起始日
                        val previousMonthBean = beans[index - 1]
                        if (previousMonthBean.mDayList == null || previousMonthBean.mDayList!!.isEmpty()) {
                            continue
                        }
                        for (indexD in previousMonthBean.mDayList!!.size - 1 downTo 0) {
                            val day = previousMonthBean.mDayList!![indexD]
                            if (day.day != 0) {
                                day.state = DayStateEnum.STATE_SELECTED.value
                                day.bgState = DayStateEnum.BG_STATE_FULL.value
                                previousFillDays--
                            }
                            if (previousFillDays == 0) {
                                day.bgState = DayStateEnum.BG_STATE_LEFT.value
                                startDayBean = day
                                break
                            }
                        }
                    } else { //不存在上一个月
                        // With no previous month, the week stays cut at the first marked cell of
                        // the row, which gets the left edge.
                        startDayBean?.bgState = DayStateEnum.BG_STATE_LEFT.value
                    }
                    // The last marked cell of the row gets the right edge and is forced to
                    // selected.
                    endDayBean?.state = DayStateEnum.STATE_SELECTED.value
                    endDayBean?.bgState = DayStateEnum.BG_STATE_RIGHT.value
                    if (DateTimeUtils.isSameDay(startDayBean!!, endDayBean!!)) {
                        endDayBean?.bgState = DayStateEnum.STATE_NORMAL.value
                    }
                } else if (selectedDayBean.rowIndex == monthDaysBean.rowCount) { //在最后一行 下一个月填充
                    // With no next month, the row's last cell closes the week, and a row of a
                    // single cell gets no edge background.
                    val nextMonthIndex = index + 1
                    if (nextMonthIndex > len) {
                        return
                    }
                    if (nextMonthIndex == len) {
                        endDayBean?.state = DayStateEnum.STATE_SELECTED.value
                        endDayBean?.bgState = DayStateEnum.BG_STATE_RIGHT.value
                        if (currentSelected == 1) {
                            endDayBean?.bgState = DayStateEnum.BG_STATE_NORMAL.value
                        }
                    } else {
                        // Filling the next month is deferred until after the loop, because that
                        // month is scanned later and its reset would wipe the marks.
                        notCompleteMon = nextMonthIndex
                        fillDays = 7 - currentSelected
                    }
                }
            }
        }

        // For example, a last row holding 4 days sets fillDays to 3. The first 3 nonzero cells of
        // the next month are then marked full, and the third gets the right edge and becomes
        // endDayBean.
        if (notCompleteMon != -1) {
            val nextMonthBean = beans[notCompleteMon]
            if (nextMonthBean.mDayList == null || nextMonthBean.mDayList!!.isEmpty()) {
                return
            }
            for (day in nextMonthBean.mDayList!!) {
                if (day.day == 0) {
                    continue
                }
                day.state = DayStateEnum.STATE_SELECTED.value
                day.bgState = DayStateEnum.BG_STATE_FULL.value
                fillDays--
                if (fillDays == 0) {
                    day.bgState = DayStateEnum.BG_STATE_RIGHT.value
                    endDayBean = day
                    break
                }
            }
        }
    }
}
