/*
 * A LinearLayout widget that combines a month title with previous/next buttons, a week header, a
 * paged calendar grid, a year-month picker and a time picker, and keeps the picked date and time
 * in the cur* fields. Setup has a fixed order. getBaseBuilder sets the year range and first
 * weekday, and a BaseBuilder call picks day, week or interval mode and seeds the date. The mode
 * builder can then configure the sub-pickers, and build() returns a model for visibility and
 * listeners. Child-view callbacks wired in initView update the cur* fields and the title, then
 * notify the stored listeners.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.bean.DayBean
import hik.common.os.commonwidget.calenderpicker.builder.IBaseBuilder
import hik.common.os.commonwidget.calenderpicker.builder.ICommonBuilder
import hik.common.os.commonwidget.calenderpicker.builder.ICommonModer
import hik.common.os.commonwidget.calenderpicker.builder.IDayModel
import hik.common.os.commonwidget.calenderpicker.builder.IDayModerBuilder
import hik.common.os.commonwidget.calenderpicker.builder.IIntervalModer
import hik.common.os.commonwidget.calenderpicker.builder.IIntervalModerBuilder
import hik.common.os.commonwidget.calenderpicker.builder.IWeekModer
import hik.common.os.commonwidget.calenderpicker.builder.IWeekModerBuilder
import hik.common.os.commonwidget.calenderpicker.enums.SelectedPickerTypeEnum
import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum
import hik.common.os.commonwidget.calenderpicker.exception.PickerViewException
import hik.common.os.commonwidget.calenderpicker.listener.DateChangeListener
import hik.common.os.commonwidget.calenderpicker.listener.PickerPageChangeListener
import hik.common.os.commonwidget.calenderpicker.listener.PickerViewExpListener
import hik.common.os.commonwidget.calenderpicker.listener.SingleClickListener
import hik.common.os.commonwidget.calenderpicker.listener.StartOrEndDateChangeListener
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils
import hik.common.os.commonwidget.databinding.OsCwCalenderPickerCommonBinding

import java.util.Calendar

class CalendarPicker : LinearLayout {
    /**
     * Used only by initView, to show the system year and month in the title before any builder
     * seeds the cur* fields.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var curDay = 0
    private var curYear = 0
    /**
     * One-based month (1..12), unlike Calendar.MONTH, so every read adds 1 and currentDate
     * subtracts 1; a Calendar in January (MONTH 0) gives curMonth 1.
     */
    private var curMonth = 0
    /**
     * Holds a 24-hour value, since setCurrentDate and setTime read it from HOUR_OF_DAY.
     */
    private var curHour = 0
    private var curMinute = 0
    private var curSecond = 0
    private var mDateChangeListener: DateChangeListener? = null

    private var mStartOrEndDateChangeListener: StartOrEndDateChangeListener? = null

    private lateinit var mDateTittle: TextView

    private lateinit var mToggleView: ImageView
    private lateinit var mCWCalendarView: CWCalendarView
    private lateinit var mCWWeekView: CWWeekView
    private lateinit var mCWYearMonthPickerView: CWYearMonthPickerView
    private lateinit var mCWTimePicker: CWTimePicker
    /**
     * Set by any builder's buildYearMonthPicker; showYearMonthPicker throws PickerViewException
     * tag 2 while it is false.
     */
    private var yearMonthPickerInit = false
    /**
     * Set only by DayModerBuilder.buildTimePicker; guards showTimePicker (throws) and
     * DayModel.setTime (returns quietly).
     */
    private var timePickerInit = false
    /**
     * Year bounds parsed back from initStartDate and initEndDate, passed to the year-month
     * picker's initData.
     */
    private var initStartYear = 0
    private var initEndYear = 0
    /**
     * Range strings in the form year-01-01 and year-12-31, handed to the calendar view's
     * initCalendarViews by every mode.
     */
    private var initStartDate: String? = null
    private var initEndDate: String? = null
    private var isChinese = false
    /**
     * Nullable, but both constructors assign it before initView runs, so the lateinit view fields
     * are always bound.
     */
    private var binding: OsCwCalenderPickerCommonBinding? = null

    /**
     * Both constructors inflate the layout attached to this view and then wire it; layout XML
     * inflation goes through the two-argument one.
     */
    constructor(context: Context) : super(context, null) {
        binding = OsCwCalenderPickerCommonBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = OsCwCalenderPickerCommonBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Builds a fresh Calendar on each read from the cur* fields, turning curMonth back to
     * zero-based; MILLISECOND keeps the value from getInstance because this set call does not
     * touch it.
     */
    private val currentDate: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar[curYear, curMonth - 1, curDay, curHour, curMinute] = curSecond
            return calendar
        }

    /**
     * Hides the operation bar as INVISIBLE and the four child views as GONE.
     */
    private fun hiddenAllView() {
        showOperationView(false)
        mCWWeekView.visibility = View.GONE
        mCWCalendarView.visibility = View.GONE
        mCWYearMonthPickerView.visibility = View.GONE
        mCWTimePicker.visibility = View.GONE
    }

    /**
     * Binds the view fields first, because every listener and visibility call below uses them.
     */
    private fun initView() {
        binding?.run {
            mToggleView = toggleRight
            mCWCalendarView = calendarView
            mCWYearMonthPickerView = yearMonthPicker
            mCWTimePicker = timePicker
            mCWWeekView = weekView
            mDateTittle = dateText
        }
        binding?.run {
            next.setOnClickListener {
                // Steps the calendar one page forward from its current position; the last button
                // below steps one back.
                mCWCalendarView.setCurrentItem(mCWCalendarView.currentPosition + 1, false)
            }
            last.setOnClickListener {
                mCWCalendarView.setCurrentItem(mCWCalendarView.currentPosition - 1, false)
            }
        }
        // Calendar.MONTH is zero-based, hence the +1 before formatting.
        mDateTittle.text = DateTimeUtils.formatYearMonth(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
        mCWYearMonthPickerView.visibility = GONE
        mCWTimePicker.visibility = GONE
        // INVISIBLE rather than GONE, so the header and grid keep their space until CommonModel's
        // init makes them visible.
        mCWWeekView.visibility = INVISIBLE
        mCWCalendarView.visibility = INVISIBLE
        // The year-month picker's visibility decides the direction. Tapping before a builder's
        // build() has run makes showYearMonthPicker throw, because yearMonthPickerInit is still
        // false.
        mToggleView.setOnClickListener {
            if (mCWYearMonthPickerView!!.visibility == GONE) {
                binding?.next?.visibility = INVISIBLE
                binding?.last?.visibility = INVISIBLE
                showYearMonthPicker(true)
            } else {
                binding?.last?.visibility = VISIBLE
                binding?.next?.visibility = VISIBLE
                showYearMonthPicker(false)
            }
        }
        // Tapping the title acts exactly like tapping the toggle.
        mDateTittle.setOnClickListener { mToggleView!!.performClick() }

        // Paging changes only the year and month; curDay keeps the last clicked or seeded day. The
        // title update is posted to the view's message queue, not applied inside the callback.
        mCWCalendarView?.setPickerPageChangeListener(object : PickerPageChangeListener {
            override fun onPageChanged(year: Int, month: Int, position: Int) {
                curYear = year
                curMonth = month
                this@CalendarPicker.post {
                    mDateTittle.text = DateTimeUtils.formatYearMonth(year, month)
                }
            }
        })
        // A tap on a day replaces year, month and day and reports them with the unchanged time
        // fields; no listener means no call.
        mCWCalendarView?.setOnSingleClickListener(object : SingleClickListener {
            override fun onClick(selectedCal: Calendar) {
                curYear = selectedCal[Calendar.YEAR]
                curMonth = selectedCal[Calendar.MONTH] + 1
                curDay = selectedCal[Calendar.DAY_OF_MONTH]
                if (mDateChangeListener != null) {
                    mDateChangeListener!!.onDateChanged(
                        curYear, curMonth, curDay, curHour, curMinute, curSecond
                    )
                }
            }

            override fun onDataChangeListener(
                selectedPickerType: Int,
                startDayBean: DayBean?,
                endDayBean: DayBean?,
            ) {
                // Range changes are forwarded for every type except DAILY, that is for week and
                // interval modes; a missing start or end bean passes nulls for its three values.
                if (selectedPickerType != SelectedPickerTypeEnum.DAILY.value) {
                    if (mStartOrEndDateChangeListener != null) {
                        mStartOrEndDateChangeListener!!.onStartOrEndDateChanged(
                            startDayBean?.year, startDayBean?.month, startDayBean?.day,
                            endDayBean?.year, endDayBean?.month, endDayBean?.day,
                        )
                    }
                }
            }
        })
        // After updating the fields and title, jumps the grid to the page that holds the first day
        // of the chosen month, found through getDayBeanPosition.
        mCWYearMonthPickerView?.setOnChangeListener(object : CWYearMonthPickerView.OnChangeListener {
            override fun onChange(currentYear: Int, currentMonth: Int) {
                val s = DateTimeUtils.formatYearMonth(currentYear, currentMonth)
                curYear = currentYear
                curMonth = currentMonth
                this@CalendarPicker.post { mDateTittle.text = s }
                mCWCalendarView!!.setCurrentItem(
                    mCWCalendarView!!.getDayBeanPosition(
                        DayBean(currentYear, currentMonth, 1, 0, false)
                    ), false
                )
            }
        })
        mCWTimePicker!!.setOnChangeListener(object : CWTimePicker.OnChangeListener {
            override fun onChange(hour: Int, minute: Int, second: Int) {
                // Reports only a real change, so a repeated identical value does not fire the date
                // listener.
                if (curHour != hour || curMinute != minute || curSecond != second) {
                    curHour = hour
                    curMinute = minute
                    curSecond = second
                    if (mDateChangeListener != null) {
                        mDateChangeListener!!.onDateChanged(
                            curYear, curMonth, curDay, curHour, curMinute, curSecond
                        )
                    }
                }
            }
        })
    }

    /**
     * A null argument means the present moment. The month is stored one-based, e.g. a Calendar
     * with MONTH 11 gives curMonth 12.
     */
    private fun setCurrentDate(curDate: Calendar?) {
        var curDate = curDate
        if (curDate == null) {
            curDate = Calendar.getInstance()
        }
        curYear = curDate[Calendar.YEAR]
        curMonth = curDate[Calendar.MONTH] + 1
        curDay = curDate[Calendar.DAY_OF_MONTH]
        curHour = curDate[Calendar.HOUR_OF_DAY]
        curMinute = curDate[Calendar.MINUTE]
        curSecond = curDate[Calendar.SECOND]
        mDateTittle.text = DateTimeUtils.formatYearMonth(curYear, curMonth)
    }


    /**
     * Hiding uses GONE, whereas showWeekView and showOperationView use INVISIBLE and keep their
     * layout space.
     */
    private fun showDatePicker(show: Boolean) {
        if (show) {
            mCWCalendarView!!.visibility = VISIBLE
        } else {
            mCWCalendarView!!.visibility = GONE
        }
    }

    /**
     * The operation bar holds the title, toggle and previous/next buttons that initView wires.
     */
    private fun showOperationView(show: Boolean) {
        if (show) {
            binding?.changeDateLayout?.visibility = VISIBLE
        } else {
            binding?.changeDateLayout?.visibility = INVISIBLE
        }
    }

    /**
     * Showing the time picker hides every other child and the bar; hiding it only sets it GONE and
     * does not bring the others back.
     */
    private fun showTimePicker(show: Boolean) {
        if (!timePickerInit) throw PickerViewException(
            2,
            "TimePicker not init,Please initialize timePicker before calling build method!!"
        )
        if (show) {
            showOperationView(false)
            mCWTimePicker!!.visibility = VISIBLE
            mCWCalendarView!!.visibility = GONE
            mCWYearMonthPickerView!!.visibility = GONE
            mCWWeekView!!.visibility = GONE
        } else {
            mCWTimePicker!!.visibility = GONE
        }
    }

    private fun showWeekView(show: Boolean) {
        if (show) {
            mCWWeekView!!.visibility = VISIBLE
        } else {
            mCWWeekView!!.visibility = INVISIBLE
        }
    }

    /**
     * Opening swaps the grid and header for the picker, hides the page arrows and sets the down
     * icon. Closing restores the grid, header and arrows and the right icon. getDrawable gets null
     * as its theme.
     */
    private fun showYearMonthPicker(show: Boolean) {
        if (!yearMonthPickerInit) throw PickerViewException(
            2,
            "YearMonthPicker not init,Please initialize yearMonthPicker before calling build method!!"
        )
        if (show) {
            mCWWeekView!!.visibility = GONE
            mCWCalendarView!!.visibility = GONE
            mCWTimePicker!!.visibility = GONE
            mCWYearMonthPickerView!!.visibility = VISIBLE
            binding?.last?.visibility = INVISIBLE
            binding?.next?.visibility = INVISIBLE
            mToggleView!!.setImageDrawable(resources.getDrawable(R.drawable.os_cw_toggle_down_icon,null))
        } else {
            mCWWeekView!!.visibility = VISIBLE
            mCWCalendarView!!.visibility = VISIBLE
            mCWYearMonthPickerView!!.visibility = GONE
            mCWTimePicker!!.visibility = GONE
            binding?.last?.visibility = VISIBLE
            binding?.next?.visibility = VISIBLE
            mToggleView!!.setImageDrawable(resources.getDrawable(R.drawable.os_cw_toggle_right_icon,null))
        }
    }

    /**
     * Must be called first: it fills the range strings and year bounds that every builder and
     * buildYearMonthPicker read with !!.
     */
    fun getBaseBuilder(
        startYear: Int,
        endYear: Int,
        weekSort: WeekSortEnum? = null,
        isChinese: Boolean = false,
        scrollable: Boolean = true
    ): IBaseBuilder {
        this.isChinese = isChinese
        // %s on an Int writes the year's plain decimal digits.
        initStartDate = String.format("%s-01-01", startYear)
        initEndDate = String.format("%s-12-31", endYear)

        // The year is the first piece before "-"; startYear 1990 gives initStartYear 1990. A
        // negative year leaves an empty first piece, and toInt then throws NumberFormatException.
        initStartYear = initStartDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].toInt()
        initEndYear = initEndDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].toInt()
        // With no explicit order, the first weekday comes from DateTimeUtils.getFirstDayOfWeek(). The
        // header and the calendar grid are always given the same value.
        if (weekSort == null) {
            val weekSort_ = DateTimeUtils.getFirstDayOfWeek()
            mCWWeekView.initWeek(weekSort_)
            mCWCalendarView.config.weekFirst = weekSort_
        } else {
            mCWWeekView.initWeek(weekSort.value)
            mCWCalendarView.config.weekFirst = weekSort.value
        }
        // Passed straight to the calendar view.
        mCWCalendarView.setScrollable(scrollable)
        return BaseBuilder()
    }

    /**
     * Each method seeds the cur* fields, sets the calendar to one selection mode over the
     * configured range, and returns the builder for that mode.
     */
    inner class BaseBuilder : IBaseBuilder {
        override fun buildDayModer(selectedDate: Calendar?): IDayModerBuilder {
            // Day mode works on a clone, so the cur* fields and the calendar view get a copy
            // rather than the caller's Calendar; week mode below passes the original object.
            val selected = selectedDate?.clone() as Calendar?
            setCurrentDate(selected)
            mCWCalendarView.initCalendarViews(
                initStartDate!!, initEndDate!!, SelectedPickerTypeEnum.DAILY.value,
                selected, null, null
            )
            return DayModerBuilder()
        }

        override fun buildWeekModer(selectedDate: Calendar?): IWeekModerBuilder {
            setCurrentDate(selectedDate)
            mCWCalendarView.initCalendarViews(
                initStartDate!!, initEndDate!!, SelectedPickerTypeEnum.WEEKLY.value,
                selectedDate, null, null
            )
            return WeekModerBuilder()
        }

        override fun buildIntervalModer(
            customStartDate: Calendar?,
            customEndDate: Calendar?,
        ): IIntervalModerBuilder {

            // In interval mode the start date (or now when null) seeds the title and fields; no
            // single selected day is passed, only the start and end.
            setCurrentDate(customStartDate)
            mCWCalendarView.initCalendarViews(
                initStartDate!!, initEndDate!!, SelectedPickerTypeEnum.CUSTOM.value, null,
                customStartDate, customEndDate
            )
            return IntervalModerBuilder()
        }
    }

    /**
     * Constructing it from any build() makes the operation bar, week header and calendar visible;
     * each member forwards to the outer picker or the calendar view.
     */
    inner class CommonModel : ICommonModer {
        override fun showTimePicker(show: Boolean) {
            this@CalendarPicker.showTimePicker(show)
        }

        override fun showYearMonthPicker(show: Boolean) {
            this@CalendarPicker.showYearMonthPicker(show)
        }

        override fun showDayDot(color: Int, year: Int, month: Int, day: Int) {
            mCWCalendarView.showDayDot(color, year, month, day)
        }

        override fun showDots(colorList: IntArray, year: Int, month: Int) {
            mCWCalendarView.showDots(colorList,  year, month)
        }


        override fun showDatePicker(show: Boolean) {
            this@CalendarPicker.showDatePicker(show)
        }

        override fun showOperationView(show: Boolean) {
            this@CalendarPicker.showOperationView(show)
        }

        override fun showWeekView(show: Boolean) {
            this@CalendarPicker.showWeekView(show)
        }

        init {
            showOperationView(true)
            showWeekView(true)
            showDatePicker(true)
        }
    }

    inner class DayModerBuilder : ICommonBuilder, IDayModerBuilder {

        /**
         * Seeds the picker with the year bounds and the curYear and curMonth that setCurrentDate
         * set, so it must run after the BaseBuilder call; the week and interval builders repeat
         * this body.
         */
        override fun buildYearMonthPicker(
            showYear: Boolean,
            showMonth: Boolean,
            loop: Boolean,
        ) {

            mCWYearMonthPickerView.initData(
                initStartYear,
                initEndYear,
                curYear,
                curMonth,
                isChinese,
                showYear,
                showMonth,
                loop
            )
            yearMonthPickerInit = true
        }


        override fun buildTimePicker(
            curHour: Int,
            curMinute: Int,
            curSecond: Int,
            showHour: Boolean,
            showMinute: Boolean,
            showSecond: Boolean,
            loop: Boolean,
        ): IDayModerBuilder {
            // These parameters shadow the outer curHour, curMinute and curSecond, so the stored
            // fields are seeded explicitly below. Afterwards they change when the picker reports
            // through onChange.
            mCWTimePicker!!.initData(
                showHour, showMinute, showSecond,
                curHour,
                curMinute,
                curSecond,
                loop
            )
            this@CalendarPicker.curHour = curHour
            this@CalendarPicker.curMinute = curMinute
            this@CalendarPicker.curSecond = curSecond
            // From here on, showTimePicker no longer throws and DayModel.setTime takes effect.
            timePickerInit = true
            return this
        }

        override fun build(): IDayModel {
            // Without an explicit call, the year-month picker is set up with year and month shown
            // and loop off, so the toggle always works after build().
            if (!yearMonthPickerInit) buildYearMonthPicker(true, true, false)
            return DayModel(CommonModel())
        }
    }

    /**
     * Week mode has no time picker builder; its listener field is the same one IntervalModel
     * writes, so the latest model to set it wins.
     */
    inner class WeekModel internal constructor(commonModel: CommonModel) : IWeekModer,
        ICommonModer by commonModel {
        override fun setStartOrEndDateChangeListener(listener: StartOrEndDateChangeListener) {
            mStartOrEndDateChangeListener = listener
        }
    }

    inner class WeekModerBuilder : ICommonBuilder, IWeekModerBuilder {
        override fun buildYearMonthPicker(
            showYear: Boolean,
            showMonth: Boolean,
            loop: Boolean,
        ) {
            mCWYearMonthPickerView.initData(
                initStartYear,
                initEndYear,
                curYear,
                curMonth,
                isChinese,
                showYear,
                showMonth,
                loop
            )
            yearMonthPickerInit = true
        }

        override fun build(): IWeekModer {
            if (!yearMonthPickerInit) buildYearMonthPicker(true, true, false)
            return WeekModel(CommonModel())
        }
    }

    inner class DayModel internal constructor(commonModel: CommonModel) : IDayModel,
        ICommonModer by commonModel {
        override fun setOnDateChangeListener(listener: DateChangeListener) {
            // Only one date listener is stored; a later call replaces the earlier one.
            this@CalendarPicker.mDateChangeListener = listener
        }

        override fun getDateTime(): Calendar {
            // A new Calendar on each call, so changing the result does not alter the picker.
            return currentDate
        }

        /**
         * Moves the year-month picker and the grid selection, with a one-based month for the
         * picker; it does not itself write the cur* fields.
         */
        override fun setDate(calendar: Calendar) {
            mCWYearMonthPickerView.setCurYearMonth(
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1
            )
            mCWCalendarView.setSelectedCal(calendar)
        }

        override fun setTime(calendar: Calendar) {
            // A quiet no-op when buildTimePicker was never called.
            if (!timePickerInit) return
            mCWTimePicker.setCurHourMinuteSecond(
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                calendar[Calendar.SECOND]
            )
            // The fields are written here too, so getDateTime returns the new time without
            // depending on a picker callback.
            curHour = calendar[Calendar.HOUR_OF_DAY]
            curMinute = calendar[Calendar.MINUTE]
            curSecond = calendar[Calendar.SECOND]
        }
    }

    inner class IntervalModerBuilder : ICommonBuilder, IIntervalModerBuilder {
        override fun buildYearMonthPicker(
            showYear: Boolean,
            showMonth: Boolean,
            loop: Boolean,
        ) {
            mCWYearMonthPickerView.initData(
                initStartYear,
                initEndYear,
                curYear,
                curMonth,
                isChinese,
                showYear,
                showMonth,
                loop
            )
            yearMonthPickerInit = true
        }


        override fun build(): IIntervalModer {
            if (!yearMonthPickerInit) buildYearMonthPicker(true, true, false)
            return IntervalModel(CommonModel())
        }
    }

    inner class IntervalModel(commonModel: CommonModel) : IIntervalModer, ICommonModer by commonModel {
        /**
         * Stores the callback before registering the exception listener, so a tag 1 report after
         * this call always finds it initialised.
         */
        override fun setSpanLimit(limit: Int, outRangeLimitCallback: ((String) -> Unit)) {
            spanMoreThanLimitCallback =outRangeLimitCallback
            mCWCalendarView.setSpanLimit(limit)
            mCWCalendarView.setPickerViewExpListener(mPickerViewExpListener)
        }

        /**
         * Uninitialised until setSpanLimit runs; the listener checks isInitialized before invoking
         * it.
         */
        lateinit var spanMoreThanLimitCallback: (String) -> Unit

        override fun setStartOrEndDateChangeListener(listener: StartOrEndDateChangeListener) {
            mStartOrEndDateChangeListener = listener
        }

        /**
         * Created lazily on first use in setSpanLimit. Only tag 1 exceptions reach the callback,
         * with their message; other tags are ignored here.
         */
        private val mPickerViewExpListener: PickerViewExpListener by lazy {
            object : PickerViewExpListener {
                override fun process(e: PickerViewException) {
                    when (e.tag) {
                        1 -> {
                            // The callback is only set once setSpanLimit has been called
                            if (this@IntervalModel::spanMoreThanLimitCallback.isInitialized) {
                                spanMoreThanLimitCallback.invoke(e.message!!)
                            }
                        }
                    }
                }
            }
        }
    }
}
