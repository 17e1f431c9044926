/*
 * RecyclerView adapter for LinkageResponder rows. onCreateBaseViewHolder always inflates the
 * responder item layout into a ResponderViewHolder. onBindViewHolder fills that holder's title,
 * action text, icon and divider, then hands the holder to the base adapter's binding.
 */
package app.wrappers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;

public final class LinkageResponderAdapter extends RecyclerAdapter<LinkageResponder> {
    public LinkageResponderAdapter(Context context) {
        super(context);
    }

    // (the compiler-written bridge onBindViewHolder(RecyclerView.ViewHolder, int) stood here; javac writes it)

    @Override // cn.allenex.view.adapter.RecyclerAdapter
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResponderViewHolder(viewGroup, R.layout.linkage_rule_responder_item_layout);
    }

    @Override // cn.allenex.view.adapter.RecyclerAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof ResponderViewHolder) {
            // A position outside mData gives null, and a null row returns early, which also skips
            // the base class's binding.
            LinkageResponder linkageResponder = (position < 0 || position >= this.mData.size()) ? null : this.mData.get(position);
            if (linkageResponder == null) {
                return;
            }
            ResponderViewHolder responderViewHolder = (ResponderViewHolder) baseViewHolder;
            responderViewHolder.responder.setText(linkageResponder.title);
            responderViewHolder.responderAction.setText(linkageResponder.subtitle);
            int typeId = linkageResponder.typeId;
            // A non-zero typeId selects an access icon through getAccessIconRes; typeId 0 uses
            // getCategoryIcon24 of the category.
            int categoryIcon24 = typeId != 0 ? DeviceTypeUtils.getAccessIconRes(typeId, 0) : DeviceTypeUtils.getCategoryIcon24(linkageResponder.category);
            responderViewHolder.actionTypeIcon.setImageResource(categoryIcon24);
            // The divider is set invisible (4) on the last row and visible (0) elsewhere: with 3
            // rows, positions 0 and 1 show it and position 2 does not.
            responderViewHolder.splitView.setVisibility(position >= getData().size() - 1 ? 4 : 0);
        }
        super.onBindViewHolder(baseViewHolder, position);
    }
}
