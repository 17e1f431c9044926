/*
 * Backs the expandable list used to pick paste targets, in one of two modes fixed at construction.
 * In mode 0 each group is a device and its children are that device's sources, drawn with checkbox
 * icons. In any other mode each group is a site, and its single child is a nested expandable list
 * backed by a fresh mode 0 adapter over that site's devices. Row 0 in site mode is an aggregate
 * row; updateSelectState recomputes its state from every other site's devices and sources, then
 * updates its icon and the confirm flag on the callback held in mainHandler.
 */
package ezpm.eventrule2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import ezpm.eventrule.device.ChildClickListener;
import ezpm.eventrule.device.GroupClickListener;
import ezpm.extdev.ActionDispatcher;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.SystemUtils;
import ezpm.siteholder.SiteCameraHolder;
import ezpm.siteholder.SiteOwnerGroupHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomExpandableListView;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSiteSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PasteSelectAdapter extends BaseExpandableListAdapter {
    /**
     * Mode 0 selects device/source rows; every other value falls to the default branch of each
     * switch and selects site rows.
     */
    public final int mode;
    // Handler for nested adapters; holds the confirm callback for the top-level adapter
    public Object mainHandler;

    // Instance fields
    public ArrayList items;
    public Context context;

    /**
     * Passed unchanged to nested adapters, so updateSelectState called on any of them reaches the
     * same adapter through the callback's target.
     */
    public ActionDispatcher selectAllCallback;
    /**
     * Weak reference to the list view this adapter fills, so the adapter does not keep the view
     * alive; its readers treat a cleared reference as nothing to update.
     */
    public WeakReference listViewRef;
    /**
     * Must be set before the first getGroupView call or mode 0 getChildView call, since both
     * inflate through it.
     */
    public LayoutInflater inflater;
    
    /**
     * Only mode is set here; the caller assigns items, context, inflater and listViewRef
     * afterwards, as getChildView does for nested adapters. items holds device models in mode 0
     * and site models otherwise, and the casts in every method depend on that.
     */
    public PasteSelectAdapter(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Mode 0 returns the source at childPosition. Otherwise it returns the device at
        // childPosition, and the list asks only for position 0 because a site reports at most one
        // child. A null model or list gives null.
        switch (this.mode) {
            case 0:
                PasteDeviceSelectableModel device = (PasteDeviceSelectableModel) this.items.get(groupPosition);
                if (device != null) {
                    List<PasteSourceSelectableModel> sources = device.getSources();
                    if (sources != null) {
                        return sources.get(childPosition);
                    }
                }
                break;
            default:
                PasteSiteSelectableModel site = (PasteSiteSelectableModel) this.items.get(groupPosition);
                if (site != null) {
                    List<PasteDeviceSelectableModel> devices = site.getDevices();
                    if (devices != null) {
                        return devices.get(childPosition);
                    }
                    break;
                }
                break;
        }
        return null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        switch (this.mode) {
            case 0:
                return childPosition;
            default:
                return childPosition;
        }
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<PasteDeviceSelectableModel> devices;

        switch (this.mode) {
            case 0:
                // Source rows reuse convertView and keep their holder in its tag, so child views
                // are looked up only once per row.
                SiteCameraHolder holder;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.item_event_rule_device_name, parent, false);
                    holder = new SiteCameraHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SiteCameraHolder) convertView.getTag();
                }

                PasteDeviceSelectableModel device = (PasteDeviceSelectableModel) this.items.get(groupPosition);
                if (device != null) {
                    List<PasteSourceSelectableModel> sources = device.getSources();
                    if (sources == null || sources.size() == 0) {
                        return null;
                    }

                    PasteSourceSelectableModel source = sources.get(childPosition);
                    SiteDeviceCategory deviceCategory = device.getDeviceCategory();
                    // A source whose type equals SourceType.DEVICE's takes the icon for the
                    // device's category; any other type looks up its icon by source type.
                    int iconRes = 0;
                    int sourceType2 = source.getSourceType();
                    if (sourceType2 == SourceType.DEVICE.getType()) {
                        iconRes = DeviceTypeUtils.getCategoryIcon24(deviceCategory);
                    } else {
                        iconRes = DeviceTypeUtils.getSourceIconRes(sourceType2);
                    }

                    // A resource id of 0 means no icon, so any drawable from a recycled row is
                    // cleared.
                    if (iconRes > 0) {
                        holder.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                        holder.nameTv.setCompoundDrawablePadding(SystemUtils.dpToPx(this.context, 12.0f));
                    } else {
                        holder.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    TextView nameTv = holder.nameTv;
                    ImageView selectedIv = holder.selectedIv;
                    nameTv.setText(source.getName());
                    // A source without paste permission shows the disabled drawable and disables
                    // the icon view, whatever its selected flag says.
                    if (source.isHasPermissionToPaste()) {
                        int resId = source.isSelected() ? R.drawable.multi_select_s : R.drawable.ic_common_multi_select_n;
                        selectedIv.setImageResource(resId);
                        selectedIv.setEnabled(true);
                    } else {
                        selectedIv.setImageResource(R.drawable.ic_common_multi_select_d);
                        selectedIv.setEnabled(false);
                    }
                    return convertView;
                }
                return null;
            default:
                // A new nested list is built only when there is no view to reuse; its group
                // indicator and dividers are removed.
                if (convertView == null) {
                    CustomExpandableListView expandableListView = new CustomExpandableListView(this.context);
                    expandableListView.setGroupIndicator(null);
                    expandableListView.setDividerHeight(0);
                    expandableListView.setDivider(null);

                    convertView = expandableListView;
                }

                // A new mode 0 adapter is created on every call, even for a reused view. It copies
                // the site's device references into its own list, so the device models are shared
                // with this adapter, but later additions or removals need this row to be rebound.
                devices = ((PasteSiteSelectableModel) this.items.get(groupPosition)).getDevices();
                ActionDispatcher callback = this.selectAllCallback;
                PasteSelectAdapter nestedAdapter = new PasteSelectAdapter(0);
                ArrayList nestedItems = new ArrayList();
                nestedAdapter.items = nestedItems;
                // Nested adapters get a main-looper Handler here. updateSelectState reads
                // mainHandler only from the adapter behind selectAllCallback.
                nestedAdapter.mainHandler = new Handler(Looper.getMainLooper());
                Context context = this.context;
                nestedAdapter.context = context;
                if (devices != null) {
                    nestedItems.addAll(devices);
                }

                nestedAdapter.selectAllCallback = callback;
                // The nested adapter's reference points at this child view, so toggles inside it
                // act on the inner list.
                nestedAdapter.listViewRef = new WeakReference(convertView);
                ((CustomExpandableListView) convertView).setOnGroupClickListener(new GroupClickListener(nestedAdapter, 2));
                ((CustomExpandableListView) convertView).setOnChildClickListener(new ChildClickListener(nestedAdapter, 2));
                nestedAdapter.inflater = LayoutInflater.from(context);
                ((CustomExpandableListView) convertView).setAdapter(nestedAdapter);
                return convertView;
        }
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        switch (this.mode) {
            // Mode 0 counts sources; a null device or a null source list gives 0.
            case 0:
                PasteDeviceSelectableModel pasteDeviceSelectableModel = (PasteDeviceSelectableModel) this.items.get(groupPosition);
                if (pasteDeviceSelectableModel != null) {
                    List<PasteSourceSelectableModel> sources = pasteDeviceSelectableModel.getSources();
                    if (sources != null) {
                        return sources.size();
                    }
                    break;
                }
                break;
            default:
                // Any other mode returns 1 if devices exist, otherwise 0
                PasteSiteSelectableModel site = (PasteSiteSelectableModel) this.items.get(groupPosition);
                // A site whose device list is empty but not null still reports one child, which
                // renders as an empty nested list.
                if (site != null && site.getDevices() != null) {
                    return 1;
                }
                break;
        }
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        switch (this.mode) {
            case 0:
                return this.items.get(groupPosition);
            default:
                return this.items.get(groupPosition);
        }
    }

    @Override
    public final int getGroupCount() {
        // Both modes show one group per item.
        switch (this.mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final long getGroupId(int groupPosition) {
        switch (this.mode) {
            case 0:
                return groupPosition;
            default:
                return groupPosition;
        }
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                SiteOwnerGroupHolder holder;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.item_event_rule_device_group, parent, false);
                    holder = new SiteOwnerGroupHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SiteOwnerGroupHolder) convertView.getTag();
                }
                PasteDeviceSelectableModel device = (PasteDeviceSelectableModel) items.get(groupPosition);
                // A device with no sources hides its expand icon (4 is INVISIBLE, which keeps the
                // icon's space) instead of offering an empty expansion.
                boolean isEmpty = true;
                List<PasteSourceSelectableModel> sources = device.getSources();
                if (sources != null && sources.size() != 0) {
                    isEmpty = false;
                }
                ImageView selectedIv = holder.selectedIv;
                ImageView expandableIv = holder.expandableIv;
                // 0 is VISIBLE. The unselected drawable set here is replaced below by the
                // permission and state check.
                selectedIv.setVisibility(0);
                selectedIv.setImageResource(R.drawable.ic_common_multi_select_n);
                holder.nameTv.setText(device.getDeviceName());
                // A new listener is attached on every bind, so a recycled row acts on its current
                // position.
                GroupExpandListener expandListener = new GroupExpandListener(this, groupPosition);
                expandableIv.setOnClickListener(expandListener);
                if (isEmpty) {
                    expandableIv.setVisibility(4);
                } else {
                    expandableIv.setVisibility(0);
                    if (isExpanded) {
                        expandableIv.setImageResource(R.drawable.ic_common_pack_up_n);
                    } else {
                        expandableIv.setImageResource(R.drawable.ic_common_drop_down_n);
                    }
                    expandableIv.setTag(Boolean.valueOf(isExpanded));
                }
                // With paste permission, state 2 shows the half-selected drawable, 3 the selected
                // one, and any other value the unselected one.
                if (device.hasPermissionToPaste()) {
                    int select = device.getSelectState();
                    if (select == 2) {
                        selectedIv.setImageResource(R.drawable.common_half_selects);
                    } else if (select != 3) {
                        selectedIv.setImageResource(R.drawable.ic_common_multi_select_n);
                    } else {
                        selectedIv.setImageResource(R.drawable.multi_select_s);
                    }
                    selectedIv.setEnabled(true);
                } else {
                    selectedIv.setImageResource(R.drawable.ic_common_multi_select_d);
                    selectedIv.setEnabled(false);
                }
                return convertView;
            default:
                // Site rows are inflated anew on every call instead of reusing convertView,
                // because row 0 uses the select-all layout and the other rows the plain site
                // layout.
                if (groupPosition == 0) {
                    convertView = this.inflater.inflate(R.layout.item_event_rule_copy_site_all, parent, false);
                } else {
                    convertView = this.inflater.inflate(R.layout.item_event_rule_copy_site, parent, false);
                }
                SiteOwnerGroupHolder holder2 = new SiteOwnerGroupHolder(convertView);
                convertView.setTag(holder2);
                // A null device list counts as empty, the same as an empty one.
                PasteSiteSelectableModel site = (PasteSiteSelectableModel) this.items.get(groupPosition);
                boolean empty = true;
                List<PasteDeviceSelectableModel> devices = site.getDevices();
                if (devices != null) {
                    empty = devices.isEmpty();
                }
                holder2.nameTv.setText(site.getSiteName());
                // Only row 0 sets its checkbox. States 1, 2 and 3 pick the unselected,
                // half-selected and selected drawables; any other value leaves the drawable from
                // the inflated layout.
                if (groupPosition == 0) {
                    holder2.selectedIv.setVisibility(0);
                    if (site.isHasPastePermission()) {
                        int selectState = site.getSelectState();
                        if (selectState == 1) {
                            holder2.selectedIv.setImageResource(R.drawable.ic_common_multi_select_n);
                        } else if (selectState == 2) {
                            holder2.selectedIv.setImageResource(R.drawable.common_half_selects);
                        } else if (selectState == 3) {
                            holder2.selectedIv.setImageResource(R.drawable.multi_select_s);
                        }
                        holder2.selectedIv.setEnabled(true);
                    } else {
                        holder2.selectedIv.setImageResource(R.drawable.ic_common_multi_select_d);
                        holder2.selectedIv.setEnabled(false);
                    }
                }
                // The holder's expand icon may be null, and then no toggle listener is attached.
                if (holder2.expandableIv != null) {
                    if (empty) {
                        holder2.expandableIv.setVisibility(4);
                    } else {
                        holder2.expandableIv.setVisibility(0);
                        if (isExpanded) {
                            holder2.expandableIv.setImageResource(R.drawable.ic_common_pack_up_n);
                        } else {
                            holder2.expandableIv.setImageResource(R.drawable.ic_common_drop_down_n);
                        }
                        holder2.expandableIv.setTag(Boolean.valueOf(isExpanded));
                    }
                    PasteGroupToggleListener groupToggleListener = new PasteGroupToggleListener(this, groupPosition);
                    holder2.expandableIv.setOnClickListener(groupToggleListener);
                }
                return convertView;
        }
    }

    @Override
    public final boolean hasStableIds() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    /**
     * Recomputes row 0 of the adapter behind selectAllCallback, whichever adapter it is called on;
     * with no callback set, it does nothing.
     */
    public void updateSelectState() {
        if (this.selectAllCallback != null) {
            PasteSelectAdapter adapter = (PasteSelectAdapter) this.selectAllCallback.target;
            ArrayList selectableSiteModels = adapter.items;
            boolean allSelected = true;
            int totalCount = 0;

            // Without paste permission on row 0, the method stops before changing any state, icon
            // or confirm flag.
            if (selectableSiteModels.size() > 0 && !((PasteSiteSelectableModel) selectableSiteModels.get(0)).isHasPastePermission()) {
                return;
            }

            // Row 0 is the aggregate itself and is skipped. Only devices with config permission
            // count. A device in state 3 adds one. A device in state 2 adds one but clears
            // allSelected, and any other state just clears allSelected. Then each pasteable source
            // adds one if selected, or clears allSelected if not.
            for (int i = 1; i < selectableSiteModels.size(); i++) {
                if (((PasteSiteSelectableModel) selectableSiteModels.get(i)).getDevices() != null) {
                    for (PasteDeviceSelectableModel device : ((PasteSiteSelectableModel) selectableSiteModels.get(i)).getDevices()) {
                        if (device.isConfigPermission()) {
                            if (device.getSelectState() == 3) {
                                totalCount++;
                            } else {
                                if (device.getSelectState() == 2) {
                                    totalCount++;
                                }
                                allSelected = false;
                            }

                            if (device.getSources() != null) {
                                for (PasteSourceSelectableModel source : device.getSources()) {
                                    if (source.isHasPermissionToPaste()) {
                                        if (source.isSelected()) {
                                            totalCount++;
                                        } else {
                                            allSelected = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Example: one device in state 3 with two sources, one of them selected, gives
            // totalCount 2, and the unselected source clears allSelected, so row 0 becomes 2. If
            // nothing is counted at all, allSelected stays true and row 0 becomes 3.
            if (selectableSiteModels.size() > 0) {
                if (allSelected) {
                    ((PasteSiteSelectableModel) selectableSiteModels.get(0)).setSelectState(3);
                } else if (totalCount > 0) {
                    ((PasteSiteSelectableModel) selectableSiteModels.get(0)).setSelectState(2);
                } else {
                    ((PasteSiteSelectableModel) selectableSiteModels.get(0)).setSelectState(1);
                }

                // Row 0's icon is patched in place only while it is the first child view on
                // screen; otherwise getGroupView redraws it from the model later.
                ExpandableListView listView = (ExpandableListView) adapter.listViewRef.get();
                if (listView != null && selectableSiteModels.size() != 0
                        && listView.getChildCount() != 0
                        && listView.getFirstVisiblePosition() == 0) {
                    int iconResId = 0;
                    if (((PasteSiteSelectableModel) selectableSiteModels.get(0)).isHasPastePermission()) {
                        int selectState = ((PasteSiteSelectableModel) selectableSiteModels.get(0)).getSelectState();
                        if (selectState == 2) {
                            iconResId = R.drawable.common_half_selects;
                        } else if (selectState == 3) {
                            iconResId = R.drawable.multi_select_s;
                        } else {
                            iconResId = R.drawable.ic_common_multi_select_n;
                        }
                    } else {
                        iconResId = R.drawable.ic_common_multi_select_d;
                    }

                    // selected_iv is looked up in the first child view, and the update is skipped
                    // if it is missing.
                    ImageView iv = (ImageView) listView.getChildAt(0).findViewById(R.id.selected_iv);
                    if (iv != null) {
                        iv.setImageResource(iconResId);
                    }
                }

                // Confirm is enabled when at least one device or source was counted, so a picker
                // with nothing selected disables it, even in the case where row 0 became 3 with no
                // devices.
                ActionDispatcher callback = (ActionDispatcher) adapter.mainHandler;
                if (callback != null) {
                    boolean enabled = (totalCount > 0);
                    callback.setConfirmEnabled(enabled);
                }
            }
        }
    }

}
