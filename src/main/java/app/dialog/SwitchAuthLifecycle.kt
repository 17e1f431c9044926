/*
 * Keeps per-activity app state in step with the Android activity lifecycle. On pre-create and
 * create it reapplies the stored app locale when it differs from the system one. On create it also
 * puts the activity on the shared AppHelper stack, may offer a one-time orientation prompt on
 * large screens, and restarts the app when a trackable activity has no login. On resume it routes
 * an incoming deep-link URI into ThirdPartyLauncher and deepLinkHandler, and starts one SADP
 * device scan once a home or add-device page shows; destroy removes the activity from the stack
 * again.
 */
package app.dialog

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import ezpm.activitylog.FeatureLogGate
import ezpm.adddevice.AddDeviceStore
import app.batchadd.CallbackDispatcher
import ezpm.ui.binding.AppDialogClickListener
import app.device.DisplayCutoutLogger
import app.webview2.DeviceAccessManager
import dialog.manager.DialogTaskManager
import app.torvarex.AppHelper
import app.log.Logger2
import ezpm.onehikid.DialogClickListener
import app.callback6.AccountPrefs
import app.scan.ScanCallback
import ezpm.dialog3.ThirdPartyLauncher
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.permission.PermissionUtils.PermissionActivity
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.play.log.BuriedPointCallBackImp
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceaccess.netconnect.SmartAddCameraHelper
import hik.common.os.switchlanguage.util.LanguageUtils
import hik.common.os.switchlanguage.util.StroageUtil
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.pm.business.sadp.sdk.SadpServer
import java.util.Locale

/**
 * deepLinkHandler is nullable but is dereferenced with a non-null assertion on the orientation,
 * restart and deep-link paths, so those paths expect it to be set; app supplies the strings and
 * the screen-size configuration.
 */
