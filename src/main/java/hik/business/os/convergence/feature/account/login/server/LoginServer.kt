/*
 * Holds the signed-in installer's session in one shared instance and runs the login flows. Each
 * entry method builds a platform login parameter. createLoginObservable then either reuses a
 * stored public key with the installer already in memory, or fetches a fresh key.
 * processLoginObservable wraps that stream with result mapping, error mapping, at most one retry
 * and analytics. saveLoginInfo and saveLoginInfoCache persist a login as JSON plus separate keys
 * in the key-value store and shared preferences, mirror it into the account model, and
 * getInstallerEntity reads the JSON back lazily. Logout, timeout clearing and clearLoginInfoCache
 * tear that state down again, while the remaining methods answer permission, ability,
 * country-strategy and third-party-login questions and issue assorted account requests as Rx
 * streams.
 */
package hik.business.os.convergence.feature.account.login.server

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ezpm.accountcache.AccountListCache
import app.login2.CountryLookup
import app.login2.LoginAuthorityUtil
import app.torvarex.AppHelper
import ezpm.analytics.AnalyticsFacade
import ezpm.analytics.LoginAnalytics
import ezpm.lambdas.DiffData
import ezpm.badge.BadgeManager
import ezpm.session2.LoginCallbackDispatcher
import app.gms.api.LoginErrorMapper
import ezpm.completer.CompleterAdapter
import ezpm.track.ClassNameUtils
import app.device.setup.DeviceResetHelper
import app.device.server.DeviceServer
import dialog.manager.DialogTaskManager
import ezpm.device3.LoginDomainHandler as DicSetConsumer
import ezpm.cache2.DeviceNavigator
import ezpm.dispatch22.DispatchFunction
import ezpm.function.FunctionAdapter
import ezpm.ezvizzip.OblatixZipFunction
import ezpm.activitylog.FeatureLogGate as FeatureLog
import ezpm.mb0.ConvergenceStore
import app.log.Logger2
import ezpm.loginapi.Marker2
import app.login.server.LoginFallbackMapper as OblatixErrorReturn
import app.login.server.LoginResponseConsumer as GrayListConsumer
import app.login.server.LoginResultMapper as LoginAdapter
import app.login.server.TinkDispatchAdapter
import app.login.server.LoginServerCallback as ResponseConsumer
import ezpm.loginstate.LoginStateCache
import ezpm.device.login.NetSdkActivationTask as LoginDoneConsumer
import ezpm.devicedetail.DevicePredicate
import ezpm.devicedetail.MiscUtils
import ezpm.logoutnotify.LogoutNotifier
import app.guide.ActivityConsumer
import ezpm.upgrade4.SupportUpgradeManager
import app.callback6.AccountPrefs
import app.video.FutureResolverAdapter
import ezpm.retry.LoginRetryPredicate
import io.reactivex.Observable
import io.reactivex.Scheduler as m0
import io.reactivex.Single
import ezpm.serverfiles.ServerFileHelper
import ezpm.source.SourceSubscriber
import ezpm.statecache.GlobalStateCache
import ezpm.dispatch23.TaskDispatcher
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.account.login.model.CompanyPackageEntity
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.feature.account.login.model.LoginTypeEnum
import hik.business.os.convergence.feature.account.login.model.PayMethod
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CheckInRulesBean
import hik.business.os.convergence.model.bean.CheckInRuleParam
import hik.business.os.convergence.model.bean.InstallerBean
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.SupportLogSaveParam
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper
import hik.business.os.convergence.model.bean.account.AccountGrayListParams
import hik.business.os.convergence.model.bean.account.DicSetKeyParams
import hik.business.os.convergence.model.bean.account.DicSetListModel
import hik.business.os.convergence.model.bean.param.CityListParam
import hik.business.os.convergence.model.bean.param.CompanyInfoNewParam
import hik.business.os.convergence.model.bean.param.CompanyTypeParam
import hik.business.os.convergence.model.bean.param.GetQuestionnaireListParam
import hik.business.os.convergence.model.bean.param.LogSaveParam
import hik.business.os.convergence.model.bean.param.ProvinceListParam
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam
import hik.business.os.convergence.model.bean.param.RequestThirdOpenParam
import hik.business.os.convergence.model.bean.param.SendUnsupportedParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.b_os_hpcaccountcapability.model.business.CompanyEnableDeviceBean
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean
import hik.common.os.accountmodel.company.CompanyAbility2
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.hpc.BasicLoginParam
import hik.common.os.platformclient.param.hpc.HPPGoogleLoginParam
import hik.common.os.platformclient.param.hpc.HPPSamlLoginParam
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.common.os.platformclient.param.hpc.ThirdJumpLoginParam
import hik.pm.business.sadp.sdk.SadpServer
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class LoginServer : Marker2 {

    // 登录用户信息
    @JvmField
    var installerEntity: InstallerEntity? = null

    /*
     * 企业套餐
     */
    @JvmField
    var companyPackageEntity: CompanyPackageEntity? = null

    // 是否已经登录
    @JvmField
    var isLoggedIn = false

    // 是否存在更换账号
    @JvmField
    var accountChanged = false

    @JvmField
    var pendingLogout = false

    @JvmField
    var ignoreHeartBeat = false

    @JvmField
    var loginUnbindBean: LoginUnbindBean? = null

    /**
     * Read only by isEndUserOrIt through CompanyTypeEnum.getCompanyType; it is not derived from
     * the installer.
     */
    @JvmField
    var companyType = 0

    /**
     * Consulted by shouldShowBenefitPacking; while it is null, no benefit packing is ever reported
     * as showable.
     */
    @JvmField
    var functionCodes: List<Int>? = null

    @JvmField
    var registerErrorData: RegisterErrorDataResponse? = null

    @JvmField
    var lastActiveTime: Long? = 0L

    @JvmField
    var epartnerOpenList: List<*>? = null

    /**
     * Nullable so the map can be dropped; putLoginFlag recreates it when it finds null.
     */
    @JvmField
    var loginFlagMap: HashMap<String?, Boolean>? = HashMap()

    @JvmField
    var questionnaires: List<*> = Collections.EMPTY_LIST

    /**
     * Starts as the same empty list as questionnaires; assigning either field later does not
     * change the other.
     */
    @JvmField
    var questionnaireList: List<*> = questionnaires

    /**
     * Holds the last successfully parsed strategies; getCountryUpgradeStrategies replaces it on
     * each parse and keeps it when parsing fails.
     */
    @JvmField
    var countryStrategyList: List<AllCountryUpgradeStrategyBean.CountryUpgradeStrategy>? = null

    /**
     * Emptied by logout but not by timeOutCacheClear.
     */
    @JvmField
    val pendingRequests: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()

    /**
     * Like pendingRequests, cleared only on a full logout.
     */
    @JvmField
    val requestCache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()

    // Login password and salt that OblatixInfoBean decrypts appKey and accessToken with.
    @JvmField
    var encryptPassword: String? = null

    @JvmField
    var encryptSalt: String? = null

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * 获取第三方登录配置，未缓存时取登录接口下发的配置
     */
    fun getEpartnerOpenList(): List<*> {
        // A cached list is returned as is; the list parsed below is never written back to this
        // field, so without a cache each call parses the regional JSON again.
        val cached = epartnerOpenList
        if (cached != null) {
            return cached
        }
        val epartnerOpenInfo = RegionalDataManager.getEpartnerOpenInfo()
        // An empty or null string gives null, which becomes an empty list; malformed JSON is not
        // caught here, so a JsonSyntaxException reaches the caller.
        val list: List<*>? = if (!TextUtils.isEmpty(epartnerOpenInfo)) {
            GsonUtils.GSON.fromJson<List<RequestThirdOpenBean>>(
                epartnerOpenInfo,
                object : TypeToken<List<RequestThirdOpenBean>>() {
                }.type
            )
        } else {
            null
        }
        return list ?: Collections.EMPTY_LIST
    }

    val supportEmail: String
        /**
         * 获取客服邮箱
         *
         * @return 客服邮箱
         */
        get() {
            // 优先以登录返回country为参照
            val entity = getInstallerEntity()
            if (entity != null) {
                // The stored country is a string and must parse as an integer here; a non-numeric
                // value throws NumberFormatException out of the getter.
                return getSupportEmailByCountry(Integer.parseInt(entity.country))
            }
            // 若无登录用户信息，则以登录页面选择的国家为准
            return getSupportEmailByCountry(AccountPrefs.getInstance().getAreaId2())
        }

    /**
     * Compares the country index against PHONE_CODE_INDEX entries and picks one of three support
     * mailboxes: one for the United Kingdom, one for Russia, and a shared default for every other
     * value, 0 included.
     */
    fun getSupportEmailByCountry(country: Int): String {
        if (PHONE_CODE_INDEX.PHONE_CODE_kUnitedKingdom.index == country) {
            return "support.uk@mail.example"
        } else if (PHONE_CODE_INDEX.PHONE_CODE_kRussia.index == country) {
            return "support.ru@mail.example"
        } else {
            return "support@mail.example"
        }
    }

    val companyAbilityObservable: Single<*>
        get() {
            // Requires a stored installer, since the !! throws otherwise; its country string is
            // looked up to an index for the request. The request runs on the io scheduler and is
            // not moved to the main thread, and singleOrError fails the Single unless exactly one
            // item arrives.
            return CloudRetrofitClient.getInstance()
                .api
                .getCompanyAbility(CountryLookup.findByCountry(getInstallerEntity()!!.country).index)
                .map<Any?>(LoginCallbackDispatcher(17))
                .doOnNext(ResponseConsumer(this, 6))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).singleOrError()
        }

    /**
     * 更新用户认证状态
     *
     * @param authFlag 认证状态
     */
    fun updateAuthenticateStatus(authFlag: Int) {
        // Reads the field, so an installer that getInstallerEntity has not yet loaded from storage
        // is skipped as well.
        if (installerEntity == null) {
            return
        }
        // Only the change from authFlag 5 to 3 is reported, so the old value must be checked
        // before the setters below overwrite it.
        if (installerEntity!!.authFlag == 5 && authFlag == 3) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_DEVICE_SUCCESS_AUTHENTICATING.key)
        }
        // The authenticate status and the auth flag get the same value; authority is then
        // recomputed and the whole installer persisted again, so the change survives a restart.
        installerEntity!!.setAuthenticateStatus(authFlag)
        installerEntity!!.setAuthFlag(authFlag)
        LoginAuthorityUtil.requestAuthority(installerEntity, null)
        // save
        saveLoginInfoCache()
    }

    /**
     * 更新epartner授权状态
     *
     * @param needEpartnerAuthorization 是否需要授权
     */
    fun updateEpartnerAuthorization(needEpartnerAuthorization: Int) {
        // Requires installerEntity to be set, otherwise the !! throws NullPointerException; the
        // new value is persisted straight away.
        installerEntity!!.setNeedEpartnerAuthorization(needEpartnerAuthorization)
        // save
        saveLoginInfoCache()
    }

    /**
     * 登录
     *
     * @param param         登录参数
     * @param isOneHikLogin 是否OneHik登录
     */
    fun createLoginObservable(param: LoginParam, isOneHikLogin: Boolean): Observable<*> {
        Logger2.d("LoginServer", "开始登录  创建Observable" + System.currentTimeMillis())
        // The shortcut applies only to OneHik logins while an installer is already held in memory;
        // every other call falls through to fetching a fresh public key.
        if (isOneHikLogin && installerEntity != null) {
            // Starts a background refresh of the installer info without waiting for it, with
            // ResponseConsumer(this, 10) and DeviceNavigator(19) as handlers; any exception raised
            // while subscribing is swallowed so the login can go on.
            try {
                // 先重新获取用户信息
                CloudRetrofitClient.getInstance().api.installerInfo()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        ResponseConsumer(this, 10),
                        DeviceNavigator(19)
                    )
            } catch (ignored: Exception) {
            }

            // 以前的公钥
            var publicKey = ConvergenceStore.getConvergenceKv().decodeString("login_public_key", "")
            // Each stored login value is read from the key-value store first and from shared
            // preferences when the store has none; the same fallback repeats for the AES key and
            // IV here and for the ids read during auto login.
            if (TextUtils.isEmpty(publicKey)) {
                publicKey = AccountPrefs.getInstance().prefs.getString("login_public_key", "")
            }
            // 有公钥和用户信息时直接使用本地用户信息
            if (!TextUtils.isEmpty(publicKey)) {
                Logger2.d("登录埋点", "开始自动登录的 createLoginObservable 有key开始处理" + System.currentTimeMillis())
                val aesKey = ConvergenceStore.getConvergenceKv().decodeString("login_aes_key", "")
                // The AES key and IV are restored into ClassNameUtils before encryption and
                // before the delegate is notified.
                ClassNameUtils.aesKey =
                    if (TextUtils.isEmpty(aesKey)) AccountPrefs.getInstance().prefs.getString("login_aes_key", "") else aesKey
                val aesIv = ConvergenceStore.getConvergenceKv().decodeString("login_aes_iv", "")
                ClassNameUtils.aesIv =
                    if (TextUtils.isEmpty(aesIv)) AccountPrefs.getInstance().prefs.getString("login_aes_iv", "") else aesIv
                // 使用以前的公钥加密密码
                MiscUtils.encryptLoginParams(param, publicKey!!)
                RequestUtil.requestDelegate.onLoginSuccess(param)
                Logger2.d("登录埋点", "开始自动登录的 createLoginObservable 有key" + System.currentTimeMillis())
                return Observable.just(GsonUtils.toMap(installerEntity))
            }
            Logger2.d("登录埋点", "开始自动登录的 createLoginObservable 无key" + System.currentTimeMillis())
        }
        // Without a stored key the RSA public key is requested with argument 1, and
        // CompleterAdapter(param, 12) continues the chain with the given login parameters.
        return CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
            .flatMap<Any?>(CompleterAdapter(param, 12))
    }

    /**
     * 普通登录
     *
     * @param loginName       登录名
     * @param password        登录密码
     * @param passwordType    密码类型
     * @param firstPage       主页
     * @param isOneHikIdLogin 是否OneHik登录
     */
    fun loginWithBasic(
        loginName: String?,
        password: String?,
        passwordType: String?,
        firstPage: String?,
        isOneHikIdLogin: Boolean
    ): Observable<*> {
        // The two trailing empty strings fill the constructor's last slots. No ticket, service,
        // OneHik parameter or type is passed on, so processLoginObservable labels this login
        // "hpp".
        val param = BasicLoginParam(
            loginName,
            password,
            passwordType,
            firstPage,
            "",
            ""
        )

        return processLoginObservable(
            createLoginObservable(
                param,
                isOneHikIdLogin
            ), passwordType, false, null, null, false, false, null, null
        )
    }

    /**
     * OneHik登录
     *
     * @param param           登录参数
     * @param isOneHikIdLogin 是否OneHik登录
     */
    fun oneHikLogin(
        param: OneHikLoginParam,
        isOneHikIdLogin: Boolean
    ): Observable<*> {
        // Always passes isOneHikIdLogin2 as true, so the analytics label is "onehikid"; the
        // caller's flag still decides the app-launch entry and whether createLoginObservable's
        // public-key shortcut can apply.
        return processLoginObservable(
            createLoginObservable(
                param,
                isOneHikIdLogin
            ), param.passwordType, false, param.ticket, param.service, isOneHikIdLogin, true, param, null
        )
    }

    /**
     * 三方跳转登录
     */
    fun thirdJumpLogin(
        code: String?,
        isNoLogin: Boolean,
        isNeeded: Boolean
    ): Observable<*> {
        // tokenType 1 goes together with recording the code in LoginResult.lastToken; with
        // tokenType 0, lastToken keeps whatever it held before.
        val param = ThirdJumpLoginParam()
        param.authToken = code
        if (isNoLogin) {
            param.tokenType = 1
            LoginResult.lastToken = code
        } else {
            param.tokenType = 0
        }
        // The country code is the area chosen on the login page, stored as an integer and sent as
        // its decimal string.
        param.countryCode =
            AccountPrefs.getInstance().getAreaId2().toString()
        // Password "1" with isCreateEmployee true and no ticket or service gives the analytics
        // label "syscom" and the entry kind "auto".
        return processLoginObservable(
            createLoginObservable(
                param,
                isNeeded
            ), "1", true, null, null, false, false, null, null
        )
    }

    /**
     * 自动登录
     */
    fun createAutoLoginObservable(isOneHikIdLogin: Boolean): Observable<*> {
        Logger2.d("登录埋点", "开始自动登录的创建完loginparam参数111111111")
        // Password type "1" is counted as automatic by the analytics, and shouldInterceptLogin
        // never intercepts it.
        val passwordType = 1.toString()
        var firstPage = AccountPrefs.getInstance().autoLoginOnehikid
        Logger2.d("登录埋点", "开始自动登录 getOneHikId")
        val autoLoginToken = AccountPrefs.getInstance().getAutoLoginToken()
        Logger2.d("登录埋点", "开始自动登录的创建完loginparam参数拿取token和onehIk")

        // Set even when the stored token is empty.
        LoginResult.lastToken = autoLoginToken

        // 获取当前登录用户的id
        var enInstallerId = ConvergenceStore.getConvergenceKv()
            .decodeString("en_installer_id", "")
        if (TextUtils.isEmpty(enInstallerId)) {
            enInstallerId = AccountPrefs.getInstance().prefs.getString("en_installer_id", "")
        }
        // An empty stored id is sent as null, not as an empty string.
        val paramEnInstallerId = if (TextUtils.isEmpty(enInstallerId)) null else enInstallerId
        val userMode = AccountPrefs.getInstance().getUserMode()
        Logger2.d("登录埋点", "开始自动登录的创建完loginparam参数222222222222")
        var paramLoginScene: Int? = null
        var paramCompanyId: String? = null
        // 用户模式为2时附带公司id和原始OneHikId
        if (userMode == 2) {
            // In mode 2 the login scene carries the mode value itself, and the id held in
            // firstPage is replaced by the stored origin id; in every other mode the scene and
            // company id stay null.
            paramLoginScene = userMode
            val companyId = ConvergenceStore.getConvergenceKv().decodeString("company_id", "")
            paramCompanyId =
                if (TextUtils.isEmpty(companyId)) AccountPrefs.getInstance().prefs.getString("company_id", "") else companyId
            val originOneHikId = ConvergenceStore.getConvergenceKv().decodeString("origin_one_hik_id", "")
            firstPage = if (TextUtils.isEmpty(originOneHikId)) AccountPrefs.getInstance().prefs.getString(
                "origin_one_hik_id",
                ""
            ) else originOneHikId
        }
        // Arguments follow OneHikLoginParam's constructor order: password type, two empty strings,
        // the id held in firstPage, the en_installer_id value, the stored token, scene and company
        // id, then three empty strings.
        val param = OneHikLoginParam(
            passwordType,
            "",
            "",
            firstPage,
            paramEnInstallerId,
            autoLoginToken,
            paramLoginScene,
            paramCompanyId,
            "",
            "",
            ""
        )
        Logger2.d("登录埋点", "开始自动登录的创建完loginparam参数" + System.currentTimeMillis())
        // Example: with isOneHikIdLogin true this login gets label "onehikid", kind "auto"
        // (password "1") and entry "app_launch", and the login-duration timer is not started.
        return oneHikLogin(param, isOneHikIdLogin)
    }

    /**
     * Azure AD登录
     */
    fun azureADLogin(
        clientId: String?,
        clientSecret: String?,
        createEmployees: Boolean,
        isOneHikIdLogin: Boolean,
        area: Int?
    ): Observable<*> {
        Logger2.d("quancey", "azureADLogin $createEmployees")
        // clientId and clientSecret must be non-null. A null area leaves the region in the
        // parameter null but still passes "5" as the password type; otherwise the area's number is
        // used for both.
        val param = HPPSamlLoginParam(
            clientId!!,
            clientSecret!!,
            "",
            "",
            if (area == null) null else area.toString()
        )
        // Type "azure" takes priority over every other flag when the analytics label is chosen.
        return processLoginObservable(
            createLoginObservable(
                param, isOneHikIdLogin
            ), if (area == null) "5" else area.toString(), true, null, null, false, false, null, "azure"
        )
    }

    /**
     * google登录
     */
    fun googleLogin(
        clientId: String?,
        loginToken: String?,
        createEmployees: Boolean,
        isOneHikIdLogin: Boolean,
        area: Int?
    ): Observable<*> {
        Logger2.d("quancey", "googleLogin $createEmployees")
        // Unlike azureADLogin, a null area becomes "5" inside the parameter as well as in the
        // password type passed on.
        val param = HPPGoogleLoginParam(
            clientId!!,
            loginToken!!,
            if (area == null) "5" else area.toString(),
            "",
            ""
        )
        return processLoginObservable(
            createLoginObservable(
                param, isOneHikIdLogin
            ), if (area == null) "5" else area.toString(), true, null, null, false, false, null, "google"
        )
    }

    /**
     * 处理登录结果 登录结果拦截
     */
    fun processLoginObservable(
        requestObservable: Observable<*>,
        password: String?,
        isCreateEmployee: Boolean,
        ticket: String?,
        service: String?,
        isOneHikIdLogin: Boolean,
        isOneHikIdLogin2: Boolean,
        oneHikIdLoginParam: OneHikLoginParam?,
        type: String?
    ): Observable<*> {
        // Labels in priority order: explicit type, then OneHik, then employee creation, then
        // "hpp". Employee creation gives "saml" when a ticket or service is present and "syscom"
        // otherwise; for example, isCreateEmployee true with ticket "t" and no service gives
        // "saml".
        val loginType: String
        if (!TextUtils.isEmpty(type)) {
            loginType = type!!
        } else if (isOneHikIdLogin2) {
            loginType = "onehikid"
        } else if (isCreateEmployee) {
            loginType =
                if (TextUtils.isEmpty(ticket) && TextUtils.isEmpty(service)) "syscom" else "saml"
        } else {
            loginType = "hpp"
        }
        // An entry is recorded only when no analytics flow is pending, so a flow that is already
        // open keeps its first labels.
        if (!AnalyticsFacade.hasPendingFlow()) {
            // 密码类型为1或8时视为自动登录
            AnalyticsFacade.recordEntry(
                loginType,
                loginType,
                if (password != "1" && password != "8") "manual" else "auto",
                if (isOneHikIdLogin) "app_launch" else "login_page",
                "regular"
            )
        }
        // A new holder is made for each call, so two logins never share one; the final doOnError
        // step hands it to FutureResolverAdapter.
        val error = AtomicReference<Throwable>()
        // The login-duration timer starts only for logins not flagged as app launch.
        if (!isOneHikIdLogin) {
            LoginAnalytics.markStart(LoginAnalysis.AutoLoginHomeEventId.LoginApiDuration)
            Logger2.d("LoginServer", "开始登录  使用Observable" + System.currentTimeMillis())
        }

        Logger2.d("登录埋点", "开始自动登录的 processLoginObservable开始" + System.currentTimeMillis())
        // password must be non-null here. Every emitted item, whether the cached installer map or
        // the server answer, is flat-mapped by LoginAdapter, and the result then passes
        // LoginDoneConsumer as a side effect.
        val loginObservable = requestObservable.flatMap<Any?>(
            LoginAdapter(
                this,
                isCreateEmployee,
                isOneHikIdLogin2,
                password!!,
                isOneHikIdLogin
            ) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
        ).doOnNext(
            LoginDoneConsumer(
                this, password, isOneHikIdLogin2, 4
            )
        )
        // The resumer is set up through its fields before it is attached to the chain
        // (app.gms.api.LoginErrorMapper: it stores the error code in `error` and maps the
        // platform's login errors to the login exceptions).
        val errorResumer = LoginErrorMapper()
        errorResumer.loginServer = this
        errorResumer.errorCodeRef = error
        errorResumer.ticket = ticket
        errorResumer.service = service
        errorResumer.isOneHikIdLogin = isOneHikIdLogin2
        errorResumer.param = oneHikIdLoginParam
        // The order matters. The resumer first turns errors into its own stream, then retry
        // resubscribes the whole chain, requestObservable included, at most once when
        // LoginRetryPredicate accepts the error. Only an error that gets past both reaches
        // doOnError.
        return loginObservable.onErrorResumeNext(errorResumer as io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<Any?>>)
            .retry(1L, LoginRetryPredicate(isOneHikIdLogin2))
            .doOnError(FutureResolverAdapter(error, 4))
    }

    /**
     * 获取用户信息，内存中没有时从本地缓存解析
     */
    fun getInstallerEntity(): InstallerEntity? {
        // Lazy load: only a call that finds the field empty parses the stored JSON, and the parsed
        // object is kept in the field, so later calls skip parsing.
        if (installerEntity == null) {
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            // An empty stored value leaves the field null, and null is returned.
            if (!TextUtils.isEmpty(autoLoginInfo)) {
                try {
                    installerEntity = GsonUtils.GSON.fromJson<InstallerEntity>(
                        autoLoginInfo,
                        InstallerEntity::class.java
                    )
                } catch (ex: JsonSyntaxException) {
                    // 本地数据有脏数据，导致解析失败，则清除本地数据
                    Logger2.d("登录埋点", "本地登录信息解析失败，清除脏数据")
                    // Only JsonSyntaxException is caught. Clearing the stored JSON makes the next
                    // call find it empty instead of failing again, and the field stays null for
                    // this call.
                    AccountPrefs.getInstance().setAutoLoginInfo("")
                }
            }
        }
        return installerEntity
    }

    /** A restricted account is a stored installer whose installer status is off; no installer is not restricted. */
    fun isAccountRestricted(): Boolean = getInstallerEntity()?.isInstallerStatus == false

    /**
     * 更新OneHikId账户信息
     *
     * @param model
     */
    fun updateInstallInfo(model: InstallerBean) {
        Logger2.d("登录埋点", "开始自动登录 updateInstallInfoFromAsync11111111111")
        // Starts from the current installer, loading it from storage if needed, so fields the
        // model does not carry, such as the token, keep their values.
        var entity = getInstallerEntity()
        if (entity == null) {
            entity = InstallerEntity()
        }

        entity.setPhone(model.phone)
        entity.setInstallerId(model.installerId)
        entity.setEmail(model.email)
        entity.setFirstName(model.firstName)
        entity.setLastName(model.lastName)
        entity.setUserType(model.userType)
        entity.setSessionId(model.sessionId)
        entity.setPermissions(model.permissions)
        entity.setRegionCode(model.regionCode)
        entity.setCompanyInfoImproved(model.companyInfoImproved)
        entity.setJuridicalPersonFlag(model.isJuridicalPersonFlag)
        entity.setRoleId(model.roleId)
        entity.setCompanyId(model.companyId)
        entity.setTrustDeviceFulled(model.isTrustDeviceFulled)
        entity.setCountry(model.country)
        entity.setFirstLogin(model.isFirstLogin)
        entity.setGrayscaleFunctions(model.grayscaleFunctions)
        entity.setAuthFlag(model.authFlag)
        entity.setArcStatus(model.isArcStatus)
        entity.setPayMethod(PayMethod.from(model.payMethod))
        entity.setPromotionFlag(model.promotionFlag)
        entity.setOriginType(model.originType)
        entity.setUserPrivacyAgreement(model.isUserPrivacyAgreement)
        entity.setDeviceDevpos(model.isDeviceDevpos)
        entity.setJobTitle(model.jobTitle)
        entity.setForceBlank(model.forceBlank)
        entity.setForceType(model.isForceType)
        entity.setForceState(model.isForceState)
        entity.setForceCity(model.isForceCity)
        entity.setCompanyName(model.companyName)
        entity.setOemConnected(model.isOemConnected)
        entity.setOemName(model.oemName)
        entity.setOemConnectList(model.oemConnectList)
        entity.setOneHikId(model.oneHikId)
        entity.setHikId(model.hikId)
        entity.setEmphasisStatus(model.emphasisStatus)
        entity.setLoginResult(model.loginResult)
        entity.setAustraliaCountry(model.isAustraliaCountry)
        entity.setEpUserSapId(model.epUserSapId)
        // epProCompanyId and userLoginMode are overwritten only when the model has a value, so a
        // null keeps the previous one; every other field is copied even when it is null.
        if (model.epProCompanyId != null) {
            entity.setEpProCompanyId(model.epProCompanyId)
        }
        entity.setEnInstallerId(model.enInstallerId)
        entity.setInvestigateFlag(model.isInvestigateFlag)
        entity.setInstallerStatus(model.isInstallerStatus)

        if (model.userLoginMode != null) {
            entity.setUserLoginMode(model.userLoginMode)
        }
        entity.setAgreeStatement(model.agreeStatement)
        // 原始字段一并合并保存
        val data = entity.raw
        if (data != null) {
            data.putAll(GsonUtils.toMap(model) as Map<String, Any>)
        }
        entity.setRaw(data)
        // Because isOneHikId is false, a non-empty session id is also written to the login-session
        // preference.
        saveLoginInfo(entity, false)

        // LiveData.setValue must run on the main thread, so updateInstallInfo has to be called
        // from it.
        val resultMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        resultMode.setValue(true)

        val topActivity: FragmentActivity? = AppHelper.getInstance().fragmentActivity
        // isInstance also accepts subclasses of MainFlutterActivity as the top activity.
        if (topActivity != null && MainFlutterActivity::class.java.isInstance(topActivity)) {
            // The data is already saved at this point. Only the main activity receives the update
            // through its view model.
            ViewModelProvider(topActivity).get(MainViewModel::class.java)
                .onInstallInfoUpdated(resultMode as MutableLiveData<Any?>)
            Logger2.d("installInfoUpdate", "setInstallInfoUpdate mainActivity != null")
            return
        }
        // With no main activity on top, the update is delivered through the main-page event bus
        // instead.
        Logger2.d("installInfoUpdate", "setInstallInfoUpdate mainActivity == null")
        MainPageEventHandler.postEvent(ActivityConsumer(resultMode, 1))
    }

    fun requestEpartnerOpenList(): Observable<*> {
        // Login type 0, the app version and the device id go with the request; each mapped answer
        // passes ResponseConsumer(this, 0) as a side effect before it reaches the subscriber.
        val param = RequestThirdOpenParam()
        param.setLoginType(0)
        param.setClientVersion(SystemUtils.getAppVersionName())
        param.setDeviceCode(SystemUtils.getDeviceUuid(App.instance.applicationContext))
        return CloudRetrofitClient.getInstance().api.requestEpartnerOpenList(
            param
        ).map<Any?>(
            LoginCallbackDispatcher(14)
        ).doOnNext(
            ResponseConsumer(this, 0)
        )
    }

    /**
     * 注销
     */
    fun logout() {
        // A device reset in progress is dropped by clearing the helper's shared instance before
        // anything else happens.
        if (DeviceResetHelper.getInstance().resetting) {
            DeviceResetHelper.instance = null
        }
        // The broadcast is explicit: the component pins it to the app's own
        // CustomNotifyBroadcastReceiver, and it carries the logout notify type.
        val intent = Intent("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION")
        val packageName = SystemUtils.getAppPackageName()
        // 点击响应事件
        intent.setComponent(
            ComponentName(
                packageName,
                "hik.business.os.convergence.feature.pushmessage.custom.CustomNotifyBroadcastReceiver"
            )
        )
        // 传递类型意图
        intent.putExtra(
            "NOTIFY_TYPE",
            CustomNotifyHelper.CustomNotifyType.LOGOUT.type
        )
        App.instance.applicationContext.sendBroadcast(intent)
        BadgeManager.setBadgeCount(App.instance, 0)
        // The server URL is switched to the server that owns the area picked on the login page; if
        // the area is unknown, the URL is left as it is.
        val loginAreaId = AccountPrefs.getInstance().getAreaId2()
        val countryBean: Country? = CountryLookup.findByAreaId(loginAreaId, false)
        if (countryBean != null) {
            // 注销时候设置一下网络
            CloudRetrofitClient.getInstance().setHCUrl(countryBean.belongServer)
        }
        ServerFileHelper.cache
        // clear login
        clearLoginInfoCache(true)

        // 仓库管理类做缓存清理
        RepositoryManager.getInstance().clearAllCache()
        // Each network client drops its cached data. The device, dialog, player, pending-request
        // and global caches are then reset one after another.
        CloudRetrofitClient.getInstance().clearCacheData()
        Axiom2RetrofitClient2.getInstance().clearCacheData()
        Axiom2RetrofitClient.getInstance().clearCacheData()
        // LoginServer's own login flag (logout clears it the same way).
        isLoggedIn = false
        RalmeNoHelper.clearBatchRalmeNoDeviceMap()
        DialogTaskManager.clearTasks()
        PlayerVideoHelper.logout()
        // pendingRequests and requestCache are emptied only on a full logout; timeOutCacheClear
        // keeps them.
        pendingRequests.clear()
        // All five GlobalStateCache fields are reset together, so no stale key or value survives
        // alongside loaded = false.
        GlobalStateCache.cachedEntry = null
        GlobalStateCache.loaded = false
        GlobalStateCache.cachedKey = null
        GlobalStateCache.cachedValue = null
        GlobalStateCache.cachedExtra = null
        SadpServer.getInstance().clearAll()
        EventStatisticsAgent.cleanGrowingIoLoginUserId()
        requestCache.clear()
    }

    /**
     * 平台退出登录，注销推送
     */
    fun logoutByPlatform() {
        // Records the login flag, whether an installer is present, and a stack captured from a new
        // Throwable, all before any request is made.
        FeatureLog.log(
            FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "LoginTimeoutTrace",
            StringBuilder("logoutByPlatform开始 isLogin=").append(isLoggedIn).append(", installerPresent=")
                .append(installerEntity != null).append(", stack=")
                .append(Log.getStackTraceString(Throwable("logoutByPlatform调用栈"))).toString()
        )
        // Only unregisters push on the server, asynchronously; local login state is not touched
        // here. Completion is ignored and failures are only logged.
        CloudRetrofitClient.getInstance().api.unRegisterPush().doOnNext(LoginCallbackDispatcher(8))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElements()
            .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.functions.Consumer<Throwable> { e ->
                Logger2.e("LoginServer", "unRegisterPush error: " + e.message)
            })
    }

    /**
     * 超时清理登录缓存
     */
    fun timeOutCacheClear() {
        FeatureLog.log(
            FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "LoginTimeoutTrace",
            StringBuilder("timeOutCacheClear开始 isLogin=").append(isLoggedIn).append(", installerPresent=")
                .append(installerEntity != null).append(", stack=")
                .append(Log.getStackTraceString(Throwable("timeOutCacheClear调用栈"))).toString()
        )
        // Passing false keeps the auto-login token and the stored OneHik and installer ids, so an
        // automatic login can follow. Unlike logout, it sends no broadcast, resets no badge and
        // leaves the device and request caches alone.
        clearLoginInfoCache(false)
        RepositoryManager.getInstance().clearAllCache()
        CloudRetrofitClient.getInstance().clearCacheData()
        Axiom2RetrofitClient2.getInstance().clearCacheData()
        Axiom2RetrofitClient.getInstance().clearCacheData()
        // LoginServer's own login flag (logout clears it the same way).
        isLoggedIn = false
    }

    /**
     * 清理登录数据
     */
    fun clearLoginInfoCache(isClearToken: Boolean) {
        Logger2.d("quancey", "清理登录数据")
        // These before-values only feed the trace log and must be read before anything below
        // clears them.
        val beforeRememberPwd = AccountPrefs.getInstance().isRememberPwd()
        val beforeCanAutoLogin =
            AccountPrefs.getInstance().prefs.getBoolean("can_auto_login", false)
        val beforeSessionIdPresent = !TextUtils.isEmpty(AccountPrefs.getInstance().getLoginSessionId())
        val beforeTokenEmpty = TextUtils.isEmpty(getLoginToken())
        Logger2.w(
            "LoginServer",
            "trace clearLoginInfoCache isClearToken=" + isClearToken
                    + ", rememberPwdBefore=" + beforeRememberPwd
                    + ", canAutoBefore=" + beforeCanAutoLogin
                    + ", sessionIdPresentBefore=" + beforeSessionIdPresent
                    + ", tokenEmptyBefore=" + beforeTokenEmpty
                    + ", stack=" + Log.getStackTraceString(Throwable())
        )
        // Nulling the field before saveLoginInfoCache makes that call write an empty stored JSON,
        // so getInstallerEntity cannot reload the old installer.
        installerEntity = null
        // When Koin has not started, getOrNull gives null and the thrown exception is absorbed by
        // runCatching, as is a failed lookup; the account list is then simply not cleared.
        val listCache = runCatching {
            val koin = org.koin.core.context.GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            koin.get<AccountListCache>()
        }.getOrNull()
        if (listCache != null) {
            listCache.update(emptyList<Any>())
        }
        this.companyPackageEntity = null
        saveLoginInfoCache()
        if (isClearToken) {
            // 手动退出登录要将一些登录相关缓存移除，自动登录就不用移除
            AccountPrefs.getInstance().setAutoLoginToken("")
            ConvergenceStore.getConvergenceKv().encode("auto_login_onehikid", "")
            ConvergenceStore.getConvergenceKv().encode("en_installer_id", "")
        }
        // 清理cookie
        CookieManager.getInstance().removeSessionCookies(null)
        // Both session and persistent cookies are removed; with null callbacks the results are not
        // awaited.
        CookieManager.getInstance().removeAllCookies(null)
        this.isLoggedIn = false
        this.loginUnbindBean = null

        // Both halves of the cached login state are reset.
        val loginStateCache = LoginStateCache.getInstance()
        loginStateCache.first = null
        loginStateCache.second = null

        // Any ARC poll job is cancelled, and the job and the last diff are reset even when no job
        // was running.
        val arcServer = ArcServer.getInstance()
        val arcJob = arcServer.job
        if (arcJob != null) {
            arcJob.cancel(null)
        }
        arcServer.job = null
        arcServer.diffResult = DiffData()

        // Each job is cancelled before its device set is cleared, so no running job refills a set
        // after it is emptied. The queue is DeviceServer's upgradeServer: its status query job
        // and queued devices, then its job for the devices waiting on an upgrade and their serials.
        val upgradeQueue = DeviceServer.getInstance().upgradeServer
        val checkJob = upgradeQueue.requestJob
        if (checkJob != null) {
            checkJob.cancel(null)
        }
        upgradeQueue.deviceModelMap.clear()
        val upgradeJob = upgradeQueue.changeLanguageJob
        if (upgradeJob != null) {
            upgradeJob.cancel(null)
        }
        upgradeQueue.pendingDeviceSerials.clear()

        // TaskDispatcher must already exist, since the !! throws otherwise.
        TaskDispatcher.getInstance()!!.target = null
        ArmingServer.reset()
        // The DPP binding, company logo, upgrade flag, user mode, company id and origin id are
        // reset whether or not the token is cleared. remember_pwd is also set to false below, and
        // saveLoginInfo sets it to true again on the next successful save.
        AccountPrefs.getInstance().setBindDpp(false)
        AccountPrefs.getInstance().setDppAccount("")
        AccountPrefs.getInstance().prefs.edit().putString("company_logo", "").apply()
        ConvergenceStore.getConvergenceKv().encode("upgrade_flag", false)
        ConvergenceStore.getConvergenceKv().encode("user_mode", 0)
        ConvergenceStore.getConvergenceKv().encode("company_id", "")
        ConvergenceStore.getConvergenceKv().encode("origin_one_hik_id", "")
        // Separate editors are applied one after another; apply writes asynchronously, so neither
        // edit blocks the caller.
        val editor = AccountPrefs.getInstance().prefs.edit()
        editor.putString("hik_id", "")
        editor.apply()
        val editor2 = AccountPrefs.getInstance().prefs.edit()
        editor2.putBoolean("remember_pwd", false)
        editor2.apply()
        // Listeners are notified last, after every piece of state above has been cleared.
        LogoutNotifier.notifyLogout(true)
    }

    /**
     * 保存登录信息
     */
    fun saveLoginInfo(entity: InstallerEntity?, isOneHikId: Boolean) {
        // The field is set first, so the authority check and the stored JSON reflect the new
        // installer before the token and ids are written.
        this.installerEntity = entity
        LoginAuthorityUtil.requestAuthority(entity, null)
        saveLoginInfoCache()
        Logger2.d("登录埋点", "开始自动登录的 saveLoginInfo")
        val prefs = AccountPrefs.getInstance().prefs
        val rememberEditor = prefs.edit()
        // remember_pwd is set on every save, undoing the reset in clearLoginInfoCache.
        rememberEditor.putBoolean("remember_pwd", true)
        rememberEditor.apply()
        // 保存登录token
        val token = entity!!.token
        LoginResult.returnToken = token

        Logger2.d("登录埋点", "开始自动登录的 setReturnToken")
        // 有效token不为空时存入缓存，用于下次自动登录
        if (!TextUtils.isEmpty(token)) {
            AccountPrefs.getInstance().setAutoLoginToken(token)
        }
        Logger2.d("登录埋点", "开始自动登录的 saveLoginToken")
        val loginSessionId = entity.sessionId
        // For OneHik saves the session id is not written to preferences, so getSessionId falls
        // back to the installer's own session id when the preference is empty.
        if (!TextUtils.isEmpty(loginSessionId) && !isOneHikId) {
            AccountPrefs.getInstance().setLoginSessionId(loginSessionId)
        }

        // Empty ids are skipped, which leaves the values stored earlier in place.
        val oneHikId = entity.oneHikId
        if (!TextUtils.isEmpty(oneHikId)) {
            ConvergenceStore.getConvergenceKv().encode("auto_login_onehikid", oneHikId)
        }
        // 保存当前登录的installer的id
        val installerId = entity.installerId
        if (!TextUtils.isEmpty(installerId)) {
            ConvergenceStore.getConvergenceKv().encode("installer_id", installerId)
            EventStatisticsAgent.setGrowingIoLoginUserId(installerId)
        }
        val enInstallerId = entity.enInstallerId
        if (!TextUtils.isEmpty(enInstallerId)) {
            ConvergenceStore.getConvergenceKv().encode("en_installer_id", enInstallerId)
        }
        // upgrade_flag is always written, overwriting the previous value.
        val upgradeFlag = entity.isUpgradeFlag
        ConvergenceStore.getConvergenceKv().encode("upgrade_flag", upgradeFlag)
        val email = entity.email
        if (!TextUtils.isEmpty(email)) {
            // 从本地获取帐号对比
            val localLoginName = AccountPrefs.getInstance().autoLoginEmail
            // true only when a different account was stored before. Example: stored email a and
            // new email b give true, while an empty stored email gives false.
            accountChanged = (!TextUtils.isEmpty(localLoginName) && localLoginName != email)
            ConvergenceStore.getConvergenceKv().encode("auto_login_email", email)
        }
        val phone = entity.phone
        // The stored phone is cleared first, so only a non-empty phone with registerType 1 is
        // kept. When that branch runs, its result replaces the email comparison: the same phone as
        // stored gives false even if the email differed.
        ConvergenceStore.getConvergenceKv().encode("auto_login_phone", "")
        if (!TextUtils.isEmpty(phone) && entity.registerType == 1) {
            // 从本地获取帐号对比
            val localLoginPhone = AccountPrefs.getInstance().getAutoLoginPhone()
            accountChanged = (!TextUtils.isEmpty(localLoginPhone) && localLoginPhone != phone)
            ConvergenceStore.getConvergenceKv().encode("auto_login_phone", phone)
        }
        // 记录最近启用生物识别的账号
        val accountKey = BiometricPreference.resolveCanonicalAccountKey()
        // Only a non-blank key is recorded; the key comes from BiometricPreference, not from the
        // entity.
        if (!accountKey.isBlank()) {
            val preferences = BiometricPreference.getPreferences()
            val editor = preferences.edit()
            editor.putString("last_enabled_account", accountKey)
            editor.apply()
        }
        Logger2.d("登录埋点", "开始自动登录的 saveLoginPhone22222")
    }

    /**
     * 保存企业套餐
     */
    fun saveCompanyPackage(bean: CompanyPackageBean) {
        // Replaces the previous package entirely; the object is held in memory only, as nothing
        // here persists it.
        this.companyPackageEntity = CompanyPackageEntity()
        companyPackageEntity!!.setDeviceCount(bean.deviceCount)
        companyPackageEntity!!.setDueTime(bean.dueTime)
        companyPackageEntity!!.setEnableDeviceLinkage(bean.isEnableDeviceLinkage)
        companyPackageEntity!!.setEnableHealthCheck(bean.isEnableHealthCheck)
        companyPackageEntity!!.setExpireTime(bean.expireTime)
        companyPackageEntity!!.setMemberBuyMaxTime(bean.memberBuyMaxTime)
        companyPackageEntity!!.setMemberType(bean.memberType)
        companyPackageEntity!!.setProbation(bean.isProbation)
        companyPackageEntity!!.setSubAccountCount(bean.subAccountCount)
    }

    fun saveLoginInfoCache() {
        // A missing installer writes an empty string, which getInstallerEntity treats as nothing
        // stored.
        val entity = installerEntity
        if (entity == null) {
            AccountPrefs.getInstance().setAutoLoginInfo("")
            Logger2.d("登录埋点", "开始自动登录的 saveLoginInfo1111111111")
            return
        }
        // The account model is updated before the JSON is written; syncAccountModel catches its
        // own exceptions, so the save still goes ahead.
        syncAccountModel(entity)
        val loginJson = GsonUtils.GSON.toJson(this.installerEntity)
        AccountPrefs.getInstance().setAutoLoginInfo(loginJson)
        Logger2.d("登录埋点", "开始自动登录的 saveLoginInfo222222222222222")
    }

    fun updateDppBinding(account: String?, logoUrl: String?, bindStatus: Boolean) {
        // Updates the shared account model and the preferences together, and account must be
        // non-null; a null logoUrl leaves both the model's logo and the stored logo unchanged.
        val companyInfo = AccountModelServiceImpl.accountModel.companyInfo
        companyInfo.dppBindStatus = bindStatus
        companyInfo.dppAccount = account
        AccountPrefs.getInstance().setBindDpp(bindStatus)
        AccountPrefs.getInstance().setDppAccount(account!!)
        if (logoUrl != null) {
            companyInfo.companyLogo = logoUrl
            AccountPrefs.getInstance().prefs.edit().putString("company_logo", logoUrl).apply()
        }
    }

    fun syncAccountModel(installerEntity: InstallerEntity?) {
        if (installerEntity == null) {
            return
        }
        // All assignments run in one try block. An exception, such as a non-numeric country in
        // parseInt or a null cacheUrl, stops the remaining assignments and leaves the model partly
        // updated, with the error only printed.
        try {
            val service = AccountModelServiceImpl.accountModel

            val installerInfo = service.installerInfo
            installerInfo.email = installerEntity.email
            installerInfo.firstName = installerEntity.firstName
            installerInfo.imageUrl = installerEntity.imageUrl
            installerInfo.installerId = installerEntity.installerId
            installerInfo.lastName = installerEntity.lastName
            installerInfo.regionCode = installerEntity.regionCode
            installerInfo.roleId = installerEntity.roleId
            installerInfo.sessionId = installerEntity.sessionId
            installerInfo.token = installerEntity.token
            installerInfo.userType = installerEntity.userType
            installerInfo.authFlag = installerEntity.authFlag
            installerInfo.permissions = installerEntity.permissions
            installerInfo.phone = installerEntity.phone
            installerInfo.grayscaleRelease = installerEntity.isGrayscaleRelease
            // Grayscale functions are replaced only when the installer has a list; a null list
            // keeps the previous entries.
            val grayscaleFunctions = installerEntity.grayscaleFunctions
            if (grayscaleFunctions != null) {
                installerInfo.grayscaleFunctions.clear()
                installerInfo.grayscaleFunctions.addAll(grayscaleFunctions)
            }
            installerInfo.country = installerEntity.country
            // A country that cannot be found gives an empty country code.
            val countryBean = CountryLookup.findByCountry(installerEntity.country)
            if (countryBean != null) {
                installerInfo.countryCode = countryBean.code
            } else {
                installerInfo.countryCode = ""
            }
            // promotionFlag is always "-1", whatever the installer's own promotion flag is.
            installerInfo.promotionFlag = "-1"
            installerInfo.arcStatus = installerEntity.isArcStatus
            installerInfo.deviceDevpos = installerEntity.isDeviceDevpos
            installerInfo.originType = installerEntity.originType
            installerInfo.forceBlank = installerEntity.forceBlank
            installerInfo.juridicalPersonFlag = installerEntity.isJuridicalPersonFlag
            installerInfo.endorsementRights = installerEntity.isEndorsementRights
            installerInfo.forceType = installerEntity.isForceType
            installerInfo.forceState = installerEntity.isForceState
            installerInfo.jobTitle = installerEntity.jobTitle
            installerInfo.oemConnected = installerEntity.isOemConnected
            installerInfo.oemName = installerEntity.oemName
            installerInfo.oneHikId = installerEntity.oneHikId
            installerInfo.hikId = installerEntity.hikId
            // Azure登录不支持Ep
            installerInfo.isSupportEP =
                installerEntity.loginType != LoginTypeEnum.AZURE.type && isSupportEpByAreaId(
                    Integer.parseInt(installerEntity.country)
                )
            // Like isSupportEP, this depends on the country strategies from regional data; with
            // none loaded it is false.
            installerInfo.showEPWord = shouldShowEpWord(Integer.parseInt(installerEntity.country))
            installerInfo.investigateFlag = installerEntity.isInvestigateFlag
            installerInfo.upgradeFlag = installerEntity.isUpgradeFlag
            installerInfo.epSapId = installerEntity.epSapId
            installerInfo.epUserSapId = installerEntity.epUserSapId
            installerInfo.epUserId = installerEntity.epUserId
            installerInfo.firstPage = installerEntity.firstPage
            installerInfo.isAutoLogin = installerEntity.autoLogin
            installerInfo.lastLoginTime = installerEntity.lastLoginTime
            installerInfo.emphasisStatus = installerEntity.emphasisStatus

            val companyInfo = service.companyInfo
            // The ability list is rebuilt only when the installer carries one, and entries without
            // a value or an ability are dropped.
            val abilityList2 = installerEntity.companyAbilityList
            if (abilityList2 != null) {
                companyInfo.ability2List.clear()
                for (i in abilityList2.indices) {
                    val ability = abilityList2[i]
                    if (ability.value != null && ability.ability != null) {
                        companyInfo.ability2List.add(
                            CompanyAbility2(
                                ability.type,
                                ability.value,
                                ability.ability
                            )
                        )
                    }
                }
            }
            companyInfo.companyId = installerEntity.companyId
            // A null epProCompanyId removes the key from statusInfo, so readers find no value
            // rather than a stale one.
            if (installerEntity.epProCompanyId == null) {
                service.statusInfo.remove("epProCompanyId")
            } else {
                service.statusInfo.put(
                    "epProCompanyId",
                    installerEntity.epProCompanyId
                )
            }
            companyInfo.companyName = installerEntity.companyName
            companyInfo.authFlag = installerEntity.authFlag
            companyInfo.epCompanyType = installerEntity.epCompanyType
            // supportEmail reads getInstallerEntity, not this parameter; the two are the same
            // installer when called from saveLoginInfoCache.
            companyInfo.supportEmail = supportEmail
            companyInfo.postalCodeCapability = SupportUpgradeManager.getPostalCodeStatus(installerEntity.country)
            companyInfo.discountVisible = true
            companyInfo.companyLogo =
                AccountPrefs.getInstance().prefs
                    .getString("company_logo", "")
            companyInfo.syscomCompanyId = installerEntity.syscomCompanyId
            // The model is marked logged in with an installer only after every assignment above
            // has succeeded.
            service.isLogin = true
            service.hasInstaller = true
            service.platformDomain = CloudRetrofitClient.getInstance().cacheUrl!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries the preference session id first, then the installer's, then returns an empty string;
     * the installer's own value may itself be null.
     */
    fun getSessionId(): String? {
        val tmp = AccountPrefs.getInstance().getLoginSessionId()
        if (!TextUtils.isEmpty(tmp)) {
            return tmp
        }
        val user = getInstallerEntity()
        if (user != null) {
            return user.sessionId
        }
        return ""
    }

    val isAutoLogin: Boolean
        get() {
            // These three reads only feed the trace log; the decision below reads the preferences
            // again.
            val canAuto = AccountPrefs.getInstance().prefs.getBoolean("can_auto_login", false)
            val remembered = AccountPrefs.getInstance().isRememberPwd()
            val tokenEmpty = TextUtils.isEmpty(getLoginToken())
            Logger2.w(
                "LoginServer",
                "trace isAutoLogin canAuto=" + canAuto
                        + ", rememberPwd=" + remembered
                        + ", tokenEmpty=" + tokenEmpty
                        + ", loginMode=" + AccountPrefs.getInstance().getLoginMode()
                        + ", sessionIdPresent=" + !TextUtils.isEmpty(AccountPrefs.getInstance().getLoginSessionId())
            )
            // Side effect: when can_auto_login is false, this read re-enables it and clears the
            // stored token. The call returns false, and later calls also return false until a new
            // token is saved.
            if (!AccountPrefs.getInstance().prefs.getBoolean("can_auto_login", false)) {
                // 本次不自动登录，并恢复下次可自动登录
                val editor = AccountPrefs.getInstance().prefs.edit()
                editor.putBoolean("can_auto_login", true)
                editor.apply()
                AccountPrefs.getInstance().setAutoLoginToken("")
                Logger2.w(
                    "LoginServer",
                    "trace isAutoLogin blockedByCanAutoLoginReset"
                )
                return false
            }
            // Requires both a remembered password and a non-empty token.
            val result = AccountPrefs.getInstance().isRememberPwd() && !TextUtils.isEmpty(getLoginToken())
            Logger2.w("LoginServer", "trace isAutoLogin result=$result")
            return result
        }

    /**
     * 根据区域判断是否非免费区域
     */
    val isNonFreeRegion: Boolean
        get() {
            // Example: no installer gives true, and a free-version installer gives false. A
            // non-free installer gives false in region NA_WEST_1 and true anywhere else.
            val installerEntity = getInstance().getInstallerEntity()
            return installerEntity == null || (!installerEntity.isFreeVersion && "NA_WEST_1" != installerEntity.regionCode)
        }

    /**
     * Works from the companyType field, not from the installer.
     */
    fun isEndUserOrIt(): Boolean {
        return CompanyTypeEnum.getCompanyType(this.companyType) == CompanyTypeEnum.END_USER || CompanyTypeEnum.getCompanyType(
            this.companyType
        ) == CompanyTypeEnum.IT
    }

    fun isLogin(): Boolean {
        return isLoggedIn
    }

    val isOneHikIdOrEpartnerLogin: Boolean
        /**
         * 判断是否是OneHikId或Epartner登录
         */
        get() = AccountPrefs.getInstance().getLoginMode() == LoginMode.OneHikIdLogin || AccountPrefs.getInstance().getLoginMode() == LoginMode.Epartner

    /**
     * 是否显示epWord
     * @param country Int 区域id
     */
    fun shouldShowEpWord(country: Int): Boolean {
        // The first strategy whose country string equals the decimal index decides; no match or no
        // strategies gives false. Example: index 10 matches a strategy with country "10".
        val countryUpgradeStrategies = getInstance().getCountryUpgradeStrategies()
        if (countryUpgradeStrategies.isNotEmpty()) {
            for (bean in countryUpgradeStrategies) {
                if (country
                        .toString() == bean.country
                ) {
                    return bean.showEpWord
                }
            }
        }
        return false
    }

    /**
     * Whether the upgrade pages (UserUpgradeActivity) show the "new function" wording
     * (kOSCVGUpgradeForContinueTip1, else Tip2) for a company's area id. Taken from call-site
     * context: it picks one of two tip texts per area, as LoginModePop picks its Tips1 / Tips2 by
     * shouldShowEpWord, so it reads the same per-country strategy flag.
     */
    fun isShowNewFunction(country: Int): Boolean = shouldShowEpWord(country)

    /**
     * 根据区域判断是否支持Ep
     */
    fun isSupportEpByAreaId(areaId: Int): Boolean {
        // Same lookup as shouldShowEpWord but returns showEP; the log lines tell a match apart
        // from the fallback to false.
        val countryUpgradeStrategies = getInstance().getCountryUpgradeStrategies()
        if (countryUpgradeStrategies.isNotEmpty()) {
            for (bean in countryUpgradeStrategies) {
                if (areaId.toString() == bean.country) {
                    Logger2.d("首页tab问题", "isSupportEpByAreaId areaId = " + areaId + "    " + bean.toString())
                    return bean.showEP
                }
            }
        }
        Logger2.d("首页tab问题", "isSupportEpByAreaId areaId11111 = " + areaId)
        return false
    }

    fun shouldShowBenefitPacking(type: String?): Boolean {
        // Requires a stored installer, because every key is built from its installerId. Nothing is
        // shown unless that installer's new-benefit flag is set.
        val benefitKey = getInstance().getInstallerEntity()!!.installerId + "_has_new_benefit"
        if (AccountPrefs.getInstance().prefs.getBoolean(benefitKey, false)) {
            // Types "1", "2" and "8" each check their own viewed flag; any other type counts as
            // not viewed.
            val viewed: Boolean = when (type) {
                "1" -> AccountPrefs.getInstance().prefs.getBoolean(
                    getInstance().getInstallerEntity()!!.installerId + "_health_monitor_packing_viewed",
                    false
                )
                "2" -> AccountPrefs.getInstance().prefs.getBoolean(
                    getInstance().getInstallerEntity()!!.installerId + "_employee_packing_viewed",
                    false
                )
                "8" -> AccountPrefs.getInstance().prefs.getBoolean(
                    getInstance().getInstallerEntity()!!.installerId + "_co_branding_packing_viewed",
                    false
                )
                else -> false
            }
            val hasFunction: Int
            // Type "8" accepts function code 8 or 100, and any other type must parse as an integer
            // and is looked up directly. Example: type "2" with the flag set, not viewed and
            // functionCodes [2, 5] gives true, while null functionCodes gives false.
            if (type == "8") {
                val codes = functionCodes
                hasFunction = if (codes == null || !codes.contains(8) && !functionCodes!!.contains(100)) 0 else 1
            } else {
                val codes = functionCodes
                hasFunction = if (codes == null || !codes.contains(Integer.parseInt(type))) 0 else 1
            }
            if (!viewed && hasFunction != 0) {
                return true
            }
        }
        return false
    }

    val isOemConnected: Boolean
        get() {
            val entity = getInstallerEntity()
            return entity != null && entity.isOemConnected
        }

    fun hasOemConnectAbility12(): Boolean {
        // Needs permission 0 or 7, no existing OEM connection, and an OEM connect entry that
        // matches DevicePredicate(12); once the first two checks pass, the stored installer must
        // exist.
        return getInstance().hasPermission0Or7() && !getInstance().isOemConnected
                && getInstance().getInstallerEntity()!!.oemConnectList.stream()
            .anyMatch(DevicePredicate(12))
    }

    fun hasAbility11(): Boolean {
        // hasAbility11 and hasAbility17 read the field directly and return false while it is null;
        // hasAbility13 below has no such check.
        return installerEntity != null && installerEntity!!.companyAbilityList.stream().anyMatch(
            DevicePredicate(11)
        )
    }

    fun hasAbility17(): Boolean {
        return installerEntity != null && installerEntity!!.companyAbilityList.stream().anyMatch(
            DevicePredicate(17)
        )
    }

    fun hasAbility13(): Boolean {
        return installerEntity!!.companyAbilityList.stream()
            .anyMatch(DevicePredicate(13))
    }

    fun hasPermission6(): Boolean {
        // Permissions are matched as strings, and no installer means no permission.
        val entity = getInstallerEntity() ?: return false
        return entity.permissions.contains("6")
    }

    fun hasPermission39(): Boolean {
        val entity = getInstallerEntity() ?: return false
        return entity.permissions.contains("39")
    }

    val isFreeMember: Boolean
        get() {
            // memberType 0 counts as a free member; without a package entity the answer is false.
            val entity = companyPackageEntity
            return entity != null && entity.memberType == 0
        }

    fun hasPermission10(): Boolean {
        // Reads the field rather than getInstallerEntity, so it is false until an installer has
        // been loaded.
        return installerEntity != null && installerEntity!!.permissions.contains("10")
    }

    fun hasPermission0Or7(): Boolean {
        val entity = getInstallerEntity() ?: return false
        val permissions = entity.permissions
        return permissions.contains("0") || permissions.contains("7")
    }

    fun hasPermission1Or7(): Boolean {
        val entity = getInstallerEntity() ?: return false
        val permissions = entity.permissions
        return permissions.contains("1") || permissions.contains("7")
    }

    fun hasOneHikId(): Boolean {
        // Requires the field to be set.
        return !TextUtils.isEmpty(installerEntity!!.oneHikId)
    }

    fun hasPermission2Or7(): Boolean {
        val entity = getInstallerEntity() ?: return false
        val permissions = entity.permissions
        return permissions.contains("2") || permissions.contains("7")
    }

    // The names the screens ask by; each hands on to the permission code or company ability it
    // means (the callers that use both forms show which).

    /** Remote maintenance Pro (the O&M package, company ability 17). */
    fun isRemoteMaintenancePro(): Boolean = hasAbility17()

    /** Company information and authentication (permission 6). */
    fun hasCompanyPermission(): Boolean = hasPermission6()

    /** Adding and managing the devices of sites (permission 0, or 7 for all). */
    fun hasSiteManagePermission(): Boolean = hasPermission0Or7()

    /** Removing devices (permission 39). */
    fun hasDeleteDevicePermission(): Boolean = hasPermission39()

    /** Remote configuration of devices (permission 10). */
    fun hasRemoteConfigPermission(): Boolean = hasPermission10()

    /** Creating a new site (permission 2, or 7). */
    fun canCreateSite(): Boolean = hasPermission2Or7()

    /** Adding an existing site under hosting (permission 1, or 7). */
    fun canCreateHostingSite(): Boolean = hasPermission1Or7()

    /**
     * Syncing (transferring) Hik-Connect devices: the OEM connect ability 12, which
     * AddDeviceTypeSelectPop pairs with the same showSyncDevice flag for its sync entry.
     */
    fun hasHcTransferAbility(): Boolean = hasOemConnectAbility12()

    /**
     * Activating a device's service package (DeviceItemClickDelegate: without it, and without remote
     * maintenance, the user is sent to the administrator): taken from the call sites as the purchase
     * permission "8" (InstallerEntity.isSupportPayment), which the renew prompt's purchase button asks too.
     */
    fun hasActivateServicePermission(): Boolean = getInstallerEntity()?.isSupportPayment == true

    /**
     * 获取当前登录的邮箱，为空时返回默认文案
     */
    fun getDisplayEmail(): String? {
        // Falls back to the localized default text when there is no installer or its email is
        // empty.
        val entity = this.getInstallerEntity()
        val email = if (entity == null) null else entity.email
        return if (TextUtils.isEmpty(email)) {
            App.instance.applicationContext.getString(R.string.kOSCVGEmail)
        } else {
            email
        }
    }

    fun openQuestionLink(bean: QuestionnaireBean?) {
        val activity: Activity? = AppHelper.getInstance().currentActivity
        // Does nothing without a bean or a current activity; the bean's link must be non-null.
        if (bean != null && activity != null) {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            val uriStr = bean.link
            Logger2.d("LoginServer", "QuestionLink uri = $uriStr")
            intent.setData(
                Uri.parse(
                    if (!uriStr!!.startsWith("https://") && !uriStr.startsWith("http://")) "https://$uriStr" else uriStr
                )
            )
            activity.startActivity(intent)
        }
    }

    fun putLoginFlag(token: String?, isLogin: Boolean) {
        // The map is recreated if it was set to null. A null token is a valid key, and a repeated
        // token overwrites its earlier flag.
        if (loginFlagMap == null) {
            loginFlagMap = HashMap()
        }
        loginFlagMap!!.put(token, isLogin)
    }

    val country: Int
        /**
         * 获取当前登录的国家
         */
        get() {
            try {
                val entity = getInstallerEntity()
                // With no installer an empty string is parsed, which throws and is caught, so the
                // result is 0; a non-numeric stored country also gives 0.
                return Integer.parseInt(if (entity != null) entity.country else "")
            } catch (throwable: Exception) {
                Logger2.e("LoginServer", GsonUtils.GSON.toJson(throwable))
                return 0
            }
        }

    /** The logged-in installer's country index (the `country` of the login). */
    fun getCountryId(): Int = country

    /** The logged-in installer's country code, as syncAccountModel stores it from the login's country ("" when unknown). */
    val countryCode: String?
        get() = AccountModelServiceImpl.accountModel.installerInfo.countryCode

    fun updateCompanyType2(type: Int, customType: String?): io.reactivex.Completable {
        var customType = customType
        // The custom description is sent only with the CUSTOM type; any other type sends null.
        customType = if (type != CompanyTypeEnum.CUSTOM.value) null else customType
        val param = CompanyTypeParam(type, customType)
        return CloudRetrofitClient.getInstance().api.updateCompanyType(param)
            .map<Any?>(LoginCallbackDispatcher(10))
            .ignoreElements()
    }

    fun sendUnsupportedEmail(content: String?): io.reactivex.Completable {
        // Requires a stored installer, and content must be non-null.
        val userEmail = this.getInstallerEntity()!!.email
        val langCode = SystemUtils.getServerLanguage()
        return CloudRetrofitClient.getInstance().api
            .sendNotSupportedEmail(
                SendUnsupportedParam(
                    userEmail,
                    content!!,
                    langCode,
                    4
                )
            )
            .map<Any?>(LoginCallbackDispatcher(10))
            .ignoreElements()
    }

    /**
     * Reports the new ("questionnaire") survey as handled; MainViewModel closes it through this.
     */
    fun modifyNormalQuestionnaire(): io.reactivex.Completable {
        return CloudRetrofitClient.getInstance().api.updateQuestionnaire()
            .map<Any?>(LoginCallbackDispatcher(10))
            .ignoreElements()
    }

    /**
     * Reports the older ("question") survey as handled.
     */
    fun modifyQuestionnaire(): io.reactivex.Completable {
        return CloudRetrofitClient.getInstance().api.modifyQuestionnaire()
            .map<Any?>(LoginCallbackDispatcher(10))
            .ignoreElements()
    }

    /**
     * Unbinds the partner account of the given bind type from the current account.
     */
    fun unbindThirdPartyAccount(bindType: Int): io.reactivex.Completable {
        return CloudRetrofitClient.getInstance().api.unbindThirdPartyAccount(bindType)
            .map<Any?>(LoginCallbackDispatcher(10))
            .ignoreElements()
    }

    /**
     * The points-rule response step: caches each rule by point type and hands on the rules, or
     * fails with the server's code (the same step fetchCheckInRule runs).
     */
    fun handleResponse(bean: BaseObjectBean<CheckInRulesBean>): Observable<CheckInRulesBean> {
        // Runs the ResponseConsumer(this, 3) step synchronously on a response already fetched; the
        // cast relies on that step returning an Observable.
        @Suppress("UNCHECKED_CAST")
        return ResponseConsumer(this, 3).apply(bean) as Observable<CheckInRulesBean>
    }

    fun requestQuestionnaireList(): Observable<*> {
        val param = GetQuestionnaireListParam()
        param.language = SystemUtils.getServerLanguage()
        // The current list is captured now, so the first emission is this snapshot even if the
        // field changes before subscription. concat then emits the network result after it,
        // handled by ResponseConsumer(this, 2).
        val survey = questionnaireList
        return Observable.concat<Any?>(
            Observable.fromCallable(SourceSubscriber(survey, 18)),
            CloudRetrofitClient.getInstance().api.requestQuestionnaireList(
                param
            ).map<Any?>(
                LoginCallbackDispatcher(17)
            ).doOnNext(ResponseConsumer(this, 2))
        )
    }

    /**
     * 获取全球的企业版升级配置
     */
    fun fetchCountryUpgradeStrategy(): Observable<*> {
        return CloudRetrofitClient.getInstance().api.getAllCountryUpgradeStrategy()
            .map<Any?>(LoginCallbackDispatcher(15))
            .doOnNext(LoginCallbackDispatcher(16))
    }

    /**
     * 获取国家策略
     */
    fun getCountryUpgradeStrategies(): List<AllCountryUpgradeStrategyBean.CountryUpgradeStrategy> {
        // Regional data is parsed on every call, replacing countryStrategyList. Malformed JSON
        // keeps the previous list, and having no list at all gives an empty one.
        val cdnCountryStrategies: String? =
            RegionalDataManager.getAllCountryUpgradeStrategyInfo()
        if (!TextUtils.isEmpty(cdnCountryStrategies)) {
            try {
                this.countryStrategyList = GsonUtils.GSON.fromJson<AllCountryUpgradeStrategyBean>(
                    cdnCountryStrategies,
                    AllCountryUpgradeStrategyBean::class.java
                )
                    .countryStrategyList
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        val list = countryStrategyList
        return list ?: Collections.emptyList()
    }

    /**
     * 获取用户升级策略：first为Ep升级策略，second为HikId升级策略
     */
    fun getUpgradeStrategy(): Pair<UserUpgradeStrategy, UpgradeStrategy> {
        // Both strategies default to NOT_UPGRADE and stay there when no strategy matches the
        // login-page area.
        var userStrategy = UserUpgradeStrategy.NOT_UPGRADE
        var hikIdStrategy = UpgradeStrategy.NOT_UPGRADE
        val strategies = getInstance().getCountryUpgradeStrategies()
        val areaId = AccountPrefs.getInstance().getAreaId2()
        if (strategies.isNotEmpty()) {
            for (bean in strategies) {
                // The loop does not stop at the first match, so with duplicate country entries the
                // last match decides. A strategy value that fits no enum entry keeps the earlier
                // match's value or the default.
                if (areaId.toString() == bean.country) {
                    val epProValue = bean.epProStrategy.strategy
                    if (epProValue == UserUpgradeStrategy.SUGGEST_UPGRADE.value) {
                        userStrategy = UserUpgradeStrategy.SUGGEST_UPGRADE
                    } else if (epProValue == UserUpgradeStrategy.FORCE_UPGRADE.value) {
                        userStrategy = UserUpgradeStrategy.FORCE_UPGRADE
                    } else if (epProValue == UserUpgradeStrategy.NOT_UPGRADE.value) {
                        userStrategy = UserUpgradeStrategy.NOT_UPGRADE
                    }
                    val hikIdValue = bean.hikIdStrategy.strategy
                    if (hikIdValue == UpgradeStrategy.SUGGEST_UPGRADE.value) {
                        hikIdStrategy = UpgradeStrategy.SUGGEST_UPGRADE
                    } else if (hikIdValue == UpgradeStrategy.FORCE_UPGRADE.value) {
                        hikIdStrategy = UpgradeStrategy.FORCE_UPGRADE
                    } else if (hikIdValue == UpgradeStrategy.NOT_UPGRADE.value) {
                        hikIdStrategy = UpgradeStrategy.NOT_UPGRADE
                    }
                }
            }
        }
        return Pair(userStrategy, hikIdStrategy)
    }

    /**
     * Whether the area picked on the login page offers One Hik ID: its HikId strategy suggests or
     * forces the upgrade.
     */
    fun selectedCountryIsSupportOneHikId(): Boolean {
        val hikIdStrategy = getInstance().getUpgradeStrategy().second
        return hikIdStrategy == UpgradeStrategy.SUGGEST_UPGRADE || hikIdStrategy == UpgradeStrategy.FORCE_UPGRADE
    }

    fun isUpgradeNeeded(): Boolean? {
        // Declared nullable but always returns a value. Example: EP NOT_UPGRADE with HikId
        // SUGGEST_UPGRADE gives true, and both NOT_UPGRADE give false.
        val pair = getInstance().getUpgradeStrategy()
        if (pair.first != UserUpgradeStrategy.NOT_UPGRADE) {
            return true
        }
        return pair.second == UpgradeStrategy.SUGGEST_UPGRADE || pair.second == UpgradeStrategy.FORCE_UPGRADE
    }

    fun fetchAccountGrayList(): Observable<*> {
        // Asks for the gray-list state of the two named login kinds in the login-page area; the
        // same area id goes to GrayListConsumer with each result.
        val grayList = java.util.List.of("AZURE_AD", "GOOGLE_WORKSPACE")
        val areaId = AccountPrefs.getInstance().getAreaId2()
        CountryLookup.findByAreaId(areaId, false)
        val greyModel =
            AccountGrayListParams(grayList, Integer.toString(areaId), null, 0, "1", null, null)
        return CloudRetrofitClient.getInstance().api.getAccountGrayList(
            greyModel
        )
            .map<Any?>(TinkDispatchAdapter(11))
            .doOnNext(GrayListConsumer(this, areaId, 1))
    }

    fun fetchCityList(country: String?, province: String?): Observable<*> {
        // country and province must be non-null; the answer is flat-mapped by
        // LoginCallbackDispatcher(6).
        val model = CityListParam(2, country!!, province!!)
        return CloudRetrofitClient.getInstance().api.getCityListInfo(
            model
        )
            .flatMap<Any?>(LoginCallbackDispatcher(6) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
    }

    fun fetchDicSet(requestUrl: String?): Observable<*> {
        // All three dictionary keys are requested in one call.
        val keys = java.util.List.of(
            "HPC.dicSet.noCdnPath.BASE_LINE",
            "HPC.dicSet.apiDomain.BASE_LINE",
            "HPC.dicSet.cdnPath.BASE_LINE"
        )
        val bundleIdParams = DicSetKeyParams(keys)
        val normalizedUrl = CloudRetrofitClient.normalizeBaseUrl(requestUrl)
        val areaId = AccountPrefs.getInstance().getAreaId2()
        // 默认域名无需请求
        if (normalizedUrl == "https://www.cloud-portal.example/") {
            // Emits a single DicSetListModel with an empty list, so subscribers still receive one
            // item; the comparison uses the normalized URL.
            return Observable.just(DicSetListModel(ArrayList()))
        }
        val builder = StringBuilder("startup_domain_scene=dic_set_request_begin, requestUrl=").append(requestUrl)
            .append(", normalizedRequestUrl=").append(normalizedUrl).append(", actualRequestBaseUrl=")
        builder.append(normalizedUrl).append(", requestAreaId=").append(areaId).append(", currentDefaultUrl=")
        Logger2.d(
            "LoginServer",
            builder.append(CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.DEFAULT_URL))
                .append(", currentCacheUrl=")
                .append(CloudRetrofitClient.normalizeBaseUrl(CloudRetrofitClient.getInstance().cacheUrl))
                .toString()
        )
        // The request goes to the normalized URL itself, not to the client's current base, and
        // normalizedUrl must be non-null. DicSetConsumer gets both URL forms and the area id.
        return CloudRetrofitClient.getInstance().getApi(normalizedUrl!!).getDicSet(
            bundleIdParams
        )
            .map<Any?>(LoginCallbackDispatcher(13))
            .doOnNext(DicSetConsumer(this, requestUrl, normalizedUrl, areaId))
    }

    fun requestCompanyInfo(): Observable<*> {
        return CloudRetrofitClient.getInstance().api.requestCompanyInfo()
            .map<Any?>(LoginCallbackDispatcher(19))
    }

    /**
     * Submits the completed company info (company/v1/auth/company); the server's Boolean result
     * is unwrapped, and a non-"0" code fails the stream.
     */
    fun perfectCompanyInfo(param: CompanyInfoNewParam): Observable<*> {
        return CloudRetrofitClient.getInstance().api.perfectCompanyInfo(param)
            .map<Any?>(LoginCallbackDispatcher(11))
    }

    fun fetchProvinceList(country: String?): Observable<*> {
        // country must be non-null.
        val model = ProvinceListParam(2, country!!)
        return CloudRetrofitClient.getInstance().api.getProvinceListInfo(
            model
        )
            // Kind 10 answers a Single (the list, or an APIException for a non-"0" code).
            .flatMapSingle<Any?>(TinkDispatchAdapter(10) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
    }

    fun fetchCheckInRule(): Observable<*> {
        // The rules response is flat-mapped by ResponseConsumer(this, 3), the step handleResponse
        // also runs, and then mapped by ResponseConsumer(this, 4).
        val model = CheckInRuleParam(PointTypeList(this, 2))
        return CloudRetrofitClient.getInstance().api.getPointsRule(model)
            .flatMap<Any?>(ResponseConsumer(this, 3) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>).map<Any?>(
                ResponseConsumer(this, 4)
            )
    }

    fun getLoginTypes(country: Int): List<RequestThirdOpenBean.LoginTypesBean> {
        // Returns the first matching entry's own list, not a copy; a country with no entry gives
        // an empty list.
        for (bean in getEpartnerOpenList() as List<RequestThirdOpenBean?>) {
            if (bean != null && country.toString() == bean.countryCode) {
                return bean.loginTypes
            }
        }
        return emptyList()
    }

    fun getFilteredLoginTypes(country: Int): List<RequestThirdOpenBean.LoginTypesBean> {
        for (bean in getEpartnerOpenList() as List<RequestThirdOpenBean?>) {
            if (bean != null && country.toString() == bean.countryCode) {
                val loginTypes = bean.loginTypes
                // removeIf changes the entry's own list in place. When the open list is cached in
                // epartnerOpenList, later getLoginTypes calls for that country also see it
                // filtered.
                loginTypes.removeIf(DevicePredicate(18))
                return loginTypes
            }
        }
        return emptyList()
    }

    fun findLoginType(country: Int, bindType: Int): RequestThirdOpenBean.LoginTypesBean? {
        for (bean in getLoginTypes(country) as List<RequestThirdOpenBean.LoginTypesBean>) {
            // Only entries with authType 2 count; the first one with the matching bindType is
            // returned, or null when none matches.
            if (bean.authType == 2 && bean.bindType == bindType) {
                return bean
            }
        }
        return null
    }

    fun logSaveEntrance(content: String?) {
        // Works without an installer, in which case the ids are sent as null. The request runs on
        // the io scheduler and is not awaited, and failures are only logged.
        val user = getInstallerEntity()
        val hikId = if (user == null) null else user.hikId
        val installerId = if (user != null) user.installerId else null
        val param = LogSaveParam(
            SystemUtils.getAppVersionName(), installerId, 0, hikId, "200071000", 0, "20007", 1000,
            content, null
        )
        CloudRetrofitClient.getInstance().api.logSave(param)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(LoginCallbackDispatcher(12), io.reactivex.functions.Consumer<Throwable> { e ->
                Logger2.e("LoginServer", "logSave error: " + e.message)
            })
    }

    fun saveLogEntry(content: String?, success: Boolean) {
        val user = getInstallerEntity()
        val hikId = if (user == null) null else user.hikId
        val installerId = if (user != null) user.installerId else null
        // content must be non-null, and success is sent as 1 or 0; like logSaveEntrance, it is
        // fire-and-forget.
        val param = LogSaveParam(
            SystemUtils.getAppVersionName(), installerId, 0, hikId, content!!, if (success) 1 else 0, null, null,
            null, null
        )
        CloudRetrofitClient.getInstance().api.logSave(param)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(LoginCallbackDispatcher(12), io.reactivex.functions.Consumer<Throwable> { e ->
                Logger2.e("LoginServer", "logSave error: " + e.message)
            })
    }

    fun saveSupportLog(model: SupportLogSaveWrapper) {
        // Every user field is null when no installer is stored; the request is fire-and-forget
        // like the other log saves.
        val user: InstallerEntity? = getInstallerEntity()
        val hikId = user?.hikId
        val installerId = user?.installerId
        val companyId = user?.companyId
        val email = user?.email
        val country = user?.country

        val mLogSaveParam = SupportLogSaveParam(
            SystemUtils.getAppVersionName(),
            companyId,
            country,
            model.errorCode,
            model.extend,
            email,
            installerId,
            0,
            hikId,
            model.operationContent,
            model.operationObject,
            model.operationObjectType,
            // 0:失败  1:成功
            if (model.operationResult) 1 else 0,
            model.operationTime,
            model.stayTime,
            model.siteId,
            model.siteName
        )
        CloudRetrofitClient.getInstance().api.supportLogSave(mLogSaveParam)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(LoginCallbackDispatcher(12), io.reactivex.functions.Consumer<Throwable> { e ->
                Logger2.e("LoginServer", "supportLogSave error: " + e.message)
            })
    }

    fun requestOblatixInfo(user: String?, entity: InstallerEntity?): Observable<*> {
        // The two parameter objects differ only in delegate state: false for isOem and true for
        // isOemParam.
        val isOem = RequestOblatixInfoParam()
        isOem.setDelegateState(false)
        isOem.setUser(user)
        val isOemParam = RequestOblatixInfoParam()
        isOemParam.setDelegateState(true)
        isOemParam.setUser(user)

        // Both requests run in parallel on the same scheduler, one without delegation and one with
        // it. zip waits for both, and any error is replaced by the OblatixErrorReturn fallback.
        val observable = requestOblatixTokenInfo(isOem)
        val scheduler: m0 = io.reactivex.schedulers.Schedulers.io()
        return Observable.zip<Any?, Any?, Any?>(
            observable.subscribeOn(scheduler),
            requestOblatixTokenInfo(isOemParam).subscribeOn(scheduler),
            OblatixZipFunction(entity, 9)
        ).onErrorReturn(OblatixErrorReturn(this, user, entity))
    }

    fun requestOblatixTokenInfo(param: RequestOblatixInfoParam): Observable<*> {
        // Each answer passes, together with its request parameter, through DispatchFunction(param,
        // 13) wrapped in FunctionAdapter before it reaches the subscriber.
        return CloudRetrofitClient.getInstance().api.requestOblatixTokenInfo(param)
            .doOnNext(FunctionAdapter(DispatchFunction(param, 13), 4))
    }

    companion object {
        @Volatile
        @JvmField
        var instance: LoginServer? = null

        @JvmStatic
        fun getInstance(): LoginServer {
            // The unlocked check keeps the common path free of locking, and the locked check stops
            // two threads from each creating an instance.
            if (instance == null) {
                synchronized(LoginServer::class.java) {
                    if (instance == null) {
                        instance = LoginServer()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getLoginToken(): String? {
            // Reads the stored auto-login token on every call; no copy is kept in memory.
            return AccountPrefs.getInstance().getAutoLoginToken()
        }

        /**
         * 更新设备数量状态
         */
        @JvmStatic
        fun updateEnableDeviceState(
            company: CompanyPackageEntity,
            model: CompanyEnableDeviceBean
        ) {
            // Example: total 10 with 10 used gives false, and with isPromotion set that result
            // stands. Without promotion, a device package or a purchased health pool turns it back
            // to true; 3 used of 10 gives true.
            val total = model.total
            val usedCount = model.usedCount
            company.setExistEnableDevice(true)

            if (usedCount >= total) {
                company.setExistEnableDevice(false)
            }
            if (model.isPromotion) {
                return
            }
            if (model.isHasDevicePackage || model.isHasBuyHealthPool) {
                company.setExistEnableDevice(true)
            }
        }

        @JvmStatic
        fun putIfChanged(map: MutableMap<String?, Any?>?, key: String?, value: Any?): Boolean {
            // Writes only a non-null value that differs by equals from the current one, and
            // reports whether it wrote; a null map or value gives false with no change.
            if (map != null && value != null && map[key] != value) {
                map[key] = value
                return true
            }
            return false
        }

        /**
         * 保存登录错误上下文
         * hikId作为用户标识存储，hppTicket、email供后续流程使用
         *
         * @param errorData
         */
        @JvmStatic
        fun saveRegisterErrorContext(errorData: RegisterErrorDataResponse) {
            // Each value is stored only when non-empty, so an empty field keeps what was stored
            // before; the logs record only whether a value is present, never the value.
            if (!TextUtils.isEmpty(errorData.hikId)) {
                val editor = AccountPrefs.getInstance().prefs.edit()
                editor.putString("hik_id", errorData.hikId)
                editor.apply()
            }
            Logger2.d(
                "登录接口合并", "登录错误上下文准备写入hppTicket缓存 hppTicketPresent=" + !TextUtils.isEmpty(
                    errorData.hppTicket
                ) + ", emailPresent=" + !TextUtils.isEmpty(errorData.email)
            )
            if (!TextUtils.isEmpty(errorData.hppTicket)) {
                val editor = AccountPrefs.getInstance().prefs.edit()
                editor.putString("hpp_ticket", errorData.hppTicket)
                editor.apply()
            }
            if (!TextUtils.isEmpty(errorData.email)) {
                val editor = AccountPrefs.getInstance().prefs.edit()
                editor.putString("login_before_email", errorData.email)
                editor.apply()
            }

            Logger2.d(
                "登录接口合并", "保存注册/验证错误上下文 hikIdPresent=" + !TextUtils.isEmpty(
                    errorData.hikId
                )
                        + ", hppTicketPresent=" + !TextUtils.isEmpty(errorData.hppTicket) + ", emailPresent=" + !TextUtils.isEmpty(
                    errorData.email
                )
            )
        }

        /**
         * 判断是否拦截登录结果处理
         */
        @JvmStatic
        fun shouldInterceptLogin(
            entity: InstallerEntity?,
            passwordType: String?,
            isOneHikIdLogin: Boolean
        ): Boolean {
            if (entity != null) {
                Logger2.d(
                    "登录接口合并", "拦截判断entity passwordType=" + passwordType + ", isOneHikIdLogin=" + isOneHikIdLogin
                            + ", loginResult=" + entity.loginResult
                )
            }
            // Intercepts only an installer with loginResult 1 in a OneHik flow whose password type
            // is not "1". Example: passwordType "8" with OneHik and loginResult 1 gives true,
            // while the same with "1" gives false.
            return entity != null && isOneHikIdLogin && "1" != passwordType && entity.loginResult == 1
        }
    }
}
