/*
 * Seeds the phone's Wi-Fi scan results, opens the AP config step 1 for grid row 4, and taps the
 * icon that opens the Wi-Fi list sheet. It then checks both the filtering and the selection. The
 * sheet is found among the activity's fragments rather than in the container, because it is shown
 * over the step. A forced layout pass makes the RecyclerView create its rows so they can be
 * counted and clicked.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The Wi-Fi list sheet, as the AP config's first step opens it: it lists the 2.4 GHz networks of the scan, and a picked row fills the step's Wi-Fi name and closes. */
@RunWith(RobolectricTestRunner.class)
public class WifiListFragmentTest {

    @Test
    public void aPickedNetworkFillsTheWifiName() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device(null), true, 2);
        // what the phone's last Wi-Fi scan found: one 2.4 GHz and one 5 GHz network
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The frequencies 2412 and 5180 MHz put one network in the 2.4 GHz band and one in 5 GHz.
        // Security and signal strength are equal, so only the frequency tells them apart.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home-wifi", "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("fast-5g", "00:11:22:33:44:56", "[WPA2-PSK]", -50, 5180)));
        View step1 = DeviceConfigStart.wifiStep1(page, 4).requireView();

        step1.findViewById(R.id.goto_wifi_list_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WifiListFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiListFragment) sheet = (WifiListFragment) f;
        }
        RecyclerView list = sheet.requireView().findViewById(R.id.wifi_list_rv);
        // A test has no real measure and layout pass, so without layOut the RecyclerView would
        // hold no child views.
        PhoneScreen.layOut(list);
        // One row remains: fast-5g at 5180 MHz is dropped and home-wifi at 2412 MHz is kept.
        assertEquals(1, list.getChildCount());
        TextView row = list.getChildAt(0).findViewById(R.id.wifi_name_tv);
        assertEquals("home-wifi", row.getText().toString());

        // Clicking the row's name text is enough to pick the network.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("home-wifi", ((EditText) step1.findViewById(R.id.network_name)).getText().toString());
        // The step's config button is enabled once a name is filled in by the pick, just as when a
        // name is typed.
        assertTrue(step1.findViewById(R.id.network_config_btn).isEnabled());
        // isAdded being false shows that the sheet dismissed itself after the pick.
        assertFalse(sheet.isAdded());
    }
}
