/*
 * Boots the application process and reacts when the login session expires. onCreate runs a long,
 * ordered series of one-time setups: storage, logging, language resources, cloud domain,
 * dependency injection, push, web views, statistics, network listeners, routing, device discovery
 * and orientation. At its end the App registers itself as a session listener on the shared
 * AppPresenter2 held in sAppState. When the session expires, showSessionExpiredDialog shows a
 * prompt only to a logged-in foreground user with a FragmentActivity on top, while
 * onSessionTimeout logs out, clears state and sends the user to biometric or regular login.
 * getResources hands out one of two cached Resources wrappers, chosen by whether the
 * multi-language switch is on.
 */
package hik.business.os.convergence.app

import android.app.Activity
import com.ys.yslog.LogFacade
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.multidex.MultiDex
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.sadp.Sadp
import com.tencent.mmkv.MMKV
import ezpm.accountui.InstallerLogCallback
import ezpm.accountutil.AccountUtils
import ezpm.biometric.BiometricCredentials
import ezpm.alarm3.CallbackDispatcher
import app.torvarex.AppHelper
import app.util2.AllowlistLoader
import ezpm.analytics.LoginAnalytics
import ezpm.analytics.WebViewStatistics
import app.di.AppConfigImpl
import app.di.KoinBootstrap
import ezpm.util.AppContext
import ezpm.util4.AppHelpers
import app.dialog.AppPresenter
import app.dialog.SwitchAuthLifecycle
import app.dialog.AppErrorListener
import app.dialog.HandlerHolder
import app.dialog.OrientationListener
import app.dialog.AppPresenter2
import app.device.TaskDispatcher
import app.device.ConfigResources
import app.device.LogDelegate
import app.device.RouteDelegate
import app.device.SadpTraceLogger
import app.ui.binding.LanguageAttrApply
import ezpm.netconnect.StartupTask
import ezpm.cache.CacheAnalysisThread
import ezpm.callbacks.BooleanDispatchFunction
import app.ui.CancelListener
import app.image.PictureLoader
import ezpm.dialog10.DialogBuilder
import ezpm.errors.ExceptionConverter
import ezpm.activitylog.FeatureLogGate
import ezpm.activity.ConfigManager as ForegroundCallbacks
import ezpm.functions.DispatchFunction
import app.router.RouterFacade
import ezpm.startup.TaskRunnable
import ezpm.mb0.ConvergenceStore
import ezpm.composewrappers.SwitchLambda
import ezpm.language.LanguageMatcher
import app.widget.IndexedHandler
import ezpm.launch.LaunchTimer
import ezpm.launchtime.AppLaunchTimer
import ezpm.lifecycle.LifecycleTasks
import app.localization.Localizer
import ezpm.log.Logger2
import app.timepicker.ShareFileHelper
import ezpm.network.NetworkChangeListener
import ezpm.network.NetworkManager
import ezpm.network.NetworkChangeNotifier
import ezpm.network.NetworkStatusMonitor
import ezpm.ui.DispatchRunnable
import ezpm.callbacks5.PageTracker
import app.callback6.AccountPrefs
import ezpm.databinding.DeferredInitializer
import ezpm.databinding.StringLookup
import app.common.AppPresenter as SadpQueryCallbacks
import ezpm.scan2.ScanResultHandler
import ezpm.scheduler.SchedulerHolder
import ezpm.service.ServiceLocator
import ezpm.session.SessionListener
import ezpm.util6.SystemUtils
import ezpm.token.TokenProviderHolder
import hik.business.os.hppaialarmmodule.kmp.HppAiAlarmModuleInitial
import ezpm.trace.TraceLog
import app.upgrade2.AppUpgradeManager
import ezpm.userlog.UserLogSettings
import ezpm.webparams.WebUrlRegistry
import hik.business.os.convergence.AndroidOblatixTokenProvider
import hik.business.os.convergence.R
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.update.distribution.HiMobilePlatformForAutoInstallDelegate
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis.AutoLoginHomeEventId
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.play.HPCOblatixGlobalService
import hik.business.os.convergence.manager.datamanager.DataManagerRegistry
import hik.business.os.convergence.manager.sp.keystore.KeyStoreHelper
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.hpp.push.PushManager
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.appupdate.AppUpdateManager
import hik.common.os.arinfodisplay.ARInfoDisplay
import hik.common.os.arinfodisplay.tmp.AppCommonWidgetImpl
import hik.common.os.arinfodisplay.tmp.AppEventImpl
import hik.common.os.arinfodisplay.tmp.AppLogImpl
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.devicecompatibilitylist.manager.DeviceCompatibilityManager
import hik.common.os.devicecompatibilitylist.model.ProductionType
import hik.common.os.deviceconfigwebview.WebViewCacheHolder
import hik.common.os.dynamicmedia.store.MediaManager
import hik.common.os.dynamicmedia.store.StoreManager
import hik.common.os.errorcode.management.ErrorConfig
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.EventStatisticsConfig
import hik.common.os.eventstatistics.param.EventStatisticsOp
import hik.common.os.eventstatistics.param.RegionTypeEnum
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.isapiclient.ISAPILog
import hik.common.os.langupdate.AppId
import hik.common.os.langupdate.StringResManager
import hik.common.os.langupdate.WrapStringResources
import hik.common.os.langupdate.attr.SupportAttrWrap
import hik.common.os.otapclient.OTAPClient
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.switchlanguage.util.LanguageUtils
import hik.common.os.switchlanguage.util.StroageUtil
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.usersubmitlog.type.BodyFormat
import hik.common.os.usersubmitlog.type.BodyType
import hik.common.os.usersubmitlog.type.HeaderType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.utils.UrlHelper
import hik.common.os.webview.utils.WLog
import hik.hpc.webview.arouter.MessageService
import hik.pm.business.sadp.sdk.SadpServer
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The process-wide Application. The companion's sInstance and instance are set at the start of
 * onCreate, so static access through them works only after that point.
 */
