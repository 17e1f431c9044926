/*
 * Decides how many grid columns each adapter position takes. Headers and footers laid out as flow
 * take one span, and any other fixed view type fills the whole row. An ordinary item takes one
 * span unless the adapter has a span-size lookup. In that case AddQuickOperateActivity.getSpanSize
 * decides, given the data position.
 */
package ezpm.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ezpm.quickoperate.SpanSizeProvider;

import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperateActivity;

public final class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseQuickAdapter adapter;

    public final GridLayoutManager layoutManager;

    public AdapterSpanSizeLookup(BaseQuickAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        int type = this.adapter.getItemViewType(position);
        // Header (273) and footer (819) views laid out as flow take a single span.
        if ((type == 273 && this.adapter.isHeaderViewAsFlow()) || (type == 819 && this.adapter.isFooterViewAsFlow())) {
            return 1;
        }
        GridSpanSizeLookup lookup = this.adapter.mSpanSizeLookup;
        if (lookup != null) {
            // Fixed types are checked before the custom lookup is consulted, so they fill the row
            // even when a lookup is set.
            if (this.adapter.isFixedViewType(type)) {
                return this.layoutManager.getSpanCount();
            }
            // The lookup must be a SpanSizeProvider, or the cast throws ClassCastException. The
            // header count is subtracted to get the data index: position 4 with 1 header asks
            // about item 3.
            return AddQuickOperateActivity.getSpanSize(((SpanSizeProvider) this.adapter.mSpanSizeLookup).owner, this.layoutManager, position - this.adapter.getHeaderLayoutCount());
        } else if (this.adapter.isFixedViewType(type)) {
            return this.layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
