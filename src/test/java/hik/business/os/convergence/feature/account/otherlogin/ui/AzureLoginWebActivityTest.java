/*
 * Starts the Azure login activity with a URL in its extras and checks that its web view loaded
 * exactly that URL. It then hands the web view's client a connection error for a sub-resource
 * request, as the web view would report a failed image. After two seconds of main-looper time, the
 * last loaded URL must be unchanged, so a failed image neither reloads nor replaces the login
 * page.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Azure AD login page loads the login URL that the password page handed back. */
@RunWith(RobolectricTestRunner.class)
public class AzureLoginWebActivityTest {

    @Test
    public void theAzureLoginLoadsTheHandedUrl() {
        // As LoginGuideCallback(2, guide) builds it (started for result 203).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AzureLoginWebActivity.class);
        Bundle bundle = new Bundle();
        // The URL goes in under the "url" key, and the activity must load it unchanged.
        bundle.putString("url", "https://login.example.com/oauth2/authorize?client_id=1");
        intent.putExtras(bundle);

        AzureLoginWebActivity activity = Robolectric.buildActivity(AzureLoginWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://login.example.com/oauth2/authorize?client_id=1",
                shadowOf(activity.binding.azureLoginWebview).getLastLoadedUrl());

        // An image of the page that cannot be fetched leaves the login page as it is.
        WebView web = activity.binding.azureLoginWebview;
        WebResourceRequest image = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://login.example.com/logo.png"); }
            // Returning false marks the request as a sub-resource of the page rather than the page
            // itself.
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError connect = new WebResourceError() {
            // A connection failure, reported as ERROR_CONNECT with the matching net error text.
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, image, connect);
        // Running two seconds of main-looper time lets any delayed work posted by the error
        // handler run before the URL is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("https://login.example.com/oauth2/authorize?client_id=1", shadowOf(web).getLastLoadedUrl());
    }
}
