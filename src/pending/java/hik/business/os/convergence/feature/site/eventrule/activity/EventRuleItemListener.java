/*
 * Routes taps and toggles from event rule rows back to the owning fragment. Each handler reads the
 * row's rule by position from the fragment adapter and gates editing through checkEditPermission.
 * It then either sends a change to the fragment's presenter or opens a sheet or screen. The
 * fragment field is package-visible so the exception actions and the receive-mode callback created
 * here reach the same fragment, adapter and dialog fields. Exception edits first show a chooser
 * dialog, which runs the matching action afterwards.
 */
package hik.business.os.convergence.feature.site.eventrule.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import hik.business.os.convergence.component.utils.DimenUtils;
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.ExceptionChooseDialog;
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment;
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

public final class EventRuleItemListener implements EventRuleHolder.ItemListener {
    final EventRuleManageFragment fragment;

    public EventRuleItemListener(EventRuleManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnableChanged(int position, boolean isChecked) {
        // A negative position is ignored so the list lookup below cannot throw.
        if (position < 0) {
            return;
        }
        EventRuleModel ruleModel = (EventRuleModel) fragment.adapter.getData().get(position);
        if (ruleModel != null) {
            List<EventRuleModel.SubEvent> subEvents = ruleModel.getSubEvents();
            for (EventRuleModel.SubEvent subEvent : subEvents) {
                // Each sub event with a null or empty event type list gets its own request, but
                // only if editing is allowed. That request carries a fresh rule holding just site,
                // device and the enable flag. Enabling also copies all sub events into it;
                // disabling leaves them unset. With two such sub events, two extra requests go out
                // before the main one.
                if (EventRuleManageFragment.checkEditPermission(fragment, ruleModel) && (subEvent.getEventTypes() == null || (subEvent.getEventTypes() != null && subEvent.getEventTypes().size() < 1))) {
                    EventRuleModel ruleModel1 = new EventRuleModel();
                    if (isChecked) {
                        ruleModel1.setSubEvents(ruleModel.getSubEvents());
                    }
                    ruleModel1.setSiteId(ruleModel.getSiteId());
                    ruleModel1.setDeviceId(ruleModel.getDeviceId());
                    ruleModel1.setEnable(isChecked);
                    int type = EventRuleChangeType.ENABLE_MODE.getType();
                    int pageIndex = fragment.pageIndex;
                    if (fragment.presenter != null) {
                        fragment.presenter.changeRule(ruleModel1, position, type, pageIndex);
                    }
                }
            }
            // The row's own model is then updated and sent as well, whatever the permission check
            // gave, with the same change type and the current page index.
            ruleModel.setEnable(isChecked);
            int type = EventRuleChangeType.ENABLE_MODE.getType();
            int pageIndex = fragment.pageIndex;
            if (fragment.presenter != null) {
                fragment.presenter.changeRule(ruleModel, position, type, pageIndex);
            }
        }
    }

    @Override
    public void onReceiveModeClick(int position) {
        if (DimenUtils.isFastClick()) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        EventRuleModel ruleModel = (EventRuleModel) fragment.adapter.getData().get(position);
        if (ruleModel != null && EventRuleManageFragment.checkEditPermission(fragment, ruleModel)) {
            // The sheet gets a ReceiveModeCallback, so the chosen mode is saved through the
            // fragment's onRuleSaved.
            fragment.receiveModeFragment = new ReceiveModeFragment(position, ruleModel, new ReceiveModeCallback(this));
            fragment.receiveModeFragment.cancelOutside = false;
            fragment.receiveModeFragment.show(fragment.getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onDeviceSettingClick(int position) {
        // Looks the device up in the repository by the rule's device id, with an empty site id.
        // Nothing opens if no device is found or the fragment is detached.
        SiteDeviceModel deviceModel = RepositoryManager.getInstance().getSiteDeviceInfoByDeviceId("", ((EventRuleModel) fragment.adapter.getData().get(position)).getDeviceId());
        if (deviceModel != null && fragment.getActivity() != null) {
            ComponentActivity activity = fragment.getActivity();
            DeviceTypeSelectActivity.siteDeviceModel = deviceModel;
            // Request code 1002 is one the fragment's handleActivityResult answers by reloading
            // the list from page one.
            activity.startActivityForResult(new Intent(activity, DeviceTypeSelectActivity.class), 1002);
        }
    }

    @Override
    public void onItemPermissionCheck(int position) {
        // Called only for the message checkEditPermission shows; its boolean result is not used.
        EventRuleManageFragment.checkEditPermission(fragment, (EventRuleModel) fragment.adapter.getData().get(position));
    }

    @Override
    public void onItemClick(int position) {
        EventRuleModel ruleModel = (EventRuleModel) fragment.adapter.getData().get(position);
        if (ruleModel != null) {
            EventRuleManageFragment.checkEditPermission(fragment, ruleModel);
        }
    }

    @Override
    public void onEditDeviceExceptionsClick(int position) {
        // The chooser is given the action to run, so permission is checked when that action runs,
        // not at this tap.
        ExceptionChooseDialog.Launcher
                .show(0,
                        fragment.requireContext(),
                        new EditDeviceExceptionsAction(this, position));
    }

    @Override
    public void onChannelExceptionsClick(int position) {
        ExceptionChooseDialog.Launcher
                .show(1,
                        fragment.requireContext(),
                        new ChannelsExceptionsAction(this, position));
    }

}
