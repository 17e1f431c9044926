package hik.business.os.convergence.feature.device.config.ui.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;

/** The "close the hotspot" page: for a wireless alarm host (grid row 4), the "open Hik-Connect" page's refresh hands the serial to DeviceConfigActivity.onPassword, which pushes CloseHotFragment with its title and tip; its button goes on to the platform registration. */
@RunWith(RobolectricTestRunner.class)
public class CloseHotFragmentTest {

    @Test
    public void aWirelessAlarmHostClosesItsHotspotThenRegisters() throws Exception {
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
        page.deviceTypeAdapter.clickListener.invoke(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.onSadpDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) prompt = (DialogFragment) f;
        }
        ArrayList<View> go = new ArrayList<>();
        prompt.requireDialog().getWindow().getDecorView().findViewsWithText(go, page.getString(R.string.kOSCVGGotoOpen), View.FIND_VIEWS_WITH_TEXT);
        for (View v : go) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((OpenHikConnectFragment) page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment close = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(close instanceof CloseHotFragment);
        View root = close.requireView();
        assertEquals(page.getString(R.string.kOSCVGCloseHotTitle),
                ((TextView) root.findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals(page.getString(R.string.kOSCVGCloseHotTip1), ((TextView) root.findViewById(R.id.wireless_hot_tip1_text)).getText().toString());
        root.findViewById(R.id.wireless_open_hot_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container) instanceof RegisterEzPlatformFragment);
    }
}
