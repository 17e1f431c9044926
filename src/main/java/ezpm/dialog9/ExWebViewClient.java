/*
 * Web view client that, on history updates, resource loads, page start, page finish and load
 * errors, first notifies the WebViewEx held in webView and then runs the default WebViewClient
 * handling. The webView field is read at each callback, so the widget assigned at that moment is
 * the one notified.
 */
package ezpm.dialog9;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hikvision.hikconnect.axiom2.widget.WebViewEx;

public final class ExWebViewClient extends WebViewClient {

    public WebViewEx webView;

    /**
     * Every override notifies before calling super, so the widget learns of the event before
     * default handling runs.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        WebViewEx.notifyChanged(this.webView, view);
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        WebViewEx.notifyChanged(this.webView, view);
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebViewEx.notifyChanged(this.webView, view);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewEx.notifyChanged(this.webView, view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewEx.notifyChanged(this.webView, view);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
