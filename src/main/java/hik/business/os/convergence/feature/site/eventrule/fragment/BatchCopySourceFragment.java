/*
 * Builds the source-event tree for batch copying: each EventRuleModel becomes a device group whose
 * first child is a device-level row, followed by one row per sorted sub-event. loadSourceData
 * marks rows as selected by matching them against already configured EventRuleSource entries and
 * gives each device a state (3 all, 2 partial, 1 none). It then decides which devices and rows
 * stay enabled, and wires a new EventRuleExpandableAdapter and click listeners into the list.
 * initView runs it with the static eventRules and no sources, and isAllDeviceSelected later reads
 * the adapter's groups to report selection and record a device category.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import ezpm.eventrule.device.ChildClickListener;
import ezpm.eventrule.device.GroupClickListener;
import ezpm.util6.SubEventComparator;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import ezpm.extdev.ActionDispatcher;
import ezpm.eventrule2.EventRuleExpandableAdapter;
import app.log.Logger2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChannelModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.bean.param.EventRuleSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 配置事件规则 - 源事件列表 Fragment
 */
public class BatchCopySourceFragment extends BaseFragment {
    //源事件列表控件
    public ExpandableListView listView;
    //自定义Listview的adapter
    public EventRuleExpandableAdapter adapter = null;

    /**
     * Shared by every instance of this fragment; each loadSourceData call overwrites it, even with
     * null, and initView rebuilds the tree from it.
     */
    public static List<EventRuleModel> eventRules = null;
    //传给adapter的回调
    public ActionDispatcher callback;

    /**
     * Set only by isAllDeviceSelected when the first enabled device has a selection; otherwise it
     * keeps its previous value, null until then.
     */
    public SiteDeviceCategory deviceCategory;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public final void initView(View view) {
        listView = view.findViewById(R.id.dataLv);
        // With null sources no row starts selected, so every device gets state 1 and the enable
        // pass leaves all devices and rows enabled.
        loadSourceData(null,eventRules);
    }

    /**
     * 检查第一个可用设备的选中状态，有选中项时记录该设备的类别
     * @return 第一个可用设备有选中项时返回false，否则返回true
     */
    public final boolean isAllDeviceSelected(){

        // With no adapter, before initView has run, the method reports true.
        if(adapter!=null){

            // Only the first enabled group decides the result, and disabled groups before it are
            // skipped; the cast relies on groups holding the EventRuleDeviceModel items that
            // loadSourceData puts there.
            for (int i=0;i<adapter.groups.size();i++){
                EventRuleDeviceModel deviceModel= (EventRuleDeviceModel) adapter.groups.get(i);
                if(deviceModel.isEnable()){
                    // Example: a first enabled device in state 2 or 3 stores its category and
                    // yields false, while one in state 1 yields true without touching
                    // deviceCategory.
                    if(deviceModel.getSelectedStatus()!=1) {
                        deviceCategory = deviceModel.getDeviceCategory();
                        return false;
                    }else {
                        return true;
                    }
                }
            }
        }

        // Also reached when groups is empty or no group is enabled.
        return true;
    }

