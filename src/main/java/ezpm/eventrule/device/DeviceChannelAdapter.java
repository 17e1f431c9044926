/*
 * Backs an expandable list where each group is a device model from deviceList and each child is
 * one of that device's channels. getGroupView and getChildView bind rows through a shared holder
 * type, showing selection status and expansion state. checkSelectionLimit rebuilds selectedDevices
 * from the models and tests a proposed selection against a 128-channel and 10-device cap before
 * the caller applies it. refreshGroup redraws one group through the list held in listViewRef.
 * Groups and children are identified only by position, so their ids change whenever deviceList is
 * reordered.
 */
package ezpm.eventrule.device;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.manualadd.MultiCallback;

import app.parcel.ParcelUtils;

import axiom2.extdev.ui.GroupToggleClickListener;
import axiom2.extdev.ui.MultiTaskRunnable;

import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.SystemUtils;

import ezpm.siteholder.SiteOwnerGroupHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportChannelSelectModel;
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 设备通道列表Adapter
 */
public final class DeviceChannelAdapter extends BaseExpandableListAdapter {

    /**
     * Channels counted on top of those in deviceList; checkSelectionLimit adds it before comparing
     * with the 128 cap.
     */
    public int baseChannelCount;
    public Context context;
    public ArrayList deviceList;
    /**
     * Device ids merged into selectedDevices after each rebuild, so they count toward the
     * 10-device cap in every mode; ids already present collapse because it is a set.
     */
    public HashSet extraDevices;
    public Handler handler;
    /**
     * Held weakly so the adapter does not keep the list view alive; refreshGroup does nothing once
     * the reference has been cleared.
     */
    public WeakReference listViewRef;
    /**
     * Cleared and rebuilt on every checkSelectionLimit call, including calls that return true, so
     * it reflects the last proposal checked rather than the selection actually applied.
     */
    public HashSet selectedDevices;

    /**
     * Passed through DeviceActionType.convertToActionType to pick the icon for channel rows.
     */
    public int actionType;

    public MultiCallback listener;

    public LayoutInflater inflater;

    /**
     * Returns true and shows a toast when the proposed selection would break a limit, and false
     * when it may go ahead. When checked is true it counts every channel of every device. When
     * shouldAdd is true it counts all channels of the group at groupPosition plus the channels
     * already selected elsewhere. Otherwise it counts the selected channels plus one more in that
     * group. Example: with baseChannelCount 120 and 8 selected channels in the last mode, 8 + 1 +
     * 120 = 129 is over 128, so it returns true.
     */
    public final boolean checkSelectionLimit(int groupPosition, boolean checked, boolean shouldAdd) {
        ArrayList data = deviceList;
        HashSet selected = selectedDevices;
        int channelCount = 0;
        if (checked) {
            selected.clear();
            for (RuleActionSupportDeviceSelectModel device : (ArrayList<RuleActionSupportDeviceSelectModel>) data) {
                // Devices whose channel list is null contribute neither channels nor their id.
                if (device.getChannels() != null) {
                    channelCount += device.getChannels().size();
                    selected.add(ParcelUtils.getDeviceIdOrEmpty(device));
                }
            }
        } else if (shouldAdd) {
            selected.clear();
            for (int i = 0; i < data.size(); i++) {
                if (((RuleActionSupportDeviceSelectModel) data.get(i)).getChannels() != null) {
                    for (RuleActionSupportChannelSelectModel channelModel : ((RuleActionSupportDeviceSelectModel) data.get(i)).getChannels()) {
                        // A channel of the target group counts once even if it is already
                        // selected, because both tests share one branch.
                        if (groupPosition == i || channelModel.isSelected()) {
                            channelCount++;
                            selected.add(ParcelUtils.getDeviceIdOrEmpty((RuleActionSupportDeviceSelectModel) data.get(i)));
                        }
                    }
                }
            }
        } else {
            selected.clear();
            for (int i = 0; i < data.size(); i++) {
                if (((RuleActionSupportDeviceSelectModel) data.get(i)).getChannels() != null) {
                    for (RuleActionSupportChannelSelectModel channelModel : ((RuleActionSupportDeviceSelectModel) data.get(i)).getChannels()) {
                        if (channelModel.isSelected()) {
                            channelCount++;
                            selected.add(ParcelUtils.getDeviceIdOrEmpty((RuleActionSupportDeviceSelectModel) data.get(i)));
                        }
                    }
                }
            }
            // The channel about to be selected is not yet marked, so it and its device id are
            // added by hand.
            channelCount++;
            selected.add(ParcelUtils.getDeviceIdOrEmpty((RuleActionSupportDeviceSelectModel) data.get(groupPosition)));
        }
        selected.addAll(extraDevices);

        // The channel cap is tested first, so when both limits are exceeded only the channel toast
        // appears.
        if (channelCount + baseChannelCount > 128) {
            CommonUtils2.showToast(context, String.format(context.getString(R.string.kOSCVGActionsAboutToSelectExceedLimitPrompt), 128));
            return true;
        } else if (selected.size() > 10) {
            CommonUtils2.showToast(context, String.format(context.getString(R.string.kOSCVGDevicesAboutToSelectExceedLimitPrompt), 10));
            return true;
        }
        return false;
    }

