/*
 * Lists a rule's responder actions from RuleActionBean items. Entries with a negative device
 * action show an "add" layout and the rest show the responder layout, both through
 * LinkageDeviceActionViewHolder, which gets this adapter and actionListener. Binding with payloads
 * refreshes one row in place: the holder's updateActionInfo receives the current bean instead of
 * the row being fully rebound.
 */
package hik.business.os.convergence.feature.site.linkage.select.adpater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.device.TaskDispatcher;
import ezpm.eventrule.device.LinkageDeviceActionViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.model.bean.RuleActionBean;

import java.util.List;

public class LinkageDeviceActionAdapter extends RecyclerAdapter<RuleActionBean> {
    /**
     * Read only when holders are created, so assign it before the list lays out rows.
     */
    public TaskDispatcher actionListener;
    public String actionTag;
    public float disabledAlpha;

    public LinkageDeviceActionAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<RuleActionBean> holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<RuleActionBean> holder, int position, List<Object> payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // RecyclerView passes an empty payload list for a plain notifyItemChanged(position). A
        // call such as notifyItemChanged(position, payload) reaches the partial update below
        // instead.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position);
            return;
        }
        // On a partial bind, holders of any other class are left as they are.
        if (viewHolder instanceof LinkageDeviceActionViewHolder) {
            ((LinkageDeviceActionViewHolder) viewHolder).updateActionInfo(mData.get(position));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A negative device action marks the "add" entry
        if (mData.get(position).getDeviceAction() < 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType != 0) {
            viewHolder = new LinkageDeviceActionViewHolder(this, parent, getContext(), R.layout.item_linkage_rule_responder, actionListener);
        } else {
            viewHolder = new LinkageDeviceActionViewHolder(this, parent, getContext(), R.layout.item_linkage_rule_responder_add, actionListener);

        }
        return viewHolder;
    }

}
