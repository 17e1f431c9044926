/*
 * Runs a floating help button and a blurred documentation popup on top of the host activity's
 * content view, with one controller per activity. onPageShown stores the current page, shows the
 * button to logged-in users, registers the back callback once and shows a cached per-page
 * PopController; onPageHidden hides the button and that controller. A tap on the button goes
 * through onHelpClicked, which either routes to a how-to page or builds the doc list in
 * showPopWindow. showPopWindow and hidePopWindow flip the same four things in opposite directions:
 * the popup, the floating button, the back callback and the page controller. They also report the
 * popup state to Flutter through EntryHelper.
 */
package hik.business.os.convergence.feature.functiondocs.controller

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.R
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.component.utils.DimenUtils
import hik.business.os.convergence.databinding.CommonBlurPopBinding
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.functiondocs.adapter.FuncdocsAdapter
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView
import hik.business.os.convergence.feature.functiondocs.globefloat.FloatingMagnetView
import hik.business.os.convergence.feature.functiondocs.lifecyclemanager.FloatLifecycleManager
import hik.business.os.convergence.feature.functiondocs.pojo.FloatType
import hik.business.os.convergence.feature.functiondocs.pojo.FuncDocsItem
import hik.business.os.convergence.feature.functiondocs.pojo.FuncDocs
import hik.business.os.convergence.feature.functiondocs.utils.BlurUtils
import hik.business.os.convergence.feature.functiondocs.utils.ViewHideRunnable
import hik.common.os.universalrouter.UniversalRouter
import hik.hpc.webview.HPCWebViewActivity
import io.flutter.embedding.android.FlutterFragmentActivity
import appconfig.ConfigManager
import weburl.H5UrlProvider
import app.pagename.PageNameRegistry
import docsconfig.PageDocConfig
import pagecontrol.PageController
import routestate.RouteState

/**
 * Description: 文档入口视图控制器
 */
