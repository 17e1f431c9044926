/*
 * Builds the native teaching-center view embedded in a Flutter page. createNativeView inflates a
 * layout, configures its WebView with a JavaScript bridge and click handlers, and loads a teaching
 * page whose query carries account, locale and app details. The views and the caller's height
 * callback are kept in fields, so updateVisibility can later swap between the WebView and the
 * failed-load layout and report a new height. The WebView is destroyed when the hosting activity
 * is. openTeachingCenter separately opens the full video list in its own activity and records
 * analytics events.
 */
package hik.business.os.convergence

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.torvarex.AppHelper
import app.strings.getViewModel
import app.strings.isActivityClass
import app.common.AppHelpers
import app.ui.WebChromeHandler
import app.ui.click.ClickHandler
import app.webjs.TeachingCenterBridge
import ezpm.accountui.ActionClickListener
import ezpm.databinding.NativeViewWebClient
import ezpm.util6.SystemUtils
import ezpm.util6.ActivityLifecycleUtils
import ezpm.builder.Helpers
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.HomeClickAnalysis.TeachCenterType
import hik.business.os.convergence.component.widget.MeasuredHeightWebView
import hik.business.os.convergence.entry.INativeViewEntry
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.ep2.activity.MainFlutterActivity
import java.util.Collections

@Route(path = "/flutter/nativeView")
class NativeViewEntryImpl : INativeViewEntry {


    /**
     * These views are held after createNativeView so that updateVisibility and the destroy hook
     * can reach them; all stay null until createNativeView runs.
     */
    var rootView: View? = null
    var webView: MeasuredHeightWebView? = null
    var failedLoadLayout: RelativeLayout? = null
    var pageVisible = false
    /**
     * The caller's height callback, stored by createNativeView; updateVisibility passes it the
     * failed-load height.
     */
    var heightAdjuster:((Any) -> Unit)? = null

    companion object {
        @JvmStatic
        fun updateVisibility(view: NativeViewEntryImpl, visible: Boolean) {
            view.webView?.visibility = if (visible) View.VISIBLE else View.GONE
            view.failedLoadLayout?.visibility = if (visible) View.GONE else View.VISIBLE

            when {
                !visible -> {
                    // 更新 UI 和动态调整高度
                    view.failedLoadLayout?.let {
                        // The height is the layout's top converted by pxToDp plus 120; for
                        // example, a top that converts to 150 sends 270 to the adjuster.
                        val failedLoadLayoutHeight = SystemUtils.pxToDp(it.context, it.top.toFloat())
                        val totalHeight = failedLoadLayoutHeight + 120
                        view.heightAdjuster?.invoke(totalHeight)
                    }

                }
            }
        }

        @JvmStatic
        fun openTeachingCenter() {
            val videoListUrl = AppHelpers.getVideoListUrl()
            CommonWebViewActivity.startWithType(
                AppHelper.instance.fragmentActivity!!, R.string.kOSCVGTeachingCentre, videoListUrl, 1
            )
            FlurryReporter.logEvent(
                "home_click", Collections.singletonMap("type", TeachCenterType.All.value)
            )
            FlurryReporter.logEventKey(FlurryAnalysisEnum.TEACHING_CENTER_CLICK_FUNCTION)
            FlurryReporter.logEventKey(FlurryAnalysisEnum.TEACHING_CENTER_HOME_CLICK_FUNCTION)
        }
    }

    /**
     * 创建教学中心的View
     * @return 教学中心的View
     */
    override fun createNativeView(context: Context, heightAdjuster:((Any) -> Unit)): View {
        // Throws NullPointerException if there is no current fragment activity.
        val currentActivity: FragmentActivity = AppHelper.instance.fragmentActivity!!
        this.heightAdjuster = heightAdjuster
        // The lambda reads the webView field when the activity is destroyed, so it destroys
        // whichever WebView is held at that time, including the one assigned below.
        ActivityLifecycleUtils.runOnLifecycleDestroy(currentActivity) { this.webView?.destroy() }
        val view = currentActivity.layoutInflater.inflate(R.layout.include_home_teaching_center_view, null)
        rootView = view
        webView = view.findViewById(R.id.college_webview)
        failedLoadLayout = view.findViewById(R.id.college_failed_load_layout)

        // The activity must be a MainFlutterActivity because its MainViewModel is taken next;
        // otherwise IllegalArgumentException is thrown.
        if (!isActivityClass(currentActivity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException(
                "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
            )
        }
        val mainViewModel = currentActivity.getViewModel(MainViewModel::class.java) as MainViewModel
        val bridge = TeachingCenterBridge(
            currentActivity,
            1,
            NativeViewTeachingCenterListener(this, mainViewModel, currentActivity)
        )

        webView?.apply {
            settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                javaScriptEnabled = true
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                useWideViewPort = true
                loadsImagesAutomatically = true
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // This is set after the block above, so it replaces LOAD_DEFAULT and the page is
            // loaded without the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewClient = NativeViewWebClient(this@NativeViewEntryImpl, currentActivity)
            webChromeClient = WebChromeHandler(this@NativeViewEntryImpl, 5)
            // One bridge object is exposed to page scripts under four global names, so calls
            // through any of them reach the same TeachingCenterBridge.
            addJavascriptInterface(bridge, "app")
            addJavascriptInterface(bridge, "interception")
            addJavascriptInterface(bridge, "NativeBridge")
            addJavascriptInterface(bridge, "statistics")
            // Content height changes go to the caller's adjuster (see MeasuredHeightWebView). This
            // is separate from the failed-load height sent in updateVisibility.
            contentHeightListener = this@NativeViewEntryImpl
        }
        rootView?.apply {
            findViewById<RelativeLayout>(R.id.college_view_title_layout).also { viewTitleLayout ->
                viewTitleLayout.setOnClickListener(ActionClickListener(this@NativeViewEntryImpl, 16))
            }
            findViewById<TextView>(R.id.tutorial_center_tv).apply {
                text = App.sInstance!!.getString(R.string.kOSCVGTeachingCentre)
            }
            findViewById<TextView>(R.id.college_reload_tv).apply {
                setOnClickListener(ClickHandler(this@NativeViewEntryImpl, 15))
            }
        }
        webView?.let { web: WebView ->
            val baseUrl = AppHelpers.getBaseUrl()
            val countryCode = LoginServer.getInstance().country
            val language: String = SystemUtils.getLanguageCode()
            val grayscaleFunctions = AppHelpers.getGrayscaleFunctions()
            // An empty string is sent when no installer entity or installer id is present.
            val serviceEngineerId = LoginServer.getInstance().installerEntity?.installerId?:""
            val appVersion = SystemUtils.getAppVersionName()
            val supportHC = AppHelpers.getOemConnectFlag()
            // The URL is baseUrl, then the page path, then the country, language,
            // grayscaleFunctions, installerId, appVersion and supportHC query parameters in that
            // order.
            web.loadUrl(
                buildString {
                    append(baseUrl)
                    append("video_list_app/dialog-teaching.html?country=")
                    append(countryCode)
                    append("&language=")
                    append(language)
                    Helpers.appendFourStrings(this, "&grayscaleFunctions=", grayscaleFunctions, "&installerId=", serviceEngineerId)
                    append("&appVersion=")
                    append(appVersion)
                    append("&supportHC=")
                    append(supportHC)
                }
            )

        }
        // Non-null here because rootView was assigned from the inflated layout above.
        return rootView!!
    }

    override fun init(context: Context) {

    }


}
