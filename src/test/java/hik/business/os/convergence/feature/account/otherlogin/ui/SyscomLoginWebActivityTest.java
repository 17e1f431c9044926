/*
 * Starts the partner login web activity with a partner URL and checks what its web view loads
 * first. It then hands the web view's client a main-frame navigation to a return URL. The activity
 * must finish with RESULT_OK and the token taken from that URL. A small helper builds the request
 * objects that the client's shouldOverrideUrlLoading takes.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;

/** The partner-system login page: it loads the partner URL with the return address, and the partner's return with authToken hands the token back (RESULT_OK) and closes. */
@RunWith(RobolectricTestRunner.class)
public class SyscomLoginWebActivityTest {

    @Test
    public void thePartnersReturnHandsTheTokenBack() {
        // As LoginClickListener (the partner page's "enter") builds it, for request 200.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyscomLoginWebActivity.class)
                .putExtra("url", "https://partner.example.com/login?back=");
        SyscomLoginWebActivity activity = Robolectric.buildActivity(SyscomLoginWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded address is the handed URL with the return address appended directly, so the
        // trailing back= takes that address as its value.
        assertEquals("https://partner.example.com/login?back=" + SyscomLoginWebActivity.Companion.getFromFailedReasonUrl(),
                shadowOf(activity.binding.syscomLoginWebview).getLastLoadedUrl());

        // The return URL carries authToken=tok-1 and a to parameter holding the cloud client's
        // cached URL.
        String back = "https://partner.example.com/done?authToken=tok-1&to="
                + CloudRetrofitClient.getInstance().getCacheUrl();
        // The client is called directly, as the web view would call it on a navigation, instead of
        // loading the URL.
        shadowOf(activity.binding.syscomLoginWebview).getWebViewClient()
                .shouldOverrideUrlLoading(activity.binding.syscomLoginWebview, request(back));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The token in the result extra is the authToken value from the return URL's query.
        assertEquals("tok-1", shadowOf(activity).getResultIntent().getStringExtra("authToken"));
    }

    /**
     * Builds a main-frame GET request for the given URL with no headers, no redirect and no
     * gesture; only getUrl differs between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
