package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;

/** An unverified Azure sign-in opens the personal-info step with its agreement tip, whose service agreement link opens the terms page. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ImprovePersonalInfoFragmentTest {

    @Test
    public void theAzureSignUpOpensThePersonalInfoStep() {
        LoginV2Activity activity = AccountStart.azureSignUp();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LoginV3ImprovePersonalInfoFragment);
        // The account's field (register_email_tw) holds no EditText in the placeholder layout;
        // the agreement tip with its two links is checked instead.
        android.widget.TextView tips = shown.requireView().findViewById(R.id.agreement_link_tips);
        String tip = tips.getText().toString();
        assertTrue(tip, tip.contains(activity.getString(R.string.kOSCVGServiceAgreement))
                && tip.contains(activity.getString(R.string.kOSCVGPrivacyStatement)));
        // The service agreement link opens the terms page.
        int termsAt = tip.indexOf(activity.getString(R.string.kOSCVGServiceAgreement));
        ((android.text.Spanned) tips.getText()).getSpans(termsAt, termsAt + 1, android.text.style.ClickableSpan.class)[0].onClick(tips);
        assertEquals(app.common.AppHelpers.INSTANCE.getAboutUrl(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_URL"));
    }
}
