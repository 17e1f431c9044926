package hik.business.os.convergence.feature.account.loginauth.presenter

import app.callback6.AccountPrefs
import ezpm.analytics.AppPerformanceTracker
import ezpm.base.BasePresenter
import app.login2.BindLoginClickHandler
import app.functions.DispatchFunction1
import app.log.Logger2
import ezpm.loginauth.ILoginAuthView
import ezpm.login3.LoginRequester
import app.account.email.DispatchAdapter
import app.account.email.LoginCompanyConsumer
import app.account.email.LoginModeCallback
import app.account.email.LoginPresenterCallback
import app.account.email.LoginPresenterConsumer
import app.account.email.LoginTypeCallback
import app.account.email.OneHikIdLoginObserver
import app.account.email.RxCallbackAdapter
import ezpm.mapping.ParamFlatMapper
import ezpm.onehikid.SsoDomainHolder
import ezpm.region.RegionConfig
import app.login.server.TinkDispatchAdapter
import ezpm.rxutil.RxUtils
import ezpm.session2.LoginCallbackDispatcher
import ezpm.mb0.ConvergenceStore
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis.Key
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam
import hik.business.os.convergence.model.bean.param.OneHikIdBindParam
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.common.os.platformclient.param.hpc.ThirdBindLoginParam

class LoginAuthPresenter : BasePresenter<ILoginAuthView>(), LoginRequester {
    @JvmField
    var baseUrl: String? = null

    // Guards against starting a second ticket login while one is running.
    @JvmField
    var loginInProgress = false

    /**
     * Sends a heartbeat request for the current session token.
     */
    fun keepTokenAlive() {
        (LoginServer.getInstance() as LoginServer).let {
            // Both handlers are empty, so a heartbeat result or failure never reaches the view.
            // The subscription is still held so it is cancelled with the presenter.
            RxUtils.applyObservableSchedulers(
                CloudRetrofitClient.getInstance().api.heartBeatToken()
                    .map(LoginCallbackDispatcher(11))
            )
        }.subscribe(
            RxCallbackAdapter({ }, 7),
            RxCallbackAdapter({ error: Throwable? -> }, 8)
        ).also { compositeDisposable.a(it) }
    }

    /**
     * Fetch company registration form list.
     * Shows the loading view only when [position] is 0.
     */
    fun fetchCompanyFormList2(
        companyId: Int,
        position: Int,
        n: Int
    ) {
        // Every later step uses mView!!, which throws once the view is detached. This check
        // therefore has to come first.
        if (!isViewAttached) return

        // Later positions reuse the loading state already on screen and do not show it again.
        if (position == 0) {
            mView!!.showLoading()
        }

        // The company id is sent as its decimal string, for example 42 becomes "42". The language
        // comes from the app setting, not the device locale.
        val param = FetchCompanyFormParam(
            companyId.toString(),
            n,
            SystemUtils.getAppLanguageForSaas(),
            "0"
        )

        (LoginServer.getInstance() as LoginServer).let {
            RxUtils.applyObservableSchedulers(
                CloudRetrofitClient.getInstance().api.fetchCompanyFormList(param)
                    .map(LoginCallbackDispatcher(9))
            )
        }.subscribe(
            LoginCompanyConsumer(this, position, 0),
            LoginCompanyConsumer(this, position, 1)
        ).also { compositeDisposable.a(it) }
    }

    /**
     * Logs in with a third-party auth code, either directly or through a third-party bind login.
     */
    fun loginByThirdParty(
        loginMode: LoginMode,
        authCode: String
    ) {
        // Unlike the ticket and token logins, this path has no attach check, so the caller must
        // keep the view attached.
        mView!!.partLoading(true, PartLoadingType.AutoLogin)

        val loginObservable = if (loginMode == LoginMode.ThirdPartyLogin) {
            (LoginServer.getInstance() as LoginServer).thirdJumpLogin(authCode, false, false)!!
        } else {
            // Third-party bind login
            val server = LoginServer.getInstance() as LoginServer
            val param = ThirdBindLoginParam()
            param.setBindType(0)
            param.setAuthCode(authCode)
            param.setCountry(RegionConfig.getInstance().country)

            // The bind request is created raw and then passed through the same login processing as
            // the other modes before startAutoLogin receives it.
            val raw = server.createLoginObservable(param, false)
            server.processLoginObservable(raw, "1", false, null, null, false, false, null, null)!!
        }

        startAutoLogin(this, loginMode, loginObservable, false, "", false, false, 32)
    }

