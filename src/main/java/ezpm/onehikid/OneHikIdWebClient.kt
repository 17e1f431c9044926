/*
 * Switches a WebView screen between the page and an error layout based on load results.
 * onReceivedError stores in the activity's pendingFlag whether the failing request was for the
 * main frame, and onPageFinished reads that flag to show either the error layout with a retry
 * button or the web view. The retry button gets a ViewClickDispatcher of kind 0, which reloads the
 * finished URL and clears the flag. SSL errors open an OK/Cancel dialog whose two buttons share
 * one DialogClickListener holding the handler, and URL overrides are decided by
 * OneHikIdActivity.processOverrideUrl.
 */
package ezpm.onehikid

import android.app.AlertDialog
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.Logger2
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityOneHikIdBinding
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity

class OneHikIdWebClient(
    val activity: OneHikIdActivity,
    val binding: ActivityOneHikIdBinding,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        Logger2.info(TAG, "pageFinish: url:" + url)
        // The URL of the page that just finished goes to the retry listener, so retry reloads that
        // same page.
        if (activity.pendingFlag) {
            binding.onehikidWebview.visibility = View.GONE
            binding.errorLayout.errorLayoutRoot.visibility = View.VISIBLE
            binding.errorLayout.retryButton.setOnClickListener(
                ViewClickDispatcher(view, 0, url, activity)
            )
        } else {
            val realWebView = binding.onehikidWebview
            binding.onehikidWebview.visibility = View.VISIBLE
            binding.errorLayout.errorLayoutRoot.visibility = View.GONE
            // Image loading is switched on once a page shows without error, and only written when
            // it is off.
            if (!realWebView.settings.loadsImagesAutomatically) {
                realWebView.settings.loadsImagesAutomatically = true
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceError?) {
        request?.let {
            // Each error overwrites the flag, so a later subresource error after a main-frame
            // failure sets it back to false; a null request leaves it unchanged.
            activity.pendingFlag = request.isForMainFrame
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger2.info(TAG, "ssl error:" + error?.primaryError)
        view?.let { webView ->
            val dialogClickListener = DialogClickListener(1, handler, activity)
            val dialog = AlertDialog.Builder(webView.context).apply {
                setMessage(R.string.hpp_sslauthfail_msg)
                setPositiveButton(webView.context.getString(R.string.kOSCVGOK), dialogClickListener)
                setNegativeButton(webView.context.getString(R.string.kOSCVGCancel), dialogClickListener)
            }.create()
            DialogLifecycleGuard.showDialogSafely(dialog, webView.context)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger2.info(TAG, "shouldOverrideUrlLoading---url:" + url)
        Logger2.info(TAG, "shouldOverrideUrlLoading---preUrl:" + activity.binding?.onehikidWebview?.url)
        return OneHikIdActivity.processOverrideUrl(activity, url)
    }

    companion object {
        private const val TAG = "OneHikIdActivity"
    }
}
