/*
 * Handles picks and group toggles from the trigger-source picker. onItemChanged builds a
 * RuleTriggerBean from the picked source row and its device header. It makes that bean the only
 * trigger of the LinkageTemplateDetailActivity behind the fragment's callback, removes actions
 * that conflict with it, and closes the picker. onGroupToggled scrolls the picker list so that a
 * given row becomes visible.
 */
package app.action;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import ezpm.eventrule.device.DeviceSelectItem;
import ezpm.eventrule.device.SelectionListener;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTriggerSourceSelectFragment;
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.List;

public final class TriggerSourceSelectCallback implements SelectionListener {
    public final LinkageTriggerSourceSelectFragment fragment;

    public TriggerSourceSelectCallback(LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment) {
        this.fragment = linkageTriggerSourceSelectFragment;
    }

    @Override
    public final void onItemChanged(DeviceSelectItem deviceSelectItem, DeviceSelectItem deviceSelectItem2) {
        LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment = this.fragment;
        TriggerSourceSelectContract triggerSourceSelectContract = linkageTriggerSourceSelectFragment.callback;
        if (triggerSourceSelectContract != null) {
            RuleTriggerBean ruleTriggerBean = new RuleTriggerBean();
            ruleTriggerBean.setDeviceStatus(0);
            ruleTriggerBean.setEventType(linkageTriggerSourceSelectFragment.sourceType);
            ruleTriggerBean.setTriggerId(deviceSelectItem.deviceId);
            ruleTriggerBean.setTriggerName(deviceSelectItem.title);
            ruleTriggerBean.setTriggerType(deviceSelectItem.deviceType);
            ruleTriggerBean.setLocalLinkage(deviceSelectItem.checked);
            ruleTriggerBean.setDeviceAccess(deviceSelectItem.level);
            if (deviceSelectItem2 != null) {
                ruleTriggerBean.setDeviceId(deviceSelectItem2.deviceId);
                ruleTriggerBean.setDeviceName(deviceSelectItem2.title);
                ruleTriggerBean.setDeviceType(deviceSelectItem2.deviceType);
            }
            // The callback must be a LinkageTemplateDetailActivity, or this cast fails.
            LinkageTemplateDetailActivity linkageTemplateDetailActivity = (LinkageTemplateDetailActivity) triggerSourceSelectContract;
            // The trigger list and the trigger adapter are both cleared, so the template ends up
            // holding exactly the new trigger.
            linkageTemplateDetailActivity.getTriggerList().clear();
            linkageTemplateDetailActivity.getTriggerList().add(ruleTriggerBean);
            linkageTemplateDetailActivity.triggerAdapter.clear();
            linkageTemplateDetailActivity.triggerAdapter.add(ruleTriggerBean);
            linkageTemplateDetailActivity.triggerAdapter.notifyDataSetChanged();
            int size = linkageTemplateDetailActivity.actionAdapter.getData().size();
            boolean changed = false;
            for (int i = 0; i < size; i++) {
                LinkageTemplateActionModel linkageTemplateActionModel = linkageTemplateDetailActivity.actionAdapter.getData().get(i);
                // A camera-capture action loses device support when the trigger's access level is
                // 2; at any other level its support follows the activity's first-load flag. Either
                // way the adapter is marked for a refresh.
                if (linkageTemplateActionModel.getDeviceAction() == DeviceActionType.CameraCapture.getDeviceAction()) {
                    if (ruleTriggerBean.getDeviceAccess() == 2) {
                        linkageTemplateActionModel.setHasSupportDevice(false);
                    } else {
                        linkageTemplateActionModel.setHasSupportDevice(linkageTemplateDetailActivity.getFirstLoad());
                    }
                    changed = true;
                }
                List<RuleActionBean> ruleActionBeans = linkageTemplateActionModel.getRuleActionBeans();
                if (ruleActionBeans != null) {
                    for (int i2 = 0; i2 < ruleActionBeans.size(); i2++) {
                        RuleActionBean ruleActionBean = ruleActionBeans.get(i2);
                        // Removes an action on the trigger's own device, and also any
                        // camera-capture action when the access level is 2. With no header the
                        // trigger's device id is null, and TextUtils.equals then also matches
                        // actions whose device id is null.
                        if (TextUtils.equals(ruleTriggerBean.getDeviceId(), ruleActionBean.getDeviceId())) {
                            ruleActionBeans.remove(i2);
                        } else if (ruleTriggerBean.getDeviceAccess() == 2 && ruleActionBean.getDeviceAction() == DeviceActionType.CameraCapture.getDeviceAction()) {
                            ruleActionBeans.remove(i2);
                        } else {
                            continue;
                        }
                        // stay on the same index after a removal
                        i2--;
                        changed = true;
                    }
                }
            }
            // The action list is redrawn only when a camera-capture model or a removal touched it.
            if (changed) {
                linkageTemplateDetailActivity.actionAdapter.notifyDataSetChanged();
            }
            // Runs even when nothing changed, so the submit state always follows the new trigger.
            linkageTemplateDetailActivity.refreshSubmitState();
        }
        linkageTriggerSourceSelectFragment.dismiss();
    }

    @Override
    public final void onGroupToggled(int i) {
        LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment = this.fragment;
        int findFirstVisibleItemPosition = ((LinearLayoutManager) linkageTriggerSourceSelectFragment.typeSelectRecyclerView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = ((LinearLayoutManager) linkageTriggerSourceSelectFragment.typeSelectRecyclerView.getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
        // Scrolls only when row i lies outside the visible range, so a row already on screen does
        // not jump. The layout manager must be a LinearLayoutManager.
        if (i < findFirstVisibleItemPosition || i > findLastVisibleItemPosition) {
            linkageTriggerSourceSelectFragment.typeSelectRecyclerView.getRecyclerView().scrollToPosition(i);
        }
    }
}
