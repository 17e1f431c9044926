/*
 * Turns the supported trigger devices into the flat two-level list of the trigger-source picker
 * and loads it into the fragment's SelectItemAdapter. buildSourceList stores the list on the
 * fragment. It then emits one header row (type 1) for each device that has sources, followed by
 * one child row (type 2) for each of its sources. It finds the child matching the fragment's
 * current RuleTriggerBean and keeps all headers but only the children of one expanded group. It
 * shows either that list or the empty view, and finally passes the selected row's position to the
 * adapter's SelectionListener.
 */
package app.action;

import android.text.TextUtils;

import ezpm.eventrule.device.DeviceSelectItem;
import ezpm.eventrule.device.SelectionListener;
import pridatia.filter.SiteDeviceChannelFilterAction;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.SelectItemAdapter;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTriggerSourceSelectFragment;
import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.ArrayList;
import java.util.List;

public final class TriggerSourceListBuilder {
    /**
     * The fragment field of this action must hold a LinkageTriggerSourceSelectFragment, or the
     * cast in buildSourceList fails.
     */
    public final SiteDeviceChannelFilterAction host;

    public TriggerSourceListBuilder(SiteDeviceChannelFilterAction siteDeviceChannelFilterAction) {
        this.host = siteDeviceChannelFilterAction;
    }

