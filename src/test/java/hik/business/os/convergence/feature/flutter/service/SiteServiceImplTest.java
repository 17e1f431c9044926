/*
 * Registers a CreateSiteEvent subscriber on the default EventBus and hands postCreateSiteEvent a
 * raw Object-keyed map, as the channel passes it. It checks that one event arrives whose site
 * carries the id, name and system type from the map.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.model.bean.eventbus.CreateSiteEvent;
import hik.business.os.convergence.pro_flutter.arouter.SiteService;

/** The site service as the Flutter channel's create-site answer uses it: a created site is posted to the screens that list sites. */
@RunWith(RobolectricTestRunner.class)
public class SiteServiceImplTest {

    public static class SiteListener {
        final List<CreateSiteEvent> events = new ArrayList<>();

        @Subscribe
        public void onCreateSiteEvent(CreateSiteEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aCreatedSiteIsPostedAsACreateSiteEvent() {
        SiteService service = ServiceLocator.getService(SiteService.class);
        assertTrue(service instanceof SiteServiceImpl);
        SiteListener listener = new SiteListener();
        EventBus.getDefault().register(listener);

        // HpcFlutterChannel.createSiteSucceed hands the Dart map on as it came.
        Map<Object, Object> arguments = new HashMap<>();
        arguments.put("id", "site-1");
        arguments.put("siteName", "Main office");
        // systemType goes in as an Integer 1 and is expected back from getSystemType as 1.
        arguments.put("systemType", 1);
        service.postCreateSiteEvent(arguments);

        // Checking the count first makes a missing post fail here rather than with an index error
        // on the next line.
        assertEquals(1, listener.events.size());
        assertEquals("site-1", listener.events.get(0).getSite().getId());
        assertEquals("Main office", listener.events.get(0).getSite().getSiteName());
        assertEquals(1, listener.events.get(0).getSite().getSystemType());
    }
}
