/*
 * Builds the intent that the device-access router makes for an SADP device and starts the
 * activation page with it, then checks which of two layouts is visible. It then starts the same
 * page with a bare intent and checks that it finishes. The main screen is built first only to act
 * as the context for the router call.
 */
package hik.common.os.deviceaccess.base.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/**
 * The activation page, with the intent SmartAddCameraActivity launches (DeviceAccessRouter.createActivateIntent)
 * for a device that SADP reports as not activated: the activation form shows, not the password check.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {

    @Test
    public void anInactiveDeviceGetsTheActivationForm() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        SadpDeviceInfo device = new SadpDeviceInfo();
        // The device is given isActivated 1; with this value the page must show the activation
        // form, as the checks below assert.
        device.isActivated = 1;
        Intent intent = DeviceAccessRouter.INSTANCE.createActivateIntent(home, device);

        ActivateActivity page = Robolectric.buildActivity(ActivateActivity.class, intent).setup().get();
        // Lets work the page posts during setup run before any visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The two layouts are exclusive here: the form is visible and the password-check layout is
        // gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.activateing_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.verify_device_pwd_layout).getVisibility());

        // opened without a device: the page closes instead of crashing
        ActivateActivity bare = Robolectric.buildActivity(ActivateActivity.class, new Intent(home, ActivateActivity.class)).setup().get();
        // isFinishing true shows the page called finish during setup rather than throwing when the
        // intent carries no device.
        assertTrue(bare.isFinishing());
    }
}
