/*
 * Lists TIME_ZONE_INDEX items, each inflated from item_common_type inside a SelectableViewHolder,
 * and makes every row clickable through CommonAdapterClickListener.
 */
package hik.business.os.convergence.feature.site.transfer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.adapter.SelectableViewHolder;
import app.site.transfer.click.CommonAdapterClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;

public class SiteCommonUIAdapter extends RecyclerAdapter<TIME_ZONE_INDEX> {

    public String typeName;

    public SiteCommonUIAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SelectableViewHolder(this, parent,
                getContext(), R.layout.item_common_type, 1);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set on each bind, so a recycled row's listener holds the position the row now shows; the
        // click handler is in place before super binds the rest.
        holder.itemView.setOnClickListener(new CommonAdapterClickListener(this, position));
        super.onBindViewHolder(holder, position);
    }
}
