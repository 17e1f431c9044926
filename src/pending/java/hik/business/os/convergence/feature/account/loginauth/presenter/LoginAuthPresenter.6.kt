package hik.business.os.convergence.feature.account.loginauth.presenter

import android.text.TextUtils
import ezpm.analytics.AppPerformanceTracker
import ezpm.crypto.RsaEncryptor
import ezpm.language.LanguageUtils
import app.log.Logger2
import ezpm.login3.AuthView
import ezpm.login3.LoginRequester
import ezpm.login3.ManualLoginView
import ezpm.login3.RegisterLoginView
import ezpm.onehikid.CompanySearchCallback
import app.callback6.AccountPrefs
import ezpm.download3.ErrorObservables
import ezpm.rx0.a0
import ezpm.rx0.q0
import ezpm.rxutil.RxSchedulers
import app.ui.BasePresenter2
import app.text2.logBoolean
import app.text2.logLong
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis.Key
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.SearchCompanyResultBean
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyParams
import hik.business.os.convergence.model.bean.param.ActiveAccountMailParam
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.business.os.convergence.model.bean.param.CheckPasswordParam
import hik.business.os.convergence.model.bean.param.MailRequestParam
import hik.business.os.convergence.model.bean.param.ResetPasswordRequestParam
import hik.business.os.convergence.model.bean.param.SearchCompanyParam
import hik.pm.business.hppfoundation.error.ErrorMapper

class LoginAuthPresenter : BasePresenter2<AuthView>(), LoginRequester {
    var baseUrl: String? = null

    override fun refreshSecurityCode() {
        if (!isViewAttached) {
            return
        }
        // The request runs on ezpm.sy0.f.c and its results arrive on ezpm.tx0.b.a(). It is bound
        // to the view, so it ends when the view does.
        CloudRetrofitClient.getInstance().api.refreshSecurityCode().subscribeOn(ezpm.sy0.f.c).observeOn(ezpm.tx0.b.a()).`as`(mView.bindAutoDispose()).subscribe({ data ->
            mView.hideLoading()
            // The success path hides loading even though this method never showed it. Callers that
            // showed loading rely on this.
            mView.updateSecurityCode(data.code, data.surl)
        }, { throwable ->
            if (!isViewAttached) {
                return@subscribe
            }
            mView.hideLoading()
            // The error path checks attachment first, because this request can end after the view
            // detaches.
            mView.onError(ErrorMapper.toErrorInfo(throwable))
        })
    }

    override fun resetPassword(email: String, securityCode: String, newPassword: String, confirmPassword: String, baseUrl: String?) {
        if (!isViewAttached) {
            return
        }
        mView.partLoading(true, PartLoadingType.Login)
        this.baseUrl = baseUrl
        // The URL is copied into a local before the request is built, so the request uses the URL
        // passed to this call.
        val resetUrl = this.baseUrl
        val param = ResetPasswordRequestParam()
        param.email = email
        param.loginClient = 0
        param.verifyCode = securityCode
        // the new password is sent encrypted with the server's RSA public key
        val resetRequest = CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
                .flatMap { publicKeyBean ->
                    param.password = RsaEncryptor.encrypt(newPassword, publicKeyBean.data)
                    // The reset request is sent only after the public key arrives. A failed key
                    // fetch goes straight to the error handler, and no password is sent.
                    CloudRetrofitClient.getInstance().api.resetPassword(param, resetUrl)
                }
        compositeDisposable.a(RxSchedulers.ioToMain(resetRequest)
                .subscribe({
                    mView.partLoading(false, PartLoadingType.Login)
                    mView.showSendResetPasswordMailSuccess()
                }, {
                    mView.partLoading(false, PartLoadingType.Login)
                    // After a failed reset, a fresh security code is requested before the error is
                    // shown.
                    refreshSecurityCode()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }))
    }

