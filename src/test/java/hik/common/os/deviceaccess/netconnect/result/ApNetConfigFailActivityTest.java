/*
 * Builds the AP-mode failure page from a bare intent and presses its two buttons in turn on the
 * same instance. Retry is checked only through the intent it started, so the page is still open
 * for the refresh click. Refresh is checked through finishing and the result code.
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
import hik.common.os.deviceaccess.wificonfig.ap.activity.ApOpenDeviceWiFiActivity;

/** The AP-mode failure page, with the intent SmartAddCameraActivity's timeout builds in AP mode: retry opens the "open the device's Wi-Fi" step; "refresh network" returns RESULT_OK and closes. */
@RunWith(RobolectricTestRunner.class)
public class ApNetConfigFailActivityTest {

    @Test
    public void retryAndRefreshDoWhatTheyOffer() throws Exception {
        SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApNetConfigFailActivity.class);
        ApNetConfigFailActivity page = Robolectric.buildActivity(ApNetConfigFailActivity.class, intent).setup().get();

        // With no extras in the intent, the animated image view is expected to stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.gif_iv).getVisibility());
        page.findViewById(R.id.retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ApOpenDeviceWiFiActivity.class.getName(), next.getComponent().getClassName());

        // There is no idle after this click, so it must set the result and finish synchronously.
        page.findViewById(R.id.refresh_network).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
