package hik.business.os.convergence.feature.account.loginauth.presenter

import android.content.Intent
import app.account.email.DispatchAdapter
import app.account.email.LoginPresenterCallback
import app.account.email.LoginPresenterConsumer
import app.account.email.RxCallbackAdapter
import app.functions.DispatchFunction1
import ezpm.collection.CommonUtils
import app.login2.CountryLookup
import ezpm.callbacks.DispatchLambda2
import ezpm.log.JLogUtils
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginRequester
import ezpm.login3.RegisterLoginView
import ezpm.loginresult.LoginResultHandler
import app.auth.callback.LoginRegisterCallback
import app.ui.BasePresenter2
import app.callback6.AccountPrefs
import ezpm.response.ResponseFunction
import ezpm.rx0.a0
import ezpm.rxutil.RxObservableUtil
import ezpm.servercache.ServerCacheFunction
import ezpm.zip.BiFunction3
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeType
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.CheckInRulesBean
import hik.business.os.convergence.model.bean.NoLoginCheckInRuleParam
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.business.os.convergence.model.bean.param.EmployeeRegisterParam
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos

/**
 * 登录注册presenter
 **/
class LoginAuthPresenter : BasePresenter2(), LoginRequester {

    /**
     * Each of the three lists is requested only when its local string is empty. Otherwise
     * a0.just(true) is used, so zip still has three sources and completes without a network call
     * for that one.
     */
    override fun loginWithChecks(
        epartnerOpenInfo: String,
        allCountryUpgradeStrategyInfo: String,
        accountGrayListInfo: String,
        isSearchLogin: Boolean,
        isAutoLogin: Boolean,
        isCompulsory: Boolean,
        extra: Intent?,
        showReplaceInstallerDialog: Boolean?
    ) {
        // 仅在本地信息为空时才请求服务端
        val epartnerOpenSingle = if (epartnerOpenInfo.isEmpty()) {
            LoginServer.getInstance().fetchEpartnerOpenList()
        } else {
            a0.just(true)
        }
        val countryUpgradeStrategySingle = if (allCountryUpgradeStrategyInfo.isEmpty()) {
            LoginServer.getInstance().fetchCountryUpgradeStrategy()
        } else {
            a0.just(true)
        }

        val accountGrayListSingle = if (accountGrayListInfo.isEmpty()) {
            LoginServer.getInstance().fetchAccountGrayList()
        } else {
            a0.just(true)
        }

        // Null when the view does not implement RegisterLoginView; both handlers receive it as is.
        val registerLoginCallback = if (mView is RegisterLoginView) mView as RegisterLoginView else null

        // zip emits only after all three sources have emitted. An error from any one of them goes
        // to the DispatchLambda2 path instead of LoginResultHandler.
        val zipped = a0.zip(
            epartnerOpenSingle, countryUpgradeStrategySingle, accountGrayListSingle, BiFunction3(4)
        )
        if (zipped != null) {
            compositeDisposable.add(
                RxObservableUtil.applyIoMain(zipped)
                    .subscribe(
                        RxCallbackAdapter(
                            LoginResultHandler(
                                isSearchLogin, this@LoginAuthPresenter,
                                registerLoginCallback, isAutoLogin, isCompulsory,
                                extra, showReplaceInstallerDialog
                            ),
                            2
                        ),
                        RxCallbackAdapter(
                            DispatchLambda2(
                                isSearchLogin, this@LoginAuthPresenter,
                                registerLoginCallback, 13
                            ),
                            3
                        )
                    )
            )
        }
    }

