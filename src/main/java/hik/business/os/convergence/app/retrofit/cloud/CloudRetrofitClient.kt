/*
 * Holds the app-wide cloud base URL (the companion's DEFAULT_URL, mirrored in mCacheUrl) and the
 * device-cloud URL (mHCUrl). It maps them to region short names, support addresses and a host
 * whitelist, and hands out Retrofit services built by RequestUtil.requestDelegate. Changing the
 * URL through setUrl or setDefaultUrl clears the delegate's client cache, rebuilds ELB and CDN
 * routing in updateCdnPath, and starts follow-up fetches such as region data and the dictionary
 * set. Per-country domain overrides are read from AccountPrefs under keys built from a prefix, the
 * upper-cased country code and a MAIN, HC or SUPPORT suffix; when all three are saved they win
 * over the built-in region constants. The constructor restores the saved area URL and registers a
 * listener that shows the session-expired dialog and stores renewed credentials after a background
 * re-login.
 */
package hik.business.os.convergence.app.retrofit.cloud

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import ezpm.activitylog.FeatureLogGate
import app.login2.CountryLookup
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.UserUpgradeDialogTask
import netutil.NetworkUtils
import app.log.Logger2
import app.callback6.AccountPrefs
import app.dratato.NoOpObserver
import ezpm.serverfiles.ServerFilesApi
import ezpm.onehikid.SsoDomainHolder
import ezpm.util3.MiscUtils.appendAndLog
import app.util5.AppHelper

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.login.RegionDataRequest
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.account.DicSetListModel
import hik.business.os.convergence.model.bean.account.ElbRule
import hik.business.os.convergence.model.bean.eventbus.AllCountryUpgradeStrategyEvent
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonlogic.CDNHelper
import hik.common.os.platformclient.listener.OnEventListener
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.type.LoggedOutType

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.function.Predicate
import java.util.stream.Collectors

import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

/**
 * retrofit 工厂构造类
 */
class CloudRetrofitClient private constructor() : BaseRetrofit() {
    // 请求云端域名
    private var mCacheUrl: String? = DEFAULT_URL
    /**
     * Device-cloud base URL returned by getHCUrl and getHCDefaultUrl. It starts at
     * HC_URL_BASE_DEFAULT and is replaced by setHCUrl, or by
     * restoreCurrentAreaDomainConfigIfNeeded when all three saved per-country domains exist.
     */
    private var mHCUrl: String = HC_URL_BASE_DEFAULT

    // 请求云端域名入口
    private var mRetrofit: Retrofit? = null
    private var mOkHttpClient: OkHttpClient? = null
    private var mCloudAPIService: CloudAPIService? = null
    /**
     * Gray-release version string written by setXGrayVersion and read back unchanged by
     * getXGrayVersion and the xGrayVersion property; it starts as an empty string, not null.
     */
    private var mXGrayVersion: String? = ""

    /**
     * Stays "-1" until setHCPhoneCode receives a non-empty value; null or empty input keeps the
     * previous code.
     */
    private var hcPhoneCode: String = "-1"
    /**
     * Filled lazily by defaultWhiteList on first access and then reused for the life of the
     * singleton.
     */
    private var whiteList: Collection<String>? = null

