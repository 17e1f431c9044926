package hik.business.os.convergence.feature.device.config.ui.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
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
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/** The device activation page: when the LAN search reports the device as not activated, DeviceConfigActivity's "go to activate" prompt pushes ActivateDeviceFragment with the device's serial as default password; activate stays off, passwords masked, until both fields are filled. */
@RunWith(RobolectricTestRunner.class)
public class ActivateDeviceFragmentTest {

    @Test
    public void activateNeedsBothPasswords() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceModel model = new AddDeviceModel();
        model.setSerial("Q12345678");
        model.setStoreId("site-1");
        DeviceConfigActivity.start(home, false, model, 0, null, false);
        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // what the LAN search hands over for the inactive device
        SADPDeviceModel found = new SADPDeviceModel();
        found.setSerialNo("Q12345678");
        page.onSadpDeviceUpdated(found);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) prompt = (DialogFragment) f;
        }
        ArrayList<View> go = new ArrayList<>();
        prompt.requireDialog().getWindow().getDecorView().findViewsWithText(go, page.getString(R.string.kOSCVGGotoActivateDevice), View.FIND_VIEWS_WITH_TEXT);
        for (View v : go) if (v instanceof Button) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.device_config_fragment_container);
        assertTrue(shown instanceof ActivateDeviceFragment);
        ActivateDeviceFragment activate = (ActivateDeviceFragment) shown;
        assertEquals(page.getString(R.string.kOSCVGEquipmentActivationTitle),
                ((TextView) activate.requireView().findViewById(R.id.title_bar).findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertEquals("Q12345678", ActivateDeviceFragment.defaultPassword);
        assertTrue(ActivateDeviceFragment.deviceActivator == page);
        assertTrue(activate.newPasswordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        View button = activate.requireView().findViewById(R.id.sadp_activate_device_button).findViewById(R.id.button);
        assertFalse(button.isEnabled());
        activate.newPasswordEdit.setText("Abcd1234");
        assertFalse(button.isEnabled());
        activate.confirmPasswordEdit.setText("Abcd1234");
        assertTrue(button.isEnabled());
    }
}