    /**
     * Azure AD login with an auth code and account.
     */
    fun loginWithAuthCodeAndAccount(
        loginMode: LoginMode,
        authCode: String,
        account: String
    ) {
        mView!!.partLoading(true, PartLoadingType.AutoLogin)
        val observable = (LoginServer.getInstance() as LoginServer)
            .azureADLogin(authCode, account, false, false, null)!!

        startAutoLogin(this, loginMode, observable, true, "", false, false, 32)
    }

    /**
     * OneHikID token login; remembers the token as the last used one.
     */
    fun loginByOneHikIdToken(
        token: String,
        oneHikId: String?,
        appKey: String?,
        asTrustDevice: Boolean?
    ) {
        if (!isViewAttached) return
        mView!!.partLoading(true, PartLoadingType.Login)

        // The token is recorded before the request starts, so it stays as the last token even if
        // this login fails.
        LoginResult.lastToken = token

        (LoginServer.getInstance() as LoginServer).oneHikLogin(
            createBiometricLoginParam(token, oneHikId, appKey, asTrustDevice),
            false
        )!!.also {
            startAutoLogin(this, LoginMode.OneHikIdLogin, it, false, "", false, false, 32)
        }
    }

    /**
     * OneHikID login that carries only the token.
     */
    fun loginByToken(
        token: String,
        auth: Boolean
    ) {
        if (!isViewAttached) return
        mView!!.partLoading(true, PartLoadingType.Login)

        LoginResult.lastToken = token

        (LoginServer.getInstance() as LoginServer).oneHikLogin(
            createBiometricLoginParam(token, null, null, null),
            false
        )!!.also {
            startAutoLogin(this, LoginMode.OneHikIdLogin, it, auth, "", false, false, 32)
        }
    }

    /**
     * HPC account login with email and password; passwordType is "0".
     */
    fun loginByEmailPassword(
        email: String,
        password: String,
        code: String?,
        rememberPwd: Boolean
    ) {
        if (!isViewAttached) return
        mView!!.partLoading(true, PartLoadingType.Login)

        (LoginServer.getInstance() as LoginServer).loginWithBasic(
            email, password, "0", code, false
        )!!.also {
            // Only this login passes the account and the remember-password flag on. The other
            // paths pass an empty account and false.
            startAutoLogin(this, LoginMode.HPCLogin, it, false, email, rememberPwd, false, 96)
        }
    }

    /**
     * Google login with an auth code and account.
     */
    fun loginWithAuthCodeForAccount(
        loginMode: LoginMode,
        authCode: String,
        account: String
    ) {
        mView!!.partLoading(true, PartLoadingType.AutoLogin)
        val observable = (LoginServer.getInstance() as LoginServer)
            .googleLogin(authCode, account, false, false, null)!!

        startAutoLogin(loginMode, observable, true, "", false, false, 32).let { }
    }

