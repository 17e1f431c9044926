/*
 * Shows the responder step of the linkage rule editor: a list of device actions the rule triggers,
 * plus a hint shown when everything is local. Row 0 of the adapter is always a placeholder, so
 * real responses start at index 1. Non-PTZ picks from onItemsSelected are appended at once. PTZ
 * picks are parked in ptzActions, their params are requested through the activity's presenter, and
 * onPtzParamsLoaded appends those that got a param. The static siteModel and actionList must be
 * set before initView. checkPtzParams must run before showPtzErrorAndScroll, because it sets
 * ptzErrorIndex.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.device.TaskDispatcher;
import ezpm.linkage.ListResultCallback;
import ezpm.linkage.LinkageOptionsView;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.LinkageDeviceActionAdapter;
import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.model.bean.PtzParam;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Description: 联动响应设置界面
 */
public class LinkageRuleSetResponderFragment extends BaseFragment implements View.OnClickListener, LinkageOptionsView {
    public RefreshRecyclerView responderRecyclerView;   //显示数据列表
    public LinkageDeviceActionAdapter adapter;
    public TextView localLinkageHintView;
    public String triggerDeviceId;
    /**
     * Static inputs shared with the hosting activity; siteModel must be non-null when initView
     * runs, since its id is read there.
     */
    public static SiteModel siteModel;
    public static RuleTriggerBean ruleTriggerBean;
    public static List actionList;
    public int actionIndex = 0;

