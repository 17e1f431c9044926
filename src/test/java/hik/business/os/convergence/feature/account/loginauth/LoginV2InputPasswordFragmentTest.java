package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;

/** After the login's e-mail step, the password step opens for the typed address. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2InputPasswordFragmentTest {

    @Test
    public void theEmailStepsNextOpensThePasswordStepForThatAddress() {
        LoginV2Activity activity = AccountStart.hpcLogin();

        LoginV2InputEmailFragment email = (LoginV2InputEmailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        email.loginV2Et.setTextContent("someone@example.com");
        // The next button: LoadingButton hands its listener to its inner button, which the user taps.
        email.binding.next.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV2InputPasswordFragment);
        LoginV2InputPasswordFragment password = (LoginV2InputPasswordFragment) shown;
        assertEquals("someone@example.com", password.requireArguments().getString("email_address"));
        // A plain login asks for the password alone: the third-party e-mail and company fields are hidden.
        assertEquals(View.VISIBLE, password.requireView().findViewById(R.id.password_input).getVisibility());
        assertEquals(View.GONE, password.requireView().findViewById(R.id.ad_email_input).getVisibility());
        assertEquals(View.GONE, password.requireView().findViewById(R.id.company_id_input).getVisibility());
    }
}
