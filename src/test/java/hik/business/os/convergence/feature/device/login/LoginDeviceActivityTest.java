/*
 * Checks that the device login page, built from an intent with no extras, places a
 * LoginDeviceFragment in its multi_selected_layout container. After the main looper is idled, that
 * fragment must have reached the resumed state.
 */
package hik.business.os.convergence.feature.device.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.LoginDeviceFragment;

/** The device login page, as LoginNavigator.gotoLoginDeviceActivity opens it (no extras): it shows its login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginDeviceActivityTest {

    @Test
    public void showsTheDeviceLoginForm() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginDeviceActivity.class);

        LoginDeviceActivity page = Robolectric.buildActivity(LoginDeviceActivity.class, intent).setup().get();
        // Idling runs any posted fragment transaction, so findFragmentById can see the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.multi_selected_layout) instanceof LoginDeviceFragment);
        // Resumed, not just attached, shows the fragment followed the activity through its whole
        // start-up lifecycle.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.multi_selected_layout).isResumed());
    }
}
