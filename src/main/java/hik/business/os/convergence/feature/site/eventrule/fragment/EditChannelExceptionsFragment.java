/*
 * Edits the exception event types of one channel sub-event inside the channel-exceptions dialog.
 * bindData picks the sub-event at channelIndex and decides whether the select-all label reads
 * select or unselect. It then loads the exceptions layout and reports the selection state to the
 * listener. The owner must set channelIndex, eventRule, deviceCategory, deviceSubType and listener
 * before the view is created, because initView calls bindData with them.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.view.View;
import android.widget.TextView;

import app.wifi.ui.ActivityErrorHandler;
import app.clicks.dispatch.SwitchClickListener;
import ezpm.eventrule3.EventRuleCallback;
import app.eventrule.ExceptionClassificationHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.List;

public class EditChannelExceptionsFragment extends BaseFragment {
    public TextView selectAllText;
    public ExceptionsLayout exceptionsLayout;
    public Integer offlineTime;
    public List<Integer> eventTypes;
    public EventRuleModel eventRule;
    public EventRuleModel.SubEvent subEvent;
    public int channelIndex;
    public SiteDeviceCategory deviceCategory;
    public SiteDeviceSubType deviceSubType;
    /**
     * True when eventTypes holds exactly one value and that value is -99, -98 or -97; any other
     * list, including null or empty, is not treated as all selected.
     */
    public boolean allSelected;
    public EventRuleCallback callback;
    public ActivityErrorHandler listener;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event_rule_channel_exception;
    }

    @Override
    public final void initView(View rootView) {
        exceptionsLayout = rootView.findViewById(R.id.exceptionsLayout);
        selectAllText = rootView.findViewById(R.id.tv_select_all);
        selectAllText.setOnClickListener(new SwitchClickListener(this, 0));
        bindData(channelIndex, eventRule, deviceCategory);
    }

    public final int getSubType() {
        // A null sub-type maps to -1.
        return subEvent.getSubType() == null ? -1 : subEvent.getSubType();
    }

    public final void bindData(int channelIndex, EventRuleModel eventRule,
                         SiteDeviceCategory deviceCategory) {
        this.channelIndex = channelIndex;
        this.eventRule = eventRule;
        this.subEvent = eventRule.getSubEvents().get(channelIndex);
        this.eventTypes = subEvent.getEventTypes();
        this.offlineTime = subEvent.getOfflineTime();
        this.deviceCategory = deviceCategory;

        // listener must not be null: it is attached to the layout here and called directly at the
        // end of bindData.
        exceptionsLayout.setListener(listener);

        int subType = getSubType();
        allSelected = eventTypes != null
            && eventTypes.size() == 1
            && (eventTypes.get(0) == -99 || eventTypes.get(0) == -98 || eventTypes.get(0) ==
            -97);
        if (allSelected) {
            selectAllText.setText(getString(R.string.kOSCVGUnSelectAll));
        } else {
            selectAllText.setText(getString(R.string.kOSCVGSelectAll));
        }
        exceptionsLayout.loadCategory(false, deviceCategory, deviceSubType, subEvent.getSourceType(),
            eventTypes, true, offlineTime,
            subType, eventRule);
        // Tells the listener whether any exception is selected after loading, together with the
        // all-selected flag.
        listener.onSelectionChanged(exceptionsLayout.isAnySelected(), allSelected);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // When the page stops, the shared singleton's model and listeners are cleared and it is
        // re-enabled, so state from this page is not left in it.
        ExceptionClassificationHolder.getInstance().model.clear();
        ExceptionClassificationHolder.getInstance().listeners.clear();
        ExceptionClassificationHolder.getInstance().enabled = true;
    }

}
