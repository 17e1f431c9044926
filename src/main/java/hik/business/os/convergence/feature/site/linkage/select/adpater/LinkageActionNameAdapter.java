/*
 * Supplies the rows of an action-type list from ActionTypeSelectModel items. Each model picks its
 * own layout through getViewType. View type 0 inflates item_linkage_action_name0 and every other
 * value inflates item_linkage_action_name1, and a SelectItemViewHolder binds both.
 */
package hik.business.os.convergence.feature.site.linkage.select.adpater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import axiom2.extdev.ui.SelectItemViewHolder;
import app.device.dispatch.DispatchHandler;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.select.model.ActionTypeSelectModel;

public class LinkageActionNameAdapter extends RecyclerAdapter<ActionTypeSelectModel> {
    /**
     * Read only in onCreateBaseViewHolder, so assign it before the list creates any rows.
     */
    public DispatchHandler dispatchHandler;

    public LinkageActionNameAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<ActionTypeSelectModel> holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final int getItemViewType(int position) {
        return getData().get(position).getViewType();
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0, negative ones included, falls to the second layout.
        if (viewType == 0) {
            return new SelectItemViewHolder(parent, R.layout.item_linkage_action_name0, dispatchHandler);
        } else {
            return new SelectItemViewHolder(parent, R.layout.item_linkage_action_name1, dispatchHandler);
        }
    }

}
