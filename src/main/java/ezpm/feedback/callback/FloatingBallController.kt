/*
 * Keeps a floating ball view and a blurred popup binding in step with page changes and with
 * show/hide requests; both views are built lazily on first use through BlurPopFactory. Page
 * entries arrive through showErrorMessage, which records currentPage, shows the ball when the
 * popup root is hidden, posts a DispatchRunnable and confirms the page's cached FeedbackPanel.
 * hideLoading sets the ballHidden flag that blocks showErrorMessage until clearInput clears it.
 * ballShowing, currentPage and pageHandlers are shared state, and showToast, hideLoading and
 * hideBall look up the panel to hide or re-confirm in pageHandlers.
 */
package ezpm.feedback.callback

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback

import ezpm.adddevice.AddDeviceStore
import app.torvarex.AppHelper
import ezpm.chatbot.AiChatbotConfig
import ezpm.dispatch11.DispatchRunnable
import app.support.FloatingCallback
import app.navigation.EntryProvider
import app.log.Logger2
import app.pagename.AxPageNameResolver
import app.pagename.PageNameRegistry
import ezpm.callbacks5.PageTracker

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.databinding.CommonBlurPopBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.functiondocs.controller.BackPressedCallback
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView
import hik.common.os.universalrouter.UniversalRouter

import io.flutter.embedding.android.FlutterEngineProvider

/**
 * 悬浮球生命周期与页面分发控制器。
 *
 * 通过 [backCallbackAdded] 保证 `OnBackPressedCallback` 只注册一次。
 */
class FloatingBallController(val activity: FragmentActivity) : FeedbackCallback, FloatingCallback {
    /**
     * Added to the activity's back dispatcher the first time showErrorMessage passes its checks;
     * this class only ever disables it afterwards.
     */
    private val backPressedCallback = BackPressedCallback()
    private var backCallbackAdded: Boolean = false
    /**
     * showToast does nothing while this is false; clearInput, hideLoading and hideBall each
     * rewrite it.
     */
    private var ballShowing: Boolean = false
    /**
     * Only read here: clearInput skips re-initialising the ball when this is true and the ball is
     * visible, and hideLoading hides the ball only when it is true.
     */
    var ballAttached: Boolean = false
    /**
     * The sentinel "unknown" makes clearInput fall back to the page name held by AppHelper.
     */
    var currentPage: String = "unknown"
    //悬浮球面板缓存集合，key为页面名称
    val pageHandlers: MutableMap<String, FeedbackPanel> = LinkedHashMap<String, FeedbackPanel>()

    //Flutter 主动隐藏标记，初始值取自机器人界面标记
    private var ballHidden: Boolean = PageNameRegistry.registered

    private fun getBinding(): CommonBlurPopBinding =
        bindingLazy.value

