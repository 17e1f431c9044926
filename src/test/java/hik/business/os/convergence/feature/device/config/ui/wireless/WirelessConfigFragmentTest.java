package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The wireless camera's network config page: in DeviceConfigActivity (opened as the manual add's "configure network" opens it) the "Wireless Camera" row (row 0) opens WirelessConfigFragment. */
@RunWith(RobolectricTestRunner.class)
public class WirelessConfigFragmentTest {

    @Test
    public void theWirelessCameraRowOpensItsConfig() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device(null), true, 2);

        // what a tap on the grid's first row ("Wireless Camera") hands to the row listener
        page.deviceTypeAdapter.clickListener.invoke(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        boolean shown = false;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof WirelessConfigFragment;
        }
        assertTrue(shown);
    }
}