    /**
     * OneHikID login with a service and ticket. Unless this is a re-login with a resend code,
     * the request parameters are saved as the pre-login snapshot.
     */
    fun loginByTicket(
        service: String,
        ticket: String,
        isRegister: Boolean,
        token: String?,
        installerId: String?,
        userMode: Int?,
        companyId: String?,
        oneHikId: String?,
        hppTicket: String?,
        asTrustDevice: Boolean?,
        reSendCode: String?,
        twoFactorToken: String?
    ) {
        if (!isViewAttached) return
        // The flag is checked and set before any view or network work, so a second call while it
        // is true returns without building a request or touching the saved snapshot. Only this
        // method reads or sets it here.
        if (loginInProgress) {
            return
        }
        loginInProgress = true
        mView!!.partLoading(true, PartLoadingType.Login)
        AppPerformanceTracker.startTiming(Key.DEV_LOGIN_USAGE_TIME)
        // This snapshot copy sets only non-empty inputs and leaves blank ones at the constructor
        // defaults. The request object built below passes every argument through unchanged.
        val param = OneHikLoginParam("").apply {
            this.passwordType = "0"
            if (service.isNotEmpty()) this.service = service
            if (ticket.isNotEmpty()) this.ticket = ticket
            if (!oneHikId.isNullOrEmpty()) this.oneHikId = oneHikId
            if (!installerId.isNullOrEmpty()) this.installerId = installerId
            if (!token.isNullOrEmpty()) this.token = token
            this.userMode = userMode
            if (!companyId.isNullOrEmpty()) this.companyId = companyId
            this.aesKey = ""
            this.aesIV = ""
            if (!hppTicket.isNullOrEmpty()) this.hppTicket = hppTicket
            if (!reSendCode.isNullOrEmpty()) this.reSendCode = reSendCode
            this.isAsTrustDevice = asTrustDevice
            if (!twoFactorToken.isNullOrEmpty()) this.twoFactorToken = twoFactorToken
        }
        // Only presence flags, userMode and the register flag are logged, so ticket, token and id
        // values never reach the log.
        Logger2.debug("登录接口合并", "loginByTicket构造本次请求 servicePresent=${service.isNotEmpty()} ticketPresent=${ticket.isNotEmpty()} oneHikIdPresent=${!oneHikId.isNullOrEmpty()} hppTicketPresent=${!hppTicket.isNullOrEmpty()} tokenPresent=${!token.isNullOrEmpty()} installerIdPresent=${!installerId.isNullOrEmpty()} userMode=$userMode companyIdPresent=${!companyId.isNullOrEmpty()} reSendCodePresent=${!reSendCode.isNullOrEmpty()} twoFactorTokenPresent=${!twoFactorToken.isNullOrEmpty()} hikIdRegister=$isRegister")
        // A re-login carrying a resend code keeps the snapshot saved by the first attempt. Any
        // other call overwrites "LOGIN_BEFORE_INFO" with this request.
        if (!reSendCode.isNullOrEmpty()) {
            Logger2.debug("登录接口合并", "二次认证重登场景，不覆盖登录前快照")
        } else {
            AccountPrefs.getInstance()
            val json = GsonUtils.gson.toJson(param)
            // The stored JSON comes from the filtered snapshot, not from the request sent below.
            // Both carry empty aesKey and aesIV.
            ConvergenceStore.getMmkv().encode("LOGIN_BEFORE_INFO", json)
            Logger2.debug(
                "登录接口合并",
                "保存本次登录前快照 servicePresent=${!param.service.isNullOrEmpty()} ticketPresent=${!param.ticket.isNullOrEmpty()} oneHikIdPresent=${!param.oneHikId.isNullOrEmpty()} hppTicketPresent=${!param.hppTicket.isNullOrEmpty()} tokenPresent=${!param.token.isNullOrEmpty()} installerIdPresent=${!param.installerId.isNullOrEmpty()}"
            )
        }
        // Empty strings and nulls go through as given, unlike the snapshot above. The server
        // receives exactly what the caller passed.
        val ssoProductParam = OneHikLoginParam(
            "0",
            /* service = */ service,
            /* ticket = */ ticket,
            /* oneHikId = */ oneHikId,
            /* installerId = */ installerId,
            /* token = */ token,
            /* userMode = */ userMode,
            /* companyId = */ companyId,
            /* aesKey = */ "",
            /* aesIV = */ "",
            /* hppTicket = */ hppTicket,
            isAsTrustDevice = asTrustDevice,
            reSendCode = reSendCode,
            twoFactorToken = twoFactorToken
        )
        // ssoUrl is set only when a pending domain is held; an empty domain leaves the field at
        // its default.
        if (SsoDomainHolder.pendingDomain.length > 0) {
            ssoProductParam.ssoUrl = SsoDomainHolder.pendingDomain
        }
        val loginObservable = (LoginServer.getInstance() as LoginServer).oneHikLogin(ssoProductParam, false)!!
        // Only this path passes isRegister through; the other OneHikID logins pass false.
        startAutoLogin(
            this,
            LoginMode.OneHikIdLogin,
            loginObservable,
            false,
            "",
            false,
            isRegister,
            64
        )
    }

