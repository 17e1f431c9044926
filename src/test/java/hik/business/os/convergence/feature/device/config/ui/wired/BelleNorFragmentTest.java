package hik.business.os.convergence.feature.device.config.ui.wired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

/** The wired "connect the device" page, as the scan add's network config opens it for a fall radar (preset type RADAR): on no Wi-Fi, "next" asks to join Wi-Fi, and "Ignore" goes on to the platform registration. */
@RunWith(RobolectricTestRunner.class)
public class BelleNorFragmentTest {

    @Test
    public void ignoringTheWifiPromptGoesOnToRegistration() throws Exception {
        // ezpm.scan2.TaggedCallback tag 0: a fall radar gets the preset type RADAR
        AddDeviceModel model = DeviceConfigStart.device(null);
        model.setDeviceType(HCCDeviceType.RADAR);
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 0, true);

        BelleNorFragment wired = (BelleNorFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertEquals(page.getString(R.string.kOSCVGConnectNet),
                ((TextView) wired.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        wired.requireView().findViewById(R.id.wired_connect_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) prompt = (DialogFragment) f;
        }
        ArrayList<View> ignore = new ArrayList<>();
        prompt.requireDialog().getWindow().getDecorView().findViewsWithText(ignore, page.getString(R.string.kOSCVGIgnore), View.FIND_VIEWS_WITH_TEXT);
        ignore.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof RegisterEzPlatformFragment);
        // the registration's polling keeps the app's traffic on the Wi-Fi network
        assertNotNull(page.getSystemService(ConnectivityManager.class).getBoundNetworkForProcess());
    }
}
