/*
 * Handles the WebView's browser-side callbacks for a WrapperWebView. It swaps a full-screen custom
 * view in and out of the wrapper's root layout while switching orientation, hands file-chooser
 * requests to the wrapper's callback, drives the wrapper's progress bar, and fills the title from
 * the page. It reads and writes the wrapper's fields directly, so that state is shared with the
 * wrapper.
 */
package hik.common.os.webview.internal

import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.utils.UrlHelper
import hik.common.os.webview.utils.activity
import java.util.ArrayList

internal class WebChromeClientImpl(private val wrapperWebView: WrapperWebView) :
    WebChromeClient() {
    /**
     * The view currently shown full screen, or null when there is none, which lets
     * onHideCustomView return early.
     */
    private var customView: View? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        with(wrapperWebView) {
            customView = view
            // The custom view is added over the root and the WebView is hidden, so only the custom
            // view is seen, with orientation forced to landscape.
            binding.root.addView(customView)
            webView.visibility = View.GONE
            wrapperWebView.activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        with(wrapperWebView) {
            webView.visibility = View.VISIBLE
            // With no custom view shown, only the WebView is made visible again and orientation
            // stays unchanged.
            customView ?: return
            customView?.visibility = View.GONE
            binding.root.removeView(customView)
            customView = null

            wrapperWebView.activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        with(wrapperWebView) {
            // This flag is reset for each request so that only the first result from the callback
            // reaches filePathCallback; later results are ignored.
            showFileChooserResultCalled = false
            if (webChromeClientCallback != null) {
                webChromeClientCallback?.onShowFileChooser(fileChooserParams) { uriList ->
                    if (!showFileChooserResultCalled) {
                        filePathCallback?.onReceiveValue(uriList.toTypedArray())
                        showFileChooserResultCalled = true
                    }
                }
            } else {
                // Without a handler, an empty array is delivered at once so the page's chooser
                // request is still answered.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(ArrayList<Uri>().toTypedArray())
                }
            }

        }
        // Returning true tells WebView that this client handles the request.
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        with(wrapperWebView) {
            if (showProgress) {
                binding.webProgress.visibility = View.VISIBLE
                binding.webProgress.progress = newProgress;
                // Hides the bar once progress reaches its maximum, for example 100 of 100; lower
                // values keep it visible.
                if (newProgress == binding.webProgress.max) {
                    binding.webProgress.visibility = View.GONE
                }
            } else {
                binding.webProgress.visibility = View.GONE;
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        val inWhiteList = UrlHelper.inWhiteList(view?.url)
        with(wrapperWebView) {
            // Page titles are used only when the title is dynamic or the URL is outside the white
            // list, and they never replace a non-empty titleText; pages outside the white list
            // also force the title bar on.
            if (titleTextDynamic || !inWhiteList) {
                if (titleText.isNullOrEmpty()) {
                    titleText = title
                }
                if (!inWhiteList) {
                    showTitleBar = true
                }
            }
        }
    }
}