    /**
     * Holds the jar obtained from PlatformRequestService.cookieJar when the singleton is built;
     * clearCookieJar and the cookieJar property both work on this reference.
     */
    private val mCookieJar: PlatformRequestService.CookieJarImpl = PlatformRequestService.cookieJar
    /**
     * Bound to the main looper so UI work triggered from request-library callbacks, which may
     * arrive on any thread, runs on the UI thread.
     */
    private var mMainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        AppHelper.getInstance()
        // Looks up the country for the saved area id. When it is found, saved per-country domains
        // are tried first; only if they are incomplete is the built-in region URL for the
        // country's belongServer used. belongServer must be non-null here, or the !! throws during
        // construction.
        val country = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), false)
        if (country != null) {
            Logger2.info(TAG, "自动登录 getAreaUrl1111111:")
            if (!restoreCurrentAreaMainDomainIfNeeded()) {
                // The two-argument setUrl always clears the client cache. For example,
                // belongServer "EU" selects URL_AREA_EU, and an unknown code falls back to the
                // legacy default inside getAreaUrl. If the chosen URL already equals DEFAULT_URL,
                // setUrl does nothing.
                setUrl(getAreaUrl(country.belongServer!!), false)
            }
        }
        // Only onLoggedOut and onReLoginSuccessInBackground do work; the other callbacks are
        // deliberately empty overrides.
        RequestUtil.requestDelegate.addEventListener(object : OnEventListener {
            override fun onExceedLogin(flag: Boolean) {}

            override fun onKickedOut(flag: Boolean) {}

            override fun onLoggedOut(type: LoggedOutType, flag: Boolean) {
                // The Throwable is created only so its stack trace is logged, showing which call
                // chain delivered the logout, together with the thread and the current login
                // state.
                FeatureLogGate.log(
                    FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                    "LoginTimeoutSource",
                    "通信库onLoggedOut type=" + type
                            + ", flag=" + flag
                            + ", isLogin=" + LoginServer.getInstance().isLoggedIn
                            + ", thread=" + Thread.currentThread().name
                            + ", stack=" + Log.getStackTraceString(Throwable("通信库onLoggedOut调用栈"))
                )
                // Only TokenExpired leads to logout. The callback may arrive on any thread, so
                // showSessionExpiredDialog is posted to the main looper.
                if (type == LoggedOutType.TokenExpired) {
                    Logger2.info(TAG, "通信库回调登出")
                    mMainHandler.post { App.instance.showSessionExpiredDialog() }
                }
            }

            // Copies the renewed session id and token into the installer entity and AccountPrefs,
            // persists the login cache, and queues the user-upgrade dialog when merge data
            // arrives. A value of the wrong type makes its cast throw a ClassCastException, which
            // is caught at the end of the try and skips the remaining fields. The token-info
            // request after the try runs in every case.
            override fun onReLoginSuccessInBackground(map: Map<String, *>) {
                try {
                    // A missing or empty sessionId leaves the previously stored id in place; the
                    // token below is handled the same way.
                    val sessionId = map["sessionId"] as String?
                    if (sessionId != null && !sessionId.isEmpty()) {
                        LoginServer.getInstance().getInstallerEntity()!!.setSessionId(sessionId)
                        AccountPrefs.getInstance().setLoginSessionId(sessionId)
                    }
                    val token = map["token"] as String?
                    if (!TextUtils.isEmpty(token)) {
                        LoginServer.getInstance().getInstallerEntity()!!.setToken(token)
                        AccountPrefs.getInstance().setAutoLoginToken(token!!)
                    }
                    Logger2.debug("devuser", "后台重登陆")
                    // Called after both credential updates, so the saved cache reflects whichever
                    // of the two values were renewed.
                    LoginServer.getInstance().saveLoginInfoCache()
                    // The dialog needs all three merge fields. If, say, showUserMergeTips and
                    // userMergeStrategy are present but directUserMerge is absent, nothing is
                    // stored and no dialog is queued.
                    val showUserMergeTips = map["showUserMergeTips"] as Boolean?
                    val userMergeStrategy = map["userMergeStrategy"] as Int?
                    val directUserMerge = map["directUserMerge"] as Boolean?
                    if (showUserMergeTips != null && userMergeStrategy != null && directUserMerge != null) {
                        LoginServer.getInstance().getInstallerEntity()!!.setShowUserMergeTips(showUserMergeTips)
                        LoginServer.getInstance().getInstallerEntity()!!.setUserMergeStrategy(userMergeStrategy)
                        LoginServer.getInstance().getInstallerEntity()!!.setDirectUserMerge(directUserMerge)
                        DialogTaskManager.addTask(UserUpgradeDialogTask())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Re-requests the token info for the display email with delegate state false,
                // subscribed on the IO scheduler. NoOpObserver consumes the result, so nothing
                // here reacts to its outcome.
                val loginServer = LoginServer.getInstance()
                val param = RequestOblatixInfoParam()
                param.setDelegateState(false)
                param.setUser(LoginServer.getInstance().getDisplayEmail())
                val oblatixInfoRequest = loginServer.requestOblatixTokenInfo(param)
                    .flatMap(NetworkUtils(18) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                oblatixInfoRequest.subscribe(NoOpObserver)
            }

            override fun onTokenExpired(flag: Boolean) {}
        })
    }

    /**
     * The first read builds the list from the legacy default, the seven region API URLs and the
     * seven support addresses, drops null or empty entries, and caches it in whiteList; later
     * reads return the cached list.
     */
    private val defaultWhiteList: Collection<String>
        get() {
            if (whiteList == null) {
                whiteList = Arrays.asList(
                    "https://www.legacycloud.example/",
                    URL_AREA_EU,
                    URL_AREA_SGP,
                    URL_AREA_VN,
                    URL_AREA_US,
                    URL_AREA_SA,
                    URL_AREA_RU,
                    URL_AREA_INDIA,
                    PartnerCaseAddress_EU,
                    PartnerCaseAddress_SGP,
                    PartnerCaseAddress_VN,
                    PartnerCaseAddress_US,
                    PartnerCaseAddress_SA,
                    PartnerCaseAddress_RU,
                    PartnerCaseAddress_INDIA
                ).stream().filter(Predicate<String?> { whiteUrl: String? -> isValidDefaultWhiteUrl(whiteUrl) })
                    .collect(Collectors.toList())
            }
            return whiteList!!
        }

    /**
     * Each read constructs a new OkHttp Cache over the platform's default cache directory, bounded
     * by CACHE_SIZE.
     */
    val cache: Cache
        get() = Cache(PlatformRequestService.createDefaultCacheDir(), CACHE_SIZE)

    /**
     * The JvmName rename is needed because the property's default JVM getter would be
     * getCookieJar(), which would clash with the explicit function of that name below;
     * okHttpClient and the other renamed properties avoid the same clash.
     */
    val cookieJar: CookieJar
        @JvmName("cookieJarValue")
        get() = mCookieJar

    /**
     * Comes straight from the request delegate for HPCRequestType.DEFAULT on every read; it is not
     * stored in mOkHttpClient.
     */
    val okHttpClient: OkHttpClient
        @JvmName("okHttpClientValue")
        get() = RequestUtil.requestDelegate.client(HPCRequestType.DEFAULT)

    // Function forms of the two properties above, called so by other Kotlin callers; Java's
    // getCookieJar() / getOkHttpClient() land here.
    fun getCookieJar(): CookieJar = cookieJar

    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * The delegate's Retrofit for the DEFAULT request type; switchRetrofit below asks the same
     * delegate for the SWITCH type instead.
     */
    val retrofit: Retrofit
        get() = RequestUtil.requestDelegate.retrofit(HPCRequestType.DEFAULT)

    val switchRetrofit: Retrofit
        get() = RequestUtil.requestDelegate.retrofit(HPCRequestType.SWITCH)

    /**
     * setUrl and setDefaultUrl write mCacheUrl together with DEFAULT_URL, so after either call
     * this returns the same value.
     */
    fun getCacheUrl(): String? {
        return mCacheUrl
    }

    // Property forms of the getters below, read so by the Kotlin callers; Java keeps getX().
    val cacheUrl: String?
        @JvmName("cacheUrlValue")
        get() = getCacheUrl()

    val urlAreaShot: String
        @JvmName("urlAreaShotValue")
        get() = getUrlAreaShot()

    val api: CloudAPIService
        @JvmName("apiValue")
        get() = getApi()

    val xGrayVersion: String?
        @JvmName("xGrayVersionValue")
        get() = getXGrayVersion()

    val whiteListUrl: List<String>
        @JvmName("whiteListUrlValue")
        get() = getWhiteListUrl()

    val serverConfigApi: ServerFilesApi
        @JvmName("serverConfigApiValue")
        get() = getServerConfigApi()

    val supportUrlWithArea: String
        @JvmName("supportUrlWithAreaValue")
        get() = getSupportUrlWithArea()

    /**
     * 获取所选择的集群简称
     * 返回："sgp", "vn", "eu", "us", "sa", "ru", "india" 或当前国家代码
     */
    fun getUrlAreaShot(): String {
        // Checks run in a fixed order: EU, US, SA, RU, INDIA, VN, then the saved per-country main
        // domain. SGP is never tested explicitly, so every unmatched URL, null included, yields
        // "sgp". A saved-domain match returns the lowercased current country code, e.g. "FR"
        // becomes "fr", or "sgp" when the code is empty. Matching uses isSameBaseUrl, so a cache
        // URL on the EU host with any path counts as EU because that constant's path is the root.
        return if (isSameBaseUrl(mCacheUrl, URL_AREA_EU)) {
            "eu"
        } else if (isSameBaseUrl(mCacheUrl, URL_AREA_US)) {
            "us"
        } else if (isSameBaseUrl(mCacheUrl, URL_AREA_SA)) {
            "sa"
        } else if (isSameBaseUrl(mCacheUrl, URL_AREA_RU)) {
            "ru"
        } else if (isSameBaseUrl(mCacheUrl, URL_AREA_INDIA)) {
            "india"
        } else if (isSameBaseUrl(mCacheUrl, URL_AREA_VN)) {
            "vn"
        } else if (isSameBaseUrl(mCacheUrl, getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))) {
            getCurrentAreaCountryCode().let { if (TextUtils.isEmpty(it)) "sgp" else it.lowercase(Locale.ROOT) }
        } else {
            "sgp"
        }
    }

    /**
     * 根据url获取集群简称
     */
    fun getAreaShotByUrl(url: String?): String {
        // Same decision chain as getUrlAreaShot, but applied to the given URL. A null or empty url
        // fails every isSameBaseUrl check and returns "sgp".
        return if (isSameBaseUrl(url, URL_AREA_EU)) {
            "eu"
        } else if (isSameBaseUrl(url, URL_AREA_US)) {
            "us"
        } else if (isSameBaseUrl(url, URL_AREA_SA)) {
            "sa"
        } else if (isSameBaseUrl(url, URL_AREA_RU)) {
            "ru"
        } else if (isSameBaseUrl(url, URL_AREA_INDIA)) {
            "india"
        } else if (isSameBaseUrl(url, URL_AREA_VN)) {
            "vn"
        } else if (isSameBaseUrl(url, getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))) {
            getCurrentAreaCountryCode().let { if (TextUtils.isEmpty(it)) "sgp" else it.lowercase(Locale.ROOT) }
        } else {
            "sgp"
        }
    }

    /**
     * 根据当前集群获取支持地址
     */
    fun getSupportUrlWithArea(): String {
        // Lookup order: built-in region support address, then the saved per-country SUPPORT domain
        // (only when the cache URL matches the saved MAIN domain and the saved support value is
        // non-empty), then the test-environment table, then a retry with the host suffix swapped,
        // and finally the SGP support address.
        if (isSameBaseUrl(mCacheUrl, URL_AREA_EU)) {
            return PartnerCaseAddress_EU
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_US)) {
            return PartnerCaseAddress_US
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_SA)) {
            return PartnerCaseAddress_SA
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_RU)) {
            return PartnerCaseAddress_RU
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_SGP)) {
            return PartnerCaseAddress_SGP
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_VN)) {
            return PartnerCaseAddress_VN
        }
        if (isSameBaseUrl(mCacheUrl, URL_AREA_INDIA)) {
            return PartnerCaseAddress_INDIA
        }
        if (isSameBaseUrl(mCacheUrl, getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))) {
            val savedSupportDomain = getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_SUPPORT)
            if (!TextUtils.isEmpty(savedSupportDomain)) {
                return savedSupportDomain
            }
        }
        // getTestSupportPlanAddress matches whole strings exactly, so a cache URL that differs
        // only by a missing trailing slash misses here. A null mCacheUrl throws at the !!.
        val testSupportPlanAddress = getTestSupportPlanAddress(mCacheUrl!!)
        if (testSupportPlanAddress != null) {
            return testSupportPlanAddress
        }
        appendAndLog(StringBuilder("supportPlanAddress is null mCacheUrl: "), mCacheUrl, TAG)
        // For a URL on the legacy host, the suffix is swapped to the main host so the test table
        // can match. The hit is then swapped back, keeping the support address on the same host
        // family as the request URL.
        if (mCacheUrl!!.contains("legacycloud.example")) {
            val fakeSupportPlanAddress = getTestSupportPlanAddress(
                mCacheUrl!!.replace("legacycloud.example", "maincloud.example")
            )
            if (fakeSupportPlanAddress != null) {
                return fakeSupportPlanAddress.replace("maincloud.example", "legacycloud.example")
            }
            appendAndLog(StringBuilder("fakeSupportPlanAddress is null mCacheUrl: "), mCacheUrl, TAG)
        }
        return PartnerCaseAddress_SGP
    }

    /**
     * Combines the defaults, the three saved per-country domains (each "" when not saved), and the
     * repository's dynamic list. Empty entries are dropped, and the LinkedHashSet removes
     * duplicates while keeping the first-seen order; for example, a saved support domain equal to
     * a built-in support constant appears once. Saved domains are normalized with a trailing
     * slash, and the built-in constants already end in one, so equal URLs compare equal.
     */
    fun getWhiteListUrl(): List<String> {
        val whiteUrls = ArrayList<String>(defaultWhiteList)
        whiteUrls.add(getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))
        whiteUrls.add(getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_SUPPORT))
        whiteUrls.add(getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_HC))
        whiteUrls.addAll(RepositoryManager.getInstance().getDynamicWhiteUrlList())
        return ArrayList(LinkedHashSet(whiteUrls.stream().filter { whiteUrl: String? ->
            isValidWhiteListUrl(whiteUrl)
        }.collect(Collectors.toList())))
    }

    /**
     * 判断cacheurl是否与地图国家服务url一致
     */
    fun isAreaUrl(cacheUrl: String?): Boolean {
        // True only for a built-in region API URL or the saved per-country main domain. The legacy
        // default and the test-environment URLs give false, which stops setDefaultUrl from
        // fetching the upgrade strategy for them.
        return isSameBaseUrl(cacheUrl, URL_AREA_EU)
                || isSameBaseUrl(cacheUrl, URL_AREA_SGP)
                || isSameBaseUrl(cacheUrl, URL_AREA_VN)
                || isSameBaseUrl(cacheUrl, URL_AREA_US)
                || isSameBaseUrl(cacheUrl, URL_AREA_SA)
                || isSameBaseUrl(cacheUrl, URL_AREA_RU)
                || isSameBaseUrl(cacheUrl, URL_AREA_INDIA)
                || isSameBaseUrl(cacheUrl, getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))
    }

    /**
     * All three saved domains must be non-empty; otherwise nothing changes and false is returned.
     * The saved main domain goes through setUrl with a client-cache clear, while the HC domain is
     * assigned directly. True is returned even when setUrl skips because the main domain already
     * equals DEFAULT_URL.
     */
    fun restoreCurrentAreaDomainConfigIfNeeded(): Boolean {
        val savedMainDomain = getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN)
        val savedHCDomain = getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_HC)
        val savedSupportDomain = getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_SUPPORT)
        if (TextUtils.isEmpty(savedMainDomain) || TextUtils.isEmpty(savedHCDomain) || TextUtils.isEmpty(savedSupportDomain)) {
            return false
        }
        setUrl(savedMainDomain, true, true)
        mHCUrl = savedHCDomain
        return true
    }

    /**
     * A complete saved configuration wins. Otherwise the built-in API URL for areaCode is applied
     * and setHCUrl picks the matching device-cloud URL.
     */
    fun applyCurrentAreaDomainConfigOrDefault(areaCode: String?) {
        if (restoreCurrentAreaDomainConfigIfNeeded()) {
            return
        }
        applyDefaultDomainForArea(areaCode)
        setHCUrl(areaCode)
    }

    /**
     * Removes every preference whose key starts with the area-domain prefix, for all countries, in
     * one apply. The in-memory DEFAULT_URL, mCacheUrl and mHCUrl keep their current values.
     */
    fun clearAllAreaDomainConfig() {
        val accountPrefs = AccountPrefs.getInstance()
        val editor = accountPrefs.prefs.edit()
        for (key in accountPrefs.prefs.all.keys) {
            if (!TextUtils.isEmpty(key) && key.startsWith(PREFERENCE_AREA_DOMAIN_KEY)) {
                editor.remove(key)
            }
        }
        editor.apply()
        Logger2.debug(TAG, "area_domain_scene=remove_all_area_domain")
    }

    fun restoreCurrentAreaMainDomainIfNeeded(): Boolean {
        return restoreCurrentAreaDomainConfigIfNeeded()
    }

    /**
     * Clears the delegate's client cache first, so later getApi, retrofit or okHttpClient reads
     * are served by the delegate after that reset; the local references are only nulled.
     */
    fun clearCacheData() {
        RequestUtil.requestDelegate.clearClientCache()
        mRetrofit = null
        mOkHttpClient = null
        mCloudAPIService = null
    }

    /**
     * 设置默认地址
     */
    fun setDefaultUrl(url: String?) {
        // Equivalent to passing ignoreSetUrl = false, so the given URL replaces DEFAULT_URL and
        // mCacheUrl.
        setDefaultUrl(url, false)
    }

    /**
     * With ignoreSetUrl true, DEFAULT_URL and mCacheUrl are left alone, but the cache is still
     * cleared, the current DEFAULT_URL is re-persisted and routing is refreshed. Unlike setUrl,
     * there is no empty or same-URL check, and no region-data or SSO fetch is started.
     */
    fun setDefaultUrl(url: String?, ignoreSetUrl: Boolean) {
        Logger2.debug(
            TAG,
            "startup_domain_scene=set_default_url_begin"
                    + ", inputUrl=" + url
                    + ", ignoreSetUrl=" + ignoreSetUrl
                    + ", currentDefaultUrl=" + DEFAULT_URL
                    + ", currentCacheUrl=" + mCacheUrl
        )
        Logger2.info("服务url", "url is empty 6666666$DEFAULT_URL")
        if (!ignoreSetUrl) {
            DEFAULT_URL = url
            Logger2.info("服务url", "url is empty 3333333333333$DEFAULT_URL")
            mCacheUrl = DEFAULT_URL
        }
        Logger2.info("服务url", "补偿灰度  " + isAreaUrl(DEFAULT_URL))
        clearCacheData()
        val accountPrefs = AccountPrefs.getInstance()
        val defaultUrl = DEFAULT_URL
        val editor = accountPrefs.prefs.edit()
        // Persisted under "DEFAULT_URL"; applyDefaultDomainForArea reads this key back, falling
        // back to the in-memory value.
        editor.putString("DEFAULT_URL", defaultUrl)
        editor.apply()
        updateCdnPath()
        // Only region URLs trigger the country upgrade-strategy fetch. It runs on IO, its elements
        // are ignored, completion posts AllCountryUpgradeStrategyEvent, and failures are only
        // logged.
        if (isAreaUrl(DEFAULT_URL)) {
            LoginServer.getInstance().fetchCountryUpgradeStrategy().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .ignoreElements()
                .subscribe({ postUpgradeStrategyEvent() }, { throwable: Throwable? ->
                    Logger2.error(TAG, "startup_domain_scene=fetch_upgrade_strategy_error, error=" + throwable)
                })
        }
        appendAndLog(
            StringBuilder("startup_domain_scene=set_default_url_end, finalDefaultUrl=").append(DEFAULT_URL)
                .append(", finalCacheUrl="), mCacheUrl, TAG
        )
    }

    /**
     * 设置请求地址
     */
    fun setUrl(url: String?): Boolean {
        // Routes to setUrl(url, true, false), so both short overloads always clear the client
        // cache; the Boolean of the two-argument form lands in the restartLoginTimer position.
        return setUrl(url, false)
    }

    fun setUrl(url: String?, clearCache: Boolean): Boolean {
        return setUrl(url, true, clearCache)
    }

    fun setUrl(url: String?, clearClientCache: Boolean, restartLoginTimer: Boolean): Boolean {

        var isChangeUrl = false
        // Returns false with no side effects when url is null or empty, or when it is the exact
        // same string as DEFAULT_URL. The comparison is not normalized, so a URL that differs only
        // by a trailing slash counts as a change.
        if (TextUtils.isEmpty(url) || url == DEFAULT_URL) {
            return isChangeUrl
        }
        isChangeUrl = true

        if (clearClientCache) {
            clearCacheData()
        }

        // Stores the previous cache URL as the regional-data key before it is overwritten; a null
        // mCacheUrl throws here.
        RegionalDataManager.lastRegionKey = mCacheUrl!!
        // DEFAULT_URL and mCacheUrl must be updated before updateCdnPath, which reads both to pick
        // ELB rules and the dictionary URL. The region data and SSO domain are then fetched for
        // the new URL.
        DEFAULT_URL = url
        Logger2.info("服务url", "url is empty 44444444$url")
        mCacheUrl = DEFAULT_URL
        updateCdnPath()
        RegionDataRequest.requestRegionData()
        Logger2.info("CloudRetrofitClient", "自动登录 setUrl:   $mCacheUrl")
        SsoDomainHolder.fetchSsoDomain()
        return isChangeUrl
    }

    fun setXGrayVersion(xGrayVersion: String?) {
        mXGrayVersion = xGrayVersion
    }

    fun getXGrayVersion(): String? {
        TextUtils.isEmpty(mXGrayVersion)
        return mXGrayVersion
    }

    /**
     * A null areaCode is a no-op. A complete saved per-country configuration takes the saved HC
     * domain. Otherwise the value is read first as a short code (case-sensitive), then as a region
     * API URL. Examples: "US" gives the US device-cloud URL; the EU API URL keeps the EU default
     * set at the start; "eu" or any unrecognized text ends with an empty url and leaves mHCUrl
     * unchanged.
     */
    fun setHCUrl(areaCode: String?) {
        if (areaCode != null) {
            val savedHCDomain = getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_HC)
            if (!TextUtils.isEmpty(savedHCDomain)
                && !TextUtils.isEmpty(getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_MAIN))
                && !TextUtils.isEmpty(getSavedCurrentAreaDomain(AREA_DOMAIN_SUFFIX_SUPPORT))
            ) {
                mHCUrl = savedHCDomain
                return
            }
            var url = HC_URL_AREA_EU
            var shortUrl = when (areaCode) {
                "EU" -> HC_URL_AREA_EU
                "US" -> HC_URL_AREA_US
                "SA" -> HC_URL_AREA_SA
                "RU" -> HC_URL_AREA_RU
                "INDIA" -> HC_URL_AREA_INDIA
                "VN" -> HC_URL_AREA_VN
                "SGP" -> HC_URL_AREA_SGP
                else -> ""
            }
            if (shortUrl.isEmpty()) {
                // When areaCode is the EU API URL, this branch is skipped and url keeps its
                // initial EU device-cloud value.
                if (!isSameBaseUrl(areaCode, URL_AREA_EU)) {
                    if (isSameBaseUrl(areaCode, URL_AREA_SGP)) {
                        url = HC_URL_AREA_SGP
                    } else if (isSameBaseUrl(areaCode, URL_AREA_SA)) {
                        url = HC_URL_AREA_SA
                    } else if (isSameBaseUrl(areaCode, URL_AREA_US)) {
                        url = HC_URL_AREA_US
                    } else if (isSameBaseUrl(areaCode, URL_AREA_RU)) {
                        url = HC_URL_AREA_RU
                    } else if (isSameBaseUrl(areaCode, URL_AREA_INDIA)) {
                        url = HC_URL_AREA_INDIA
                    } else if (isSameBaseUrl(areaCode, URL_AREA_VN)) {
                        url = HC_URL_AREA_VN
                    } else {
                        url = shortUrl
                    }
                }
            } else {
                url = shortUrl
            }

            if (!url.isEmpty()) {
                mHCUrl = url
            }
        }
    }

    fun getHCUrl(isSuppot: Boolean): String {
        return mHCUrl
    }

    fun getHCDefaultUrl(index: Int): String {
        return mHCUrl
    }

    fun setHCPhoneCode(hcPhoneCode: String?) {
        if (!TextUtils.isEmpty(hcPhoneCode)) {
            this.hcPhoneCode = hcPhoneCode!!
        }
    }

    fun getHcPhoneCode(): String {
        return hcPhoneCode
    }

    fun setServerArea(areaCode: String?) {
        applyCurrentAreaDomainConfigOrDefault(areaCode)
    }

    fun setLanguageServer(languageServer: String?) {}

    /**
     * Uses the current DEFAULT_URL as the base; a null DEFAULT_URL throws at the !!.
     */
    fun getApi(): CloudAPIService {
        return getApi(DEFAULT_URL!!)
    }

    fun getApi(baseUrl: String): CloudAPIService {
        // The service is always created from the delegate's DEFAULT Retrofit; baseUrl only decides
        // whether the cache is cleared first. Both sides are normalized, so a baseUrl equal to
        // mCacheUrl minus its trailing slash still matches and nothing is cleared. A null or empty
        // mCacheUrl makes normalizeBaseUrl return it unchanged, and the !! then throws.
        if (!normalizeBaseUrl(baseUrl)!!.contains(normalizeBaseUrl(mCacheUrl)!!)) {
            clearCacheData()
        }
        return RequestUtil.requestDelegate.create<CloudAPIService>(
            HPCRequestType.DEFAULT,
            CloudAPIService::class.java
        )
    }

    /**
     * Builds a new ServerFilesApi proxy from the delegate's DEFAULT Retrofit on every call.
     */
    fun getServerConfigApi(): ServerFilesApi {
        val retrofitClient = retrofit
        return retrofitClient.create(ServerFilesApi::class.java)
    }

    /**
     * Uses a fixed base-URL literal, run through verifyRequestUrl, with the platform's default
     * builder instead of the DEFAULT-type Retrofit.
     */
    fun getCustomApi(): CloudAPIService {
        return RequestUtil.requestDelegate.customRetrofit(
            PlatformRequestService.defaultBuilder,
            verifyRequestUrl("http://10.18.80.109:8091/")
        ).create(CloudAPIService::class.java)
    }

    fun getTempApi(baseUrl: String): CloudAPIService {
        // A slash is appended to baseUrl, and verifyRequestUrl substitutes its fallback when
        // OkHttp cannot parse the result.
        return RequestUtil.requestDelegate.customRetrofit(
            PlatformRequestService.defaultBuilder,
            verifyRequestUrl("$baseUrl/")
        ).create(CloudAPIService::class.java)
    }

    private fun processSaaSDate(response: Response) {
        val sdf: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
        val dateStr = response.header("date")
        if (TextUtils.isEmpty(dateStr)) {
            return
        }

        try {
            val date = sdf.parse(dateStr)
            RepositoryManager.getInstance().setSaaSDateCache(date!!.time)
        } catch (e: Exception) {
            e.printStackTrace()
            RepositoryManager.getInstance().setSaaSDateCache(System.currentTimeMillis())
        }
    }

    /**
     * 刷新cdn日读取网络数据
     */
    fun refreshCdnPath() {
        // Public entry point to re-run the ELB, CDN and dictionary refresh for the current
        // DEFAULT_URL without changing it.
        updateCdnPath()
    }

    fun clearCookieJar() {
        mCookieJar.clear()
    }

    /**
     * Resets the CDN block list and ELB address, then restores the ELB rule saved for the
     * normalized request URL. That includes a JSESSIONID cookie for the ELB host built from the
     * stored login session id. It then fetches the dictionary set from the request URL on IO and
     * observes the result on the main thread. Any exception in these steps, including a null saved
     * session id hitting its !!, is caught and logged, and the later steps are skipped.
     */
    private fun updateCdnPath() {
        try {
            val currentRequestUrl = normalizeBaseUrl(DEFAULT_URL)
            val cachedUrl = normalizeBaseUrl(mCacheUrl)
            Logger2.debug(
                TAG,
                "startup_domain_scene=update_cdn_path_begin"
                        + ", requestUrl=" + currentRequestUrl
                        + ", cacheUrl=" + cachedUrl
            )
            // 清除Dispatcher CDN 与 ELBAddress
            CDNHelper.updateBlockList(ArrayList())
            // Runs before any lookup so rules from a previous URL never stay active when the new
            // URL has no saved ELB rule.
            CDNHelper.updateElbAddress("", ArrayList())

            AccountPrefs.getInstance()
            val elbRuleMap = AccountPrefs.getElbRules()
            if (elbRuleMap != null) {
                val elbAddressRule = elbRuleMap.get(currentRequestUrl) as ElbRule?
                // 使用默认服务地址时优先使用登录前缓存下来的 SaaS 集群规则。
                if (elbAddressRule != null && TextUtils.equals(normalizeBaseUrl(DEFAULT_URL), currentRequestUrl)) {
                    val elbAddress = elbAddressRule.elbAddress
                    val elbRuleList = elbAddressRule.elbRules
                    val cdnRuleList = elbAddressRule.cdnRules
                    Logger2.debug(
                        TAG,
                        "startup_domain_scene=restore_elb_rule_hit"
                                + ", requestUrl=" + currentRequestUrl
                                + ", matchedKey=" + currentRequestUrl
                                + ", restoredElbAddress=" + elbAddress.toString()
                                + ", elbRuleCount=" + (if (elbRuleList == null) 0 else elbRuleList.size)
                                + ", cdnRuleCount=" + (if (cdnRuleList == null) 0 else cdnRuleList.size)
                    )
                    // Both the address and the ELB rule list must be non-empty; otherwise routing
                    // stays cleared from the reset above, and the CDN rules are ignored too.
                    if (!elbAddress.isEmpty() && !elbRuleList.isEmpty()) {

                        val loginSessionId = AccountPrefs.getInstance().getLoginSessionId()
                        if (!loginSessionId!!.isEmpty()) {
                            // The cookie is parsed for the ELB host and stored in the shared
                            // platform jar, so requests routed to the ELB carry the same session
                            // id as the main host.
                            val elbCookie = "JSESSIONID=" + loginSessionId
                            val elbHttpUrl = elbAddress.toHttpUrlOrNull()
                            val elbAddressCookie = Cookie.parse(elbHttpUrl!!, elbCookie)

                            if (elbHttpUrl != null) {
                                val saveElbAddressCookie: MutableList<Cookie> = ArrayList(1)
                                saveElbAddressCookie.add(elbAddressCookie!!)
                                PlatformRequestService.cookieJar
                                    .saveElbAddressCookie(elbHttpUrl, Collections.unmodifiableList(saveElbAddressCookie))
                            }
                        }

                        CDNHelper.updateElbAddress(elbAddress, ArrayList<String>(elbRuleList))
                        // CDN rules apply only when non-empty; buildCdnRules also makes sure the
                        // no-login dictionary path is in the list.
                        if (cdnRuleList != null && !cdnRuleList.isEmpty()) {
                            CDNHelper.updateBlockList(buildCdnRules(cdnRuleList))
                        }
                    }
                } else if (TextUtils.equals(normalizeBaseUrl(DEFAULT_URL), currentRequestUrl)) {
                    Logger2.debug(
                        TAG,
                        "startup_domain_scene=restore_elb_rule_miss"
                                + ", requestUrl=" + currentRequestUrl
                                + ", hasRuleMap=" + (elbRuleMap != null)
                    )
                    CDNHelper.updateBlockList(ArrayList())
                    CDNHelper.updateElbAddress("", ArrayList())
                }
            } else if (TextUtils.equals(normalizeBaseUrl(DEFAULT_URL), currentRequestUrl)) {
                Logger2.debug(
                    TAG,
                    "startup_domain_scene=restore_elb_rule_miss"
                            + ", requestUrl=" + currentRequestUrl
                            + ", hasRuleMap=" + (elbRuleMap != null)
                )
                CDNHelper.updateBlockList(ArrayList())
                CDNHelper.updateElbAddress("", ArrayList())
            }

            // 以请求url为准
            Logger2.debug(
                TAG,
                "startup_domain_scene=fetch_dic_set_begin"
                        + ", requestUrl=" + currentRequestUrl
                        + ", defaultUrl=" + normalizeBaseUrl(DEFAULT_URL)
                        + ", cacheUrl=" + cachedUrl
            )
            (LoginServer.getInstance().fetchDicSet(currentRequestUrl) as io.reactivex.Observable<DicSetListModel?>).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    { dicSetListModel: DicSetListModel? ->
                        Logger2.debug(
                            TAG,
                            ("startup_domain_scene=fetch_dic_set_success"
                                    + ", requestUrl=" + currentRequestUrl
                                    + ", currentDefaultUrl=" + normalizeBaseUrl(DEFAULT_URL)
                                    + ", currentCacheUrl=" + normalizeBaseUrl(mCacheUrl))
                        )
                    },
                    { throwable: Throwable? ->
                        Logger2.error(
                            TAG,
                            ("startup_domain_scene=fetch_dic_set_error"
                                    + ", requestUrl=" + currentRequestUrl
                                    + ", currentDefaultUrl=" + normalizeBaseUrl(DEFAULT_URL)
                                    + ", currentCacheUrl=" + normalizeBaseUrl(mCacheUrl)
                                    + ", error=" + throwable).toString()
                        )
                        // This runs when the fetch fails, possibly after another setUrl call.
                        // Routing is cleared only if DEFAULT_URL still equals the URL this fetch
                        // started with, so a failure of an old fetch cannot wipe rules set up for
                        // a newer URL.
                        if (TextUtils.equals(normalizeBaseUrl(DEFAULT_URL), currentRequestUrl)) {
                            CDNHelper.updateBlockList(ArrayList())
                            CDNHelper.updateElbAddress("", ArrayList())
                        }
                    })
        } catch (e: Exception) {
            Logger2.error(TAG, "startup_domain_scene=update_cdn_path_error, error=" + Log.getStackTraceString(e))
        }
    }

    /**
     * Copies the input and appends the no-login dictionary path once if it is missing; the
     * caller's list is not modified. For example, a list with just one other path gains the
     * dictionary path as its second entry, while a list that already contains it is returned as an
     * equal copy.
     */
    private fun buildCdnRules(rawCdnRules: List<String>): ArrayList<String> {
        val cdnRules = ArrayList(rawCdnRules)
        if (!cdnRules.contains("/ccfdic/v1/nologin/dicset/get")) {
            cdnRules.add("/ccfdic/v1/nologin/dicset/get")
        }
        return cdnRules
    }

    /**
     * An empty key returns "" without reading preferences. A stored value is returned with a
     * trailing slash added by normalizeBaseUrl; for example, the key "FR_MAIN" reads the
     * preference named by the prefix followed by "FR_MAIN".
     */
    private fun getSavedAreaDomain(areaDomainKey: String): String {
        val accountPrefs = AccountPrefs.getInstance()
        val savedUrl = if (TextUtils.isEmpty(areaDomainKey)) {
            ""
        } else {
            accountPrefs.prefs.getString(PREFERENCE_AREA_DOMAIN_KEY + areaDomainKey, "")
        }
        if (TextUtils.isEmpty(savedUrl)) {
            return ""
        }
        return normalizeBaseUrl(savedUrl)!!
    }

    /**
     * Joins the upper-cased current country code, the separator and the suffix; for example, code
     * "fr" with suffix HC gives "FR_HC". The result is empty when there is no current country or
     * the suffix is empty.
     */
    private fun getCurrentAreaDomainKey(areaDomainSuffix: String): String {
        val countryCode = getCurrentAreaCountryCode()
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(areaDomainSuffix)) {
            return ""
        }
        return countryCode + AREA_DOMAIN_KEY_SEPARATOR + areaDomainSuffix
    }

    private fun getSavedCurrentAreaDomain(areaDomainSuffix: String): String {
        return getSavedAreaDomain(getCurrentAreaDomainKey(areaDomainSuffix))
    }

    /**
     * Maps an upper-case short code to its region API URL. Any other value, including lower-case
     * codes, falls back to the legacy default URL literal.
     */
    private fun getAreaUrl(areaCode: String): String {
        val url: String = when (areaCode) {
            "EU" -> URL_AREA_EU
            "US" -> URL_AREA_US
            "SA" -> URL_AREA_SA
            "RU" -> URL_AREA_RU
            "INDIA" -> URL_AREA_INDIA
            "VN" -> URL_AREA_VN
            "SGP" -> URL_AREA_SGP
            else -> ""
        }
        if (url.isEmpty()) {
            Logger2.info("服务url", "url is empty")
            return "https://www.legacycloud.example/"
        } else {
            Logger2.info("CloudRetrofitClient", "自动登录 getAreaUrl: $url")
            return url
        }
    }

    /**
     * Reads the persisted default, falling back to the in-memory DEFAULT_URL when none is stored.
     * When shouldUseOnlineAreaDomain approves, the target comes from getAreaUrl, and a null
     * areaCode then throws at the !!. The target is applied with a client-cache clear.
     */
    private fun applyDefaultDomainForArea(areaCode: String?) {
        val currentDefaultUrl = normalizeBaseUrl(
            AccountPrefs.getInstance().prefs.getString("DEFAULT_URL", DEFAULT_URL)
        )
        val targetUrl = if (shouldUseOnlineAreaDomain(currentDefaultUrl)) {
            getAreaUrl(areaCode!!)
        } else {
            currentDefaultUrl
        }
        appendAndLog(
            StringBuilder("area_domain_scene=apply_default_domain"
                    + ", area=" + areaCode
                    + ", currentDefaultUrl=" + currentDefaultUrl
                    + ", targetUrl="), targetUrl, TAG
        )
        setUrl(targetUrl, true, true)
    }

    private fun shouldUseOnlineAreaDomain(currentDefaultUrl: String?): Boolean {
        AppHelper.getInstance()
        return true
    }

    /**
     * Empty when the saved area id matches no country or the country has no code. Otherwise the
     * code is upper-cased with Locale.ROOT, so the saved-domain keys do not change with the device
     * language.
     */
    fun getCurrentAreaCountryCode(): String {
        val currentCountry = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), false)
        val loginCountryCode = currentCountry?.code
        if (TextUtils.isEmpty(loginCountryCode)) {
            return ""
        }
        return loginCountryCode!!.uppercase(Locale.ROOT)
    }

    /**
     * Exact string matches against the test-environment API URLs; the four UAT3 variants share one
     * support address, and any other URL gives null.
     */
    private fun getTestSupportPlanAddress(url: String): String? {
        return when (url) {
            TEST_UAT3_URL, TEST_UAT3_V4_URL, TEST_UAT3_V3_URL, TEST_UAT3_V2_URL -> TEST_SUPPORT_URL_UAT3
            TEST_UAT7_URL -> TEST_SUPPORT_URL_UAT7
            TEST_UAT2_URL -> TEST_SUPPORT_URL_UAT2
            TEST_UAT6_URL -> TEST_SUPPORT_URL_UAT6
            TEST_UAT11_URL -> TEST_SUPPORT_URL_UAT11
            TEST_UAT1_URL -> TEST_SUPPORT_URL_UAT1
            TEST_UAT5_URL -> TEST_SUPPORT_URL_UAT5
            TEST_UAT9_URL -> TEST_SUPPORT_URL_UAT9
            TEST_UAT9_INNER_URL -> TEST_SUPPORT_INNER_URL_UAT9
            TEST_UAT4_URL -> TEST_SUPPORT_URL_UAT4
            TEST_UCLOUD -> TEST_SUPPORT_RU_URL
            TEST_UAT8_URL -> TEST_SUPPORT_URL_UAT8
            else -> null
        }
    }

    /**
     * Both URLs get a trailing slash and are parsed by OkHttp. Unparsable input, or a different
     * scheme, host or port, gives false; OkHttp fills in default ports, so an explicit :443 equals
     * an implicit one for https. The paths then match if they are equal, if the target is the
     * root, or if the base path starts with the target path. For example, base path /api/v1/
     * matches target /api/, but not the other way round, and /apix/ does not match /api/.
     */
    private fun isSameBaseUrl(baseUrl: String?, targetUrl: String?): Boolean {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(targetUrl)) {
            return false
        }
        val parsedBaseUrl = normalizeBaseUrl(baseUrl)!!.toHttpUrlOrNull()
        val normalizedTargetUrl = normalizeBaseUrl(targetUrl)!!.toHttpUrlOrNull()
        if (parsedBaseUrl == null || normalizedTargetUrl == null || !TextUtils.equals(parsedBaseUrl.scheme, normalizedTargetUrl.scheme) || !TextUtils.equals(
                parsedBaseUrl.host, normalizedTargetUrl.host
            ) || parsedBaseUrl.port != normalizedTargetUrl.port
        ) {
            return false
        }
        val basePath = parsedBaseUrl.encodedPath
        val targetPath = normalizedTargetUrl.encodedPath
        return ((TextUtils.equals(basePath, targetPath)
                || "/" == targetPath) || basePath.startsWith(targetPath))
    }

    companion object {
        private const val TAG = "CloudRetrofitClient"
        /**
         * Starting value of mHCUrl before any area is applied.
         */
        private const val HC_URL_BASE_DEFAULT = "https://www.devicecloud.example/"

        /**
         * Process-wide mutable base URL, exposed to Java as a plain static field. setUrl and
         * setDefaultUrl write it, and getApi, updateCdnPath and isAreaUrl read it, so every caller
         * sees the latest URL.
         */
        @JvmField
        var DEFAULT_URL: String? = "https://www.legacycloud.example/"
        const val OLD_HOST_SUFFIX = ".legacycloud.example/"
        const val NEW_HOST_SUFFIX = ".maincloud.example/"
        private const val HC_URL_INDIA_BASE = "https://iindia.devicecloud.example"
        private const val HC_URL_AREA_EU = "https://ieu.devicecloud.example"
        private const val HC_URL_AREA_US = "https://ius.devicecloud.example"
        private const val HC_URL_AREA_SA = "https://isa.devicecloud.example"
        private const val HC_URL_AREA_RU = "https://devicecloud-ru.example"
        private const val HC_URL_AREA_VN = "https://ivn.devicecloud.example"
        private const val HC_URL_AREA_SGP = "https://isgp.devicecloud.example"
        private const val HC_URL_AREA_INDIA = "https://iindia.devicecloud.example"
        const val PE_URL = "https://www.maincloud.example/"
        const val NEUTRAL_URL = "https://api-sgp-uat-6-oem.maincloud.example/"
        const val NEW_HOST_RU: String = "https://maincloud-ru.example/"
        const val URL_AREA_SGP = "https://isgp.maincloud.example/"
        const val URL_AREA_VN = "https://ivn.maincloud.example/"
        const val URL_AREA_EU = "https://ieu.maincloud.example/"
        const val URL_AREA_US = "https://ius.maincloud.example/"
        const val URL_AREA_SA = "https://isa.maincloud.example/"
        const val URL_AREA_RU = "https://maincloud-ru.example/"
        private const val URL_AREA_INDIA = "https://iind.maincloud.example/"
        const val PartnerCaseAddress_EU = "https://ieu-support.maincloud.example/"
        const val PartnerCaseAddress_SGP = "https://isgp-support.maincloud.example/"
        const val PartnerCaseAddress_VN = "https://ivn-support.maincloud.example/"
        const val PartnerCaseAddress_US = "https://ius-support.maincloud.example/"
        const val PartnerCaseAddress_SA = "https://isa-support.maincloud.example/"
        const val PartnerCaseAddress_RU = "https://support.maincloud-ru.example/"
        const val PartnerCaseAddress_INDIA = "https://iind-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT1 = "https://uat1-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT2 = "https://uat2-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT3 = "https://uat3-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT5 = "https://uat5-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT7 = "https://uat7-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT9: String = "https://uat9-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT6 = "https://uat6-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT8 = "https://uat8-support.maincloud.example/"
        const val TEST_SUPPORT_URL_UAT11 = "https://uat11-support.maincloud.example/"
        const val TEST_SUPPORT_RU_URL = "https://ucloud-support.maincloud-ru.example/"
        const val TEST_SUPPORT_URL_UAT4 = "https://uat4-support.maincloud.example/"
        const val TEST_SUPPORT_INNER_URL_UAT9 = "https://uat9-support-inner.maincloud.example/"
        const val TEST_HCR_SUPPORT_URL = "http://10.19.166.150"
        const val India_SupportPlanAddress = "https://support.regionalsupport.example/"
        private const val HC_URL_INDIA_DEFAULT = "https://www.regionalcloud.example/"
        const val TEST_SUPPORT_URL = "https://uat8-support.maincloud.example/"
        const val TEST_SUPPORT_INDIA_URL = "https://uat8-support.regionalsupport.example/"
        /**
         * The full preference key is this prefix plus the per-country key, e.g. the prefix, then
         * "FR", the separator and "MAIN".
         */
        private const val PREFERENCE_AREA_DOMAIN_KEY = "PREFERENCE_AREA_DOMAIN_"
        private const val AREA_DOMAIN_KEY_SEPARATOR = "_"
        private const val AREA_DOMAIN_SUFFIX_MAIN = "MAIN"
        private const val AREA_DOMAIN_SUFFIX_HC = "HC"
        private const val AREA_DOMAIN_SUFFIX_SUPPORT = "SUPPORT"
        const val TEST_URL: String = "http://api-dev-1.legacycloud.example/"
        const val TEST_UAT11_URL = "https://api-sgp-uat-11.maincloud.example/"
        const val TEST_UAT1_URL = "https://api-sgp-uat-1.maincloud.example/"
        const val TEST_UAT2_URL = "https://api-sgp-uat-2.maincloud.example/"
        const val TEST_UAT3_URL = "https://api-sgp-uat-3.maincloud.example/"
        const val TEST_UAT3_V4_URL = "https://api-sgp-uat-3-v4.maincloud.example/"
        const val TEST_UAT3_V3_URL = "https://api-sgp-uat-3-v3.maincloud.example/"
        const val TEST_UAT3_V2_URL = "https://api-sgp-uat-3-v2.maincloud.example/"
        const val TEST_UAT4_URL = "https://api-sgp-uat-4.maincloud.example/"
        const val TEST_UAT5_URL = "https://api-sgp-uat-5.maincloud.example/"
        const val TEST_UAT6_URL = "https://api-sgp-uat-6.maincloud.example/"
        const val TEST_UAT7_URL = "https://api-sgp-uat-7.maincloud.example/"
        const val TEST_UAT9_URL: String = "https://api-sgp-uat-9.maincloud.example/"
        const val TEST_UAT9_INNER_URL = "https://api-sgp-uat-9-inner.maincloud.example/"
        const val TEST_UAT8_URL: String = "https://api-sgp-uat-8.maincloud.example/"
        const val TEST_URL_83: String = "https://api-dev-3.maincloud.example/"
        const val SGP_TE: String = "https://isgptest.legacycloud.example/"
        const val EU_TE: String = "https://ieutest.legacycloud.example/"
        const val TEST_UCLOUD: String = "https://ucloud.maincloud-ru.example/"
        const val SYSCOM_LOGIN_URL: String = "https://www.distributor.example/"

        /**
         * 1024 * 1024 * 200 = 209,715,200 bytes (200 MiB). The product is computed as an Int
         * before toLong, and it stays well below Int.MAX_VALUE.
         */
        private const val CACHE_SIZE = (1024 * 1024 * 200).toLong()

        /**
         * Volatile so the unlocked first check in getInstance sees a fully published instance
         * written by another thread.
         */
        @Volatile
        private var mInstance: CloudRetrofitClient? = null

        /**
         * 获取CloudRetrofitClient单例
         */
        @JvmStatic
        fun getInstance(): CloudRetrofitClient {
                // 1、第一次检查：避免不必要的同步 (只检查一次,有需要就加锁)
                if (mInstance == null) {
                    Logger2.debug(TAG, "hahahah1")
                    synchronized(
                        CloudRetrofitClient::class.java
                    ) {
                        // 2、第二次检查 若为空再实例化

                        if (mInstance == null) {
                            Logger2.debug(TAG, "hahahah122222")
                            // Construction runs the init block while the class lock is held, so
                            // the area URL restore and the listener registration happen once per
                            // process.
                            mInstance = CloudRetrofitClient()
                        }
                    }
                }
                return mInstance!!
            }

        private fun postUpgradeStrategyEvent() {
            // Posted on the default EventBus once the upgrade-strategy fetch started by
            // setDefaultUrl completes.
            org.greenrobot.eventbus.EventBus.getDefault().post(AllCountryUpgradeStrategyEvent())
        }

        private fun isValidDefaultWhiteUrl(whiteUrl: String?): Boolean {
            // Only null or empty strings are rejected; isValidWhiteListUrl applies the same test
            // to the merged list.
            return !TextUtils.isEmpty(whiteUrl)
        }

        private fun isValidWhiteListUrl(whiteListUrl: String?): Boolean {
            return !TextUtils.isEmpty(whiteListUrl)
        }

        @JvmStatic
        fun normalizeBaseUrl(baseUrl: String?): String? {
            if (TextUtils.isEmpty(baseUrl)) {
                return baseUrl
            }
            return if (baseUrl!!.endsWith("/")) baseUrl else baseUrl + "/"
        }

        @JvmStatic
        fun verifyRequestUrl(url: String): String {
            val httpUrl = url.toHttpUrlOrNull()
            return if (httpUrl == null) "http://1.1.1.1:80/" else url
        }
    }
}
