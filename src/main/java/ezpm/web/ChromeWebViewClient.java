/*
 * WebChromeClient subclass that overrides nothing, so every callback keeps the platform default.
 */
package ezpm.web;

import android.webkit.WebChromeClient;

public final class ChromeWebViewClient extends WebChromeClient  {
}
