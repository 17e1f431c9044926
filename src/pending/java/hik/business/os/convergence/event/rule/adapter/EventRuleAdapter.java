/*
 * Binds event rules to EventRuleHolder rows for one site. Each holder is created with the current
 * site and listener. A partial bind whose first payload is 3 only refreshes a row's enable state.
 * Any other payload does nothing.
 */
package hik.business.os.convergence.event.rule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.holder.EventRuleHolder;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.site.list.model.SiteModel;

import java.util.List;

public class EventRuleAdapter extends RecyclerAdapter {
    private EventRuleHolder.OnEventRuleListener listener;
    /**
     * Handed to each holder when it is created, so setSite must be called before rows are laid
     * out.
     */
    private SiteModel sites;


    public void setSite(SiteModel sites) {
        this.sites=sites;
    }

    public EventRuleAdapter(Context context, EventRuleHolder.OnEventRuleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Sends payload binds to bindWithPayloads. The cast assumes every holder this adapter
        // creates is a BaseViewHolder of EventRuleModel.
        bindWithPayloads((BaseViewHolder<EventRuleModel>) holder, position,payloads);
    }

    @Override
    public BaseViewHolder<EventRuleModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        EventRuleHolder holder = new EventRuleHolder(parent, getContext(), R.layout.item_event_rule,sites, listener);
        // The holder is marked not recyclable, so RecyclerView does not reuse it for another
        // position. Each row keeps the holder that was built with the site and listener current at
        // creation.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * An empty payload list means a full bind through the base adapter. Only the first payload is
     * read, and it must be an Integer. Value 3 with a position still inside mData updates only the
     * enable state. For example, notifyItemChanged(pos, 3) refreshes row pos without a full
     * rebind.
     */
    public void bindWithPayloads(@NonNull BaseViewHolder<EventRuleModel> holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder,position);
        } else if(holder instanceof EventRuleHolder) {
            if((int)payloads.get(0)==3&&mData.size()>position){
                ((EventRuleHolder) holder).updateEnableState((EventRuleModel) mData.get(position));
            }
        }
    }
}
