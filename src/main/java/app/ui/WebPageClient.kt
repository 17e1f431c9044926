/*
 * WebViewClient bound to one BaseWebActivity. Load errors and HTTP errors on the main frame show
 * the activity's retry layout. SSL errors open a dialog whose two buttons both receive the
 * SslErrorHandler. PDF links open in an external app, and once a load error has been recorded,
 * later navigation is handed to the activity. Failures of sub-resources leave the page as it is.
 */
package app.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ezpm.onehikid.DialogClickListener
import ezpm.onehikid.SslErrorDialogClickListener
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseWebActivity

/**
 * 重写WebViewClient
 */
class WebPageClient(val webActivity: BaseWebActivity) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only the main document counts here. A failed image or script does not bring up the retry
        // layout.
        if (request != null && request.isForMainFrame) {
            webActivity.showRetryLayout(true)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request != null && request.isForMainFrame) {
            webActivity.showRetryLayout(true)
        }
    }

    /**
     * Nothing here proceeds or cancels the request itself. Both dialog buttons get the handler, so
     * the user's choice settles it, and the dialog is shown through
     * DialogLifecycleGuard.showDialogSafely.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val builder = AlertDialog.Builder(webActivity).apply {
            setMessage(R.string.hpp_sslauthfail_msg)
            setPositiveButton(
                webActivity.getString(R.string.kOSCVGOK), SslErrorDialogClickListener(handler, 2)
            )
            setNegativeButton(
                webActivity.getString(R.string.kOSCVGCancel), DialogClickListener(11, handler, this@WebPageClient.webActivity)
            )
        }
        DialogLifecycleGuard.showDialogSafely(builder.create(), webActivity)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Any URL containing ".pdf", even in its query, goes to an external viewer. The method
        // returns true even when no app can open it and the exception is only printed, so the
        // WebView never loads such URLs.
        if (url.contains(".pdf")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                webActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return true
        }
        // After a load error, navigation goes to the activity's onPageStarted and the WebView does
        // not load the URL itself.
        if (webActivity.hasLoadError) {
            webActivity.onPageStarted(view, url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webActivity.onPageLoadStart()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
