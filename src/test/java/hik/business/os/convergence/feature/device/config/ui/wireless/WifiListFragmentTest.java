package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The Wi-Fi list sheet, as the AP config's first step opens it: it lists the 2.4 GHz networks of the scan, and a picked row fills the step's Wi-Fi name and closes. */
@RunWith(RobolectricTestRunner.class)
public class WifiListFragmentTest {

    @Test
    public void aPickedNetworkFillsTheWifiName() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        // what the phone's last Wi-Fi scan found: one 2.4 GHz and one 5 GHz network
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home-wifi", "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("fast-5g", "00:11:22:33:44:56", "[WPA2-PSK]", -50, 5180)));
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        DeviceConfigActivity.start(home, true, model, 2, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.deviceTypeAdapter.clickListener.invoke(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container).requireView()
                .findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View step1 = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container).requireView();

        step1.findViewById(R.id.goto_wifi_list_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WifiListFragment sheet = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiListFragment) sheet = (WifiListFragment) f;
        }
        RecyclerView list = sheet.requireView().findViewById(R.id.wifi_list_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        TextView row = list.getChildAt(0).findViewById(R.id.wifi_name_tv);
        assertEquals("home-wifi", row.getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("home-wifi", ((EditText) step1.findViewById(R.id.network_name)).getText().toString());
        assertTrue(step1.findViewById(R.id.network_config_btn).isEnabled());
        assertFalse(sheet.isAdded());
    }
}