    /**
     * 注册
     */
    override fun registerInstaller(param: EmployeeRegisterParam) {
        // When the view is detached nothing happens, not even the loading indicator. Loading is
        // shown before the request starts.
        if (isViewAttached) {
            (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
            val observable = CloudRetrofitClient.getInstance().api.installerAdd(param)
                .flatMap(ResponseFunction(20))
            val disposable = RxObservableUtil.applyIoMain(observable)
                .subscribe(
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            2
                        ),
                        9
                    ),
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            3
                        ),
                        10
                    )
                )
            if (disposable != null) {
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * 获取当前国家的积分设置
     */
    override fun loadPointSettingTips(countryCode: String) {
        val loginServer = LoginServer.getInstance()
        // A cached CheckInRulesBean under "un_login_point_setting" skips the network call, and
        // countryCode is then unused. Unlike the other loaders, this method does not check
        // isViewAttached.
        val bean = loginServer.cacheMap["un_login_point_setting"] as CheckInRulesBean?
        val observable = if (bean != null) {
            a0.just(bean.isShowMyPointsView)
        } else {
            CloudRetrofitClient.getInstance().api.fetchPointSetting(NoLoginCheckInRuleParam(countryCode))
                .flatMap(ServerCacheFunction(loginServer, 7))
                .map(ResponseFunction(28))
        }
        val disposable =
            RxObservableUtil.applyIoMain(observable).subscribe(
                LoginPresenterConsumer(
                    this,
                    2
                ), LoginPresenterConsumer(this, 3)
            )
        compositeDisposable.add(disposable)
    }

    /**
     * 获取城市列表
     */
    override fun loadCityList(provinceId: Int, areaCode: String) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).showLoading()
        // An unknown provinceId gives an empty country code, and the request is still sent with
        // it.
        val countryCode = CountryLookup.findCountry(provinceId, false)?.code ?: ""
        val disposable =
            RxObservableUtil.applyIoMain(LoginServer.getInstance().getCityList(countryCode, areaCode))
                .subscribe(
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            20
                        ),
                        13
                    ),
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            21
                        ),
                        14
                    )
                )
        compositeDisposable.add(disposable)
    }

    /**
     * 获取省列表
     */
    override fun loadProvinceList(countryId: Int) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).showLoading()
        // An unknown countryId gives an empty country code, and the request is still sent with it.
        val countryCode = CountryLookup.findCountry(countryId, false)?.code ?: ""
        val disposable =
            RxObservableUtil.applyIoMain(LoginServer.getInstance().getProvinceList(countryCode))
                .subscribe(
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            14
                        ),
                        3
                    ),
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            15
                        ),
                        4
                    )
                )
        compositeDisposable.add(disposable)
    }

    /**
     * 校验Google邮箱和临时code
     */
    override fun verifyGoogleEmail(googleEmailVerify: GoogleEmailVerifyParams) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        // Disposal goes through the view's bindAutoDispose rather than compositeDisposable, and
        // the scheduler pair is set inline instead of through applyIoMain.
        CloudRetrofitClient.getInstance().api.googleEmailVerify(
            googleEmailVerify.accountType, googleEmailVerify.verifyCode, googleEmailVerify.loginClient,
            googleEmailVerify.mode, googleEmailVerify.idpId
        ).subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .`as`(
                (mView as AuthCallbackBase).bindAutoDispose()
            ).subscribe(
                RxCallbackAdapter(
                    DispatchFunction1(
                        11,
                        this,
                        googleEmailVerify
                    ),
                    24
                ),
                RxCallbackAdapter(
                    LoginPresenterCallback(
                        this,
                        11
                    ),
                    25
                )
            )
    }

    /**
     * 注册（AZURE版本）
     */
    override fun registerAzureInstaller(param: AzureEmployeeRegisterParam) {
        // Same detached-view rule as registerInstaller; here the success handler also receives
        // param.
        if (isViewAttached) {
            (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
            val observable = CloudRetrofitClient.getInstance().api.installerAzureAdd(param)
                .flatMap(ResponseFunction(18))
            val disposable = RxObservableUtil.applyIoMain(observable)
                .subscribe(
                    RxCallbackAdapter(
                        DispatchFunction1(
                            8,
                            this,
                            param
                        ),
                        4
                    ),
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            1
                        ),
                        5
                    )
                )
            if (disposable != null) {
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * 处理登录响应
     * @param installerEntity 登录响应实体
     * @param isAutoLogin 是否自动登录
     * @return 是否完成了登录响应的核心流程
     */
    override fun handleLoginResult(installerEntity: InstallerEntity, isAutoLogin: Boolean): Boolean {
        // Only loginResult 1 goes through this flow; any other value returns false so the caller
        // can deal with it. Past this check the method either returns true or throws
        // LoginUserInfoInvalidException, never false.
        if (installerEntity.getLoginResult() != 1) {
            return false
        }
        val loginUserInfo = installerEntity.loginUserInfo ?: throw LoginV2Presenter.LoginUserInfoInvalidException()
        val upgradeType = loginUserInfo.upgradeType ?: throw LoginV2Presenter.LoginUserInfoInvalidException()
        val epSize = loginUserInfo.epUserInfo?.size ?: 0
        val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
        val hasOneHikId = !loginUserInfo.oneHikId.isNullOrEmpty()
        val hasHppTicket = !loginUserInfo.hppTicket.isNullOrEmpty()

        JLogUtils.d(
            "登录接口合并",
            "开始处理loginResult=1 upgradeType=" + upgradeType +
                    " epSize=" + epSize + " hpcSize=" + hpcSize +
                    " oneHikIdPresent=" + hasOneHikId +
                    " hppTicketPresent=" + hasHppTicket
        )

        // Tags cloud entries before any branch reads them. Once PARALLEL_ACCOUNT merges the ep and
        // hpc lists into one, hpcFlag is what still tells the two kinds apart.
        loginUserInfo.hpcUserInfo?.forEach { it.hpcFlag = true }

        // Prefers the ID inside loginUserInfo and falls back to the entity's top-level oneHikId.
        // The result, which may still be null, is also passed to onTicketCompanyChanged and
        // handleUpgradeStrategy.
        val hikId = loginUserInfo.oneHikId ?: installerEntity.oneHikId
        val hppTicket = loginUserInfo.hppTicket
        // Nothing is written when the ID is null or empty, so the earlier "hik_id" and counter
        // stay as they were.
        if (!hikId.isNullOrEmpty()) {
            val hikIdEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            hikIdEditor.putString("hik_id", hikId)
            hikIdEditor.apply()
            val accountPrefs = AccountPrefs.getInstance()
            // The key embeds hikId, so each account keeps its own count. A stored 3 becomes 4. A
            // stored Int.MAX_VALUE wraps to Int.MIN_VALUE on +1, and that or any negative stored
            // value is reset to 1, so the saved count is always at least 1.
            var loginTimes = accountPrefs.sharedPreferences.getInt("onehik_login_eppro_times_$hikId", 0) + 1
            if (loginTimes <= 0) {
                loginTimes = 1
            }
            val timesEditor = accountPrefs.sharedPreferences.edit()
            timesEditor.putInt("onehik_login_eppro_times_$hikId", loginTimes)
            timesEditor.apply()
        }
        if (!hppTicket.isNullOrEmpty()) {
            val ticketEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            ticketEditor.putString("hpp_ticket", hppTicket)
            ticketEditor.apply()
        }

        // Fallback order: email from loginUserInfo, then from the entity, then the stored
        // auto-login email. If all three are empty, "login_before_email" keeps its earlier value.
        var loginBeforeEmail = loginUserInfo.installerEmail ?: ""
        if (loginBeforeEmail.isEmpty()) {
            loginBeforeEmail = installerEntity.getEmail() ?: ""
        }
        if (loginBeforeEmail.isEmpty()) {
            loginBeforeEmail = AccountPrefs.getInstance().autoLoginEmail ?: ""
        }
        if (loginBeforeEmail.isNotEmpty()) {
            val emailEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            emailEditor.putString("login_before_email", loginBeforeEmail)
            emailEditor.apply()
        }

        JLogUtils.d(
            "登录接口合并",
            "保存升级/选择身份上下文 oneHikIdPresent=" + !hikId.isNullOrEmpty() +
                    " hppTicketPresent=" + !hppTicket.isNullOrEmpty() +
                    " loginBeforeEmailPresent=" + loginBeforeEmail.isNotEmpty() +
                    " source=loginResult1"
        )

        // Empty string when "onehikid_ticket" was never stored; passed on as loginBeforeAccount to
        // the switch and upgrade callbacks.
        val loginBeforeAccount = AccountPrefs.getInstance().sharedPreferences.getString("onehikid_ticket", "") ?: ""

        var handled = false
        when (upgradeType) {
            UserUpgradeType.UPGRADE_SUCCESS.value -> {
                val companyInfosList = loginUserInfo.hpcUserInfo
                // A null or empty hpcUserInfo leaves handled false, which ends in the exception
                // below.
                if (!companyInfosList.isNullOrEmpty()) {
                    val hpcSize = companyInfosList.size

                    // 检查是否至少有一个公司有子公司列表
                    val hasSubCompany = companyInfosList.any { !it.subCompanyList.isNullOrEmpty() }

                    JLogUtils.d(
                        "登录接口合并",
                        "UPGRADE_SUCCESS分流 hpcSize=" + hpcSize +
                                " hasSubCompany=" + hasSubCompany
                    )

                    // 升级成功 - 上报是否有并行账号
                    if (companyInfosList.first().oneHikId != null) {
                        // Reported only when the first entry carries a oneHikId; more than one
                        // entry counts as parallel accounts.
                        if (companyInfosList.size > 1) {
                            FlurryReporter.logEventChecked(
                                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                CommonUtils.singletonMap(
                                    CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS,
                                    CustomerUserUpgradeAnalysis.Key.INFO.key
                                )
                            )
                        } else {
                            FlurryReporter.logEventChecked(
                                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                CommonUtils.singletonMap(
                                    CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_NO_PARALLEL_ACCOUNTS,
                                    CustomerUserUpgradeAnalysis.Key.INFO.key
                                )
                            )
                        }
                    }

                    // More than one company always goes to the selection list. A single company
                    // with sub-companies also goes to the list. Only a single company without
                    // subCompanyList switches directly through onTicketCompanyChanged. handled is
                    // set even when mView is not a LoginRegisterCallback and nothing is called.
                    if (companyInfosList.size > 1) {
                        (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                        handled = true
                    } else {
                        val firstCompanyInfo = companyInfosList.first()
                        if (firstCompanyInfo.subCompanyList.isNullOrEmpty()) {
                            (mView as? LoginRegisterCallback)?.onTicketCompanyChanged(
                                loginBeforeAccount,
                                isAutoLogin,
                                firstCompanyInfo,
                                hikId,
                                hppTicket
                            )
                        } else {
                            (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                        }
                        handled = true
                    }
                }
            }

            UserUpgradeType.PARALLEL_ACCOUNT.value -> {
                // The view receives ep entries first, then hpc entries. Reported below only if at
                // least one entry has upgradeFlag; an empty merged list leaves handled false.
                val companyInfosList = ArrayList<CompanyInfos>()
                loginUserInfo.epUserInfo?.let { companyInfosList.addAll(it) }
                loginUserInfo.hpcUserInfo?.let { companyInfosList.addAll(it) }

                val epSize = loginUserInfo.epUserInfo?.size ?: 0
                val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
                val totalSize = companyInfosList.size

                JLogUtils.d(
                    "登录接口合并",
                    "PARALLEL_ACCOUNT分流 epSize=" + epSize +
                            " hpcSize=" + hpcSize +
                            " totalSize=" + totalSize
                )

                // 存在可升级身份时上报
                if (companyInfosList.any { it.upgradeFlag }) {
                    FlurryReporter.logEventChecked(
                        CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                        CommonUtils.singletonMap(
                            CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS,
                            CustomerUserUpgradeAnalysis.Key.INFO.key
                        )
                    )
                }

                if (companyInfosList.isNotEmpty()) {
                    (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                    handled = true
                }
            }

            UserUpgradeType.CAN_UPGRADE.value -> {
                // If the view is not a LoginRegisterCallback, the block below is skipped, handled
                // stays false and the method throws.
                val epSize = loginUserInfo.epUserInfo?.size ?: 0
                val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
                JLogUtils.d(
                    "登录接口合并",
                    "CAN_UPGRADE分流 epSize=" + epSize + " hpcSize=" + hpcSize
                )

                (mView as? LoginRegisterCallback)?.let { view ->
                    val list = loginUserInfo.epUserInfo
                    val cloudList = loginUserInfo.hpcUserInfo
                    // 升级策略返回false时视为已处理
                    when {
                        // handleUpgradeStrategy returning false means it took over the flow, so
                        // its result is inverted. The ep list wins when present, with the hpc list
                        // passed as cloudList. When only hpc entries exist they become the main
                        // list and cloudList is null. Both empty leaves handled false.
                        !list.isNullOrEmpty() -> {
                            handled = !handleUpgradeStrategy(
                                view,
                                loginBeforeAccount,
                                list,
                                list[0],
                                cloudList,
                                isAutoLogin,
                                hikId,
                                hppTicket
                            )
                        }

                        !cloudList.isNullOrEmpty() -> {
                            handled = !handleUpgradeStrategy(
                                view,
                                loginBeforeAccount,
                                cloudList,
                                cloudList[0],
                                null,
                                isAutoLogin,
                                hikId,
                                hppTicket
                            )
                        }
                    }
                }
            }
        }

        // handled is still false when upgradeType matches no branch, when the lists a branch needs
        // are null or empty, or when handleUpgradeStrategy returns true; every one of these ends
        // in LoginUserInfoInvalidException.
        if (!handled) {
            throw LoginV2Presenter.LoginUserInfoInvalidException()
        }
        return true
    }

}
