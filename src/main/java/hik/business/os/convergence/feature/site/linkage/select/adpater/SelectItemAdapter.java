/*
 * Drives a two-level device/source picker in a flat RecyclerView. items holds the full list, where
 * each group row of type 1 is followed by its child rows. getDeviceItems derives a display list
 * that expands only the group whose deviceId matches a key, and addHintItem appends a trailing
 * hint row. setSelectedItem and isSameAnchor track which child carries the radio mark across
 * rebuilds, row clicks go through clickHandler, and selection changes are reported to config.
 */
package hik.business.os.convergence.feature.site.linkage.select.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.devicelist.ItemClickListener;
import ezpm.eventrule.device.DeviceItemViewHolder;
import ezpm.eventrule.device.DeviceSelectItem;
import ezpm.eventrule.device.SelectionListener;
import app.helpers.CommonHelpers;
import ezpm.linkage.RuleSaveConsumer;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class SelectItemAdapter extends RecyclerAdapter<DeviceSelectItem> {

    /**
     * Full list in group-then-children order; getDeviceItems reads this, not the displayed mData.
     */
    public ArrayList<DeviceSelectItem> items = new ArrayList<>();
    public final SelectionListener config;
    public final ItemClickListener clickHandler = new ItemClickListener(this, 1);
    public RuleSaveConsumer selectDelegate;
    /**
     * Child row last chosen through setSelectedItem; parentKey holds its group key from that
     * moment, and isSameAnchor matches rows against both.
     */
    public DeviceSelectItem anchorItem;
    public String parentKey = "";
    /**
     * Compared with deviceId by findSelectedItem; empty means no selection.
     */
    public String selectedKey = "";
    public String hintText = "";

    public SelectItemAdapter(Context context, SelectionListener config) {
        super(context);
        this.config = config;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<DeviceSelectItem> holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new DeviceItemViewHolder(parent, getContext(), R.layout.item_linkage_rule_source1, clickHandler, false);

            case 2:
                return new DeviceItemViewHolder(parent, getContext(), R.layout.item_linkage_rule_source2, clickHandler, false);

            // Any other type, such as the 9 set by addHintItem, gets the bottom-hint layout with
            // no click handler.
            default:
                return new DeviceItemViewHolder(parent, getContext(), R.layout.item_linkage_rule_bottom_hint, null, true);
        }
    }

    /**
     * Returns the group rows of adapter.items, with the children of the group whose deviceId
     * equals deviceKey placed right after it; deviceKey must not be null. For example, items
     * [A(type 1), a1, a2, B(type 1), b1] with key "B" give [A, B, b1]: A is collapsed, a1 and a2
     * (ids not "B") are dropped, and B is expanded and followed by b1, whose deviceName becomes
     * "B" and whose radioSelected comes from isSameAnchor.
     */
    public static ArrayList getDeviceItems(SelectItemAdapter adapter, String deviceKey) {
        ArrayList newItems = new ArrayList();
        ArrayList<DeviceSelectItem> items = adapter.items;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 1) {
                newItems.add(items.get(i));
            }
            if (deviceKey.equals(items.get(i).deviceId)) {
                DeviceSelectItem groupItem = (DeviceSelectItem) CommonHelpers.getFromEnd(1, newItems);
                groupItem.expanded = true;

                // Take the children that follow the matching group; the outer loop skips them
                while (i + 1 < items.size() && items.get(i + 1).type != 1) {
                    i++;
                    items.get(i).radioSelected = adapter.isSameAnchor(items.get(i));
                    // Stamping the group key here is what setSelectedItem later stores as
                    // parentKey and what isSameAnchor compares.
                    items.get(i).deviceName = deviceKey;
                    newItems.add(items.get(i));
                }
            } else {
                // Each non-matching row, children included, clears the expanded flag of the row
                // taken here, so unmatched groups end up collapsed.
                DeviceSelectItem groupItem = (DeviceSelectItem) CommonHelpers.getFromEnd(1, newItems);
                groupItem.expanded = false;
            }
        }

        return newItems;
    }

    public final void addHintItem(ArrayList newItems) {
        DeviceSelectItem hintItem = new DeviceSelectItem();
        hintItem.type = 9;
        hintItem.title = hintText;
        newItems.add(hintItem);
    }

    /**
     * Returns the first displayed row that has an arrow, is expanded and whose deviceId equals
     * selectedKey. Returns null when selectedKey is empty or nothing matches.
     */
    public static DeviceSelectItem findSelectedItem(SelectItemAdapter adapter) {
        if (!TextUtils.isEmpty(adapter.selectedKey)) {
            for (DeviceSelectItem deviceSelectItem : adapter.mData) {
                if (deviceSelectItem.showArrow && deviceSelectItem.expanded && adapter.selectedKey.equals(deviceSelectItem.deviceId)) {
                    return deviceSelectItem;
                }
            }
        }
        return null;
    }

    /**
     * Makes the child row at position the anchor (clicked radio rows, see ItemClickListener) and
     * reports it to config together with its group row: the type 1 row of items whose deviceId is
     * the child's group key (deviceName), or null when items holds none.
     */
    public final void setSelectedItem(int position) {
        anchorItem = getData().get(position);
        // Keeping the group key beside the anchor lets isSameAnchor recognise the same child after
        // the rows are rebuilt; the same source under another group carries a different
        // deviceName.
        parentKey = anchorItem.deviceName;
        DeviceSelectItem groupItem = null;
        for (DeviceSelectItem item : items) {
            if (item.type == 1 && TextUtils.equals(item.deviceId, anchorItem.deviceName)) {
                groupItem = item;
                break;
            }
        }
        config.onItemChanged(anchorItem, groupItem);
    }

    /**
     * True only when an anchor exists and the row matches its deviceId, its group key and its
     * deviceType; anchorItem.deviceId must be non-null.
     */
    public final boolean isSameAnchor(DeviceSelectItem item) {
        return anchorItem != null && anchorItem.deviceId.equals(item.deviceId)
                && parentKey.equals(item.deviceName) && anchorItem.deviceType == item.deviceType;
    }
}
