/*
 * Builds the Wi-Fi failure page from an intent with no extras and checks that both failure reasons
 * are visible. It then presses "try again" and reads the result the page leaves for its caller.
 */
package hik.common.os.deviceaccess.netconnect.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/** The Wi-Fi failure page, with the intent SmartAddCameraActivity's timeout builds: the failure reasons show, and "try again" returns 1 to it and closes. */
@RunWith(RobolectricTestRunner.class)
public class NormalWifiConnectFailActivityTest {

    @Test
    public void tryAgainReturnsToTheSetUp() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalWifiConnectFailActivity.class);
        NormalWifiConnectFailActivity page = Robolectric.buildActivity(NormalWifiConnectFailActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, page.findViewById(R.id.connect_fail_reason1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.connect_fail_reason2).getVisibility());
        page.findViewById(R.id.repeat_btn).performClick();
        // Drains work posted by the click before finishing and the result are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        // The code is compared as a bare 1. That equals Activity.RESULT_FIRST_USER and differs
        // from RESULT_OK (-1) and RESULT_CANCELED (0).
        assertEquals(1, shadowOf(page).getResultCode());
    }
}
