package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.sitefilter.ChannelListMapper;
import ezpm.sitefilter.SiteDeviceChannelConsumer;
import ezpm.sitefilter.SiteDeviceListConsumer;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.model.bean.EventFilterChannelListBean;
import io.reactivex.Observable;

/** The event centre's channel filter of one device: tapping a device whose channels arrive opens it for that device; offline its own channel request fails and it offers the device entry and the channel-exception entry. */
@RunWith(RobolectricTestRunner.class)
public class SiteDeviceChannelFilterFragmentTest {

    @Test
    public void aDeviceWithChannelsOpensItsChannelList() throws Exception {
        MessageListActivity list = MessageListStart.shopTapped();
        assertTrue(list.getFilterView().getCurrentFragment() instanceof SiteDeviceFilterFragment);
        SiteDeviceFilterFragment devices = (SiteDeviceFilterFragment) list.getFilterView().getCurrentFragment();
        assertEquals("site-1", SiteDeviceFilterFragment.filterViewModel.getCurrentSiteFilterModel().getSiteId());
        // the device query of the real load has failed: the list holds its two fixed entries
        CloudServerStart.waitFor(() -> !devices.listAdapter.getData().isEmpty());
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
        PhoneScreen.layOut(deviceRows);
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

        // a channel answer of the device that holds no list maps to no channels
        Observable<?> noList = (Observable<?>) new ChannelListMapper(door).apply(new EventFilterChannelListBean());
        assertTrue(((List<?>) noList.blockingFirst()).isEmpty());
    }
}
