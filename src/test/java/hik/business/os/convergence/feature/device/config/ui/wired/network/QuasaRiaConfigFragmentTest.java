package hik.business.os.convergence.feature.device.config.ui.wired.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/** The wired "modify network" page: when the LAN search reports the device to the "open Hik-Connect" page, its "go to modify" prompt opens QuasaRiaConfigFragment filled with the device's address, mask, gateway and port; clearing the gateway turns save off. */
@RunWith(RobolectricTestRunner.class)
public class QuasaRiaConfigFragmentTest {

    @Test
    public void theFoundDeviceIsFilledIn() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        model.setVerifyCode("Kq7Zt2Wm");
        DeviceConfigActivity.start(home, false, model, 0, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.onSadpDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        clickInShownDialog(page, page.getString(R.string.kOSCVGGotoOpen));
        OpenHikConnectFragment open = (OpenHikConnectFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);

        // what the LAN search hands to the page for the device
        SADPDeviceModel found = new SADPDeviceModel();
        found.setSerialNo("Q12345678");
        found.setIPV4Address("192.0.2.10");
        found.setIPV4SubnetMask("255.255.255.0");
        found.setIPV4GateWay("192.0.2.1");
        found.setPort(8000);
        open.onDeviceFound(found);
        shadowOf(Looper.getMainLooper()).idle();
        clickInShownDialog(page, page.getString(R.string.kOSCVGGotoModify));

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

    private static void clickInShownDialog(DeviceConfigActivity page, String text) {
        DialogFragment shown = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) shown = (DialogFragment) f;
        }
        ArrayList<View> found = new ArrayList<>();
        shown.requireDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
