/*
 * Routes WebView callbacks for the locally served device pages. When a page finishes, it hides the
 * shared native loading indicator after a delay. HTTP-auth and SSL challenges go first to the
 * optional delegate and fall back to default handling when the delegate is absent or declines.
 */
package hik.common.os.flutterwebviewupdate.view

import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import hik.common.os.flutterwebviewupdate.utils.L
import hik.common.os.web.https.WebClientDelegate

class DeviceConfigWebViewClient : WebViewClient() {

    /**
     * FlutterUpdateWebView replaces this each time it starts a local server; a delegate that
     * returns true has handled the challenge itself.
     */
    var delegate: WebClientDelegate? = null
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Posted to the main looper with a 600 ms delay, so the loading layout stays visible
        // briefly after the page reports finished.
        Handler(Looper.getMainLooper()).postDelayed({
            LoadingManager.hideNativeLoading()
        }, 600)
    }


    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        if (delegate == null || !delegate!!.onReceivedHttpAuthRequest(this, view, handler, host, realm)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
            L.d(TAG, "onReceivedHttpAuthRequest")
        }
        L.d(TAG, "onReceivedHttpAuthRequest")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Only the delegate acts on the error. When it is absent or returns false, the error is
        // logged and the load is cancelled.
        if (delegate == null || !delegate!!.onReceivedSslError(this, view, handler, error)) {
            L.d(TAG, "onReceivedSslError")
            handler.cancel()
        }
    }

    companion object {
        private const val TAG = "DeviceConfigWebViewClient"
    }
}
