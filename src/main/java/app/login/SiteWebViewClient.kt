/*
 * Acts as the WebView client for two screens and picks its behaviour by mode. For
 * SyscomLoginWebActivity it waits for a URL ending in the cache URL of CloudRetrofitClient, takes
 * the auth token from it and finishes with RESULT_OK. For SiteBaseInfoActivity it hides the
 * loading view when a page finishes, passes the debug flag to the page and calls
 * updateLayoutState(true) on main-frame failures. Each callback casts hostActivity to the class
 * its branch expects, so a mismatched mode throws ClassCastException. On either screen, SSL errors
 * are answered through a confirmation dialog.
 */
package app.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import ezpm.onehikid.DialogClickListener
import ezpm.onehikid.SslErrorDialogClickListener
import ezpm.util6.DialogLifecycleGuard

import app.log.Logger2
import app.strings.appendAndLog

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity
import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity
import hik.common.os.webview.WebGlobal

// mode 0 serves SyscomLoginWebActivity, any other mode serves SiteBaseInfoActivity
class SiteWebViewClient(val hostActivity: HPCRootActivity, val mode: Int) : WebViewClient() {

    override fun onPageFinished(webView: WebView, pageUrl: String) {
        // Mode 0 only re-enables image loading without calling super. Every other mode takes the
        // SiteBaseInfoActivity branch, which does call super first.
        when (mode) {
            0 -> {
                StringBuilder("onPageFinished url = ").appendAndLog(pageUrl, "SyscomLoginWebActivity")
                val activity = hostActivity as SyscomLoginWebActivity
                if (!activity.binding.syscomLoginWebview.settings.loadsImagesAutomatically) {
                    activity.binding.syscomLoginWebview.settings.loadsImagesAutomatically = true
                }
            }
            else -> {
                super.onPageFinished(webView, pageUrl)
                val activity = hostActivity as SiteBaseInfoActivity
                // The visibility check makes the hide run only once. Later page finishes find the
                // layout GONE and skip both updateLayoutState(false) and stopping the drawable.
                if (activity.loadingLayout.visibility == View.VISIBLE) {
                    activity.updateLayoutState(false)
                    activity.loadingLayout.visibility = View.GONE
                    activity.loadingDrawable?.stop()
                }

                val isDebuggable = WebGlobal.isDebuggable
                // The typeof guard makes pages without window.debugEnable skip the call. The flag
                // is written into the script as true or false.
                activity.mWebView.evaluateJavascript("if (typeof window.debugEnable === 'function') window.debugEnable($isDebuggable)", null)
                // This static call applies to every WebView in the app process, not only to this
                // one.
                WebView.setWebContentsDebuggingEnabled(isDebuggable)
            }
        }
    }

    override fun onReceivedError(webView: WebView?, resourceRequest: WebResourceRequest?, error: WebResourceError?) {
        // Unlike onPageFinished, this branches on mode 1. Mode 0, and any mode other than 1, only
        // delegates to super.
        when (mode) {
            1 -> {
                val activity = hostActivity as SiteBaseInfoActivity
                super.onReceivedError(webView, resourceRequest, error)
                // Failing subresources are ignored; only a failure of the page itself calls
                // updateLayoutState(true).
                if (resourceRequest != null && resourceRequest.isForMainFrame) {
                    activity.updateLayoutState(true)
                }
            }
            else -> super.onReceivedError(webView, resourceRequest, error)
        }
    }

    override fun onReceivedHttpError(webView: WebView?, resourceRequest: WebResourceRequest?, httpResponse: WebResourceResponse?) {
        // Applies the same mode-1 and main-frame rule as onReceivedError, here for HTTP error
        // responses.
        when (mode) {
            1 -> {
                val activity = hostActivity as SiteBaseInfoActivity
                super.onReceivedHttpError(webView, resourceRequest, httpResponse)
                if (resourceRequest != null && resourceRequest.isForMainFrame) {
                    activity.updateLayoutState(true)
                }
            }
            else -> super.onReceivedHttpError(webView, resourceRequest, httpResponse)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Neither branch calls super, so the handler reaches the dialog only through the button
        // listeners.
        when (mode) {
            0 -> {
                val activity = hostActivity as SyscomLoginWebActivity
                Logger2.info("BaseWebActivity", "ssl error:" + error?.primaryError)
                if (view != null) {
                    val builder = AlertDialog.Builder(view.context)
                    builder.setMessage(R.string.hpp_sslauthfail_msg)
                    builder.setPositiveButton(view.context.getString(R.string.kOSCVGOK), DialogClickListener(16, handler, activity))
                    builder.setNegativeButton(view.context.getString(R.string.kOSCVGCancel), DialogClickListener(16, handler, activity))
                    val dialog = builder.create()
                    DialogLifecycleGuard.showDialogSafely(dialog, view.context)
                }
            }
            else -> {
                val activity = hostActivity as SiteBaseInfoActivity
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.hpp_sslauthfail_msg)
                // Unlike mode 0, the two buttons get different listener types:
                // SslErrorDialogClickListener with code 8 on OK, and DialogClickListener with code
                // 19 on Cancel.
                builder.setPositiveButton(activity.getString(R.string.kOSCVGOK), SslErrorDialogClickListener(handler, 8))
                builder.setNegativeButton(activity.getString(R.string.kOSCVGCancel), DialogClickListener(19, handler, activity))
                DialogLifecycleGuard.showDialogSafely(builder.create(), activity)
            }
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, resourceRequest: WebResourceRequest): Boolean {
        when (mode) {
            0 -> {
                val activity = hostActivity as SyscomLoginWebActivity
                val url = resourceRequest.url.toString()
                Logger2.debug("SyscomLoginWebActivity", "shouldOverrideUrlLoading url = $url")
                // The !! throws NullPointerException when cacheUrl is null. Only URLs ending with
                // it are taken as the login result, and all other URLs load normally.
                if (url.endsWith(CloudRetrofitClient.getInstance().cacheUrl!!)) {
                    val firstLevel = url.split("?")
                    val queryParams = mutableListOf<String>()
                    firstLevel.forEach { queryParams.addAll(it.split("&")) }

                    // Each piece is checked for authToken= before aT=, and the first piece
                    // matching either key stops the loop. The offsets 10 and 3 are the key
                    // lengths, so "aT=abc" yields "abc". The value is not URL-decoded.
                    for (param in queryParams) {
                        if (param.contains("authToken=")) {
                            activity.authToken = param.substring(param.indexOf("authToken=") + 10)
                            break
                        } else if (param.contains("aT=")) {
                            activity.authToken = param.substring(param.indexOf("aT=") + 3)
                            break
                        }
                    }

                    Logger2.debug("SyscomLoginWebActivity", "mAuthToken isEmpty = ${activity.authToken.isNullOrEmpty()}")
                    val resultIntent = Intent().apply {
                        putExtra("authToken", activity.authToken)
                    }
                    // Finishes with RESULT_OK even when no token was found, and the caller
                    // receives only the authToken extra.
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
                // This still returns the default false after finish(), so the WebView goes on with
                // the load.
                return super.shouldOverrideUrlLoading(webView, resourceRequest)
            }
            else -> return super.shouldOverrideUrlLoading(webView, resourceRequest)
        }
    }
}
