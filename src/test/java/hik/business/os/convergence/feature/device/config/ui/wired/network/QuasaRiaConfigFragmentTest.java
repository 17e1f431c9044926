package hik.business.os.convergence.feature.device.config.ui.wired.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.DeviceConfigStart;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/** The wired "modify network" page: when the LAN search reports the device to the "open Hik-Connect" page, its "go to modify" prompt opens QuasaRiaConfigFragment filled with the device's address, mask, gateway and port; clearing the gateway turns save off. */
@RunWith(RobolectricTestRunner.class)
public class QuasaRiaConfigFragmentTest {

    @Test
    public void theFoundDeviceIsFilledIn() throws Exception {
        DeviceConfigActivity page = DeviceConfigStart.open(DeviceConfigStart.device("Kq7Zt2Wm"), false, 0);
        OpenHikConnectFragment open = DeviceConfigStart.openHikConnect(page);

        // what the LAN search hands to the page for the device
        SADPDeviceModel found = new SADPDeviceModel();
        found.setSerialNo("Q12345678");
        found.setIPV4Address("192.0.2.10");
        found.setIPV4SubnetMask("255.255.255.0");
        found.setIPV4GateWay("192.0.2.1");
        found.setPort(8000);
        open.onDeviceFound(found);
        shadowOf(Looper.getMainLooper()).idle();
        DeviceConfigStart.clickInShownDialog(page, page.getString(R.string.kOSCVGGotoModify));

        Fragment modify = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(modify instanceof QuasaRiaConfigFragment);
        View root = modify.requireView();
        assertEquals("192.0.2.10", ((EditText) root.findViewById(R.id.et_ip_address)).getText().toString());
        assertEquals("255.255.255.0", ((EditText) root.findViewById(R.id.et_mask)).getText().toString());
        assertEquals("8000", ((EditText) root.findViewById(R.id.et_device_port)).getText().toString());
        View save = root.findViewById(R.id.oscvg_tv_save).findViewById(R.id.button);
        assertTrue(save.isEnabled());
        ((EditText) root.findViewById(R.id.et_gateway)).setText("");
        assertTrue(!save.isEnabled());
    }
}
