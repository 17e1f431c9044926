/*
 * Shows a horizontal, centred row of dots that marks the banner page on screen. setIndicatorCount
 * rebuilds the dots and hides the row when there are fewer than two. setCurrentPosition then swaps
 * the selected and unselected drawables between the old dot and the new one. The selected index
 * survives a rebuild and decides which new dot starts highlighted.
 */
package hik.common.os.arinfodisplay.switchboard.view.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import hik.common.os.arinfodisplay.R

class BannerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Index of the highlighted dot, wrapped by the count each time setCurrentPosition moves it.
     */
    private var currentPosition = 0
    private var indicatorCount = 0
    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.os_arid_indicator_sel)
    private val unselectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.os_arid_indicator_nor)
    /**
     * 2 dp in pixels, used as the margin on both sides of each dot.
     */
    private val indicatorMargin = 2.getDp()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    fun setCurrentPosition(position: Int) {
        // The raw position is compared, so an adapter position such as 7 with 3 dots passes and
        // wraps to 1. Zero or one dot does nothing.
        if (position != currentPosition && indicatorCount > 1) {
            getChildAt(currentPosition)?.let { (it as? ImageView)?.setImageDrawable(unselectedDrawable) }
            currentPosition = position % indicatorCount
            getChildAt(currentPosition)?.let { (it as? ImageView)?.setImageDrawable(selectedDrawable) }
        }
    }

    fun setIndicatorCount(count: Int) {
        indicatorCount = count
        // Old dots are cleared first so repeated calls do not pile up views.
        removeAllViews()
        if (count <= 1) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        for (i in 0 until count) {
            val imageView = ImageView(context).apply {
                setImageDrawable(if (i == currentPosition) selectedDrawable else unselectedDrawable)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(indicatorMargin, 0, indicatorMargin, 0)
                }
            }
            addView(imageView)
        }
    }
}
