/*
 * GridLayoutManager whose vertical scrolling stays off until setScrollable(true); even then it
 * still needs the base class's own vertical check to pass.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class GridLayoutManagerForScrollable(context: Context, count: Int) : GridLayoutManager(context, count) {

    private var scrollable : Boolean = false

    override fun canScrollVertically(): Boolean {
        return scrollable && super.canScrollVertically()
    }

    fun setScrollable(scrollable : Boolean){
        this.scrollable = scrollable;
    }

}
