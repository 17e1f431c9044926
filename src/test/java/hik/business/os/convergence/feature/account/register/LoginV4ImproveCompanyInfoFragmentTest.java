/*
 * Checks that each of the two links in the company-info sheet's agreement tip starts its own page.
 * The sheet is opened through the same helper call the auth guide makes, with an empty error
 * response and an empty form list. Each link's ClickableSpan is found at the start of its text and
 * clicked. The URL extra of the intent it starts is compared with the terms address and then with
 * the privacy address.
 */
package hik.business.os.convergence.feature.account.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.AppHelpers;
import ezpm.utils.AppUtils2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse;

/** The company-info sheet's agreement tip: the service agreement opens the terms page, the privacy statement the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class LoginV4ImproveCompanyInfoFragmentTest {

    @Test
    public void theAgreementLinksOpenTheirOwnPages() {
        // AccountStart.register() yields a running login activity to host the bottom sheet.
        LoginV2Activity activity = AccountStart.register();
        // As RegisterAuthGuidePop hands it on once the company form list is fetched.
        AppUtils2.showImproveCompanyInfoDialog(activity, -1, new RegisterErrorDataResponse(), new ArrayList<>());
        // The sheet is shown through a posted transaction, so the looper is drained before the
        // fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes the sheet shown under this tag is this fragment type; any other dialog
        // under the tag fails here with a ClassCastException.
        LoginV4ImproveCompanyInfoFragment sheet = (LoginV4ImproveCompanyInfoFragment)
                activity.getSupportFragmentManager().findFragmentByTag("OSCVGBottomSheetDialog");

        TextView tips = sheet.getBinding().agreementLinkTips;
        Spanned text = (Spanned) tips.getText();
        // indexOf finds the first occurrence; the span is taken at that occurrence's first
        // character. A missing string gives -1, and no span is found.
        int termsAt = text.toString().indexOf(activity.getString(R.string.kOSCVGServiceAgreement));
        text.getSpans(termsAt, termsAt + 1, ClickableSpan.class)[0].onClick(tips);
        // getNextStartedActivity removes the intent it returns, so the call below sees only the
        // privacy link's intent.
        assertEquals(AppHelpers.INSTANCE.getAboutUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_URL"));
        int privacyAt = text.toString().indexOf(activity.getString(R.string.kOSCVGPrivacyStatement));
        text.getSpans(privacyAt, privacyAt + 1, ClickableSpan.class)[0].onClick(tips);
        assertEquals(AppHelpers.INSTANCE.buildStatementUrl(1), shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_URL"));
    }
}
