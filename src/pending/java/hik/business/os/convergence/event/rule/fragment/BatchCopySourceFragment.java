/*
 * Builds the source-picking list: one group per rule's device, with a device row followed by one
 * row per sub-event. Rows are marked selected from the given sources, then enabled or disabled.
 * After any selection, unselected devices are disabled, and so are unselected rows whose
 * sourceType and subType are already chosen. hasValidSelection records the category of the chosen
 * device, and collectSelectedSources turns its checked rows into EventRuleSource items.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.event.rule.adapter.DeviceExpandableAdapter;
import hik.business.os.convergence.event.rule.model.EventRuleChannelModel;
import hik.business.os.convergence.event.rule.model.EventRuleDeviceModel;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.SubEventUtils;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BatchCopySourceFragment extends BaseFragment {

    /**
     * Used only as the log tag when matching throws.
     */
    private final String tag = "BatchCopySourceFragment";
    private ExpandableListView listView;
    /**
     * Null until hasValidSelection finds an enabled device that has a selection.
     */
    private Integer deviceCategory;
    private DeviceExpandableAdapter adapter = null;
    private BatchCopyFragment.OnSelectListener listener;
    /**
     * Static and shared by every instance. Both the factory and buildDevices overwrite it.
     */
    private static List<EventRuleModel> sourceRules;

    /**
     * Stores the rules in the static field before the instance exists, because initView reads them
     * from there.
     */
    public static BatchCopySourceFragment setSourceRules(@NonNull List<EventRuleModel> sourceRules) {
        BatchCopySourceFragment.sourceRules = sourceRules;
        BatchCopySourceFragment fragment = new BatchCopySourceFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        listView = view.findViewById(R.id.dataLv);
        loadRules();
    }

    private void loadRules() {
        // Passing null sources leaves every row unselected and enabled.
        buildDevices(sourceRules, null);
    }

    void buildDevices(List<EventRuleModel> sourceRules, List<EventRuleSource> sources) {
        this.sourceRules=sourceRules;
        if (BatchCopySourceFragment.sourceRules != null) {
            for (EventRuleModel ruleModel : this.sourceRules) {
                // Sub-events are sorted before rows are built, so the row order within each group
                // follows SubEventUtils.sort.
                SubEventUtils.sort(ruleModel.getSubEvents());
            }
        }
        List<EventRuleDeviceModel> deviceModels = new ArrayList<>();
        for (EventRuleModel ruleModel : this.sourceRules != null ? this.sourceRules : new ArrayList<EventRuleModel>()) {
            EventRuleDeviceModel model = new EventRuleDeviceModel();
            List<EventRuleChannelModel> channelModels = new ArrayList<>();
            // The first row of each group stands for the device itself, with the DEVICE source
            // type and no channel number.
            EventRuleChannelModel channelModel = new EventRuleChannelModel();
            channelModel.setChannelName(ruleModel.getDeviceName());
            channelModel.setSourceType(SourceType.DEVICE.getType());
            boolean deviceSelected = isDeviceSelected(ruleModel, sources);
            // allSelected stays non-zero only if the device row and every sub-event row are
            // selected. allChannelSelected counts all selected rows, including the device row.
            int allSelected = 0;
            int allChannelSelected = 0;
            if (deviceSelected) {
                channelModel.setSelected(true);
                allSelected++;
                allChannelSelected++;
            } else {
                channelModel.setSelected(false);
            }
            channelModel.setEnable(true);
            channelModels.add(channelModel);
            if (ruleModel.getSubEvents() != null) {
                for (EventRuleModel.SubEvent subEvent : ruleModel.getSubEvents()) {
                    channelModel = new EventRuleChannelModel();
                    int subType;
                    // -1 is used only for formatting the name when subType is null. The row itself
                    // keeps the original null subType.
                    if (subEvent.getSubType() == null) {
                        subType = -1;
                    } else {
                        subType = subEvent.getSubType();
                    }
                    channelModel.setChannelName(DeviceCategoryUtils.formatChannelName(subEvent.getChannelName(), "", subEvent.getSourceType(), subType, subEvent.getChannelNo(), String.valueOf(subEvent.getChannelType())));
                    channelModel.setChannelNo(subEvent.getChannelNo());
                    channelModel.setSourceType(subEvent.getSourceType());
                    channelModel.setSubType(subEvent.getSubType());
                    if (isChannelSelected(ruleModel.getSiteId(), ruleModel.getDeviceId(), subEvent, sources)) {
                        allChannelSelected++;
                        channelModel.setSelected(true);
                    } else {
                        channelModel.setSelected(false);
                        allSelected = 0;
                    }
                    channelModels.add(channelModel);
                }
            }
            model.setChannelModels(channelModels);
            model.setSiteId(ruleModel.getSiteId());
            model.setId(ruleModel.getDeviceId());
            model.setName(ruleModel.getDeviceName());
            model.setDeviceType(ruleModel.getDeviceType());
            model.setDeviceCategory(ruleModel.getDeviceCategory());
            // Status 3 means all selected, 2 means some selected, and 1 means none selected. For
            // example, a selected device row with one of two sub-events selected gives allSelected
            // 0 and allChannelSelected 2, so the status is 2.
            if (allSelected != 0) {
                model.setSelectedStatus(3);
            } else if (allChannelSelected > 0) {
                model.setSelectedStatus(2);
            } else {
                model.setSelectedStatus(1);
            }
            deviceModels.add(model);
        }

        for (EventRuleDeviceModel models : deviceModels) {
            if (models.getSelectedStatus() != 1) {
                models.setEnable(true);
                for (EventRuleChannelModel channelModel : models.getChannelModels()) {
                    if (channelModel.isSelected()) {
                        channelModel.setEnable(true);
                    } else {
                        // An unselected row on a chosen device is disabled when any selected
                        // source already has the same sourceType and subType. For example, with
                        // (type 2, sub 5) picked on channel 1, channel 3 with (type 2, sub 5) is
                        // disabled.
                        channelModel.setEnable(!hasSourceOfType(channelModel.getSourceType(), channelModel.getSubType(), sources));
                    }
                }
            } else {
                // The value is true only when there is no selection, so an unselected device is
                // enabled only while nothing is chosen.
                boolean isAllChannelDisabled = sources == null || sources.isEmpty();
                models.setEnable(isAllChannelDisabled);
                for (EventRuleChannelModel channelModel : models.getChannelModels()) {
                    channelModel.setEnable(isAllChannelDisabled);
                }
            }
        }

        // A new adapter is built on each call, and it takes the listener stored at that moment.
        adapter = new DeviceExpandableAdapter(getContext(), listView, deviceModels);
        adapter.setSelectListener(listener);
        listView.setAdapter(adapter);
    }


    /**
     * 判断当前选中项中是否包含当前设备信息
     *
     * @return true 包含 false 不包含
     */
    private boolean isDeviceSelected(EventRuleModel ruleModel, List<EventRuleSource> source) {
        // A match needs a DEVICE entry with the same device and site IDs. An exception while
        // comparing, such as a null ID, is logged and counted as no match.
        if (source != null) {
            for (EventRuleSource src : source) {
                try {
                    if (src.getSourceType() == SourceType.DEVICE.getType()
                            && src.getDeviceId().equals(ruleModel.getDeviceId())
                            && src.getSiteId().equals(ruleModel.getSiteId())) {
                        return true;
                    }
                } catch (Exception tr) {
                    LogUtils.log(tag, JsonUtils.toJson2(tr));
                }
            }
        }
        return false;
    }

    /**
     * 判断当前选中项中是否包含当前通道信息
     *
     * @return 包含 true 不包含 false
     */
    private boolean isChannelSelected(String siteId, String deviceId, EventRuleModel.SubEvent subEvent, List<EventRuleSource> source) {
        // Device-level entries are skipped. A match needs the same site, device, channel number
        // and sourceType, and the entry's subType must equal the sub-event's subType (both null
        // counts as equal).
        if (source != null) {
            for (EventRuleSource src : source) {
                if (src.getSourceType() == SourceType.DEVICE.getType()) {
                    // 跳过设备本身
                    continue;
                }
                try {
                    if (src.getDeviceId().equals(deviceId)
                            && src.getSiteId().equals(siteId)
                            && src.getChannelNo().equals(subEvent.getChannelNo())
                            && src.getSourceType() == subEvent.getSourceType()
                            && Objects.equals(src.getSubType(), subEvent.getSubType())) {
                        return true;
                    }
                } catch (Exception tr) {
                    // A failed comparison is logged and that entry is skipped, so the loop goes on
                    // to the next source.
                    LogUtils.log(tag, JsonUtils.toJson2(tr));
                }
            }
        }
        return false;
    }

    /**
     * subTypes match when both are null or when they are equal. After a match the loop keeps
     * running, but the result stays true.
     */
    private boolean hasSourceOfType(int sourceType, Integer subType, List<EventRuleSource> sources) {
        boolean result = false;
        if (sources != null) {
            for (EventRuleSource source : sources) {
                if (source.getSourceType() == sourceType) {
                    if (source.getSubType() == null && subType == null) {
                        result = true;
                        continue;
                    }

                    if (source.getSubType() != null && source.getSubType().equals(subType)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * Returns the category recorded by the last hasValidSelection call, or null if none was
     * recorded.
     */
    public Integer createLoadingDialog() {
        return deviceCategory;
    }

    /**
     * Only the first enabled group with a selection is collected, and its checked rows, the device
     * row included, are returned. If no group qualifies, the list is empty.
     */
    public List<EventRuleSource> collectSelectedSources() {
        List<EventRuleSource> sources = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            EventRuleDeviceModel model = (EventRuleDeviceModel) adapter.getGroup(i);
            if (model.isEnable() && model.getSelectedStatus() != 1) {
                // 设备已选中
                if (model.getChannelModels() != null) {
                    for (EventRuleChannelModel item : model.getChannelModels()) {
                        if (item.isSelected()) {
                            EventRuleSource source = new EventRuleSource();
                            source.setSiteId(model.getSiteId());
                            source.setSourceType(item.getSourceType());
                            source.setDeviceId(model.getId());
                            source.setChannelNo(item.getChannelNo());
                            source.setSubType(item.getSubType());
                            sources.add(source);
                        }
                    }
                }
                return sources;
            }
        }

        return sources;
    }

    /**
     * 检查是否未选中任何设备，选中时记录该设备的类别
     *
     * @return true 未选中 false 已选中
     */
    boolean hasValidSelection() {
        if (adapter == null) {
            return true;
        }
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            EventRuleDeviceModel model = (EventRuleDeviceModel) adapter.getGroup(i);
            if (!model.isEnable()) {
                continue;
            }
            if (model.getSelectedStatus() == 1) {
                // 设备未选中
                return true;
            } else {
                deviceCategory = model.getDeviceCategory();
                return false;
            }
        }
        return true;
    }

    void showSelectError() {
        ToastUtils.show(Objects.requireNonNull(getContext()), R.string.kOSCVGSelectDeviceToCopy);
    }

    /**
     * Must be called before buildDevices runs, because each adapter takes the listener only when
     * it is created.
     */
    public void setListener(BatchCopyFragment.OnSelectListener listener) {
        this.listener=listener;
    }
}
