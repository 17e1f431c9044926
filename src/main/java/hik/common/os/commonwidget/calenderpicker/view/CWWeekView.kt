/*
 * Draws one row of seven weekday labels in equal-width columns, each starting start_x_offset
 * pixels right of its column's left edge. Labels come from the cw_week_str attribute when it
 * splits into exactly seven dot-separated parts. Otherwise they come from string resources ordered
 * by initWeek, which onDraw calls lazily while any slot is still null. Text color and size are
 * read from attributes before initPaint builds the Paint, so the constructors must keep that
 * order.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.enums.WeekSortEnum
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils
import hik.common.os.commonwidget.util.Util
import java.util.Calendar
import java.util.HashMap

class CWWeekView : View {
    private var mPaint: Paint? = null
    private val weekArray = arrayOfNulls<String>(7)
    /**
     * Read from the attribute in sp and converted to pixels by initAttrs. The one-argument
     * constructor skips that step, so its Paint uses 12 pixels as is.
     */
    private var weekSize = 12
    private var weekColor = Color.BLACK
    private var weekSort = WeekSortEnum.SUNDAY_FIRST.value
    /**
     * Set to 15 dp in every constructor after the Paint is built; setStartXOffset replaces it with
     * a raw pixel value.
     */
    private var start_x_offset = 0

    constructor(context: Context) : super(context, null) {
        initPaint()
        start_x_offset = Util.dp2px(context, 15f)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initAttrs(attrs)
        initPaint()
        start_x_offset = Util.dp2px(context, 15f)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
        initPaint()
        start_x_offset = Util.dp2px(context, 15f)
    }

    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CWWeekView)
        weekColor = typedArray.getColor(R.styleable.CWWeekView_cw_week_color, Color.BLACK)
        weekSize = typedArray.getInteger(R.styleable.CWWeekView_cw_week_size, 12)
        val weekStr = typedArray.getString(R.styleable.CWWeekView_cw_week_str)
        typedArray.recycle()
        if (!TextUtils.isEmpty(weekStr)) {
            // The dot is escaped because split takes a regex, and trailing empty parts are
            // dropped, so "S.M.T.W.T.F.S." still yields seven labels. Any other count leaves
            // weekArray untouched.
            val temp = weekStr!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (temp.size == 7) {
                System.arraycopy(temp, 0, weekArray, 0, 7)
            }
        }
        weekSize = getTextSize(context, weekSize)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint!!.color = weekColor
        mPaint!!.isAntiAlias = true
        mPaint!!.textSize = weekSize.toFloat()
    }

    /**
     * Converts dp to pixels and truncates, e.g. 35 at density 3.0 gives 105.
     */
    fun getPxSize(context: Context, size: Int): Int {
        return (size * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Uses scaledDensity, so the user's font scale also applies, e.g. 12 at 2.625 gives 31.5,
     * truncated to 31.
     */
    fun getTextSize(context: Context, size: Int): Int {
        return (size * context.getResources().getDisplayMetrics().scaledDensity).toInt()
    }

    /**
     * Map keys are Calendar constants minus one, from Sunday 0 to Saturday 6, and the day7 string
     * is Sunday while day1 is Monday. Any sort value other than Saturday-first or Monday-first
     * falls back to Sunday-first. Calling this overwrites labels taken from the attribute.
     */
    fun initWeek(weekSort: Int = DateTimeUtils.getFirstDayOfWeek()) {
        this.weekSort = weekSort

        val weekMap: MutableMap<Int, String> = HashMap()
        weekMap[Calendar.SUNDAY - 1] = resources.getString(R.string.oscw_week_day7_name)
        weekMap[Calendar.MONDAY - 1] = resources.getString(R.string.oscw_week_day1_name)
        weekMap[Calendar.TUESDAY - 1] = resources.getString(R.string.oscw_week_day2_name)
        weekMap[Calendar.WEDNESDAY - 1] = resources.getString(R.string.oscw_week_day3_name)
        weekMap[Calendar.THURSDAY - 1] = resources.getString(R.string.oscw_week_day4_name)
        weekMap[Calendar.FRIDAY - 1] = resources.getString(R.string.oscw_week_day5_name)
        weekMap[Calendar.SATURDAY - 1] = resources.getString(R.string.oscw_week_day6_name)

        if (weekSort == WeekSortEnum.SATURDAY_FIRST.value) {
            weekArray[0] = weekMap[Calendar.SATURDAY - 1]
            weekArray[1] = weekMap[Calendar.SUNDAY - 1]
            weekArray[2] = weekMap[Calendar.MONDAY - 1]
            weekArray[3] = weekMap[Calendar.TUESDAY - 1]
            weekArray[4] = weekMap[Calendar.WEDNESDAY - 1]
            weekArray[5] = weekMap[Calendar.THURSDAY - 1]
            weekArray[6] = weekMap[Calendar.FRIDAY - 1]
        } else if (weekSort == WeekSortEnum.MONDAY_FIRST.value) {
            weekArray[0] = weekMap[Calendar.MONDAY - 1]
            weekArray[1] = weekMap[Calendar.TUESDAY - 1]
            weekArray[2] = weekMap[Calendar.WEDNESDAY - 1]
            weekArray[3] = weekMap[Calendar.THURSDAY - 1]
            weekArray[4] = weekMap[Calendar.FRIDAY - 1]
            weekArray[5] = weekMap[Calendar.SATURDAY - 1]
            weekArray[6] = weekMap[Calendar.SUNDAY - 1]
        } else {
            weekArray[0] = weekMap[Calendar.SUNDAY - 1]
            weekArray[1] = weekMap[Calendar.MONDAY - 1]
            weekArray[2] = weekMap[Calendar.TUESDAY - 1]
            weekArray[3] = weekMap[Calendar.WEDNESDAY - 1]
            weekArray[4] = weekMap[Calendar.THURSDAY - 1]
            weekArray[5] = weekMap[Calendar.FRIDAY - 1]
            weekArray[6] = weekMap[Calendar.SATURDAY - 1]
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        // Integer division, e.g. width 1080 gives columns of 154 pixels, and label 3 starts at
        // offset + 462.
        val cellWidth = width / 7
        if (weekArray.any { it == null }) this.initWeek(weekSort)
        for (i in weekArray.indices) {
            val text = weekArray[i]
            mPaint!!.measureText(text)
            val x = start_x_offset + i * cellWidth
            // Vertically center the text baseline
            val y = (height / 2 - (mPaint!!.ascent() + mPaint!!.descent()) / 2).toInt()
            canvas.drawText(text!!, x.toFloat(), y.toFloat(), mPaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST, which wrap_content usually gives, is replaced by fixed defaults of 35 dp high
        // and 300 dp wide regardless of the parent's limit; other modes keep the given size.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = getPxSize(context, 35)
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = getPxSize(context, 300)
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    fun setStartXOffset(offset: Int) {
        this.start_x_offset = offset
        invalidate()
    }
}
