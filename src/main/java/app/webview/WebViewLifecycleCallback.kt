/*
 * After each page load, skips URLs that the routed MessageService marks as external and otherwise
 * runs checkNativeBridge() in the page, handing its result to WebBridgeCheck; when the renderer
 * process dies, the activity swaps in a replacement WebView.
 */
package app.webview

import android.webkit.RenderProcessGoneDetail
import com.alibaba.android.arouter.launcher.ARouter
import app.router.RouterFacade
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.utils.WLog
import hik.hpc.webview.arouter.MessageService
import hik.hpc.webview.common.BaseActivity

class WebViewLifecycleCallback(val activity: BaseActivity) : WrapperWebView.WebViewLifecycle
{
    override fun onPageFinished(webView: WrapperWebView, url: String)
    {
        RouterFacade.getInstance()
        // The cast throws if navigation finds no MessageService.
        val messageService: MessageService = ARouter.getInstance().navigation(MessageService::class.java) as MessageService
        if (messageService.isExternalUrl(url))
        {
            WLog.d("checkWebView ignoreUrl = $url")
            return
        }
        //检查js-bridge
        webView.evaluateJavascript("checkNativeBridge()", WebBridgeCheck(url, activity, webView))
    }

    override fun onRenderProcessGone(webView: WrapperWebView, detail: RenderProcessGoneDetail?)
    {
        BaseActivity.replaceWebView(activity, webView)
    }
}
