/*
 * Lists linkage action types under device category headers for the user to pick. An entry of
 * actionTypes is kept only when one of its category's device types appears among all
 * SiteDeviceType values and its action list is not empty. A kept entry yields a header row (view
 * type 0, action type 0) named after the category, then one row (view type 1) per action. initView
 * builds and fills the adapter once. updateData replaces the inputs and refills that same adapter,
 * so it must follow initView.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageActionListBean;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.set.adapter.LinkageActionNameAdapter;
import hik.business.os.convergence.linkage.set.model.ActionTypeSelectModel;
import hik.business.os.convergence.site.detail.model.SiteDeviceType;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LinkageActionTypeSelectFragment extends BaseFragment {
    private SiteModel site;
    private String deviceId;
    private List<LinkageActionListBean.ActionType> actionTypes;

    private View rootView;
    /**
     * Listener passed to this instance, used by the adapter this fragment creates.
     */
    private LinkageActionNameAdapter.ActionSelectListener actionListener;
    private LinkageActionNameAdapter adapter;
    private TextView emptyView;
    private RefreshRecyclerView recyclerView;

    LinkageActionTypeSelectFragment(@NonNull SiteModel site, String deviceId, List<LinkageActionListBean.ActionType> actionTypes, LinkageActionNameAdapter.ActionSelectListener actionListener) {
        this.site = site;
        this.deviceId = deviceId;
        this.actionTypes = actionTypes;
        this.actionListener = actionListener;
    }

    @Override
    public void initView(View view) {
        this.rootView = view;
        recyclerView = view.findViewById(R.id.actionRv);
        emptyView = view.findViewById(R.id.noDataTv);
        createLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_linkage_action_select;
    }

    void updateData(SiteModel site, String deviceId, List<LinkageActionListBean.ActionType> actionTypes) {
        this.site = site;
        this.deviceId = deviceId;
        this.actionTypes = actionTypes;
        // The same adapter is cleared and refilled, and refreshEmptyState then notifies it of the
        // change.
        adapter.clear();
        adapter.addAll(buildTypeModels());
        refreshEmptyState();
    }

    /**
     * Sets up the list: attaches a layout manager, creates the adapter with the stored listener,
     * fills it and sets it on the view.
     */
    private void createLoadingDialog() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LinkageActionNameAdapter(rootView.getContext(), this.actionListener);
        adapter.addAll(buildTypeModels());
        recyclerView.setAdapter(adapter);
        refreshEmptyState();
    }

    private void refreshEmptyState() {
        // The adapter is notified before the check, and empty data hides the list and shows the
        // no-data text.
        adapter.notifyDataSetChanged();
        if (adapter.getData().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private List<ActionTypeSelectModel> buildTypeModels() {
        List<ActionTypeSelectModel> models = new ArrayList<>();
        // Without a site, no rows are built and the empty text shows.
        if (site == null) return models;
        Set<String> deviceTypes = new HashSet<>();
        // The set holds every SiteDeviceType value, not the site's own devices, so the site only
        // decides whether anything is built at all.
        for (SiteDeviceType siteDeviceType : SiteDeviceType.values()) {
            deviceTypes.add(siteDeviceType.getValue());
        }
        return buildModels(deviceTypes);
    }

    /**
     * Returns true at the first device type of the category that is in the set; a category with no
     * device types never matches.
     */
    private boolean hasMatchingType(Set<String> siteTypes, int actionId) {
        for (String actionType : DeviceCategoryUtils.getDeviceTypes(actionId)) {
            if (siteTypes.contains(actionType)) return true;
        }
        return false;
    }

    private List<ActionTypeSelectModel> buildModels(Set<String> deviceTypes) {
        List<ActionTypeSelectModel> models = new ArrayList<>();
        if (actionTypes != null) {
            for (LinkageActionListBean.ActionType bean : actionTypes) {
                try {
                    // The id is parsed as an int. A non-numeric id throws, the catch below logs
                    // it, and only that entry is skipped.
                    if (!hasMatchingType(deviceTypes, Integer.parseInt(bean.getId()))) continue;
                    List<Integer> actions = bean.getActionList();
                    // A category with a null or empty action list gets no header either.
                    if (actions == null || actions.size() <= 0) continue;
                    {
                        // Example: a category with actions a and b gives three rows: the header,
                        // then a, then b.
                        ActionTypeSelectModel model = new ActionTypeSelectModel();
                        model.setActionType(0);
                        model.setName(DeviceCategoryUtils.getCategoryName(Integer.parseInt(bean.getId())));
                        model.setViewType(0);
                        models.add(model);
                    }
                    for (int actionType : actions) {
                        ActionTypeSelectModel model = new ActionTypeSelectModel();
                        model.setActionType(actionType);
                        model.setViewType(1);
                        model.setName(DeviceActionType.getDescByType(actionType));
                        models.add(model);
                    }
                } catch (Exception e) {
                    LogUtils.logError("LinkageActionTypeSelectFragment", JsonUtils.exceptionToString(e));
                }
            }
        }
        return models;
    }
}
