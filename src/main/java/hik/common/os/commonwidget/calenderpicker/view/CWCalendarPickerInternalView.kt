/*
 * Shows a calendar panel that lets the user pick a start moment, an end moment, both, or a date
 * interval, and reports each valid pick to an OnSelectDateListener. initConfig must be called
 * after construction: it copies the mode, time type and dates from a CalendarConfig, builds either
 * a day model (modes 1–3) or an interval model (mode 4) from the embedded picker, sets up
 * visibility, and then wires listeners. Clicking a date or time label moves mSelectedState to that
 * slot and opens the picker. Each change from the picker is range-checked against the other end,
 * written into startDate or endDate, shown in the labels, and passed on through callBack.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.builder.IBaseBuilder
import hik.common.os.commonwidget.calenderpicker.builder.IDayModel
import hik.common.os.commonwidget.calenderpicker.builder.IIntervalModer
import hik.common.os.commonwidget.calenderpicker.builder.IWeekModer
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.SELECTED_END_DATE
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.SELECTED_END_TIME
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.SELECTED_INTERVAL
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.SELECTED_START_DATE
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.SELECTED_START_TIME
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState.UNSELECTED
import hik.common.os.commonwidget.calenderpicker.listener.DateChangeListener
import hik.common.os.commonwidget.calenderpicker.listener.StartOrEndDateChangeListener
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils
import hik.common.os.commonwidget.databinding.OsCwCalendarInternalLayoutBinding
import hik.common.os.commonwidget.toast.ToastEx

import java.util.Calendar

/**
 * 日历面板组件
 */
