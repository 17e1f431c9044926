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

/** The doorbell's "connect the device" page: the network-config grid's "Doorbell" row (row 10, no sub-type) opens DoorbellConfigFragment with the three prompts joined by arrows; its button goes on to the doorbell's Wi-Fi step 1. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellConfigFragmentTest {

    @Test
    public void theDoorbellRowOpensTheGuide() throws Exception {
        AddDeviceModel model = DeviceConfigStart.device(null);
        DeviceConfigActivity page = DeviceConfigStart.open(model, true, 2);

        // what a tap on the grid's row 10 hands to the row listener
        page.deviceTypeAdapter.clickListener.invoke(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment guide = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(guide instanceof DoorbellConfigFragment);
        View root = guide.requireView();
        assertEquals(page.getString(R.string.kOSCVGDoorbellePrompt01) + "→" + page.getString(R.string.kOSCVGDoorbellePrompt02)
                + "→" + page.getString(R.string.kOSCVGDoorbellePrompt03), ((TextView) root.findViewById(R.id.wireless_hot_tip2_text)).getText().toString());

        root.findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof DoorbellConfig1Fragment);
        assertTrue(DoorbellConfig1Fragment.addDeviceModel == model);
    }
}
