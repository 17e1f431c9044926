/*
 * Builds event rule rows and supports partial rebinding. A bind with no payload does the full
 * bind. A bind whose first payload is 3 refreshes only the switch state of an EventRuleHolder from
 * its model in mData. Each holder gets its own EventRuleSwitchListener, the adapter context and
 * the callback as presenter.
 */
package hik.business.os.convergence.feature.site.eventrule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.eventrule.EventRuleActivityHolder;
import ezpm.ruleswitch.EventRuleSwitchListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import java.util.List;

public class EventRuleAdapter extends RecyclerAdapter {
    public EventRuleActivityHolder callback;

    public EventRuleAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder, position);
        } else {
            if (baseViewHolder instanceof EventRuleHolder) {//只更新switch 其它的不更新
                // Only the first payload is checked, and the size check skips the refresh when the
                // position is past the end of mData, e.g. position 5 in a list of 5.
                if ((int) payloads.get(0) == 3 && mData.size() > position) {
                    ((EventRuleHolder) baseViewHolder).refreshSwitchState((EventRuleModel) mData.get(position));
                }
            }
        }

    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        EventRuleHolder holder = new EventRuleHolder(parent, R.layout.item_event_rule);
        holder.switchListener = new EventRuleSwitchListener(holder);
        holder.context = context;
        holder.setPresenter(callback);
        // Marks each holder as not recyclable, so RecyclerView will not reuse it for another row
        // while the flag is set.
        holder.setIsRecyclable(false);
        return holder;
    }

}
