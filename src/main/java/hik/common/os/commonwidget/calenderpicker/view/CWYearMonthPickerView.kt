/*
 * A year-and-month picker made of two wheels in an inflated layout. The constructors set up the
 * wheels' style, looping, size and selection listeners, but the wheels get no items until initData
 * fills the year and month lists and hands their display strings to the adapters. Each wheel's
 * item position indexes both its display list and its numeric list, so a selection maps straight
 * back to a year or month number. Either wheel's selection updates the stored year or month and
 * reports the pair to the listener.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter
import hik.common.os.commonwidget.wheelview.widget.WheelView
import java.util.ArrayList
import java.util.Calendar

class CWYearMonthPickerView : LinearLayout {
    /**
     * Filled in step with yearListFormat, so the wheel position of a label is also the index of
     * its year here.
     */
    private val yearList = ArrayList<Int>()
    private val yearListFormat = ArrayList<String>()
    private val monthListFormat = ArrayList<String>()
    private val monthList = ArrayList<Int>()
    private var onChangeListener: OnChangeListener? = null
    /**
     * Default range of 101 years centred on the current year, used until initData sets the real
     * bounds.
     */
    private var startYear = Calendar.getInstance().get(Calendar.YEAR) - 50
    private var endYear = Calendar.getInstance().get(Calendar.YEAR) + 50
    /**
     * The last chosen year and month, with month running 1 to 12; both are sent together on every
     * change.
     */
    private var mYear = 0
    private var mMonth = 0
    private var isChinese = false
    private var showYear = true
    private var showMonth = true
    private var loop = true
    private var yearWheel: WheelView<String>? = null
    private var monthWheel: WheelView<String>? = null
    private var yearAdapter: ArrayWheelAdapter<String>? = null
    private var monthAdapter: ArrayWheelAdapter<String>? = null
    private lateinit var timeParentLayout: LinearLayout

    interface OnChangeListener {
        fun onChange(currentYear: Int, currentMonth: Int)
    }

    companion object {
        const val TIME_FORMAT = "%02d"
    }

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Sets up the wheels only; the items and the first selection come later from initData.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.os_cw_calendar_date_wheel_layout,
            this
        )
        timeParentLayout = view.findViewById(R.id.time_parent_layout)

        yearWheel = view.findViewById(R.id.time_year)
        monthWheel = view.findViewById(R.id.time_month)

        //设置滚轮外观
        var wheelViewStyle = WheelView.WheelViewStyle()
        wheelViewStyle.enable3DEffect = true
        wheelViewStyle.textAlpha = 0.6f
        yearWheel?.setStyle(wheelViewStyle)

        wheelViewStyle = WheelView.WheelViewStyle()
        wheelViewStyle.enable3DEffect = true
        wheelViewStyle.textAlpha = 0.6f
        monthWheel?.setStyle(wheelViewStyle)

        yearWheel!!.setLoop(loop)
        monthWheel!!.setLoop(loop)
        yearWheel!!.setWheelSize(7)
        monthWheel!!.setWheelSize(7)

        //滚轮选中时更新年月并回调
        yearWheel!!.setOnWheelItemSelectedListener { position, _ ->
            mYear = yearList[position]
            // Passes the stored month as well, so the listener always gets a full pair even when
            // only the year moved.
            onChangeListener?.onChange(mYear, mMonth)
        }

        monthWheel!!.setOnWheelItemSelectedListener { position, _ ->
            mMonth = monthList[position]
            onChangeListener?.onChange(mYear, mMonth)
        }
        yearAdapter =
            ArrayWheelAdapter<String>(context, 32)
        monthAdapter =
            ArrayWheelAdapter<String>(context, 32)

        yearWheel?.setEnable3DEffect(true)
        monthWheel?.setEnable3DEffect(true)
    }

    /**
     * Can be called more than once: it rebuilds the lists, swaps the data into the wheels and
     * reselects, which is how setLoop applies a new loop flag.
     */
    fun initData(startYear: Int, endYear: Int, currentYear: Int, currentMonth: Int,
        isChinese: Boolean = false, showYear: Boolean = true, showMonth: Boolean = true, loop: Boolean = true) {
        this.startYear = startYear
        this.endYear = endYear
        // Zero means "use today", so initData(2000, 2030, 0, 0) starts on the current year and
        // month.
        mYear = if (currentYear == 0) Calendar.getInstance().get(Calendar.YEAR) else currentYear
        // Calendar.MONTH counts from 0, so adding 1 matches the 1 to 12 months kept in monthList.
        mMonth = if (currentMonth == 0) Calendar.getInstance().get(Calendar.MONTH) + 1 else currentMonth
        this.isChinese = isChinese
        this.showYear = showYear
        this.showMonth = showMonth
        this.loop = loop
        // 重复调用时避免数据累加
        yearList.clear()
        yearListFormat.clear()
        monthList.clear()
        monthListFormat.clear()
        if (showYear) {
            // Both ends are included, so startYear 2000 and endYear 2010 give 11 entries.
            for (i in startYear..endYear) {
                yearList.add(i)
                if (!isChinese) {
                    yearListFormat.add(i.toString())
                } else {
                    yearListFormat.add("$i" + "年")
                }
            }
        } else {
            yearWheel!!.visibility = View.GONE
        }

        if (showMonth) {
            for (i in 1..12) {
                monthList.add(i)
            }
            // Added in calendar order, so position 0 is January and matches monthList value 1.
            monthListFormat.add(resources.getString(R.string.kOSCVGJanuary))
            monthListFormat.add(resources.getString(R.string.kOSCVGFebruary))
            monthListFormat.add(resources.getString(R.string.kOSCVGMarch))
            monthListFormat.add(resources.getString(R.string.kOSCVGApril))
            monthListFormat.add(resources.getString(R.string.kOSCVGMay))
            monthListFormat.add(resources.getString(R.string.kOSCVGJune))
            monthListFormat.add(resources.getString(R.string.kOSCVGJuly))
            monthListFormat.add(resources.getString(R.string.kOSCVGAugust))
            monthListFormat.add(resources.getString(R.string.kOSCVGSeptember))
            monthListFormat.add(resources.getString(R.string.kOSCVGOctober))
            monthListFormat.add(resources.getString(R.string.kOSCVGNovember))
            monthListFormat.add(resources.getString(R.string.kOSCVGDecember))
        } else {
            monthWheel!!.visibility = View.GONE
        }

        yearWheel!!.setLoop(loop)
        monthWheel!!.setLoop(loop)
        if (showYear) {
            yearWheel!!.setWheelAdapter(yearAdapter)
            yearWheel!!.setWheelData(yearListFormat)
        }
        if (showMonth) {
            monthWheel!!.setWheelAdapter(monthAdapter)
            monthWheel!!.setWheelData(monthListFormat)
        }

        // In the non-Chinese layout the month wheel is moved ahead of the year wheel, for a month
        // then year order.
        if (!isChinese) {
            timeParentLayout.apply {
                removeView(yearWheel)
                removeView(monthWheel)
                addView(monthWheel, 0)
                addView(yearWheel, 1)
            }
        }
        setCurYearMonth(mYear, mMonth)
    }

    /**
     * A year outside startYear to endYear is ignored and both wheels keep their current positions.
     */
    fun setCurYearMonth(year: Int, month: Int) {
        if (year < startYear || year > endYear) {
            return
        }
        // Finds the wheel position by index, e.g. year 2005 in a list starting at 2000 is position
        // 5.
        yearWheel!!.setSelection(yearList.indexOf(year))
        // Months are stored 1 to 12 but the wheel counts from 0, so March (3) is position 2.
        monthWheel!!.setSelection(month - 1)
    }

    /**
     * Reruns the whole setup with the stored values, so the current year and month stay selected.
     */
    fun setLoop(loop: Boolean) {
        initData(startYear, endYear, mYear, mMonth, isChinese, showYear, showMonth, loop)
    }

    /**
     * 设置回调
     */
    fun setOnChangeListener(listener: OnChangeListener?) {
        // Null is accepted and stops all change reports.
        onChangeListener = listener
    }
}
