/*
 * Opens the login activity in register mode and checks its first step, the e-mail fragment. It
 * reads the register title and the image-code field's visibility straight from the fragment's view
 * binding.
 */
package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;

/** The sign-up's e-mail step shows the register title and the image-code field. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2InputEmailFragmentTest {

    @Test
    public void theSignUpEmailStepAsksForTheImageCode() {
        LoginV2Activity activity = AccountStart.register();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputEmailFragment);
        // The instanceof assertion runs first, so a wrong fragment fails with its description
        // rather than with a ClassCastException here.
        LoginV2InputEmailFragment email = (LoginV2InputEmailFragment) shown;
        assertEquals(activity.getString(R.string.kOSCVGRegister), email.binding.inputEmailTitle.getText().toString());
        assertEquals(View.VISIBLE, email.binding.registerAuthCodeCetvw.getVisibility());
    }
}
