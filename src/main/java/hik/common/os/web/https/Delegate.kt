package hik.common.os.web.https

import android.content.Context
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream

/**
 * [WebClientDelegate] 实现类
 */
internal class Delegate(
    private val context: Context,
    private val userName: String,
    private val password: String
) : WebClientDelegate {

    /**
     * 断点证书校验
     * @return true,相应事件被处理，false，未被处理。
     */
    override fun onReceivedSslError(
        webViewClient: WebViewClient,
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ): Boolean {

        // SslCertificate.saveState puts the certificate's DER bytes into a Bundle; if that key is
        // absent there is nothing to compare, so the error is not handled.
        val x509Cer = SslCertificate.saveState(error.certificate).getByteArray(
            "x509-certificate"
        ) ?: return false

        // Both streams are closed by use after hashing, and both sides are fingerprinted from
        // their DER encoding.
        val serverSHA256 = ByteArrayInputStream(x509Cer).use(Https::sha256)
        val clientSha256 = Https.androidHttpsCer(context).use(Https::sha256)

        // contentEquals compares the array contents, where == would compare array references and
        // always fail here.
        if (serverSHA256.contentEquals(clientSha256)) {
            handler.proceed()
            return true
        }

        return false
    }

    /**
     * # HTTP basic authentication
     * 配对是以`realm`与`host`为依据的：用户名，密码只应用于本机服务（127.0.0.1，带或不带端口）
     * 以 [REALM] 发起的认证，其他主机的认证交给默认处理。
     */
    override fun onReceivedHttpAuthRequest(
        webViewClient: WebViewClient,
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ): Boolean {
        if (realm == REALM && (host == "127.0.0.1" || host.startsWith("127.0.0.1:"))) {
            handler.proceed(userName, password)
            return true
        } else {
            return false
        }
    }
}
