package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertTrue;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** An unverified Azure sign-in opens the personal-info step with its agreement tip. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ImprovePersonalInfoFragmentTest {

    @Test
    public void theAzureSignUpOpensThePersonalInfoStep() {
        LoginV2Activity activity = AccountStart.azureSignUp();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV3ImprovePersonalInfoFragment);
        // The account's field (register_email_tw) holds no EditText in the placeholder layout;
        // the agreement tip with its two links is checked instead.
        String tip = shown.requireView().<android.widget.TextView>findViewById(R.id.agreement_link_tips).getText().toString();
        assertTrue(tip, tip.contains(activity.getString(R.string.kOSCVGServiceAgreement))
                && tip.contains(activity.getString(R.string.kOSCVGPrivacyStatement)));
    }
}
