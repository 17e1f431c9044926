/*
 * Bottom dialog that lists a device's channel exception events and lets the user edit the
 * exception types of one channel. It hosts two child fragments in one container: a list page (mode
 * 0, ShowChannelsExceptionsFragment) and an edit page for the sub-event at channelIndex (mode 1,
 * EditChannelExceptionsFragment). showPage hides both pages, then adds the wanted page on first
 * use or shows the existing one, and sets the title, back and OK buttons to match. The caller must
 * set eventRule and deviceCategory, and callback and channelIndex for the edit page, before a page
 * is built. OK on the edit page builds a rule with one sub-event and hands it to the edit page's
 * callback.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.wifi.ui.ActivityErrorHandler;
import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.eventrule3.EventRuleCallback;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.ArrayList;

public class ChannelsExceptionsFragment extends BottomDialog implements View.OnClickListener, DialogInterface {
    public View rootView;
    public EventRuleCallback callback;
    public SiteDeviceCategory deviceCategory;
    public TextView titleText;
    public ImageView closeImage;
    /**
     * Current page: 0 for the channel list and 1 for the single-channel editor; showPage handles
     * only these two values.
     */
    public int mode = 0;
    public TextView okText;
    public FragmentManager childFragmentManager;
    public ImageView backImage;
    public EditChannelExceptionsFragment editFragment;
    public ShowChannelsExceptionsFragment showFragment;
    public EventRuleModel eventRule;
    /**
     * Index into eventRule's sub-events for the channel being edited; showPage reads it when it
     * opens mode 1.
     */
    public int channelIndex;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_event_rule_channels_exception;
    }

    @Override
    public final void cancel() {
    }


    @Override
    public final void bindView(View rootView) {
        this.rootView = rootView;
        titleText = this.rootView.findViewById(R.id.titleTv);
        backImage = this.rootView.findViewById(R.id.backIv);
        closeImage = this.rootView.findViewById(R.id.closeIv);
        okText = this.rootView.findViewById(R.id.okTv);
        closeImage.setOnClickListener(this);
        okText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // The refresh task is queued on the view's message queue, so it runs after bindView
        // returns. The child fragment manager is fetched before showPage(0) because showPage opens
        // its transaction on it.
        this.rootView.post(new FragmentDelayedRefreshTask(this, 0));
        childFragmentManager = getChildFragmentManager();

        showPage(0);
    }

    @Override
    public void onClick(View v) {
        if (v == okText) {
            // OK acts only on the edit page; on the list page the button is hidden.
            if (mode == 1) {
                if (editFragment != null) {
                    EventRuleModel currentRule = this.eventRule;
                    // Exception ids are computed from the edit page's rule and sub-event. They are
                    // then wrapped in a new sub-event that copies the channel name, number, type
                    // and sub-type, and takes its source type and offline minutes from the
                    // layout's current state.
                    ArrayList<Integer> ids = editFragment.exceptionsLayout.computeExceptionIds(editFragment.eventRule,
                        editFragment.subEvent.getSourceType(),
                        editFragment.subEvent.getEventTypes(),
                        editFragment.subEvent);
                    ArrayList<EventRuleModel.SubEvent> subEvents = new ArrayList<>();
                    EventRuleModel.SubEvent subEvent = new EventRuleModel.SubEvent();
                    subEvent.setChannelName(editFragment.subEvent.getChannelName());
                    subEvent.setChannelNo(editFragment.subEvent.getChannelNo());
                    subEvent.setChannelType(editFragment.subEvent.getChannelType());
                    subEvent.setSubType(editFragment.subEvent.getSubType());
                    subEvent.setSourceType(editFragment.exceptionsLayout.getSourceType());
                    subEvent.setOfflineTime(editFragment.exceptionsLayout.getOfflineMinutes());
                    subEvent.setEventTypes(ids);
                    subEvents.add(subEvent);
                    // The new rule carries only the edited sub-event and this dialog's device and
                    // site ids. It is passed with the channel index, the ids, the offline minutes
                    // and the constant 2.
                    EventRuleModel newModel = new EventRuleModel();
                    newModel.setSubEvents(subEvents);
                    newModel.setDeviceId(currentRule.getDeviceId());
                    newModel.setSiteId(currentRule.getSiteId());
                    if (editFragment.callback != null) {
                        editFragment.callback.applyEventRule(newModel,
                            editFragment.channelIndex,
                            ids,
                            editFragment.exceptionsLayout.getOfflineMinutes(),
                            null,
                            2,
                            EventRuleChangeType.EXCEPTIONS.getType());
                    }
                }
            }
        } else if (v == closeImage) {
            this.dismiss();
        } else if (v == backImage) {
            // Back only leads from the editor to the list; on the list page it is invisible.
            if (mode == 1) {
                showPage(0);
            }
        }
    }

    /**
     * Switches to the given page. Both children are hidden and the wanted one is added or shown in
     * a single transaction, so only one page is visible after the commit.
     */
    public final void showPage(int mode) {
        this.mode = mode;
        SiteDeviceCategory deviceCategory2 = this.deviceCategory;
        EventRuleModel eventRule2 = this.eventRule;
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (editFragment != null) {
            ft.hide(editFragment);
        }
        if (showFragment != null) {
            ft.hide(showFragment);
        }
        switch (mode) {
            case 0:
                // A new list page is built when none exists or the old one is detached; its fields
                // are set before add so that it has them when it creates its view.
                if (showFragment == null || showFragment.isDetached()) {
                    eventRule2.getDeviceId();
                    SiteDeviceSubType siteDeviceSubType2 = eventRule2.getDeviceSubType();
                    ShowChannelsExceptionsFragment newInstance = new ShowChannelsExceptionsFragment();
                    newInstance.deviceCategory = deviceCategory2;
                    newInstance.subType = siteDeviceSubType2;
                    newInstance.eventRule = eventRule2;
                    newInstance.dataList = eventRule2.getSubEvents();
                    this.showFragment = newInstance;
                    ft.add(R.id.container, newInstance);
                } else {
                    ft.show(showFragment);
                }
                break;
            case 1:
                // A new editor gets all its fields, including the error-handler listener, before
                // add, because its initView calls bindData and bindData reads channelIndex,
                // eventRule, deviceCategory and listener. The sub-event lookup throws if
                // channelIndex is out of range.
                if (editFragment == null || editFragment.isDetached()) {
                    int id = channelIndex;
                    SiteDeviceSubType deviceSubType = eventRule2.getDeviceSubType();
                    eventRule2.getDeviceId();
                    EventRuleCallback callbackListener = callback;
                    EditChannelExceptionsFragment fragment = new EditChannelExceptionsFragment();
                    fragment.channelIndex = (id);
                    fragment.eventRule = (eventRule2);
                    fragment.subEvent = fragment.eventRule.getSubEvents().get(fragment.channelIndex);
                    fragment.eventTypes = ((fragment.subEvent.getEventTypes()));
                    fragment.offlineTime = (fragment.subEvent.getOfflineTime());
                    fragment.deviceCategory = (deviceCategory2);
                    fragment.deviceSubType = (deviceSubType);
                    fragment.callback = (callbackListener);
                    this.editFragment = fragment;
                    fragment.listener = new ActivityErrorHandler(this, 13);
                    ft.add(R.id.container, editFragment);
                } else {
                    ft.show(editFragment);
                    // A reused editor is rebound, so a changed channelIndex takes effect without
                    // recreating the fragment.
                    this.editFragment.bindData(this.channelIndex, eventRule2, deviceCategory2);
                }
                break;
        }
        // commit only schedules the transaction; the title and buttons set below belong to this
        // dialog and change at once.
        ft.commit();
        switch (mode) {
            case 0:
                titleText.setText(getString(R.string.kOSCVGChannelExceptionEvent));
                backImage.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // The title changes only when channelIndex is a valid sub-event index; otherwise
                // the previous title stays. A null sub-type maps to -1. Switch-port sources get a
                // fixed label instead of the channel display name, which is built with an empty
                // number and status 1.
                if (this.channelIndex < eventRule2.getSubEvents().size()) {
                    final EventRuleModel.SubEvent sub = eventRule2.getSubEvents().get(channelIndex);
                    String channelName;
                    int subType2 = sub.getSubType() == null ? -1 : sub.getSubType();
                    String name = sub.getChannelName();
                    String num = "";
                    int shutStatus = 1;
                    String channelName2 = DeviceTypeUtils.getChannelDisplayName(sub.getSourceType(),
                        subType2,
                        name,
                        num,
                        shutStatus,
                        sub.getChannelNo(),
                        String.valueOf(sub.getChannelType()));
                    if (sub.getSourceType() == SourceType.SWITCH.getType()) {
                        channelName = getString(R.string.kOSCVGSwitchPorts);
                    } else {
                        channelName = channelName2;
                    }
                    titleText.setText(channelName);
                }
                backImage.setVisibility(View.VISIBLE);
                break;
        }
        // OK is visible only on the editor page; GONE also removes it from the layout on the list
        // page.
        switch (mode) {
            case 0:
                okText.setVisibility(View.GONE);
                break;
            case 1:
                okText.setVisibility(View.VISIBLE);
                break;
        }
    }


}
