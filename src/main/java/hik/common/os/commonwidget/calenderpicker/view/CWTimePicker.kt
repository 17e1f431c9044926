/*
 * Shows a time picker of three wheels for hours, minutes and seconds, each listing zero-padded
 * strings whose position equals their numeric value. The constructor inflates and styles the
 * wheels and fills the lists once, and callers then use initData to choose which wheels show, the
 * loop mode and the starting time. mHour, mMinute and mSecond hold the current time. User
 * scrolling updates them through the selection listeners and reports all three to
 * onChangeListener, while setCurHourMinuteSecond moves the wheels without notifying. setLoop
 * replays initData from the stored state.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter
import hik.common.os.commonwidget.wheelview.widget.WheelView
import java.util.Locale

class CWTimePicker : LinearLayout {
    private var hourWheel: WheelView<String>? = null
    private var minuteWheel: WheelView<String>? = null
    private var secondWheel: WheelView<String>? = null
    private var hourAdapter: ArrayWheelAdapter<String>? = null
    private var minuteAdapter: ArrayWheelAdapter<String>? = null
    private var secondAdapter: ArrayWheelAdapter<String>? = null

    private var mHour: Int = 0
    private var mMinute: Int = 0
    private var mSecond: Int = 0
    private val hourList = mutableListOf<String>()
    private val minuteList = mutableListOf<String>()
    private val secondList = mutableListOf<String>()
    /**
     * Default loop mode applied in init; initData takes its own loop argument and does not write
     * this field.
     */
    private var loop = true
    private var onChangeListener: OnChangeListener? = null
    /**
     * These visibility flags are remembered so that setLoop can call initData again with the same
     * wheels shown.
     */
    private var mShowHour = true
    private var mShowMinute = true
    private var mShowSecond = true

    /**
     * Each of the three listeners gets the selected position and parses that list entry back to a
     * number, e.g. position 7 reads "07" and sets the field to 7. It then reports the full triple,
     * with the other two fields unchanged.
     */
    private val hourSelectedListener =
        WheelView.OnWheelItemSelectedListener<String> { hour, _ ->
            mHour = hourList[hour].toInt()
            onChangeListener?.onChange(mHour, mMinute, mSecond)
        }
    private val minuteSelectedListener = WheelView.OnWheelItemSelectedListener<String> { minute, _ ->
        mMinute = minuteList[minute].toInt()
        onChangeListener?.onChange(mHour, mMinute, mSecond)
    }

    private val secondSelectedListener = WheelView.OnWheelItemSelectedListener<String> { second, _ ->
        mSecond = secondList[second].toInt()
        onChangeListener?.onChange(mHour, mMinute, mSecond)
    }

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.os_cw_calendar_time_wheel_layout, this)

        hourWheel = view.findViewById(R.id.time_hour)
        minuteWheel = view.findViewById(R.id.time_minute)
        secondWheel = view.findViewById(R.id.time_second)

        hourWheel?.apply {
            val style = WheelView.WheelViewStyle()
            style.enable3DEffect = true
            style.textAlpha = 0.6f
            this.setStyle(style)
        }

        minuteWheel?.apply {
            val style = WheelView.WheelViewStyle()
            style.enable3DEffect = true
            style.textAlpha = 0.6f
            this.setStyle(style)
        }

        secondWheel?.apply {
            val style = WheelView.WheelViewStyle()
            style.enable3DEffect = true
            style.textAlpha = 0.6f
            this.setStyle(style)
        }

        hourWheel!!.setLoop(loop)
        minuteWheel!!.setLoop(loop)
        secondWheel!!.setLoop(loop)

        hourWheel!!.setWheelSize(7)
        minuteWheel!!.setWheelSize(7)
        secondWheel!!.setWheelSize(7)

        hourWheel!!.setOnWheelItemSelectedListener(hourSelectedListener)
        minuteWheel!!.setOnWheelItemSelectedListener(minuteSelectedListener)
        secondWheel!!.setOnWheelItemSelectedListener(secondSelectedListener)

        hourAdapter = ArrayWheelAdapter(context, 32)
        minuteAdapter = ArrayWheelAdapter(context, 32)
        secondAdapter = ArrayWheelAdapter(context, 32)

        // Locale.ENGLISH keeps the digits ASCII so the listeners' toInt() can parse them back.
        // List index equals value, which setCurHourMinuteSecond relies on when it passes the value
        // straight to setSelection.
        for (i in 0..23) {
            hourList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i))
        }

        for (i in 0..59) {
            minuteList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i))
        }

        for (i in 0..59) {
            secondList.add(String.format(Locale.ENGLISH, TIME_FORMAT, i))
        }

        hourWheel!!.setWheelData(hourList)
        minuteWheel!!.setWheelData(minuteList)
        secondWheel!!.setWheelData(secondList)
    }

    /**
     * Hidden wheels are set to GONE and get no adapter; visible ones are set to VISIBLE and get
     * their adapter. Loop mode is applied to all three wheels, hidden or not, before the time is
     * set. An out-of-range time leaves both the fields and the selection unchanged.
     */
    fun initData(
        showHour: Boolean = true,
        showMinute: Boolean = true,
        showSecond: Boolean = true,
        curHour: Int,
        curMinute: Int,
        curSecond: Int,
        loop: Boolean,
    ) {
        mShowHour = showHour
        mShowMinute = showMinute
        mShowSecond = showSecond

        // These fields are stored only when the values are in range, so they always match a
        // selection the wheels can show.
        if (curHour in 0..23 && curMinute in 0..59 && curSecond in 0..59) {
            mHour = curHour
            mMinute = curMinute
            mSecond = curSecond
        }

        if (!showHour) {
            hourWheel!!.visibility = GONE
        } else {
            hourWheel!!.visibility = VISIBLE
            hourWheel!!.setWheelAdapter(hourAdapter)
        }

        if (!showMinute) {
            minuteWheel!!.visibility = GONE
        } else {
            minuteWheel!!.visibility = VISIBLE
            minuteWheel!!.setWheelAdapter(minuteAdapter)
        }

        if (!showSecond) {
            secondWheel!!.visibility = GONE
        } else {
            secondWheel!!.visibility = VISIBLE
            secondWheel!!.setWheelAdapter(secondAdapter)
        }

        hourWheel!!.setLoop(loop)
        minuteWheel!!.setLoop(loop)
        secondWheel!!.setLoop(loop)

        setCurHourMinuteSecond(curHour, curMinute, curSecond)
    }

    /**
     * All three values must be in range or the call returns without changing anything, so a single
     * bad value such as minute 60 rejects the whole triple.
     */
    fun setCurHourMinuteSecond(hour: Int, minute: Int, second: Int) {
        if (hour !in 0..23 || minute !in 0..59 || second !in 0..59) {
            return
        }

        // Detach listeners so that programmatic selection does not notify onChangeListener
        hourWheel?.setOnWheelItemSelectedListener(null)
        minuteWheel?.setOnWheelItemSelectedListener(null)
        secondWheel?.setOnWheelItemSelectedListener(null)

        hourWheel?.setSelection(hour)
        minuteWheel?.setSelection(minute)
        secondWheel?.setSelection(second)

        hourWheel?.setOnWheelItemSelectedListener(hourSelectedListener)
        minuteWheel?.setOnWheelItemSelectedListener(minuteSelectedListener)
        secondWheel?.setOnWheelItemSelectedListener(secondSelectedListener)

        // Assigned directly because the listeners were detached during setSelection and could not
        // update these fields.
        mHour = hour
        mMinute = minute
        mSecond = second
    }

    /**
     * Re-runs initData with the stored flags and time, so the visible wheels and the selection
     * stay as they were and only the loop mode changes.
     */
    fun setLoop(loop: Boolean) {
        initData(mShowHour, mShowMinute, mShowSecond, mHour, mMinute, mSecond, loop)
    }

    fun setOnChangeListener(listener: OnChangeListener?) {
        this.onChangeListener = listener
    }

    interface OnChangeListener {
        fun onChange(hour: Int, minute: Int, second: Int)
    }

    companion object {
        /**
         * Two-digit zero padding, e.g. 5 becomes "05" and 23 stays "23".
         */
        const val TIME_FORMAT = "%02d"
    }
}
