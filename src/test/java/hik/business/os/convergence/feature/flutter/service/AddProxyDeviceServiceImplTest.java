/*
 * Looks the service up through ServiceLocator and registers a subscriber for
 * RefreshSiteDeviceListEvent on the default EventBus. It then checks that one backToSite call
 * posts exactly one such event.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.feature.site.detail.model.RefreshSiteDeviceListEvent;
import hik.business.os.convergence.pro_flutter.arouter.AddProxyDeviceService;

/** The add-proxy-device service as the SADP channel's "backToSite" uses it: the site's device list is asked to refresh. */
@RunWith(RobolectricTestRunner.class)
public class AddProxyDeviceServiceImplTest {

    public static class SiteListListener {
        final List<RefreshSiteDeviceListEvent> events = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshSiteDeviceListEvent event) {
            events.add(event);
        }
    }

    @Test
    public void goingBackToTheSiteAsksItsDeviceListToRefresh() {
        AddProxyDeviceService service = ServiceLocator.getService(AddProxyDeviceService.class);
        assertTrue(service instanceof AddProxyDeviceServiceImpl);
        SiteListListener listener = new SiteListListener();
        EventBus.getDefault().register(listener);

        service.backToSite();

        // Exactly one event: posting twice per call would show as 2 and fail.
        assertEquals(1, listener.events.size());
    }
}
