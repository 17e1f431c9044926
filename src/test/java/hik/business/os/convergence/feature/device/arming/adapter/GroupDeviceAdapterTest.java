/*
 * Drives GroupDeviceAdapter by hand, without a RecyclerView. It submits one row, creates a view
 * holder and binds it, then replaces the list with the same device lacking site permission. It
 * rebinds the holder with only the change payload that DiffCallback computes for the old and new
 * items. The checks show that this partial bind alone dims the row, silences delete and points the
 * row's click at the new item.
 */
package hik.business.os.convergence.feature.device.arming.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.arming.GroupDeviceItemViewModel;
import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus;

/** A group-detail row updated in place: when the site permission goes with the status, the row dims and acts on the new item. */
@RunWith(RobolectricTestRunner.class)
public class GroupDeviceAdapterTest {

    @Test
    public void aRowUpdatedInPlaceFollowsTheNewPermission() {
        // Built but never created; it only supplies the context for the FrameLayout parent the
        // holder inflates into.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        List<GroupDeviceItemViewModel> clicked = new ArrayList<>();
        List<GroupDeviceItemViewModel> deleted = new ArrayList<>();
        GroupDeviceAdapter adapter = new GroupDeviceAdapter(new GroupDeviceActionListener() {
            @Override
            public void onDeviceClick(GroupDeviceItemViewModel item) {
                clicked.add(item);
            }

            @Override
            public void onDeviceDelete(GroupDeviceItemViewModel item) {
                deleted.add(item);
            }
        });
        // The two items share name, serial, area and site; only the status and the final boolean
        // differ, so any payload comes from those two fields.
        GroupDeviceItemViewModel before = new GroupDeviceItemViewModel("Hub", "Q1", "Home", DeviceStatus.Arming, "site-1", true);
        GroupDeviceItemViewModel after = new GroupDeviceItemViewModel("Hub", "Q1", "Home", DeviceStatus.NoPermission, "site-1", false);
        adapter.submitList(Collections.singletonList(before));
        GroupDeviceAdapter.GroupDeviceViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);

        // The list's next answer: the same device, now without site permission; the row takes the change's payload.
        adapter.submitList(null);
        adapter.submitList(Collections.singletonList(after));
        List<Object> payloads = new ArrayList<>();
        payloads.add(new GroupDeviceAdapter.DiffCallback().getChangePayload(before, after));
        adapter.onBindViewHolder(row, 0, payloads);

        // 0.4 is the alpha the row takes once the item has no permission; the tolerance absorbs
        // float rounding.
        assertEquals(0.4f, row.getBinding().content.getAlpha(), 0.001f);
        row.getBinding().delete.performClick();
        // Delete reports nothing for the item without permission, while the content click still
        // reports, and with the after instance, so the holder's listeners follow the rebind.
        assertEquals(0, deleted.size());
        row.getBinding().content.performClick();
        assertSame(after, clicked.get(0));
    }
}
