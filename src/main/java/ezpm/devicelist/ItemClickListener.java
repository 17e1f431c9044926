/*
 * Shared item-click handler whose type, fixed at construction, picks both the screen it serves and
 * the class target is cast to: 0 for a time zone list, 1 for a trigger device list, and any other
 * value for a linkage template. The time zone branch marks the tapped zone and returns it to the
 * caller. The device branch radio-selects a leaf row, expands or collapses a device group by
 * rebuilding the adapter's data, or hands the device to a presenter. The template branch opens a
 * trigger source picker.
 */
package ezpm.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import ezpm.eventrule.device.DeviceSelectItem;

import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.create.ui.TimeZoneActivity;
import hik.business.os.convergence.feature.site.create.ui.TimeZoneAdapter;
import hik.business.os.convergence.feature.site.linkage.select.adpater.SelectItemAdapter;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTriggerSourceSelectFragment;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.ArrayList;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chooses the branch in onItemClick; a target of a class other than the one that branch
     * expects fails with ClassCastException.
     */
    public final int type;
    public final Object target;

    public ItemClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                TimeZoneActivity host = (TimeZoneActivity)this.target;
                TimeZoneAdapter adapter = host.adapter;
                adapter.selectedZone = (TIME_ZONE_INDEX) adapter.items.get(position);
                adapter.notifyDataSetChanged();

                // The result is returned only when the activity has a presenter; otherwise the tap
                // just moves the highlight. setResult with -1 is RESULT_OK, and the zone's
                // description goes under the "result" key.
                if (host.mPresenter != null && host.adapter.selectedZone != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    TIME_ZONE_INDEX timeZone = host.adapter.selectedZone;
                    if (timeZone != null) {
                        bundle.putString("result", timeZone.getDes());
                    }
                    host.setResult(-1, intent.putExtras(bundle));
                    host.onBackPressed();
                }
                break;
            case 1:
                final SelectItemAdapter adapter2 = (SelectItemAdapter)this.target;
                DeviceSelectItem dataItem = adapter2.getData().get(position);
                // Only rows of type 2 or lower that are visible react; any other row is ignored.
                if (dataItem.type <= 2) {
                    if (adapter2.getData().get(position).visible) {
                        // Rows without an arrow are leaves: the previous anchor loses its radio
                        // mark, the tapped row gets it, and setSelectedItem runs 50 ms later on
                        // the main thread, after this redraw is requested.
                        if (!adapter2.getData().get(position).showArrow) {
                            if (adapter2.anchorItem != null) {
                                adapter2.anchorItem.radioSelected = false;
                            }
                            adapter2.getData().get(position).radioSelected = true;
                            adapter2.notifyDataSetChanged();

                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter2.setSelectedItem(position);
                                }
                            }, 50);
                        } else if (!adapter2.getData().get(position).expanded) {
                            // For a collapsed group, the device id becomes the selected key before
                            // the search for children.
                            String deviceId = adapter2.getData().get(position).deviceId;
                            adapter2.selectedKey = deviceId;

                            int i;
                            for (i = 0; i < adapter2.items.size(); i ++) {
                                // A group has children when its type 1 header is followed by a row
                                // of another type. For items [A(1), a1(2), B(1)], tapping A finds
                                // next index 1 of type 2 and expands; tapping B finds next equal
                                // to size 3 and falls through.
                                if (adapter2.items.get(i).type == 1
                                        && deviceId.equals(adapter2.items.get(i).deviceId)) {
                                    int next = i + 1;
                                    if (next != adapter2.items.size()
                                            && adapter2.items.get(next).type != 1) {
                                        // The adapter's data is replaced by the rows
                                        // getDeviceItems returns for this device, plus the row
                                        // addHintItem adds.
                                        ArrayList filteredData = SelectItemAdapter.getDeviceItems(adapter2, deviceId);
                                        adapter2.clear();
                                        adapter2.addHintItem(filteredData);
                                        adapter2.addAll(filteredData);
                                        adapter2.notifyDataSetChanged();
                                        int positionToBeScrollTo = 0;

                                        // The first row carrying the device id becomes the scroll
                                        // target, staying 0 if none matches, and is passed to
                                        // config.
                                        for (int j = 0; j < adapter2.getData().size(); j++) {
                                            if (adapter2.getData().get(j).deviceId.equals(deviceId)) {
                                                positionToBeScrollTo = j;
                                                break;
                                            }
                                        }

                                        if (adapter2.config != null) {
                                            adapter2.config.onGroupToggled(positionToBeScrollTo);
                                        }

                                        return;
                                    }
                                }
                            }

                            // With no children found, the device goes to the presenter, which loads
                            // its trigger types into the list, but only when a delegate is set.
                            // (onItemSelected(parentKey, deviceId, extraKey) in the old form: the
                            // presenter's selectDevice(focus type, device id, site) does that load.)
                            if (adapter2.selectDelegate != null) {
                                adapter2.selectDelegate.presenter.selectDevice(
                                        LinkageTriggerSelectFragment.selectType, deviceId, LinkageTriggerSelectFragment.site);
                                return;
                            }
                        } else {
                            // Tapping an expanded group rebuilds the data from getDeviceItems with
                            // an empty key instead of the device id, then redraws.
                            ArrayList newData = SelectItemAdapter.getDeviceItems(adapter2, "");
                            adapter2.clear();
                            adapter2.addHintItem(newData);
                            adapter2.addAll(newData);
                            adapter2.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                // Ignored rows, and a childless group with no select delegate, end here with no
                // change beyond selectedKey.
                break;
            default:
                LinkageTemplateDetailActivity thiz = (LinkageTemplateDetailActivity)this.target;
                // Needs at least one trigger in the template's list, since get(0) throws on an
                // empty list. The picker gets the first trigger's event type and bean, and the
                // activity as its callback.
                int eventType = thiz.getTriggerList().get(0).getEventType();
                RuleTriggerBean ruleTriggerBean = thiz.getTriggerList().get(0);
                LinkageTriggerSourceSelectFragment sourceSelectFragment = new LinkageTriggerSourceSelectFragment();
                sourceSelectFragment.sourceType = eventType;
                sourceSelectFragment.ruleTriggerBean = ruleTriggerBean;
                sourceSelectFragment.callback = thiz;
                sourceSelectFragment.show(thiz.getSupportFragmentManager());
                break;
        }
    }
}
