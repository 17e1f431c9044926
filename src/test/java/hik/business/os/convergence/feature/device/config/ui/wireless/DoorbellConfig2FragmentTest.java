package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.dispatch13.LanNetworkCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The doorbell's manual step 2: after four failed joins of the doorbell's hotspot (the system finds no such network), the automatic step's "manual setting" opens DoorbellConfig2Fragment with the hotspot's name and the password hint. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfig2FragmentTest {

    @Test
    public void fourFailedJoinsLeadToTheManualStep() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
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
        step1.wifiPasswordEditText.setText("secret-1");
        step1.configButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DoorbellConfigStep2AutoFragment auto = (DoorbellConfigStep2AutoFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);

        // the step's own join, then three retries: each time the system reports the hotspot unavailable
        for (int join = 0; join < 4; join++) {
            if (join > 0) auto.autoConnectHotButton.findViewById(R.id.button).performClick();
            for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                if (cb instanceof LanNetworkCallback && ((LanNetworkCallback) cb).kind == 2) cb.onUnavailable();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        auto.autoConnectHotButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof DoorbellConfig2Fragment);
        DoorbellConfig2Fragment manual = (DoorbellConfig2Fragment) shown;
        assertEquals("OBLATIX_Q12345678", manual.networkNameText.getText().toString());
        assertEquals(page.getString(R.string.kOSCVGOblatixDeviceHotPasswordTips), manual.networkPasswordText.getText().toString());
    }
}
