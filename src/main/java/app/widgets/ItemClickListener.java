package app.widgets;

import android.view.View;

import cn.allenex.view.adapter.BaseViewHolder;

/**
 * Forwards a view click to the holder with its current data.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public ItemClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The data is read when the click happens, not when the listener is created.
        holder.onItemViewClick(holder.getData());
    }
}