    public final void refreshGroup(int groupPosition) {
        ExpandableListView listView = (ExpandableListView) this.listViewRef.get();
        if (listView == null) {
            return;
        }

        // Queued on the handler rather than run inline, ahead of the expand and collapse calls
        // below.
        handler.post(new MultiTaskRunnable(this, 29));

        /* Toggle the group twice so it is redrawn in its current expanded state */
        boolean isExpanded = listView.isGroupExpanded(groupPosition);
        // Each pair of calls ends in the state the group started in, which forces the list to
        // rebind the group without changing what the user sees.
        if (isExpanded) {
            listView.collapseGroup(groupPosition);
            listView.expandGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
            listView.collapseGroup(groupPosition);
        }
    }

    @Override 
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group or its channel list is null; a childPosition outside the
        // list still throws from the list itself.
        RuleActionSupportChannelSelectModel channelModel = null;
        RuleActionSupportDeviceSelectModel groupItem = (RuleActionSupportDeviceSelectModel) deviceList.get(groupPosition);
        if (groupItem != null) {
            List<RuleActionSupportChannelSelectModel> channels = groupItem.getChannels();
            if (channels != null) {
                channelModel = channels.get(childPosition);
            }
        }
        return channelModel;
    }

    @Override 
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override 
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RuleActionSupportDeviceSelectModel groupItem;
        View view = convertView;
        SiteOwnerGroupHolder holder;

        /* 复用 convertView，holder 中保存需要显示的控件 */
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_event_rule_device_name, parent, false);
            holder = new SiteOwnerGroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (SiteOwnerGroupHolder) convertView.getTag();
        }
        groupItem = (RuleActionSupportDeviceSelectModel) deviceList.get(groupPosition);
        if (groupItem != null) {
            List<RuleActionSupportChannelSelectModel> channels = groupItem.getChannels();
            // A group with no channels yields a null view instead of a row.
            if (channels != null && channels.size() != 0) {
                RuleActionSupportChannelSelectModel channelModel = channels.get(childPosition);
                // The icon depends on both the action type and the device type; a non-positive id
                // skips setting one.
                int iconId = DeviceTypeUtils.getAccessIconRes(DeviceActionType.convertToActionType(actionType), groupItem.getDeviceType());
                if (iconId > 0) {
                    holder.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
                    holder.nameTv.setCompoundDrawablePadding(SystemUtils.dpToPx(context, 12.0f));
                }
                LinkageActionSupportDeviceBean.SupportDevice.Source channel = channelModel.getChannel();
                if (channel != null) {
                    LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource subSource = channel.getSubSource();
                    // With a sub-source, the name uses the sub-source's name and type; without
                    // one, it uses an empty sub-source name and the source's own type. Both calls
                    // pass -1 for the first two arguments.
                    String channelName = subSource != null ? DeviceTypeUtils.getChannelDisplayName(-1, -1, channel.getSourceName(), subSource.getSubSourceName(), groupItem.getDeviceType(), channel.getSourceId(), String.valueOf(subSource.getSubSourceType())) : DeviceTypeUtils.getChannelDisplayName(-1, -1, channel.getSourceName(), "", groupItem.getDeviceType(), channel.getSourceId(), String.valueOf(channel.getSourceType()));
                    holder.nameTv.setText(channelName);
                    // The tick follows the channel model's own selected flag, which
                    // checkSelectionLimit also reads.
                    holder.selectedIv.setSelected(channelModel.isSelected());
                }
                return view;
            }
        }
        return null;
    }

    @Override 
    public final int getChildrenCount(int groupPosition) {
        RuleActionSupportDeviceSelectModel groupItem = (RuleActionSupportDeviceSelectModel) deviceList.get(groupPosition);
        if (groupItem != null) {
            List<RuleActionSupportChannelSelectModel> channels = groupItem.getChannels();
            if (channels != null) {
                return channels.size();
            }
        }
        return 0;
    }

    @Override 
    public final Object getGroup(int groupPosition) {
        return (RuleActionSupportDeviceSelectModel) deviceList.get(groupPosition);
    }

    @Override 
    public final int getGroupCount() {
        return deviceList.size();
    }

    @Override 
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override 
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object obj;
        ImageView expandIv;
        SiteOwnerGroupHolder holder;
        ImageView selectIv;
        TextView nameTv;
        View convertViewOut = convertView;

        if (convertView == null) {
            convertViewOut = inflater.inflate(R.layout.item_event_rule_device_group, parent, false);
            holder = new SiteOwnerGroupHolder(convertViewOut);
            convertViewOut.setTag(holder);
        } else {
            holder = (SiteOwnerGroupHolder) convertView.getTag();
        }
        RuleActionSupportDeviceSelectModel groupItem = (RuleActionSupportDeviceSelectModel) deviceList.get(groupPosition);
        List<RuleActionSupportChannelSelectModel> channels = groupItem.getChannels();
        boolean isChannelsEmpty = false;
        // Null and empty channel lists are treated alike: the group gets no expand arrow.
        if (channels == null || channels.size() == 0) {
            isChannelsEmpty = true;
        }
        nameTv = holder.nameTv;
        selectIv = holder.selectedIv;
        expandIv = holder.expandableIv;
        nameTv.setText(groupItem.getDeviceName());
        if (isChannelsEmpty) {
            // INVISIBLE, unlike GONE, keeps the arrow's layout space.
            expandIv.setVisibility(View.INVISIBLE);
        } else {
            expandIv.setVisibility(View.VISIBLE);
            obj = isExpanded ? R.drawable.ic_common_pack_up_n : R.drawable.ic_common_drop_down_n;
            expandIv.setImageResource((Integer) obj);
            // The expanded state is stored on the arrow view as a Boolean tag, next to the click
            // listener attached below.
            expandIv.setTag(Boolean.valueOf(isExpanded));
        }
        // Status 2 shows the half-select drawable and 3 the selected one; any other value falls
        // back to the default multi-select icon.
        switch (groupItem.getSelectedStatus()) {
            case 2:
                selectIv.setImageResource(R.drawable.common_half_selects);
                break;
            case 3:
                selectIv.setImageResource(R.drawable.multi_select_s);
                break;
            default:
                selectIv.setImageResource(R.drawable.ic_common_multi_select_n);
                break;
        }
        // A fresh listener is attached on every bind so that a recycled arrow carries the current
        // group position.
        expandIv.setOnClickListener(new GroupToggleClickListener(this, groupPosition));
        int drawableId;
        // Device type 4 uses a fixed indoor-intercom drawable instead of the per-type lookup.
        if (groupItem.getDeviceType() == 4) {
            List poeSwitchModels = DeviceTypeUtils.POE_SWITCH_MODELS;
            drawableId = R.drawable.ic_icon_video_intercom_indoor_24px;
        } else {
            drawableId = DeviceTypeUtils.getChannelIcon24(groupItem.getDeviceType());
        }
        // The first group never gets an icon. The else branch clears drawables explicitly because
        // a recycled view may still carry an icon from another row.
        if (drawableId > 0 && groupPosition != 0) {
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
            nameTv.setCompoundDrawablePadding(SystemUtils.dpToPx(context, 12.0f));
        } else {
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertViewOut;
    }

    @Override 
    public final boolean hasStableIds() {
        return false;
    }

    @Override 
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every channel row is selectable, so the list reports clicks on any child.
        return true;
    }
}
