/*
 * Lets a LinearLayout keep its size within minimum and maximum width and height, read in pixels
 * from XML attributes or set at runtime. onMeasure first shrinks the incoming specs to the
 * maximums and measures. If a dimension that is not EXACTLY came out below its minimum, it
 * measures again with that minimum forced as EXACTLY. A value of 0 disables a limit, and every
 * setter triggers a new layout pass.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import hik.common.os.axalarmmodule.common.R

class AdaptiveLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = 0,
        defStyleRes : Int = 0
) : LinearLayout(context,attrs,defStyleAttr,defStyleRes){

    /**
     * Setting any bound requests layout and redraw so the new limit takes effect on the next
     * measure.
     */
    var minWidth: Int = 0
        set(value) {
            field = value
            requestLayoutAndInvalidate()
        }


    var maxWidth: Int = 0
        set(value) {
            field = value
            requestLayoutAndInvalidate()
        }


    var minHeight: Int = 0
        set(value) {
            field = value
            requestLayoutAndInvalidate()
        }

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayoutAndInvalidate()
        }

    init {
        // getDimension converts dp or sp to pixels and toInt truncates them; attributes that are
        // left out stay 0, which means no limit.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveLinearLayout)
        minWidth = array.getDimension(R.styleable.AdaptiveLinearLayout_min_width, 0F).toInt()
        maxWidth = array.getDimension(R.styleable.AdaptiveLinearLayout_max_width, 0F).toInt()
        minHeight = array.getDimension(R.styleable.AdaptiveLinearLayout_min_height, 0F).toInt()
        maxHeight = array.getDimension(R.styleable.AdaptiveLinearLayout_max_height, 0F).toInt()
        array.recycle()
    }

    private fun getMaxMeasureSpec(measureSpec: Int, realSize: Int): Int {
        var changeMeasureSpec = measureSpec
        // Changes the spec only when the offered size exceeds the bound: AT_MOST 1000 with a bound
        // of 600 becomes AT_MOST 600, and any other mode becomes EXACTLY 600.
        if (realSize > 0 && MeasureSpec.getSize(measureSpec) > realSize) {
            if (MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST) {
                // 如果原spec是AT_MOST，返回新的spec依然AT_MOST
                changeMeasureSpec = MeasureSpec.makeMeasureSpec(realSize, MeasureSpec.AT_MOST)
            } else {
                changeMeasureSpec = MeasureSpec.makeMeasureSpec(realSize, MeasureSpec.EXACTLY)
            }
        }
        return changeMeasureSpec
    }

    private fun getMinHeightMeasureSpec(measureSpec: Int): Int {
        var changeMeasureSpec = measureSpec
        if (MeasureSpec.getMode(measureSpec) != MeasureSpec.EXACTLY) {
            // Reads the result of the last measure pass, so it must run after super.onMeasure; a
            // measured height of 80 with minHeight 120 gives EXACTLY 120.
            if (measuredHeight < minHeight) {
                changeMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY)
            }
        }
        return changeMeasureSpec
    }

    private fun getMinWidthMeasureSpec(measureSpec: Int): Int {
        var changeMeasureSpec = measureSpec
        if (MeasureSpec.getMode(measureSpec) != MeasureSpec.EXACTLY) {
            if (measuredWidth < minWidth) {
                changeMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
            }
        }
        return changeMeasureSpec
    }

    private fun requestLayoutAndInvalidate() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val changeWidthSpec: Int = getMaxMeasureSpec(widthMeasureSpec, maxWidth)
        val changeHeightSpec: Int = getMaxMeasureSpec(heightMeasureSpec, maxHeight)

        // The first pass fills measuredWidth and measuredHeight, which the minimum checks depend
        // on.
        super.onMeasure(changeWidthSpec, changeHeightSpec)

        val minWidthSpec = getMinWidthMeasureSpec(changeWidthSpec)
        val minHeightSpec = getMinHeightMeasureSpec(changeHeightSpec)

        // Skips a second measure pass when neither minimum applied.
        if (changeWidthSpec == minWidthSpec && changeHeightSpec == minHeightSpec) {
            return
        }

        // Because this pass runs last, a minimum larger than the matching maximum wins.
        super.onMeasure(minWidthSpec, minHeightSpec)
    }

}
