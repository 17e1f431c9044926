/*
 * Lists ARC entries in a RecyclerView and picks one of three row layouts from each row's position
 * relative to the items list and the loading flag. getItemViewType produces a type code, and
 * onCreateBaseViewHolder turns that code into an ArcListViewHolder bound to this adapter with the
 * matching layout.
 */
package hik.business.os.convergence.feature.device.arc.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.dispatch.CallbackDispatcher;
import ezpm.arc.click.ArcListViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;

import java.util.List;

/**
 * ARC 列表 adapter
 */

public class ArcListAdapter extends RecyclerAdapter<ArcModel> {

    public List items;
    public boolean loading = false;

    public CallbackDispatcher itemListener;

    @Override
    public final int getItemViewType(int position) {
        if (loading || items == null || items.isEmpty()) {
            return 3;
        }
        if (position == 0) {
            return 0;
        } else if (position == items.size()) {
            return 2;
        } else if (position < items.size()) {
            return 1;
        }
        return 3;
    }

    public ArcListAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new ArcListViewHolder(this, parent, R.layout.item_arc_info_h);
                break;
            case 2:
                viewHolder = new ArcListViewHolder(this, parent, R.layout.item_arc_info_l);
                break;
            // Types 1 and 3 both use the plain item layout.
            default:
                viewHolder = new ArcListViewHolder(this, parent, R.layout.item_arc_info);
        }
        return viewHolder;
    }
}
