/*
 * Contract that creates an item view from a parent and view type, then binds item data into a
 * RecyclerView holder.
 */
package ezpm.recycler2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    Object createItemView(ViewGroup parent, int viewType);

    void bindViewHolder(RecyclerView.ViewHolder holder, Object itemData);
}
