/*
 * Handles navigation and error callbacks for the WebView of AzureLoginWebActivity. Both
 * shouldOverrideUrlLoading overloads watch for the login redirect URL. They copy the token,
 * account, verified flag, company id and adCode from its query pieces into fields on the activity.
 * They then either finish the activity with a RESULT_OK intent or first show TermsPrivacyDialog
 * and hand it the prepared intent. The activity's fields are the shared state, and each redirect
 * overwrites only the fields whose keys it carries. The error callbacks mostly log, except that a
 * main-frame connect failure blanks the page and schedules a SwitchRunnable, and an SSL error asks
 * the user through a dialog.
 */
package app.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import ezpm.camera2.SwitchRunnable
import ezpm.onehikid.DialogClickListener
import ezpm.util6.DialogLifecycleGuard
import java.net.URLDecoder

import app.log.Logger2
import ezpm.util3.MiscUtils.appendAndLog
import ezpm.util3.MiscUtils.logConcat

import app.login.AgreeTermsAction as TermsDialogCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.TermsPrivacyDialog
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity

/**
 * Holds the activity whose fields, view binding and fragment manager every callback reads or
 * writes.
 */
class AzureLoginWebViewClient(val activity: AzureLoginWebActivity) : WebViewClient() {

    /**
     * String-based overload that WebView calls on older platforms. Its body matches the
     * WebResourceRequest overload except for the codes it gives the terms dialog callbacks.
     * url.toString() turns a null url into the text "null" instead of failing.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val currentUrl = url.toString()
        Logger2.debug("SyscomLoginWebActivity", "shouldOverrideUrlLoading1111 url = $currentUrl")

        if (AzureLoginWebActivity.isLoginRedirectUrl(activity, currentUrl)) {
            val step1 = currentUrl.split("?")
            val step2 = step1.flatMap { it.split("&") }
            
            // The first samlToken piece wins and its value is URL-decoded, so "a%2Bb" becomes
            // "a+b". If no piece has the key, authToken keeps whatever value the activity already
            // held.
            for(item in step2) {
                if (item.contains("samlToken=")) {
                    activity.authToken = URLDecoder.decode(item.substringAfter("samlToken="), "UTF-8")
                    break
                }
            }
            
            // There is no break here, so the last adCode piece wins, and its value is kept as
            // sent, without URL decoding.
            for(item in step2) {
                if (item.contains("adCode=")) {
                    activity.adCode = item.substringAfter("adCode=")
                }
            }

            // One pass handles the remaining keys, and for each key the last match wins. Only
            // account is URL-decoded; verified and companyId are stored as sent.
            for(item in step2) {
                if (item.contains("account=")) {
                    activity.account = URLDecoder.decode(item.substringAfter("account="), "UTF-8")
                }
                if (item.contains("verified")) {
                    activity.verified = item.substringAfter("verified=")
                }
                if (item.contains("companyId")) {
                    activity.companyId = item.substringAfter("companyId=")
                }
            }

            Logger2.debug("SyscomLoginWebActivity", "mAuthToken isEmpty = ${activity.authToken.isNullOrEmpty()}")
            // agreeTerms starts false, and the dialog callbacks receive this same intent object,
            // not a copy.
            val intent = Intent().apply {
                putExtra("authToken", activity.authToken)
                putExtra("AzureLoginAccount", activity.account)
                putExtra("verified", activity.verified)
                putExtra("companyId", activity.companyId)
                putExtra("agreeTerms", false)
            }

            // Unverified accounts must accept the terms before the result is returned
            if (activity.verified == "0" && activity.isGoogle && !activity.authToken.isNullOrEmpty()) {
                // The dialog is only shown when verified is exactly the text "0", isGoogle is set
                // and a token was found. In that case the activity is not finished here and no
                // errorCode is added; the intent and activity go to the callbacks instead.
                val dialog = TermsPrivacyDialog()
                // The two callbacks differ only in their code: 1 for disagree and 0 for agree,
                // while the request overload uses 3 and 2.
                dialog.disagreeCallback = TermsDialogCallback(intent, activity, 1)
                dialog.agreeCallback = TermsDialogCallback(intent, activity, 0)
                dialog.show(activity.supportFragmentManager, TermsPrivacyDialog::class.java.name)
                // Returning false lets the WebView carry on loading the redirect URL while the
                // dialog is up.
                return false
            }

            // A missing token still yields RESULT_OK, so failure is signalled only by the
            // errorCode extra, which carries the raw adCode.
            if (activity.authToken.isNullOrEmpty()) {
                intent.putExtra("errorCode", activity.adCode)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        // This is also reached after finish(). The default WebViewClient returns false here, so
        // the WebView keeps loading the URL.
        return super.shouldOverrideUrlLoading(view, currentUrl)
    }

    /**
     * Request-based overload used on current platforms. It follows the same parse, dialog and
     * result path as the String overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        logConcat("shouldOverrideUrlLoading url = ", url, "SyscomLoginWebActivity")

        if (AzureLoginWebActivity.isLoginRedirectUrl(activity, url)) {
            val step1 = url.split("?")
            val step2 = step1.flatMap { it.split("&") }
            
            for(item in step2) {
                // Logged once for each piece checked, up to and including the first samlToken
                // piece.
                Logger2.debug("SyscomLoginWebActivity", "jordan111 params count = ${step2.size}")
                if (item.contains("samlToken=")) {
                    activity.authToken = URLDecoder.decode(item.substringAfter("samlToken="), "UTF-8")
                    break
                }
            }
            
            for(item in step2) {
                if (item.contains("adCode=")) {
                    activity.adCode = item.substringAfter("adCode=")
                }
            }

            for(item in step2) {
                if (item.contains("account=")) {
                    activity.account = URLDecoder.decode(item.substringAfter("account="), "UTF-8")
                }
                if (item.contains("verified")) {
                    activity.verified = item.substringAfter("verified=")
                }
                if (item.contains("companyId")) {
                    activity.companyId = item.substringAfter("companyId=")
                }
            }

            Logger2.debug("SyscomLoginWebActivity", "mAuthToken isEmpty = ${activity.authToken.isNullOrEmpty()}")
            val intent = Intent().apply {
                putExtra("authToken", activity.authToken)
                putExtra("AzureLoginAccount", activity.account)
                putExtra("verified", activity.verified)
                putExtra("companyId", activity.companyId)
                putExtra("agreeTerms", false)
            }

            // Unverified accounts must accept the terms before the result is returned
            if (activity.verified == "0" && activity.isGoogle && !activity.authToken.isNullOrEmpty()) {
                val dialog = TermsPrivacyDialog()
                // Codes 3 for disagree and 2 for agree go to the same callback class that the
                // String overload feeds with 1 and 0.
                dialog.disagreeCallback = TermsDialogCallback(intent, activity, 3)
                dialog.agreeCallback = TermsDialogCallback(intent, activity, 2)
                dialog.show(activity.supportFragmentManager, TermsPrivacyDialog::class.java.name)
                return false
            }

            if (activity.authToken.isNullOrEmpty()) {
                intent.putExtra("errorCode", activity.adCode)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Does not call super. If automatic image loading was off when a page finishes, it is switched
     * on and stays on for later pages.
     */
    override fun onPageFinished(view: WebView, url: String) {
        appendAndLog(StringBuilder("onPageFinished url = "), url, "SyscomLoginWebActivity")
        if (!activity.binding.azureLoginWebview.settings.loadsImagesAutomatically) {
            Logger2.debug("SyscomLoginWebActivity", "loadsImagesAutomatically")
            activity.binding.azureLoginWebview.settings.loadsImagesAutomatically = true
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError2222 error = $error")
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError2222 description = ${error?.description}")
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError2222 error = ${error?.errorCode}")

        // On a connection failure of the page itself reset the page and retry it after a second
        if (error?.errorCode == WebViewClient.ERROR_CONNECT && request?.isForMainFrame == true) {
            // Only connect failures of the main frame get here; failed subresources and other
            // error codes are just logged. History and cache are cleared and the view is blanked
            // before the runnable is posted to the view, with the 1000L delay in milliseconds.
            view.clearHistory()
            view.clearCache(true)
            view.loadUrl("about:blank")
            view.postDelayed(SwitchRunnable(23, view, request), 1000L)
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Legacy error callback that only logs its arguments and then delegates to super.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError111 errorCode = $errorCode")
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError111 description = $description")
        Logger2.debug("SyscomLoginWebActivity", "onReceivedError111 failingUrl = $failingUrl")
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        Logger2.debug("SyscomLoginWebActivity", "onReceivedHttpError url = $errorResponse")
        val response = errorResponse

        // A null response gets its own log line. Otherwise the encoding, status code and headers
        // are logged before the call to super.
        if (response == null) {
            Logger2.debug("SyscomLoginWebActivity", "onReceivedHttpError: errorResponse is null")
        } else {
            Logger2.debug("SyscomLoginWebActivity", "onReceivedHttpError: encoding = " + response.getEncoding())
            Logger2.debug("SyscomLoginWebActivity", "onReceivedHttpError: mime type = " + response.getStatusCode())
            Logger2.debug("SyscomLoginWebActivity", "onReceivedHttpError: response headers = " + response.getResponseHeaders())
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Does not call super. Only when a view exists is a dialog built, and each button gets a
     * DialogClickListener holding code 15, the handler and the activity. The dialog is shown
     * through DialogLifecycleGuard with the view's context.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger2.info("SyscomLoginWebActivity", "ssl error:" + error?.primaryError)
        if (view != null) {
            val builder = AlertDialog.Builder(view.context)
            builder.setMessage(R.string.hpp_sslauthfail_msg)
            builder.setPositiveButton(view.context.getString(R.string.kOSCVGOK), DialogClickListener(15, handler, activity))
            builder.setNegativeButton(view.context.getString(R.string.kOSCVGCancel), DialogClickListener(15, handler, activity))
            val dialog = builder.create()
            DialogLifecycleGuard.showDialogSafely(dialog, view.context)
        }
    }
}
