/*
 * Feeds an ExpandableListView with devices as groups and their channels as children. Both come
 * from the EventRuleDeviceModel entries in groups. A group row shows the device name and an expand
 * arrow, and the arrow's click toggles that group through the weakly held list view. A child row
 * shows the channel's name, icon, selected state and enabled state. A device that is null or has
 * no channels gets zero children and a hidden arrow.
 */
package ezpm.eventrule2;

import hik.business.os.convergence.R;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import ezpm.extdev.ActionDispatcher;
import ezpm.siteholder.SiteOwnerGroupHolder;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChannelModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class EventRuleExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public ArrayList checkedDevices;
    /**
     * The index in this list is the group position, and each element is cast to
     * EventRuleDeviceModel. Null entries still count toward getGroupCount.
     */
    public ArrayList groups;
    public Handler handler;
    public HashSet expandedGroups;
    public SparseArray sparseItems;
    public LayoutInflater inflater;
    public EventRuleDeviceModel selectedDevice;
    public ActionDispatcher presenter;
    /**
     * A WeakReference does not keep the list view reachable. GroupToggleListener reads it on each
     * click and does nothing once it has been cleared.
     */
    public WeakReference listViewRef;

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        EventRuleDeviceModel deviceModel = (EventRuleDeviceModel) this.groups.get(groupPosition);
        if (deviceModel != null) {
            List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
            if (channelModels != null) {
                return channelModels.get(childPosition);
            }
        }
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        // The position itself serves as the id, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A holder is created only when a row is first inflated and is kept in the view's tag.
        // Recycled rows get the same holder back from getTag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_event_rule_device_name, parent, false);
            convertView.setTag(new SiteOwnerGroupHolder(convertView));
        }
        SiteOwnerGroupHolder siteOwnerGroupHolder = (SiteOwnerGroupHolder) convertView.getTag();
        EventRuleDeviceModel deviceModel = (EventRuleDeviceModel) this.groups.get(groupPosition);
        if (deviceModel != null) {
            List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
            if (channelModels != null && channelModels.size() != 0) {
                EventRuleChannelModel channelModel = channelModels.get(childPosition);
                SiteDeviceCategory deviceCategory = deviceModel.getDeviceCategory();
                int sourceType = channelModel.getSourceType();
                // Device channels use the category icon, other sources their own icon
                int iconRes;
                // Channels whose source type equals the DEVICE type take the device category's 24
                // icon; every other source type looks up its own icon.
                if (sourceType == SourceType.DEVICE.getType()) {
                    iconRes = DeviceTypeUtils.getCategoryIcon24(deviceCategory);
                } else {
                    iconRes = DeviceTypeUtils.getSourceIconRes(sourceType);
                }
                // Only a positive resource id sets the start drawable and its 12dp padding.
                // Otherwise the text view's drawables are left as they were.
                if (iconRes > 0) {
                    siteOwnerGroupHolder.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                    siteOwnerGroupHolder.nameTv.setCompoundDrawablePadding(SystemUtils.dpToPx(this.context, 12.0f));
                }
                siteOwnerGroupHolder.nameTv.setText(channelModel.getChannelName());
                // The check image shows the channel's own selected and enabled flags, so the row's
                // look follows the model each time it is bound.
                siteOwnerGroupHolder.selectedIv.setSelected(channelModel.isSelected());
                siteOwnerGroupHolder.selectedIv.setEnabled(channelModel.isEnable());
                return convertView;
            }
        }
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // Gives zero for a null device or a null channel list, so that group cannot show any
        // children.
        EventRuleDeviceModel deviceModel = (EventRuleDeviceModel) this.groups.get(groupPosition);
        if (deviceModel != null) {
            List<EventRuleChannelModel> channelModels = deviceModel.getChannelModels();
            if (channelModels != null) {
                return channelModels.size();
            }
        }
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        // As with children, the group position is the id.
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_event_rule_copy_site, parent, false);
            convertView.setTag(new SiteOwnerGroupHolder(convertView));
        }
        SiteOwnerGroupHolder siteOwnerGroupHolder = (SiteOwnerGroupHolder) convertView.getTag();
        EventRuleDeviceModel deviceModel = (EventRuleDeviceModel) this.groups.get(groupPosition);
        List<EventRuleChannelModel> channelModels = deviceModel != null ? deviceModel.getChannelModels() : null;
        // z is true when the device has no channels, including when the device itself is null.
        boolean z = channelModels == null || channelModels.size() == 0;
        siteOwnerGroupHolder.nameTv.setText(deviceModel != null ? deviceModel.getName() : null);
        if (z) {
            // Visibility 4 is View.INVISIBLE, which hides the arrow but keeps its space in the
            // row. Visibility 0 is View.VISIBLE.
            siteOwnerGroupHolder.expandableIv.setVisibility(4);
        } else {
            siteOwnerGroupHolder.expandableIv.setVisibility(0);
            // Shows the pack-up arrow while expanded and the drop-down arrow while collapsed. The
            // expanded flag is also stored in the arrow's tag.
            siteOwnerGroupHolder.expandableIv.setImageResource(isExpanded ? R.drawable.ic_common_pack_up_n : R.drawable.ic_common_drop_down_n);
            siteOwnerGroupHolder.expandableIv.setTag(Boolean.valueOf(isExpanded));
        }
        siteOwnerGroupHolder.expandableIv.setVisibility(z ? 4 : 0);
        // A new listener is attached on every bind, so a recycled row's arrow always toggles the
        // group it now shows.
        siteOwnerGroupHolder.expandableIv.setOnClickListener(new GroupToggleListener(this, groupPosition));
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        // With false, the list does not match rows to data by id across data changes.
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every channel row receive child click events.
        return true;
    }
}
