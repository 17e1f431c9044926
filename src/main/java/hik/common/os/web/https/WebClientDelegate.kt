package hik.common.os.web.https

import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

interface WebClientDelegate {

    fun onReceivedSslError(
        webViewClient: WebViewClient,
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ): Boolean

    /**
     * # HTTP basic authentication
     *
     * @param webViewClient
     * @param view The WebView that is initiating the callback.
     * @param handler HttpAuthHandler that must be used to set the credentials for the
     *                host.
     * @param host 认证的host ：port， 比如：localhost:8080
     * @param realm 与认证用户名密码绑定的 realm
     * @return true, event consumed; false, event passing; 
     */
    fun onReceivedHttpAuthRequest(
        webViewClient: WebViewClient,
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ): Boolean
}
