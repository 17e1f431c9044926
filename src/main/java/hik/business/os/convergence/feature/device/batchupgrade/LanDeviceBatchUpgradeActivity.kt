/*
 * Hosts the LAN batch-upgrade web page and connects it to native code. initData attaches the
 * presenter, adds language, upgrade-in-progress and company values to the page URL, and registers
 * for EventBus; onDestroy undoes these steps. The page reaches native code through one JsBridge
 * exposed under four JavaScript names. Device status events are forwarded to the presenter. Pages
 * on another host are handed to an external app instead of the web view.
 */
package hik.business.os.convergence.feature.device.batchupgrade

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.Lifecycle

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import ezpm.lanbatchupgrade.JsBridge
import ezpm.lanbatchupgrade.LanDeviceBatchUpgradePresenter
import ezpm.lanbatchupgrade.UpgradeView
import ezpm.strings.StringUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseWebActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.pm.business.hppfoundation.error.ErrorInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LanDeviceBatchUpgradeActivity : BaseWebActivity(), UpgradeView {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in initData and cleared in onDestroy, so it is null outside that span and callers use
     * safe calls.
     */
    @JvmField
    var presenter: LanDeviceBatchUpgradePresenter? = null
    /**
     * Starts as the cached server base plus the upgrade route; initData appends query values, and
     * onPageStarted compares hosts against it.
     */
    @JvmField
    var url: String =
        CloudRetrofitClient.getInstance().getCacheUrl() + "webapp/App/index.html#/upgradeTools"
    @JvmField
    var pageTitle: String? = ""

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Rx streams bound with this converter are disposed when the activity reaches ON_DESTROY.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }

    override fun getUrl(): String {
        return url
    }

    override fun initData() {
        setBehind()
        val newPresenter = LanDeviceBatchUpgradePresenter()
        presenter = newPresenter
        newPresenter.attachView(this)
        url = StringUtils.addParam(url, "?lan=", SystemUtils.getServerLanguage())
        val hasUpgradeDevice = RalmeNoHelper.hasBatchLanDeviceUpgrading()
        // The in-progress result is appended directly in its string form, for example
        // "&uploading=true" while a batch LAN upgrade is running.
        url = url + "&uploading=" + hasUpgradeDevice
        // The !! throws NullPointerException if LoginServer holds no installer entity.
        val userId = LoginServer.getInstance().installerEntity!!.companyId
        url = StringUtils.addParam(url, "&companyID=", userId)
        hasLoadError = true
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun setupWebView(webview: android.webkit.WebView) {
        // One bridge instance serves all four names, so the page can call it through any of them.
        val jsbridge = JsBridge(this)
        webView.addJavascriptInterface(jsbridge, "app")
        webView.addJavascriptInterface(jsbridge, "sadp")
        webView.addJavascriptInterface(jsbridge, "hcnetsdk")
        webView.addJavascriptInterface(jsbridge, "deviceupdate")
    }

    override fun onBackPressed() {
        // Back steps through the web history first and closes the activity only when no history is
        // left.
        if (!webView.canGoBack()) {
            finish()
        } else {
            webView.goBack()
        }
    }

    override fun onDestroy() {
        // The presenter is detached before the web view is destroyed, and the EventBus
        // registration from initData is released before super.onDestroy runs.
        presenter?.detachView()
        presenter = null
        webView.destroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onError(errorInfo: ErrorInfo) {

    }

    /**
     * Delivered on the main thread; null events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefresh(event: RalmeNoStatusChange?) {
        if (event != null) {
            presenter?.reportStatusChange(event)
        }
    }

    override fun updateErrorState() {
        titleBar.visibility = View.GONE
        // INVISIBLE keeps the progress bar's layout space, unlike the title bar, which is GONE.
        progressBar.visibility = View.INVISIBLE
    }

    override fun onPageTitleReceived(view: android.webkit.WebView, title: String) {
        // The title is read from the view, not from the title parameter.
        pageTitle = view.title
        titleTv.text = pageTitle
    }

    override fun onPageStarted(
        view: WebView,
        url: String
    ) {
        // App store links are not loaded in the web view
        if (url == "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER") {
            return
        }
        if (url == "https://appgallery.huawei.com/#/app/APP_ID_PLACEHOLDER") {
            return
        }

        // A page of another site opens outside the app, so that the bridge is offered to this
        // page's own site only.
        val uri = Uri.parse(url)
        // this.url is the page-URL field, which the url parameter shadows. A link to any other
        // host goes to an external viewer, and a missing handler only prints the stack trace.
        if (uri.host != Uri.parse(this.url).host) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return
        }

        // URLs on the same host are loaded again explicitly in the web view.
        webView.loadUrl(url)
    }

}
