/*
 * Builds the target tree for a batch copy of event rule sources and reads the user's choice back
 * out. bindDevices turns the static pasteDevices list into site, device and source models. It puts
 * a summary "all sites" group first and hands the tree to a PasteSiteAdapter on the expandable
 * list. toDeviceModel and toSourceModel convert the beans, while isDeviceSelected and
 * isSourceSelected mark entries already present in a given source list. getSelectedSources and
 * isSelectionEmpty then walk the adapter's groups from index 1, and they report nothing until a
 * bind has produced at least one site.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.event.rule.adapter.PasteSiteAdapter;
import hik.business.os.convergence.event.rule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.event.rule.model.PasteSiteSelectableModel;
import hik.business.os.convergence.event.rule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchCopyTargetFragment extends BaseFragment {

    /**
     * Handed to the adapter only when bindDevices creates it; setting it later does not reach an
     * adapter that already exists, so it must be set before the fragment's view is built.
     */
    private BatchCopyFragment.OnSelectListener selectListener;

    /**
     * Static, so the list given to newInstance is shared by every instance of this fragment;
     * bindDevices overwrites it and replaces null with an empty list.
     */
    private static List<EventRulePasteDevicesBean> pasteDevices;

    private final String TAG = BatchCopyTargetFragment.class.getSimpleName();

    private ExpandableListView targetListView;
    private TextView emptyView;

    private PasteSiteAdapter adapter = null;

    /**
     * Keeps the device list in the static field rather than in the arguments bundle, which stays
     * empty; initView reads it back through loadDevices.
     */
    public static BatchCopyTargetFragment newInstance(List<EventRulePasteDevicesBean> pasteDevicesBean) {
        BatchCopyTargetFragment.pasteDevices = pasteDevicesBean;
        BatchCopyTargetFragment fragment = new BatchCopyTargetFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView(View view) {
        targetListView = view.findViewById(R.id.targetLv);
        emptyView = view.findViewById(R.id.noDataTv);
        // Binding has to come after the lookups above, because bindDevices writes to
        // targetListView and emptyView.
        loadDevices();
    }

    private void loadDevices() {
        // With null as the previous sources, every entry of the first display starts unselected.
        bindDevices(pasteDevices, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_rule_batch_copy_target;
    }

    void reset() {

    }

    /**
     * Walks from group 1 to skip the "all sites" summary. With no adapter, which only a bind with
     * at least one site creates, this returns an empty list.
     */
    public List<EventRuleSource> getSelectedSources() {
        List<EventRuleSource> eventRuleSources = new ArrayList<>();
        if (adapter == null) {
            return eventRuleSources;
        }
        for (int i = 1; i < adapter.getGroupCount(); i++) {
            PasteSiteSelectableModel pasteSiteSelectableModel = (PasteSiteSelectableModel) adapter.getGroup(i);
            if (pasteSiteSelectableModel.getDevices() != null) {
                for (PasteDeviceSelectableModel pasteDeviceSelectableModel : pasteSiteSelectableModel.getDevices()) {
                    //未选中任何项的设备无需计入
                    if (pasteDeviceSelectableModel.getSelectState() == 1) {
                        continue;
                    }
                    if (pasteDeviceSelectableModel.getSources() == null) {
                        continue;
                    }
                    // Device-level entries built in bindDevices have sourceType DEVICE and get no
                    // number or subType, so their EventRuleSource carries only site, device and
                    // type from the tree.
                    for (PasteSourceSelectableModel pasteSourceSelectableModel : pasteDeviceSelectableModel.getSources()) {
                        if (pasteSourceSelectableModel.isSelected()) {
                            EventRuleSource eventRuleSource = new EventRuleSource();
                            eventRuleSource.setSiteId(pasteSiteSelectableModel.getSiteId());
                            eventRuleSource.setDeviceId(pasteDeviceSelectableModel.getDeviceId());
                            eventRuleSource.setSourceType(pasteSourceSelectableModel.getSourceType());
                            eventRuleSource.setSubType(pasteSourceSelectableModel.getSubType());
                            eventRuleSource.setChannelNo(pasteSourceSelectableModel.getNumber());
                            eventRuleSources.add(eventRuleSource);
                        }
                    }
                }
            }
        }

        return eventRuleSources;
    }

    /**
     * Unlike getSelectedSources it ignores selectState and checks every source of every site after
     * the summary, stopping at the first selected one; it returns true when there is no adapter.
     */
    boolean isSelectionEmpty() {
        if (adapter == null) {
            return true;
        }
        for (int i = 1; i < adapter.getGroupCount(); i++) {
            PasteSiteSelectableModel pasteSiteSelectableModel = (PasteSiteSelectableModel) adapter.getGroup(i);
            if (pasteSiteSelectableModel.getDevices() != null) {
                for (PasteDeviceSelectableModel pasteDeviceSelectableModel : pasteSiteSelectableModel.getDevices()) {
                    if (pasteDeviceSelectableModel.getSources() != null) {
                        for (PasteSourceSelectableModel pasteSourceSelectableModel : pasteDeviceSelectableModel.getSources()) {
                            if (pasteSourceSelectableModel.isSelected()) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Group 0 of the tree holds only a display name; bindDevices fills in its aggregate select
     * state and paste permission after all sites are counted.
     */
    private PasteSiteSelectableModel createAllSiteModel() {
        PasteSiteSelectableModel allSitePasteModel = new PasteSiteSelectableModel();
        allSitePasteModel.setSiteName(getString(R.string.kOSCVGAllSite));
        return allSitePasteModel;
    }

    private PasteDeviceSelectableModel toDeviceModel(EventRulePasteDevicesBean.PasteDevice device) {
        PasteDeviceSelectableModel pasteDeviceSelectableModel = new PasteDeviceSelectableModel();
        pasteDeviceSelectableModel.setDeviceId(device.getId());
        pasteDeviceSelectableModel.setDeviceName(device.getName());
        pasteDeviceSelectableModel.setDeviceSerial(device.getDeviceSerial());
        pasteDeviceSelectableModel.setDeviceCategory(device.getDeviceCategory());
        pasteDeviceSelectableModel.setConfigPermission(device.isConfigPermission());
        pasteDeviceSelectableModel.setCloudEnable(device.isCloudEnable());
        pasteDeviceSelectableModel.setSupportIsapi(device.getSupportIsapi());
        pasteDeviceSelectableModel.setUpgradePackageStatus(device.getUpgradePackageStatus());

        return pasteDeviceSelectableModel;
    }

    /**
     * Parses the bean's string subType to an int for the channel name: "3" gives 3, a string that
     * fails to parse gives -1, and null leaves the model's subType unset. The source type is read
     * before the parse, so a parse failure does not reset it.
     */
    private PasteSourceSelectableModel toSourceModel(EventRulePasteDevicesBean.PasteDevice.Source source) {
        PasteSourceSelectableModel pasteSourceSelectableModel = new PasteSourceSelectableModel();

        String channelName;
        int subType = -1;
        int srcType = -1;
        try {
            srcType = source.getSourceType();
            if (source.getSubType() != null) {
                subType = Integer.parseInt(source.getSubType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subType = -1;
        }
        channelName = DeviceCategoryUtils.formatChannelName(source.getChannelName(), "",
                srcType, subType, source.getChannelNo(), source.getChannelType());

        pasteSourceSelectableModel.setName(channelName);
        pasteSourceSelectableModel.setNumber(source.getChannelNo());
        pasteSourceSelectableModel.setSourceType(source.getSourceType());
        if (source.getSubType() != null) {
            pasteSourceSelectableModel.setSubType(subType);
        }

        return pasteSourceSelectableModel;
    }

    /**
     * Rebuilds the whole tree from pasteDevicesBeans and marks entries found in eventRuleSources
     * as selected; a null list gives the empty view. Sites with no devices, and devices that end
     * up with no entries, are left out. An entry is selected only if its device allows pasting and
     * a match is found, so entries without permission stay unselected and make the summary
     * partial.
     */
    void bindDevices(List<EventRulePasteDevicesBean> pasteDevicesBeans, List<EventRuleSource> eventRuleSources) {
        BatchCopyTargetFragment.pasteDevices = pasteDevicesBeans;
        if (pasteDevices == null) {
            pasteDevices = new ArrayList<>();
        }
        List<PasteSiteSelectableModel> pasteSiteSelectableModels = new ArrayList<>(); // UI展示模型
        pasteSiteSelectableModels.add(createAllSiteModel()); //append 所有站点到最前面

        // Running totals over all sites for summary group 0: isAllSelected drops on any unselected
        // entry, selectedCount counts selected ones, and isAllDisable stays true until some device
        // allows pasting.
        boolean isAllSelected = true;
        int selectedCount = 0;
        boolean isAllDisable = true;

        for (EventRulePasteDevicesBean pasteDevicesBean : pasteDevices) {
            if (pasteDevicesBean.getDevices() == null || pasteDevicesBean.getDevices().isEmpty()) {
                continue; // 站点下没有设备，不展示站点名称
            }

            PasteSiteSelectableModel pasteSiteSelectableModel = new PasteSiteSelectableModel();
            pasteSiteSelectableModel.setSiteId(pasteDevicesBean.getId());
            pasteSiteSelectableModel.setSiteName(pasteDevicesBean.getName()); // 站点名
            List<PasteDeviceSelectableModel> deviceModels = new ArrayList<>();
            // Stays true until a device in this site allows pasting. Only the device-entry branch
            // below clears it, so a site whose isCheckDevice is false keeps it true and is marked
            // without paste permission.
            boolean isDiffSite = true;
            //遍历设备列表
            for (EventRulePasteDevicesBean.PasteDevice pasteDevice : pasteDevicesBean.getDevices()) {

                PasteDeviceSelectableModel pasteDeviceSelectableModel = toDeviceModel(pasteDevice); //设备的基本信息

                List<PasteSourceSelectableModel> sources = new ArrayList<>();

                // Per-device counterparts of the totals above; after the loops they give the
                // device's select state through toSelectState.
                boolean isDeviceSelected = true;
                int deviceCount = 0;
                // When the site's isCheckDevice is set, each device gets an entry for the device
                // itself ahead of its channel sources, and that entry is matched by
                // isDeviceSelected instead of isSourceSelected.
                if (pasteDevicesBean.isCheckDevice()) {
                    PasteSourceSelectableModel deviceSourceSelectableModel = new PasteSourceSelectableModel();
                    deviceSourceSelectableModel.setName(pasteDevice.getName());
                    deviceSourceSelectableModel.setSourceType(SourceType.DEVICE.getType());
                    deviceSourceSelectableModel.setHasPermissionToPaste(pasteDeviceSelectableModel.hasPermissionToPaste());
                    if (deviceSourceSelectableModel.isHasPermissionToPaste()) {
                        isDiffSite = false;
                        isAllDisable = false;
                    }

                    //判断是否选中
                    if (deviceSourceSelectableModel.isHasPermissionToPaste() && isDeviceSelected(pasteDevice, eventRuleSources)) {
                        deviceSourceSelectableModel.setSelected(true);
                        selectedCount++;
                        deviceCount++;
                    } else {
                        deviceSourceSelectableModel.setSelected(false);
                        isAllSelected = false;
                        isDeviceSelected = false;
                    }
                    sources.add(deviceSourceSelectableModel);
                }


                if (pasteDevice.getSources() != null) {
                    for (EventRulePasteDevicesBean.PasteDevice.Source source : pasteDevice.getSources()) {
                        PasteSourceSelectableModel pasteSourceSelectableModel = toSourceModel(source);
                        pasteSourceSelectableModel.setHasPermissionToPaste(pasteDeviceSelectableModel.hasPermissionToPaste());
                        if (pasteSourceSelectableModel.isHasPermissionToPaste() && isSourceSelected(pasteSiteSelectableModel.getSiteId(), pasteDeviceSelectableModel.getDeviceId(), source, eventRuleSources)) {
                            pasteSourceSelectableModel.setSelected(true);
                            selectedCount++;
                            deviceCount++;
                        } else {
                            pasteSourceSelectableModel.setSelected(false);
                            isAllSelected = false;
                            isDeviceSelected = false;
                        }
                        sources.add(pasteSourceSelectableModel);
                    }
                }

                // A device with neither a device entry nor sources is dropped here, but the site
                // is still added below even if every one of its devices was dropped.
                if (!sources.isEmpty()) {
                    pasteDeviceSelectableModel.setSources(sources);
                    pasteDeviceSelectableModel.setSelectState(toSelectState(isDeviceSelected, deviceCount));
                    deviceModels.add(pasteDeviceSelectableModel);
                }

            }

            pasteSiteSelectableModel.setDevices(deviceModels);
            pasteSiteSelectableModel.setHasPastePermission(!isDiffSite); //不是全部不能粘贴
            pasteSiteSelectableModels.add(pasteSiteSelectableModel);
        }

        if (pasteSiteSelectableModels.size() > 1) { //至少第一个是所有站点，如果有站点，大于1
            // Example: two devices with 3 entries each and 4 selected leave isAllSelected false
            // and selectedCount 4, giving state 2. All 6 selected gives 3, and none selected gives
            // 1.
            pasteSiteSelectableModels.get(0).setSelectState(toSelectState(isAllSelected, selectedCount));
            pasteSiteSelectableModels.get(0).setHasPastePermission(!isAllDisable);
            // The adapter is created only here. The empty branch clears it, so the selection
            // getters report nothing.
            adapter = new PasteSiteAdapter(context, targetListView, pasteSiteSelectableModels);
            adapter.setSelectListener(selectListener);
            targetListView.setAdapter(adapter);
            targetListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            adapter = null;
            targetListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only DEVICE-type entries are considered, and a match needs equal device id and site id;
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean isDeviceSelected(EventRulePasteDevicesBean.PasteDevice pasteDevicesBean, List<EventRuleSource> eventRuleSources) {
        if (eventRuleSources != null) {
            for (EventRuleSource eventRuleSource : eventRuleSources) {
                if (eventRuleSource.getSourceType() != SourceType.DEVICE.getType()) {
                    continue;
                }
                //角色类型、站点id、设备id都相同
                if (TextUtils.equals(eventRuleSource.getDeviceId(), pasteDevicesBean.getId()) && TextUtils.equals(eventRuleSource.getSiteId(), pasteDevicesBean.getSiteId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skips DEVICE-type entries and matches on device id, site id, channel number and source type,
     * then compares subType as text. A stored subType 2 matches the bean string "2" but not "02",
     * and two nulls also match. A null field in an entry throws; the exception is logged, that
     * entry counts as no match and the scan goes on.
     */
    private boolean isSourceSelected(String siteId, String deviceId, EventRulePasteDevicesBean.PasteDevice.Source source,
                                     List<EventRuleSource> eventRuleSources) {
        if (eventRuleSources != null) {
            for (EventRuleSource eventRuleSource : eventRuleSources) {
                if (eventRuleSource.getSourceType() == SourceType.DEVICE.getType()) {
                    continue;
                }
                try {
                    //角色类型、站点id、设备id、通道no都相同
                    if (eventRuleSource.getDeviceId().equals(deviceId)
                            && eventRuleSource.getSiteId().equals(siteId)
                            && eventRuleSource.getChannelNo().equals(source.getChannelNo())
                            && eventRuleSource.getSourceType() == source.getSourceType()) {
                        if (eventRuleSource.getSubType() == null && source.getSubType() == null) {
                            return true;
                        } else if (source.getSubType() != null && source.getSubType().equals(eventRuleSource.getSubType().toString())) {
                            return true;
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.log(TAG, JsonUtils.toJson(ex));
                }

            }
        }
        return false;
    }

    public void setSelectListener(BatchCopyFragment.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Maps counts to the select state used across the tree: 3 when every entry is selected, 2 when
     * some are, and 1 when none are.
     */
    private int toSelectState(boolean isSelected, int selectedCount) {
        return isSelected ? 3 : (selectedCount > 0 ? 2 : 1);
    }
}
