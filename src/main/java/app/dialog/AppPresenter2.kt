/*
 * Runs app-wide flows that are not tied to one screen: restarting the process through the splash
 * screen, opening a requested page once the user is logged in, reacting to a failed device add,
 * and passing a login timeout on to session listeners. Each flow works on whichever activity
 * AppHelper reports as current, and its UI steps run only when that activity is an
 * AppCompatActivity. openPageAfterLogin keeps its state in fields on the presenter: the pending
 * product and page, the one-shot suppressLoginGuide switch and the loginGuideShown mark.
 * onLoginTimeout only reaches listeners that were added to sessionListeners before the timeout
 * arrives.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ezpm.activitylog.FeatureLogGate
import ezpm.activitylog.NavigationLogger
import ezpm.analytics.AnalyticsFacade
import app.torvarex.AppHelper
import app.common.AppHelpers
import ezpm.dialog10.DialogBuilder
import app.dialog.DialogCancelListener
import app.dialog.DialogConfirmListener
import app.navigation.EntryProvider
import app.functions.MappingFunction
import app.router.RouterFacade
import app.log.Logger2
import ezpm.login.LoginGuideInfo
import ezpm.session.SessionListener
import ezpm.alarm.StartupTaskRunner as DelayedTask
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.ui.FlagSetter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.view.alreadyadded.AddFailActivity
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.sadp.sdk.SadpServer

class AppPresenter2 : BasePresenter2<BaseView2>() {

    /**
     * Null entries are allowed here; onLoginTimeout skips them and includes the whole list size,
     * nulls counted, in its log line.
     */
    val sessionListeners: ArrayList<SessionListener?> = ArrayList()

    val isLoginEnabled = true
    var pendingProductId: String? = null
    var pendingPageName: String? = null

    /**
     * One-shot switch: when true, the next not-logged-in call to openPageAfterLogin with an email
     * skips the login guide and sets this back to false, so the call after that shows the guide
     * again.
     */
    var suppressLoginGuide = false

    /**
     * Set to true only just before RegisterLoginGuideActivity is started; nothing in this class
     * sets it back to false.
     */
    var loginGuideShown = false

    /**
     * Starts at DEFAULT_ERROR_CODE, which is -1.
     */
    var lastErrorCode = DEFAULT_ERROR_CODE

    // The third-party (e-partner) auth state; LoginAuthPresenter clears it with EpartnerInfo's auth code after a failed login.
    var thirdAuthState: String = ""

    /**
     * Both handlers are bound to the main looper, so anything posted to them runs on the UI
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val timeoutHandler = Handler(Looper.getMainLooper())
    val delayedTask = DelayedTask(22)

    /**
     * Uses the process-wide lifecycle, so the result is true when any activity of the app is at
     * least STARTED (visible), not just the caller.
     */
    fun isAppInForeground(): Boolean {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle: Lifecycle = processLifecycleOwner.lifecycle
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Resets SadpServer, starts SplashActivity with RESTART=true, logs who asked for the restart,
     * then finishes every activity and kills its own process. The splash start is issued before
     * the kill, so the app comes back through the splash screen instead of simply closing.
     */
    fun restartApp(activity: Activity) {
        Logger2.debug("AppPresenter", "restartApp")
        val keepLoginState = true
        Logger2.warn(
            "AppPresenter",
            "restartApp keepLoginState=" + keepLoginState + ", caller=" + activity.javaClass.simpleName
        )
        SadpServer.getInstance().reset()
        val data: Intent = Intent(activity, SplashActivity::class.java).putExtra("RESTART", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The Throwable is created inside restartApp, so drop(1) removes this method's own frame
        // and take(8) keeps up to eight caller frames, fewer if the stack is shallower, joined
        // with " <- ".
        val stack: Array<StackTraceElement> = Throwable().stackTrace
        val stackSnippet = stack.drop(1).take(8).joinToString(" <- ", transform = MappingFunction(13) as (StackTraceElement) -> CharSequence)
        Logger2.warn(
            "SPLASH",
            "trace splash restart caller=" + activity.javaClass.simpleName + " stack=" + stackSnippet
        )
        NavigationLogger.log(
            activity,
            "splash.restart.start",
            "caller=" + activity.javaClass.simpleName + " stack=" + stackSnippet
        )
        // Started before finishAllActivities so that the splash request is already issued when the
        // current task is torn down.
        activity.startActivity(data)
        val appHelper: AppHelper = AppHelper.getInstance()
        // If finishing or killing throws, the trace is printed and the method returns with the
        // process still alive and the splash activity already launched.
        try {
            appHelper.finishAllActivities()
            Logger2.debug("jdoe", "保留登录态，执行app重启退出")
            // System.exit(0) runs only if killProcess returns without ending the process.
            Process.killProcess(Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 登录后打开指定页面
     */
    fun openPageAfterLogin(cmd: String?, productId: String?, email: String?, source: String?) {
        // When logged in, "points" (matched without regard to case) with a non-null productId
        // opens the product page in a web view; for productId "42" the URL ends in
        // "productDetail/42?fromEP=true". "site" only acts when a fragment activity exists; any
        // other cmd does nothing. When logged out and the email is null or empty, the call does
        // nothing at all.
        if (LoginServer.getInstance().isLoggedIn) {
            // 已登录，直接打开
            val activity = AppHelper.getInstance().getCurrentActivity()
            if (activity is AppCompatActivity) {
                // A "points" command with a null productId falls through to the "site" test, fails
                // it and does nothing.
                if ("points".equals(cmd, ignoreCase = true) && productId != null) {
                    val url = AppHelpers.getBaseUrl() + "webapp/App/index.html#/pointsMall/productDetail/"
                    val siteIdTemp = productId
                    val urlWithProductId = url + siteIdTemp
                    val finalUrl = urlWithProductId + "?fromEP=true";
                    RouterFacade.openWebView(activity, finalUrl)
                } else if ("site".equals(cmd, ignoreCase = true)) {
                    // Without a fragment activity the Flutter stack is not touched and the site
                    // tab is not switched.
                    if (AppHelper.getInstance().getFragmentActivity() != null) {
                        AppHelper.getInstance().finishMainFlutterStack()
                        EntryProvider.getNativeToFlutterEntry().main_switch_tab("site")
                        EntryProvider.getNativeToFlutterEntry().refreshSiteList()
                    }
                }
            }
        } else if (!TextUtils.isEmpty(email)) {
            // 未登录，缓存页面信息，显示登录引导
            pendingProductId = productId
            // pendingProductId has already been stored at this point, even when the guide is
            // suppressed, but pendingPageName is only updated when the guide path runs.
            if (!suppressLoginGuide) {
                pendingPageName = cmd
                val activity = AppHelper.getInstance().getCurrentActivity()
                if (activity is AppCompatActivity) {
                    // loginGuideShown and the guide data are set only when the current activity is
                    // an AppCompatActivity; pendingPageName is set even when it is not.
                    loginGuideShown = true

                    // The email and source go into the shared LoginGuideInfo instance before the
                    // guide activity is started.
                    LoginGuideInfo.instance.email = email
                    LoginGuideInfo.instance.source = source
                    RegisterLoginGuideActivity.start(activity)
                }
            } else {
                suppressLoginGuide = false
            }
        }
    }

    companion object {
        /**
         * Initial value of lastErrorCode.
         */
        private const val DEFAULT_ERROR_CODE = -1

        /**
         * 添加设备失败时的处理：弹出错误对话框或打开 AddFailActivity
         */
        @JvmStatic
        fun handleDeviceAccessFailure(
            showUnbindTip: Boolean,
            addToHcc: Boolean,
            flagSetter: FlagSetter?
        ) {
            // Returns at once when there is no current activity and does nothing if that activity
            // is not an AppCompatActivity. A restricted account gets an error dialog with a single
            // hint. Otherwise showUnbindTip chooses between an error dialog with a two-part
            // message and opening AddFailActivity. Both dialog paths set the flag to true after
            // showing; each listener gets the same flagSetter with its own index.
            val activity = AppHelper.getInstance().getCurrentActivity() ?: return
            if (activity is AppCompatActivity) {
                val baseActivity: AppCompatActivity = activity
                if (LoginServer.getInstance().isAccountRestricted()) {
                    DialogBuilder().apply {
                        mode = 2
                        dialogType = DialogType.ERROR
                        title = activity.getString(R.string.kOSCVGReqError_site_device_v1_add)
                        variant = 0
                        hint = activity.getString(R.string.kOSCVGErrorEVZ20013Tip1)
                        // Confirm, close and cancel all clear the flag again.
                        positiveListener = DialogConfirmListener(flagSetter, 0)
                        button = activity.getString(R.string.kOSCVGOK)
                        cancelable = true
                        negativeListener = DialogConfirmListener(flagSetter, 1)
                        cancelListener = DialogCancelListener(flagSetter, 0)
                    }
                        .buildPrompt()
                        .show(baseActivity.getSupportFragmentManager(), "")
                    // The flag is raised only after show() is called; a null flagSetter skips
                    // this.
                    flagSetter?.setFlag(true)
                } else {
                    if (showUnbindTip) {
                        val message1 = activity.getString(R.string.kOSCVGErrorEVZ20013Tip1)
                        val message2 = activity.getString(R.string.kOSCVGUnbindTenantDeviceTip)
                        // 设置两段文本的颜色
                        val spannableString = SpannableStringBuilder()
                        spannableString.append(message1)
                        // The span covers only indices 0 to message1.length, and the
                        // EXCLUSIVE_EXCLUSIVE flag keeps it from spreading to message2 appended
                        // next. Only the first part gets the translucent black (alpha 0x66, about
                        // 40%); the second keeps the default text color.
                        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#66000000")),
                            0,
                            message1.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.append(message2)

                        DialogBuilder().apply {
                            mode = 2
                            dialogType = DialogType.ERROR
                            title = activity.getString(R.string.kOSCVGReqError_site_device_v1_add)
                            variant = 0
                            message = spannableString
                            positiveListener = DialogConfirmListener(flagSetter, 2)
                            button = activity.getString(R.string.kOSCVGOK)
                            cancelable = true
                            negativeListener = DialogConfirmListener(flagSetter, 3)
                            cancelListener = DialogCancelListener(flagSetter, 1)
                        }
                            .buildPrompt()
                            .show(baseActivity.getSupportFragmentManager(), "")
                        flagSetter?.setFlag(true)
                    } else {
                        // addToHcc reaches the failure screen only through this extra.
                        val intent = Intent(activity, AddFailActivity::class.java)
                        intent.putExtra(
                            "extra_bool_add_to_hcc",
                            addToHcc
                        )
                        activity.startActivity(intent)
                        Logger2.debug(
                            "DeviceAccessModule",
                            "finishAllDeviceAccessActivity called"
                        )
                        // Runs after AddFailActivity has been started and closes the activities
                        // that match this name string.
                        AppHelper.getInstance()
                            .finishActivitiesMatching("hik.common.os.deviceaccess")
                    }
                }
            }

        }
    }

    /**
     * 登录超时处理
     */
    fun onLoginTimeout() {
        // The current activity is used here only to name it in the log, or "null" when there is
        // none.
        val activity = AppHelper.getInstance().getCurrentActivity()
        // The timed-out session is reported once as invalid; a tracker failure reads as false.
        runCatching { AnalyticsFacade.tracker.invalidateSession() }.getOrDefault(false)

        // The log records the listener count, the login state, the top activity and the stack of a
        // fresh Throwable, so the caller of the timeout can be traced.
        FeatureLogGate.log(
            LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "LoginTimeoutTrace",
            "AppPresenter.loginTimeout收到会话失效通知 listenerCount=" + sessionListeners.size + ", isLogin=" +
                    LoginServer.getInstance().isLoggedIn +
                    ", topActivity=" + (if (activity == null) "null" else activity.javaClass.getSimpleName()) +
                    ", stack=" + Log.getStackTraceString(
                Throwable("loginTimeout调用栈")
            )
        )

        // Listeners are visited in list order and every non-null entry is treated as App and asked
        // to show the expired dialog, so two entries mean two requests.
        for (listener in sessionListeners) {
            if (listener != null) {
                (listener as App).showSessionExpiredDialog()
            }
        }
    }
}
