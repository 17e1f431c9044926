/*
 * Starts the biometric login the way the splash does, takes the intent that start queued on the
 * application, and builds the activity from that intent so its extras match a real launch.
 */
package hik.business.os.convergence.feature.account.biometric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import hik.business.os.convergence.R;

/** The biometric login that the splash opens shows the stored account, masked, with the switch-account button. */
@RunWith(RobolectricTestRunner.class)
public class BiometricEntryActivityTest {

    @Test
    public void theBiometricLoginShowsTheMaskedAccount() {
        // As SplashActivity.startBiometricAutoLogin starts it.
        BiometricEntryActivity.start(RuntimeEnvironment.getApplication(),
                BiometricEntryActivity.Scene.Login, "installer@example.com", false);
        // start only queues an intent on the application, so the activity has to be built from the
        // next started one.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<BiometricEntryActivity> controller =
                Robolectric.buildActivity(BiometricEntryActivity.class, app.getNextStartedActivity());
        // setup runs create, start and resume, and the idle afterwards lets posted view updates
        // run before the checks.
        BiometricEntryActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.title_text).getVisibility());
        assertEquals("inst****@example.com", ((TextView) activity.findViewById(R.id.account_name_text)).getText().toString());
        assertEquals(activity.getString(R.string.hpp_biometric_entry_switch_account_button),
                ((TextView) activity.findViewById(R.id.secondary_action_text)).getText().toString());
    }
}
