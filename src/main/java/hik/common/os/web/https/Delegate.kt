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

        val x509Cer = SslCertificate.saveState(error.certificate).getByteArray(
            "x509-certificate"
        ) ?: return false

        val serverSHA256 = ByteArrayInputStream(x509Cer).use(Https::sha256)
        val clientSha256 = Https.androidHttpsCer(context).use(Https::sha256)

        if (serverSHA256.contentEquals(clientSha256)) {
            handler.proceed()
            return true
        }

        return false
    }

    /**
     * # HTTP basic authentication
     * 这只是一个简单例子
     * 因为配对是以`realm`与`host`为依据的，[host] 不匹配，username:password不匹配。
     * 但是为了演示，我们没有判断 [host]的值。
     * 即无论远端主机是否变化都直接应用了用户名，密码。
     * 严谨使用的话，需要加上[host]判断，在将配置 [host] 到 web端
     */
    override fun onReceivedHttpAuthRequest(
        webViewClient: WebViewClient,
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ): Boolean {
        if (realm == REALM) {
            handler.proceed(userName, password)
            return true
        } else {
            return false
        }
    }
}
