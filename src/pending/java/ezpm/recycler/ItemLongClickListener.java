/*
 * Long-click listener that passes the holder, item and position captured at construction to the
 * event listener's onLongClick. It returns that answer, which tells the view whether the long
 * press was consumed.
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import ezpm.itemprovider.ItemEventListener;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemEventListener listener;
    public final BaseViewHolder holder;
    public final Object item;
    public final int position;

    public ItemLongClickListener(ItemEventListener listener, BaseViewHolder holder, Object item, int position) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object item = this.item;
        int position = this.position;
        return this.listener.onLongClick(this.holder, item, position);
    }
}