class App : HiFrameworkApplication(), SessionListener {

    /**
     * Holds the session-expired prompt currently or last shown. showSessionExpiredDialog checks it
     * so a second prompt is not stacked, and onSessionTimeout sets it back to null so the next
     * expiry can show a fresh one.
     */
    @JvmField
    var timeoutDialog: PromptDialog? = null

    /**
     * Built on the first getResources call made while the multi-language switch is on, from the
     * Resources the framework returned then. Later calls return it as-is while the field is
     * non-null.
     */
    @JvmField
    var wrappedResources: WrapStringResources? = null

    /**
     * Built on the first getResources call made while the multi-language switch is off, from that
     * call's assets, display metrics and configuration. It is only created while null, so later
     * configuration changes do not rebuild it.
     */
    @JvmField
    var compatResources: ConfigResources? = null

    /**
     * MultiDex.install runs right after super so the secondary dex files are loaded before
     * onCreate or any other code needs classes from them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //用multiDex
        MultiDex.install(base)
    }

    /**
     * Re-checks the multi-language switch on every call, so toggling it at runtime changes which
     * cached wrapper is returned. Example: switch off on the first call builds compatResources; a
     * later call with the switch on builds wrappedResources, and from then on both exist side by
     * side.
     */
    override fun getResources(): Resources {
        val res = super.getResources()

        // 多语言开关关闭时使用 DisplayCompatResources，开启时使用 WrapStringResources
        if (!StringResManager.getInstance().isEnable()) {
            if (compatResources == null) {
                compatResources = ConfigResources(
                    res.assets,
                    res.displayMetrics,
                    res.configuration
                )
            }
            return compatResources!!
        } else {
            if (wrappedResources == null) {
                wrappedResources = WrapStringResources(res)
            }
            return wrappedResources!!
        }
    }

    /**
     * Called through the SessionListener interface to show the session-expired prompt.
     */
    override fun showSessionExpiredDialog() {
        // Creates ForegroundCallbacks with double-checked locking if it does not exist yet, so
        // isForeground can be read with !! just below.
        if (ForegroundCallbacks.instance == null) {
            synchronized(ForegroundCallbacks::class.java) {
                if (ForegroundCallbacks.instance == null) {
                    ForegroundCallbacks.init(this)
                }
            }
        }
        // All four states are read once up front, so the log line and the decision below use the
        // same snapshot.
        val isForeground = ForegroundCallbacks.instance!!.isForeground
        val ignoreHeartBeat = LoginServer.getInstance().ignoreHeartBeat
        val isLogin = LoginServer.getInstance().isLoggedIn
        val topActivity = AppHelper.getInstance().currentActivity

        // 记录关键状态条件判断
        FeatureLogGate.log(
            LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "LoginTimeoutTrace",
            "App.onLoginTimeout background=${!isForeground}, ignoreHeartBeat=${ignoreHeartBeat}, isLogin=${isLogin}, topActivity=${topActivity?.javaClass?.simpleName ?: "null"}"
        )

        // Any one of three states is enough to skip the prompt: app in the background, LoginServer
        // asking to ignore heartbeats, or no user logged in.
        if (!isForeground || ignoreHeartBeat || !isLogin) {
            // 记录未展示会话失效弹框的原因
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "LoginTimeoutTrace",
                "App.onLoginTimeout被状态条件拦截，不展示会话失效弹框"
            )
            return
        }

        // The prompt is shown through a FragmentManager. A top activity that is missing or not a
        // FragmentActivity therefore ends the call silently, without the log entries the other
        // paths write.
        val activity = topActivity as? FragmentActivity ?: return

        // A prompt already on screen wins: a second expiry while it is showing returns here
        // instead of opening a duplicate. A stored dialog that is no longer showing lets a new one
        // be built.
        if (timeoutDialog != null && timeoutDialog?.dialog != null && timeoutDialog?.dialog?.isShowing == true) {
            return
        }
        val builder = DialogBuilder()
        builder.title = getString(R.string.kOSCVGErrorLAP001004)
        builder.positiveListener = CallbackDispatcher(this, 1)
        builder.cancelListener = CancelListener(this, 5)
        builder.button = getString(R.string.kOSCVGOK)
        // The prompt is built as not cancelable and has a single button.
        builder.cancelable = false
        val dialog = builder.buildPrompt()
        // The dialog is stored before show, so the guard above sees it on the next call.
        timeoutDialog = dialog
        dialog.show(activity.supportFragmentManager)

