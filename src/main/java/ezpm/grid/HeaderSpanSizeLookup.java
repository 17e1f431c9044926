/*
 * Span size rule for a grid RefreshRecyclerView: items of three listed view types fill a whole
 * row, and every other item takes one cell.
 */
package ezpm.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    public final RefreshRecyclerView recyclerView;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(RefreshRecyclerView recyclerView, GridLayoutManager layoutManager) {
        super();
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Asks the recycler view's current adapter for the type, so an adapter must be set before
        // layout runs.
        int viewType = recyclerView.getAdapter().getItemViewType(position);
        // view types 111, 222 and 333 take the whole row
        if (viewType == 111 || viewType == 222 || viewType == 333) {
            // Example: with a span count of 3, a type-222 item returns 3, while a type-5 item
            // falls through and returns 1.
            return layoutManager.getSpanCount();
        }
      
        return 1;
    }
}
