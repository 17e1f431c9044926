/*
 * Date picker dialog over a paged calendar view that spans 2015-01-01 through the first of the
 * current month one year ahead. onCreateView inflates the binding, writes the month title from
 * mCurCal and builds the calendar pages; it then reports the starting month through onFirstMonth.
 * setCurCal and setSelectLisenter therefore have to be called before the view is created. Each
 * page turn reports its month through onSearchMonthLy, and the host can feed that month's records
 * back through showShorts, which marks days with dots. Confirming passes the calendar's current
 * date to onDateSelect and closes the dialog, and onDestroy reports onDismiss.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import app.core.AppUtils2

import hik.common.os.calendarview.MothDayGroup
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpVideoPalybackCalendarLayoutBinding
import hik.common.os.videoplayer.model.OSVPDateRecord
import hik.common.os.videoplayer.utils.OSVPScreenUtils

import java.time.YearMonth
import java.util.Calendar

/**
 * 日期选择弹框
 */
class OSVPlaybackDateDialog : DialogFragment(), View.OnClickListener {
    private lateinit var binding: OsvpVideoPalybackCalendarLayoutBinding

    /**
     * Starts as the current moment. setCurCal overwrites only year, month and day, so the
     * time-of-day fields keep whatever they already had.
     */
    private var mCurCal: Calendar = Calendar.getInstance()

    /**
     * Index of the page that the calendar's pager listener reported most recently.
     */
    private var mCurPosition: Int? = null

    /**
     * Indices of the pages that showShorts has marked. reset clears the list.
     */
    private val mIntegers = mutableListOf<Int>()

    private var mLisener: DialogActionListener? = null

    // 回调事件，抛出当前月份及来自哪一页（只更新月份表现，不切换到该日期）
    private fun onCalendarPageChange(calendar: Calendar, position: Int) {
        mCurPosition = position
        // Calendar.MONTH is zero-based, so a MONTH value of 2 is shown as "/03".
        binding.curMonth.text = String.format("%s/%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        mLisener?.onSearchMonthLy(calendar)
    }

    private val nextYear: String
        get(){
            val instance = Calendar.getInstance()
            val year = instance.get(Calendar.YEAR)
            val month = instance.get(Calendar.MONTH)
            // Upper bound for the calendar pages. If the current month index is 6 in year Y, this
            // gives "(Y+1)-07-01".
            return (year + 1).toString() + "-" + java.lang.String.format("%02d", month+1) + "-01"
        }

    private fun initListener() {
        binding.closeIv.setOnClickListener(this)
        binding.last.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.dateOk.setOnClickListener(this)
        // Every page turn goes through onCalendarPageChange, which updates the title and asks the
        // listener to search that month.
        binding.calendarCalendarview.setOnPagerChangeListener { calendar, i -> onCalendarPageChange(calendar, i) }
    }

    private fun updateTitle() {
        binding.curMonth.text = String.format(
            "%s/%02d",
            mCurCal.get(Calendar.YEAR),
            mCurCal.get(Calendar.MONTH) + 1
        )
        // Besides setting the title, this rebuilds all calendar pages around mCurCal.
        initData()
    }

    override fun dismiss() {
        super.dismiss()
    }

    val monthDayGroup: List<MothDayGroup>
        get() = binding.calendarCalendarview.getItems()

    fun initData() {
        binding.calendarCalendarview.initCalendarViews("2015-01-01", nextYear, 0, mCurCal)
        //传入当前月份
        mLisener?.onFirstMonth(mCurCal)

    }

    override fun onClick(v: View?) {
        when (v) {
            binding.closeIv -> dismiss()
            binding.last -> binding.calendarCalendarview.lastMonth()
            binding.next -> binding.calendarCalendarview.nextMonth()
            binding.dateOk -> {
                val curDate = binding.calendarCalendarview.getCurDate()
                val instance = Calendar.getInstance()
                instance.timeInMillis = curDate.timeInMillis + (24*60*60*1000)
                // The calendar's own current date object is passed on, not a copy.
                mLisener?.onDateSelect(curDate)
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the system title bar and applies the dialog's shared style.
        setStyle(STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpVideoPalybackCalendarLayoutBinding.inflate(inflater)
        // binding must be assigned first, because updateTitle, initData and initListener all read
        // the lateinit binding.
        updateTitle()
        initListener()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDismiss is reported when the fragment is destroyed, not from dismiss() itself.
        mLisener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // On a landscape tablet the dialog wraps its width and is centred. Otherwise it spans the
        // full width and sits at the bottom. Both cases use the same fixed height.
        if (AppUtils2.isTablet() && OSVPScreenUtils.isLandscape(context)) {//横向全屏
            dialog?.window?.let {
                it.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    context!!.resources
                        .getDimensionPixelSize(R.dimen.osvp_video_date_dialog_height)
                )
                it.setGravity(Gravity.CENTER)
            }
        } else {
            dialog?.window?.let {
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    context!!.resources
                        .getDimensionPixelSize(R.dimen.osvp_video_date_dialog_height)
                )
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 重置，清除之前所有绘制的点
     *
     */
    fun reset() {
        //清除绘制标记
        mIntegers.clear()
        // Removes the dots from every page, not only the pages listed in mIntegers.
        binding.calendarCalendarview.hideAllDots()
    }

    fun setCurCal(cal: Calendar) {
        mCurCal.set(Calendar.YEAR, cal.get(Calendar.YEAR))
        mCurCal.set(Calendar.MONTH, cal.get(Calendar.MONTH))
        mCurCal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH))
    }

    fun setSelectLisenter(listerner: DialogActionListener) {
        this.mLisener = listerner
    }

    /**
     * position is a page index within monthDayGroup.
     */
    fun showDots(booleanList: BooleanArray?, position: Int) {
        binding.calendarCalendarview.showDots(booleanList, position)
    }

    /**
     * 显示原始数据小点
     * @param list
     */
    fun showShorts(list: List<OSVPDateRecord>) {
        if (AppUtils2.isEmpty(list)) {
            // An empty list leaves the existing dots unchanged.
            return
        }
        // Year and month come from the first record alone. Every record is then placed by its
        // day-of-month into that month's array.
        val year: Int = list.first().date.get(Calendar.YEAR)
        val month: Int = list.first().date.get(Calendar.MONTH) + 1
        //根据传入的年月找到mothDayGroup中对应position
        val index = this.monthDayGroup.indexOfFirst {
            (it.mothDay.year == year && it.mothDay.month == month)
        }
        // A month outside the built page range is ignored.
        if (index == -1) {
            return
        }
        mIntegers.add(index)
        // One slot per day; a leap-year February gives 29 slots, and day 29 maps to index 28. Days
        // with no record stay false.
        val booleanList = BooleanArray(YearMonth.of(year, month).lengthOfMonth())
        for (record in list) {
            // A day is marked if it has cloud or local records. A later record for the same day
            // overwrites the earlier value.
            booleanList[record.date.get(Calendar.DAY_OF_MONTH) - 1] = record.hasCloudRecord() || record.hasLocalRecord()
        }
        showDots(booleanList, index)
    }

    interface DialogActionListener {
        fun onDateSelect(cal: Calendar)
        fun onSearchMonthLy(cal: Calendar)
        fun onFirstMonth(cal: Calendar)
        fun onDismiss()
    }

    companion object {
        const val TAG = "PlaybackDateDialog"

        fun newInstance(): OSVPlaybackDateDialog {
            val fragment = OSVPlaybackDateDialog()
            return fragment
        }
    }

}
