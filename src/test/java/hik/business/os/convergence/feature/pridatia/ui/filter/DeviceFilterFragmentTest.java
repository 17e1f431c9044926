/*
 * Opens the event centre, taps the device tab and takes the DeviceFilterFragment it shows, whose
 * row 0 is the "all" entry and starts ticked. The test lays out the list, scrolls to row 1, the
 * first device type, and taps it, which must untick "all". OK then caches the filter in
 * RepositoryManager with row 1 unticked, writes the cached title name on the tab and hides the
 * filter content.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

/** The event centre's device-type filter: the device tab opens it with every type ticked; unticking one clears "all", and OK caches the choice, names it on the tab and closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFilterFragmentTest {

    @Test
    public void untickingATypeThenOkNarrowsTheFilter() throws Exception {
        MessageListActivity list = MessageListStart.open();
        TextView deviceTab = list.findViewById(R.id.device_filter_text);

        deviceTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof DeviceFilterFragment);
        DeviceFilterFragment panel = (DeviceFilterFragment) list.getFilterView().getCurrentFragment();
        // A ticked row 0 means every device type starts selected.
        assertTrue(panel.deviceFilterAdapter.getData().get(0).isSelect());
        RecyclerView rows = panel.requireView().findViewById(R.id.device_filter_recycler_view);
        // The first layout gives the list its size, and the layout after the scroll creates the
        // holder for position 1. Without it, the holder lookup returns null.
        PhoneScreen.layOut(rows);
        // the user scrolls to the first device-type row
        rows.scrollToPosition(1);
        PhoneScreen.layOut(rows);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Unticking any single type also clears the "all" entry.
        assertFalse(panel.deviceFilterAdapter.getData().get(0).isSelect());
        panel.requireView().findViewById(R.id.filter_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FilterViewModel cached = RepositoryManager.getInstance().getCacheFilterViewModelInfo();
        // The cached list uses the adapter's row order, so index 1 is the type that was tapped.
        assertFalse(cached.getDeviceFilterModelList().get(1).isSelect());
        // The tab is compared with the cached title name rather than a fixed string, so it must
        // show whatever name the cache built.
        assertEquals(cached.getDeviceFilterTitleName(), deviceTab.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.filter_content_linearLayout).getVisibility());
    }
}