    override fun searchCompany(response: RegisterErrorDataResponse, onSuccess: CompanySearchCallback, onError: CompanySearchCallback) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        // Missing fields become empty strings, so the search parameter never holds null.
        val param = SearchCompanyParam(response.company
                ?: "", response.country ?: "", response.email
                ?: "", response.hikId
                ?: "")
        val companySearch = CloudRetrofitClient.getInstance().api.searchCompany(param)
                .flatMap { bean ->
                    if (bean.isRequestSuccess) {
                        a0.just(bean)
                    } else {
                        a0.error<BaseObjectBean<SearchCompanyResultBean>>(RuntimeException(bean.exception.message))
                    }
                }
        // The disposable from onSubscribe is dropped, so this request is not tied to
        // compositeDisposable or the view's lifetime. Its callbacks can run after the view
        // detaches, which is why both check isViewAttached.
        RxSchedulers.ioToMain(companySearch).singleOrError().subscribe(object : q0<BaseObjectBean<SearchCompanyResultBean>> {
            override fun onSubscribe(disposable: ezpm.ux0.b) {
            }

            override fun onSuccess(bean: BaseObjectBean<SearchCompanyResultBean>) {
                if (isViewAttached) {
                    mView.hideLoading()
                }
                // The caller's callback runs whether or not the view is still attached.
                onSuccess.setCallback(bean.data.companys)
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    mView.hideLoading()
                }
                // On any failure, including a server-side failure flag, the error callback
                // receives null rather than a list.
                onError.setCallback(null)
            }
        })
    }

    override fun sendActiveAccountEmail(email: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val param = ActiveAccountMailParam()
        param.email = email
        param.lang = 0
        CloudRetrofitClient.getInstance().api.sendActiveAccountEmail(param)
                .flatMap { baseBean ->
                    if (baseBean.isRequestSuccess) {
                        return@flatMap a0.just(true)
                    }
                    return@flatMap a0.error<Boolean>(RuntimeException(baseBean.exception.message))
                }
                .subscribeOn(ezpm.sy0.f.c)
                .observeOn(ezpm.tx0.b.a())
                .`as`(mView.bindAutoDispose())
                .subscribe({ sendSuccess ->
                    if (sendSuccess) {
                        mView.hideLoading()
                        mView.showSendEmailSuccess()
                    } else {
                        mView.hideLoading()
                        mView.showSendEmailFailed()
                    }
                }) {
                    mView.hideLoading()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }
    }

    override fun sendRegisterEmail(email: String) {
        // An empty email returns without any loading or error shown.
        if (!isViewAttached || email.isEmpty()) {
            return
        }
        val param = MailRequestParam()
        val language = LanguageUtils.getLanguage()
        param.email = email
        param.lang = language
        val registerRequest = CloudRetrofitClient.getInstance().api.sendRegisterEmail(param)
        compositeDisposable.a(RxSchedulers.ioToMain(registerRequest)
                .subscribe({
                    // On success, the view receives the email that was just sent to.
                    mView.updateEmailInfo2(email)
                }, {
                    mView.hideLoading()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }))
    }

    override fun checkPassword() {
        // The email is null when no installer entity is stored.
        val passwordCheck = CloudRetrofitClient.getInstance().api.checkPassword(CheckPasswordParam().apply { this.email = LoginServer.getInstance().installerEntity?.email })
                .flatMap { bean -> a0.just(bean.isRequestSuccess) }
        RxSchedulers.ioToMain(passwordCheck)
                .`as`(mView.bindAutoDispose())
                .subscribe({
                    if (it) {
                        mView.checkPasswordSuccess()
                    }
                }, {
                    // A failed check refreshes the security code before reporting the message.
                    refreshSecurityCode()
                    mView.checkPasswordFailed(it.message)
                })
    }

    override fun setGuideClickListeners() {
        // When an upgrade is required, the activity is marked loading and becomes the click
        // listener for both buttons. Otherwise, it is marked not loading and no listeners are set.
        if (LoginServer.getInstance().isUpgradeRequired) {
            val view = mView as? RegisterLoginView
            if (view != null) {
                val activity = view as RegisterLoginGuideActivity
                val binding = activity.binding
                activity.isLoading = true
                binding.loginButton.setOnClickListener(activity)
                binding.registerButton.setOnClickListener(activity)
            }
        } else {
            val view = mView as? RegisterLoginView
            if (view != null) {
                val activity = view as RegisterLoginGuideActivity
                // fails if the activity's binding is not initialized yet
                activity.binding
                activity.isLoading = false
            }
        }
    }

    override fun showManualLoginView(showPassword: Boolean, showLanguage: Boolean, showThirdLogin: Boolean, showResetPassword: Boolean) {
        if (mView is ManualLoginView) {
            // A security code is fetched only when the password form is shown.
            if (showPassword) {
                refreshSecurityCode()
            }
            (mView as ManualLoginView).showManualLoginView(showPassword, showLanguage, showThirdLogin, showResetPassword, null)
        }
    }

    override fun autoLogin(loginMode: LoginMode, isIgnoreService: Boolean) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.AUTO_LOGIN_FUNCTION)
        AppPerformanceTracker.markStart(Key.DEV_AUTO_LOGIN_USAGE_TIME)
        // Auto login uses the AutoLogin loading type, while other requests here use Login.
        mView.partLoading(true, PartLoadingType.AutoLogin)
        logLong(System.currentTimeMillis(), "开始自动登录的结束点击埋点 ", "登录埋点")
        // The ignore flag stays true only if an installer entity exists. The log line below
        // records the flag as passed in, not this adjusted value.
        var isNeedIgnore = isIgnoreService
        if (isNeedIgnore) {
            val installerEntity = LoginServer.getInstance().installerEntity
            logLong(System.currentTimeMillis(), "开始自动登录的获取完autoLogin installerEntity ", "登录埋点")
            isNeedIgnore = installerEntity != null
        }
        logBoolean("自动登录是否需要忽略服务 ", "LoginV2Presenter", isIgnoreService)
        // Each branch must yield a non-null observable. The !! throws a NullPointerException if
        // the LoginServer call returns null.
        val loginAction: a0<*> = when (loginMode) {
            LoginMode.OneHikIdLogin -> {
                // 单点登录
                LoginServer.getInstance().createAutoLoginObservable(isNeedIgnore)!!
            }
            LoginMode.Epartner -> {
                // Epartner 登录
                LoginServer.getInstance().createAutoLoginObservable(isNeedIgnore)!!
            }
            LoginMode.HPCLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().loginAccount
                // With no stored account, a "-1" error observable replaces the login call, so
                // startAutoLogin still receives a stream that fails.
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    val token = LoginServer.createLoginToken()
                    val loginType = 1.toString()
                    // The new token is stored in LoginResult.lastToken before the login request is
                    // built.
                    LoginResult.lastToken = token
                    server.loginWithAccount(loginAccount, token, loginType, "", isNeedIgnore)
                } else {
                    ErrorObservables.create("-1", "")
                }
                action!!
            }
            LoginMode.GoogleLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().loginAccount
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    val token = LoginServer.createLoginToken()
                    LoginResult.lastToken = token
                    server.loginWithGoogle(token, loginAccount, true, isNeedIgnore, 1)
                } else {
                    ErrorObservables.create("-1", "")
                }
                action!!
            }
            LoginMode.AzureADLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().loginAccount
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    val token = LoginServer.createLoginToken()
                    LoginResult.lastToken = token
                    server.loginWithAzureAD(token, loginAccount, true, isNeedIgnore, 1)
                } else {
                    ErrorObservables.create("-1", "")
                }
                action!!
            }
            LoginMode.ThirdPartyLogin -> {
               // Third-party auto login uses the stored auto-login token instead of the stored
               // account.
               LoginServer.getInstance().thirdJumpLogin(AccountPrefs.getInstance().autoLoginToken,true,isNeedIgnore)!!
            }
            else -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().loginAccount
                val token = LoginServer.createLoginToken()
                val loginType = 1.toString()
                LoginResult.lastToken = token
                server.loginWithAccount(loginAccount, token, loginType, "", isNeedIgnore)!!
            }
        }
        // Third-party login passes an empty email. Every other mode passes the server's display
        // email.
        val installerEmail = if (loginMode == LoginMode.ThirdPartyLogin) "" else LoginServer.getInstance().displayEmail
        Logger2.d("LoginV2Presenter", "自动登录 $loginMode $isIgnoreService")

        logLong(System.currentTimeMillis(), "开始自动登录的loginAction流程 ", "登录埋点")
        startAutoLogin(loginMode, loginAction, true, installerEmail, false)
    }

    override fun verifyAzureEmail(azureEmailVerify: AzureEmailVerifyParams) {
        if (!isViewAttached) {
            return
        }
        mView.partLoading(true, PartLoadingType.Login)
        CloudRetrofitClient.getInstance().api.azureEmailVerify(azureEmailVerify.account, azureEmailVerify.accountType,
                azureEmailVerify.verifyCode, azureEmailVerify.loginClient)
                .subscribeOn(ezpm.sy0.f.c)
                .observeOn(ezpm.tx0.b.a())
                .`as`(mView.bindAutoDispose())
                .subscribe({
                    mView.partLoading(false, PartLoadingType.Login)
                    mView.verifyAzureEmailSuccess()
                }, {
                    mView.partLoading(false, PartLoadingType.Login)
                    mView.onError(ErrorMapper.toErrorInfo(it))
                })
    }

    override fun addInstallerAzure(param: AzureEmployeeRegisterParam) {
        if (!isViewAttached) {
            return
        }
        mView.partLoading(true, PartLoadingType.Login)
        val addRequest = CloudRetrofitClient.getInstance().api.installerAzureAdd(param)
                .flatMap { bean -> a0.just(bean.data) }
        val disposable = RxSchedulers.ioToMain(addRequest)
                .subscribe({ registeredParam ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mView.partLoading(false, PartLoadingType.Login)
                    // Only a RegisterLoginView is told about the successful registration. Other
                    // views just stop loading.
                    if (mView is RegisterLoginView) {
                        (mView as RegisterLoginView).registerAzureEmployeeSuccess(registeredParam)
                    }
                }, {
                    mView.partLoading(false, PartLoadingType.Login)
                    mView.onError(ErrorMapper.toErrorInfo(it))
                })
        // The disposable is added to compositeDisposable only when it is non-null.
        if (disposable != null) {
            compositeDisposable.a(disposable)
        }
    }
}
