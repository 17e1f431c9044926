package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

/** The wireless alarm host's "open the hotspot" page: the network-config grid's "Wireless Alarm Host" row (row 4) opens AlarmHostConfigFragment with its title and tips; its button goes on to the AP config's first step with the same device. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHostConfigFragmentTest {

    @Test
    public void theAlarmHostRowOpensTheHotspotGuide() throws Exception {
        AddDeviceModel model = DeviceConfigStart.device(null);
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 2);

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
