/*
 * Runs a two-step bottom dialog for adding linkage actions. An action-type step
 * (LinkageActionTypeSelectFragment) and a device step (LinkageActionSourceSelectFragment) are
 * swapped inside one container by showStep. loadSupportDevices filters the supported devices
 * against the rule's existing actions before showing the device step, and the OK button turns the
 * checked channels into RuleActionBean objects for callback. deviceAction and currentStep are
 * static, so all instances share them, and each new dialog resets deviceAction from its tag. Edit
 * mode starts on the device step and hides the back arrow.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.manualadd.MultiCallback;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;
import app.device.dispatch.DispatchHandler;
import ezpm.linkage.LinkageActionRunnable;
import ezpm.linkage.LinkageOptionsView;
import app.log.Logger2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.model.bean.RuleActionBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class LinkageActionSelectFragment extends BottomDialog implements View.OnClickListener, DialogInterface {
    public final SiteModel site;
    /**
     * Device the rule is attached to; loadSupportDevices never offers it as a target.
     */
    public final String linkedDeviceId;
    public final List typeList;
    /**
     * Actions already in the rule; loadSupportDevices hides the sources they cover, and the device
     * step receives this same list.
     */
    public final List<RuleActionBean> ruleActions;
    /**
     * Action code used both for filtering and, through the device step, for the beans built on OK.
     * The constructor writes it and showStep reads it when creating or refreshing the device step.
     */
    public static int deviceAction;
    public final boolean editMode;
    /**
     * Output of loadSupportDevices. The device step is handed this same list object, so refilling
     * it and calling showStep refreshes that step.
     */
    public final ArrayList<LinkageActionSupportDeviceBean.SupportDevice> selectedDevices = new ArrayList<>();
    /**
     * Passed to the action-type step as its dispatchHandler.
     */
    public final DispatchHandler typeListener = new DispatchHandler(this, 10);
    public final LinkageOptionsView callback;
    /**
     * Step last shown; onClick reads it to decide what the back arrow does.
     */
    public static int currentStep;

    public TextView okView;
    public View rootView;
    public FragmentManager fragmentManager;
    public ImageView backView;
    public ImageView closeView;
    public TextView titleView;
    public LinkageActionTypeSelectFragment typeFragment;
    public LinkageActionSourceSelectFragment sourceFragment;

    /**
     * tag is stored in the static deviceAction, so it also changes what any other instance filters
     * and builds.
     */
    public LinkageActionSelectFragment(LinkageOptionsView listener, SiteModel site, String linkedDeviceId, List actions, List<RuleActionBean> selectedActions, boolean isEditing, int tag) {
        super();
        callback = listener;
        this.site = site;
        this.linkedDeviceId = linkedDeviceId;
        this.typeList = actions;
        this.ruleActions = selectedActions;
        editMode = isEditing;
        deviceAction = tag;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_container;
    }

    @Override
    public final void bindView(View v) {
        // The views and fragmentManager must be assigned before showStep runs, because showStep
        // writes to titleView, okView and backView and opens a child transaction.
        rootView = v;
        okView = rootView.findViewById(R.id.okTv);
        titleView = rootView.findViewById(R.id.titleTv);
        closeView = rootView.findViewById(R.id.closeIv);
        backView = rootView.findViewById(R.id.backIv);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        okView.setOnClickListener(this);
        fragmentManager = getChildFragmentManager();
        // In edit mode the device step is created now, with whatever selectedDevices holds at this
        // point. Both posted runnables run from the view's message queue after this method
        // returns.
        if (editMode) {
            showStep(Step.STEP_DEVICE);
            rootView.postDelayed(new LinkageActionRunnable(LinkageActionSelectFragment.this, 0), 50);
        } else {
            showStep(Step.STEP_ACTION);
        }
        rootView.post(new LinkageActionRunnable(LinkageActionSelectFragment.this, 1));
    }

    /**
     * Source-only marker for the int values showStep accepts: 0 is the action step and 1 is the
     * device step.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Step {
        int STEP_ACTION = 0;
        int STEP_DEVICE = 1;
    }

    /**
     * Rebuilds fragment.selectedDevices from devices, then opens the device step. It skips the
     * linked device and any device without a source list, and keeps each source that no existing
     * rule action covers. A rule action covers a source when the device id and action id match,
     * its sub-action id equals the source's sub-source id (or is empty when the source has none),
     * and its device action equals the static deviceAction. For example, with deviceAction 3 and a
     * rule (D, S1, no sub, 3), device D offering S1 and S2 keeps only S2; had that rule's action
     * been 5, both would stay.
     */
    public static void loadSupportDevices(LinkageActionSelectFragment fragment, List<LinkageActionSupportDeviceBean.SupportDevice> devices) {
        fragment.selectedDevices.clear();
        for (LinkageActionSupportDeviceBean.SupportDevice device : devices) {
            if (!TextUtils.equals(fragment.linkedDeviceId, device.getDeviceId())) {
                if (device.getSourceList() == null) {
                    continue;
                }
                ArrayList<LinkageActionSupportDeviceBean.SupportDevice.Source> selectedSources = new ArrayList<>();
                for (LinkageActionSupportDeviceBean.SupportDevice.Source source : device.getSourceList()) {
                    boolean sourceExist = false;
                    Iterator<RuleActionBean> iterator = fragment.ruleActions.iterator();
                    // Scans until the list runs out or the first covering rule is found.
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        RuleActionBean actionBean = iterator.next();
                        boolean matchedSource = false;
                        String deviceIdx = device.getDeviceId();
                        if (TextUtils.equals(actionBean.getDeviceId(), deviceIdx)
                                && TextUtils.equals(actionBean.getActionId(), source.getSourceId())) {
                            if (source.getSubSource() == null) {
                                matchedSource = TextUtils.isEmpty(actionBean.getSubActionId());
                            } else {
                                matchedSource = TextUtils.equals(actionBean.getSubActionId(), source.getSubSource().getSubSourceId());
                            }
                        }
                        if (matchedSource && actionBean.getDeviceAction() == deviceAction) {
                            sourceExist = true;
                        }
                    } while (!sourceExist);
                    if (!sourceExist) {
                        selectedSources.add(source);
                    }
                }
                // Devices left with no sources are dropped. Kept ones are copied into new
                // SupportDevice objects, so the input devices keep their full source lists.
                if (!selectedSources.isEmpty()) {
                    LinkageActionSupportDeviceBean.SupportDevice selectedDevice = new LinkageActionSupportDeviceBean.SupportDevice();
                    selectedDevice.setDeviceId(device.getDeviceId());
                    selectedDevice.setDeviceName(device.getDeviceName());
                    selectedDevice.setDeviceType(device.getDeviceType());
                    selectedDevice.setSourceList(selectedSources);
                    fragment.selectedDevices.add(selectedDevice);
                }
            }
        }
        fragment.showStep(Step.STEP_DEVICE);
    }

    public final void showStep(@Step int step) {
        currentStep = step;
        switch (step) {
            case Step.STEP_ACTION:
                titleView.setText(getString(R.string.kOSCVGLinkageAction));
                okView.setVisibility(View.GONE);
                backView.setVisibility(View.INVISIBLE);
                break;
            case Step.STEP_DEVICE:
                titleView.setText(getString(R.string.kOSCVGLinkageDevice));
                okView.setVisibility(View.VISIBLE);
                // The device step starts with OK dimmed to 0.4 and disabled; nothing in this
                // method enables it.
                okView.setAlpha(0.4f);
                okView.setEnabled(false);
                // In edit mode the back arrow is hidden, so onClick's return to the action step is
                // not offered there.
                if (editMode) {
                    backView.setVisibility(View.INVISIBLE);
                } else {
                    backView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both existing children are hidden first and then only the target is added or shown, so
        // after commit one step is visible at a time.
        if (sourceFragment != null) {
            transaction.hide(sourceFragment);
        }
        if (typeFragment != null) {
            transaction.hide(typeFragment);
        }
        switch (step) {
            case Step.STEP_ACTION:
                // A missing or detached fragment is recreated and added. Otherwise the existing
                // one is shown, gets the current site and types, and has its nameAdapter cleared
                // and refilled from buildActionItems.
                if (typeFragment == null || typeFragment.isDetached()) {
                    typeFragment = new LinkageActionTypeSelectFragment();
                    typeFragment.site = site;
                    typeFragment.actionTypes = typeList;
                    typeFragment.dispatchHandler = typeListener;
                    transaction.add(R.id.container, typeFragment);
                } else {
                    transaction.show(typeFragment);
                    typeFragment.site = site;
                    typeFragment.actionTypes = typeList;
                    typeFragment.nameAdapter.clear();
                    typeFragment.nameAdapter.addAll(typeFragment.buildActionItems());
                    typeFragment.updateView();
                }
                break;
            case Step.STEP_DEVICE:
                if (sourceFragment == null || sourceFragment.isDetached()) {
                    // A new device step receives the static deviceAction, the shared
                    // selectedDevices and ruleActions. A reused one is given them again and
                    // rebuilds its rows with loadSourceModels.
                    sourceFragment = new LinkageActionSourceSelectFragment(deviceAction, selectedDevices, ruleActions, new MultiCallback(this, 6));
                    transaction.add(R.id.container, sourceFragment);
                } else {
                    transaction.show(sourceFragment);
                    sourceFragment.deviceAction = deviceAction;
                    sourceFragment.devices = selectedDevices;
                    sourceFragment.ruleActions = ruleActions;
                    sourceFragment.loadSourceModels();
                }
                break;
            default:
                break;
        }
        // commit() schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    // DialogInterface.cancel: as in SetTimePopFragment beside it, nothing to do (its effect is in no file).
    @Override
    public final void cancel() {
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == backView) {
            // Back from the device step returns to the action step; from the action step it closes
            // the dialog.
            if (currentStep == Step.STEP_DEVICE) {
                showStep(Step.STEP_ACTION);
            } else {
                dismiss();
            }
        } else if (v == okView) {
            // With no device step created yet, OK does nothing.
            if (sourceFragment != null) {
                for (int i = 0; i < sourceFragment.sourceAdapter.deviceList.size(); i++) {
                    // Status 1 is the value loadSourceModels gives every row it builds. OK
                    // proceeds only when some row's status differs from 1; if none does, the loop
                    // ends and the toast below is shown.
                    if (((RuleActionSupportDeviceSelectModel) sourceFragment.sourceAdapter.deviceList.get(i)).getSelectedStatus() != 1) {
                        // Without a callback nothing is built and the dialog stays open, but the
                        // method still returns before reaching the toast.
                        if (callback != null) {
                            ArrayList<RuleActionBean> ruleBeans = new ArrayList<>();
                            for (int j = 0; j < sourceFragment.sourceAdapter.deviceList.size(); j++) {
                                RuleActionSupportDeviceSelectModel deviceModel = (RuleActionSupportDeviceSelectModel) sourceFragment.sourceAdapter.deviceList.get(j);
                                // Each row whose status is not 1 and that has channels adds one
                                // bean per selected channel; rows without channels add none.
                                if (deviceModel.getSelectedStatus() != 1 && deviceModel.getChannels() != null) {
                                    for (RuleActionSupportChannelSelectModel channelModel : deviceModel.getChannels()) {
                                        if (channelModel.isSelected()) {
                                            try {
                                                RuleActionBean actionBean = new RuleActionBean();
                                                actionBean.setDeviceId(deviceModel.getDeviceId());
                                                actionBean.setDeviceName(deviceModel.getDeviceName());
                                                actionBean.setDeviceStatus(0);
                                                actionBean.setDeviceAction(sourceFragment.deviceAction);
                                                actionBean.setActionId(channelModel.getChannel().getSourceId());
                                                actionBean.setActionName(channelModel.getChannel().getSourceName());
                                                // actionType is derived from the device step's
                                                // action code, which showStep keeps equal to the
                                                // static deviceAction.
                                                actionBean.setActionType(DeviceActionType.convertToActionType(sourceFragment.deviceAction));
                                                actionBean.setLocalLinkage(channelModel.getChannel().isLocalLinkage());
                                                LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource subSource = channelModel.getChannel()
                                                        .getSubSource();
                                                // A sub-source adds its id, name and type, and its
                                                // own local-linkage flag replaces the channel's.
                                                if (subSource != null) {
                                                    actionBean.setSubActionId(subSource.getSubSourceId());
                                                    actionBean.setSubActionName(subSource.getSubSourceName());
                                                    actionBean.setSubActionType(subSource.getSubSourceType());
                                                    actionBean.setLocalLinkage(subSource.isLocalLinkage());
                                                }
                                                ruleBeans.add(actionBean);
                                            } catch (Exception e) {
                                                Logger2.error("LinkageActionDeviceSelectFragment", GsonUtils.GSON.toJson(e));
                                            }
                                        }
                                    }
                                }
                            }
                            callback.onItemsSelected(ruleBeans);
                            dismiss();
                        }
                        return;
                    }
                }
                Context context = sourceFragment.getContext();
                // Throws NullPointerException if the device step has no context.
                Objects.requireNonNull(context);
                CommonUtils2.showToastRes(context, R.string.kOSCVGPleaseSelectDeviceFirst);
            }
        }
    }
}