class ViewControllerImpl(override val activity: FragmentActivity) : FuncDocsViewController, FloatingMagnetListener,
    PageController {

    /**
     * Built on first access and added once to the activity content view at the bottom-end corner.
     * The first access attaches the view even when the caller only sets its visibility.
     */
    private val floatingView: EnFloatingView by lazy {
        val view = EnFloatingView(activity, R.layout.layout_float_view).apply {
            val contentLayout = getContentView()

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.END or Gravity.BOTTOM
            // Left is forced to 0 and top and right come from the new params, which default to 0,
            // so only the 210dp bottom margin has an effect.
            params.setMargins(
                0,
                params.topMargin,
                params.rightMargin,
                DimenUtils.dp(activity, 210f)
            )
            contentLayout.addView(this, params)
        }
        view
    }
    /**
     * Only showPopWindow enables this callback, so back presses are absorbed while the popup is
     * open; hidePopWindow and setBlurPopVisible disable it again.
     */
    private val backPressedCallback = BackPressedCallback()
    /**
     * Inflated against the content view without attaching, then added by hand on top of the
     * existing content. The back image closes the popup through hidePopWindow, and the close
     * button goes through setBlurPopVisible(false).
     */
    private val blurPopView: CommonBlurPopBinding by lazy {
        val inflater = activity.layoutInflater
        val blurPopView = CommonBlurPopBinding.inflate(inflater, getContentView(), false)
        blurPopView.run {
            getContentView().addView(this.root)
            this.ivPopupWindowBack.setOnClickListener {
                hidePopWindow()
            }
            this.floatClose.setOnClickListener {
                setBlurPopVisible(false)
            }
        }
        blurPopView
    }

    /**
     * Stays "unknown" until onPageShown assigns it; onHelpClicked and showPopWindow choose their
     * branches from this value.
     */
    private var pageName = "unknown"

    /**
     * Only guards against adding the back callback to the dispatcher more than once for this
     * controller.
     */
    private var hasShownPopWindow = false

    /**
     * Set by onPageShown once the country check passes, whether or not the user is logged in;
     * onPageHidden does nothing while it is false.
     */
    private var floatingShown = false

    override fun getPageName(): String {
        return pageName
    }

    override fun getBlurPopView(): CommonBlurPopBinding {
        return blurPopView
    }

    /**
     * 各页面对应的浮窗控制器
     */
    private val pageControllers = mutableMapOf<String, PopController>()

    /**
     * Marks the popup as shown in the shared FloatLifecycleManager state, then handles the tap as
     * a help request for the stored page.
     */
    override fun onFloatingViewClicked(magnetView: FloatingMagnetView) {
        FloatLifecycleManager.hasShownPopWindow = true
        onHelpClicked(pageName)
    }

    /**
     * Looks up the function type for pageName in PageNameRegistry.pageIds and returns the docList
     * of the first FuncDocs with that type. An unregistered page or a type with no match returns
     * an empty list.
     */
    override fun getDocItems(): List<FuncDocsItem> {
        // 获取功能类型
        val funcType: Int = PageNameRegistry.pageIds[pageName] ?: return emptyList()
        // 根据功能类型获取对应文档数据
        return (PageNameRegistry.pageList as List<FuncDocs>).firstOrNull { funcType == it.funcType }?.docList ?: emptyList()
    }

    /**
     * The argument picks which cached controller to hide, and it need not match the stored
     * pageName.
     */
    override fun onPageHidden(pageName: String) {
        if (floatingShown) {
            floatingView.visibility = View.GONE
            floatingShown = false
            // 隐藏浮窗弹窗
            pageControllers[pageName]?.hide()
        }
    }

    /**
     * Sets rlPopupWindow visibility, then always runs hidePopWindow, which hides the popup root
     * and shows the floating button again; the back callback ends up disabled either way.
     */
    override fun setBlurPopVisible(visible: Boolean) {
        blurPopView.rlPopupWindow.visibility = if (visible) View.VISIBLE else View.GONE
        hidePopWindow()
        backPressedCallback.isEnabled = false
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onPageShown(pageName: String) {
        this.pageName = pageName
        ConfigManager.getInstance()
        val userInfo = LoginServer.getInstance().getInstallerEntity()
        if (userInfo != null) {
            val country = userInfo.country
            // Installers whose country equals "10" get no button, no back callback and no page
            // controller for this page, though pageName has already been updated.
            if (country != null && country == "10") {
                return
            }
        }
        if (LoginServer.getInstance().isLoggedIn) {
            // The button is shown only while the popup is not visible, so a page change during an
            // open popup does not place it over the popup.
            if (blurPopView.root.visibility != View.VISIBLE) {
                floatingView.visibility = View.VISIBLE
                floatingView.setMagnetViewListener(this@ViewControllerImpl)
            }
        }
        floatingShown = true
        // Registered with the activity as lifecycle owner, so the dispatcher removes it when the
        // activity is destroyed.
        if (!hasShownPopWindow) {
            // 注册侧滑返回监听
            activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)
            hasShownPopWindow = true
        }
        // Each page name gets one cached PopController. "site" gets SitePageController, the two
        // video pages get separate VideoPopController instances, and any other name gets
        // DefaultPageController.
        val controller = pageControllers.getOrPut(pageName) {
            when (pageName) {
                "site" -> SitePageController(this)
                "DeviceBatchConfigActivity" -> VideoPopController(this)
                "hm_index_page" -> VideoPopController(this)
                else -> DefaultPageController(this)
            }
        }
        controller.show()
    }

    /**
     * Tests the stored pageName, not the argument, against PageDocConfig.docPages. For those pages
     * it either fires the Axiom2 how-to callback or pushes ep_how_to with the current route name,
     * and it never opens the popup.
     */
    override fun onHelpClicked(pageName: String) {
        // 当前界面存在文档入口，直接跳转文档入口页面
        if (PageDocConfig.docPages.contains(this.pageName)) {
            if (this.pageName == "Ax2AddDeviceActivity") {
                val callback = Axiom2ServiceImpl.howToClickCallback
                callback?.onClick(HowToClickPayload())
            } else if (AppActivityManager.getInstance().topActivity != null) {
                val routeState = RouteState.getInstance().routeName
                UniversalRouter.push(activity, "ep_how_to?name=$routeState")
            }
            return
        }
        // The argument "unknown" skips analytics. Any other value logs the click, with the
        // function type looked up from the stored pageName, which may be null.
        if (pageName == "unknown") {
            showPopWindow()
        } else {
            // 上报埋点并弹出弹窗
            val analysisData = mapOf(
                FuncDocsAnalysis.Key.FUNC_TYPE.key to FuncDocsAnalysis.funcDocsByPage[this.pageName]
            )
            FlurryReporter.logEvent(FuncDocsAnalysis.EventId.FUNC_DOCS_BUTTON_CLICK.eventId, analysisData)
            showPopWindow()
        }
    }

    /**
     * 隐藏弹窗
     */
    fun hidePopWindow() {
        // Undoes showPopWindow: clears the shared shown flag, hides the popup root, shows the
        // button, stops intercepting back presses and shows the page's controller again.
        FloatLifecycleManager.hasShownPopWindow = false
        if (activity is FlutterFragmentActivity) {
            // 通知 Flutter 弹窗已关闭
            EntryHelper.nativeToFlutterChannelFunction.setPopupShowing(false)
        }
        blurPopView.root.visibility = View.GONE
        floatingView.visibility = View.VISIBLE
        // 禁用系统返回键监听
        backPressedCallback.isEnabled = false
        // 显示浮窗弹窗
        pageControllers[pageName]?.show()
        // This call runs for every activity type, so Flutter hosts receive setPopupShowing(false)
        // twice.
        EntryHelper.nativeToFlutterChannelFunction.setPopupShowing(false)
    }

    /**
     * requireViewById throws instead of returning null when the content frame is missing.
     */
    private fun getContentView(): ViewGroup {
        return ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content)
    }

    /**
     * 显示弹窗并关联列表数据
     */
    fun showPopWindow() {
        // 获取功能界面文档列表数据
        val items = arrayListOf<FuncDocsItem>().apply {
            // Copied into a mutable list so that extra entries can be inserted and appended.
            addAll(getDocItems())
        }

        // 云存储页面额外添加使用说明文档
        if (pageName == "CloudStorageFragment") {
            // The cloud-storage guide is added before the empty check, so on that page it alone
            // keeps the list non-empty.
            val docsItem = FuncDocsItem().apply {
                docUrl = "http://docs.example/guide/cloud-storage.html"
                docTitle = activity.getString(R.string.hpp_how_used_cloud_storage_msg)
                floatType = FloatType.USER_DOCUMENT
            }
            items.add(docsItem)
        }

        // 没有文档时直接打开默认的帮助文档页面
        if (items.isEmpty()) {
            // With no docs the popup is skipped: the shared flag is cleared, the registry is
            // marked and the generic help URL opens in a web view, while the button and back
            // callback stay as they were.
            FloatLifecycleManager.hasShownPopWindow = false
            PageNameRegistry.registered = true
            HPCWebViewActivity.start(activity, Bundle(), H5UrlProvider.getHelpUrl(), null)
            return
        }
        // 健康监测页面需要在第一条添加“如何使用”文档
        if (pageName == "hm_index_page") {
            // Inserted at index 0 only after the empty check, so a health page with no registry
            // docs still goes to the web view.
            val docsItem = FuncDocsItem().apply {
                docUrl = "http://docs.example/guide/health-monitoring.html"
                docTitle = activity.getString(R.string.hpp_how_used_health_monitoring_msg)
                floatType = FloatType.USER_DOCUMENT
            }
            items.add(0, docsItem)
        }
        // 最后添加帮助支持文档
        val docsItem = FuncDocsItem().apply {
            docUrl = H5UrlProvider.getHelpUrl()
            docTitle = activity.getString(R.string.hpp_help_support_desc_msg)
            floatType = FloatType.SUPPORT
        }
        items.add(docsItem)

        // 把数据设置到adapter中
        val adapter = FuncdocsAdapter(activity, items) {
            // Picking an entry closes the popup.
            hidePopWindow()
        }
        blurPopView.rlPopupWindow.visibility = View.VISIBLE
        blurPopView.blurRoot.visibility = View.GONE
        blurPopView.funcdocRecyclerview.adapter = adapter
        // A Flutter host is told the popup is open and gets a transparent background; other
        // activities get a blurred snapshot of their content.
        if (activity is FlutterFragmentActivity) {
            // 通知 Flutter 弹窗已显示
            EntryHelper.nativeToFlutterChannelFunction.setPopupShowing(true)
            blurPopView.ivPopupWindowBack.visibility = View.VISIBLE
            blurPopView.ivPopupWindowBack.setBackgroundColor(Color.TRANSPARENT)
        } else {
            blurPopView.ivPopupWindowBack.visibility = View.VISIBLE
            val view = getContentView()
            // 1. 创建一个与目标图一样大的空白 Bitmap
            var bitmap: Bitmap? = null
            // The snapshot is skipped when the content view has zero width or height, because
            // createBitmap rejects zero sizes; setImageBitmap then receives null.
            if (view.width != 0 && view.height != 0) {
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                // 2. 把该 Bitmap 作为画布
                val canvas = Canvas(bitmap)
                // Offsets by the current scroll so the visible region, not the scroll origin, is
                // drawn at 0,0.
                canvas.translate(-view.getScrollX().toFloat(), -view.getScrollY().toFloat())
                view.draw(canvas)
            }
            blurPopView.ivPopupWindowBack.setImageBitmap(bitmap)
            BlurUtils.blur(
                activity, blurPopView.ivPopupWindowBack, 25f,
                ContextCompat.getColor(activity, R.color.float_blur_notnull_bg)
            )
        }
        blurPopView.root.visibility = View.VISIBLE
        blurPopView.ivPopupWindowBack.visibility = View.VISIBLE
        val frameLayout = blurPopView.root
        val blurBackground = blurPopView.ivPopupWindowBack
        // The binding field is non-null, so this block always runs. The background fades from
        // alpha 0 to 1 over 100 ms while the root, made visible just above, is set INVISIBLE and a
        // ViewHideRunnable with 100 is posted to it.
        blurBackground?.let { frame ->
            // 创建透明度渐变动画
            val displayAnimator: ObjectAnimator = ObjectAnimator.ofFloat(frame, "Alpha", 0.0f, 1.0f)
            displayAnimator.duration = 100
            // 设置初始透明度为 0
            frame.setAlpha(0.0f)
            frame.setVisibility(View.VISIBLE)

            frameLayout.alpha = 1.0f
            frameLayout.visibility = View.INVISIBLE
            frameLayout.post(ViewHideRunnable(frameLayout, 100))
            // 启动动画
            displayAnimator.start()
        }

        // Opposite of hidePopWindow: hides the button, intercepts back presses and hides the page
        // controller while the popup is open.
        floatingView.visibility = View.GONE
        // 启用系统返回键监听
        backPressedCallback.isEnabled = true
        // 隐藏浮窗页面弹窗
        pageControllers[pageName]?.hide()
    }
}
