/*
 * Lets the user pick the trigger of a linkage rule, first a trigger source (device and trigger)
 * and then an event type for it, and shows both in two text views. The trigger bean and the site
 * live in static fields set by newInstance, which builds a blank bean with event type -1 when none
 * is given. The device model is looked up through ConvergenceManager. Both pickers are
 * LinkageTriggerSelectFragment instances handed to LinkageRuleStepSetActivity. Changing the source
 * resets the event type, so the event has to be chosen after the source.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.linkage.select.ui.SelectItem;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.Objects;

public class LinkageRuleSetTriggerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so all instances share it. newInstance and update replace it, and the arguments
     * bundle carries nothing.
     */
    private static RuleTriggerBean triggerBean;
    private static SiteModel siteModel;
    private TextView triggerTextView;
    private TextView eventTypeTextView;
    private SiteDeviceModel deviceModel;


    public static LinkageRuleSetTriggerFragment newInstance(RuleTriggerBean bean, @NonNull SiteModel model) {
        siteModel = model;
        if (bean == null) {
            triggerBean = new RuleTriggerBean();
            triggerBean.setTriggerName("");
            // -1 means no event type has been chosen yet. isIncomplete and showValidationError
            // both test for it.
            triggerBean.setEventType(-1);
            triggerBean.setDeviceId(null);
        } else {
            triggerBean = bean;
        }
        LinkageRuleSetTriggerFragment fragment = new LinkageRuleSetTriggerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        triggerTextView = view.findViewById(R.id.triggerSourceTv);
        eventTypeTextView = view.findViewById(R.id.eventTypeTv);
        loadDevice();
        triggerTextView.setOnClickListener(this);
        eventTypeTextView.setOnClickListener(this);
    }

    private void loadDevice() {
        // With no device id there is nothing to look up, and deviceModel stays null, which blocks
        // the event picker until a source is chosen.
        if (!TextUtils.isEmpty(triggerBean.getDeviceId())) {
            deviceModel = ConvergenceManager.getInstance().getSiteDevice(siteModel.getId(), triggerBean.getDeviceId());
            if (deviceModel == null) {
                ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGetDeviceInfoFail);
            }
        }
        refreshTexts();
    }

    /**
     * Replaces both the bean and the device without another lookup, then redraws the texts.
     */
    public void update(RuleTriggerBean bean, SiteDeviceModel model) {
        deviceModel = model;
        triggerBean = bean;
        refreshTexts();
    }

    private void refreshTexts() {
        triggerTextView.setText(triggerBean.getTriggerName());
        eventTypeTextView.setText(TriggerEventType.getDescByType(triggerBean.getEventType()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_set_trigger;
    }

    public RuleTriggerBean getTriggerBean() {
        return triggerBean;
    }

    public boolean isIncomplete() {
        // Incomplete when the bean, device id, trigger id or event type is missing, or when the
        // event type is still the -1 placeholder.
        return triggerBean == null
                || triggerBean.getDeviceId() == null
                || triggerBean.getTriggerId() == null
                || triggerBean.getEventType() == null
                || triggerBean.getEventType() == -1;
    }

    public void showValidationError() {
        // The source is reported first: a missing device model or trigger id takes precedence over
        // a missing event type.
        if (deviceModel == null || triggerBean.getTriggerId() == null) {
            ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
        } else if (triggerBean.getEventType() == null || triggerBean.getEventType() == -1) {
            ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectTriggerEventFirst);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within the fast-click window are ignored so that a picker does not open twice.
        if (DensityUtils.isFastClick()) {
            return;
        }
        if (v == triggerTextView) {
            // Mode 0 opens the source picker, preselecting the current trigger type, trigger id
            // and device id.
            LinkageTriggerSelectFragment fragment = new LinkageTriggerSelectFragment(0, siteModel, null,
                    null, null, triggerBean.getTriggerType(), triggerBean.getTriggerId(),
                    triggerBean.getDeviceId(), new LinkageTriggerSelectFragment.OnTriggerSelectListener() {
                @Override
                public void onItemSelected(@NonNull SelectItem selectItem) {
                    // Any difference in type, name, id or device id counts as a new source.
                    // Picking the same item again changes nothing and keeps the chosen event type.
                    if (selectItem.getType() != triggerBean.getTriggerType() || !selectItem.getName().equals(triggerBean.getTriggerName()) || !selectItem.getId().equals(triggerBean.getTriggerId()) || !selectItem.getDeviceId().equals(triggerBean.getDeviceId())) {
                        triggerBean.setTriggerType(selectItem.getType());
                        triggerBean.setTriggerName(selectItem.getName());
                        triggerBean.setTriggerId(selectItem.getId());
                        triggerBean.setDeviceId(selectItem.getDeviceId());
                        //件类型置为-1，意味着未赋值
                        triggerBean.setEventType(-1);
                        // The device is looked up again for the new source. If the lookup fails, a
                        // toast is shown, and the bean keeps the new ids while device name and
                        // status stay as they were.
                        deviceModel = ConvergenceManager.getInstance().getSiteDevice(siteModel.getId(), triggerBean.getDeviceId());
                        if (deviceModel == null) {
                            ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGetDeviceInfoFail);
                        } else {
                            triggerBean.setDeviceName(deviceModel.getDeviceName());
                            triggerBean.setDeviceStatus(DeviceCategoryUtils.getDeviceStatus(deviceModel.isConfigPermission()));
                        }
                        refreshTexts();
                    }
                }
            });
            ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).setTriggerSelectFragment(fragment);
        } else if (v == eventTypeTextView) {
            // An event can be picked only once both the device and the trigger are known.
            if (deviceModel == null || triggerBean.getTriggerId() == null) {
                ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
                return;
            }
            // Mode 1 lists events for this device and trigger. The trigger type and the current
            // event type are passed as strings.
            LinkageTriggerSelectFragment fragment = new LinkageTriggerSelectFragment(1, siteModel, deviceModel,
                    triggerBean.getTriggerId(), String.valueOf(triggerBean.getTriggerType()), 0,
                    String.valueOf(triggerBean.getEventType()), null, new LinkageTriggerSelectFragment.OnTriggerSelectListener() {
                @Override
                public void onItemSelected(@NonNull SelectItem selectItem) {
                    // Item ids are event types as strings and are parsed back to Integer. An id
                    // equal to the current event type leaves the bean untouched.
                    if (!selectItem.getId().equals(String.valueOf(triggerBean.getEventType()))) {
                        triggerBean.setEventType(Integer.valueOf(selectItem.getId()));
                        refreshTexts();
                    }
                }
            });
            ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).setTriggerSelectFragment(fragment);
        }
    }
}
