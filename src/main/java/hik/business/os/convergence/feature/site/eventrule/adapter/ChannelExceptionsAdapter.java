/*
 * Creates list rows for channel exception entries from the item_event_rule_channel_exception
 * layout. Callers set the four public fields before rows are created. Each new holder gets the
 * current callback, device category, sub-type, event rule and adapter context, and the base
 * RecyclerAdapter does the binding.
 */
package hik.business.os.convergence.feature.site.eventrule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.callbacks3.DispatchCallback;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.holder.ChannelExceptionsHolder;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

public class ChannelExceptionsAdapter extends RecyclerAdapter {

    /**
     * Passed to each new holder as its onSelectCallback, so assign it before the list lays out;
     * holders already created keep the value they were given.
     */
    public DispatchCallback callback;
    public SiteDeviceCategory deviceCategory;
    public EventRuleModel eventRuleModel;
    public SiteDeviceSubType deviceSubType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast lets the base RecyclerAdapter bind through its BaseViewHolder overload.
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    public ChannelExceptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        ChannelExceptionsHolder holder = new ChannelExceptionsHolder(parent, R.layout.item_event_rule_channel_exception);
        holder.deviceCategory = deviceCategory;
        holder.subType = deviceSubType;
        holder.onSelectCallback = callback;
        holder.context = context;
        holder.eventRule = eventRuleModel;
        return holder;
    }

}