    /**
     * Binds the OneHikID account identified by the ticket and service.
     */
    fun bindOneHikId(ticket: String, service: String) {
        if (!isViewAttached) return
        mView!!.showLoading()

        (LoginServer.getInstance() as LoginServer).let {
            // The same ticket also goes to the success handler, so the result can be matched to
            // the bind that was requested.
            val param = OneHikIdBindParam(ticket, service)
            RxUtils.applyObservableSchedulers(
                CloudRetrofitClient.getInstance().api.oneHikIdBind(param)
                    .map(TinkDispatchAdapter(2))
            )
        }.subscribe(
            BindLoginClickHandler(this, ticket),
            LoginPresenterConsumer(this, 4)
        ).also { compositeDisposable.a(it) }
    }

    fun registerOneHikId(param: RegisterRequestParam?) {
        if (!isViewAttached) return
        mView!!.partLoading(true, PartLoadingType.Login)

        (LoginServer.getInstance() as LoginServer).let {
            RxUtils.applyObservableSchedulers(
                CloudRetrofitClient.getInstance().api.oneHikIdRegister(param)!!
            )
        }.subscribe(
            RxCallbackAdapter(DispatchFunction1(10, this, param), 18),
            RxCallbackAdapter(LoginPresenterCallback(this, 6), 19)
        ).also {
            // Only a non-null subscription is added to the composite disposable.
            if (it != null) {
                compositeDisposable.a(it)
            }
        }
    }

    /**
     * Syncs the OneHikID account for the given page type.
     */
    fun syncOneHikId(oneHikIdPageType: OneHikIdPageType) {
        (LoginServer.getInstance() as LoginServer).let {
            // ignoreElements drops the mapped value, so the observer only sees completion or an
            // error.
            RxUtils.applyCompletableSchedulers(
                CloudRetrofitClient.getInstance().api.oneHikIdSync()
                    .map(LoginCallbackDispatcher(10))
                    .ignoreElements()
            )
        }.subscribeWith(OneHikIdLoginObserver(this, oneHikIdPageType))
            .also { compositeDisposable.a(it) }
    }

    /**
     * Fetches the RSA public key first, then registers with it.
     */
    fun registerWithRsaKey(param: RegisterRequestParam?, isShareDevice: Boolean) {
        // This chain is disposed through the view's auto-dispose binding, not the presenter's
        // composite disposable.
        if (!isViewAttached) return
        mView!!.partLoading(true, PartLoadingType.Login)
        (LoginServer.getInstance() as LoginServer).let {
            // Registration runs only after the public key request emits. A key failure skips
            // registration and goes straight to the error handler.
            CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
                .flatMap(ParamFlatMapper(param, 18))!!
        }
            .subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 2), 13),
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 3), 14)
            )
    }

    fun refreshSecurityCode2(
        lastSessionId: String,
        logInByType: LogInByType
    ) {
        if (!isViewAttached) return

        (LoginServer.getInstance() as LoginServer).let {
            // lastSessionId is passed to both callbacks, so success and failure can both be
            // handled against the session being refreshed.
            CloudRetrofitClient.getInstance().api
                .refreshAzureSecurityCode(lastSessionId)
        }
            .subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                DispatchAdapter(LoginTypeCallback(this, logInByType, lastSessionId, 0), 1),
                DispatchAdapter(LoginTypeCallback(this, logInByType, lastSessionId, 1), 2)
            )
    }

    fun loadSecurityConfig(isShareDevice: Boolean) {
        if (!isViewAttached) return

        // Success and failure both go to LoginModeCallback with the same share-device flag. The
        // subscription ends with the view's lifecycle.
        SupportUpgradeManager
            .requestOpenRegisterCountryList2()
            .subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 0), 11),
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 1), 12)
            )
    }

}
