/*
 * Points the app's cloud calls at a local server that answers the v4 device add with a register
 * URL and a user token. It opens the network-config screen for device "ABCDEF" and fires the
 * grid's row listener with 16. It then checks the add request, that the screen finishes, and the
 * route of the page it started.
 */
package hik.business.os.convergence.feature.device.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.DeviceConfigStart;

/** The network-config grid's AX ECO row: the device is added to its site, and the add's user token opens the AP connect page in place of the screen. */
@RunWith(RobolectricTestRunner.class)
public class AxEcoConfigTest {

    @Test
    public void theRowOpensTheConnectPageWithTheAddsToken() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/site/device/v4/add",
                    "{\"errorCode\":\"0\",\"data\":{\"registerUrl\":\"register.example.com\",\"userToken\":\"user-token-1\"}}");
            DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("ABCDEF"), false, 2);

            page.deviceTypeAdapter.clickListener.invoke(16);
            // Sleeps and idles the main looper in turn, at most 100 rounds of 100 ms (about ten
            // seconds), stopping as soon as the screen finishes; this gives the add's reply time
            // to arrive and its result time to be posted back.
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The add request must carry Q12345678, and the started intent's route must hold both
            // the connect page name and the token from the add reply; the route is passed as the
            // failure message so a mismatch shows it.
            assertTrue(server.requests("/hpp/site/device/v4/add").get(0).body.contains("Q12345678"));
            assertTrue(page.isFinishing());
            Intent connect = shadowOf(page).getNextStartedActivity();
            String route = connect.getStringExtra("route");
            assertTrue(route, route.contains("connect_device_page") && route.contains("user-token-1"));
        }
    }
}
