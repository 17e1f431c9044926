/*
 * Frame layout that, once ratio is positive, shrinks its measured size to the largest box of that
 * height-to-width ratio that fits the space its parent first grants. Changing ratio requests a new
 * layout.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class RatioFrameLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLayout(context, attributeSet, defStyleAttr) {
    /**
     * Height divided by width; negatives become 0, which turns the constraint off, and an
     * unchanged value skips requestLayout.
     */
    var ratio = 0f
        set(value) {
            val newValue = if (value < 0) 0f else value
            if (field == newValue) {
                return
            }
            field = newValue
            requestLayout()
        }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Written as !(ratio > 0f) so a NaN ratio is ignored too; a zero measured side also leaves
        // the first measurement alone.
        if (!(ratio > 0f) || measuredWidth == 0 || measuredHeight == 0) {
            return
        }
        var expectedWidth: Int
        var expectedHeight: Int
        // Example: 1000x800 with ratio 0.5625 gives 800/0.5625 ≈ 1422, not under 1000, so the
        // result is 1000x562.
        if (measuredHeight / ratio < measuredWidth) {
            expectedWidth = (measuredHeight / ratio).toInt()
            expectedHeight = measuredHeight
        } else {
            expectedWidth = measuredWidth
            expectedHeight = (measuredWidth * ratio).toInt()
        }
        // Measures again with the fitted sizes and the parent's original modes so children lay out
        // inside the reduced box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                expectedWidth, MeasureSpec.getMode(widthMeasureSpec)
            ), MeasureSpec.makeMeasureSpec(
                expectedHeight, MeasureSpec.getMode(heightMeasureSpec)
            )
        )
        setMeasuredDimension(expectedWidth, expectedHeight)
    }
}