    /**
     * Its root's visibility decides whether the ball may be shown, and hideBall sets that root to
     * GONE.
     */
    val bindingLazy: Lazy<CommonBlurPopBinding> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BlurPopFactory(this, 1).invoke() as CommonBlurPopBinding
        }

    fun getFloatingBall(): EnFloatingView {
        return floatingBallLazy.value
    }

    //悬浮机器人
    private val floatingBallLazy: Lazy<EnFloatingView> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created on the first getFloatingBall call, so even a hide request can be the call
            // that builds the view.
            BlurPopFactory(this, 0).invoke() as EnFloatingView
        }

    /**
     * 记录当前页面，满足条件时显示悬浮球并触发该页面对应的面板
     */
    override fun showErrorMessage(pageName: String) {
        // Recorded before any early return, so hideLoading, hideBall and showImage act on the
        // newest page even while the ball is hidden.
        currentPage = pageName
        if (ballHidden) {
            Logger2.d(TAG, "Flutter 主动隐藏中，忽略 pageName $pageName")
            return
        }

        val chatbotSupported = AiChatbotConfig.supportAIChatbot
        if (chatbotSupported) {
            val isFirmwarePage = pageName == "ep_firmware_home_page"
            val isMinePage = pageName == "homeMine"
            val isErrorPage = pageName == "UncaughtErrorWidget_key"

            // All must hold: the page is none of the three excluded names; there is no installer,
            // no country, or a country other than "10"; and the user is logged in. Example: logged
            // in with country "10" and page "site", only currentPage changes.
            if (!isFirmwarePage && !isMinePage && !isErrorPage
                && (LoginServer.getInstance().installerEntity == null
                        || LoginServer.getInstance().installerEntity!!.country == null
                        || LoginServer.getInstance().installerEntity!!.country != "10")
                && LoginServer.getInstance().isLoggedIn) {
                // A registered page name suppresses the ball after currentPage has already been
                // updated.
                if (PageNameRegistry.registered) {
                    Logger2.d(TAG, "是机器人界面,所以隐藏了")
                    return
                }

                if (LoginServer.getInstance().isLoggedIn) {
                    val rootLayout = getBinding().root
                    // The ball is made visible only while the popup root is not; with the popup
                    // open, the dispatch and panel confirm below still run.
                    if (rootLayout.getVisibility() != View.VISIBLE) {
                        getFloatingBall().setVisibility(View.VISIBLE)
                        getFloatingBall().setMagnetViewListener(this)
                        EntryProvider.getNativeToFlutterEntry().setPopupShowing(false)
                    }
                }
                // Set even when the popup root was visible and the ball was untouched, so a later
                // showToast still hides it.
                ballShowing = true
                getFloatingBall().post(DispatchRunnable(6, this, pageName))

                // The flag stops repeated page entries from stacking duplicate callbacks. Because
                // the activity is passed as lifecycle owner, the dispatcher drops the callback
                // when the activity is destroyed.
                if (!backCallbackAdded) {
                    val que = activity.onBackPressedDispatcher
                    que.addCallback(activity, backPressedCallback)
                    backCallbackAdded = true
                }

                // Each page name gets its panel once and then reuses it. Example: the first "site"
                // entry builds and stores a DelegatingPopView, and later "site" entries confirm
                // that same instance.
                var callback = pageHandlers[pageName]
                if (callback == null) {
                    callback = when (pageName) {
                        "hm_index_page" -> ResidePageTracker()

                        "site" -> DelegatingPopView(this)

                        "DeviceBatchConfigActivity" -> ResidePageTracker()

                        else -> BlurPopView(this)
                    }
                    pageHandlers.put(pageName, callback)
                }
                callback.confirm()
            }
        }
    }

    override fun clearInput() {
        // Cleared before the activity check, so showErrorMessage is unblocked even when the
        // activity is already gone.
        ballHidden = false
        if (!activity.isFinishing && !activity.isDestroyed) {
            //默认情况下  没开启机器人时 不进入
            if (!AiChatbotConfig.supportAIChatbot) {
                Logger2.d(
                    TAG,
                    "当前账号不支持 HiKit，忽略 Flutter 主动显示"
                )
                return
            }

            // 国家代码为 "10" 时不显示悬浮球
            if (LoginServer.getInstance().installerEntity != null
                    && LoginServer.getInstance().installerEntity!!.country != null
                    && LoginServer.getInstance().installerEntity!!.country == "10") {
                Logger2.d(TAG, "当前国家不支持悬浮球，忽略 Flutter 主动显示")
                return
            }

            if (!LoginServer.getInstance().isLoggedIn) {
                Logger2.d(TAG, "未登录，忽略 Flutter 主动显示")
                return
            }

            // The AppHelper page replaces currentPage only when it is non-empty and not "unknown";
            // otherwise currentPage is kept.
            if (currentPage == "unknown" || currentPage.length == 0) {
                val page = AppHelper.getInstance().second as String?
                if (page != null && page.length != 0 && page != "unknown") {
                    currentPage = page
                }
            }

            val rootLayout = getBinding().root
            val rootVisible = rootLayout.getVisibility() == View.VISIBLE

            if (!rootVisible) {
                // Skipped only when the ball is attached and already visible. Unlike
                // showErrorMessage, this path neither confirms a panel nor registers the back
                // callback.
                val needInit = !(ballAttached && getFloatingBall()
                    .getVisibility() == View.VISIBLE)
                if (needInit) {
                    getFloatingBall().setVisibility(View.VISIBLE)
                    getFloatingBall().setMagnetViewListener(this)
                    EntryProvider.getNativeToFlutterEntry().setPopupShowing(false)
                    val page = currentPage
                    getFloatingBall().post(DispatchRunnable(6, this, page))
                }
                Logger2.d(
                    TAG,
                    "Flutter 主动显示 currentPage $currentPage needInit=$needInit"
                )
            }
            // With the popup root open this becomes false, so showToast turns into a no-op.
            ballShowing = !rootVisible
            return
        }
        Logger2.d(TAG, "Activity 已销毁，忽略 Flutter 主动显示")
    }

    override fun hideLoading() {
        // Set unconditionally, so showErrorMessage stays blocked until clearInput runs, even when
        // the activity is finishing.
        ballHidden = true
        if (activity.isFinishing || activity.isDestroyed) {
            Logger2.d(TAG, "Activity 已销毁，跳过 Flutter 主动隐藏")
        } else {
            if (ballAttached) {
                getFloatingBall().setVisibility(View.GONE)
            }
        }
        ballShowing = false
        // The last recorded page's panel is hidden whether or not the ball view was touched.
        var callback = pageHandlers[currentPage]
        if (callback != null) {
            callback.hide()
        }
        Logger2.d(TAG, "Flutter 主动隐藏 currentPage $currentPage")
    }

    override fun setSubmitEnabled(enable: Boolean) {
        // Only the rlPopupWindow child is toggled; hideBall then restores the ball according to
        // ballHidden and re-confirms the current page's panel.
        getBinding().rlPopupWindow.visibility = if (enable) View.VISIBLE else View.GONE
        hideBall()
        backPressedCallback.isEnabled = false
    }

    override fun showImage(pageName: String) {
        val list = AxPageNameResolver.configPageNames
        // Pages listed by AxPageNameResolver always return inside this block. When the page is
        // Ax2AddDeviceActivity and no callback is registered, nothing happens.
        if (list.contains(currentPage)) {
            if ("Ax2AddDeviceActivity" == currentPage) {
                val howToClickCallback: HowToClickCallback? = Axiom2ServiceImpl.howToClickCallback
                if (howToClickCallback != null) {
                    howToClickCallback.onClick(HowToGuideAction())
                    return
                }
            } else {
                if (AppHelper.getInstance().currentActivity != null) {
                    // Runs only when AppHelper reports a current activity; the route carries
                    // AddDeviceStore's device model.
                    UniversalRouter.push(
                        activity,
                        "ep_how_to?name=" + AddDeviceStore.getInstance().deviceModel
                    )
                }
            }
            return
        }
        //处理默认空白页
        if (pageName == "unknown") {
            // This check tests the pageName argument, while the config check above and the
            // analytics lookup below use currentPage.
            Logger2.d(TAG, "屏蔽 showPopWindow")
            return
        }
        //处理点击事件埋点
        val docsType = FuncDocsAnalysis.funcDocsByPage[currentPage]
        // Only pages with a non-empty docs type log the event; the map is read again to fill the
        // single FUNC_TYPE parameter.
        if (docsType != null) {
            if (docsType.length != 0) {
                val eventParams =
                    mapOf(FuncDocsAnalysis.Key.FUNC_TYPE.key to FuncDocsAnalysis.funcDocsByPage[currentPage])
                FlurryReporter.logEventChecked(FuncDocsAnalysis.EventId.FUNC_DOCS_BUTTON_CLICK.eventId, eventParams)
            }
        }
        Logger2.d(TAG, "屏蔽 showPopWindow")
    }

    override fun showToast(pageName: String) {
        Logger2.d(TAG, "隐藏了 pageName $pageName")
        // Because ballShowing is reset below, a second call in a row is a no-op.
        if (!ballShowing) {
            return
        }
        Logger2.d(TAG, "隐藏了 pageName2222 $pageName")
        // Activity Context 校验
        if (!activity.isFinishing && !activity.isDestroyed) {
            getFloatingBall().setVisibility(View.GONE)
        } else {
            Logger2.d(TAG, "Activity 已销毁，跳过悬浮球隐藏")
        }
        ballShowing = false
        // The panel is found by the pageName argument, so a page other than currentPage can be
        // hidden.
        var callback = pageHandlers[pageName]
        if (callback != null) {
            callback.hide()
        }
    }


    fun hideBall() {
        PageTracker.enabled = false
        // The Flutter entry is told the popup is closed here only for activities that provide a
        // Flutter engine, and again unconditionally at the end.
        if (activity is FlutterEngineProvider) {
            EntryProvider.getNativeToFlutterEntry().setPopupShowing(false)
        }
        getBinding().root.visibility = View.GONE
        // While ballHidden is true the ball stays gone and ballShowing becomes false.
        getFloatingBall().setVisibility(if (!ballHidden) View.VISIBLE else View.GONE)
        ballShowing = !ballHidden
        backPressedCallback.isEnabled = false
        var callback = pageHandlers[currentPage]
        if (callback != null) {
            // Re-confirms the current page's panel, as a fresh page entry in showErrorMessage
            // does.
            callback.confirm()
        }
        EntryProvider.getNativeToFlutterEntry().setPopupShowing(false)
    }

    companion object {
        /**
         * Log tag shared by every Logger2 call in this class.
         */
        private const val TAG = "悬浮球"
    }

}