    /**
     * Count of response rows checked before the first PTZ row without a param; adapter position is
     * this plus one.
     */
    public int ptzErrorIndex = 0; // 记录未设置ptz参数的位置

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rule_set_responder;
    }

    @Override
    public final void initView(View view) {
        localLinkageHintView = (TextView) view.findViewById(R.id.localLinkageHintTv);
        responderRecyclerView = view.findViewById(R.id.responderRv);
        responderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int space = SystemUtils.dpToPx(view.getContext(), 2.0F);
        responderRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(space, 1));
        adapter = new LinkageDeviceActionAdapter(getActivity());
        // Starting value; updateAdapterAndHint recomputes it from the response count and the
        // number of distinct devices.
        adapter.disabledAlpha = 0.7f;
        adapter.actionTag = siteModel.getId(); // the site id the rows look devices up by
        adapter.actionListener = new TaskDispatcher(this, 19);
        responderRecyclerView.setAdapter(adapter);
        List actionList = this.actionList;
        adapter.clear();
        // A placeholder with device action -1 always sits at position 0. Every loop that starts at
        // 1, the subList(1, …) call and each size() <= 1 check depend on this row being present.
        RuleActionBean responseBean = new RuleActionBean();
        responseBean.setDeviceAction(-1);
        adapter.add(responseBean);
        adapter.addAll(actionList);
        updateAdapterAndHint();
    }

    @Override
    public void onClick(View view) {
    }

    // 检查需要进行设置的ptz动作
    public final boolean checkPtzParams() {
        if (adapter.getData().size() <= 1) {
            return true; // 让其显示提示添加
        }
        ptzErrorIndex = 0;
        // Example: rows 1 and 2 are fine and row 3 is PTZ with no param. The loop returns at i=3
        // with ptzErrorIndex 2, so the later scroll targets position 3.
        for (int i = 1; i < adapter.getData().size(); i++) {
            RuleActionBean bean = adapter.getData().get(i);
            if (DeviceActionType.isPtzType(bean.getDeviceAction()) && TextUtils.isEmpty(bean.getParam())) {
                return true;
            }
            ptzErrorIndex++;
        }
        return false;
    }

    public final void showPtzErrorAndScroll() {
        // Uses the same size test as checkPtzParams to choose the toast: no devices yet, or a PTZ
        // param missing.
        if (adapter.getData().size() <= 1) {
            CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
            return;
        }
        CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.KOSCVGPTZParamUnconfigured);
        // The +1 skips the placeholder row.
        responderRecyclerView.getRecyclerView().scrollToPosition(ptzErrorIndex + 1);
    }

    public final void updateAdapterAndHint() {
        // Everything except the placeholder. This needs row 0 to exist, or subList throws.
        List<RuleActionBean> responseList = adapter.getData().subList(1, adapter.getData().size());
        if (responseList != null) {
            int size = responseList.size();
            // Rows are dimmed to 0.4 when there are 128 or more responses, or more than 10
            // distinct device ids; otherwise 0.7 is used. Example: 12 responses on 11 devices
            // gives 0.4. Only row 0 is notified for the alpha change, before the full refresh
            // below.
            if (size < 128) {
                Set<String> uniqueDeviceIdSet = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    RuleActionBean responseItem = responseList.get(i);
                    // Null beans and null device ids are left out of the distinct count.
                    if (responseItem != null && responseItem.getDeviceId() != null) {
                        uniqueDeviceIdSet.add(responseItem.getDeviceId());
                    }
                }
                if (uniqueDeviceIdSet.size() <= 10) {
                    adapter.disabledAlpha = 0.7f;
                    adapter.notifyItemChanged(0);
                } else {
                    adapter.disabledAlpha = 0.4f;
                    adapter.notifyItemChanged(0);
                }
            } else {
                adapter.disabledAlpha = 0.4f;
                adapter.notifyItemChanged(0);
            }
        } else {
            adapter.disabledAlpha = 0.7f;
            adapter.notifyItemChanged(0);
        }

        adapter.notifyDataSetChanged();
        View linkageTipsView = localLinkageHintView;
        //如果没有添加联动设备, 就不显示提示
        boolean isShowLinkageResTips = false;
        // The hint is shown only when there is at least one response, the rule's trigger (the
        // activity's static linkRule) is local, and every response row is local.
        if (adapter.getData().size() > 1) {
            //正在编辑某个联动规则
            if (((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).linkRule.getRuleTriggerBean() != null
                    && LinkageRuleStepSetActivity.linkRule.getRuleTriggerBean().isLocalLinkage()) {
                //仅当触发和所有联动响应都是本地联动时显示提示
                isShowLinkageResTips = true;
                for (int i = 1; i < adapter.getData().size(); i++) {
                    if (!adapter.getData().get(i).isLocalLinkage()) {
                        isShowLinkageResTips = false;
                        break;
                    }
                }
            }
        }
        linkageTipsView.setVisibility(isShowLinkageResTips ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemsSelected(ArrayList items) {
        // An empty selection changes nothing.
        if (items.isEmpty()) {
            return;
        }
        RuleActionBean item0 = (RuleActionBean) items.get(0);
        int deviceAction = item0.getDeviceAction();
        // The first item's action type decides the path for the whole batch.
        if (DeviceActionType.isPtzType(deviceAction)) {
            // Replaces any earlier pending PTZ picks. The positions sent below are indexes into
            // this list, and onPtzParamsLoaded resolves them against it.
            ptzActions.clear();
            ptzActions.addAll(items);
            ArrayList<String> deviceUNs = new ArrayList<>();
            ArrayList<String> channelSns = new ArrayList<>();
            ArrayList<Integer> positions = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                deviceUNs.add(((RuleActionBean) items.get(i)).getDeviceId());
                channelSns.add(((RuleActionBean) items.get(i)).getActionId());
                positions.add(i);
            }
            //先调请求预置点的接口， 再选择预置点。
            ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).getPresenter()
                    .loadActionParams(deviceUNs, channelSns, positions, deviceAction); // requestPresetPoints in the old form
        } else {
            // Non-PTZ picks need no param and are appended directly.
            adapter.addAll(items);
            updateAdapterAndHint();
        }
    }

    /**
     * PTZ picks waiting for their params, in selection order; it is replaced on each PTZ
     * selection.
     */
    public final ArrayList ptzActions = new ArrayList<>();

    /**
     * Written from its caller and the template screen's onPtzParamsSelected: the PTZ params that
     * LinkageRuleStepSetPresenter.loadActionParams collected for the PTZ picks kept in ptzActions
     * (ezpm.chime.ChimeSuccessConsumer kind 5). paramIndexes are the picks' positions there, params
     * the first param of each pick. A pick with a param is added to the responses as the non-PTZ
     * picks are; the picks with none are named in one toast (at most five).
     */
    public final void onPtzParamsLoaded(List paramIndexes, List params, int deviceAction) {
        // The two lists are matched by position; a length mismatch drops the whole result.
        if (paramIndexes.size() != params.size()) {
            return;
        }
        ArrayList<Integer> failedParamIndexes = new ArrayList<>();
        ArrayList<RuleActionBean> addedActions = new ArrayList<>();
        for (int i = 0; i < paramIndexes.size(); i++) {
            PtzParam ptzParam = (PtzParam) params.get(i);
            int index = (Integer) paramIndexes.get(i);
            // A null param or one with an empty id counts as failed.
            if (ptzParam == null || TextUtils.isEmpty(ptzParam.getId())) {
                failedParamIndexes.add(index);
                continue;
            }
            // An index outside ptzActions is dropped with no toast.
            if (ptzActions.size() > index) {
                RuleActionBean actionBean = (RuleActionBean) ptzActions.get(index);
                actionBean.setParamName(ptzParam.getName());
                actionBean.setParam(ptzParam.getId());
                addedActions.add(actionBean);
            }
        }
        if (!addedActions.isEmpty()) {
            adapter.addAll(addedActions);
            updateAdapterAndHint();
        }
        // Example with seven failures named A to G: the five names get commas between them, i=5
        // adds "..." and stops, giving "A,B,C,D,E...". Out-of-range indexes still use up a slot of
        // i.
        if (!failedParamIndexes.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < failedParamIndexes.size(); i++) {
                int index = failedParamIndexes.get(i);
                if (index >= ptzActions.size()) {
                    continue;
                }
                if (i >= 5) {
                    names.append("...");
                    break;
                }
                RuleActionBean bean = (RuleActionBean) ptzActions.get(index);
                names.append(bean.getDeviceName());
                // A bean of action type 0 shows no action name.
                if (bean.getActionType() != 0) {
                    names.append("-").append(bean.getActionName());
                }
                if (i < failedParamIndexes.size() - 1 && i < 4) {
                    names.append(",");
                }
            }
            // Shown once per result, with the action's description and the joined names.
            CommonUtils2.showToast(Objects.requireNonNull(getContext()), String.format(getString(R.string.kOSCVGPtzParamConfigureFailPrompt),
                    DeviceActionType.getDescByAction(deviceAction), names.toString()));
        }
    }

    @Override
    public final void requestChoice(int i, ListResultCallback callback) {
        // When the fragment is detached, getActivity is null and the request is skipped, so the
        // callback is never called.
        LinkageRuleStepSetActivity activity = ((LinkageRuleStepSetActivity) getActivity());
        if (null != activity) {
            activity.getPresenter().loadSiteRules(i, callback); // loadChoices in the old form
        }
    }

    public PtzParamSelectFragment ptzParamSelectFragment;
}
