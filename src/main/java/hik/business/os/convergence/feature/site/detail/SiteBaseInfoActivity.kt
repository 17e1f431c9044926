/*
 * Shows a site's basic information as a Flutter page under a read-only map WebView that is centred
 * on the site's coordinates. The site arrives as JSON in an intent extra and is decoded once in
 * onBindingCreated. It is then re-encoded as the Flutter page parameter, and its coordinates are
 * placed in the map URL. refreshMap and updateLayoutState both use the WebView, the retry layout
 * and the loading views, so those lateinit lookups must run before either is first called. While
 * the activity lives, site update events from the default EventBus push new coordinates into the
 * loaded page by JavaScript instead of reloading it.
 */
package hik.business.os.convergence.feature.site.detail

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.layout.runnables.SegmentLayoutRunnable
import ezpm.devicewebview.DispatchTask
import ezpm.tink.streaming.StreamingKeyDispatcher
import app.login.SiteWebViewClient
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.listener.ActivityClickListener
import ezpm.listener.ScriptResultCallback
import ezpm.navigation.UrlRouter
import ezpm.util6.SystemUtils
import app.common.AppHelpers
import app.core.AppUtils2
import app.log.Logger2
import app.navigation.EntryProvider
import app.webjs.SiteWebJsBridge

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivitySiteBaseInfoBinding
import hik.business.os.convergence.feature.site.detail.contract.ISiteBaseInfoContract
import hik.business.os.convergence.feature.site.detail.presenter.SiteBaseInfoPresenter
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.eventbus.SiteUpdateEvent
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.webview.widget.loading.LoadingDrawable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 点位基本信息
 *
 */
@Route(path = "/site/siteBasicInfo")
class SiteBaseInfoActivity : BaseActivity2<ActivitySiteBaseInfoBinding>(), ISiteBaseInfoContract.View {
    internal lateinit var mWebView: WebView
    internal var backView: View? = null
    private lateinit var retryLayoutViewGroup: ViewGroup
    internal lateinit var loadingLayout: LinearLayout
    private lateinit var loadingDrawableContainer: Button
    internal var loadingDrawable: LoadingDrawable? = null
    private var siteModel: SiteModel? = null
    /**
     * Start values that stay in place when the intent carries no site or the site has no value for
     * them; both go into the map URL query.
     */
    var longitude = 0.0
    var latitude = 90.0 // 纬度默认值为90

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw under a transparent status bar; the inset listener added later in
        // onBindingCreated handles the padding on newer SDKs.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        // Registration lets onRefreshLocalStatus receive SiteUpdateEvent; it is paired with the
        // unregister in onDestroy so the bus holds no reference after the activity is gone.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?) = ActivitySiteBaseInfoBinding.inflate(layoutInflater)

    override fun ActivitySiteBaseInfoBinding.onBindingCreated(savedInstanceState: Bundle?) {
        if (intent != null) {
            if (intent.hasExtra("UNIVERSAL_EXTRA_PARAMS_STR")) {
                // Falls back to an empty string when the extra's value is null.
                val extra: String = intent.extras?.get("UNIVERSAL_EXTRA_PARAMS_STR")?.toString() ?: ""
                // optString gives an empty string when the key is absent, and Gson then yields a
                // null siteModel, so the default coordinates are kept.
                val json = JSONObject(extra).optString("siteModel")
                siteModel = GsonUtils.GSON.fromJson(json, SiteModel::class.java)
                latitude = siteModel?.latitude ?: 90.0
                longitude = siteModel?.longitude ?: 0.0
            }
        }
        SiteBaseInfoPresenter(this@SiteBaseInfoActivity)
        backView = findViewById<View?>(R.id.back_view)
        backView?.setOnClickListener(ActivityClickListener(this@SiteBaseInfoActivity, 0))

        backView?.post(DispatchTask(this@SiteBaseInfoActivity, 11))
        // 处理 fitSystemWindow 适配问题
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(
                this@SiteBaseInfoActivity.window.decorView.rootView,
                StreamingKeyDispatcher(8)
            )
        }

