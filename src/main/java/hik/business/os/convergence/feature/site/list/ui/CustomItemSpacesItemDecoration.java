/*
 * Adds spacing around RecyclerView items from a bit mask of edges and an orientation flag.
 * getItemOffsets reads the item's adapter position. In vertical lists it sets a top offset for the
 * first item or between items, and a bottom offset for the last item; horizontal lists use left
 * and right in the same way.
 */
package hik.business.os.convergence.feature.site.list.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class CustomItemSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    /**
     * 边距标志位：1 条目之间，2 首项顶部，4 末项底部，8 首项左侧，0x10 末项右侧
     */
    public int edges;

    /** 0 为横向，非 0 为纵向 */
    public int orientation;

    /**
     * All fields stay 0, so getItemOffsets adds nothing until they are set.
     */
    public CustomItemSpacesItemDecoration() {

    }

    /**
     * Horizontal with edges 24, which is 8 plus 0x10: space only before the first item and after
     * the last, none between items.
     */
    public CustomItemSpacesItemDecoration(int space) {
        this.space = space;
        this.edges = 24;
        this.orientation = 0;
    }

    /**
     * Vertical with caller-chosen edges; for example 1 | 2 | 4 puts space above every item and
     * below the last.
     */
    public CustomItemSpacesItemDecoration(int space, int edges) {
        this.space = space;
        this.edges = edges;
        this.orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int curEdges = this.edges;
        int curSpace = this.space;
        int itemPosition = parent.getChildAdapterPosition(view);
        if (this.orientation != 0) {
            if ((curEdges & 2) != 0 && itemPosition == 0) {
                outRect.top = curSpace;
            }

            if ((curEdges & 1) != 0 && itemPosition != 0) {
                outRect.top = curSpace;
            }

            if ((curEdges & 4) != 0) {
                // The adapter is read only when the last-item bit is set, and requireNonNull
                // throws if none is attached; a one-item list gets both the first and the last
                // offsets.
                if (itemPosition == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                    outRect.bottom = curSpace;
                    return;
                }
            }
        } else {
            if ((curEdges & 8) != 0 && itemPosition == 0) {
                outRect.left = curSpace;
            }

            if ((curEdges & 1) != 0 && itemPosition != 0) {
                outRect.left = curSpace;
            }

            if ((curEdges & 0x10) != 0) {
                if (itemPosition == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                    outRect.right = curSpace;
                }
            }
        }

    }
}
