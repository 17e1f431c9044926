package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ezpm.dispatch13.LanNetworkCallback;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

/** The AP config's manual step 2: after four failed joins of the device hotspot (the system finds no such network), the automatic step's "manual setting" opens APConfigStep2Fragment with the hotspot's name and the password hint. */
@RunWith(RobolectricTestRunner.class)
public class APConfigStep2FragmentTest {

    @Test
    public void fourFailedJoinsLeadToTheManualStep() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        model.setVerifyCode("Kq7Zt2Wm");
        DeviceConfigActivity.start(home, true, model, 2, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.deviceTypeAdapter.clickListener.invoke(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container).requireView()
                .findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        APConfigStep1Fragment step1 = (APConfigStep1Fragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        step1.wifiNameEditText.setText("home-wifi");
        step1.wifiPasswordEditText.setText("secret-1");
        step1.configButton.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        APConfigStep2AutoFragment auto = (APConfigStep2AutoFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);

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
        assertTrue(shown instanceof APConfigStep2Fragment);
        APConfigStep2Fragment manual = (APConfigStep2Fragment) shown;
        assertEquals("HAP_Q12345678", manual.networkNameText.getText().toString());
        assertEquals(page.getString(R.string.kOSCVGDeviceHotPasswordTips), manual.networkPasswordText.getText().toString());
    }
}
