/*
 * Builds an expandable list of devices and their display channels for one linkage action type,
 * then turns the ticked channels back into RuleActionBean entries. initView finds the views and
 * calls loadDevices. updateData replaces the inputs and calls loadDevices again. Each load
 * rebuilds deviceModels in place and then posts the creation of a fresh adapter to the list view's
 * queue. The first model is a name-only "all" entry, so the list counts as empty when it holds one
 * model or fewer. getSelectedActions and isAllSelected read the adapter, so the posted showAdapter
 * must have run before they are called.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.set.adapter.LinkageActionDeviceAdapter;
import hik.business.os.convergence.linkage.set.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.linkage.set.model.RuleActionSupportDeviceSelectModel;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LinkageActionDeviceSelectFragment extends BaseFragment {
    private final String tag = "LinkageActionDeviceSelectFragment";

    private List<RuleActionBean> ruleActions;
    private List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices;
    private int actionType;
    /**
     * Stays null until the first posted showAdapter runs, and getSelectedActions and isAllSelected
     * dereference it.
     */
    private LinkageActionDeviceAdapter adapter = null;
    private ExpandableListView deviceListView;
    private TextView noDataView;

    /**
     * A single list instance is handed to every adapter built here; buildDeviceModels clears and
     * refills it rather than replacing it.
     */
    private final List<RuleActionSupportDeviceSelectModel> deviceModels = new ArrayList<>();
    private LinkageActionDeviceAdapter.DeviceSelectListener selectListener;

    /**
     * Only stores the inputs, because loading needs the list view that initView looks up.
     */
    LinkageActionDeviceSelectFragment(int actionType, @NonNull List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices, List<RuleActionBean> ruleActions, LinkageActionDeviceAdapter.DeviceSelectListener listener) {
        this.actionType = actionType;
        this.supportDevices = supportDevices;
        this.ruleActions = ruleActions;
        this.selectListener = listener;
    }

    @Override
    protected void initView(View view) {
        deviceListView = view.findViewById(R.id.dataLv);
        noDataView = view.findViewById(R.id.noDataTv);
        loadDevices();
    }

    /**
     * Reads deviceListView, so it must only be called after initView has run; it reloads with the
     * new action type and existing actions.
     */
    void updateData(int actionType, @NonNull List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices, List<RuleActionBean> ruleActions) {
        this.actionType = actionType;
        this.supportDevices = supportDevices;
        this.ruleActions = ruleActions;
        loadDevices();
    }

    private void buildDeviceModels(@NonNull List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices) {
        // Clearing first makes each call a full rebuild, so no group from an earlier action type
        // or device list lingers.
        deviceModels.clear();
        {
            // The leading entry has a name and status 1 but no id or channels, which is why
            // showAdapter treats a size of one as no data.
            RuleActionSupportDeviceSelectModel model = new RuleActionSupportDeviceSelectModel();
            model.setDeviceName(App.getInstance().getString(R.string.kOSCVGAll));
            model.setSelectedStatus(1);
            deviceModels.add(model);
        }
        for (LinkageActionSupportDeviceBean.SupportDevice supportDevice : supportDevices) {
            List<LinkageActionSupportDeviceBean.SupportDevice.Source> sources = supportDevice.getSourceList();
            // A device with a null source list is skipped and gets no group.
            if (sources == null) continue;
            RuleActionSupportDeviceSelectModel deviceModel = new RuleActionSupportDeviceSelectModel();
            List<RuleActionSupportChannelSelectModel> split = new ArrayList<>();
            for (LinkageActionSupportDeviceBean.SupportDevice.Source source : sources) {
                // Each source can expand into several display entries, and each becomes an
                // unticked channel; two sources expanding to 3 and 1 entries give a group of 4
                // channels.
                List<LinkageActionSupportDeviceBean.SupportDevice.Source> splitList = source.getSplitSourceListForDisplay();
                for (LinkageActionSupportDeviceBean.SupportDevice.Source s2 : splitList) {
                    RuleActionSupportChannelSelectModel sm = new RuleActionSupportChannelSelectModel();
                    sm.setChannel(s2);
                    sm.setSelected(false);
                    split.add(sm);
                }
            }
            // A device whose sources yield no display entries is left out, so no empty group
            // appears.
            if (!split.isEmpty()) {
                deviceModel.setChannels(split);
                deviceModel.setDeviceId(supportDevice.getDeviceId());
                deviceModel.setDeviceName(supportDevice.getDeviceName());
                deviceModel.setDeviceType(supportDevice.getDeviceType());
                // Status 1 is the start value for every group, and getSelectedActions ignores
                // groups still at 1.
                deviceModel.setSelectedStatus(1);
                deviceModels.add(deviceModel);
            }
        }
    }

    private void loadDevices() {
        buildDeviceModels(supportDevices);
        // Models are built at once, but the adapter is created on the view's message queue. Until
        // that runs, the adapter field keeps its previous value, or null on the first load.
        deviceListView.post(new Runnable() {
            @Override
            public void run() {
                showAdapter();
            }
        });
    }

    private void showAdapter() {
        // A new adapter is built on every load, carrying the current action type and existing
        // actions.
        adapter = new LinkageActionDeviceAdapter(getContext(), selectListener, deviceListView, deviceModels, actionType, ruleActions);
        deviceListView.setAdapter(adapter);
        // A size of 1 means only the "all" entry exists, for example when every device was
        // skipped, so the no-data text replaces the list.
        if (deviceModels.size() <= 1) {
            noDataView.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * Walks the adapter's groups, skips any still at status 1 or without channels, and makes one
     * action for each ticked channel. For example, a changed group with channels A and C ticked
     * out of A, B and C yields two actions.
     */
    List<RuleActionBean> getSelectedActions() {
        List<RuleActionBean> actions = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            RuleActionSupportDeviceSelectModel deviceModel = adapter.getDeviceModel(i);
            if (deviceModel.getSelectedStatus() != 1 && deviceModel.getChannels() != null) {
                for (RuleActionSupportChannelSelectModel channel : deviceModel.getChannels()) {
                    if (!channel.isSelected()) continue;
                    try {
                        RuleActionBean action = new RuleActionBean();
                        action.setDeviceId(deviceModel.getDeviceId());
                        action.setDeviceName(deviceModel.getDeviceName());
                        // Every produced action starts with device status 0 and the fragment's
                        // current action type.
                        action.setDeviceStatus(0);
                        action.setDeviceAction(actionType);
                        action.setActionId(channel.getChannel().getSourceId());
                        action.setActionName(channel.getChannel().getSourceName());
                        action.setActionType(DeviceActionType.convertToActionType(actionType));
                        action.setLocalLinkage(channel.getChannel().isLocalLinkage());
                        LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource subSource = channel.getChannel().getSubSource();
                        if (subSource != null) {
                            action.setSubActionId(subSource.getSubSourceId());
                            action.setSubActionName(subSource.getSubSourceName());
                            action.setSubActionType(subSource.getSubSourceType());
                            // When a sub source exists, its local-linkage flag overrides the
                            // channel's flag set above.
                            action.setLocalLinkage(subSource.isLocalLinkage());
                        }
                        actions.add(action);
                    } catch (Exception e) {
                        LogUtils.logError(tag, JsonUtils.exceptionToString(e));
                    }
                }
            }
        }
        return actions;
    }

    /**
     * Returns true only when every group, the "all" entry included, is still at status 1. The
     * dialog then shows the select-first toast instead of confirming.
     */
    boolean isAllSelected() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getDeviceModel(i).getSelectedStatus() != 1)
                return false;
        }
        return true;
    }

    void showSelectFirstToast() {
        // requireNonNull throws when the fragment has no context, that is, when it is not
        // attached.
        ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectDeviceFirst);
    }
}
