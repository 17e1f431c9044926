package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.sitefilter.SiteLoadSuccessConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.model.bean.SimpleSiteBean;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListResponse;

/** The event centre's device filter of one site: tapping a site that has devices opens it for that site; it asks for the site's devices and, offline, shows no data. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeviceFilterFragmentTest {

    @Test
    public void aSiteWithDevicesOpensItsDeviceList() throws Exception {
        SavedLogin.logInAtStart();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.site_filter_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteFilterFragment sites = (SiteFilterFragment) list.getFilterView().getCurrentFragment();
        for (int i = 0; i < 100 && sites.noDataLayout.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // one site with a device, as the site query's success consumer receives it
        SimpleSiteBean.DeviceBean camera = new SimpleSiteBean.DeviceBean();
        camera.setId("device-1");
        camera.setDeviceSerial("Q12345678");
        camera.setName("Door camera");
        SimpleSiteBean shop = new SimpleSiteBean();
        shop.setId("site-1");
        shop.setName("Shop");
        shop.setDevices(Collections.singletonList(camera));
        new SiteLoadSuccessConsumer(sites.presenter, false, true, 1)
                .accept(new SiteAbnormalDeviceListResponse(1, 20, 1, 1, Collections.singletonList(shop)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = sites.refreshRecyclerView.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // the user scrolls to the site row
        rows.scrollToPosition(1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteDeviceFilterFragment);
        SiteDeviceFilterFragment devices = (SiteDeviceFilterFragment) list.getFilterView().getCurrentFragment();
        assertEquals("site-1", SiteDeviceFilterFragment.filterViewModel.getCurrentSiteFilterModel().getSiteId());
        for (int i = 0; i < 100 && devices.noDataLayout.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, devices.noDataLayout.getVisibility());
        assertEquals(0, devices.listAdapter.getData().size());
        // its first load asked for the first page of the site's devices
        assertEquals(0, devices.pageNo);
    }
}
