/*
 * First checks that ServiceLocator resolves RemoteConfigService to RemoteConfigServiceImpl. A
 * RemoteConfigWebView is then built on a host activity, and its client is handed an
 * untrusted-certificate SSL error together with a handler made through a shadow. The main looper
 * is run so the service's dialog shows; its message must be the SSL failure string, and its
 * positive button must make the handler proceed. Last, a 302 response built by the client must
 * come back with status 403.
 */
package hik.business.os.convergence.feature.device.remoteconfig.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.remoteconfig.RemoteConfigWebView;
import hik.business.os.remoteconfig.arouter.RemoteConfigService;
import android.webkit.WebResourceResponse;

/** The remote-config service, as the config web view's client hands it an SSL error: the user is asked, and OK goes on with the page. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigServiceImplTest {

    @Test
    public void anSslErrorAsksTheUserAndOkProceeds() {
        assertTrue(ServiceLocator.getService(RemoteConfigService.class) instanceof RemoteConfigServiceImpl);
        // The web view is built on this host, whose intent carries isBeforeLogin set to true.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        RemoteConfigWebView webView = new RemoteConfigWebView(host);

        // SslErrorHandler has no public constructor, so Robolectric's Shadow.newInstanceOf makes
        // one whose shadow records whether proceed was called.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // RemoteConfigWebViewClient.onReceivedSslError: ServiceLocator.getService(RemoteConfigService::class.java).onReceivedSslError(view, handler, error)
        webView.webViewClient.onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://device.example/"));
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestAlertDialog returns the last AlertDialog shown in this test, which is the
        // service's dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.hpp_sslauthfail_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled again so anything the click posted has run before the handler's
        // shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(handler)).wasProceedCalled());

        // A device error whose code is 3xx comes back as a 403 page instead of throwing.
        WebResourceResponse moved = webView.webViewClient.buildWebResourceResponse(302, "Found", "<x/>", true);
        // Code 302, the body "<x/>" and the flag true go in, and only the resulting status is
        // checked.
        assertEquals(403, moved.getStatusCode());
    }
}
