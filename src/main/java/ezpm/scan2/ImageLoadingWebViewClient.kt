/*
 * When any page finishes loading, this client turns the WebView's automatic image loading back on
 * if it was off; if it was already on, nothing changes.
 */
package ezpm.scan2

import android.webkit.WebView
import android.webkit.WebViewClient

class ImageLoadingWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        // 检查是否需要恢复图片加载
        if (!view.settings.loadsImagesAutomatically) {
            view.settings.loadsImagesAutomatically = true
        }
    }

}