    /**
     * 加载源事件树
     *
     * @param sourceList 配置过的源数据
     * @param eventRules 设备的事件数据
     */
    public final void loadSourceData(ArrayList<EventRuleSource> sourceList,List<EventRuleModel> eventRules){
        // The static field is replaced before any other work, so passing null also clears it.
        BatchCopySourceFragment.eventRules =eventRules;
        if(eventRules!=null){
            //对所有事件内的总排序
            for(EventRuleModel model:eventRules){
                // Collections.sort reorders each sub-event list in place, so the caller's models
                // keep the SubEventComparator order and the channel rows below follow it.
                List<EventRuleModel.SubEvent> subEventList = model.getSubEvents();
                if(subEventList!=null)
                Collections.sort(subEventList, new SubEventComparator());
            }

        }

        // One group per input model, in input order; a null eventRules yields no groups.
        ArrayList<EventRuleDeviceModel> deviceModels = new ArrayList<>();
        //遍历设备和通道，将可配置的设备和通道加入到事件ChannelModel中，添加进groups中
        for (EventRuleModel eventRuleModel : eventRules != null ? eventRules : new ArrayList<EventRuleModel>()) {
            EventRuleDeviceModel model = new EventRuleDeviceModel();
            ArrayList<EventRuleChannelModel> channelModels = new ArrayList<>();

            //添加设备的事件级
            int selectedCount = 0;
            // The device-level row is always the first entry in channelModels, ahead of the
            // sub-event rows.
            EventRuleChannelModel deviceModel = new EventRuleChannelModel();
            deviceModel.setChannelName(eventRuleModel.getDeviceName());
            deviceModel.setSourceType(SourceType.DEVICE.getType());
            // A device-level source matches on equal deviceId and siteId; the first match selects
            // the row and stops the scan, so duplicate sources count only once.
            if (sourceList != null) {
                for (EventRuleSource source : sourceList) {
                    // A comparison that throws, for example on a null id in the source, is logged
                    // as JSON and that source is skipped.
                    try {
                        if (source.getSourceType() == SourceType.DEVICE.getType()) {
                            if (!source.getDeviceId().equals(eventRuleModel.getDeviceId())) {
                                continue;
                            }
                            if(!source.getSiteId().equals(eventRuleModel.getSiteId()))
                            {
                                continue;
                            }
                            deviceModel.setSelected(true);
                            selectedCount++;
                            break;
                        }
                    }catch (Exception e){
                        Logger2.error("BatchCopySourceFragment", GsonUtils.GSON.toJson(e));
                    }
                }
            }
            if (selectedCount == 0) {
                deviceModel.setSelected(false);
            }
            //设备级和通道级是否全部选中
            boolean isAllSelected = selectedCount > 0;
            // isAllSelected starts true only if the device-level row matched, and any unselected
            // channel row below clears it, so a device whose own row is unselected never reaches
            // state 3. The enabled flag set here can be overridden by the enable pass further
            // down.
            deviceModel.setEnable(true);
            channelModels.add(deviceModel);
            //添加设备通道
            if (eventRuleModel.getSubEvents() != null) {
                for (EventRuleModel.SubEvent channel : eventRuleModel.getSubEvents()) {
                    EventRuleChannelModel channelModel = new EventRuleChannelModel();
                    // The -1 for a null subType is used only to build the display name; the row
                    // itself keeps the raw, possibly null, subType.
                    int  sub=-1;
                    if (channel.getSubType()==null) {
                       sub=-1;
                    }else {
                        sub=channel.getSubType();
                    }
                    String wayName=channel.getChannelName();
                    // The display name is built from source type, sub value, channel name, channel
                    // number and channel type as text, with the remaining arguments fixed.
                    String channelName = DeviceTypeUtils.getChannelDisplayName(channel.getSourceType(),sub,wayName,"",1,channel.getChannelNo(),String.valueOf(channel.getChannelType()));
                    channelModel.setChannelName(channelName);
                    channelModel.setChannelNo(channel.getChannelNo());
                    channelModel.setSourceType(channel.getSourceType());
                    channelModel.setSubType(channel.getSubType());

                    boolean isSelect = false;
                    //匹配已经选择好的源事件
                    String siteId = eventRuleModel.getSiteId();
                    String deviceId = eventRuleModel.getDeviceId();
                    if (sourceList != null) {
                        for (EventRuleSource source : sourceList) {
                            //匹配在通道级的源事件
                            if (source.getSourceType() == SourceType.DEVICE.getType()) {
                                continue;
                            }
                            try {
                            // Matching checks deviceId, then siteId, then channel number, then
                            // sourceType and subType; an exception along the way, such as from a
                            // null id, is logged and that source skipped.
                            if (source.getDeviceId().equals(deviceId)) {
                                if(!source.getSiteId().equals(siteId))
                                {
                                    continue;
                                }
                                if (source.getChannelNo().equals(channel.getChannelNo())) {
                                    // A channel matches on equal sourceType, channel number and
                                    // subType (both null counts as equal).
                                    if (source.getSourceType() == channel.getSourceType()
                                            && Objects.equals(source.getSubType(), channel.getSubType())) {

                                        // selectedCount counts the device row and every matched
                                        // channel, which is what separates partial (2) from none
                                        // (1) when isAllSelected is false.
                                        selectedCount++;
                                        isSelect = true;
                                        break;
                                    }
                                }
                            }}catch (Exception e){
                                Logger2.error("BatchCopySourceFragment", GsonUtils.GSON.toJson(e));
                            }
                        }
                    }
                    // Any channel left unselected caps the device at partial selection.
                    channelModel.setSelected(isSelect);
                    if (!isSelect) {
                        isAllSelected = false;
                    }
                    channelModels.add(channelModel);
                }
            }
            model.setChannelModels(channelModels);
            model.setSiteId(eventRuleModel.getSiteId());
            model.setId(eventRuleModel.getDeviceId());
            model.setName(eventRuleModel.getDeviceName());
            model.setDeviceType(eventRuleModel.getDeviceType());
            model.setDeviceCategory(eventRuleModel.getDeviceCategory());
            //3-全部选中，2-部分选中，1-未选中
            int channelState;
            // Worked example: the device row plus 2 of 3 channels matched gives selectedCount 3
            // and isAllSelected false, so state 2; the device row plus all 3 gives 3; nothing
            // matched gives 1; a device with no sub-events whose own row matched gets 3.
            if (isAllSelected) {
                channelState = 3;
            } else if (selectedCount > 0) {
                channelState = 2;
            } else {
                channelState = 1;
            }
            model.setSelectedStatus(channelState);
            deviceModels.add(model);
        }
        //查询哪些设备已经不可配置了
        for (EventRuleDeviceModel deviceModel : deviceModels) {
            // A device with a selection stays enabled with its selected rows; each of its
            // unselected rows is disabled when any source in sourceList, on any device, has the
            // same sourceType and subType.
            if (deviceModel.getSelectedStatus() != 1) {
                deviceModel.setEnable(true);
                List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
                for (EventRuleChannelModel channelModel : channelModels) {
                    if (channelModel.isSelected()) {
                        channelModel.setEnable(true);
                        continue;
                    }
                    //获取源事件数据，sourceType
                    int type = channelModel.getSourceType();
                    Integer subType = channelModel.getSubType();
                    boolean isSourceRepeat = false;
                    if (sourceList != null) {
                        for (EventRuleSource sourceRule : sourceList) {
                            if (type != sourceRule.getSourceType()) {
                                continue;
                            }
                            // Two null subTypes count as the same kind of source, as do equal
                            // non-null values; a null on only one side does not.
                            boolean isCopy = (sourceRule.getSubType() == null
                                    && subType == null)
                                    || (sourceRule.getSubType() != null
                                    && sourceRule.getSubType().equals(subType));
                            if (!isCopy) {
                                continue;
                            }
                            // There is no break, so every source is scanned, but the flag can only
                            // ever turn true.
                            isSourceRepeat = true;
                        }
                    }
                    channelModel.setEnable(!isSourceRepeat);
                }
            } else {
                // A device with nothing selected stays usable only while no source is configured;
                // once any source exists, it and all its rows are disabled.
                boolean isEnable = sourceList == null || sourceList.isEmpty();
                deviceModel.setEnable(isEnable);
                List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
                for (EventRuleChannelModel channelModel : channelModels) {
                    channelModel.setEnable(isEnable);
                }
            }
        }

        //刷新页面
        Context context = getContext();
        // A new adapter is built on every load instead of refreshing the old one, and its fields
        // are filled in directly before it is attached.
        EventRuleExpandableAdapter newAdapter = new EventRuleExpandableAdapter();
        ArrayList<EventRuleDeviceModel> groups = new ArrayList<>();
        newAdapter.groups = groups;
        // The handler is bound to the main looper, so work posted through it runs on the UI
        // thread.
        newAdapter.handler = new Handler(Looper.getMainLooper());
        newAdapter.checkedDevices = new ArrayList<>();
        newAdapter.expandedGroups = new HashSet<>();
        newAdapter.sparseItems = new SparseArray<>();
        newAdapter.selectedDevice = null;
        newAdapter.context = context;
        groups.addAll(deviceModels);
        //记录已选中的设备、通道和源事件类型
        for (EventRuleDeviceModel group : groups) {
            if (group.getSelectedStatus() != 1) {
                // Overwritten for each group with a selection, so selectedDevice ends as the last
                // such group in list order.
                newAdapter.selectedDevice = group;
                if (group.getChannelModels() != null) {
                    for (EventRuleChannelModel channelModel : group.getChannelModels()) {
                        if (channelModel.isSelected()) {
                            newAdapter.checkedDevices.add(channelModel);
                            // expandedGroups is keyed by sourceType, so selected rows from
                            // different channels that share a sourceType add one entry.
                            newAdapter.expandedGroups.add(channelModel.getSourceType());
                            if (channelModel.getSubType() != null) {
                                // sparseItems maps a sourceType to the set of selected
                                // subTypes. Rows with a null subType add only their sourceType.
                                Set<Integer> subTypes = (Set<Integer>) newAdapter.sparseItems.get(channelModel.getSourceType());
                                if (subTypes == null) {
                                    subTypes = new HashSet<>();
                                    newAdapter.sparseItems.put(channelModel.getSourceType(), subTypes);
                                }
                                subTypes.add(channelModel.getSubType());
                            }
                        }
                    }
                }
            }
        }
        // The adapter holds the list only through a WeakReference.
        newAdapter.listViewRef = new WeakReference<>(listView);
        // The listeners are replaced on every load so clicks reach the adapter just built, not an
        // earlier one.
        listView.setOnGroupClickListener(new GroupClickListener(newAdapter, 1));
        listView.setOnChildClickListener(new ChildClickListener(newAdapter, 1));
        newAdapter.inflater = LayoutInflater.from(context);
        // From here on isAllDeviceSelected reads these groups.
        adapter = newAdapter;
        // callback is read at this point, so it must be set before initView or a reload for the
        // adapter to get a non-null presenter.
        newAdapter.presenter = callback;
        listView.setAdapter(newAdapter);
    }




}
