package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertTrue;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;

/** The account page, opened to register (the onboarding's last page), shows the e-mail step of the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2ActivityTest {

    @Test
    public void theRegisterPageOpensOnTheSignUpEmailStep() {
        LoginV2Activity activity = AccountStart.register();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputEmailFragment);
        assertTrue(shown.requireArguments().getBoolean("is_register"));
    }
}
