/*
 * Adds a fixed gap around RecyclerView items, choosing which edges get it from a bit mask and the
 * list direction. Vertical lists use top and bottom offsets and horizontal lists use left and
 * right; bit 1 gives the leading gap of every non-first item in either direction.
 */
package hik.business.os.convergence.site.list.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 站点列表项间距
 *
 * flags：1 非首项前间距，2 首项上间距，4 末项下间距，8 首项左间距（水平），16 末项右间距（水平）
 */

public class CustomItemSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * Bits: 1 before non-first items, 2 above the first, 4 below the last, 8 left of the first, 16
     * right of the last. Bits 2 and 4 apply only when vertical, 8 and 16 only when horizontal.
     */
    private int edgeFlags;

    public int direction;

    public CustomItemSpacesItemDecoration(int space, int edgeFlags, int direction) {
        this.space = space;
        this.edgeFlags = edgeFlags;
        this.direction = direction;
    }

    /**
     * 默认垂直方向的ItemDecoration
     *
     * @param space     长度
     * @param edgeFlags 设置间距的为flags
     */
    public CustomItemSpacesItemDecoration(int space, int edgeFlags) {
        this.space = space;
        this.edgeFlags = edgeFlags;
        direction = LinearLayoutManager.VERTICAL;
    }

    /**
     * 默认垂直方向的ItemDecoration flag: 1 | 2 | 4
     *
     * @param space 长度
     */
    public CustomItemSpacesItemDecoration(int space) {
        this.space = space;
        direction = LinearLayoutManager.VERTICAL;
        // 7 is 1 | 2 | 4: a gap above every item and below the last.
        edgeFlags = 7;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        // Any direction other than HORIZONTAL is laid out as vertical.
        if (direction != LinearLayoutManager.HORIZONTAL) {
            if ((edgeFlags & 2) != 0 && childAdapterPosition == 0) {
                outRect.top = space;
            }

            // Example: space 8, flags 7, three items: item 0 gets top 8, items 1 and 2 get top 8,
            // and item 2 also gets bottom 8. A child with no adapter position (-1) counts as
            // non-first.
            if ((edgeFlags & 1) != 0 && childAdapterPosition != 0) {
                outRect.top = space;
            }

            // requireNonNull throws if no adapter is attached.
            if ((edgeFlags & 4) != 0 && childAdapterPosition == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.bottom = space;
            }
        } else { // 水平方向：使用左右边距

            if ((edgeFlags & 8) != 0 && childAdapterPosition == 0) {
                outRect.left = space;
            }

            if ((edgeFlags & 1) != 0 && childAdapterPosition != 0) {
                outRect.left = space;
            }

            if ((edgeFlags & 0x10) != 0 && childAdapterPosition == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.right = space;
            }
        }

    }
}
