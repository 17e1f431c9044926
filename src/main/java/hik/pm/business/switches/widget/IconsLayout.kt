/*
 * FrameLayout that places its children in a two-column grid instead of stacking them. Each child
 * gets half the parent's measured width, and each row is placed by the child's own measured
 * height. Measuring is left to FrameLayout.
 */
package hik.pm.business.switches.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 图标布局
 */
class IconsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutDour = layoutDirection
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (layoutDour == View.LAYOUT_DIRECTION_LTR) {
                val childLeft = (i % 2) * measuredWidth / 2
                // Worked example: with width 200 and child height 50, i = 3 gets left 100 and top
                // 50, which is the right column of the second row.
                val childTop = (i / 2) * childView.measuredHeight
                childView.layout(childLeft, childTop, childLeft + measuredWidth / 2, childTop + childView.measuredHeight)
            } else {
                // In RTL each pair swaps slots, so i = 0 goes to the right and i = 1 to the left.
                // With an odd count, the last child (for example i = 4) takes slot 5, which is the
                // right column of its row.
                val index = if (i % 2 == 0) (i + 1) else (i - 1)
                val childLeft = (index % 2) * measuredWidth / 2
                val childTop = (index / 2) * childView.measuredHeight

                childView.layout(childLeft, childTop, childLeft + measuredWidth / 2, childTop + childView.measuredHeight)
            }
        }
    }
}
