/*
 * Shows a vertically paged month calendar. initCalendarViews builds one MonthDayGroupBean per
 * month between two date strings. It records each month's page index in mPositionMap, keyed by the
 * year followed by the 1-based month, and wraps each month's day list in a DayGridViewAdapter that
 * PickerPageAdapter feeds to a ViewPager2. Day taps go through solveSingleClick, which passes the
 * selection to SelectionUtils for the daily, weekly or custom mode, redraws the affected pages and
 * reports to the SingleClickListener. initCalendarViews must run before the selection and dot
 * methods, because they look pages up in mPositionMap and items.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.adapter.DayGridViewAdapter
import hik.common.os.commonwidget.calenderpicker.adapter.PickerPageAdapter
import hik.common.os.commonwidget.calenderpicker.bean.DayBean
import hik.common.os.commonwidget.calenderpicker.bean.MonthDayGroupBean
import hik.common.os.commonwidget.calenderpicker.bean.YearAndMonthBean
import hik.common.os.commonwidget.calenderpicker.config.PickerConfig
import hik.common.os.commonwidget.calenderpicker.enums.SelectedPickerTypeEnum
import hik.common.os.commonwidget.calenderpicker.exception.PickerViewException
import hik.common.os.commonwidget.calenderpicker.listener.PickerPageChangeListener
import hik.common.os.commonwidget.calenderpicker.listener.PickerViewExpListener
import hik.common.os.commonwidget.calenderpicker.listener.SingleClickListener
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils
import hik.common.os.commonwidget.calenderpicker.utils.SelectionUtils
import hik.common.os.commonwidget.util.getFormatString

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class CWCalendarView : FrameLayout{

    /**
     * Month pages in display order; index i matches page i of the pager and the value stored in
     * mPositionMap.
     */
    private val items = arrayListOf<MonthDayGroupBean>()

    /**
     * Set from the start string in initCalendarViews; its year and zero-based month anchor the
     * first page.
     */
    private var mStartCal = Calendar.getInstance()

    /**
     * Bean for the preselected date; when that date is in the loaded range it is swapped for the
     * instance held in items.
     */
    private var mSelectedDayBean: DayBean? = null

    /**
     * Compared against SelectedPickerTypeEnum values; any other value skips selection in
     * solveSingleClick but still redraws and calls the listener.
     */
    private var mSelectTimeType :Int = 0

    /**
     * Initial bounds for custom selection; both refer to one current-time Calendar when custom
     * mode is given a missing bound.
     */
    private var mInitStartCal: Calendar? = null
    private var mInitEndCal: Calendar? = null

    private var mConfig = PickerConfig()

    /**
     * One adapter per month, in the same order as items; PickerPageAdapter holds this list
     * instance, so initCalendarPages clears and refills it instead of replacing it.
     */
    private var viewPageList = arrayListOf<DayGridViewAdapter>()

    private lateinit var viewPager: ViewPager2

    /**
     * Reused holder for the shown year and 1-based month; it is only updated while a page-change
     * listener is set.
     */
    private val pageYearMonth = YearAndMonthBean(0, 0)

    /**
     * Selected date; created on the first tap or in setSelectedCal if still null, then handed to
     * SelectionUtils.
     */
    internal var mSelectedCal: Calendar? = null

    private var mOnSingleClickListener: SingleClickListener? = null

    //月份翻页监听
    private var mPickerPageChangeListener: PickerPageChangeListener? = null

    private var mPickerPageAdapter: PickerPageAdapter? = null

    /**
     * Maps the year concatenated with the 1-based month to a page index, e.g. May 2023 is stored
     * under key "20235".
     */
    private var mPositionMap = hashMapOf<String, Int>()

    private var mPickerViewExpListener: PickerViewExpListener? = null

    /**
     * Passed to customSelect and formatted into its error text; stays -1 until setSpanLimit is
     * called.
     */
    private var mSpanLimit = -1

    /**
     * Page shown once the pages are built; initCalendarViews sets it when the selected (or
     * today's) month is in range, otherwise it keeps its earlier value.
     */
    var currentPosition :Int = 0

    var config: PickerConfig
        get() = mConfig
        set(config){
            mConfig = config
        }

    constructor(context: Context) : super(context) {
        // The config must be read before initView, which applies its scrollable flag to the pager.
        mConfig = PickerConfig(context, null)
        initView()
        initAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mConfig = PickerConfig(context, attrs)
        initView()
        initAdapter()
    }

    private fun initAdapter() {
        mPickerPageAdapter = PickerPageAdapter(viewPageList)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPickerPageChangeListener?.run {
                    // The !! requires every month bean to carry its mMonth.
                    pageYearMonth.year = items[position].mMonth!!.year
                    pageYearMonth.month = items[position].mMonth!!.month
                    currentPosition = position
                    onPageChanged(pageYearMonth.year, pageYearMonth.month, position)
                }
            }
        })
    }

    /**
     * Months whose mDayList is null get no page, so page indices line up with items only when
     * every month has a day list.
     */
    private fun initCalendarPages(items: ArrayList<MonthDayGroupBean>) {
        viewPageList.clear()
        items.forEach { item ->
            item.mDayList?.run {
                val mDayGridViewApdater = DayGridViewAdapter(context, this)
                mDayGridViewApdater.setColor(mConfig.nonWeekendColor, mConfig.weekendColor, mConfig.todayTextColor, mConfig.dividerColor)
                mDayGridViewApdater.setOnSingleItemClickListener(
                        object : DayGridViewAdapter.OnSingleItemClickListener {
                            override fun onSingleItemClick(position: Int) {
                                val dayBean = item.mDayList?.get(position)

                                // Cells with year 0 are treated as blank padding and ignore taps;
                                // showDots skips them the same way.
                                if (dayBean != null && dayBean.year != 0) {
                                    // The first tap seeds mSelectedCal from the tapped day; on
                                    // later taps the existing instance is passed on unchanged
                                    // here.
                                    if (mSelectedCal == null) {
                                        mSelectedCal = Calendar.getInstance()
                                        SelectionUtils.setCalendar(
                                                mSelectedCal!!,
                                                dayBean
                                        )
                                    }

                                    solveSingleClick(items, dayBean, false)
                                }
                            }
                        })
                viewPageList.add(mDayGridViewApdater)
            }
        }

        // The adapter is attached after the list is filled so every page exists at once; the jump
        // to currentPosition is not animated.
        viewPager.adapter = mPickerPageAdapter
        setCurrentItem(currentPosition,false)
        // Outside daily mode, replays the preselected day as an initial selection (isInitSet true)
        // unless it is a year-0 cell; a null bean still goes through.
        if (this.mSelectTimeType != SelectedPickerTypeEnum.DAILY.value && !(this.mSelectedDayBean != null && this.mSelectedDayBean!!.year == 0)) {
            solveSingleClick(items, this.mSelectedDayBean, true)
        }

    }

    private fun initView() {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewPager = ViewPager2(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Months page vertically; swipes follow config.scrollable here and setScrollable
            // later.
            orientation = ViewPager2.ORIENTATION_VERTICAL
            isUserInputEnabled = mConfig.scrollable
        }
        addView(viewPager)
    }

    /**
     * Applies a tap, or the initial selection when isInitSet is true, for the current mode; then
     * redraws the tapped month's page and notifies the click listener.
     */
    internal fun solveSingleClick(
            items: List<MonthDayGroupBean>,
            dayBean: DayBean?,
            isInitSet: Boolean
    ) {
        if (mSelectTimeType == SelectedPickerTypeEnum.DAILY.value) {
            // The earlier start is read before dailySelect so the page that held it is redrawn
            // along with the new one.
            val lastCalendar = SelectionUtils.getStartDayBean()
            SelectionUtils.dailySelect(mSelectedCal, items, dayBean, mPositionMap)
            lastCalendar?.run {
                mPositionMap["" + year + month]?.let { mPickerPageAdapter?.notifyItemChanged(it) }
            }
        } else if (mSelectTimeType == SelectedPickerTypeEnum.WEEKLY.value) {
            SelectionUtils.weeklySelect(mSelectedCal, items, dayBean)
        } else if (mSelectTimeType == SelectedPickerTypeEnum.CUSTOM.value) {
            try {
                // Span-limit failures arrive as PickerViewException and go to the exception
                // listener if set; the redraw and callback below still run.
                SelectionUtils.customSelect(mSelectedCal, mInitStartCal, mInitEndCal, items, dayBean, isInitSet,
                        mSpanLimit, resources.getFormatString(R.string.oscw_calendar_span_limit_error, mSpanLimit))
            } catch (ex: PickerViewException) {
                mPickerViewExpListener?.process(ex)
            }
        }

        dayBean?.run {
            // getDayBeanPosition throws if the tapped bean's month has no page.
            mPickerPageAdapter?.notifyItemChanged(getDayBeanPosition(dayBean))
        }

        if (mSelectTimeType == SelectedPickerTypeEnum.DAILY.value) {
            // Daily mode reports the Calendar itself; the !! relies on it having been set by the
            // tap handler or setSelectedCal.
            mOnSingleClickListener?.onClick(mSelectedCal!!)
        } else {
            // The other modes report the start and end beans held by SelectionUtils.
            mOnSingleClickListener?.onDataChangeListener(
                    mSelectTimeType,
                    SelectionUtils.getStartDayBean(),
                    SelectionUtils.getEndDayBean()
            )
        }

    }

    /**
     * The bean's month must be loaded, otherwise the !! throws.
     */
    fun getDayBeanPosition(dayBean: DayBean): Int {
        return mPositionMap["" + dayBean.year + dayBean.month]!!
    }

    fun getSelectedCal(): Calendar? {
        return mSelectedCal
    }

    @SuppressLint("SimpleDateFormat")
    fun initCalendarViews(start: String, end: String, selectTimeType: Int, selectedCal: Calendar?, startDate: Calendar?, endDate: Calendar?) {
        // In custom mode a missing bound makes both initial bounds the same Calendar instance;
        // otherwise the given values are used as they are.
        mInitStartCal = if (selectTimeType == SelectedPickerTypeEnum.CUSTOM.value && (startDate == null || endDate == null)) {
            Calendar.getInstance().apply { mInitEndCal = this }
        } else {
            mInitEndCal = endDate
            startDate
        }
        items.clear()
        mPositionMap.clear()
        mSelectTimeType = selectTimeType
        selectedCal?.run {
            pageYearMonth.year = get(Calendar.YEAR)
            pageYearMonth.month = get(Calendar.MONTH) + 1
        }

        this.mSelectedCal = selectedCal
        if (selectedCal != null) {
            mSelectedDayBean = DateTimeUtils.calendarToDayBean(selectedCal)
            SelectionUtils.setStartDayBean(DateTimeUtils.calendarToDayBean(mSelectedCal))
        }

        val monthSpan = DateTimeUtils.getMonthsInterval(start, end)
        // A start string that does not match the pattern makes parse throw ParseException.
        SimpleDateFormat("yyyy-MM-dd").parse(start)?.run { mStartCal.time = this }
        var startYear = mStartCal.get(Calendar.YEAR)
        var startMonth = mStartCal.get(Calendar.MONTH)
        val todayCal = Calendar.getInstance()
        // The initial page is the selected day's month, or today's month when nothing is selected.
        val startYearBean = mSelectedDayBean ?: DateTimeUtils.calendarToDayBean(todayCal)

        for (i in 0 until monthSpan) {
            // Calendar is lenient by default, so month overflow rolls into later years: starting
            // at November (10) with i = 3 sets month 13, which is February of the next year.
            todayCal.set(startYear, startMonth + i, 1)
            // DayBean months are 1-based while Calendar.MONTH is 0-based, hence the +1.
            if (startYearBean.year == todayCal.get(Calendar.YEAR) && startYearBean.month == todayCal.get(Calendar.MONTH) + 1) {
                currentPosition = i
            }
            val monthDayGroupBean =
                    DateTimeUtils.getMonthDays(mSelectedCal, todayCal, mConfig.weekFirst)
            val key = "" + monthDayGroupBean.mMonth?.year + monthDayGroupBean.mMonth?.month
            mPositionMap[key] = i
            items.add(monthDayGroupBean)
        }

        // Check whether selectedCal is in the date range and use its loaded day bean
        if (selectedCal != null) {
            val position = mPositionMap["" + selectedCal.get(Calendar.YEAR) + (selectedCal.get(Calendar.MONTH) + 1)]
            position?.let {
                // Later selections and redraws then act on the same bean instance the grid
                // displays.
                items[position].mDayList!!.firstOrNull { it.year == selectedCal.get(Calendar.YEAR) && it.month == selectedCal.get(Calendar.MONTH) + 1 && it.day == selectedCal.get(Calendar.DATE) }?.run {
                    this@CWCalendarView.mSelectedDayBean = this
                }
            }
        }

        initCalendarPages(items)
    }

    /**
     * Scrolls with animation by default.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean = true) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    fun setOnSingleClickListener(listener: SingleClickListener) {
        mOnSingleClickListener = listener
    }

    fun setPickerPageChangeListener(listener: PickerPageChangeListener) {
        this.mPickerPageChangeListener = listener
    }

    fun setPickerViewExpListener(listener: PickerViewExpListener) {
        mPickerViewExpListener = listener
    }

    fun setScrollable(scrollable: Boolean) {
        mConfig.scrollable = scrollable
        viewPager.isUserInputEnabled = scrollable
    }

    /**
     * Copies only year, month and day into mSelectedCal, keeping its other fields; that month must
     * be loaded or the !! throws.
     */
    fun setSelectedCal(cal: Calendar) {
        if (mSelectedCal == null) {
            mSelectedCal = Calendar.getInstance()
        }
        mSelectedCal?.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        val year = mSelectedCal?.get(Calendar.YEAR)
        val month: Int? = mSelectedCal?.get(Calendar.MONTH)?.plus(1)
        val position = mPositionMap["" + year + month]
        currentPosition = position!!
        // Jumps without animation first so the target page is current before selection, then
        // requests the same page again with smooth scrolling.
        setCurrentItem(currentPosition, false)
        solveSingleClick(items, DateTimeUtils.calendarToDayBean(mSelectedCal), false)
        setCurrentItem(currentPosition, true)
    }

    fun setSpanLimit(limit: Int) {
        mSpanLimit = limit
    }

    /**
     * Marks one day with a colored dot; month is 1-based, and nothing happens if that month is not
     * loaded. The whole month page is redrawn even if no day matched.
     */
    fun showDayDot(color: Int, year: Int, month: Int, day: Int) {
        val position = mPositionMap["" + year + month]
        position?.let {
            items[position].mDayList!!.apply {
                for (dayBean in this) {
                    if (dayBean.year == year
                            && dayBean.month == month
                            && dayBean.day == day) {
                        dayBean.isShowDot = true
                        dayBean.dotColor = color
                        break
                    }
                }
                mPickerPageAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Sets dots for a whole month: colorList[k] applies to the k-th cell with a nonzero year, and
     * a 0 entry hides that day's dot. The array needs one entry per such cell, otherwise indexing
     * runs past its end.
     */
    fun showDots(colorList: IntArray, year: Int, month: Int) {
        if (colorList.isEmpty()) {
            return
        }
        val position = mPositionMap["" + year + month]
        position?.let {
            items[it].mDayList!!.apply {
                var index = 0
                for (dayBean in this) {
                    if (dayBean.year != 0) {
                        if (colorList[index] != 0) {
                            dayBean.isShowDot = true
                            dayBean.dotColor = colorList[index]
                        } else {
                            dayBean.isShowDot = false
                        }
                        index++
                    }

                }
                mPickerPageAdapter?.notifyItemChanged(position)
            }
        }
    }
}
