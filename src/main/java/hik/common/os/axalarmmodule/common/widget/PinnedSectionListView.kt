package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView

/**
 * ListView whose section rows stay pinned at the top while their section scrolls under them.
 * The adapter marks the section rows through PinnedSectionListAdapter.isItemViewTypePinned; with
 * any other adapter the list behaves as a plain ListView. The pinned copy is only drawn: touches
 * go to the list below it. The next section row pushes the pinned one up as it arrives.
 */
open class PinnedSectionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    interface PinnedSectionListAdapter : ListAdapter {
        fun isItemViewTypePinned(viewType: Int): Boolean
    }

    private var pinnedView: View? = null
    private var pinnedPosition = -1
    private var pinnedOffset = 0

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            pinnedPosition = -1
        }

        override fun onInvalidated() {
            pinnedPosition = -1
        }
    }

    override fun setAdapter(adapter: ListAdapter?) {
        this.adapter?.unregisterDataSetObserver(dataObserver)
        adapter?.registerDataSetObserver(dataObserver)
        super.setAdapter(adapter)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        updatePinnedSection()
        val view = pinnedView ?: return
        canvas.save()
        canvas.translate(listPaddingLeft.toFloat(), (listPaddingTop + pinnedOffset).toFloat())
        canvas.clipRect(0, 0, view.width, view.height)
        drawChild(canvas, view, drawingTime)
        canvas.restore()
    }

    private fun pinnedAdapter(): PinnedSectionListAdapter? {
        val raw = adapter
        val inner = if (raw is HeaderViewListAdapter) raw.wrappedAdapter else raw
        return inner as? PinnedSectionListAdapter
    }

    private fun isPinned(position: Int): Boolean {
        val pinned = pinnedAdapter() ?: return false
        // Header and footer rows of the wrapping adapter have a negative view type.
        val viewType = adapter.getItemViewType(position)
        return viewType >= 0 && pinned.isItemViewTypePinned(viewType)
    }

    private fun updatePinnedSection() {
        val listAdapter = adapter
        if (pinnedAdapter() == null || listAdapter == null || childCount == 0) {
            clearPinned()
            return
        }
        val first = firstVisiblePosition
        var section = first
        while (section >= 0 && !isPinned(section)) {
            section--
        }
        // No section above the first row, or the section row itself still shows in full.
        if (section < 0 || (section == first && getChildAt(0).top >= listPaddingTop)) {
            clearPinned()
            return
        }
        if (section != pinnedPosition || pinnedView == null) {
            val view = listAdapter.getView(section, pinnedView, this)
            val width = width - listPaddingLeft - listPaddingRight
            val lp = view.layoutParams
            val heightSpec = if (lp != null && lp.height > 0) {
                MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            pinnedView = view
            pinnedPosition = section
        }
        // The next visible section row pushes the pinned copy up.
        pinnedOffset = 0
        val pinnedHeight = pinnedView?.height ?: 0
        for (i in 1 until childCount) {
            if (isPinned(first + i)) {
                val top = getChildAt(i).top - listPaddingTop
                if (top < pinnedHeight) {
                    pinnedOffset = top - pinnedHeight
                }
                break
            }
        }
    }

    private fun clearPinned() {
        pinnedView = null
        pinnedPosition = -1
        pinnedOffset = 0
    }
}