        val params = HashMap<String, String>()
        // A null siteModel is serialized as the text "null", so the Flutter page always receives
        // the key.
        params["siteModel"] = GsonUtils.GSON.toJson(siteModel)
        val provider = EntryProvider.getFrameEntry()
        val fragment =
            provider.createFlutterFragment(
                "site_basic_info_page",
                params, null
            )
        // commitAllowingStateLoss still adds the fragment if the state has already been saved, but
        // that addition is not part of the saved state.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.site_flutter_content,
                fragment,
                "SiteBaseInfoActivity"
            )
            .commitAllowingStateLoss()

        retryLayoutViewGroup = findViewById(R.id.retry_layout)
        loadingLayout = findViewById(R.id.loading_layout)
        loadingDrawableContainer = findViewById(R.id.loading_drawable_container)
        mWebView = findViewById(R.id.site_webview) as WebView
        // 设置顶部地图高度占比为38%
        val topPart = findViewById<FrameLayout>(R.id.site_top_part_view)
        val params1 = topPart.layoutParams
        // Worked example: on a screen 2400 px tall, the map area gets (2400 * 0.38).toInt() = 912
        // px.
        params1.height = (SystemUtils.getRealScreenHeight() * 0.38).toInt()
        topPart.layoutParams = params1

        val webSettings: WebSettings = mWebView.settings
        //支持javascript
        webSettings.setJavaScriptEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setDomStorageEnabled(true)
        // 添加 DatabaseEnabled
        webSettings.setDatabaseEnabled(true)
        mWebView.webViewClient = SiteWebViewClient(this@SiteBaseInfoActivity, 1)
        // 同一个桥接对象以多个 JS 名称注册
        val siteWebJsBridge = SiteWebJsBridge(this@SiteBaseInfoActivity, mWebView)
        mWebView.addJavascriptInterface(siteWebJsBridge, "interception")
        mWebView.addJavascriptInterface(siteWebJsBridge, "NativeBridge")
        mWebView.addJavascriptInterface(siteWebJsBridge, "statistics")
        mWebView.addJavascriptInterface(siteWebJsBridge, "App")
        // Shows the WebView and hides the retry view before the first load, which uses loadUrl
        // rather than reload.
        updateLayoutState(false)
        refreshMap(false)
    }


    /**
     * With isRefresh false, cookies are synced for the URL and the URL is loaded fresh. With
     * isRefresh true, the page already loaded is reloaded and the loading indicator is shown.
     * Worked example: with the defaults, the query passed to addLanguage is
     * "?lat=90.0&lng=0.0&readOnly=true".
     */
    internal fun refreshMap(isRefresh: Boolean) {
        val currentLatitude = latitude
        val currentLongitude = longitude
        val rawUrl = UrlRouter.addLanguage("${AppHelpers.getSiteMapUrl()}?lat=$currentLatitude&lng=$currentLongitude" + "&readOnly=true")
        // If no usable URL comes back, the retry layout is shown and nothing is loaded.
        if (TextUtils.isEmpty(rawUrl)) {
            updateLayoutState(true)
            return
        }
        updateLayoutState(false)
        if (isRefresh) {
            // The drawable is built once, on the first refresh, and later refreshes reuse it. Its
            // bounds must be set because setCompoundDrawables draws with the drawable's own bounds
            // (100 x 20 dp).
            if (loadingDrawable == null) {
                loadingDrawable = LoadingDrawable()
                loadingDrawable?.setBounds(
                    0,
                    0,
                    AppUtils2.dpToPx(100f),
                    AppUtils2.dpToPx(20f)
                )
                loadingDrawable?.setColor(resources.getColor(R.color.os_theme))
                loadingDrawableContainer.setCompoundDrawables(
                    null,
                    null,
                    loadingDrawable,
                    null
                )
            }
            loadingLayout.visibility = View.VISIBLE
            loadingDrawable?.start()
            mWebView.reload()
            Logger2.d("siteMap", "reload")
        } else {
            CommonUtils2.syncCookies(rawUrl)
            mWebView.loadUrl(rawUrl)
            Logger2.d("siteMap", "loadUrl: $rawUrl")
        }
    }

    /**
     * Resets the retry layout's title bar on each call. The WebView is visible exactly when
     * showRetry is false, and backView follows the WebView's visibility.
     */
    internal fun updateLayoutState(showRetry: Boolean) {
        val retry = retryLayoutViewGroup.findViewById<TextView>(R.id.retry)
        val titleLayout = retryLayoutViewGroup.findViewById<RelativeLayout>(R.id.title_bar)
        val titleText: TextView = titleLayout.findViewById(R.id.hi_portal_title_text)
        titleText.text = ""
        val rightText = titleLayout.findViewById<View>(R.id.common_title_right_text)
        rightText.visibility = View.GONE
        val leftIcon = titleLayout.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        leftIcon.setOnClickListener(ActivityClickListener(this, 2))
        titleLayout.post(SegmentLayoutRunnable(titleLayout, 2))
        mWebView.visibility = if (showRetry) View.GONE else View.VISIBLE
        if (backView != null) {
            backView!!.setVisibility(if (mWebView.visibility == View.VISIBLE) View.VISIBLE else View.GONE)
        }
        retryLayoutViewGroup.visibility = if (showRetry) View.VISIBLE else View.GONE
        // Entering the retry state also hides the loading row, stops its animation and wires the
        // retry button.
        if (showRetry) {
            loadingLayout.visibility = View.GONE
            loadingDrawable?.stop()
            retry.setOnClickListener(ActivityClickListener(this, 1))
        }
    }

    // 订阅方法，当接收到事件的时候，就会回调此方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLocalStatus(event: SiteUpdateEvent) {
        // Runs on the main thread because the WebView may only be used from there. An event for a
        // site unknown to SiteDataManager is ignored. A null coordinate keeps the previous value,
        // and the page receives an object such as {"lat":30.5,"lng":120.1} through
        // updateSiteMapInfo without being reloaded.
        val siteModel = SiteDataManager.get(event.siteId)
        if (siteModel != null) {
            latitude = siteModel.latitude ?: latitude
            longitude = siteModel.longitude ?: longitude
            val jsonObject = JSONObject()
            jsonObject.put("lat", latitude)
            jsonObject.put("lng", longitude)
            Logger2.d("siteMap", "onRefreshLocalStatus lat:$latitude ,lng:$longitude")
            mWebView.evaluateJavascript("updateSiteMapInfo($jsonObject)", ScriptResultCallback(0))
        }
    }
}