        // 记录弹框展示完成
        FeatureLogGate.log(
            LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "LoginTimeoutTrace",
            "已在${activity.javaClass.simpleName}展示会话失效弹框"
        )
    }

    /**
     * Ends the expired session and restarts the login flow. The log entry carries a stack trace
     * built from a new Throwable, which records the calling path without throwing anything.
     */
    fun onSessionTimeout() {
        val currentActivity = AppHelper.getInstance().currentActivity

        FeatureLogGate.log(
            LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "LoginTimeoutTrace",
            "timeOutAction开始执行 isLogin=${LoginServer.getInstance().isLoggedIn}, topActivity=${currentActivity?.javaClass?.simpleName ?: "null"}, stack=${Log.getStackTraceString(Throwable("timeOutAction调用栈"))}"
        )

        // Platform logout and the device-discovery call run only for a logged-in user. The cache
        // and state clearing after this block runs in every case.
        if (LoginServer.getInstance().isLoggedIn) {
            LoginServer.getInstance().logoutByPlatform()
            if (SadpServer.started) {
                // The wrapWithFlag(true) stream subscribes and observes on the io scheduler, so it
                // runs off the calling thread and this method does not wait for it. Two
                // RouteDelegate handlers receive its outcomes.
                SadpServer.getInstance().wrapWithFlag(true).subscribeOn(SchedulerHolder.io)
                    .observeOn(SchedulerHolder.io)
                    .subscribe(RouteDelegate(1), RouteDelegate(2))
            }
        }
        LoginServer.getInstance().timeOutCacheClear()
        SadpServer.getInstance().reset()
        AppHelper.getInstance().clearActivities()
        val context = applicationContext
        // Clearing the reference lets showSessionExpiredDialog build a new prompt on the next
        // expiry.
        timeoutDialog = null
        // A stored biometric login email selects the biometric login screen and returns. Only
        // without one does the code fall through to the regular login guide.
        if (BiometricCredentials.getLoginEmail(context) != null) {
            BiometricEntryActivity.start(
                context,
                BiometricEntryActivity.Scene.Login,
                BiometricPreference.getLoginAccountKey(),
                true
            )
            return
        }
        val i = Intent(context, RegisterLoginGuideActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity. CLEAR_TOP closes the activities above the guide screen if
        // it is already in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The extras carry the re-login marker and the area id stored in AccountPrefs.
        i.putExtra("go_to_re_login", true)
        i.putExtra("area_id", AccountPrefs.getInstance().getAreaId2())
        context.startActivity(i)
    }

    /**
     * Only logs the new locale, orientation and screen layout. The cached wrappers in
     * wrappedResources and compatResources are not rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logger2.debug(
            "configPs",
            "配置改变" + newConfig.locale + "   " + newConfig.orientation + "   " + newConfig.screenLayout
        )
    }


    /**
     * Runs the startup steps on the main thread in a fixed order; the foundation modules run on an
     * IO coroutine and TaskRunnable runs on AppInitThread. Later steps depend on earlier ones:
     * sInstance is read with !! further down, AccountPrefs is read for the statistics switch and
     * the orientation flag, and StringResManager is set up before the language update check.
     */
    override fun onCreate() {
        super.onCreate()
        TraceLog.logger = SadpTraceLogger()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The cold-start time is recorded only if nothing set it yet, so an earlier non-zero value
        // survives.
        if (LaunchTimer.coldStartTime == 0L) {
            LaunchTimer.coldStartTime = System.currentTimeMillis()
        }
        // Both static references point at this App from here on. Code that reads sInstance!! or
        // App.instance before this line would fail.
        sInstance = this
        instance = this
        // A fresh AppPresenter2 is created here and shared as appState with the error listener,
        // lifecycle callbacks and foreground listener registered below.
        sAppState = AppPresenter2()
        val appState = sAppState!!
        // 当前应用主题方向Hpp或者Hik
        OSCWColorTheme.init(
            this,
            HzProductLine.hpp,
            AppHelpers.getProductColors(HzProductLine.hpp)
        )

        // 初始化MMKV
        MMKV.initialize(this)
        val accountPrefs = AccountPrefs.getInstance()
        val prefsContext = sInstance!!.applicationContext
        // Mode 0 is Context.MODE_PRIVATE. prefs and keyStoreHelper must be set before anything
        // reads AccountPrefs, including the statistics switch and the orientation flag later in
        // this method.
        accountPrefs.prefs = prefsContext.getSharedPreferences("convergence_sharePreferences", 0)
        accountPrefs.keyStoreHelper = KeyStoreHelper(prefsContext)

        // Each launch resets the stored phone language, font scale (0f) and density (0) instead of
        // keeping values from the previous run.
        AccountPrefs.setPhoneLanguage("")
        ConvergenceStore.getConvergenceKv().encode("pref_phone_font_scale", 0f)
        ConvergenceStore.getConvergenceKv().encode("pref_phone_density", 0)

        UserLogSettings.application = this
        UserSubmitLog.initLogger(this, false, "google", null, true, false, false)
        val installerEntity = LoginServer.getInstance().installerEntity
        UserSubmitLog.setUserCallback(InstallerLogCallback(this, installerEntity, 2))
        // The same seven key names are passed for the header slot and both body slots of the
        // privacy rule, with "**" for both patterns.
        val piRegexList =
            listOf(
                "password",
                "Password",
                "sessionId",
                "account",
                "email",
                "phone",
                "verificationCode"
            )
        UserSubmitLog.addRequestPrivacyRules("**", "**", piRegexList, HeaderType.RequestResponse, piRegexList, BodyType.RequestResponse, piRegexList, BodyFormat.All, BodyFormat.All)

        UserLogSettings.logParser = RouteDelegate(3)

        // Async InitFoundationModuleTask
        CoroutineScope(Dispatchers.IO).launch {
            FoundationModuleInitializer.initFoundationModules(this@App)
        }

        DataManagerRegistry.init()

        // Only a run that finds preferences still null loads the picture map. A missing "picMap"
        // entry falls back to "{}" and gives an empty JSONObject, while a stored value that is not
        // valid JSON throws JSONException out of onCreate.
        if (PictureLoader.preferences == null) {
            val picturePrefs = applicationContext.getSharedPreferences("device_compatibility_list_plugin", 0)
            PictureLoader.preferences = picturePrefs
            PictureLoader.cache = JSONObject(picturePrefs.getString("picMap", "{}").toString())
        }

        // language_match.json must be a JSON array of objects that each have a "searchKey" string.
        // Every object is stored whole under its key, and an entry without searchKey throws
        // JSONException. use closes the reader, and with it the asset stream, after reading.
        val inputStream1 = assets.open("language_match.json")
        val jsonString = inputStream1.bufferedReader(Charset.forName("UTF-8")).use { it.readText() }
        val jsonArray = JSONArray(jsonString)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val searchKey = jsonObject.getString("searchKey")
            LanguageMatcher.languageMap.put(searchKey, jsonObject)
        }

        // Old timing marks are cleared first, then the launch and overall duration clocks start.
        // The login and register start times are taken at nearly the same moment.
        LoginAnalytics.clearTimings()
        LoginAnalytics.markStart(AutoLoginHomeEventId.AppLaunchDuration)
        AppLaunchTimer.startTime = System.currentTimeMillis()
        LoginAnalytics.markStart(AutoLoginHomeEventId.Duration)
        LoginAnalytics.loginStartTime = System.currentTimeMillis()
        LoginAnalytics.registerStartTime = System.currentTimeMillis()

        val startTime = System.currentTimeMillis()
        Logger2.debug("登录埋点", "冷启动流程 刚开始  " + System.currentTimeMillis())

        RouterFacade.init(this)

        // Twenty LanguageAttrApply variants, indices 0 through 19, are each registered once, in
        // the order 10, 12 to 19, 0 to 9, then 11.
        SupportAttrWrap.register(LanguageAttrApply(10))
        SupportAttrWrap.register(LanguageAttrApply(12))
        SupportAttrWrap.register(LanguageAttrApply(13))
        SupportAttrWrap.register(LanguageAttrApply(14))
        SupportAttrWrap.register(LanguageAttrApply(15))
        SupportAttrWrap.register(LanguageAttrApply(16))
        SupportAttrWrap.register(LanguageAttrApply(17))
        SupportAttrWrap.register(LanguageAttrApply(18))
        SupportAttrWrap.register(LanguageAttrApply(19))
        SupportAttrWrap.register(LanguageAttrApply(0))
        SupportAttrWrap.register(LanguageAttrApply(1))
        SupportAttrWrap.register(LanguageAttrApply(2))
        SupportAttrWrap.register(LanguageAttrApply(3))
        SupportAttrWrap.register(LanguageAttrApply(4))
        SupportAttrWrap.register(LanguageAttrApply(5))
        SupportAttrWrap.register(LanguageAttrApply(6))
        SupportAttrWrap.register(LanguageAttrApply(7))
        SupportAttrWrap.register(LanguageAttrApply(8))
        SupportAttrWrap.register(LanguageAttrApply(9))
        SupportAttrWrap.register(LanguageAttrApply(11))

        Logger2.debug("登录埋点", "冷启动流程 registerView  ")


        // The same locale feeds StringResManager.init and LanguageUtils.changeLanguage, so the
        // string store and the applied language agree.
        val local = SystemUtils.getAppLocale()
        Logger2.debug("登录埋点", "冷启动流程 local  ")


        StringResManager.getInstance().init(this, AppId.HPC, SystemUtils.getAppVersionName(), false, true, "261123", local)
        Logger2.debug("登录埋点", "冷启动流程 StringResManager  ")

        LanguageUtils.changeLanguage(this, local)
        Logger2.debug("lang多语言问题","init lang "+local.toLanguageTag()+" "+local)


        // downloadLang is read before the update check starts and is handed to its boolean
        // callback. cacheUrl!! makes startup throw a NullPointerException if no cached URL exists.
        val downloadLang = StringResManager.getInstance().hasDownloadedLanguages()
        val languageUpdateUrl = CloudRetrofitClient.getInstance().cacheUrl!!
        StringResManager.getInstance().checkLanguageUpdate(languageUpdateUrl,
            BooleanDispatchFunction(downloadLang, 19) as (Boolean) -> Unit,
            IndexedHandler(7) as (String) -> Unit)


        //初始化资源文件的接口
        Localizer.delegate = StringLookup(1)

        LoginAnalytics.markEnd(AutoLoginHomeEventId.ArouterDuration)
        LoginAnalytics.markStart(AutoLoginHomeEventId.ServiceConfigDuration)
        Logger2.debug("登录埋点", "冷启动流程 初始化完ARouter" + (System.currentTimeMillis() - startTime))
        WebViewCacheHolder.initExtend(this, true)

        Logger2.debug("登录埋点", "冷启动流程 初始化完sp  " + System.currentTimeMillis())

        Logger2.debug("登录埋点", "冷启动流程 setDefaultUrl1111  ")

        val areaUrl = CloudRetrofitClient.getInstance().cacheUrl
        Logger2.debug("登录埋点",
            "startup_domain_scene=release_init_choose_default_url, cacheUrl=$areaUrl, currentDefaultUrl=${CloudRetrofitClient.DEFAULT_URL}")
        // Chooses the default domain in priority order. Restoring the current area's main domain
        // comes first; otherwise a cached URL that isAreaUrl accepts becomes the default;
        // otherwise the fixed portal address is used.
        if (CloudRetrofitClient.getInstance().restoreCurrentAreaMainDomainIfNeeded()) {
            Logger2.debug("登录埋点", "startup_domain_scene=release_init_restore_current_area_domain")
        } else if (CloudRetrofitClient.getInstance().isAreaUrl(areaUrl)) {
            CloudRetrofitClient.getInstance().setDefaultUrl(areaUrl, true)
        } else {
            CloudRetrofitClient.getInstance().setDefaultUrl("https://www.cloud-portal.example/")
        }
        val initializer = DeferredInitializer()

        // AppConfigImpl receives the version name and the string "0".
        val config = AppConfigImpl(SystemUtils.getAppVersionName(), 0.toString(), StartupTask(7))

        val initModules = ShareFileHelper(this, initializer, config)

        // Koin starts with the modules built by ShareFileHelper before the alarm module and the
        // custom TokenProvider are set up.
        AppHelpers.startKoinApp(KoinBootstrap(initModules).koinAppDeclaration())
        HppAiAlarmModuleInitial.initialize()

        //设置自定义TokenProvider
        TokenProviderHolder.provider = AndroidOblatixTokenProvider()

        Logger2.debug("登录埋点", "冷启动流程 setDefaultUrl  ")

        // The HandlerThread is started before its looper is read, since the looper only exists
        // once the thread runs. TaskRunnable(this, 1) then runs on AppInitThread rather than the
        // main thread, and HandlerHolder keeps the thread.
        HandlerHolder.handlerThread = HandlerThread("AppInitThread").also { it.start() }
        val handler = Handler(HandlerHolder.handlerThread!!.looper)
        handler.post(TaskRunnable(this, 1))


        AppContext.state = 1

        Logger2.debug("登录埋点", "冷启动流程 开始网络切换  ")


        Logger2.debug("登录埋点", "冷启动流程 错误码管理初始化  ")
        // If external storage is unavailable, getExternalFilesDir returns null, and File(null,
        // "langRes") resolves to the relative path "langRes".
        val errorCodeFilePath = File(getExternalFilesDir(null), "langRes")
        ErrorManager.getInstance().init(this, SystemUtils.getAppVersionName(), errorCodeFilePath.absolutePath)
        RepositoryManager.getInstance().clearCameraOpenStatus()
        // AppErrorListener wraps the shared app state and is registered only for the error code
        // "EVZ20035".
        ErrorManager.getInstance().addCaredError(AppErrorListener(appState), "EVZ20035")

        Logger2.debug("登录埋点", "冷启动流程 initYsLog  ")
        LogFacade.enabled = true
        LogFacade.log(false, false)
        // The platform service's hardware code is passed to LogFacade.init along with the config,
        // after appId and extendedInfo have been set on it.
        val platformService = HPCOblatixGlobalService.Companion
        val hardwareCode = platformService.hardwareCode
        val config1 = LogFacade.getConfig()
        config1.appId = 3164
        config1.extendedInfo = true  // 设置是否自动上报扩展信息
        LogFacade.init(this, hardwareCode, config1.copy())

        AppContext.baseUrl = platformService.ysLogServerAddress


        Logger2.debug("登录埋点", "冷启动流程 开始ServerFiles  ")

        Logger2.debug("登录埋点", "冷启动流程 loadReleaseNoteJson  ")
        Logger2.debug("登录埋点", "冷启动流程 loadAppCheckFile  ")

        // This init must come before ForegroundCallbacks.get(), where the AppPresenter foreground
        // listener is added.
        ForegroundCallbacks.init(this)
        Logger2.debug("登录埋点", "冷启动流程 ForegroundCallbacks  ")
        registerActivityLifecycleCallbacks(SwitchAuthLifecycle(appState, this))
        // One TaskDispatcher instance is passed to PushManager both directly and inside the
        // SwitchLambda, so both hooks share it.
        val pushCallback = TaskDispatcher(0)
        PushManager.init(
            this,
            pushCallback,
            SwitchLambda(
                27,
                this, pushCallback
            ),
            CoroutineScope(EmptyCoroutineContext)
        )
        Logger2.debug("登录埋点", "冷启动流程 初始化完PushInitializer  " + System.currentTimeMillis())
        Logger2.debug("登录埋点", "冷启动流程 initLanDeviceLibrary  ")
        Logger2.debug("登录埋点", "冷启动流程 初始化完PushInitializer  " + System.currentTimeMillis())
        LoginAnalytics.markEnd(AutoLoginHomeEventId.ServiceConfigDuration)
        LoginAnalytics.markStart(AutoLoginHomeEventId.AppInitDuration)
        RalmeNoHelper.init(this)
        Logger2.debug("登录埋点", "冷启动流程 RalmeNoHelper  ")
        val stateCallback = AppPresenter(appState, this)
        ForegroundCallbacks.get()
            .listeners.add(stateCallback)
        Logger2.debug("登录埋点", "冷启动流程 newForegroundCallback  ")
        Logger2.debug("登录埋点", "冷启动流程 初始化完多语言组件  " + System.currentTimeMillis())
        WebViewPool.init(this)
        WebGlobal.clearCache(this)
        WLog.impl = LogDelegate()
        // The authority is the package name plus ".fileprovider", e.g.
        // "com.example.app.fileprovider". It has to match the FileProvider authority declared in
        // the manifest for its content URIs to resolve.
        WebGlobal.providerAuthority = packageName + ".fileprovider"
        WebGlobal.statisticEvent = WebViewStatistics()
        WebGlobal.displayCutoutHeight = DispatchFunction(18) as (Activity) -> Int
        WebGlobal.sadpFunctions = RouterFacade(13)
        WebGlobal.isDebuggable = false

        // 列表中的元素无法转换为所需类型：空元素抛出 NullPointerException，其余抛出 ClassCastException
        val iterator = WebUrlRegistry.items.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                UrlHelper.concatUrl(ServiceLocator.get(MessageService::class.java).getCacheUrl(), "MsgCenter/index.html#/")
                throw NullPointerException()
            }
            throw ClassCastException()
        }
        // PageTracker and LifecycleTasks callbacks join the SwitchAuthLifecycle callbacks
        // registered earlier.
        registerActivityLifecycleCallbacks(PageTracker.lifecycleCallbacks)

        registerActivityLifecycleCallbacks(LifecycleTasks.callbacks)
        Logger2.debug("登录埋点", "冷启动流程 ActivityLifeEventHandler  ")
        if (getExternalFilesDir(null) == null) {
            val externalFilesDir = getExternalFilesDir(null)
            File(externalFilesDir, "himedia")
        }
        Logger2.debug("登录埋点", "冷启动流程 externalFile  ")

        Logger2.debug("登录埋点", "冷启动流程 ExceptionConverter  ")
        AccountUtils.exceptionConverter = ExceptionConverter(18)
        Logger2.debug("登录埋点", "冷启动流程 setErrorHandler  ")
        // The whole statistics setup is inside a Throwable catch, so any failure only logs an
        // error and startup continues. Steps done before the failure, such as setting
        // FlurryReporter.enabled, stay in effect.
        try {
            val urlAreaShot: String = CloudRetrofitClient.getInstance().urlAreaShot
            // Maps urlAreaShot to a region. "eu", "ru", "sa", "us" and "india" map to their own
            // region; any other value, for example "xx", falls back to SGP.
            val regionType = when (urlAreaShot) {
                "eu" -> RegionTypeEnum.EU
                "ru" -> RegionTypeEnum.RU
                "sa" -> RegionTypeEnum.SA
                "us" -> RegionTypeEnum.US
                "india" -> RegionTypeEnum.INDIA
                else -> RegionTypeEnum.SGP
            }
            val growingIO = EventStatisticsOp.GrowingIO(
                "YOUR_GROWINGIO_PROJECT_ID",
                "YOUR_GROWINGIO_URL_SCHEME",
                regionType,
                "YOUR_GROWINGIO_DATA_SOURCE_ID",
                true,
                false,
                "examplecorp"
            )
            val ezLogConfig = EventStatisticsOp.EzLogConfig(null, 3164, "2.17.400", "https://log.analytics-service.example")
            val statisticsConfig = EventStatisticsConfig(listOf(EventStatisticsOp.FirebaseOp, growingIO, ezLogConfig))
            // The flag "oscvg.flurry.enable" reads as true when it was never stored.
            FlurryReporter.enabled = AccountPrefs.getInstance().prefs.getBoolean("oscvg.flurry.enable", true)
            QualityStaticsAgent.switchUploadEvent(FlurryReporter.enabled)
            // Creates the AllowlistLoader singleton with double-checked locking on its companion
            // before the allow list is read.
            if (AllowlistLoader.instance == null) {
                synchronized(AllowlistLoader.Companion) {
                    if (AllowlistLoader.instance == null) {
                        AllowlistLoader.instance = AllowlistLoader()
                    }
                }
            }
            val allowList = AllowlistLoader.getAllowList(this)
            Logger2.debug("dev_trace", "about allowList" + allowList.size + "  " + allowList.toString())
            EventStatisticsAgent.initEventStatics(this, statisticsConfig, false, allowList)
        } catch (t: Throwable) {
            Logger2.error("FlurryAnalytics", "init Flurry Failed")
        }
        // Uploads are switched off while quality statistics initializes. They are switched back on
        // only if "oscvg.flurry.enable" is true (default true), so the stored choice holds after
        // init.
        QualityStaticsAgent.switchUploadEvent(false)
        QualityStaticsAgent.initQualityStatistics(sInstance!!, SystemUtils.getAppVersionName(), false)
        if (AccountPrefs.getInstance().prefs.getBoolean("oscvg.flurry.enable", true)) {
            QualityStaticsAgent.switchUploadEvent(true)
        }
        Logger2.debug("登录埋点", "冷启动流程 initFlurry  ")
        // The helper is initialized under the NetworkManager class lock. instance is read
        // afterwards and may still be null, in which case no listener is added.
        synchronized(NetworkManager::class.java) {
            NetworkManager.routerFacade.initHelper(this)
        }
        val networkManager = NetworkManager.instance
        if (networkManager != null) {
            val networkCallback = NetworkChangeListener()
            // The listener starts with scheduled false and a DispatchRunnable bound to itself as
            // its pending refresh.
            networkCallback.scheduled = false
            networkCallback.pendingRefresh = DispatchRunnable(networkCallback, 16)
            val networkListeners = networkManager.listeners
            // 同类型的监听只添加一次
            if (networkListeners.none { it.javaClass == networkCallback.javaClass }) {
                networkListeners.add(networkCallback)
            }
        }

        // Same pattern for NetworkStatusMonitor: initialize under the class lock, then add a
        // NetworkChangeNotifier unless one of that class is already present.
        synchronized(NetworkStatusMonitor::class.java) {
            NetworkStatusMonitor.networkUtils.initialize(this)
        }
        val statusMonitor = NetworkStatusMonitor.instance
        if (statusMonitor != null) {
            val statusListener = NetworkChangeNotifier()
            val statusListeners = statusMonitor.listeners
            // 同类型的监听只添加一次
            if (statusListeners.none { it.javaClass == statusListener.javaClass }) {
                statusListeners.add(statusListener)
            }
        }

        AppUpgradeManager.getInstance().delegate = HiMobilePlatformForAutoInstallDelegate()

        Logger2.debug("登录埋点", "冷启动流程 setVersionDelegate  ")
        // ISAPI and OTAP client logging are switched off.
        ISAPILog.switchLog(false)
        OTAPClient.instance.switchLog(false)
        Logger2.debug("登录埋点", "冷启动流程 switchLog  ")
        Logger2.debug("登录埋点", "冷启动流程 setFileLogEnable  ")
        Logger2.debug("登录埋点", "冷启动流程 analyzeOsBuild  ")
        Logger2.debug("登录埋点", "冷启动流程 DeviceConfigHelper  ")

        // The route table is read from the routes.json asset, and the RouteInterceptor is added
        // right after it is loaded.
        UniversalRouter.init(assets.open("routes.json"), RouteDelegate(4), RouteDelegate(5))
        UniversalRouter.addInterceptor(RouteInterceptor())
        Logger2.debug("登录埋点", "冷启动流程 完成初始化路由  " + System.currentTimeMillis())
        BarScanner.setGlobalCallback(ScanResultHandler())
        // The network SDK writes its log to hc_netsdk_Log_file under the external files directory.
        HCNetSDKJNAInstance.getInstance()
            .NET_DVR_SetLogToFile(3, "${getExternalFilesDir(null)}/hc_netsdk_Log_file", false)
        CacheAnalysisThread(this, 1).start()
        Logger2.debug("登录埋点", "冷启动流程 cacheAnalysis  ")
        val sadpQueryListener = SadpQueryCallbacks(15)
        AppContext.appInstance = this
        val sadpPath = "${getExternalFilesDir(null)}/sadp_Log_file"
        val sadpLog = File(sadpPath)
        // mkdir creates only the last directory level, so it needs the external files directory to
        // exist. A failure in the SADP log setup is printed and startup continues.
        if (!sadpLog.exists()) sadpLog.mkdir()
        try {
            Sadp.getInstance().SADP_SetLogToFile(0, sadpLog.absolutePath, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The SadpQueryCallbacks listener created above becomes the SADP server's
        // riskSearchListener.
        SadpServer.getInstance().riskSearchListener = sadpQueryListener
        SadpServer.getInstance()
        Logger2.debug("登录埋点", "冷启动流程 initSADPLib  ")
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager?
        var WM_GLOBAL_ORIENTATION = -1
        if (windowManager != null) {
            val isFirstOrientation =
                AccountPrefs.getInstance().isFlagEnabled("first_orientation")
            if (!isFirstOrientation) {
                WM_GLOBAL_ORIENTATION =
                    resources.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK)
                        ?: 0
            }
            val display = windowManager.defaultDisplay
            // A 90° rotation maps to LANDSCAPE and 270° to REVERSE_LANDSCAPE. At 0° or 180°
            // appState.lastErrorCode (the recorded orientation) is left unchanged.
            if (display.rotation == Surface.ROTATION_90 || display.rotation == Surface.ROTATION_270) {
                if (display.rotation == Surface.ROTATION_90) {
                    appState.lastErrorCode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    appState.lastErrorCode =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }
        val mOrientationListener = OrientationListener(this, this)
        // Only the size class decides orientation tracking, and this recomputation replaces the
        // value chosen above. SCREENLAYOUT_SIZE_MASK keeps just the size bits: SIZE_XLARGE (4)
        // passes the check against SIZE_LARGE (3) and enables the listener, while SIZE_NORMAL (2)
        // leaves it off.
        WM_GLOBAL_ORIENTATION =
            resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        if (WM_GLOBAL_ORIENTATION >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            mOrientationListener.enable()
        }
        Logger2.debug("登录埋点", "冷启动流程 initOrientationListener  ")
        ErrorManager.getInstance().setConfig(ErrorConfig(false))
        // The WeakReference keeps the compatibility manager from holding the App strongly.
        DeviceCompatibilityManager.initial(
            WeakReference(
                this
            ), ProductionType.ProductType_HPP
        )
        StoreManager.init(this, null, null)
        // cacheUrl!! again throws if no cached URL exists.
        MediaManager.setServerAddress(CloudRetrofitClient.getInstance().cacheUrl!!)
        Logger2.debug("登录埋点", "冷启动流程 MediaManager  ")
        AppUpdateManager.init(this, null)
        LoginAnalytics.markEnd(AutoLoginHomeEventId.AppInitDuration)
        Logger2.debug("登录埋点", "冷启动流程 结束doInit流程  " + System.currentTimeMillis())
        // ar组件
        ARInfoDisplay.initialize(
            this, AppLogImpl(), AppEventImpl(), AppCommonWidgetImpl()
        )
        // The App joins sAppState's session listeners only at the very end of onCreate, after
        // everything showSessionExpiredDialog relies on has been set up.
        sAppState!!.sessionListeners.add(this)
        // Saves the default locale's tag as it stands after changeLanguage ran above, e.g.
        // "en-US", as the original app locale.
        val localeUtil = StroageUtil(applicationContext)
        localeUtil.setOriginAppLocale(Locale.getDefault().toLanguageTag())
        Logger2.debug("登录埋点", "冷启动流程 app oncreate结束  ")
    }

    /**
     * Static access to the running App, its shared state and the launch values read by other
     * screens.
     */
    companion object {
        /** Log tag of the application's own messages (the debug kit's network actions use it). */
        const val TAG = "App"

        /**
         * Volatile, so the write in onCreate is visible to other threads that read it without
         * locking.
         */
        @JvmField
        @Volatile
        var sInstance: App? = null

        /**
         * Volatile as well; null until onCreate creates the AppPresenter2.
         */
        @JvmField
        @Volatile
        var sAppState: AppPresenter2? = null

        /**
         * The same application as sInstance, for the callers that read it non-null as
         * App.instance (Kotlin) or the static field App.instance (Java); set with it in onCreate.
         */
        @get:JvmName("requireInstance")
        lateinit var instance: App

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has set instance.
         */
        @JvmStatic
        fun getInstance(): App = instance

        /**
         * CommonServiceImpl.resetApp's step (Flutter's app reset); nothing calls resetApp through
         * CommonService. Its effect is in no file: does nothing.
         */
        @JvmStatic
        fun reset() {
        }

        /** The app state of sAppState, read non-null. */
        val appState: AppPresenter2
            get() = sAppState!!

        /** The debug kit's switches (SwitchDataActivity). */
        @JvmField
        val debugSettings = DebugSettings()

        /** The app's switches (AlarmModuleServiceImpl.getOTAPListSwitch reads otapListSwitch). */
        @JvmField
        val appConfig = AppConfig()

        /** The e-partner launch that the splash screen read from the start link. */
        var productId: String? = null
        /**
         * Like productId, null until something assigns it.
         */
        var epartnerMethod: String? = null
        /**
         * Starts false and is only changed by assignments outside this class.
         */
        var isEpartnerLaunch = false
    }
}
