package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The doorbell's automatic step 2: the doorbell's Wi-Fi step 1 "next" with a router name pushes DoorbellConfigStep2AutoFragment, which derives the device hotspot (OBLATIX_serial / OBLATIX_verify code) and keeps the router's Wi-Fi on the device model. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfigStep2AutoFragmentTest {

    @Test
    public void step1NextOpensStep2WithTheDoorbellHotspot() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        model.setVerifyCode("Kq7Zt2Wm");
        DeviceConfigActivity.start(home, true, model, 2, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.deviceTypeAdapter.clickListener.invoke(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container).requireView()
                .findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DoorbellConfig1Fragment step1 = (DoorbellConfig1Fragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        step1.wifiNameEditText.setText("home-wifi");
        step1.wifiPasswordEditText.setText(" secret-1 ");

        step1.configButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof DoorbellConfigStep2AutoFragment);
        DoorbellConfigStep2AutoFragment step2 = (DoorbellConfigStep2AutoFragment) shown;
        assertEquals(page.getString(R.string.kOSCVGConfigDeviceWifiStep2),
                ((TextView) step2.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals("OBLATIX_Q12345678", step2.apSsid);
        assertEquals("OBLATIX_Kq7Zt2Wm", step2.apPassword);
        assertEquals("home-wifi", model.getWifiName());
        assertEquals("secret-1", model.getWifiPwd());
    }
}
