package hik.common.os.webview.internal

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import ezpm.service.ServiceLocator

import hik.common.os.web.https.WebClientDelegate
import hik.common.os.webview.R
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.arouter.WebViewService
import hik.common.os.webview.constant.StatisticEventConstant
import hik.common.os.webview.utils.WLog
import hik.common.os.webview.utils.activity

/**
 * Keeps no state of its own; every callback reads or writes the wrapper given here.
 */
internal class WebViewClientImpl(
        private val wrapperWebView: WrapperWebView
) : WebViewClient() {

    private fun isFile(url: String): Boolean {
        return url.endsWith(".pdf") || url.endsWith(".doc") ||
                url.endsWith(".docx") || url.endsWith(".xls")
    }

    private fun isIntent(url: String): Boolean {
        return url.startsWith("intent://")
    }

    private fun isPdf(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url)
            val path = uri.path.toString()
            return path.endsWith(".pdf")
        }
        return false
    }

    /**
     * Returns true when the WebView must not load the URL itself and false to let it load
     * natively. The branches are tried in order: document suffix, intent scheme, then router and
     * scheme checks.
     */
    private fun overrideUrlLoading(view: WebView?, url: String): Boolean {
        val uri = Uri.parse(url)

        if (isFile(url)) {
            // 打开外部文件
            StatisticEventConstant.cancelEvent(url)

            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the start succeed even when the view's context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                wrapperWebView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                WLog.e(e)
            }
            // Returns true even when no app could open the file, so the WebView never tries to
            // render the document.
            return true
        } else if (isIntent(url)) {
            StatisticEventConstant.cancelEvent(url)

            try {
                // A malformed intent URI throws here and falls through to return false, so the
                // WebView loads it as is.
                val intent: Intent? = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // Adding BROWSABLE and clearing the component and selector limits resolution
                    // to activities that accept browsable links, not an explicit target named
                    // inside the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    val packageManager = wrapperWebView.context.packageManager
                    val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    // For an http or https intent, only browser_fallback_url is loaded, in this
                    // WebView; without one, nothing loads.
                    if (intent.scheme == "https" || intent.scheme == "http") {
                        // 查看是否有fallback字段，有的话，加载fallback url
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            wrapperWebView.loadUrl(fallbackUrl!!)
                            return true
                        }

                        return true
                    } else {
                        // A matching app is launched directly; the fallback is used only when none
                        // resolves.
                        if (resolveInfo != null) {
                            wrapperWebView.context.startActivity(intent)
                            return true
                        }
                        // 降级处理
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            // The fallback is opened by an external viewer, not in this WebView.
                            val fallbackUri = Uri.parse(fallbackUrl)
                            val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri)

                            wrapperWebView.context.startActivity(fallbackIntent)
                            return true
                        }
                        // Swallows the intent URL even with no app and no fallback.
                        return true
                    }
                }
            } catch (e: Exception) {
                // not an intent uri
            }
        } else {
            // The router gets the first chance at every remaining URL; if it consumes it, loading
            // stops.
            if (ServiceLocator.get(WebViewService::class.java).handleUniversalRouter(wrapperWebView.activity, url)) return true
            // Any other scheme, such as "tel:" or "mailto:", is swallowed without being opened.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                // 需要被跳转既不是file也不是intent也不是http或https
                return true
            }

            // 非重定向的跳转由当前WebView加载
            val hitTestResult = view?.hitTestResult
            // UNKNOWN_TYPE is treated as a redirect and returned as false so the WebView follows
            // it itself. A user-driven link resets the URL's statistics and is loaded explicitly;
            // with a null view nothing loads.
            if (hitTestResult == null || hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                StatisticEventConstant.resetEvent(url)
                if (view != null) {
                    view.loadUrl(url)
                    return true
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs from shouldInterceptRequest for every request, so any request whose path ends in .pdf
     * launches an external viewer.
     */
    private fun pdfHandle(url: String?): Boolean {
        // pdf file with query parameters will also be opened by default web browser
        if (isPdf(url)) {
            val webView = wrapperWebView
            val uri = if (null == url) null else Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            try {
                webView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                WLog.e(e)
            }
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        WLog.d(toString() + " : onPageFinished ${url}")

        val parent = wrapperWebView
        // Set before the title and lifecycle work so those steps see the page as finished.
        parent.isPageFinished = true

        // 设置页面标题
        if (!TextUtils.isEmpty(url) && !url.startsWith("about:blank")) {
            parent.loadUrlCache = url
            val uri = Uri.parse(url)
            val localTitle = if (uri.isOpaque) "" else uri.getQueryParameter("localtitle") ?: ""
            if (localTitle.isNotEmpty()) {
                if (parent.titleText.isNullOrEmpty()) {
                    parent.titleText = localTitle
                }
            }
        }
        // enable javascript debug flag
        if (parent.errorCode != ERROR_TIMEOUT && parent.errorCode != ERROR_CONNECT) {
            parent.evaluateJavascript("debugEnable(" + WebGlobal.isDebuggable +")", null)
            parent.viewWillAppearLazyInvoke?.invoke()
            // Cleared after one call so the lazy callback runs at most once.
            parent.viewWillAppearLazyInvoke = null

            parent.webViewLifecycle?.onPageFinished(wrapperWebView, url)
        }


        // statistics
        StatisticEventConstant.endEvent(url, "load_page_total", parent.errorCode)
        StatisticEventConstant.endEvent(url, "load_page_start_2_end", parent.errorCode)

        parent.hideNativeLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (null != url) {
            // Paired with the load_page_start_2_end endEvent in onPageFinished.
            StatisticEventConstant.beginEvent(url, "load_page_start_2_end")
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // Cancels the current page's timing even for subresource errors, before the main-frame
        // check.
        StatisticEventConstant.cancelEvent(wrapperWebView.loadUrlCache)
        val parent = wrapperWebView
        if (request?.isForMainFrame != true) return

        // A null error is stored as -1.
        parent.errorCode = error?.errorCode ?: -1
        val description = error?.description.toString()
        WLog.d("onReceivedError, errorCode = ${parent.errorCode}, description = $description")

        parent.showErrorView(true)

        parent.hideNativeLoading()
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        StatisticEventConstant.cancelEvent(wrapperWebView.loadUrlCache)
        // The base implementation runs unless every argument is non-null and the delegate reports
        // it handled the challenge.
        if (!(null != view && null != handler && null != host && null != realm && (wrapperWebView.webClientDelegate?.onReceivedHttpAuthRequest(this, view, handler, host, realm) == true))) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        StatisticEventConstant.cancelEvent(wrapperWebView.loadUrlCache)
        val parent = wrapperWebView
        if (request?.isForMainFrame != true) return
        parent.errorCode = -1
        // A 401 still sets errorCode to -1 but leaves the page and loading indicator shown.
        if (null != errorResponse && 401 == errorResponse.statusCode) return

        parent.showErrorView(true)

        parent.hideNativeLoading()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        StatisticEventConstant.cancelEvent(wrapperWebView.loadUrlCache)

        // A true result means the delegate took over the handler.
        if (view != null && null != handler && null != error && (wrapperWebView.webClientDelegate?.onReceivedSslError(this, view, handler, error) == true)) {
            // do nothing
        } else {
            val activity = wrapperWebView.activity
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("SSL authentication failed, whether to continue the visit?")
            val positiveButtonTitle = activity.getString(R.string.kOSCVGOK)
            // The handler is resolved only by the user's choice; cancelling also shows the error
            // view.
            builder.setPositiveButton(positiveButtonTitle) { _, _ ->
                handler?.proceed()
            }
            val negativeButtonTitle = activity.getString(R.string.kOSCVGCancel)
            builder.setNegativeButton(negativeButtonTitle) { _, _ ->
                handler?.cancel()
                wrapperWebView.errorCode = -1
                wrapperWebView.showErrorView(true)
                wrapperWebView.hideNativeLoading()
            }
            builder.create().show()
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // RenderProcessGoneDetail callbacks exist only from API 26, so older devices get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        // Returning true for the wrapper's own view tells the system the app handled the renderer
        // crash; other views fall back to the base behaviour.
        if (view == wrapperWebView.webView) {
            wrapperWebView.webViewLifecycle?.onRenderProcessGone(wrapperWebView, detail)
            return true
        }
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // shouldInterceptRequest runs off the main thread, so the view updates below are posted to
        // the main looper.
        if (pdfHandle(request?.url.toString())) {
            StatisticEventConstant.cancelEvent(request?.url.toString())

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                wrapperWebView.showErrorView(false)
                wrapperWebView.hideNativeLoading()
            }
            // Null leaves the WebView to perform the request itself.
            return null
        } else {
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Both overloads share one routing path so old and new callback versions behave alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        WLog.d("shouldOverrideUrlLoading url = ${url}")
        return overrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val urlString = request?.url.toString()
        WLog.d("shouldOverrideUrlLoading url = ${urlString}")
        return overrideUrlLoading(view, urlString)
    }
}
