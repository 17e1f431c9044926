/*
 * Forwards a child view click to the adapter's item-child listener, using a position counted from
 * the first data item. Nothing is sent when no listener is set or the holder has no adapter
 * position (-1).
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public final class ChildClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;

    public ChildClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BaseViewHolder holder = this.holder;
        if (holder.adapter.getOnItemChildClickListener() != null) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != -1) {
                // Headers are subtracted: adapter position 5 with 2 headers reports data position
                // 3.
                int position = adapterPosition - holder.adapter.getHeaderLayoutCount();
                holder.adapter.getOnItemChildClickListener().onItemChildClick(holder.adapter, view, position);
            }
        }
    }
}
