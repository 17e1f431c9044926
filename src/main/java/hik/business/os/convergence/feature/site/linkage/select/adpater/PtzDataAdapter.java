/*
 * Shows PTZ parameter choices with a single view type. Every row is an app.feedback
 * SelectItemViewHolder on item_linkage_action_name1, given this adapter, the context, ptzListener
 * and the constant 1.
 */
package hik.business.os.convergence.feature.site.linkage.select.adpater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.eventrule.device.PtzParamCallback;
import app.feedback.SelectItemViewHolder;

import hik.business.os.convergence.R;

public class PtzDataAdapter extends RecyclerAdapter {

    /**
     * Handed to each holder in onCreateBaseViewHolder, so set it before rows are created.
     */
    public PtzParamCallback ptzListener;


    public PtzDataAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SelectItemViewHolder(this, parent, getContext(), R.layout.item_linkage_action_name1, ptzListener, 1);
    }

}
