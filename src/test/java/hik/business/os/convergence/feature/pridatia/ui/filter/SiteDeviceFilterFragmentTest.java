package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;

/** The event centre's device filter of one site: tapping a site that has devices opens it for that site; it asks for the site's devices and, offline, shows no data. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeviceFilterFragmentTest {

    @Test
    public void aSiteWithDevicesOpensItsDeviceList() throws Exception {
        MessageListActivity list = MessageListStart.shopTapped();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteDeviceFilterFragment);
        SiteDeviceFilterFragment devices = (SiteDeviceFilterFragment) list.getFilterView().getCurrentFragment();
        assertEquals("site-1", SiteDeviceFilterFragment.filterViewModel.getCurrentSiteFilterModel().getSiteId());
        MessageListStart.untilShown(devices.noDataLayout);
        assertEquals(View.VISIBLE, devices.noDataLayout.getVisibility());
        assertEquals(0, devices.listAdapter.getData().size());
        // its first load asked for the first page of the site's devices
        assertEquals(0, devices.pageNo);
    }
}
