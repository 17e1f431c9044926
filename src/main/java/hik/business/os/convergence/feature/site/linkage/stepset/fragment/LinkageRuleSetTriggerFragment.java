/*
 * Shows the trigger step of the linkage rule editor: the trigger source and event type read from
 * the shared static ruleTriggerBean. When the trigger has a device id, initView looks up that
 * device in the repository for the static siteModel. Each text opens a
 * LinkageTriggerSelectFragment, which the activity keeps in triggerSelectFragment.
 * refreshTriggerInfo redraws both texts from the bean.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.dispatch.DispatchHandler;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.Objects;

public class LinkageRuleSetTriggerFragment extends BaseFragment implements View.OnClickListener {

    public TextView triggerSourceView;
    public TextView eventTypeView;
    public static SiteModel siteModel;
    public static RuleTriggerBean ruleTriggerBean;
    /**
     * Stays null when the trigger has no device or the lookup fails; onClick then blocks
     * event-type selection.
     */
    public SiteDeviceModel deviceModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rule_set_trigger;
    }

    @Override
    public final void initView(View view) {
        triggerSourceView = (TextView) view.findViewById(R.id.triggerSourceTv);
        eventTypeView = (TextView) view.findViewById(R.id.eventTypeTv);

        if (!TextUtils.isEmpty(ruleTriggerBean.getDeviceId())) {
            deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(siteModel.getId(), ruleTriggerBean.getDeviceId());
            if (deviceModel == null) {
                // The trigger texts are still drawn; only the event-type picker is refused later.
                CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.kOSCVGetDeviceInfoFail);
            }
        }
        refreshTriggerInfo();

        triggerSourceView.setOnClickListener(this);
        eventTypeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped so only one picker opens.
        if (SystemUtils.isFastClick()) {
            return;
        }
        if (v == triggerSourceView) {
            // Mode 0 picks the source, seeded with the current trigger type, id and device.
            LinkageTriggerSelectFragment fragment = new LinkageTriggerSelectFragment(0, siteModel, null, null, null,
            ruleTriggerBean.getTriggerType(), ruleTriggerBean.getTriggerId(), ruleTriggerBean.getDeviceId(), new CallbackDispatcher(this, 20));
            LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity());
            activity.triggerSelectFragment = fragment;
            fragment.show(activity.getSupportFragmentManager());
        } else if (v == eventTypeView) {
            // The event-type list depends on the device, so mode 1 needs both the looked-up device
            // and a trigger id.
            if (deviceModel != null && ruleTriggerBean.getTriggerId() != null) {
                LinkageTriggerSelectFragment fragment = new LinkageTriggerSelectFragment(1, siteModel, deviceModel,
                ruleTriggerBean.getTriggerId(), String.valueOf(ruleTriggerBean.getTriggerType()), 0, 
                String.valueOf(ruleTriggerBean.getEventType()), null, new DispatchHandler(this, 25));
                LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity());
                activity.triggerSelectFragment = fragment;
                fragment.show(activity.getSupportFragmentManager());
            } else {
                CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
            }
        }
    }

    /**
     * Reads the static bean on every call, so it shows whatever was last written there.
     */
    public final void refreshTriggerInfo() {
        triggerSourceView.setText(ruleTriggerBean.getTriggerName());
        eventTypeView.setText(TriggerEventType.getDescByType(ruleTriggerBean.getEventType()));
    }
}
