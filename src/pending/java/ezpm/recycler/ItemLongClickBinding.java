/*
 * Click listener that passes the holder, item and position captured at construction to the event
 * listener's onClick. The values are those from binding time, not the row's current position.
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import ezpm.itemprovider.ItemEventListener;

public final class ItemLongClickBinding implements View.OnClickListener {
    public final ItemEventListener listener;
    public final BaseViewHolder holder;
    public final Object item;
    public final int position;

    public ItemLongClickBinding(ItemEventListener listener, BaseViewHolder holder, Object item, int position) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Object item = this.item;
        int position = this.position;
        this.listener.onClick(this.holder, item, position);
    }
}