    /**
     * Each element must be a LinkageTriggerSupportDeviceBean.SupportDevice. A device whose source
     * list is null or empty adds no rows at all, not even a header.
     */
    public final void buildSourceList(List list) {
        SiteDeviceChannelFilterAction siteDeviceChannelFilterAction = this.host;
        LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment = (LinkageTriggerSourceSelectFragment) siteDeviceChannelFilterAction.fragment;
        linkageTriggerSourceSelectFragment.dataList = list;
        RuleTriggerBean ruleTriggerBean = linkageTriggerSourceSelectFragment.ruleTriggerBean;
        int i = linkageTriggerSourceSelectFragment.sourceType;
        ArrayList<DeviceSelectItem> arrayList = new ArrayList<>();
        // Source id of the child that matches the current trigger. While it stays empty the anchor
        // is not set from this list and i7 keeps 0, so the first group is the one that ends up
        // expanded.
        String str4 = "";
        for (int i2 = 0; i2 < linkageTriggerSourceSelectFragment.dataList.size(); i2++) {
            LinkageTriggerSupportDeviceBean.SupportDevice supportDevice = (LinkageTriggerSupportDeviceBean.SupportDevice) linkageTriggerSourceSelectFragment.dataList.get(i2);
            List<LinkageTriggerSupportDeviceBean.SupportDevice.Source> sourceList = supportDevice.getSourceList();
            if (sourceList != null && sourceList.size() > 0) {
                // A header keeps the device id in deviceId and leaves deviceName empty, while its
                // children keep that device id in deviceName. The anchor search and the group
                // filter below rely on this split.
                DeviceSelectItem deviceSelectItem = new DeviceSelectItem();
                deviceSelectItem.expanded = false;
                deviceSelectItem.showArrow = true;
                deviceSelectItem.deviceName = "";
                deviceSelectItem.deviceId = supportDevice.getDeviceId();
                deviceSelectItem.title = supportDevice.getDeviceName();
                deviceSelectItem.deviceType = supportDevice.getDeviceType();
                deviceSelectItem.iconRes = DeviceTypeUtils.getChannelIcon24(supportDevice.getDeviceType());
                arrayList.add(deviceSelectItem);
                for (LinkageTriggerSupportDeviceBean.SupportDevice.Source source : sourceList) {
                    DeviceSelectItem deviceSelectItem2 = new DeviceSelectItem();
                    deviceSelectItem2.expanded = false;
                    deviceSelectItem2.showArrow = false;
                    deviceSelectItem2.deviceName = supportDevice.getDeviceId();
                    deviceSelectItem2.level = supportDevice.getDeviceAccess();
                    deviceSelectItem2.deviceId = source.getSourceId();
                    // For trigger type 0 a child is titled with its device name; for other types
                    // the title is built from the source name, id and type.
                    if (TriggerEventType.convertToTriggerType(i) == 0) {
                        deviceSelectItem2.title = supportDevice.getDeviceName();
                    } else {
                        String sourceName = source.getSourceName();
                        String sourceId = source.getSourceId();
                        deviceSelectItem2.title = DeviceTypeUtils.getChannelDisplayName(0, 0, sourceName, "", supportDevice.getTriggerType(), sourceId, Integer.toString(source.getSourceType()));
                    }
                    deviceSelectItem2.deviceType = supportDevice.getTriggerType();
                    deviceSelectItem2.iconRes = DeviceTypeUtils.getSourceIcon(TriggerEventType.convertToTriggerType(i), SiteDeviceCategory.from(supportDevice.getDeviceType()));
                    deviceSelectItem2.checked = source.isLocalLinkage();
                    String deviceId = supportDevice.getDeviceId();
                    // A child is preselected only when both its device id and its source id equal
                    // those of the current RuleTriggerBean.
                    if (ruleTriggerBean == null || !TextUtils.equals(deviceId, ruleTriggerBean.getDeviceId()) || !TextUtils.equals(ruleTriggerBean.getTriggerId(), source.getSourceId())) {
                        deviceSelectItem2.radioSelected = false;
                    } else {
                        deviceSelectItem2.radioSelected = true;
                        str4 = source.getSourceId();
                    }
                    arrayList.add(deviceSelectItem2);
                }
            }
        }
        if (arrayList.isEmpty()) {
            linkageTriggerSourceSelectFragment.noDataView.setVisibility(0);
            linkageTriggerSourceSelectFragment.typeSelectRecyclerView.setVisibility(8);
            return;
        }
        linkageTriggerSourceSelectFragment.noDataView.setVisibility(8);
        linkageTriggerSourceSelectFragment.typeSelectRecyclerView.setVisibility(0);
        // Seeds both adapter keys with the current trigger's device id, so the anchor search can
        // match children by their deviceName.
        if (ruleTriggerBean != null) {
            SelectItemAdapter selectItemAdapter = linkageTriggerSourceSelectFragment.selectAdapter;
            selectItemAdapter.selectedKey = selectItemAdapter.parentKey = ruleTriggerBean.getDeviceId();
        }
        linkageTriggerSourceSelectFragment.selectAdapter.clear();
        SelectItemAdapter selectItemAdapter2 = linkageTriggerSourceSelectFragment.selectAdapter;
        // i6 counts the headers seen so far, i7 holds the index of the group to expand, and i8
        // counts headers in the second pass.
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        for (DeviceSelectItem deviceSelectItem3 : arrayList) {
            if (deviceSelectItem3.showArrow) {
                deviceSelectItem3.radioSelected = false;
                deviceSelectItem3.type = 1;
                i6++;
            } else {
                // The first child whose parent id and source id both match becomes the anchor. Its
                // header has already been counted in i6, so i7 = i6 - 1 is the zero-based group
                // index; a match under the third header gives i7 = 2.
                if (selectItemAdapter2.anchorItem == null && !TextUtils.isEmpty(selectItemAdapter2.parentKey) && TextUtils.equals(deviceSelectItem3.deviceName, selectItemAdapter2.parentKey) && !TextUtils.isEmpty(str4) && str4.equals(deviceSelectItem3.deviceId)) {
                    selectItemAdapter2.parentKey = deviceSelectItem3.deviceName;
                    selectItemAdapter2.anchorItem = deviceSelectItem3;
                    i7 = i6 - 1;
                }
                // The radio state is recomputed from the adapter's anchor, replacing the value set
                // in the first loop.
                deviceSelectItem3.radioSelected = selectItemAdapter2.isSameAnchor(deviceSelectItem3);
                deviceSelectItem3.type = 2;
            }
        }
        selectItemAdapter2.clear();
        // items receives the full list with every child. The rows added below are only the headers
        // plus the children of the expanded group.
        selectItemAdapter2.items = arrayList;
        ArrayList<DeviceSelectItem> arrayList3 = new ArrayList<>();
        // Row position of the selected child within the filtered list; it stays 0 when no child is
        // selected.
        int i9 = 0;
        // only the group holding the selected source is expanded
        for (DeviceSelectItem deviceSelectItem4 : arrayList) {
            if (deviceSelectItem4.type == 1) {
                deviceSelectItem4.expanded = i8 == i7;
                if (i8 == i7) {
                    String str5 = deviceSelectItem4.deviceId;
                    // The expanded header's id becomes both adapter keys.
                    selectItemAdapter2.selectedKey = str5;
                    selectItemAdapter2.parentKey = str5;
                }
                arrayList3.add(deviceSelectItem4);
                i8++;
            } else {
                // i8 was already incremented past this child's header, so i8 - 1 is the index of
                // the child's group.
                int i10 = i8 - 1;
                if (i10 == i7) {
                    arrayList3.add(deviceSelectItem4);
                    if (deviceSelectItem4.radioSelected) {
                        // Example: headers A and B, with B expanded and its second child selected,
                        // give the rows A, B, B1, B2 and i9 = 3.
                        i9 = arrayList3.size() - 1;
                    }
                }
            }
        }
        selectItemAdapter2.addHintItem(arrayList3);
        selectItemAdapter2.addAll(arrayList3);
        selectItemAdapter2.notifyDataSetChanged();
        // When the listener is TriggerSourceSelectCallback, it scrolls to row i9 only if that row
        // is off screen.
        SelectionListener selectionListener = selectItemAdapter2.config;
        if (selectionListener != null) {
            selectionListener.onGroupToggled(i9);
        }
    }
}
