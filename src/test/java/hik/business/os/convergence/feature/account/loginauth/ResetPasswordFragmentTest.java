package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/**
 * The forgotten password: the code step sends the typed code to the server's code check, and once
 * the check answers that the code is right, the new-password step opens for that address and code.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

    @Test
    public void aCheckedCodeOpensTheNewPasswordStep() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // Registered so that a request for a mailed code gets an answer, with a retry time of
            // 60.
            server.answer("/hpp/company/security/v1/password/reset/code/mail",
                    "{\"errorCode\":\"0\",\"data\":{\"email\":\"someone@example.com\",\"retryTime\":60}}");
            server.answer("/hpp/company/security/v1/password/reset/code/check", "{\"errorCode\":\"0\",\"data\":null}");
            CloudServerStart.launchLoggedOut();
            LoginV2Activity activity = AccountStart.hpcLogin();
            LoginV2InputPasswordFragment password = AccountStart.passwordStep(activity, "someone@example.com");
            ((ClearEditTextWithWarning) password.requireView().findViewById(R.id.password_input)).getPasswordListener().onListItemClick();
            // The password field's forgot-password listener, called just above, posts a fragment
            // change; idling the main looper commits it so the code step can be found.
            shadowOf(Looper.getMainLooper()).idle();

            ForgetPasswordFragment codeStep = (ForgetPasswordFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
            codeStep.binding.verifyCode.setTextContent("123456");
            // The click goes to the inner R.id.button view of the next control.
            codeStep.binding.next.findViewById(R.id.button).performClick();
            CloudServerStart.waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentById(R.id.content_fragment_container) instanceof ResetPasswordFragment);

            ResetPasswordFragment reset = (ResetPasswordFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
            assertEquals("someone@example.com", reset.getEmail());
            assertEquals("123456", reset.getVerifyCode());
            // The first recorded body of the check request is parsed as JSON, and its validateCode
            // field must hold the typed code.
            assertEquals("123456", new JSONObject(server.requests("/hpp/company/security/v1/password/reset/code/check").get(0).body)
                    .getString("validateCode"));
        }
    }
}
