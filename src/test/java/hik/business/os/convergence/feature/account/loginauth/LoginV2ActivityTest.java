package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;

/** The account page, opened to register (the onboarding's last page), shows the e-mail step of the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2ActivityTest {

    @Test
    public void theRegisterPageOpensOnTheSignUpEmailStep() {
        // As DemoActivity.onConfigSaved builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class)
                .putExtra("IS_REGISTER", true);

        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputEmailFragment);
        assertTrue(shown.requireArguments().getBoolean("is_register"));
    }
}
