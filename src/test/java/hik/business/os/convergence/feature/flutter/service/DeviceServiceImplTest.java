/*
 * Feeds handleDeviceEvent a map shaped like the channel's arguments and catches what it posts on
 * the default EventBus with a @Subscribe listener. It checks that one DeviceDebugAuthorityModel
 * arrives carrying the serial, authorized flag, remaining time and expire time given in the map.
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
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityModel;
import hik.business.os.convergence.pro_flutter.arouter.DeviceService;

/** The device service as the Flutter channel's "updateSshStatus" uses it: a device's debug authority is posted to the screens that show it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceImplTest {

    public static class AuthorityListener {
        final List<DeviceDebugAuthorityModel> events = new ArrayList<>();

        @Subscribe
        public void onAuthority(DeviceDebugAuthorityModel event) {
            events.add(event);
        }
    }

    @Test
    public void theSshStatusIsPostedAsTheDevicesDebugAuthority() {
        DeviceService service = ServiceLocator.getService(DeviceService.class);
        assertTrue(service instanceof DeviceServiceImpl);
        AuthorityListener listener = new AuthorityListener();
        EventBus.getDefault().register(listener);

        Map<String, Object> data = new HashMap<>();
        data.put("deviceSerial", "Q12345678");
        data.put("authorized", true);
        // Both numbers go in as boxed Integer values and are expected back unchanged from the
        // model's getters.
        data.put("remainTime", 3600);
        data.put("expireTime", 1700000000);
        service.handleDeviceEvent(data);

        // Checking the count first makes a missing post fail here rather than with an index error
        // on the next line.
        assertEquals(1, listener.events.size());
        DeviceDebugAuthorityModel authority = listener.events.get(0);
        assertEquals("Q12345678", authority.getDeviceSerial());
        assertTrue(authority.getAuthorized());
        assertEquals(3600, authority.getRemainTime());
        assertEquals(1700000000, authority.getExpireTime());
    }
}
