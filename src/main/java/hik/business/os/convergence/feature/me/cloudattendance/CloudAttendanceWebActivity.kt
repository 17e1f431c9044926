/*
 * Builds its screen in code: a vertical layout with a title bar above a web view, which loads a
 * cloud attendance page whose address is the cloud client's cacheUrl plus a fixed path. The page's
 * script reaches this activity through the object registered as "app". Its handleSendEmail method
 * shows a loading dialog, waits for the login server's email request to finish, and then shows a
 * success or failure toast.
 */
package hik.business.os.convergence.feature.me.cloudattendance

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import io.reactivex.schedulers.Schedulers
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import ezpm.web.ChromeWebViewClient
import ezpm.web.PageTrackingWebViewClient
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.component.widget.SimpleTitleBar
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.component.utils.rx.awaitCompletable
import kotlinx.coroutines.launch

/**
 * #云考勤-我的-Web
 */
class CloudAttendanceWebActivity : HPCRootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        val titleBar =
            SimpleTitleBar(this).apply { title = getString(R.string.kOSCVGDeviceCloudAttendance) }

        // Fills the width and takes the height left below the title bar, which is added first.
        val webView = WebView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        linearLayout.addView(titleBar)
        linearLayout.addView(webView)

        setContentView(linearLayout)

        CommonUtils2.setStatusBarColor2(this, R.color.color_status_bar)

        val webSettings: WebSettings = webView.settings
        // Every load fetches from the network instead of reusing cached responses.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Together with the wide viewport and initial scale 1, the page lays out at its own
        // viewport width and starts zoomed out to fit the screen.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.loadsImagesAutomatically = true
        webView.setInitialScale(1)
        webView.webViewClient = PageTrackingWebViewClient()
        webView.webChromeClient = ChromeWebViewClient()

        // Page script can call the activity's @JavascriptInterface methods as window.app.
        webView.addJavascriptInterface(this, "app")

        val cloudAttendancePage = CloudRetrofitClient.getInstance().cacheUrl +
                "cloud_attendance_page/index.html#/?language=en&clientSource=0#"
        webView.loadUrl(cloudAttendancePage)
    }

    @JavascriptInterface
    fun handleSendEmail() {
        // WebView calls JavascriptInterface methods on a background thread. Launching in
        // lifecycleScope moves the dialog work onto the main thread, and the coroutine is
        // cancelled once the activity is destroyed.
        lifecycleScope.launch {
            val dialog = DialogHelper(this@CloudAttendanceWebActivity)
            try {
                dialog.showLoading()
                LoginServer.getInstance()
                    .sendUnsupportedEmail(getString(R.string.kOSCVGPortalGuideWelcome))
                    .subscribeOn(Schedulers.trampoline())
                    .awaitCompletable()
                dialog.showMessageToast(getString(R.string.kOSCVGSendSuccess))
            } catch (e: Exception) {
                dialog.showErrorToast(getString(R.string.kOSCVGSendFailure))
            } finally {
                dialog.dismissLoading()
            }
        }
    }
}
