/*
 * Runs the app's launch screen: it decides whether to recover a stored login, handle an incoming
 * deep link, or send the user to area selection, the welcome screen or the register/login guide.
 * After a successful login it can show a cached ad poster with a skip countdown. initView drives
 * the flow, the presenter reports back through onLoginSuccess and onError, and doCompleted does
 * the final hand-off. Several flags are shared across these callbacks. awaitingActivityResult and
 * pendingCallback hold the flow while UserInfoCollectionActivity is open. navigationStarted and
 * areaSelectShown keep navigation from happening twice. biometricLoginStarted stops the other
 * login paths once biometric login has begun.
 */
package hik.business.os.convergence.app.splash

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.transition.ChangeImageTransform
import android.util.Pair
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import ezpm.adposter.AdPosterStore
import ezpm.analytics.LoginAnalytics
import ezpm.biometric.BiometricCredentials
import ezpm.cloud.CloudRepository
import ezpm.epartner.EpartnerInfo
import ezpm.extras.intentExtra
import ezpm.imagesearch.LazyFactory
import ezpm.launchtime.AppLaunchTimer
import ezpm.launch.LaunchTimer
import ezpm.lifecycle.LifecycleTasks
import app.ui.PartLoadingView
import app.log.Logger2
import app.login2.CountryLookup
import app.login2.LoginNavigationHelper
import ezpm.login3.AuthCallbackBase
import ezpm.rxutil.applyCompletableSchedulers
import ezpm.rxutil.applySchedulers
import app.upgrade2.AppUpgradeManager
import ezpm.util.AppContext.Companion.toUrlParam
import ezpm.urlquery.getQueryKV
import ezpm.app.navigation.PageUrlRouter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivitySplashBinding
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.account.login.AreaSelectActivity
import hik.business.os.convergence.feature.account.login.InvitationManager
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.userinfocollection.UserInfoCollectionActivity
import hik.business.os.convergence.feature.main.MainPageEventHandler
import app.flutter.callbacks.NavigationCallback2
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.feature.welcome.WelcomeActivity
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.platformclient.param.hpc.AuthTokenLoginParam
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.rx.awaitFirst
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SplashActivity : BaseMvpActivity<LoginAuthPresenter>(), AuthCallbackBase, PartLoadingView {

    /**
     * Read from the intent extra "RESTART". When true, initView skips the extra-instance check and
     * ignores any deep link in the intent data.
     */
    private val isRestart: Boolean by intentExtra(this, "RESTART")
    internal lateinit var binding: ActivitySplashBinding
    /**
     * Both subscriptions are disposed in onStop, so their checkPromotion callbacks cannot run
     * after the screen stops.
     */
    private var promotionSubscription: Disposable? = null
    private var epartnerSubscription: Disposable? = null
    /**
     * Created only in onLoginSuccess when poster time remains. It is cancelled by skipAd, by a
     * poster click, by the close button and by onStop.
     */
    private var adCountDownTimer: CountDownTimer? = null
    /**
     * Set in initView only when no deep link was handled. It stays false otherwise, and when true
     * it makes doCompleted open WelcomeActivity instead of the login guide.
     */
    private var autoLoginGate: Boolean = false
    /**
     * Once set, startAutoLogin and doCompleted both return immediately, so the biometric screen is
     * the only login path left running.
     */
    private var biometricLoginStarted: Boolean = false
    /**
     * Evaluated once, on first use. When false, the flow opens UserInfoCollectionActivity first
     * and only continues after its result.
     */
    private val promotionEnabled by lazy { LazyFactory(23).invoke() as Boolean }
    /**
     * 当前的区域索引
     */
    private var areaIndex = -1

    /**
     * Keeps the login result so closeAdPosterAndSkip can navigate with it later. It then either
     * holds the user on the ad poster or navigates at once.
     */
    override fun onLoginSuccess(bean: InstallerEntity) {
        this.installerEntity = bean
        // The start time is reset to 0 after reporting, so only the first of onLoginSuccess or
        // onError sends the cold-start metric.
        LaunchTimer.coldStartTime.takeIf { it != 0L }?.let {
            val coldStartDuration = System.currentTimeMillis() - it
            LaunchTimer.coldStartTime = 0L
            QualityStaticsAgent.appStartAnalytics(coldStartDuration)
        }
        Logger2.d("登录埋点", "开始自动登录流程 结束QualityAnalysis.autoLoginFinish() " + System.currentTimeMillis())

        val adStore = AdPosterStore.instance
        // endTime becomes whole seconds of poster exposure so far, measured from the startTime
        // recorded in initView when the poster was shown.
        if (adStore.startTime != 0L) {
            adStore.endTime = (System.currentTimeMillis() - adStore.startTime) / 1000
        }

        binding.loadingDialog.visibility = View.GONE
        // 判断是否有广告
        val adPosterVisibility = binding.adPosterIv.visibility == View.VISIBLE

        val getAdPosterTotalDuration = AdPosterStore.instance.adPosterDuration
        val playerTime = AdPosterStore.instance.endTime
        val isClick = AdPosterStore.instance.loaded
        Logger2.i("广告数据", "visible=${adPosterVisibility}, getAdPosterTotalDuration=$getAdPosterTotalDuration, playerTime=$playerTime,  isClick=$isClick")
        // 广告剩余的展示秒数
        val playerTime2 = AdPosterStore.instance.adPosterDuration - AdPosterStore.instance.endTime
        // The poster holds the user only when it is visible, has time left, and has not been
        // clicked (a click sets loaded). In every other case navigation happens at once.
        if (adPosterVisibility && playerTime2 > 0 && !AdPosterStore.instance.loaded) {
            // 广告显示的逻辑
            LoginAnalytics.clearTimings()
            binding.skipTv.apply {
                visibility = View.VISIBLE

                binding.adPostCloseIv.apply {
                    // The close icon appears only when the store allows closing the poster.
                    visibility = if (AdPosterStore.instance.allowClosePersist) View.VISIBLE else View.GONE
                }

                text = getString(R.string.kOSCVGSkip) + " " + playerTime2
                setOnClickListener { skipAd(bean) }
            }
            binding.adPostCloseIv.setOnClickListener { closeAdPosterAndSkip(this@SplashActivity) }
            // The total length is the remaining seconds in milliseconds, with a 1-second interval.
            // onTick does nothing, and only onFinish navigates, through skipAd.
            adCountDownTimer = object : CountDownTimer(1000 * playerTime2, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // 跳转到首页
                    skipAd(bean)
                }
            }
            adCountDownTimer?.start()
            Logger2.i("SPLASH", "===开始倒计时===$playerTime2==")
        } else {
            // 直接到首页的逻辑
            LoginAnalytics.autoLoginTime = System.currentTimeMillis() - LoginAnalytics.autoLoginTime
            Logger2.d("登录埋点", "自动登录的总耗时 " + LoginAnalytics.autoLoginTime)
            LoginAnalytics.markEnd(LoginAnalysis.AutoLoginHomeEventId.AutoLoginDuration)
            LoginAnalytics.markStart(LoginAnalysis.AutoLoginHomeEventId.HomeRenderingDuration)
            LoginAnalytics.homeRenderTime = System.currentTimeMillis()
            Logger2.d("登录埋点", "首页渲染的开始*********  ")

            binding.skipTv.visibility = View.GONE
            // Goes straight to the post-login destination, passing the same fixed arguments that
            // skipAd and closeAdPosterAndSkip use.
            LoginNavigationHelper.navigateAfterLogin(
                this,
                bean,
                false,
                ""
            )
        }
    }

    /**
     * Marks the poster as clicked and stops the countdown, so the timer no longer navigates. The
     * click is ignored while the user-info screen result is pending or the poster is hidden.
     */
    fun showAdPosterClick(
        binding: ActivitySplashBinding,
        context: SplashActivity
    ) {
        val adStore = AdPosterStore.instance
        if (binding.adPosterIv.visibility == View.VISIBLE && !adStore.loaded && !context.awaitingActivityResult) {
            // 设置状态
            adStore.loaded = true
            // 取消倒计时
            context.adCountDownTimer?.cancel()
            context.adCountDownTimer = null
        }
    }

    /**
     * Shared by the skip label and the countdown's onFinish. The timer is cancelled first so it
     * cannot fire a second navigation.
     */
    fun skipAd(bean: InstallerEntity) {
        adCountDownTimer?.cancel()
        adCountDownTimer = null
        LoginNavigationHelper.navigateAfterLogin(
            this@SplashActivity,
            bean,
            false,
            ""
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        Logger2.d("登录埋点", "冷启动流程 splashActivity开始  ")

        // These values feed only the diagnostic log line below. The session id is masked as "***"
        // when present.
        val action = intent?.action ?: ""
        val data = intent?.dataString ?: ""
        val flags = intent?.flags ?: 0
        val isTaskRoot = isTaskRoot
        val topName = AppHelper.getInstance().currentActivity?.javaClass?.simpleName
        val rememberPwd = AccountPrefs.getInstance().isRememberPwd()
        val canAuto = AccountPrefs.getInstance().prefs.getBoolean("can_auto_login", false)
        val loginMode = AccountPrefs.getInstance().getLoginMode()
        val sessionId = AccountPrefs.getInstance().getLoginSessionId()
        // Skips the two innermost frames and keeps up to 8 caller frames, joined by " <- ".
        val stackTrace = Throwable().stackTrace.drop(2).take(8).joinToString(" <- ") { it.toString() }
        Logger2.w(
            "SPLASH",
            "trace splash initView isTaskRoot=$isTaskRoot isRestart=$isRestart action=$action flags=$flags data=$data top=$topName rememberPwd=$rememberPwd canAuto=$canAuto loginMode=$loginMode sessionId=${if (sessionId.isNullOrEmpty()) "" else "***"} stack=$stackTrace"
        )
        binding = ActivitySplashBinding.bind(getRootView())
        // Clears the repository's preload flags before any new login or route request starts.
        CloudRepository.setPreloading(false)
        CloudRepository.setGotFirst(false)
        Logger2.d("登录埋点", "冷启动流程 preRequestNewVersion  ")
        // The presenter must be attached before launchByUrl or loginByThirdParty use mPresenter
        // further down.
        mPresenter = LoginAuthPresenter().apply { attachView(this@SplashActivity) }
        AppUpgradeManager.getInstance()
        binding.rootView.visibility = View.VISIBLE
        binding.securityCertificate.visibility = View.VISIBLE

        // A splash that is neither a restart nor the task root is an extra instance on top of an
        // existing task. It continues only when a stored login exists but is not live in memory.
        if (!isRestart && !isTaskRoot()) {
            val accountPrefs = AccountPrefs.getInstance()
            val lastAccount = accountPrefs.autoLoginEmail
            val hasLastAccount = !lastAccount.isNullOrEmpty()
            val hasAutoLoginCredential = accountPrefs.isRememberPwd() &&
                accountPrefs.prefs.getBoolean("can_auto_login", false) &&
                !accountPrefs.getAutoLoginToken().isNullOrEmpty()
            val hasRecordedSessionId = !accountPrefs.getLoginSessionId().isNullOrEmpty()
            val memoryLoginReady = !TextUtils.isEmpty(AccountPrefs.getInstance().autoLoginEmail) &&
                LoginServer.getInstance().isLoggedIn
            // For example, if a stored email and a token exist and LoginServer is not logged in,
            // recovery is true and the full flow runs. If the user is already logged in, this
            // instance handles the link or finishes.
            val shouldRecoverAutoLogin = !memoryLoginReady && hasLastAccount && (
                hasAutoLoginCredential || hasRecordedSessionId
            )
            Logger2.w(
                "SPLASH",
                "trace splash nonRoot recoverCheck shouldRecover=$shouldRecoverAutoLogin memoryLoginReady=$memoryLoginReady hasPersistedLogin=$hasLastAccount hasAutoLoginCredential=$hasAutoLoginCredential hasSession=$hasRecordedSessionId"
            )
            Logger2.w(
                "SPLASH",
                "trace splash nonRoot branch action=$action flags=$flags data=$data top=${AppHelper.getInstance().currentActivity?.javaClass?.simpleName} shouldRecoverAutoLogin=$shouldRecoverAutoLogin"
            )
            if (!shouldRecoverAutoLogin) {
                // Drops pending presenter requests and zeroes the cold-start time, so this
                // short-lived instance reports no launch metric.
                mPresenter.cancelRequests()
                LaunchTimer.coldStartTime = 0L
                intent?.data?.let { uri ->
                    if (launchByUrl(uri)) {
                        return
                    }
                }
                finish()
                return
            }
        }
        // 链接已被处理时不再进入自动登录流程
        val deepLinkHandled = !isRestart && intent.data?.run {
            val queryKV = toString().getQueryKV()
            val params = queryKV.params
            // Only the "points" and "site" methods take the third-party login path. Every other
            // link goes to launchByUrl.
            if (params != null && params.containsKey("method")) {
                val method = params["method"] as String?
                if (method == "points" || method == "site") {
                    val buildMethod = params["method"].toString()
                    val buildProductId = params["productId"]?.toString() ?: ""
                    val buildAuthCode = params["authCode"].toString()
                    val buildCountry = params["country"].toString()

                    App.productId = buildProductId
                    App.epartnerMethod = buildMethod
                    EpartnerInfo.instance.authCode = buildAuthCode
                    EpartnerInfo.instance.country = buildCountry
                    App.isEpartnerLaunch = true
                    // Starts the third-party login with the auth code. The result comes back
                    // through onLoginSuccess or onError.
                    mPresenter.loginByThirdParty(LoginMode.Epartner, buildAuthCode)
                    MainPageEventHandler.postEvent(NavigationCallback2(8))

                    // For these two methods, launchByUrl is never called, and auto-login is
                    // suppressed only when no user is logged in and an auth code was supplied.
                    return@run !LoginServer.getInstance().isLoggedIn && !TextUtils.isEmpty(buildAuthCode)
                }
            }
            launchByUrl(this)
        } == true

        if (!deepLinkHandled) {
            // Auto-login is allowed only when LoginServer reports auto-login and no invitation is
            // active.
            autoLoginGate = LoginServer.getInstance().isAutoLogin && !InvitationManager.instance.isInviteActive
            val inviteActive = InvitationManager.instance.isInviteActive
            val areaId = AccountPrefs.getInstance().getAreaId2()
            Logger2.w(
                "SPLASH",
                "trace splash autoLoginGate result=$autoLoginGate inviteActive=$inviteActive areaId=$areaId"
            )
            var codeLabel: String? = null
            // A null result, meaning no country matches the stored area, sends the flow to the
            // non-auto branch even when autoLoginGate is true.
            val phoneCodeIndex: Country? = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
            Logger2.i("SPLASH", "获取到的区域id " + AccountPrefs.getInstance().getAreaId2())
            Logger2.i("SPLASH", "自动登录 phoneCodeIndex:" + phoneCodeIndex?.areaName + " " + AccountPrefs.getInstance().getAreaId2())
            if (autoLoginGate && phoneCodeIndex != null) {
                Logger2.i("SPLASH", "自动登录areaIndex :" + areaIndex)
                codeLabel = phoneCodeIndex.belongServer
                Logger2.i("SPLASH", "自动登录 getBelongServer:" + phoneCodeIndex.belongServer)
                Logger2.i("SPLASH", "自动登录 重置二级域名前:" + CloudRetrofitClient.getInstance().getCacheUrl())
                // Points the cloud client and language server at the country's server before any
                // auto-login request, so the requests reach that region.
                CloudRetrofitClient.getInstance().setServerArea(codeLabel)
                CloudRetrofitClient.getInstance().setLanguageServer(codeLabel)
                CloudRepository.invitaionBackGroundTask()
                Logger2.i("SPLASH", "自动登录 重置二级域名后:" + CloudRetrofitClient.getInstance().getCacheUrl())
                if (promotionEnabled) {
                    LoginAnalytics.markEnd(LoginAnalysis.AutoLoginHomeEventId.AppLaunchDuration)
                    // Same conversion as autoLoginTime: the stored start timestamp becomes the
                    // launch duration.
                    AppLaunchTimer.startTime = System.currentTimeMillis() - AppLaunchTimer.startTime
                    Logger2.d("登录埋点", "冷启动流程 结束冷启动流程总耗时  " + AppLaunchTimer.startTime)
                    LoginAnalytics.markStart(LoginAnalysis.AutoLoginHomeEventId.AutoLoginDuration)
                    LoginAnalytics.autoLoginTime = System.currentTimeMillis()
                    Logger2.d("登录埋点", "开始自动登录流程******** " + System.currentTimeMillis())
                    // Biometric login takes precedence. Returning here also skips the ad poster
                    // setup and the invitation request below.
                    if (startBiometricAutoLogin()) {
                        return
                    }
                    val recordedSessionId = AccountPrefs.getInstance().getLoginSessionId()
                    Logger2.i("SPLASH", "自动登录sessionId" + if (recordedSessionId.isNullOrEmpty()) "" else "***")
                    // With no recorded session, a token-based auto-login runs. With a session, the
                    // JSESSIONID cookie is restored for the cached base URL and a session-based
                    // auto-login runs.
                    if (recordedSessionId.isNullOrEmpty()) {
                        startAutoLogin(false)
                    } else {
                        // 把记录的会话写回 Cookie，再用会话自动登录
                        val cookie = "JSESSIONID=$recordedSessionId"
                        val cacheUrl = CloudRetrofitClient.getInstance().getCacheUrl()
                        // The cached URL must not be null here, because !! throws otherwise. An
                        // unparsable URL yields null and skips the cookie.
                        val url = cacheUrl!!.toHttpUrlOrNull()
                        var cookieItem: Cookie? = null
                        if (url != null) {
                            cookieItem = Cookie.parse(url, cookie)
                        }
                        // If the cookie cannot be parsed for this URL, nothing is saved, but
                        // startAutoLogin(true) still runs.
                        if (url != null && cookieItem != null) {
                            PlatformRequestService.cookieJar.saveFromResponse(url, listOf(cookieItem))
                        }
                        startAutoLogin(true)
                    }
                } else {
                    LoginAnalytics.clearTimings()
                    // doCompleted runs from onActivityResult. With autoLoginGate true it then
                    // opens WelcomeActivity.
                    pendingCallback = {
                        doCompleted()
                    }
                    startActivityForResult(Intent(this, UserInfoCollectionActivity::class.java), 1)
                    awaitingActivityResult = true
                }

                val adStore = AdPosterStore.instance
                // 获取广告海报的路径
                val adImageDir = File(getExternalFilesDir(null), "ad_poster")
                val destinationFilePath = adStore.adPosterUrl
                val adImageName = "ad_poster_" + MD5Util.getMD5String(destinationFilePath) + ".jpg"
                val adImageFile = File(adImageDir, adImageName)
                Logger2.i("AdPosterStore", "===${adImageFile.absolutePath}====${destinationFilePath}")
                val adUrl = if (adImageFile.exists()) {
                    Logger2.e("图片路径获取地址", "===不为空")
                    adImageFile.absolutePath
                } else {
                    null
                }
                Logger2.i("广告数据", "adUrl=$adUrl")
                if (!adUrl.isNullOrEmpty()) {
                    binding.adPosterIv.visibility = View.VISIBLE
                    Glide.with(this@SplashActivity)
                        .load(adUrl)
                        .into(binding.adPosterIv)

                    val b1 = AdPosterStore.instance
                    // 记录曝光开始时间
                    if (b1.startTime == 0L) {
                        b1.startTime = System.currentTimeMillis()
                    }
                } else {
                    binding.adPosterIv.visibility = View.GONE
                    binding.skipTv.visibility = View.GONE
                }

                // The listener is set even when the poster is hidden. showAdPosterClick then does
                // nothing, because it checks visibility.
                binding.adPosterIv.setOnClickListener {
                    showAdPosterClick(binding, this@SplashActivity)
                }

                // Clearing onFinished keeps the invitation result from triggering checkPromotion
                // on the auto-login path.
                InvitationManager.instance.onFinished = null
                InvitationManager.instance.request()
            } else {
                // Several callbacks in this branch may each call checkPromotion: the invitation
                // result, the empty completable and the epartner request. Once navigationStarted
                // is set, doCompleted does nothing on later calls.
                InvitationManager.instance.onFinished = {
                    checkPromotion()
                }
                // An empty action, so checkPromotion runs as soon as the completable finishes
                // under the applied schedulers.
                promotionSubscription = Completable.fromAction { }
                    .applyCompletableSchedulers()
                    .subscribe({
                        checkPromotion()
                    }) {
                        it.printStackTrace()
                    }
                areaIndex = AccountPrefs.getInstance().getAreaId2()
                Logger2.i("SPLASH", "areaIndex:$areaIndex")
                // The epartner list is fetched only when an area is known and no cached list
                // exists. Success and failure both hide the loader and continue to checkPromotion.
                if (areaIndex != -1 && RegionalDataManager.getEpartnerOpenInfo().isEmpty()) {
                    showLoading()
                    epartnerSubscription = LoginServer.getInstance().requestEpartnerOpenList()
                        .applySchedulers()
                        .singleOrError()
                        .subscribe({
                            hideLoading4()
                            checkPromotion()
                        }) {
                            hideLoading4()
                            checkPromotion()
                        }
                } else if (areaIndex == -1) {
                    showLoading()
                    InvitationManager.instance.request()
                }

                LoginAnalytics.clearTimings()
            }
        }
        // If the first configured locale is missing or undetermined ("und"), English is reported
        // instead.
        var actualLocale = resources.configuration.locales.get(0)
        if (actualLocale == null || actualLocale.toLanguageTag() == "und") {
            actualLocale = Locale.ENGLISH
        }
        val tag = actualLocale!!
        Logger2.i("SPLASH", "当前APP使用的语言是" + tag.toLanguageTag())
        FlurryReporter.logEvent(FlurryAnalysisEnum.DEV_FUNCTION_ANALYZE_EVENT.key, mapOf("app_language" to tag.toLanguageTag()))

    }

    /**
     * Counterpart of showLoading. It is used by partLoading and by both epartner callbacks.
     */
    fun hideLoading4() {
        binding.partLoadingView.visibility = View.GONE
    }

    /**
     * Does nothing while the user-info screen is open. Otherwise it either continues straight to
     * doCompleted or opens that screen with doCompleted queued for its result.
     */
    fun checkPromotion() {
        if (awaitingActivityResult) return
        if (promotionEnabled) {
            doCompleted()
        } else {
            pendingCallback = ::doCompleted
            startActivityForResult(Intent(this, UserInfoCollectionActivity::class.java), 1)
            awaitingActivityResult = true
        }
    }

    /**
     * Performs the single final navigation away from the splash. It also zeroes the cold-start
     * time so a later login callback does not report it.
     */
    fun doCompleted() {
        LaunchTimer.coldStartTime = 0L
        if (biometricLoginStarted) {
            Logger2.w("SPLASH", "skip doCompleted because biometric auto login started")
            return
        }
        // Navigation needs no pending result, no earlier navigation, and either promotionEnabled
        // or the stored "oscvg.flurry.promotion.viewed" flag. Without either, returning from the
        // user-info screen leaves the splash where it is.
        if (!awaitingActivityResult && !navigationStarted && (promotionEnabled || AccountPrefs.getInstance().prefs.getBoolean(
                "oscvg.flurry.promotion.viewed",
                false
            ))
        ) {
            // Set before any navigation, so repeated calls from other callbacks return
            // immediately.
            navigationStarted = true
            var areaId = AccountPrefs.getInstance().getAreaId2()

            if (InvitationManager.instance.isInviteActive) {
                val invitation = InvitationManager.instance
                // 邀请携带区域时，以邀请的区域为准
                val areaId2 = if (invitation.hasInviteArea) invitation.inviteAreaId else null
                if (areaId2 != null) {
                    if (areaId != areaId2) {
                        Logger2.d("AREA_TRACE", "222 areaid$areaId2")
                        AccountPrefs.setAreaId(areaId2)
                        CountryLookup.findCountry(areaId2, true)?.apply {
                            CloudRetrofitClient.getInstance().setServerArea(this.belongServer)
                            CloudRetrofitClient.getInstance().setHCPhoneCode(this.value)
                            CloudRetrofitClient.getInstance().setLanguageServer(this.belongServer)
                        }
                        // The gray-list fetch runs in lifecycleScope, so it is cancelled if the
                        // activity is destroyed. Failures are only logged.
                        lifecycleScope.launch {
                            try {
                                LoginServer.getInstance().fetchAccountGrayList().applySchedulers().awaitFirst()
                            } catch (e: Exception) {
                                Logger2.d("RegisterLoginGuideActivity", "获取azure灰度失败")
                            }
                        }
                    }

                    areaId = areaId2
                }
            }

            val phoneCodeIndex3 = CountryLookup.findCountry(areaId, true)

            // After auto-login was attempted, the user goes to WelcomeActivity, whatever the
            // country lookup returned.
            if (autoLoginGate) {
                startWithSharedTransition(Intent(this, WelcomeActivity::class.java))
                supportFinishAfterTransition()
                return
            }
            // With no matching country, AreaSelectActivity opens at most once. The splash still
            // finishes below.
            if (phoneCodeIndex3 == null) {
                if (!areaSelectShown) {
                    areaSelectShown = true
                    val areaSelectIntent = Intent(this, AreaSelectActivity::class.java)
                    areaSelectIntent.putExtra("area_id", areaIndex)
                    startActivity(areaSelectIntent)
                }
                Logger2.d("AREA_TRACE", "phoneCodeIndex 我好像卡主了")
            } else {
                CloudRetrofitClient.getInstance().setServerArea(phoneCodeIndex3.belongServer)
                CloudRetrofitClient.getInstance()
                    .setLanguageServer(phoneCodeIndex3.belongServer)
                CloudRepository.invitaionBackGroundTask()
                val intent = Intent(this@SplashActivity, RegisterLoginGuideActivity::class.java)
                intent.putExtra("with_scene_animation", true)
                startWithSharedTransition(intent)
            }

            // Finishes the splash after the shared-element transition so the background and logo
            // animation can complete.
            supportFinishAfterTransition()
        }
    }

    /**
     * Tells the server the poster was closed without waiting for the reply, then clears the stored
     * poster URL, close permission and id (set to -1).
     */
    fun closeAdPosterAndSkip(context: SplashActivity) {
        val adPosterId = AdPosterStore.instance.adPosterId
        CloudRetrofitClient.getInstance().api.closeAdPoster(adPosterId)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
        val adStore = AdPosterStore.instance
        adStore.adPosterUrl = ""
        adStore.allowClosePersist = false
        adStore.adPosterId = -1
        // Navigates only when the poster was not clicked and a login result already exists. Before
        // onLoginSuccess, installerEntity is null and only the reset happens.
        if (!AdPosterStore.instance.loaded) {
            Logger2.i("广告数据", "点击close跳转")
            val getInstallerEntity = context.installerEntity
            if (getInstallerEntity != null) {
                context.adCountDownTimer?.cancel()
                //跳转首页
                LoginNavigationHelper.navigateAfterLogin(context, getInstallerEntity, false, "")
            }
        }
    }

    /**
     * The wait flag is cleared before the callback runs, because checkPromotion and doCompleted
     * return early while it is true. The callback runs at most once per launch of the screen, and
     * requestCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        awaitingActivityResult = false
        pendingCallback?.invoke()
        pendingCallback = null
    }

    /**
     * A new intent re-runs checkPromotion, which is skipped while a result is pending.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        checkPromotion()
    }

    /**
     * Reports the cold-start time once, shows the error and opens the register/login guide. The
     * splash itself finishes later, in onStop.
     */
    override fun onError(errorInfo: ErrorInfo) {
        LaunchTimer.coldStartTime.takeIf { it != 0L }?.let {
            val coldStartDuration = System.currentTimeMillis() - it
            LaunchTimer.coldStartTime = 0L
            QualityStaticsAgent.appStartAnalytics(coldStartDuration)
        }
        showError(errorInfo)
        RegisterLoginGuideActivity.start(this)
    }

    /**
     * Stops the subscriptions and the countdown, then finishes unless a result callback is still
     * queued. This keeps the splash alive while UserInfoCollectionActivity is open so it can
     * receive the result.
     */
    override fun onStop() {
        super.onStop()
        promotionSubscription?.dispose()
        epartnerSubscription?.dispose()
        adCountDownTimer?.cancel()
        if (pendingCallback == null) {
            finish()
        }
    }

    /**
     * Returns true only for an "authorizationCode" app-launch link with parameters, where it
     * starts a token login. Other app-launch links are routed to their pages but still return
     * false.
     */
    fun launchByUrl(uri: Uri): Boolean {
        Logger2.i("SPLASH", "launchByUrl:$uri")
        if (PageUrlRouter.isAppLaunchUri(uri)) {
            val urlParam = uri.toUrlParam(true)
            val params = urlParam.params
            val urlAction = urlParam.pageName
            if (urlAction == "authorizationCode" && params.isNotEmpty()) {
                // The "aT" query value is used as the login token. The link's host becomes the
                // base URL, and it is set only when it differs from the cached one.
                val buildAuthCode = params["aT"].toString()
                val mcpUrl = "https://${uri.host}/"
                // If a user is already logged in, they are logged out and the timeout cache is
                // cleared before the same token login observable is built.
                val loginObservable = if (LoginServer.getInstance().isLoggedIn) {
                    LoginServer.getInstance().logoutByPlatform()
                    LoginServer.getInstance().timeOutCacheClear()
                    if (CloudRetrofitClient.getInstance().getCacheUrl() != mcpUrl) {
                        CloudRetrofitClient.getInstance().setDefaultUrl(mcpUrl)
                    }
                    val loginServer = LoginServer.getInstance()
                    loginServer.processLoginObservable(
                        loginServer.createLoginObservable(AuthTokenLoginParam().apply { token = buildAuthCode }, false),
                        "1", false, null, null, false, false, null, null
                    )
                } else {
                    if (CloudRetrofitClient.getInstance().getCacheUrl() != mcpUrl) {
                        CloudRetrofitClient.getInstance().setDefaultUrl(mcpUrl)
                    }
                    val loginServer = LoginServer.getInstance()
                    loginServer.processLoginObservable(
                        loginServer.createLoginObservable(AuthTokenLoginParam().apply { token = buildAuthCode }, false),
                        "1", false, null, null, false, false, null, null
                    )
                }
                // The presenter runs the login. Its result arrives in onLoginSuccess or onError.
                mPresenter.loginAction(LoginMode.HPCLogin, loginObservable, false, "", false)
                Logger2.i("SPLASH", "loginByAuthToken:$mcpUrl")
                return true
            } else {
                val isLoginSessionAvailable = LoginServer.getInstance().isLoggedIn
                // Friend-invite links are routed at once. Otherwise a logged-in session routes
                // when the next activity resumes, and a logged-out one hands routing to the main
                // page event handler.
                if (urlAction == "register-friend-invite") {
                    PageUrlRouter.routePage(this, uri, "")
                } else if (isLoginSessionAvailable) {
                    LifecycleTasks.enqueueResumed { activity -> PageUrlRouter.routePage(activity, uri, "") }
                } else {
                    Logger2.i("SPLASH", "launchByUrl:$urlParam")
                    MainPageEventHandler.postEvent { activity -> PageUrlRouter.routePage(activity, uri, "") }
                }
            }
        }
        return false
    }

    /**
     * Maps the presenter's partial-loading signal onto the loader view. partType is not used.
     */
    override fun partLoading(partLoading: Boolean, partType: PartLoadingType) {
        if (partLoading) {
            showLoading()
        } else {
            hideLoading4()
        }
    }


    /**
     * Set together with awaitingActivityResult when UserInfoCollectionActivity is launched. While
     * it is non-null, onStop does not finish the splash.
     */
    private var pendingCallback: (() -> Unit)? = null
    private var awaitingActivityResult = false
    /**
     * Ensures AreaSelectActivity is started no more than once, even if doCompleted runs again.
     */
    private var areaSelectShown = false
    private var navigationStarted = false
    /**
     * Null until onLoginSuccess. closeAdPosterAndSkip needs it before it can navigate.
     */
    private var installerEntity: InstallerEntity? = null
    override fun showLoading() {
        binding.partLoadingView.visibility = View.VISIBLE
    }

    /**
     * Uses the stored login mode. useSessionCookie is true only after a recorded JSESSIONID has
     * been written back to the cookie jar.
     */
    fun startAutoLogin(useSessionCookie: Boolean) {
        if (biometricLoginStarted) {
            Logger2.w("SPLASH", "skip normal auto login because biometric auto login started")
            return
        }
        val loginMode = AccountPrefs.getInstance().getLoginMode()
        mPresenter.autoLogin(loginMode, useSessionCookie)
    }

    /**
     * Returns false when no biometric login email is stored. Otherwise it marks biometric login as
     * started, opens the biometric login screen and returns true so the caller stops.
     */
    fun startBiometricAutoLogin(): Boolean {
        if (BiometricCredentials.getLoginEmail(this) == null) {
            return false
        }
        biometricLoginStarted = true
        Logger2.i("SPLASH", "start biometric auto login from splash")
        BiometricEntryActivity.start(
            this,
            BiometricEntryActivity.Scene.Login,
            BiometricPreference.getLoginAccountKey(),
            false
        )
        return true
    }

    /**
     * Animates the background and logo into the next screen under the shared names "bg" and
     * "logo", using an image-transform transition for shared elements on this window.
     */
    fun startWithSharedTransition(intent: Intent) {
        val options = ActivityOptions.makeSceneTransitionAnimation(
            this,
            Pair(binding.ivBackground, "bg"),
            Pair(binding.logo, "logo")
        )
        window.sharedElementEnterTransition = ChangeImageTransform(this, null)

        startActivity(intent, options.toBundle())
    }
}
