package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.model.bean.CompanyRegisterBean;

/** The account page, opened to register (the onboarding's last page), shows the e-mail step of the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2ActivityTest {

    @Test
    public void theRegisterPageOpensOnTheSignUpEmailStep() {
        LoginV2Activity activity = AccountStart.register();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputEmailFragment);
        assertTrue(shown.requireArguments().getBoolean("is_register"));

        // The login by the ticket of a checked e-mail: with no network it fails, and the next try
        // logs in again instead of being ignored.
        CompanyRegisterBean checked = new CompanyRegisterBean();
        checked.setToken("token");
        checked.setInstallerId("installer");
        activity.handleRegisteredEmailSuccess(checked);
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        activity.handleRegisteredEmailSuccess(checked);
        assertTrue(loading.isShowing());
    }
}
