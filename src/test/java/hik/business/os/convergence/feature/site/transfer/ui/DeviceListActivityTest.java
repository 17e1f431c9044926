/*
 * Starts the device transfer list with an empty intent after login. It checks that the screen
 * still sets its title, shows at least one toast and finishes.
 */
package hik.business.os.convergence.feature.site.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The device transfer list, as the "transfer_device" page link opens it (a plain intent): with no transfer session it says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @Test
    public void withNoTransferSessionItSaysSoAndCloses() throws Exception {
        SavedLogin.logInAtStart();

        // No extras are put on the intent; this is the case with no transfer session.
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)).setup().get();
        // Idles the main looper so that any work posted during setup has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.kOSCVGChooseDevice), activity.binding.messageTitle.tvTitle.getText().toString());
        // Only the number of toasts is checked, not their text.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertTrue(activity.isFinishing());
    }
}