class SwitchAuthLifecycle(val deepLinkHandler: AppPresenter2?, private val app: App) : Application.ActivityLifecycleCallbacks {
    /**
     * The platform dispatches this before the activity's onCreate only on API 29 and later, so the
     * locale is already switched when the activity inflates its resources; "und" is the tag Locale
     * gives an undetermined locale, and such a locale is skipped.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        val language: Locale? = StroageUtil(activity).getApplocale()
        val systemLanguage = activity.application.resources.configuration.locales[0]
        if (language != null
            && language.toLanguageTag() != "und"
            && !TextUtils.isEmpty(language.language)
            && language.toLanguageTag() != systemLanguage.toLanguageTag()
        ) {
            LanguageUtils.changeLanguage(activity, language)
            Logger2.debug("lang 多语言问题", "onActivityPreCreated" + "不对需要切语言" + language.toLanguageTag())
            // Stored as country, underscore, language, so a stored Locale("fr", "FR") is saved as
            // "FR_fr".
            AccountPrefs.setPhoneLanguage(language.country + "_" + language.language)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val className = activity.javaClass.simpleName
        // Matching is by simple class name only, so a class with either name in any package takes
        // the logging branch.
        val isMainFlutter = "MainFlutterActivity" == className
        val isCommonFlutter = "CommonFlutterActivity" == className
        if (isMainFlutter || isCommonFlutter) {
            val intent = activity.intent
            // identityHashCode tells instances apart across recreation, and savedStatePresent
            // shows whether this create restores an earlier instance.
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "SwitchAuthLifecycle",
                "onActivityCreated activity=$className@" +
                    "${System.identityHashCode(activity)}, taskId=${activity.taskId}" +
                    ", savedStatePresent=${savedInstanceState != null}" +
                    ", intentFlags=${intent?.flags ?: 0}" +
                    ", initialRoutePresent=${!TextUtils.isEmpty(intent?.getStringExtra("route"))}" +
                        ", isBeforeLogin=${intent?.getBooleanExtra("isBeforeLogin", false) ?: false}"
                        + ", isLogin=${LoginServer.getInstance().isLoggedIn}"
            )
        }

        CommonUtils2.logMemoryUsage(activity)
        val language: Locale? = StroageUtil(activity).getApplocale()
        val systemLanguage = activity.application.resources.configuration.locales[0]
        // Repeats the pre-create check, so on releases that do not dispatch onActivityPreCreated
        // the locale is still applied here; when pre-create has already switched, the tags
        // normally match and nothing repeats.
        if (language != null && language.toLanguageTag() != "und" && !TextUtils.isEmpty(language.language)) {
            if (language.toLanguageTag() != systemLanguage.toLanguageTag()) {
                LanguageUtils.changeLanguage(activity, language)
                Logger2.debug("lang 多语言问题", "onActivityCreated " + "不对需要切语言" + language.toLanguageTag())
                AccountPrefs.setPhoneLanguage(language.country + "_" + language.language)
            }
        }


        val mHelper = AppHelper.getInstance()
        // The trampoline and permission activities stay off the stack, while onActivityDestroyed
        // removes every activity without this filter.
        if ("hik.business.os.convergence.feature.pushmessage.TrampolineActivity" != activity.javaClass.canonicalName
            && activity !is PermissionActivity
        ) {
            mHelper.activityStack.add(activity)
            // The cutout is read only on API 28 and later and only until displayCutout has been
            // filled, so normally one activity triggers it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mHelper.displayCutout == null) {
                // 确保 DecorView 已初始化, Runnable 应该显示在 mInstance.post(Runnable) 中
                val decorView = activity.window.decorView
                // Posting to the decor view delays the runnable until the view's message loop runs
                // it after onCreate, rather than reading the window during creation.
                decorView.post(DisplayCutoutLogger(mHelper, decorView))
            }
        }

        // 大屏设备首次启动时弹出切换横竖屏对话框
        val isFirstOrientation = AccountPrefs.getInstance().isFlagEnabled("first_orientation")
        // True only for LARGE or XLARGE layouts while the first_orientation flag is unset; for
        // example an XLARGE size (4) passes the >= LARGE (3) test, and a NORMAL phone (2) never
        // does.
        val orientationstate = (app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE && !isFirstOrientation

        // The prompt also needs the stored orientation to be portrait (the default when unset),
        // lastErrorCode not equal to -1, and an activity other than the splash screen.
        if ((activity is AppCompatActivity || activity === AppHelper.getInstance()
                .fragmentActivity) && AccountPrefs.getInstance().prefs.getInt("orientation", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT && orientationstate && deepLinkHandler!!.lastErrorCode != -1 && activity !is SplashActivity) {
            val btnList = ArrayList<String>()
            btnList.add(app.getString(R.string.kOSCVGYes))
            btnList.add(app.getString(R.string.kOSCVGNo))
            val listeners = ArrayList<DialogInterface.OnClickListener>()
            // Listeners pair with btnList by index: the first handles the Yes button and the
            // second the No button.
            listeners.add(DialogClickListener(28, this, activity))
            listeners.add(AppDialogClickListener(7))
            val dialog = PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.QUESTTION,
                    app.getString(R.string.hpp_switch_orientation_msg),
                    app.getString(R.string.hpp_switch_orientation_tips_msg),
                    btnList,
                    listeners
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .build()
            // The cast holds for AppCompatActivity, which extends FragmentActivity, and for the
            // helper's own fragmentActivity.
            dialog.show((activity as FragmentActivity).supportFragmentManager)
            // The flag is set as soon as the dialog is shown, so the prompt appears only once
            // whichever button is pressed or if it is dismissed.
            AccountPrefs.getInstance().setFlag("first_orientation", true)
        }

        // token 为空或未登录时重启应用
        val canLogin = AppHelper.getInstance().isTrackable(activity)
        if (canLogin) {
            // Either an empty auto-login token or a lost session triggers the restart; the error
            // log is written after restartApp returns.
            if (TextUtils.isEmpty(AccountPrefs.getInstance().getAutoLoginToken()) || !LoginServer.getInstance().isLoggedIn) {
                deepLinkHandler!!.restartApp(activity)
                Logger2.error("initActivityLifecycleCallbacks", "restartApp")
            }

        }

        // 播放页面埋点
        if (activity is OSVPVideoActivity) {
            // Paired with viewBack in onActivityDestroyed for the same activity type.
            BuriedPointCallBackImp.viewWillAppear()
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    /**
     * The intent data is read on every resume; it is cleared only when a method parameter is
     * present, so a URI without one is parsed again on later resumes.
     */
    override fun onActivityResumed(activity: Activity) {
        val uri = activity.intent.data
        if (uri != null) {
            val scheme = uri.toString()
            // 日志中去掉查询参数，避免输出 authCode
            val safeUrl = uri.buildUpon().clearQuery().build().toString()

            Logger2.debug("ThirdPartyManager", " launchByOtherApp url = $safeUrl")
            val mUri = CommonUtils2.parseUrl(scheme)
            val params = mUri.params
            if (params != null && params
                    .containsKey("type")
            ) {
                val type = params["type"] as String?

                val ttype = type?.toIntOrNull()
                // A type such as "2" sets flags to 2, while a non-numeric or missing value leaves
                // flags unchanged.
                if (ttype != null) ThirdPartyLauncher.getInstance().flags = (ttype)
            }
            if (params != null && params
                    .containsKey("method")
            ) {
                // Clearing the data before dispatching keeps a later resume from running the same
                // method again.
                activity.intent.setData(null)

                val methodPath = params["method"] as String?
                if (methodPath != null) {
                    // Reset for every method value, including unrecognized ones; only the points
                    // branch passes a productId on.
                    deepLinkHandler!!.pendingProductId = ("")
                    when (methodPath) {
                        "site" -> {
                            // getOrDefault yields null for an absent key, so site links forward a
                            // null product and possibly null code and country.
                            val authCode =
                                params.getOrDefault("authCode", null) as String?
                            val country = params.getOrDefault("country", null) as String?
                            deepLinkHandler!!.openPageAfterLogin(methodPath, null, authCode, country)
                        }

                        "points" -> {
                            val productId =
                                params.getOrDefault("productId", null) as String?
                            val authCode2 =
                                params.getOrDefault("authCode", null) as String?
                            val country2 =
                                params.getOrDefault("country", null) as String?
                            deepLinkHandler!!.openPageAfterLogin(
                                methodPath,
                                productId,
                                authCode2,
                                country2
                            )
                        }

                        "launch" -> if (params.containsKey("authCode") && params.containsKey(
                                "country"
                            )
                        ) {
                            // Reached only when both authCode and country are present; otherwise a
                            // launch link does nothing here.
                            val country3 = params["country"] as String?
                            val authCode3 = params["authCode"] as String?
                            ThirdPartyLauncher.getInstance().partnerCode = authCode3!!
                            ThirdPartyLauncher.getInstance().countryCode = country3!!
                            // The login guide is considered only when there is neither auto-login
                            // nor an active session.
                            if (!LoginServer.getInstance().isAutoLogin && !LoginServer.getInstance()
                                    .isLoggedIn
                            ) {
                                // 当前未登录，跳转登录引导页
                                if (!deepLinkHandler!!.suppressLoginGuide) {
                                    val activity1 =
                                        AppHelper.getInstance().currentActivity
                                    // The guide starts from the current top activity, and only if
                                    // it is an AppCompatActivity; loginGuideShown is set first.
                                    if (activity1 is AppCompatActivity) {
                                        deepLinkHandler!!.loginGuideShown = java.lang.Boolean.valueOf(true)
                                        RegisterLoginGuideActivity.start(activity1)
                                    }
                                } else {
                                    // suppressLoginGuide works as a one-shot: one launch link is
                                    // skipped and the flag is cleared, so the next such link opens
                                    // the guide.
                                    deepLinkHandler!!.suppressLoginGuide = false
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            if (params != null && params
                    .containsKey("callBackUrl")
            ) {
                // The callback URL is replaced on every incoming URI, and set to empty when
                // absent, so a value from an earlier link never carries over.
                ThirdPartyLauncher.getInstance()
                    .baseUrl = (params["callBackUrl"] as String?)!!
            } else {
                ThirdPartyLauncher.getInstance().baseUrl = ("")
            }
            Logger2.error("epartner uri: ", safeUrl)
        }
        // canonicalName is null for anonymous and local classes, hence the null checks; contains
        // matches any name with that text in it.
        val isFlutterPage = activity.javaClass.canonicalName != null && activity.javaClass.canonicalName!!
            .contains("MainFlutterActivity")
        val isAddDevice =
            activity.javaClass.canonicalName != null && (activity.javaClass.canonicalName!!
                .contains("ScanAddDeviceActivity") || activity.javaClass.canonicalName!!
                .contains("ManualAddDeviceActivity"))

        // homePage needs the Flutter host and one of four route paths; addDevice needs the Flutter
        // host on site_detail_page.
        val homePage =
            if (isFlutterPage && ("main_tab_page" == AppHelper.getInstance().routePath || "site" == AppHelper.getInstance().routePath || "/" == AppHelper.getInstance().routePath || "homeMine" == AppHelper.getInstance().routePath)) true else false
        val addDevice =
            if (isFlutterPage && "site_detail_page" == AppHelper.getInstance().routePath) true else false

        if (homePage || isAddDevice || addDevice) {
            // The guard is set true after subscribing, so later resumes skip the scan start while
            // it stays true.
            if (!DeviceAccessManager.callbacksRegistered) {
                // 先去掉弹窗
                DialogTaskManager.addCondition(DialogTaskCondition.UNACTIVE)

                // 清除sadp缓存,
                SmartAddCameraHelper.getInstance().stopSadp()
                AddDeviceStore.getInstance().callback = null

                // 开启sadp
                SadpServer.getInstance().scanDevices()
                    .subscribe(
                        CallbackDispatcher(ScanCallback(10), 26),
                        CallbackDispatcher(ScanCallback(11), 27)
                    )

                DeviceAccessManager.callbacksRegistered = true
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Memory is logged at creation and again at stop, giving a before and after reading per
        // visible session.
        CommonUtils2.logMemoryUsage(activity)
    }

    /**
     * isChangingConfigurations separates a rotation or locale recreation from the Flutter host
     * being saved for other reasons.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val className = activity.javaClass.simpleName
        val isMainFlutter = "MainFlutterActivity" == className
        val isCommonFlutter = "CommonFlutterActivity" == className
        if (isMainFlutter || isCommonFlutter) {
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "SwitchAuthLifecycle",
                "onActivitySaveInstanceState activity=$className@" +
                    "${System.identityHashCode(activity)}, taskId=${activity.taskId}" +
                    ", isFinishing=${activity.isFinishing}" +
                    ", isChangingConfigurations=${activity.isChangingConfigurations}"
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val className = activity.javaClass.simpleName
        val isMainFlutter = "MainFlutterActivity" == className
        val isCommonFlutter = "CommonFlutterActivity" == className
        if (isMainFlutter || isCommonFlutter) {
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "SwitchAuthLifecycle",
                "onActivityDestroyed activity=$className@" +
                    "${System.identityHashCode(activity)}, taskId=${activity.taskId}" +
                    ", isFinishing=${activity.isFinishing}" +
                    ", isChangingConfigurations=${activity.isChangingConfigurations}"
            )
        }
        // Removal is unconditional, also for activities that onActivityCreated kept off the stack.
        AppHelper.getInstance().activityStack.remove(activity)
        if (activity is OSVPVideoActivity) {
            BuriedPointCallBackImp.viewBack()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
}
