/*
 * A child fragment lists an event rule's per-channel sub-events in a RecyclerView. The constructor
 * captures the rule's sub-event list, the rule name and a source index. initView prepares the
 * list, and createLoadingDialog builds the adapter, fills it and shows a no-data label when there
 * is nothing to list. Channel taps are forwarded to the parent fragment, which must be a
 * ChannelsExceptionsFragment. updateSubEvent writes edits back into both the captured list and the
 * adapter's data.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.event.rule.adapter.ChannelExceptionsAdapter;
import hik.business.os.convergence.event.rule.holder.ChannelExceptionsHolder;
import hik.business.os.convergence.event.rule.model.EventRuleModel;

import java.util.List;
import java.util.Objects;

public class ShowChannelsExceptionsFragment extends BaseFragment {

    private List<EventRuleModel.SubEvent> subEvents;
    private ChannelExceptionsAdapter adapter;
    private RefreshRecyclerView channelsView;
    private TextView            noDataView;
    private int                 selectedIndex;
    private String              ruleName;

    /**
     * With this constructor subEvents stays null. The list then shows the no-data label, and
     * updateSubEvent's access fails inside its catch.
     */
    public ShowChannelsExceptionsFragment() {
    }

    ShowChannelsExceptionsFragment(@NonNull EventRuleModel eventRuleModel, int selectedIndex, String ruleName) {
        this.selectedIndex = selectedIndex;
        this.ruleName = ruleName;
        subEvents = eventRuleModel.getSubEvents();
    }

    @Override
    public void initView(View view) {
        channelsView = view.findViewById(R.id.channelsRv);
        noDataView = view.findViewById(R.id.noDataTv);
        channelsView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        createLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_channels_exceptions;
    }

    /**
     * Called from initView once channelsView exists. It needs the fields set by the three-argument
     * constructor.
     */
    public void createLoadingDialog() {
        adapter = new ChannelExceptionsAdapter(getContext(), ruleName, new ChannelExceptionsHolder.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position) {
                ((ChannelsExceptionsFragment) Objects.requireNonNull(getParentFragment())).selectChannel(position);
            }
        });
        // selectedIndex is passed to the adapter as its source type before any data is added.
        adapter.setSourceType(selectedIndex);
        channelsView.setAdapter(adapter);
        if (subEvents != null) {
            adapter.addAll(subEvents);
        }
        if (subEvents == null || subEvents.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改到对应的event中。
     */
    void updateSubEvent(int channelIndex, List<Integer> eventTypes, Integer offlineTime) {
        try {
            // An index past the end is ignored. Both lists are updated, so the edit holds whether
            // or not addAll kept the same objects. A full refresh follows.
            if (subEvents.size() > channelIndex) {
                subEvents.get(channelIndex).setEventTypes(eventTypes);
                subEvents.get(channelIndex).setOfflineTime(offlineTime);
                adapter.getData().get(channelIndex).setEventTypes(eventTypes);
                adapter.getData().get(channelIndex).setOfflineTime(offlineTime);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