class CWCalendarPickerInternalView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view in the init block, so it is ready before initConfig or
     * any click handler uses it.
     */
    lateinit var binding: OsCwCalendarInternalLayoutBinding

    // 日历面板模式 1：自定义开始日期。2：自定义结束日期。3：自定义开始及结束日期。4：区间
    var calendarMode = 3
    // 时间类型 1：时分秒。2：时分。其他：仅日期
    var timeType = 1

    /**
     * Set once the user has picked the start side, or when the interval model reports a start;
     * while false, callBack never reports a start date.
     */
    var startTimeSelected = false
    /**
     * Mirror of startTimeSelected for the end side.
     */
    var endTimeSelected = false

    /**
     * Default start is the moment of construction with milliseconds cleared, so comparisons
     * against endDate work at second precision.
     */
    var startDate = Calendar.getInstance().apply { set(Calendar.MILLISECOND, 0) }

    /**
     * Default end is one hour after the default start, so the range begins valid for the strict
     * start < end check in modes 3 and 4.
     */
    var endDate = Calendar.getInstance().apply { set(Calendar.MILLISECOND, 0); add(Calendar.HOUR_OF_DAY, 1) }

    private var onSelectDateListener: OnSelectDateListener? = null

    /**
     * Tracks which label, if any, currently owns the open picker; click handlers toggle it, and
     * onDateChanged uses it to decide whether a pick updates startDate or endDate.
     */
    var mSelectedState = UNSELECTED

    private lateinit var mIIntervalModer: IIntervalModer
    private lateinit var mBaseBuilder: IBaseBuilder
    lateinit var mDayModel: IDayModel
    private var mWeekModel: IWeekModer? = null

    /**
     * Maximum span handed to the interval model; replaced by config.intervalLimit in initConfig.
     */
    private var mIntervalLimit: Int = 7
    /**
     * Sends clones of the current selection, so a listener that changes the Calendars it receives
     * leaves startDate and endDate untouched. When nothing is selected yet, both arguments are
     * null.
     */
    internal fun callBack() {
        val targetCalendar = getSelectCalendar()
        onSelectDateListener?.onSelect(targetCalendar?.first, targetCalendar?.second)
    }

    /**
     * Mode 1 reports only the start and mode 2 only the end, each only once it has been picked;
     * other modes report whichever sides are picked. Example: mode 3 with only the end chosen
     * gives (null, endClone). The result is null if the relevant side has not been picked.
     */
    private fun getSelectCalendar(): Pair<Calendar?, Calendar?>? {
        return when (calendarMode) {
            1 -> {
                if (startTimeSelected) {
                    Pair(startDate.clone() as Calendar, null)
                } else {
                    null
                }
            }

            2 -> {
                if (endTimeSelected) {
                    Pair(null, endDate.clone() as Calendar)
                } else {
                    null
                }
            }

            else -> when {
                startTimeSelected && endTimeSelected ->
                    Pair(
                        startDate.clone() as Calendar,
                        endDate.clone() as Calendar
                    )

                startTimeSelected ->
                    Pair(
                        startDate.clone() as Calendar,
                        null
                    )

                endTimeSelected ->
                    Pair(
                        null, endDate.clone() as Calendar
                    )

                else -> null
            }

        }
    }

    /**
     * Exactly one branch runs, and mDayModel is checked first, so the set of listeners depends on
     * which model initConfig built. This must run after initConfig assigns that model.
     */
    private fun initListener() {
        if (::mDayModel.isInitialized) {
            // 时间日历面板
            binding.run {
                beginDateTv.setOnClickListener { onStartDateClicked(this@CWCalendarPickerInternalView, it) }
                endDateTv.setOnClickListener { onEndDateClicked(this@CWCalendarPickerInternalView, it) }
            }
            // Picker callbacks deliver a 1-based month, hence every month - 1 before it reaches
            // Calendar.set. Picks that arrive while no start or end slot is selected are ignored.
            mDayModel.setOnDateChangeListener(object : DateChangeListener {
                override fun onDateChanged(
                    year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int
                ) {
                    // A scratch Calendar holds the candidate value, so startDate and endDate only
                    // change after the range check passes.
                    val calendar = Calendar.getInstance()
                    if (mSelectedState == SELECTED_START_DATE || mSelectedState == SELECTED_START_TIME) {
                        if (mSelectedState == SELECTED_START_DATE) {
                            // A date pick keeps the existing start time of day and replaces only
                            // year, month and day.
                            calendar.set(
                                year,
                                month - 1,
                                day,
                                startDate.get(Calendar.HOUR_OF_DAY),
                                startDate.get(Calendar.MINUTE),
                                startDate.get(Calendar.SECOND)
                            )
                            calendar.set(Calendar.MILLISECOND, 0)
                            // In modes 3 and 4 the start must be strictly earlier than the end.
                            // Example: end 10:00:00 and a candidate start of 10:00:00 is rejected
                            // because the times are equal. The picker is then reset to the old
                            // startDate and nothing is reported.
                            if ((calendarMode == 3 || calendarMode == 4) &&
                                endDate.timeInMillis <= calendar.timeInMillis
                            ) {
                                ToastEx.show(context,
                                    resources.getString(R.string.hpp_ep_time_range_error_msg))
                                mDayModel.setDate(startDate)
                                return
                            }
                        } else {
                            // A time pick keeps the existing start date and replaces only hour,
                            // minute and second.
                            calendar.set(
                                startDate.get(Calendar.YEAR),
                                startDate.get(Calendar.MONTH),
                                startDate.get(Calendar.DATE),
                                hour,
                                minute,
                                second
                            )
                            calendar.set(Calendar.MILLISECOND, 0)
                            if ((calendarMode == 3 || calendarMode == 4) &&
                                endDate.timeInMillis <= calendar.timeInMillis
                            ) {
                                ToastEx.show(context,
                                    resources.getString(R.string.hpp_ep_time_range_error_msg))
                                mDayModel.setTime(startDate)
                                return
                            }
                        }
                        if (mSelectedState == SELECTED_START_DATE) {
                            // startDate is changed in place rather than replaced, so the object
                            // shared with the config and the day model sees the change too.
                            setCalendarDate(startDate, year, month - 1, day)
                            // The label text is queued on the view's message queue. It uses the
                            // checked candidate, which at this point holds the same date as
                            // startDate.
                            binding.beginDateTv.post { binding.beginDateTv.text = DateTimeUtils.formatDate(calendar.time) }
                        } else {
                            setCalendarTime(startDate, hour, minute, second)
                            // Time labels show seconds only for timeType 1; any other value here
                            // uses hours and minutes.
                            if (timeType == 1) {
                                binding.beginTimeTv.text = DateTimeUtils.formatHourMinuteSecond(startDate.time)
                            } else {
                                binding.beginTimeTv.text = DateTimeUtils.formatHourMinute(startDate.time)
                            }
                        }
                        // Marks the start as picked before callBack, so getSelectCalendar includes
                        // it in what is reported.
                        startTimeSelected = true
                        callBack()
                    } else if (mSelectedState == SELECTED_END_DATE || mSelectedState == SELECTED_END_TIME) {
                        if (mSelectedState == SELECTED_END_DATE) {
                            calendar.set(
                                year,
                                month - 1,
                                day,
                                endDate.get(Calendar.HOUR_OF_DAY),
                                endDate.get(Calendar.MINUTE),
                                endDate.get(Calendar.SECOND)
                            )
                            calendar.set(Calendar.MILLISECOND, 0)
                            // Same strict rule from the end side: a candidate end at or before
                            // startDate is rejected and the picker is reset to endDate.
                            if ((calendarMode == 3 || calendarMode == 4) &&
                                calendar.timeInMillis <= startDate.timeInMillis
                            ) {
                                ToastEx.show(context,
                                    resources.getString(R.string.hpp_ep_time_range_error_msg))
                                mDayModel.setDate(endDate)
                                return
                            }
                        } else {
                            calendar.set(
                                endDate.get(Calendar.YEAR),
                                endDate.get(Calendar.MONTH),
                                endDate.get(Calendar.DATE),
                                hour,
                                minute,
                                second
                            )
                            calendar.set(Calendar.MILLISECOND, 0)
                            if ((calendarMode == 3 || calendarMode == 4) &&
                                calendar.timeInMillis <= startDate.timeInMillis
                            ) {
                                ToastEx.show(context,
                                    resources.getString(R.string.hpp_ep_time_range_error_msg))
                                mDayModel.setTime(endDate)
                                return
                            }
                        }
                        if (mSelectedState == SELECTED_END_DATE) {
                            // Applies the checked date to endDate in place; the hour, minute and
                            // second stay as they were.
                            setCalendarDate(endDate, year, month - 1, day)
                            binding.endDateTv.post { binding.endDateTv.text = DateTimeUtils.formatDate(calendar.time) }
                        } else {
                            setCalendarTime(endDate, hour, minute, second)
                            if (timeType == 1) {
                                binding.endTimeTv.text = DateTimeUtils.formatHourMinuteSecond(endDate.time)
                            } else {
                                binding.endTimeTv.text = DateTimeUtils.formatHourMinute(endDate.time)
                            }
                        }
                        endTimeSelected = true
                        callBack()
                    }
                }
            })
            // Time labels get click handlers only when a time part is shown; with date-only types
            // they stay inert.
            if (timeType == 2 || timeType == 1) {
                binding.beginTimeTv.setOnClickListener { onStartTimeClicked(this@CWCalendarPickerInternalView, it) }
                binding.endTimeTv.setOnClickListener { onEndTimeClicked(this@CWCalendarPickerInternalView, it) }
            }
        } else if (::mIIntervalModer.isInitialized) {
            binding.intervalDateTv.setOnClickListener { onIntervalClicked(this, it) }
            mIIntervalModer.setStartOrEndDateChangeListener(object : StartOrEndDateChangeListener {
                override fun onStartOrEndDateChanged(
                    sYear: Int?, sMonth: Int?, sDay: Int?, eYear: Int?, eMonth: Int?, eDay: Int?
                ) {
                    // The interval model may report one or both ends as null while the user is
                    // mid-selection. A missing end clears its flag instead of leaving a stale one.
                    if (eDay != null && eMonth != null && eYear != null) {
                        endTimeSelected = true
                        // The interval model also reports a 1-based month.
                        setCalendarDate(endDate, eYear, eMonth - 1, eDay)
                    } else {
                        endTimeSelected = false
                    }
                    if (sYear != null && sMonth != null && sDay != null) {
                        startTimeSelected = true
                        setCalendarDate(startDate, sYear, sMonth - 1, sDay)
                    } else {
                        startTimeSelected = false
                    }
                    // The label and the listener are updated only when both ends are present, so a
                    // half-finished interval is never reported.
                    if (startTimeSelected && endTimeSelected) {
                        binding.intervalDateTv.text =
                            "${DateTimeUtils.formatDate(startDate.time)}-${DateTimeUtils.formatDate(endDate.time)}"
                        callBack()
                    }
                }
            })
            // The span limit is passed with a callback that shows the model's message as a toast.
            mIIntervalModer.setSpanLimit(mIntervalLimit) { ToastEx.show(context, it) }
        }

    }

    /**
     * Extension with an Int parameter. It is chosen over View.setBackground(Drawable) by its
     * argument type, and pairs each known background with a text colour. Any other drawable id
     * sets text colour 0, which is fully transparent.
     */
    private fun TextView.setBackground(@DrawableRes id: Int) {
        background = resources.getDrawable(id, null)
        setTextColor(
            when (id) {
                R.drawable.os_cw_text_rounded_corner_bg -> resources.getColor(R.color.text_black, null)
                R.drawable.os_cw_text_rounded_corner_red_bg -> resources.getColor(R.color.os_cw_calendar_cur_select_color, null)
                else -> 0
            }
        )
    }

    /**
     * Changes only the date fields of the given Calendar in place; month is 0-based here, as
     * Calendar expects.
     */
    internal fun setCalendarDate(calendar: Calendar, year: Int, month: Int, day: Int) {
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
    }

    /**
     * Changes only the time-of-day fields in place and leaves milliseconds as they are, which
     * initConfig and the defaults set to 0.
     */
    internal fun setCalendarTime(calendar: Calendar, hour: Int, minute: Int, second: Int) {
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
        }
    }

    /**
     * Shows the begin area for mode 1, the end area for mode 2, both with the start divider for
     * mode 3, and only the interval area for mode 4.
     */
    private fun switchMode() {
        when (calendarMode) {
            1 -> {
                binding.beginAreaLayout.isVisible = true
                binding.endAreaLayout.isVisible = false
                binding.intervalAreaLayout.isVisible = false
                binding.intervalLine.isVisible = false
                binding.startLine.isVisible = false
            }

            2 -> {
                binding.beginAreaLayout.isVisible = false
                binding.startLine.isVisible = false
                binding.endAreaLayout.isVisible = true
                binding.intervalAreaLayout.isVisible = false
                binding.intervalLine.isVisible = false
            }

            3 -> {
                binding.beginAreaLayout.isVisible = true
                binding.startLine.isVisible = true
                binding.endAreaLayout.isVisible = true
                binding.intervalAreaLayout.isVisible = false
                binding.intervalLine.isVisible = false
            }

            4 -> {
                binding.intervalAreaLayout.isVisible = true
                binding.intervalLine.isVisible = false
                binding.beginAreaLayout.isVisible = false
                binding.startLine.isVisible = false
                binding.endAreaLayout.isVisible = false
            }
        }
    }

    /**
     * Fills the labels from the current startDate and endDate, so it must run after initConfig has
     * set them. Types 1 and 2 show date and time labels; any other type hides the time labels.
     */
    private fun switchTimeType() {
        when (timeType) {
            1, 2 -> {
                binding.beginDateTv.isVisible = true
                binding.endDateTv.isVisible = true
                binding.beginTimeTv.isVisible = true
                binding.endTimeTv.isVisible = true
                binding.beginDateTv.text = DateTimeUtils.formatDate(startDate.time)
                binding.endDateTv.text = DateTimeUtils.formatDate(endDate.time)
                if (timeType == 1) {
                    binding.beginTimeTv.text = DateTimeUtils.formatHourMinuteSecond(startDate.time)
                    binding.endTimeTv.text = DateTimeUtils.formatHourMinuteSecond(endDate.time)
                } else {
                    binding.beginTimeTv.text = DateTimeUtils.formatHourMinute(startDate.time)
                    binding.endTimeTv.text = DateTimeUtils.formatHourMinute(endDate.time)
                }
            }
            else -> {
                binding.beginDateTv.isVisible = true
                binding.endDateTv.isVisible = true
                binding.beginTimeTv.isVisible = false
                binding.endTimeTv.isVisible = false
                binding.beginDateTv.text = DateTimeUtils.formatDate(startDate.time)
                binding.endDateTv.text = DateTimeUtils.formatDate(endDate.time)
            }
        }
    }

    /**
     * Only in mode 3 is the picker moved inside the first child layout so that it sits right after
     * the given view. It is removed first and the index is found afterwards. Example: if the
     * anchor is at index 2 once the picker is out, the picker is reinserted at index 3. Other
     * modes leave it where it is.
     */
    private fun updateCalendarPosition(selectedSerialNum: View) {
        if (calendarMode == 3) {
            val childAt = getChildAt(0)
            if (childAt != null) {
                val linearLayout = (childAt as LinearLayout)
                linearLayout.removeView(binding.calenderPicker)
                val index = linearLayout.indexOfChild(selectedSerialNum)
                linearLayout.addView(binding.calenderPicker, index + 1)
            }
        }
    }

    /**
     * Can be called once the view exists, since it reads binding. Calling it again with a
     * different mode can leave both models initialised, and initListener then wires only the day
     * model.
     */
    fun initConfig(config: CalendarConfig) {
        this.calendarMode = config.mode
        this.timeType = config.timeType
        // The config's Calendar objects are used directly rather than copied, so clearing
        // milliseconds and later picks also change the caller's instances.
        this.startDate = config.startDate
        this.startDate.set(Calendar.MILLISECOND, 0)
        this.endDate = config.endDate
        this.endDate.set(Calendar.MILLISECOND, 0)
        // An end not after the start is moved to start plus one hour. Example: start 10:00, end
        // 09:30 gives end 11:00.
        if (startDate.timeInMillis >= endDate.timeInMillis) {
            endDate.time = startDate.time
            endDate.add(Calendar.HOUR_OF_DAY, 1)
        }
        this.mIntervalLimit = config.intervalLimit

        // The base builder supplies both model kinds; only the one matching the mode is built
        // below.
        mBaseBuilder = binding.calenderPicker.getBaseBuilder(
            config.startYear, config.endYear, config.weekSort,
            config.isChinese, config.dateScrollable
        )
        switchMode()
        when (calendarMode) {
            1, 2, 3 -> {
                // The sixth timepicker flag is true only for timeType 1, the hour-minute-second
                // type.
                mDayModel = mBaseBuilder
                    .buildDayModer(config.startDate)
                    .buildTimePicker(0, 0, 0, true, true, timeType == 1, false)
                    .build()
                switchTimeType()
            }

            4 -> {
                mIIntervalModer = mBaseBuilder.buildIntervalModer(null).build()
                binding.intervalDateTv.isVisible = true
                binding.intervalDateTv.text =
                    "${DateTimeUtils.formatDate(startDate.time)}-${DateTimeUtils.formatDate(endDate.time)}"
            }
        }
        // Runs last because it decides which listeners to attach by checking which model was just
        // initialised.
        initListener()
    }

    fun setOnSelectDateListener(onSelectDateListener: OnSelectDateListener?) {
        this.onSelectDateListener = onSelectDateListener
    }

    interface OnSelectDateListener {
        fun onSelect(startDate: Calendar?, endDate: Calendar?)
    }

    init {
        binding = OsCwCalendarInternalLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var startDateClicked: Boolean = false
    private var endDateClicked: Boolean = false

    /**
     * Clicking the start date while it is already open closes the picker. If the end date is open,
     * it is first closed by simulating a click on its label, which runs that label's closing
     * branch.
     */
    private fun onStartDateClicked(view: CWCalendarPickerInternalView, it: View) {
        if (mSelectedState != SELECTED_START_DATE) {
            if (mSelectedState == SELECTED_END_DATE) {
                binding.endDateTv.performClick()
            }
            mSelectedState = SELECTED_START_DATE
            mDayModel.showTimePicker(false)
            mDayModel.showOperationView(true)
            mDayModel.showWeekView(true)
            mDayModel.showDatePicker(true)
            mDayModel.showYearMonthPicker(false)
            // The picker is only moved to startDate when it shows a different day, so repeat opens
            // leave it where it is.
            if (!DateTimeUtils.isSameDay(mDayModel.getDateTime(), startDate)) {
                startDateClicked = true
                mDayModel.setDate(startDate)
            }
            binding.beginTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.beginDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_red_bg)
            // In mode 3 the picker is placed right after the start divider, between the begin and
            // end rows.
            updateCalendarPosition(binding.startLine)
            binding.calenderPicker.isVisible = true
        } else {
            mSelectedState = UNSELECTED
            binding.calenderPicker.isVisible = false
            binding.beginDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
        }
    }

    /**
     * A click while the start time is open closes the picker; a click while the end time is open
     * closes that first through its own handler.
     */
    private fun onStartTimeClicked(view: CWCalendarPickerInternalView, it: View) {
        if (mSelectedState != SELECTED_START_TIME) {
            if (mSelectedState == SELECTED_END_TIME) {
                binding.endTimeTv.performClick()
            }
            mSelectedState = SELECTED_START_TIME
            startDateClicked = true
            // Loads the current start time into the picker before showing it, so the wheel starts
            // from the stored value.
            mDayModel.setTime(startDate)
            if (mSelectedState != SELECTED_START_DATE) {
                updateCalendarPosition(binding.startLine)
            }
            mDayModel.showTimePicker(true)
            binding.beginTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_red_bg)
            binding.endTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.beginDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.calenderPicker.isVisible = true
        } else {
            binding.calenderPicker.isVisible = false
            mSelectedState = UNSELECTED
            binding.beginTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
        }
    }

    /**
     * Mirror of onStartDateClicked for the end date; an open start date is closed first by a
     * simulated click.
     */
    private fun onEndDateClicked(view: CWCalendarPickerInternalView, it: View) {
        if (mSelectedState != SELECTED_END_DATE) {
            if (mSelectedState == SELECTED_START_DATE) {
                binding.beginDateTv.performClick()
            }
            mSelectedState = SELECTED_END_DATE
            mDayModel.showTimePicker(false)
            mDayModel.showOperationView(true)
            mDayModel.showWeekView(true)
            mDayModel.showDatePicker(true)
            mDayModel.showYearMonthPicker(false)
            if (!DateTimeUtils.isSameDay(mDayModel.getDateTime(), endDate)) {
                endDateClicked = true
                mDayModel.setDate(endDate)
            }
            binding.beginTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.beginDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_red_bg)
            // In mode 3 the picker is placed after calendarLine, the anchor used for the end side.
            updateCalendarPosition(binding.calendarLine)
            binding.calenderPicker.isVisible = true
        } else {
            mSelectedState = UNSELECTED
            binding.calenderPicker.isVisible = false
            binding.endDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
        }
    }

    /**
     * Mirror of onStartTimeClicked for the end time; an open start time is closed first by a
     * simulated click.
     */
    private fun onEndTimeClicked(view: CWCalendarPickerInternalView, it: View) {
        if (mSelectedState != SELECTED_END_TIME) {
            if (mSelectedState == SELECTED_START_TIME) {
                binding.beginTimeTv.performClick()
            }
            endDateClicked = true
            mDayModel.setTime(endDate)
            // mSelectedState still holds the earlier state here because it is assigned below.
            // Coming from the end date, the picker already sits after calendarLine and is not
            // moved again.
            if (mSelectedState != SELECTED_END_DATE) {
                updateCalendarPosition(binding.calendarLine)
            }
            mDayModel.showTimePicker(true)
            mSelectedState = SELECTED_END_TIME
            binding.beginDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.beginTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.endTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_red_bg)
            binding.calenderPicker.isVisible = true
        } else {
            mSelectedState = UNSELECTED
            binding.calenderPicker.isVisible = false
            binding.endTimeTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
        }
    }

    /**
     * Mode 4 toggle: the first click opens the picker and highlights the interval label, and a
     * second click closes both. Picks themselves arrive through the interval model's listener.
     */
    private fun onIntervalClicked(view: CWCalendarPickerInternalView, it: View) {
        if (mSelectedState != SELECTED_INTERVAL) {
            mSelectedState = SELECTED_INTERVAL
            binding.intervalDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_red_bg)
            binding.calenderPicker.isVisible = true
        } else {
            mSelectedState = UNSELECTED
            binding.intervalDateTv.setBackground(R.drawable.os_cw_text_rounded_corner_bg)
            binding.calenderPicker.isVisible = false
        }
    }

}
