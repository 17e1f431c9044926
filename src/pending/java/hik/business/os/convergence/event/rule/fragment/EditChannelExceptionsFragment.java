/*
 * Edits the exception settings of one channel's sub-event inside the channels dialog.
 * applySubEvent loads the sub-event into an ExceptionsLayout, both when the view is first created
 * and whenever the parent reuses this fragment for another channel. The parent reads the
 * selections through the getters, and saveChanges packs the edits into a new one-channel rule for
 * the change listener. setListener has to be called before the view is created, or before
 * applySubEvent runs, for the selection listener to reach the layout.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.model.EventRuleChangeType;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.widget.ExceptionsLayout;

import java.util.ArrayList;
import java.util.List;

public class EditChannelExceptionsFragment extends BaseFragment {

    private EventRuleChangeCallbacks.CopyConfirmListener changeListener;
    private ExceptionsLayout.ExceptionsLayoutListener listener;

    public EditChannelExceptionsFragment() {
    }

    /**
     * Only stores the sub-event and its current event types and offline time; the view does not
     * exist yet, so the layout is filled later in initView.
     */
    EditChannelExceptionsFragment(int index, @NonNull EventRuleModel.SubEvent subEvent,
                                         int type, int deviceSubType, String deviceId,
                                         EventRuleChangeCallbacks.CopyConfirmListener listener) {
        channelIndex = index;
        this.subEvent = subEvent;
        eventTypes = this.subEvent.getEventTypes();
        offlineTime = this.subEvent.getOfflineTime();
        channelType = type;
        this.deviceId = deviceId;
        this.deviceSubType = deviceSubType;
        changeListener = listener;
    }

    private ExceptionsLayout layout;
    private int channelIndex;
    private EventRuleModel.SubEvent subEvent;
    private int deviceSubType;
    private List<Integer> eventTypes;
    private Integer offlineTime;
    private int channelType;
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_rule_channel_exception;
    }

    @Override
    public void initView(View v) {
        layout = v.findViewById(R.id.exceptionsLayout);
        // The no-argument constructor leaves subEvent null, and the layout then stays empty.
        if (subEvent != null) {
            createLoadingDialog();
        }


    }

    public void createLoadingDialog() {
        applySubEvent(channelIndex, subEvent, channelType);
    }

    /**
     * Needs the layout from initView. Replaces the stored channel data with the given sub-event,
     * then gives the layout the listener and the data, with the source type taken from the
     * sub-event.
     */
    void applySubEvent(int channelIndex, @NonNull EventRuleModel.SubEvent event,
                       int type) {
        this.channelIndex = channelIndex;
        subEvent = event;
        eventTypes = subEvent.getEventTypes();
        offlineTime = subEvent.getOfflineTime();
        channelType = type;

        layout.setListener(listener);
        layout.setData(channelType, deviceSubType, subEvent.getSourceType(), eventTypes, true, offlineTime);
    }

    public List<Integer> getSelectedEventTypes() {
        return layout.getSelectedEventTypes(true);
    }

    public Integer getOfflineMinutes() {
        return layout.getOfflineMinutes();
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Builds a fresh model with one sub-event: name, number, channel type and sub-type come from
     * the loaded sub-event, while source type, offline minutes and event types come from the
     * layout. Only deviceId and siteId are read from ruleModel, which is left unchanged. The
     * listener receives this model with channelIndex and the selections; without a listener
     * nothing is reported.
     */
    void saveChanges(@NonNull EventRuleModel ruleModel) {
        List<Integer> eventTypeList = layout.getSelectedEventTypes(true);
        List<EventRuleModel.SubEvent> subEvents = new ArrayList<>();
        EventRuleModel.SubEvent subEvent = new EventRuleModel.SubEvent();
        subEvent.setChannelName(this.subEvent.getChannelName());
        subEvent.setChannelNo(this.subEvent.getChannelNo());
        subEvent.setChannelType(this.subEvent.getChannelType());
        subEvent.setSubType(this.subEvent.getSubType());
        subEvent.setSourceType(layout.getSourceType());
        subEvent.setOfflineTime(layout.getOfflineMinutes());
        subEvent.setEventTypes(layout.getSelectedEventTypes(true));
        subEvents.add(subEvent);

        EventRuleModel changetRuleModel = new EventRuleModel();
        changetRuleModel.setSubEvents(subEvents);
        changetRuleModel.setDeviceId(ruleModel.getDeviceId());
        changetRuleModel.setSiteId(ruleModel.getSiteId());

        if (changeListener != null) {
            changeListener.onEventRuleChanged(changetRuleModel, channelIndex,
                    eventTypeList, layout.getOfflineMinutes(), null, 2, EventRuleChangeType.EXCEPTIONS.getType());
        }
    }

    public void setListener(ExceptionsLayout.ExceptionsLayoutListener listener) {
        this.listener = listener;
    }
}
