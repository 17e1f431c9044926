package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/** The password step's forgot-password link opens the code step for the same address, which asks for a code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFragmentTest {

    @Test
    public void theForgotPasswordLinkOpensTheCodeStepForTheAddress() {
        LoginV2Activity activity = AccountStart.hpcLogin();
        LoginV2InputEmailFragment email = (LoginV2InputEmailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        email.loginV2Et.setTextContent("someone@example.com");
        email.binding.next.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The password field's forgot-password link calls the listener that the password step registered.
        Fragment password = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        ClearEditTextWithWarning passwordInput = password.requireView().findViewById(R.id.password_input);
        // A pasted text longer than the field's 128-character limit is cut to the limit.
        String longText = new String(new char[130]).replace('\0', 'a');
        passwordInput.setTextContent(longText);
        assertEquals(128, passwordInput.getTextContent().length());
        passwordInput.setTextContent("");
        passwordInput.getPasswordListener().onListItemClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof ForgetPasswordFragment);
        assertEquals("someone@example.com", shown.requireArguments().getString("EMAIL_INFO"));

        // It asks for the code at once; with no network the request fails and the code field offers to ask again.
        android.widget.TextView again = shown.requireView().findViewById(R.id.verify_code).findViewById(R.id.verify_count_down);
        String requestAgain = activity.getString(R.string.kOSCVGRequestAgain);
        for (int i = 0; i < 100 && !requestAgain.contentEquals(again.getText()); i++) {
            android.os.SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(requestAgain, again.getText().toString());
        assertTrue(again.isEnabled());
    }
}
