/*
 * Starts the register-mode page in bus-scanning mode through its enterWithMode helper. It checks
 * the request code and, after setup, which tip views are visible. It then presses back and checks
 * that the page keeps running.
 */
package hik.common.os.axalarmmodule.add.registermode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Bus scanning, opened for request 1016 as the add-device sheet's bus entry opens it: the bus tip replaces the register-mode tips, and back does not leave the scan. */
@RunWith(RobolectricTestRunner.class)
public class RegisterModeActivityTest {

    @Test
    public void busModeShowsTheBusTipAndKeepsBack() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ExtDeviceSelectAddDialogFragment, bus_shadow: RegisterModeActivity.enterWithMode(it, "BusScanningMode", deviceId)
        RegisterModeActivity.Companion.enterWithMode(host, "BusScanningMode", new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The caller uses request code 1016 to match this page's result when it returns.
        assertEquals(1016, request.requestCode);

        RegisterModeActivity page = Robolectric.buildActivity(RegisterModeActivity.class, request.intent).setup().get();
        // Idling runs the work posted during create and resume, so the visibilities read below are
        // final.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_bus_mode_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_register_mode_tip).getVisibility());
        // In bus mode the add-method link is hidden as well as the register-mode tip.
        assertEquals(View.GONE, page.findViewById(R.id.tv_add_method).getVisibility());

        page.onBackPressed();
        // onBackPressed is called directly; isFinishing() staying false shows that back is handled
        // without closing the page.
        assertFalse(page.isFinishing());
    }
}
