/*
 * Adds spacing around the items of a RecyclerView grid. An item that fills the whole row gets the
 * full space on its left and right; other items get half, so two neighbours together leave a gap
 * of space. Items whose position is below spanCount get topSpace above them; every other item gets
 * half the space on top, and every item gets half on the bottom, so rows end up space apart. For
 * example, with space 20 and spanCount 3, position 4 gets 10 on every side.
 */
package hik.common.os.deviceaccess.choose

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.deviceaccess.base.union.LogUtil

class GridDividerDecoration @JvmOverloads constructor(
    private var space: Int,
    private  var spanCount: Int = 1,
    private var topSpace: Int = 0
) : RecyclerView.ItemDecoration() {


    /**
     * This field keeps its value between calls. It is set once, to the first position that reaches
     * position + spanSize == spanCount; with spanCount 3, position 2 with spanSize 1 sets it to 2.
     */
    private var lastItemInFirstLane = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition

        val spanSize: Int
        val spanIndex: Int
        if (layoutParams is GridLayoutManager.LayoutParams) {
            spanSize = layoutParams.spanSize
            spanIndex = layoutParams.spanIndex
        } else {
            spanSize = 1
            // Outside a GridLayoutManager, the column comes from the position; with the default
            // spanCount of 1, every index is 0.
            spanIndex = position % spanCount
        }
        if (spanSize < 1 || spanIndex < 0) {
            // When the span information is invalid, the item gets no offsets at all.
            return
        }
        if (spanSize == spanCount) {
            outRect.left = space
            outRect.right = space
        } else {
            outRect.right = space / 2
            outRect.left = space / 2
        }

        // 第一行
        if (position < spanCount && spanSize <= spanCount) {
            // 寻找最后一个
            if (lastItemInFirstLane < 0) {
                if (position + spanSize == spanCount) {
                    lastItemInFirstLane = position
                }
                outRect.top = 0
            } else {
                // find the last <= position
                if (position <= lastItemInFirstLane) {

                    outRect.top = 0
                }
            }
        }
        // This step runs after the block above, so it sets the final top offset for every item,
        // whether or not it is in the first row.
        if (position < spanCount) {
            outRect.top = topSpace
        } else {
            outRect.top = space / 2
        }
        LogUtil.d("GridLayout", "position" + position)
        outRect.bottom = space / 2
    }


}
