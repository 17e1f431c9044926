/*
 * LinearLayoutManager that blocks scrolling in both directions until setScrollable(true); after
 * that, each direction still depends on the base class check for the orientation. The constructors
 * pass straight through, including the XML attribute form.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerForScrollable : LinearLayoutManager {

    /**
     * Starts false, so a new instance cannot scroll.
     */
    private var scrollable: Boolean = false

    override fun canScrollHorizontally(): Boolean {
        return scrollable && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollable && super.canScrollVertically()
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

}
