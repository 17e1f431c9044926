package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The wireless camera's network config page: in DeviceConfigActivity (opened as the manual add's "configure network" opens it) the "Wireless Camera" row (row 0) opens WirelessConfigFragment. */
@RunWith(RobolectricTestRunner.class)
public class WirelessConfigFragmentTest {

    @Test
    public void theWirelessCameraRowOpensItsConfig() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        DeviceConfigActivity.start(home, true, model, 2, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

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
