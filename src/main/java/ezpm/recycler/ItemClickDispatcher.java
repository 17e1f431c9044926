/*
 * Turns a row click into the adapter's item-click handling, passing the row position minus the
 * header count. Clicks on a holder whose position is -1, meaning it is not bound to a position,
 * are dropped.
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickDispatcher(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition == -1) {
            return;
        }
        BaseQuickAdapter adapter = this.adapter;
        // With one header, a click at adapter position 1 reports position 0, the first data item.
        adapter.setOnItemClick(view, adapterPosition - adapter.getHeaderLayoutCount());
    }
}
