/*
 * A FrameLayout that stacks a title bar, a WebView, a retry panel and a loading overlay, all
 * inflated from one binding, and keeps them in step. loadUrl caches the address, shows the overlay
 * and starts loading. The WebViewClientImpl and WebChromeClientImpl built here receive this
 * instance, and internal fields such as isPageFinished, errorCode and viewWillAppearLazyInvoke are
 * exposed for them. onViewWillAppear either calls into the page at once or stores a deferred call;
 * the call polls until the page defines window.viewWillAppear. reset and destroy set
 * stopQueryPageReady to end that polling, and reset reruns the same setup as init so the view can
 * be reused.
 */
package hik.common.os.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.xujiaji.happybubble.BubbleDialog

import app.core.AppUtils2.dp

import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.web.https.WebClientDelegate
import hik.common.os.webview.R
import hik.common.os.webview.constant.StatisticEventConstant
import hik.common.os.webview.databinding.OsWrapperWebviewBinding
import hik.common.os.webview.databinding.OsWrapperWebviewRetryBinding
import hik.common.os.webview.internal.WebChromeClientImpl
import hik.common.os.webview.internal.WebViewClientImpl
import hik.common.os.webview.ui.MenuItem
import hik.common.os.webview.ui.TitleType
import hik.common.os.webview.utils.UrlHelper
import hik.common.os.webview.utils.WLog
import hik.common.os.webview.utils.activity
import hik.common.os.webview.utils.statusBarHeight
import hik.common.os.webview.utils.statusBarHeightDp
import hik.common.os.webview.widget.DropPopMenu
import hik.common.os.webview.widget.loading.LoadingDrawable

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WrapperWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val TAG = "WrapperWebView"

    /**
     * Inflated with attach set to true, so the layout's children become children of this
     * FrameLayout. Every view property below reads from it, so it has to stay declared first.
     */
    internal val binding: OsWrapperWebviewBinding =
        OsWrapperWebviewBinding.inflate(LayoutInflater.from(context), this, true)
    var webView: WebView = binding.webView
    val title: TitleBar = binding.titleBar
    private val retryLayout: OsWrapperWebviewRetryBinding = binding.retryLayout

    //loading相关view
    private val loadingLayout = binding.loadingLayout
    private val loadingDrawableContainer = binding.loadingDrawableContainer
    /**
     * Created on the first showNativeLoading call and reused after that.
     */
    var loadingDrawable: LoadingDrawable? = null
    /**
     * Index 0 is the overlay background for an ordinary load (onError null). Index 1 is used for
     * any non-null onError, which is the retry path.
     */
    var loadingBgColors = intArrayOf(Color.TRANSPARENT, Color.WHITE)

    //webViewClient相关状态
    internal var isPageFinished = false
    /**
     * Set to -6 by showUnAvailableErrorView and back to 0 when a retry ping succeeds.
     */
    internal var errorCode = 0
    /**
     * Stores the jsViewWillAppear call that onViewWillAppear defers while isPageFinished is false.
     * Nothing in this class runs it.
     */
    internal var viewWillAppearLazyInvoke: (() -> Unit)? = null
    var showProgress = false

    // 弹出菜单
    var dropPopMenu: DropPopMenu? = null
    /**
     * The last URL given to loadUrl, empty until then. The retry button falls back to it, and
     * onBackPressed checks it against the white list.
     */
    internal var loadUrlCache: String = ""
    var showTitleBackIcon = true
        set(value) {
            field = value
            // Also written by initTitle for Present titles, so the back icon there follows
            // basePage.
            title.setLeftVisibile(value)
        }

    var showTitleBar = true
        set(value) {
            // showErrorView assigns this on every call from hideTitleBarWhenError, so the last of
            // the two to run sets the visibility.
            title!!.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    //标题显示方式
    var titleType: TitleType = TitleType.FullScreen
        set(value) {
            // Only a real change rebuilds the title. Setting FullScreen again does nothing,
            // because init has already applied it.
            if (field != value) {
                field = value
                initTitle()
            }
        }

    /**
     * Properties and init blocks run in source order, so the fields declared below this block get
     * their initializers after initSettings has run. Their initial values (false, null) match what
     * initSettings sets, so the end state is the same.
     */
    init {
        initSettings()
    }


    /**
     * Each call starts a new main-thread coroutine that asks the page whether
     * window.viewWillAppear is a function. If it is, the function is called once; if not, the
     * coroutine waits 50 ms and recurses with the next count. stopQueryPageReady is checked only
     * after each answer arrives, so reset, destroy or a white-listed back press stop the chain at
     * its next step.
     */
    private fun checkWillAppearFunction(count: Int) {
        var count1 = count
        CoroutineScope(Dispatchers.Main).launch {
            val queryWillAppear = isWillAppearFunction()
            if (stopQueryPageReady) {
                return@launch
            }
            // 判断页面是否准备好接收事件
            if (queryWillAppear) {
                WLog.d("evaluateJavascript viewWillAppear, count=$count1")
                evaluateJavascript("window.viewWillAppear()", null)

            } else {
                WLog.d("viewWillAppear != function, count=$count1")
                // 每隔50毫秒查询一次
                withContext(Dispatchers.IO) {
                    delay(50)
                }
                // 未达到最大查询次数
                if (count1++ < 20) {
                    checkWillAppearFunction(count1)
                }
            }
        }
    }

    /**
     * View state is reset first, then the WebView settings and clients are installed. Last, the
     * retry panel is hidden and the WebView shown.
     */
    private fun initSettings() {
        initWrapperWebView()
        initWebViewSettings()
        showErrorView(false)
    }

    /**
     * Shared by init and reset. It clears progress, title text and the popup menu, so a reused
     * view keeps no state from the previous page.
     */
    private fun initWrapperWebView() {
        binding.webProgress.visibility = View.GONE
        binding.webProgress.progress = 0
        showProgress = false
        title.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        titleText = ""
        titleTextDynamic = false
        initTitle()
        dropPopMenu?.dismiss()
        dropPopMenu = null
        hideTitleBarWhenError = false
    }

    var webChromeClientCallback: WebChromeClientCallback? = null


    /**
     * The left button always goes through onBackPressed. FullScreen clears the right items and
     * drops the bar below the status bar with topMargin. Present zeroes the margin, hides the back
     * icon when basePage is true, and puts a close button in the right slot.
     */
    private fun initTitle() {
        title.setLeftClickListener { v: View? -> onBackPressed() }
        when (titleType) {
            TitleType.FullScreen -> {
                setRightItems(ArrayList())
                title!!.run {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = context.statusBarHeight
                    }
                }
            }
            is TitleType.Present -> {
                showTitleBackIcon = !(titleType as TitleType.Present).basePage
                title!!.run {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 0
                    }
                }
                setCloseAction(titleType)
            }
        }
    }

    /**
     * An empty list hides the right slot. One item with an imageName shows that image, loaded by
     * Glide at the item's imgWidth and imgHeight in dp. One item without an image shows its title
     * as text. Two or more items show a "more" icon that opens the popup menu.
     */
    fun setRightItems(items: List<MenuItem>) {
        when {
            items.isEmpty() -> {
                title.setRight1Visibile(false)
            }
            items.size == 1 -> {
                val item = items[0]
                if (item.imageName.isNotEmpty()) {
                    title.setRight1Visibile(true)
                    title.setRight1Type(0)
                    title.getRightLayout()?.run {
                        findViewById<ImageView>(R.id.os_cw_title_bar_right1_iv)?.let { iv ->
                            Glide.with(context)
                                .load(item.imageName)
                                .override(
                                    dp(if (items.size == 1) item.imgWidth.toFloat() else 24f),
                                    dp(if (items.size == 1) item.imgHeight.toFloat() else 24f)
                                ).into(iv)
                        }
                    }

                } else {
                    title.setRight1Visibile(true)
                    title.setRight1Type(1)
                    title.setRight1Text(item.title)
                }

            }
            else -> {
                title.setRight1Visibile(true)
                title.setRight1Type(0)
                title.setRight1Icon(R.drawable.ic_common_more_nor)
            }
        }
        // The listener closes over this items list, so each call replaces what a tap does with the
        // newest list. Any earlier listener, such as setCloseAction's, is replaced too.
        title.setRight1ClickListener { v: View? ->
            when {
                items.isEmpty() -> {
                }
                items.size == 1 -> {
                    val item = items[0]
                    sendJs(item.onPressed)
                }
                else -> {
                    showBubbleDialog(v!!, items)
                }
            }
        }
    }

    private fun sendJs(js: String) {
        evaluateJavascript(js, null)
    }

    /**
     * For Present, the right slot becomes a close icon that finishes the activity. Otherwise a new
     * close ImageView is appended to the left layout and the right slot is hidden, so every such
     * call adds one more icon.
     */
    fun setCloseAction(titleType: TitleType = TitleType.FullScreen) {
        when (titleType) {
            is TitleType.Present -> {
                title.setRight1Type(0)
                title.setRight1Icon(R.drawable.common_close)
                title.setRight1Visibile(true)
                title.setRight1ClickListener { v: View? -> this@WrapperWebView.activity.finish() }
            }
            else -> {
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.common_close)
                imageView.setOnClickListener { v: View? -> this@WrapperWebView.activity.finish() }
                title.getLeftLayout()?.addView(imageView)
                title.setRight1Visibile(false)
            }
        }

    }

    /**
     * An Activity is found only when context is a MutableContextWrapper whose base is an Activity.
     * In any other case no menu is created or set up here. The menu is built once and reused, with
     * the current items set on every call, and it is shifted up by the status bar height in dp.
     */
    private fun showBubbleDialog(v: View, items: List<MenuItem>) {
        var activity: Activity? = null;
        if (context is MutableContextWrapper) {
            context.let {
                var context = (it as MutableContextWrapper).baseContext
                if (context is Activity) {
                    activity = context
                }
            }
        }
        activity?.let {
            val px2Dp = context.statusBarHeightDp
            if (dropPopMenu == null) {
                dropPopMenu = DropPopMenu(it)
            }
            dropPopMenu!!.run {
                // BubbleDialog's setters return BubbleDialog, so the menu's own listener is set apart.
                setMenuList(items)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setClickedView(v)
                    .setOffsetY(-px2Dp)
                    .setTransParentBackground()
                setOnItemClickListener { parent, view, position, id, item ->
                    sendJs(item.onPressed)
                }
            }
        }

        // When no menu exists, isShowing is null, the comparison is false, and nothing is shown.
        if (dropPopMenu?.isShowing == false) {
            dropPopMenu?.show()
        }

    }

    var titleTextDynamic = false

    /**
     * Backed by the title bar, with no field of its own. Every set also centers the title.
     */
    var titleText: String?
        get() = title.getTitleText()
        set(value) {
            title.setTitleText(value).centerTitle()
        }


    fun setTitleText(resId: Int) {
        // A resId of 0 or less gives an empty title; showErrorView relies on this to clear the
        // title.
        titleText = if (resId > 0) context.getString(resId) else ""
    }

    private var hideTitleBarWhenError = false

    /**
     * Whichever way isShow goes, this reapplies title bar visibility, notifies webViewShowError
     * and clears the title. Only isShow true sets the error title and a retry listener.
     */
    fun showErrorView(isShow: Boolean) {
        webView.visibility = if (isShow) View.GONE else View.VISIBLE
        retryLayout.root.visibility = if (isShow) View.VISIBLE else View.GONE
        showTitleBar = !hideTitleBarWhenError
        webViewShowError?.onWebViewShowError()
        setTitleText(0)
        if (isShow) {
            setTitleText(R.string.kOSCVGWebErrorTitle)
            retryLayout.retry.setOnClickListener {
                var reload = true;
                var url = webView.url;
                // If the failure came before any URL committed (webView.url null or empty), the
                // retry loads loadUrlCache fresh instead of reloading. For example, a first
                // loadUrl that never reached a page is retried through
                // webView.loadUrl(loadUrlCache).
                if (TextUtils.isEmpty(url)) {
                    url = loadUrlCache;
                    reload = false
                }
                var finalUrl = url;
                // Passing true picks loadingBgColors[1] for the overlay while the ping runs.
                showNativeLoading(true);
                UrlHelper.urlIsAvailableByPingAsync(url) { isAvailable ->
                    if (isAvailable) {
                        errorCode = 0;
                        showErrorView(false);
                        if (reload) {
                            reload();
                        } else {
                            webView.loadUrl(finalUrl)
                        }
                    } else {
                        // 如果网路不可用，页面还是显示retry。
                        hideNativeLoading()
                    }
                }
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        isPageFinished = false
        webView.settings.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            textZoom = 100
        }
        webView.webViewClient = WebViewClientImpl(this@WrapperWebView)
        webView.webChromeClient = WebChromeClientImpl(this@WrapperWebView)
    }

    fun onViewWillAppear() {
        // If the page is not finished yet, the call is stored in viewWillAppearLazyInvoke instead
        // of polling now.
        if (isPageFinished) {
            this.jsViewWillAppear()
        } else {
            viewWillAppearLazyInvoke = {
                this@WrapperWebView.jsViewWillAppear()
            }
        }
    }

    fun jsViewWillAppear() {
        // The flag is cleared first; otherwise a stop set by an earlier reset or back press would
        // end the new polling after its first query.
        stopQueryPageReady = false
        checkWillAppearFunction(0)
    }

    fun onViewWillDisappear() {
        // The typeof guard makes this a no-op on pages that define no such function.
        evaluateJavascript("if (typeof window.viewWillDisappear === 'function') window.viewWillDisappear()", null)
    }

    fun onViewWillDealloc() {
        WLog.d("$this window.dealloc()")
        evaluateJavascript("if (typeof window.dealloc === 'function') window.dealloc()", null)
    }

    /**
     * Suspends until the evaluateJavascript callback delivers its result. The result comes back
     * JSON-encoded, so a boolean true arrives as the string "true".
     */
    private suspend fun isWillAppearFunction(): Boolean = suspendCoroutine { continuation ->
        evaluateJavascript("typeof window.viewWillAppear === 'function' ") { s: String ->
            WLog.d("$this :  typeof window.viewWillAppear === 'function': $s")
            continuation.resume(s == "true")
        }
    }

    fun onBackPressed() {
        // A white-listed loaded URL closes the activity at once, skipping WebView history, and
        // stops any viewWillAppear polling.
        if (UrlHelper.inWhiteList(loadUrlCache)) {
            stopQueryPageReady = true;
            this@WrapperWebView.activity.finish()
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            this@WrapperWebView.activity.finish()
        }
    }

    var webViewShowError: WebViewShowErrorCallback? = null

    var webViewLifecycle: WebViewLifecycle? = null

    interface WebViewShowErrorCallback {
        fun onWebViewShowError()
    }

    interface WebViewLifecycle {
        fun onPageFinished(webView: WrapperWebView, url: String)
        fun onRenderProcessGone(webView: WrapperWebView, detail: RenderProcessGoneDetail?) {}
    }

    var webClientDelegate: WebClientDelegate? = null
    private var stopQueryPageReady = false

    var dataParams: String? = null

    fun destroy() {
        WLog.d("webview $this destroy")
        // Polling is stopped and the JS bridge removed before the WebView is destroyed. The last
        // step clears every child of the parent, siblings included, not only this view.
        stopQueryPageReady = true
        hideNativeLoading()
        removeJavascriptInterface("App")
        webView.removeAllViews()
        webView.destroy()
        if (parent != null) (parent as ViewGroup).removeAllViews()
    }

    var showFileChooserResultCalled = false

    fun reset() {
        WLog.d("webview $this reset")
        // Stops loading, detaches from the parent and blanks the page with about:blank.
        // initSettings then installs fresh client instances and resets isPageFinished and the
        // title state, so the view can load again.
        stopQueryPageReady = true
        hideNativeLoading()
        webView.stopLoading()
        webView.removeAllViews()
        if (parent != null) (parent as ViewGroup).removeAllViews()
        webView.loadUrl("about:blank")
        removeJavascriptInterface("App")
        initSettings()

    }

    fun hideTitleBarWhenError(isHide: Boolean) {
        hideTitleBarWhenError = isHide
    }

    private fun showNativeLoading(onError: Boolean? = null) {
        // The drawable is 100 by 20 dp, tinted with os_theme, and shown as the right compound
        // drawable of its container.
        if (null == loadingDrawable) {
            loadingDrawable = LoadingDrawable()
            loadingDrawable?.setBounds(0, 0, dp(100f), dp(20f))
            loadingDrawable?.setColor(loadingDrawableContainer.resources.getColor(R.color.os_theme))
            loadingDrawableContainer.setCompoundDrawables(null, null, loadingDrawable, null)
        }

        // Any non-null onError, even false, picks the second color.
        val bgColor = if (onError == null) loadingBgColors[0] else loadingBgColors[1]
        loadingLayout.setBackgroundColor(bgColor)
        loadingLayout.visibility = View.VISIBLE
        loadingDrawable?.start()
    }


    fun hideNativeLoading() {
        loadingLayout.visibility = View.GONE
        loadingDrawable?.stop()
    }

    interface WebChromeClientCallback {
        fun onShowFileChooser(
            fileChooserParams: WebChromeClient.FileChooserParams?,
            callback: (ArrayList<Uri>) -> Unit)
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(o: Any, name: String) {
        webView.addJavascriptInterface(o, name)
    }

    fun removeJavascriptInterface(name: String) {
        webView.removeJavascriptInterface(name);
    }

    fun reload() {
        webView.reload()
    }

    fun evaluateJavascript(s: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(s, callback)
    }

    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    private fun showUnAvailableErrorView() {
        // -6 marks the unavailable case in errorCode before the retry panel is shown.
        errorCode = -6;
        showErrorView(true);
        hideNativeLoading();
    }

    fun loadUrl(url: String) {
        // The overlay appears before loading starts. The URL is cached for retry and back, and a
        // "load_page_total" statistics event starts keyed by the URL.
        showNativeLoading();
        loadUrlCache = url;
        webView.loadUrl(url);
        StatisticEventConstant.beginEvent(url, "load_page_total")
    }
}
