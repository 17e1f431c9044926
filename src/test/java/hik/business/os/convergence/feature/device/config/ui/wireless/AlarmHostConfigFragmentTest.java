package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

/** The wireless alarm host's "open the hotspot" page: the network-config grid's "Wireless Alarm Host" row (row 4) opens AlarmHostConfigFragment with its title and tips; its button goes on to the AP config's first step with the same device. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHostConfigFragmentTest {

    @Test
    public void theAlarmHostRowOpensTheHotspotGuide() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // what a tap on the grid's row 4 hands to the row listener
        page.deviceTypeAdapter.clickListener.invoke(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment guide = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(guide instanceof AlarmHostConfigFragment);
        View root = guide.requireView();
        assertEquals(page.getString(R.string.kOSCVGOpenHotTitle),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(page.getString(R.string.kOSCVGOpenHotTip1), ((TextView) root.findViewById(R.id.wireless_hot_tip1_text)).getText().toString());
        assertEquals(HCCDeviceType.WIRELESS_ALARM_HOST, model.getDeviceType());

        root.findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof APConfigStep1Fragment);
        assertTrue(APConfigStep1Fragment.addDeviceModel == model);
    }
}
