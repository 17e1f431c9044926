/*
 * Shows a list of sub-events, one row each, through ChannelExceptionsHolder. Every holder gets the
 * adapter's channel name, click listener, source type and sub type when it is created.
 */
package hik.business.os.convergence.event.rule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.holder.ChannelExceptionsHolder;
import hik.business.os.convergence.event.rule.model.EventRuleModel;

/**
 * 通道异常、告警、事件配置
 */
public class ChannelExceptionsAdapter extends RecyclerAdapter<EventRuleModel.SubEvent> {
    /**
     * Passed unchanged to every holder, so clicks from all rows reach the same listener.
     */
    private ChannelExceptionsHolder.OnChannelClickListener listener;
    private String channelName;
    /**
     * Passed to each holder together with sourceType. No shown code assigns it, so holders get the
     * int default.
     */
    private int subType;
    private int sourceType;

    public ChannelExceptionsAdapter(Context context, String channelName, ChannelExceptionsHolder.OnChannelClickListener listener) {
        super(context);
        this.channelName=channelName;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder<EventRuleModel.SubEvent> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // sourceType and subType are read at the moment each holder is created. Calling
        // setSourceType after rows exist does not change holders that were already built.
        return new ChannelExceptionsHolder(parent, getContext(), R.layout.item_event_rule_channel_exception
                ,sourceType,subType,channelName,listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<EventRuleModel.SubEvent> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Set this before the list is filled, so that it reaches the holders as they are created.
     */
    public void setSourceType(int sourceType) {
        this.sourceType=sourceType;
    }
}
