/*
 * Opens the web login as a Google login and hands its WebViewClient a redirect to the cloud's
 * callback carrying a token for an unverified account, then works the terms dialog that appears.
 * The dialog's text holds clickable spans for the terms name and the privacy name. Each span click
 * starts a page whose INTENT_URL is compared with AppHelpers. Agreeing finishes the activity with
 * RESULT_OK and an intent that carries the token and agreeTerms.
 */
package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;

/** The Google web login of an unverified account asks for the terms; agreeing returns the token with agreeTerms=true. */
@RunWith(RobolectricTestRunner.class)
public class TermsPrivacyDialogTest {

    @Test
    public void agreeingReturnsTheLoginWithTheTermsAgreed() {
        // LoginGuideCallback kind 1: the "url" bundle and isGoogle=true, started for result 204
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AzureLoginWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://login.example.com/oauth2/authorize?client_id=1");
        // The url is in the extras bundle, and isGoogle is a separate boolean extra on the same
        // intent.
        intent.putExtras(bundle).putExtra("isGoogle", true);
        AzureLoginWebActivity activity = Robolectric.buildActivity(AzureLoginWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The login page redirects to the cloud's callback with the token of an unverified account.
        WebView web = activity.binding.azureLoginWebview;
        // The redirect is built on the client's cached base URL, so its prefix follows the
        // client's setting; verified=0 marks the account unverified, and tok is the token expected
        // back.
        String redirect = CloudRetrofitClient.getInstance().getCacheUrl() + "/callback?samlToken=tok&account=a%40b.c&verified=0&companyId=7";
        // Calling the client directly delivers the redirect without loading any page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        shadowOf(Looper.getMainLooper()).idle();

        TermsPrivacyDialog dialog = (TermsPrivacyDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(TermsPrivacyDialog.class.getName());
        assertTrue(dialog.requireDialog().isShowing());

        // The terms name opens the terms page and the privacy name the privacy page.
        android.widget.TextView content = dialog.requireView().findViewById(R.id.tv_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // The span is taken at the first character of the name's first occurrence; if the name is
        // absent, indexOf gives -1, getSpans finds nothing and the [0] index throws.
        int termsAt = text.toString().indexOf(activity.getString(R.string.hpp_terms_of_service_name));
        text.getSpans(termsAt, termsAt + 1, android.text.style.ClickableSpan.class)[0].onClick(content);
        // getNextStartedActivity removes what it returns, so the privacy check below sees only the
        // page that the privacy span started.
        assertEquals(app.common.AppHelpers.INSTANCE.getAboutUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_URL"));
        int privacyAt = text.toString().indexOf(activity.getString(R.string.hpp_terms_of_privacy_name));
        text.getSpans(privacyAt, privacyAt + 1, android.text.style.ClickableSpan.class)[0].onClick(content);
        assertEquals(app.common.AppHelpers.INSTANCE.buildStatementUrl(1), shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_URL"));

        dialog.requireView().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Agreeing finishes with a result instead of starting another screen.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("tok", result.getStringExtra("authToken"));
        assertTrue(result.getBooleanExtra("agreeTerms", false));
    }
}
