/*
 * Keeps the adapter's selected window on the page that the group is showing. When the adapter is
 * attached to a ScrollPlayWindowGroup, it stores that group as layout and listens for its page
 * changes. On each change, the selection moves to the first filled window of the new page, unless
 * the selection already lies there. Setting resources while nothing is selected picks the first
 * window of the current page.
 */
package hik.common.os.videoplayer.widget.windowgroup

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * 翻页时同步 [PlayWindowAdapter.selectedIndex] 的适配器
 */
abstract class ScrollPlayWindowAdapter<T : IPlayResource>(context: Context) : PlayWindowAdapter<T>(context) {
    /**
     * This listener is registered only while the adapter is attached, so layout is set whenever it
     * runs.
     */
    private val onPageChangeListener = object : ScrollPlayWindowGroup.OnPageChangeListener {
        override fun onPageChange(newPage: Int) {
            // Page n covers indices windowCount*n through windowCount*(n+1)-1. With 4 windows,
            // page 1 is 4..7, and a selection already inside that range is left alone.
            if (selectedIndex < layout!!.windowCount * newPage
                || selectedIndex >= layout!!.windowCount * (newPage + 1)
            ) {

                // 选中新页面中第一个有资源的窗口，没有则清空选中
                for (i in layout!!.windowCount * newPage until layout!!.windowCount * (newPage + 1)) {
                    // Indices past the end of the list count as empty windows.
                    val windowView = if (i < playResources.size) playResources[i] else null
                    if (windowView != null) {
                        selectedItem = windowView
                        selectedIndex = i
                        return
                    }
                }
                selectedItem = null
                selectedIndex = -1
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Other RecyclerView types neither set layout nor receive the listener.
        if (recyclerView is ScrollPlayWindowGroup) {
            this.layout = recyclerView

            recyclerView.addOnPageListener(this.onPageChangeListener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is ScrollPlayWindowGroup) {
            this.layout = null

            recyclerView.removeOnPageListener(this.onPageChangeListener)
        }
    }

    override fun setPlayResources(playResources: List<T?>?) {
        super.setPlayResources(playResources)

        // 未选中时，当前页的第一个资源作为选中资源
        if (selectedIndex == -1 && this.getPlayResources().isNotEmpty()) {
            // Start index of the current page: page 2 with 4 windows gives 8. Without a layout it
            // falls back to 0.
            val pageIndex = layout?.let { it.pageIndex * it.windowCount } ?: 0
            selectedIndex = pageIndex

            // The item is assigned only when that index lies inside the list; otherwise only
            // selectedIndex changes.
            if (getPlayResources().isNotEmpty()
                && selectedIndex in 0 until this.getPlayResources().size
            ) {
                selectedItem = getPlayResources()[selectedIndex]
            }
        }
    }
}
