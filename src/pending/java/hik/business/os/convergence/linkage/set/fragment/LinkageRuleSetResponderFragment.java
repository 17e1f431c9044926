/*
 * Edits the list of responder actions for a linkage rule inside LinkageRuleStepSetActivity.
 * setRuleActions puts a placeholder item with device action -1 at index 0, so real actions start
 * at index 1, and reads of the action list use subList(1, size). Adding an action goes through the
 * activity's LinkageRuleStepData: action types are requested, showActionSelect opens the picker,
 * and confirmActions receives the choice. PTZ choices wait in pendingActions until applyPtzParams
 * supplies their batch of parameters. hasUnconfiguredActions must run before
 * showUnconfiguredPrompt, because the prompt scrolls to the position that the check stored.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageActionListBean;
import hik.business.os.convergence.bean.PtzParam;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.linkage.set.adapter.LinkageDeviceActionAdapter;
import hik.business.os.convergence.linkage.set.adapter.PtzDataAdapter;
import hik.business.os.convergence.linkage.set.presenter.LinkageRuleStepData;
import hik.business.os.convergence.linkage.set.model.LinkageLimit;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LinkageRuleSetResponderFragment extends BaseFragment implements View.OnClickListener, LinkageActionSelectFragment.ActionSelectListener {

    private final String tag = "LinkageRuleSetResponderFragment";
    /**
     * These fields are static, so every instance shares them. newInstance writes them and the
     * arguments bundle stays empty, so the most recent newInstance call decides what any instance
     * loads in initAdapter.
     */
    private static List<RuleActionBean> ruleActions;
    private static SiteModel siteModel;
    private String ruleName;
    private RefreshRecyclerView recyclerView;
    private LinkageDeviceActionAdapter adapter;
    /**
     * Adapter position of the last clicked row. showPtzParamSelect edits the item at this
     * position, so it reflects whichever click came last.
     */
    private int selectedPosition = 0;
    private TextView hintTextView;
    private LinkageActionSelectFragment actionSelectFragment;
    private PtzParamSelectFragment ptzParamSelectFragment;
    /**
     * Zero-based index, not counting the placeholder, of the first PTZ action without a parameter.
     * hasUnconfiguredActions sets it.
     */
    private int firstUnconfiguredPosition = 0;
    /**
     * Holds the actions of one PTZ selection in pick order so applyPtzParams can map the returned
     * indexes back to them. Each new PTZ selection replaces its contents.
     */
    private List<RuleActionBean> pendingActions = new ArrayList<>();
    private final int maxDisplayCount = 5;  //最大展示失败设备名称个数

    public static LinkageRuleSetResponderFragment newInstance(List<RuleActionBean> bean, @NonNull SiteModel model) {
        siteModel = model;
        // A null list becomes an empty one, so initAdapter's setRuleActions call always receives a
        // list.
        if (bean == null) {
            ruleActions = new ArrayList<>();
        } else {
            ruleActions = bean;
        }
        LinkageRuleSetResponderFragment fragment = new LinkageRuleSetResponderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        hintTextView = view.findViewById(R.id.localLinkageHintTv);
        recyclerView = view.findViewById(R.id.responderRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(view.getContext(), 2.0f), 1));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new LinkageDeviceActionAdapter(getActivity(), siteModel.getId(), new LinkageDeviceActionAdapter.RuleActionListener() {
            @Override
            public void onActionClick(int position) {
                selectedPosition = position;
                RuleActionBean ruleActionBean = adapter.getData().get(position);
                int deviceAction = ruleActionBean.getDeviceAction();
                if (DeviceActionType.isPtzType(deviceAction)) {
                    LinkageRuleStepData linkageRuleStepData = ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).getRuleStepData();
                    if (linkageRuleStepData != null) {
                        linkageRuleStepData.requestPtzParams(adapter.getData().get(position).getDeviceId(), ruleActionBean.getActionId(), deviceAction, false);
                    }
                }
            }

            @Override
            public void onDeleteClick(final int position) {
                CommonDialog mCommonDialog = new CommonDialog.Builder().setTitleType(2)
                        .setTitle(getString(R.string.kOSCVGSureDelete))
                        .setButtonText(getString(R.string.kOSCVGOK))
                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // The position captured when the dialog was built is removed.
                                // refreshState then recomputes the limit alpha and the local-only
                                // hint for the shorter list.
                                adapter.remove(position);
                                refreshState();
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .build();
                mCommonDialog.show(getParentFragmentManager(), "");
            }

            // Adding starts by requesting the available action types. The picker itself is opened
            // by showActionSelect.
            @Override
            public void onAddClick() {
                ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).getRuleStepData().requestActionTypes();
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs only after the adapter exists, because setRuleActions writes straight into the
        // adapter's data.
        setRuleActions(ruleActions);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_set_responder;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleActions(List<RuleActionBean> ruleActionBeans) {
        adapter.clear();
        //假的rule action
        RuleActionBean ruleActionBean = new RuleActionBean();
        // Device action -1 marks the placeholder row, so each real action's adapter position is
        // its list index plus one.
        ruleActionBean.setDeviceAction(-1);
        adapter.add(ruleActionBean);
        adapter.addAll(ruleActionBeans);
        refreshState();
    }

    private void refreshState() {
        // Only the real actions, from index 1 onward, are checked against LinkageLimit. When the
        // limit is reached the adapter gets alpha 0.4, otherwise 0.7.
        if (LinkageLimit.isFullByLimit(adapter.getData().subList(1, adapter.getData().size()))) {
            adapter.setDisabledAlpha(0.4f);
        } else {
            adapter.setDisabledAlpha(0.7f);
        }
        adapter.notifyDataSetChanged();
        hintTextView.setVisibility(isLocalLinkageOnly() ? View.VISIBLE : View.GONE);
    }

    private boolean isLocalLinkageOnly() {
        // True only when there is at least one real action, the activity supports local linkage,
        // and every real action is a local linkage. An empty list or a single non-local action
        // gives false.
        if (adapter.getData().size() > 1 && ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).isLocalLinkageSupported()) {
            for (int i = 1; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).isLocalLinkage()) {
                    return false;
                }

            }
            return true;
        }
        return false;
    }

    public boolean hasUnconfiguredActions() {
        // With only the placeholder left, no action has been chosen, and that also counts as
        // unconfigured. showUnconfiguredPrompt tells the two cases apart with the same size test.
        if (adapter.getData().size() <= 1) {
            return true;
        }
        firstUnconfiguredPosition = 0;
        // Counts real actions up to the first PTZ action with an empty parameter. Example:
        // [placeholder, A (not PTZ), B (PTZ, no param)] leaves firstUnconfiguredPosition at 1 and
        // returns true. Non-PTZ actions never stop the scan.
        for (int i = 1; i < adapter.getData().size(); i++) {
            RuleActionBean ruleActionBean = adapter.getData().get(i);
            int deviceAction = ruleActionBean.getDeviceAction();
            if (DeviceActionType.isPtzType(deviceAction)) {
                if (TextUtils.isEmpty(ruleActionBean.getParam())) {
                    return true;
                }
            }
            firstUnconfiguredPosition++;
        }
        return false;
    }

    public void showUnconfiguredPrompt() {
        if (adapter.getData().size() <= 1) {
            ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
        } else {
            ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.KOSCVGPTZParamUnconfigured);
            // Adds one for the placeholder row. In the example above, index 1 becomes adapter
            // position 2, which is B's row.
            recyclerView.getRecyclerView().scrollToPosition(firstUnconfiguredPosition + 1);
        }
    }

    public List<RuleActionBean> getRuleActions() {
        // Returns a subList view of the adapter's list past the placeholder, not a copy, so later
        // adapter changes show through it.
        return adapter.getData().subList(1, adapter.getData().size());
    }

    private void handleSelectedActions(@NonNull List<RuleActionBean> actionBeans) {
        if (actionBeans.isEmpty()) {
            return;
        }
        // The whole selection is classified by the first item's device action and handled as one
        // type.
        int deviceAction = actionBeans.get(0).getDeviceAction();
        if (DeviceActionType.isPtzType(deviceAction)) {
            pendingActions.clear();
            pendingActions.addAll(actionBeans);
            List<String> deviceIds = new ArrayList<>();
            List<String> actionIds = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            for (int j = 0; j < actionBeans.size(); j++) {
                deviceIds.add(actionBeans.get(j).getDeviceId());
                actionIds.add(actionBeans.get(j).getActionId());
                // Positions run 0..n-1 in pick order. These are the indexes applyPtzParams later
                // uses to find items in pendingActions.
                positions.add(j);
            }
            ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).getRuleStepData().requestBatchPtzParams(deviceIds, actionIds, positions, deviceAction);
        } else {
            // Non-PTZ actions need no parameter, so they join the list at once.
            adapter.addAll(actionBeans);
            refreshState();
        }
    }

    public void applyPtzParams(List<Integer> failFlag, List<PtzParam> ptzParams, int deviceAction) {

        // Null or unequal-length lists are dropped entirely: nothing is added and no failure toast
        // appears.
        if (failFlag == null || ptzParams == null || failFlag.size() != ptzParams.size()) {
            return;
        }

        List<Integer> failPositions = new ArrayList<>();   //存放配置失败的位置
        // Each failFlag entry is an index into pendingActions, paired with the PtzParam at the
        // same i. A parameter with a non-empty id counts as success, and the matching pending
        // action takes that name and id and is appended to the adapter. Any other parameter
        // records the index as a failure.
        for (int i = 0; i < failFlag.size(); i++) {

            PtzParam ptzParam = ptzParams.get(i);
            if (ptzParam != null && !TextUtils.isEmpty(ptzParam.getId())) {
                final int index = failFlag.get(i);
                if (pendingActions.size() > index) {
                    RuleActionBean ruleActionBean = pendingActions.get(index);
                    ruleActionBean.setParamName(ptzParam.getName());
                    ruleActionBean.setParam(ptzParam.getId());
                    adapter.add(ruleActionBean);
                }
            } else {
                failPositions.add(failFlag.get(i));
            }
        }
        // Refreshes only when at least one parameter succeeded.
        if (failPositions.size() < failFlag.size()) {
            refreshState();
        }

        //当有配置失败的ptz参数时，提示配置异常成功
        if (!failPositions.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Builds up to five failed names, each either the device name or device-action when
            // the action type is non-zero, separated by commas, and adds ... after the fifth.
            // Example: seven failures give n0,n1,n2,n3,n4... Indexes outside pendingActions are
            // skipped.
            for (int i = 0; i < failPositions.size(); i++) {
                int index = failPositions.get(i);
                if (index >= pendingActions.size()) {
                    continue;
                }
                if (i >= maxDisplayCount) {
                    builder.append("...");
                    break;
                }
                builder.append(pendingActions.get(index).getDeviceName());
                if (pendingActions.get(index).getActionType() != 0) {
                    builder.append("-").append(pendingActions.get(index).getActionName());
                }
                if (i >= failPositions.size() - 1 || i >= (maxDisplayCount - 1)) {
                    continue;
                }
                builder.append(",");
            }
            // The prompt is filled with the description of the action type and the list of names.
            String format = String.format(getString(R.string.kOSCVGPtzParamConfigureFailPrompt), DeviceActionType.getDescByType(deviceAction), builder.toString());
            ToastUtils.showToast(Objects.requireNonNull(getContext()), format);
        }
    }

    @Override
    public void confirmActions(List<RuleActionBean> actionBeans, boolean isSingleSelect) {
        // isSingleSelect is not used, so every confirmed selection takes the same path.
        handleSelectedActions(actionBeans);
    }

    @Override
    public void requestDeviceList(int actionType, LinkageActionSelectFragment.DeviceListLoadedListener listener) {
        LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) getActivity();
        // Nothing is requested while the fragment has no activity.
        if (activity != null) {
            LinkageRuleStepData stepData = activity.getRuleStepData();
            stepData.requestActionDevices(actionType, listener);
        }
    }

    public void showActionSelect(List<LinkageActionListBean.ActionType> actionTypes) {
        // The picker receives the current real actions as a subList view of the adapter data,
        // excluding the placeholder.
        actionSelectFragment = new LinkageActionSelectFragment(this, siteModel, ruleName, actionTypes, adapter.getData().subList(1, adapter.getData().size()), false, 0);
        actionSelectFragment.showDialog(getParentFragmentManager());
    }

    public void showPtzParamSelect(@NonNull final List<PtzParam> params) {
        // Skips the dialog when selectedPosition no longer points inside the list, for example
        // after a deletion shrank it.
        if (adapter.getData().size() > selectedPosition) {

            final RuleActionBean ruleActionBean = adapter.getData().get(selectedPosition);
            int actionType = ruleActionBean.getDeviceAction();
            // The bean is captured now, so a later change of selectedPosition does not redirect
            // the edit, although the row redraw uses the current selectedPosition. A null
            // selection leaves name and id unchanged, but the row is still redrawn with payload 0
            // and the dialog is dismissed.
            ptzParamSelectFragment = new PtzParamSelectFragment(params, actionType, ruleActionBean.getParam(), new PtzDataAdapter.PtzParamSelectListener() {
                @Override
                public void onParamSelected(PtzParam ptzParam) {
                    if (ptzParam != null) {
                        ruleActionBean.setParamName(ptzParam.getName());
                        ruleActionBean.setParam(ptzParam.getId());
                    }
                    adapter.notifyItemChanged(selectedPosition, 0);

                    if (ptzParamSelectFragment != null) {
                        ptzParamSelectFragment.dismiss();
                    }
                }
            });
            ptzParamSelectFragment.showDialog(getParentFragmentManager());
        }
    }


    @Override
    public void onClick(View v) {

    }


}
