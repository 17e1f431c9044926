/*
 * Shows a bottom-sheet dialog in which the user picks a start and end Calendar, in day mode
 * (optionally with hours, minutes and seconds), week mode or interval mode, using the
 * CalendarPicker in its layout. Callers set things up with initConfig and the optional setters
 * before the view exists. onViewCreated then runs initView, which builds at most one model from
 * the picker's base builder according to the mode, and then initListener, which wires handlers
 * only for the model that was built. onStart clicks the mode's first field so that the picker
 * opens on it. The listeners change the shared mStartTime and mEndTime, and OK passes clones of
 * them to OnSelectListener, whose return value decides whether the dialog closes.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.helpers.CommonHelpers
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.builder.IBaseBuilder
import hik.common.os.commonwidget.calenderpicker.builder.IDayModel
import hik.common.os.commonwidget.calenderpicker.builder.IIntervalModer
import hik.common.os.commonwidget.calenderpicker.builder.IWeekModer
import hik.common.os.commonwidget.calenderpicker.enums.DialogTypeEnum
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState
import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum
import hik.common.os.commonwidget.calenderpicker.listener.StartOrEndDateChangeListener
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils
import hik.common.os.commonwidget.databinding.OsCwCalendarPickerDialogLayoutBinding
import hik.common.os.commonwidget.toast.ToastEx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalenderPickerDialog : BottomSheetDialogFragment() {

    internal lateinit var binding: OsCwCalendarPickerDialogLayoutBinding
    //开始年份和结束年份
    private var mInitStartYear: Int = 0
    /**
     * Year range passed to getBaseBuilder in initView. The init block replaces these zeros with
     * defaults, and initConfig overrides them.
     */
    private var mInitEndYear: Int = 0
    private lateinit var mBaseBuilder: IBaseBuilder
    /**
     * Passed with mIsChinese to getBaseBuilder only when the view is created, so changes made
     * after that have no effect on the picker.
     */
    private var mWeekSort: WeekSortEnum? = null
    private var mIsChinese = false
    //日历选择模式
    internal var mDialogTypeEnum: DialogTypeEnum? = null
    /**
     * Records which field currently owns the picker. Every click handler toggles it: tapping the
     * active field sets it back to UNSELECTED and hides the picker, and tapping another field
     * switches to that field.
     */
    internal var mSelectedState: SelectedState = SelectedState.UNSELECTED
    //开始时间和结束时间
    internal var mStartTime: Calendar = Calendar.getInstance().apply {
        set(Calendar.MILLISECOND, 0)
    }
    /**
     * By default the end is one hour after the start, so the range is never empty. For example,
     * created at 10:15:30.500, the start becomes 10:15:30.000 and the end 11:15:30.000 (the two
     * are read from separate getInstance calls).
     */
    internal var mEndTime: Calendar = Calendar.getInstance().apply {
        set(Calendar.MILLISECOND, 0)
        add(Calendar.HOUR_OF_DAY, 1)
    }
    //记录选择的开始时间和结束时间
    private var tempStartDate: Calendar = Calendar.getInstance()
    /**
     * Interval mode gathers each end of the range here until both ends are known, and only then
     * copies them into mStartTime and mEndTime.
     */
    private var tempEndDate: Calendar = Calendar.getInstance()
    //区间模式限制
    private var mIntervalLimit = 7
    private var startDateClicked: Boolean = false
    private var endDateClicked: Boolean = false

    /**
     * Both flags are cleared by each show call. The week and interval listeners set them once a
     * full range has been chosen.
     */
    internal var startTimeSelected = false //起始日期点击
    internal var endTimeSelected = false //结束日期点击
    /**
     * Formats the date fields and range texts as four-digit year, two-digit month and two-digit
     * day, separated by slashes.
     */
    internal var mDateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    internal lateinit var mDayModel: IDayModel
    private lateinit var mIIntervalModer: IIntervalModer
    private lateinit var mWeekModel: IWeekModer
    private lateinit var mCalendarPicker: CalendarPicker
    /**
     * Deferred action stored by setDaysDot. It needs a built model, so initView runs it only after
     * building one.
     */
    private var call: (() -> Unit)? = null

    private var mOnSelectListener: OnSelectListener? = null

    /**
     * 默认年份范围：开始时间前两年到结束时间后两年。
     */
    init {
        // Default year range, from two years before the start's year to two years after the end's
        // year. For example, if both fall in year Y, the range is Y-2 to Y+2.
        mInitStartYear = mStartTime.get(Calendar.YEAR) - 2
        mInitEndYear = mEndTime.get(Calendar.YEAR) + 2
    }



    /**
     * Must be called before the view is created, because initView reads every field set here. The
     * Calendar objects passed in are kept as they are, not copied. Their milliseconds are zeroed
     * here, and the click and date listeners change them later.
     */
    fun initConfig(
        startDate: Calendar, endDate: Calendar,
        initStartYear: Int, initEndYear: Int,
        weekSort: WeekSortEnum? = null,
        isChinese: Boolean = false,
        dialogTypeEnum: DialogTypeEnum = DialogTypeEnum.DAILY
    ) {
        mStartTime = startDate
        mStartTime.set(Calendar.MILLISECOND, 0)
        mEndTime = endDate
        mEndTime.set(Calendar.MILLISECOND, 0)
        // Keeps end after start. If start is at or after end, for example start 14:00 and end
        // 13:00 or 14:00, end becomes start plus one hour, which is 15:00.
        if (mStartTime.timeInMillis >= mEndTime.timeInMillis) {
            mEndTime.time = mStartTime.time
            mEndTime.add(Calendar.HOUR_OF_DAY, 1)
        }
        mInitStartYear = initStartYear
        mInitEndYear = initEndYear
        mWeekSort = weekSort
        mIsChinese = isChinese
        mDialogTypeEnum = dialogTypeEnum
    }

    /**
     * The default implementation returns true, so a listener that does not override it always lets
     * OK close the dialog.
     */
    interface OnSelectListener {
        /**
         * 选择完成并点击ok后触发结果回调
         * @param startTime 开始时间
         * @param endTime 结束时间
         * @return true关闭dialog，false不关闭
         */
        fun onSelectedResult(startTime: Calendar, endTime: Calendar) = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom-sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.os_cw_bottom_sheet_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OsCwCalendarPickerDialogLayoutBinding.inflate(inflater)
        return binding.root
    }

    /**
     * onStart runs after onViewCreated, so the bindings and the model exist when selectDate clicks
     * a field.
     */
    override fun onStart() {
        super.onStart()
        selectDate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //配置Design
        val behavior =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(Color.TRANSPARENT)
            }?.let {
                BottomSheetBehavior.from(it)
            }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Order matters: initListener chooses its branch by which lateinit model initView built.
        initView()
        initListener()
    }

    internal fun getSimpleDateFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.ENGLISH)
    }

    private fun initListener() {
        binding.cancelTv.setOnClickListener { dismiss() }
        binding.okTv.setOnClickListener {
            // Clones go to the listener, so changes it makes to them do not affect the dialog's
            // own start and end.
            val resultStart = mStartTime.clone() as Calendar
            val resultEnd = mEndTime.clone() as Calendar
            // With no listener the result is null, which is not false, so the dialog closes. Only
            // an explicit false keeps it open.
            if (mOnSelectListener?.onSelectedResult(resultStart, resultEnd) != false) { //如果回调不存在或为true执行自动关闭dialog
                dismiss()
            }
        }

        // Only one model is built for each dialog. The checks run in the order day, week,
        // interval, so exactly one branch is wired, or none when no mode was set.
        if (this::mDayModel.isInitialized) {
            binding.beginDateTv.setOnClickListener {
                // If the end date is active, clicking it first runs its close branch (hide the
                // picker and reset its background). This handler then shows the date grid for the
                // start.
                if (mSelectedState != SelectedState.SELECTED_START_DATE) {
                    if (mSelectedState == SelectedState.SELECTED_END_DATE) {
                        binding.endDateTv.performClick()
                    }
                    mDayModel.showTimePicker(false)
                    mDayModel.showOperationView(true)
                    mDayModel.showWeekView(true)
                    mDayModel.showDatePicker(true)
                    mDayModel.showYearMonthPicker(false)
                    mSelectedState = SelectedState.SELECTED_START_DATE

                    // Reloads the day model only when it shows a different day than mStartTime. If
                    // it already shows the start day, its current view is kept.
                    if (!DateTimeUtils.isSameDay(mDayModel.getDateTime(), mStartTime)) {
                        startDateClicked = true
                        mDayModel.setDate(mStartTime)
                    }
                    if (mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE || mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
                        //时间选择,切换背景颜色
                        setBackground(binding.beginTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                    }
                    //日期选择
                    setBackground(binding.endDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                    setBackground(binding.beginDateTv, R.drawable.os_cw_text_rounded_corner_red_bg) //设置红色背景

                    //日历位置调整
                    updateCalendarPosition(binding.startSplit)
                    mCalendarPicker.visibility = View.VISIBLE
                } else {
                    mSelectedState = SelectedState.UNSELECTED
                    updateCalendarPosition(binding.endSplit)
                    mCalendarPicker.visibility = View.INVISIBLE
                    setBackground(binding.beginDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                }
            }

            binding.endDateTv.setOnClickListener {
                // Mirrors the start-date handler. If the start date is active, it is closed first,
                // and the picker is then placed below the end row.
                if (mSelectedState != SelectedState.SELECTED_END_DATE) {
                    if (mSelectedState == SelectedState.SELECTED_START_DATE) {
                        binding.beginDateTv.performClick()
                    }
                    mDayModel.showTimePicker(false)
                    mDayModel.showOperationView(true)
                    mDayModel.showWeekView(true)
                    mDayModel.showDatePicker(true)
                    mDayModel.showYearMonthPicker(false)
                    mSelectedState = SelectedState.SELECTED_END_DATE

                    if (!DateTimeUtils.isSameDay(mDayModel.getDateTime(), mEndTime)) {
                        endDateClicked = true
                        mDayModel.setDate(mEndTime)
                    }
                    if (mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE || mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
                        setBackground(binding.beginTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                    }
                    //日期选择
                    setBackground(binding.beginDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                    setBackground(binding.endDateTv, R.drawable.os_cw_text_rounded_corner_red_bg) //设置红色背景

                    //日历位置调整
                    updateCalendarPosition(binding.endSplit)
                    mCalendarPicker.visibility = View.VISIBLE
                } else {
                    mSelectedState = SelectedState.UNSELECTED
                    mCalendarPicker.visibility = View.INVISIBLE
                    setBackground(binding.endDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                }
            }
            // The day model's listener of the current version (CalenderPickerDialogDateListener:
            // onDateChanged with date and time); an older inline listener with confirm/cancel
            // callbacks that IDayModel no longer has stood here.
            mDayModel.setOnDateChangeListener(CalenderPickerDialogDateListener(this@CalenderPickerDialog))

            //显示时间选择
            if (mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE || mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
                // Loads mStartTime into the time picker and switches the model to time selection.
                // If the end time is active, it is closed first by clicking it.
                binding.beginTimeTv.setOnClickListener {
                    startDateClicked = false
                    if (mSelectedState != SelectedState.SELECTED_START_TIME) {
                        if (mSelectedState == SelectedState.SELECTED_END_TIME) { //记住之前选中的状态
                            binding.endTimeTv.performClick()
                        }
                        mDayModel.setTime(mStartTime)
                        updateCalendarPosition(binding.startSplit)
                        mDayModel.showTimePicker(true)
                        mSelectedState = SelectedState.SELECTED_START_TIME
                        setBackground(binding.beginDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.beginTimeTv, R.drawable.os_cw_text_rounded_corner_red_bg)
                        mCalendarPicker.visibility = View.VISIBLE //显示日历
                    } else {
                        updateCalendarPosition(binding.endSplit)
                        mCalendarPicker.visibility = View.INVISIBLE
                        mSelectedState = SelectedState.UNSELECTED
                        setBackground(binding.beginTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                    }
                }
                // Mirrors the start-time handler for mEndTime, placing the picker below the end
                // row.
                binding.endTimeTv.setOnClickListener {
                    if (mSelectedState != SelectedState.SELECTED_END_TIME) {
                        if (mSelectedState == SelectedState.SELECTED_START_TIME) {
                            binding.beginTimeTv.performClick()
                        }
                        endDateClicked = true
                        mDayModel.setTime(mEndTime)
                        updateCalendarPosition(binding.endSplit)
                        mDayModel.showTimePicker(true)
                        mSelectedState = SelectedState.SELECTED_END_TIME

                        setBackground(binding.beginDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.beginTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                        setBackground(binding.endTimeTv, R.drawable.os_cw_text_rounded_corner_red_bg)
                        mCalendarPicker.visibility = View.VISIBLE
                    } else {
                        mSelectedState = SelectedState.UNSELECTED
                        mCalendarPicker.visibility = View.INVISIBLE
                        setBackground(binding.endTimeTv, R.drawable.os_cw_text_rounded_corner_bg)
                    }
                }
            }

        } else if (this::mWeekModel.isInitialized) {
            //周视图
            binding.weekDateTv.setOnClickListener {
                // The week field only opens or closes the picker. The range itself is set by the
                // week model's listener below.
                if (mSelectedState != SelectedState.SELECTED_WEEK) {
                    mSelectedState = SelectedState.SELECTED_WEEK
                    setBackground(binding.weekDateTv, R.drawable.os_cw_text_rounded_corner_red_bg)
                    mCalendarPicker.visibility = View.VISIBLE
                } else {
                    mSelectedState = SelectedState.UNSELECTED
                    setBackground(binding.weekDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                    mCalendarPicker.visibility = View.INVISIBLE
                }
            }
            mWeekModel.setStartOrEndDateChangeListener(object : StartOrEndDateChangeListener {
                override fun onStartOrEndDateChanged(
                    startYear: Int?,
                    startMonth: Int?,
                    startDay: Int?,
                    endYear: Int?,
                    endMonth: Int?,
                    endDay: Int?
                ) {
                    // The range is applied only when all six parts arrive. The listener's months
                    // are taken as 1-based and Calendar.MONTH is 0-based, so a month of 3 is
                    // stored as 2. The time of day is left unchanged.
                    if (startYear != null && startMonth != null && startDay != null && endYear != null && endMonth != null && endDay != null) {
                        setCalendarDate(mStartTime, startYear, startMonth - 1, startDay)
                        setCalendarDate(mEndTime, endYear, endMonth - 1, endDay)
                        CommonHelpers.setConcatText(
                            mDateFormatter.format(mStartTime.time),
                            " - ",
                            mDateFormatter.format(mEndTime.time),
                            binding.weekDateTv
                        )
                        startTimeSelected = true
                        endTimeSelected = true
                    }
                }
            })
        } else if (this::mIIntervalModer.isInitialized) {
            //区间视图
            binding.intervalDateTv.setOnClickListener {
                if (mSelectedState != SelectedState.SELECTED_INTERVAL) {
                    mSelectedState = SelectedState.SELECTED_INTERVAL
                    setBackground(
                        binding.intervalDateTv,
                        R.drawable.os_cw_text_rounded_corner_red_bg
                    ) // 设置红色背景
                    mCalendarPicker.visibility = View.VISIBLE
                } else {
                    mSelectedState = SelectedState.UNSELECTED
                    setBackground(binding.intervalDateTv, R.drawable.os_cw_text_rounded_corner_bg)
                    mCalendarPicker.visibility = View.INVISIBLE
                }
            }
            mIIntervalModer.setStartOrEndDateChangeListener(object : StartOrEndDateChangeListener {
                override fun onStartOrEndDateChanged(
                    startYear: Int?,
                    startMonth: Int?,
                    startDay: Int?,
                    endYear: Int?,
                    endMonth: Int?,
                    endDay: Int?
                ) {
                    // A call without an end clears endTimeSelected, but a call without a start
                    // leaves startTimeSelected unchanged. For example, a call with only a start
                    // stores it and commits nothing. A later call with both ends sets both flags,
                    // and the range is then committed.
                    if (endYear != null && endMonth != null && endDay != null) {
                        endTimeSelected = true
                        setCalendarDate(tempEndDate, endYear, endMonth - 1, endDay)
                    } else {
                        endTimeSelected = false
                    }
                    if (startYear != null && startMonth != null && startDay != null) {
                        startTimeSelected = true
                        setCalendarDate(tempStartDate, startYear, startMonth - 1, startDay)
                    }
                    if (startTimeSelected && endTimeSelected) {
                        // Only the millisecond values are copied, so tempStartDate and tempEndDate
                        // stay separate objects and can keep collecting the next range.
                        mStartTime.timeInMillis = tempStartDate.timeInMillis
                        mEndTime.timeInMillis = tempEndDate.timeInMillis
                        CommonHelpers.setConcatText(
                            mDateFormatter.format(mStartTime.time),
                            " - ",
                            mDateFormatter.format(mEndTime.time),
                            binding.intervalDateTv
                        )
                    }
                }
            })
            // Passes the span limit (7 unless setIntervalModerLimit changed it before the view was
            // created) together with a callback that shows its message argument as a toast.
            mIIntervalModer.setSpanLimit(mIntervalLimit) {
                ToastEx.show(requireContext(), it)
            }
        }
    }

    /**
     * 设置日历背景
     */
    private fun setBackground(view: TextView, state: Int) {
        // Sets the drawable given by the id and picks a matching text colour. Any drawable id
        // other than the two listed gives text colour 0.
        view.setBackground(
            resources.getDrawable(state, null)
        )
        view.setTextColor(
            when(state) {
                R.drawable.os_cw_text_rounded_corner_bg -> {
                    resources.getColor(R.color.text_black, null)
                }
                R.drawable.os_cw_text_rounded_corner_red_bg -> {
                    resources.getColor(R.color.os_cw_calendar_cur_select_color, null)
                }
                else -> {
                    0
                }
            }
        )
    }

    /**
     * month is 0-based, as Calendar.MONTH expects. Hour, minute and second are left as they were.
     */
    internal fun setCalendarDate(calender: Calendar, year: Int, month: Int, day: Int) {
        calender.set(Calendar.YEAR, year)
        calender.set(Calendar.MONTH, month)
        calender.set(Calendar.DAY_OF_MONTH, day)
    }

    /**
     * Milliseconds are left as they are. Date fields are untouched, so date and time can be set
     * separately.
     */
    internal fun setCalendarTime(calender: Calendar, hour: Int, minute: Int, second: Int) {
        calender.set(Calendar.HOUR_OF_DAY, hour)
        calender.set(Calendar.MINUTE, minute)
        calender.set(Calendar.SECOND, second)
    }

    private fun updateCalendarPosition(view: View) {
        // Removes the picker before the index is computed, so the index is based on the remaining
        // children. The picker is then inserted right after the given view, which places it under
        // the begin row or the end row.
        binding.root.removeView(binding.calenderPicker)
        binding.root.addView(binding.calenderPicker, binding.root.indexOfChild(view) + 1)
    }

    private fun initView() {
        // Hides every area and separator first. Each mode branch below shows only its own.
        binding.beginAreaLayout.visibility = View.GONE //中间区域隐藏
        binding.endAreaLayout.visibility = View.GONE
        binding.weekAreaLayout.visibility = View.GONE
        binding.intervalAreaLayout.visibility = View.GONE
        binding.startSplit.visibility = View.GONE
        binding.endSplit.visibility = View.GONE
        binding.weekSplit.visibility = View.GONE
        binding.intervalSplit.visibility = View.GONE
        mCalendarPicker = binding.calenderPicker
        // Built fresh on each view creation from the year range, week order and language flag set
        // before then.
        mBaseBuilder = mCalendarPicker.getBaseBuilder(
            mInitStartYear,
            mInitEndYear,
            mWeekSort,
            mIsChinese
        )
        when (mDialogTypeEnum) {
            DialogTypeEnum.DAILY -> {
                // In plain day mode the model is seeded with the start date only. The time fields
                // stay hidden.
                mDayModel = mBaseBuilder.buildDayModer( mStartTime).build()
            }
            DialogTypeEnum.DAILY_HOUR_MINUTE -> {
                // The model is seeded with mStartTime, and both time fields show hours and
                // minutes.
                mDayModel = mBaseBuilder.buildDayModer(mStartTime)
                    .buildTimePicker(
                        0, 0, 0,
                        true, true, false, false
                    ).build() //年月日+时分
                //日期显示
                binding.beginTimeTv.visibility = View.VISIBLE
                binding.endTimeTv.visibility = View.VISIBLE
                val simpleDateFormat = getSimpleDateFormat("HH:mm")
                binding.beginTimeTv.text = simpleDateFormat.format(mStartTime.time)
                binding.endTimeTv.text = simpleDateFormat.format(mEndTime.time)
            }
            DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND -> {
                // Same as the hour-minute case, but the time fields also show seconds.
                mDayModel = mBaseBuilder.buildDayModer(mStartTime)
                    .buildTimePicker(
                        0, 0, 0,
                        true, true, true, false
                    ).build() //年月日+时分秒
                //日期显示
                binding.beginTimeTv.visibility = View.VISIBLE
                binding.endTimeTv.visibility = View.VISIBLE
                val simpleDateFormat = getSimpleDateFormat("HH:mm:ss")
                binding.beginTimeTv.text = simpleDateFormat.format(mStartTime.time)
                binding.endTimeTv.text = simpleDateFormat.format(mEndTime.time)
            }
            DialogTypeEnum.WEEKLY -> {
                // The week model is seeded with the start. The field shows the current range until
                // the model reports a new one.
                mWeekModel = mBaseBuilder.buildWeekModer(mStartTime).build()
                binding.weekAreaLayout.visibility = View.VISIBLE //周视图
                binding.weekSplit.visibility = View.GONE //没有起始和结束， 删除销线
                CommonHelpers.setConcatText(
                    mDateFormatter.format(mStartTime.time),
                    " - ",
                    mDateFormatter.format(mEndTime.time),
                    binding.weekDateTv
                )
            }
            DialogTypeEnum.INTERVAL -> {
                // The interval model gets no starting date. The field shows the configured range
                // as text only.
                mIIntervalModer = mBaseBuilder.buildIntervalModer(null)
                    .build()
                binding.intervalAreaLayout.visibility = View.VISIBLE //间隔视图
                binding.intervalSplit.visibility = View.VISIBLE
                CommonHelpers.setConcatText(
                    mDateFormatter.format(mStartTime.time),
                    " - ",
                    mDateFormatter.format(mEndTime.time),
                    binding.intervalDateTv
                )
            }
            else -> return
        }
        // Runs the dot configuration stored by setDaysDot now that the model for the mode exists.
        call?.let { it() }
        // Kept hidden until selectDate's click in onStart shows it under the first field.
        mCalendarPicker.visibility = View.INVISIBLE

        //初始化默认显示
        if (mDialogTypeEnum == DialogTypeEnum.DAILY || mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE || mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
            // Only the day modes show the begin and end rows and their separators, filled with the
            // configured dates.
            binding.beginAreaLayout.visibility = View.VISIBLE
            binding.endAreaLayout.visibility = View.VISIBLE
            binding.startSplit.visibility = View.VISIBLE
            binding.endSplit.visibility = View.VISIBLE
            binding.beginDateTv.text = mDateFormatter.format(mStartTime.time)
            binding.endDateTv.text = mDateFormatter.format(mEndTime.time)
        }
    }

    /**
     * Resets the state to UNSELECTED first, so the click below always takes the open branch
     * instead of closing the field when onStart runs again.
     */
    private fun selectDate() {
        // 设置默认选择日期
        mSelectedState = SelectedState.UNSELECTED
        //时间选择默认选中
        if (mDialogTypeEnum == DialogTypeEnum.WEEKLY) {
            binding.weekDateTv.performClick()
        } else if (mDialogTypeEnum == DialogTypeEnum.INTERVAL) {
            binding.intervalDateTv.performClick()
        } else {
            binding.beginDateTv.performClick() //选择
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Each show clears the range flags, so a reused dialog starts with no completed selection.
        startTimeSelected = false
        endTimeSelected = false
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        startTimeSelected = false
        endTimeSelected = false
        super.show(manager, tag)
    }

    /**
     * Only stores the request, and only the latest call is kept. The request is applied when
     * initView next runs, so it has to be set before the view is created. The mode at that moment
     * chooses which model draws the dots.
     */
    fun setDaysDot(colorArray: IntArray, year: Int, month: Int) {
        // 在视图初始化后按当前模式显示圆点
        this.call = {
            when (mDialogTypeEnum) {
                DialogTypeEnum.DAILY, DialogTypeEnum.DAILY_HOUR_MINUTE, DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND -> {
                    mDayModel.showDots(colorArray, year, month)
                }
                DialogTypeEnum.WEEKLY -> {
                    mWeekModel.showDots(colorArray, year, month)
                }
                DialogTypeEnum.INTERVAL -> {
                    mIIntervalModer.showDots(colorArray, year, month)
                }
                else -> {}
            }
        }
    }

    /**
     * 设置区间模式时间段限制
     */
    fun setIntervalModerLimit(limit: Int) {
        // Ignored unless the mode is already INTERVAL, so initConfig has to be called first. The
        // limit is read only when the listeners are wired, so it must also be set before the view
        // is created.
        if (mDialogTypeEnum != DialogTypeEnum.INTERVAL) return
        mIntervalLimit = limit
    }

    /**
     * 设置选中监听
     */
    fun setOnSelectListener(listener: OnSelectListener) {
        // Replaces any previous listener. With none set, OK always closes the dialog.
        this.mOnSelectListener = listener
    }
}
