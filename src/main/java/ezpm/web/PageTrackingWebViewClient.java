/*
 * WebViewClient whose only override, onPageStarted, just calls the superclass, so loading behaves
 * as with the default client.
 */
package ezpm.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageTrackingWebViewClient extends WebViewClient {
   @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
}
