package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.convergence.feature.account.login.server.LoginServer;

/** A login that the server answers with an error code: the password step shows the login's error with that code and stays. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusedTest {

    @Test
    public void aRefusedLoginShowsItsErrorCodeOnThePasswordStep() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            ServerLogin.answersTheKey(server);
            // The error code in this answer is the one the toast text must end with.
            server.answer("/hpp/company/security/v1/account/login", "{\"errorCode\":\"LAP001006\",\"message\":\"refused\",\"data\":null}");
            CloudServerStart.launchLoggedOut();
            LoginV2Activity activity = AccountStart.hpcLogin();
            LoginV2InputPasswordFragment password = AccountStart.passwordStep(activity, "someone@example.com");
            // Clearing earlier toasts means the wait below ends only on a toast shown after the
            // password is sent.
            ShadowToast.reset();
            ServerLogin.sendsThePassword(activity, password);
            CloudServerStart.waitFor(() -> ShadowToast.getLatestToast() != null);

            TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            // The expected text is the login error string, then a comma and a space, then the
            // code: the resource text followed by ", LAP001006".
            assertEquals(activity.getString(R.string.kOSCVGReqError_company_security_v1_account_login) + ", LAP001006",
                    shown.getText().toString());
            // The same fragment instance still fills the content container, so the refused login
            // did not move to another step.
            assertSame(password, activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container));
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(LoginServer.getInstance().isLogin());
        }
    }
}
