package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.sitefilter.SiteDeviceChannelConsumer;
import ezpm.sitefilter.SiteDeviceListConsumer;
import ezpm.sitefilter.SiteLoadSuccessConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.model.bean.SimpleSiteBean;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListResponse;

/** The event centre's channel filter of one device: tapping a device whose channels arrive opens it for that device; offline its own channel request fails and it offers the device entry and the channel-exception entry. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeviceChannelFilterFragmentTest {

    @Test
    public void aDeviceWithChannelsOpensItsChannelList() throws Exception {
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
        // the site's device as the device query's success consumer receives it
        SiteDeviceFilterModel door = new SiteDeviceFilterModel();
        door.setSiteId("site-1");
        door.setSiteName("Shop");
        door.setDeviceSerial("Q12345678");
        door.setDeviceName("Door camera");
        door.setValue("Door camera");
        new SiteDeviceListConsumer(devices.presenter, false, SiteDeviceFilterFragment.filterViewModel.getCurrentSiteFilterModel(), 0)
                .accept(new ArrayList<>(Collections.singletonList(door)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView deviceRows = devices.refreshRecyclerView.getRecyclerView();
        deviceRows.scrollToPosition(2);
        deviceRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        deviceRows.layout(0, 0, 1080, 1920);
        deviceRows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // its channel as the channel query's success consumer receives it
        SiteDeviceChannelFilterModel channel = new SiteDeviceChannelFilterModel();
        channel.setChannelId("1");
        channel.setSourceId("1");
        channel.setSourceName("Camera 01");
        channel.setValue("Camera 01");
        new SiteDeviceChannelConsumer(devices.presenter, false, door, 0)
                .accept(new ArrayList<>(Collections.singletonList(channel)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteDeviceChannelFilterFragment);
        SiteDeviceChannelFilterFragment channels = (SiteDeviceChannelFilterFragment) list.getFilterView().getCurrentFragment();
        assertSame(door, SiteDeviceChannelFilterFragment.selectedSiteDeviceModel);
        for (int i = 0; i < 100 && channels.pageNo != 0; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 200 && channels.listAdapter.getData().size() != 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, channels.listAdapter.getData().size());
        assertEquals("Door camera", channels.listAdapter.getData().get(0).getValue());
    }
}
