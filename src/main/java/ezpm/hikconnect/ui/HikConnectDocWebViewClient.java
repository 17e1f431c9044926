/*
 * Keeps link navigation inside the fragment's own WebView. Each URL the page tries to open is
 * loaded into fragment.webView, and returning true stops the WebView's default handling.
 */
package ezpm.hikconnect.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import hik.business.os.convergence.feature.device.config.ui.hikconnect.HikConnectDocFragment;

public final class HikConnectDocWebViewClient extends WebViewClient {
    public final HikConnectDocFragment fragment;

    public HikConnectDocWebViewClient(HikConnectDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.fragment.webView.loadUrl(url);
        return true;
    }
}
