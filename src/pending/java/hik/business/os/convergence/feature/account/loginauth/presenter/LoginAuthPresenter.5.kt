package hik.business.os.convergence.feature.account.loginauth.presenter

import android.text.TextUtils
import android.view.View
import app.auth.callback.LoginRegisterCallback
import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import app.log.Logger2
import app.login2.CountryLookup
import app.strings.concatLong
import app.strings.getViewModel
import app.strings.isActivityClass
import app.ui.BasePresenter2
import ezpm.devicedetail.MiscUtils
import ezpm.dialog10.DialogBuilder
import ezpm.login2.LoginUnbindListener
import ezpm.login2.LoginUnbindRequestListener
import ezpm.login2.LoginUnbindStatusListener
import ezpm.login2.RegisterAuthGuideCallback
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.login3.LoginRequester
import ezpm.login3.RegisterLoginView
import ezpm.onehikid.OneHikIdNavigator
import ezpm.probe.ProbeResult
import ezpm.probe.trackRecordStep
import ezpm.register.LoginV4ClickListener
import ezpm.mb0.ConvergenceStore
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.otherlogin.model.AccountBindEntity
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterAuthGuidePop
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.OneHikIdBindBean
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.accountmodel.installer.Installer
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class LoginAuthPresenter : BasePresenter2<AuthCallbackBase>(), LoginRequester {

    var baseUrl: String? = null

    companion object {
        @JvmStatic
        fun onCityListLoaded(presenter: LoginAuthPresenter, cityList: List<*>) {
            // Results that arrive after the view detached are dropped.
            if (!presenter.isViewAttached) return
            presenter.mView!!.hideLoading()
            presenter.mView?.run {
                if (this is LoginUnbindListener) {
                    // Views implementing LoginUnbindListener are cast to
                    // LoginV4ImproveCompanyInfoFragment. Any other implementer would throw here.
                    val fragment = this as LoginV4ImproveCompanyInfoFragment
                    SystemUtils.hideSoftKeyboard(fragment.requireActivity())
                    fragment.cityList = cityList
                    // The list is cached under the current country key, so coming back to that
                    // country can reuse it.
                    fragment.cityListCache.put(fragment.currentCountryKey, cityList)
                    // The end icon and its picker listener are set only for a non-empty list. An
                    // empty list leaves the field as it was.
                    if (cityList.isNotEmpty()) {
                        fragment.binding?.cityLayout?.showEndIcon()
                        fragment.binding?.cityLayout?.setEndIconOnClickListener(LoginV4ClickListener(fragment, 3))
                    }
                }
            }
        }

        @JvmStatic
        fun onCompanyLoginError(presenter: LoginAuthPresenter, t: Throwable) {
            presenter.mView!!.partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(t)
            // The message is looked up by this endpoint path together with the error code.
            val errorMessage = MiscUtils.getRequestErrorMessage("", "/company/security/v1/account/login", errorInfo.errorCodeString)
            presenter.mView!!.onError(ErrorInfo(errorInfo.errorCodeString, errorMessage, true))
        }

        @JvmStatic
        fun onHikIdBindSuccess(presenter: LoginAuthPresenter, ticket: String?, response: OneHikIdBindBean) {
            if (!presenter.isViewAttached) return
            presenter.mView!!.hideLoading()

            // The login mode and the stored ID decide how the next automatic login is made.
            AccountPrefs.getInstance().loginMode = LoginMode.OneHikIdLogin
            ConvergenceStore.getConvergenceKv().encode("auto_login_onehikid", response.hikId)
            (LoginServer.getInstance() as LoginServer).getInstallerEntity()!!.oneHikId = response.hikId
            (LoginServer.getInstance() as LoginServer).getInstallerEntity()!!.hikId = response.originalHikId
            val installerInfo: Installer = AccountModelServiceImpl.getAccountModel().installerInfo
            installerInfo.hikId = response.originalHikId
            installerInfo.oneHikId = response.hikId
            // This runs after the local assignment above, so whatever LoginServer reports as the
            // one ID wins over response.hikId.
            AccountModelServiceImpl.getAccountModel().installerInfo.oneHikId =
                (LoginServer.getInstance() as LoginServer).getOneHikID()

            ConvergenceStore.getConvergenceKv().encode("auto_login_email", response.email)
            (LoginServer.getInstance() as LoginServer).getInstallerEntity()?.run {
                email = response.email
                phone = response.phone
            }
            val loginServer = LoginServer.getInstance() as LoginServer
            // The bind list is emptied before saveLoginInfoCache, so the saved cache holds none of
            // the earlier bindings.
            loginServer.accountInfo.accountBindList = ArrayList<AccountBindEntity>()
            // Saved only after every installer field above is set, so the cache matches the
            // account model.
            loginServer.saveLoginInfoCache()

            AccountPrefs.getInstance().accountUpgradeRedDotState = 3

            // 重新检查一下账号升级的弹窗
            AppHelper.getInstance().fragmentActivity?.run {
                // With no current fragment activity this block is skipped. With an activity of any
                // other class it throws instead of checking the upgrade strategy.
                if (!isActivityClass("activity", MainFlutterActivity::class.java)) {
                    throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
                }
                getViewModel(MainViewModel::class.java).checkUserUpgradeStrategy()
            }

            // The share token is cleared once the bound account has replaced the previous
            // identity.
            RepositoryManager.getInstance().clearShareToken()

            (presenter.mView as? LoginRegisterCallback)?.onEmailEntered(response.email)
            Logger2.info("bindHikid", "hikid:${response.hikId}")
        }

        @JvmStatic
        fun onPersonalInfoSaved(presenter: LoginAuthPresenter) {
            if (!presenter.isViewAttached) return
            presenter.mView!!.partLoading(false, PartLoadingType.Login)
            presenter.mView?.run {
                if (this is LoginUnbindStatusListener) {
                    (this as LoginV3ImprovePersonalInfoFragment).startLogin()
                }
            }
        }

        @JvmStatic
        fun onRegisterResponse(
            presenter: LoginAuthPresenter,
            info: RegisterRequestParam,
            response: BaseObjectBean,
        ) {
            if (!presenter.isViewAttached) return
            presenter.mView!!.partLoading(false, PartLoadingType.Login)
            // The string "0" is the only success code.
            if (response.errorCode == "0") {
                presenter.mView?.run {
                    if (this is LoginUnbindRequestListener) {
                        (this as LoginV3ImproveCompanyInfoFragment).onRegisterSuccess(
                            response.getData() as CompanyRegisterBean?
                        )
                    } else if (this is LoginUnbindListener) {
                        // The V4 path logs in right after registering, reusing the ticket saved in
                        // registerErrorData by an earlier failed attempt. With nothing saved, the
                        // ticket and hppTicket are sent as empty strings.
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        ProbeResult.reportRegisterSuccess()
                        // parameters not passed here take the interface defaults
                        fragment.presenter?.loginWithTicket(
                            OneHikIdNavigator.getRedirectUrl(),
                            LoginV4ImproveCompanyInfoFragment.registerErrorData?.ticket ?: "",
                            false,
                            bean?.token,
                            bean?.installerId,
                            hppTicket = LoginV4ImproveCompanyInfoFragment.registerErrorData?.hppTicket ?: ""
                        )
                        (LoginServer.getInstance() as LoginServer)
                            .putLoginFlag(LoginV4ImproveCompanyInfoFragment.registerErrorData?.email, true)
                    }
                }
            } else {
                // Any code other than "0" counts as a failure and must not be null, or `!!` throws
                // here.
                val code = response.errorCode!!
                ProbeResult.reportAuthFail(code)
                ProbeResult.reportRegisterFail(code, info)

                // All three codes log the same negative verification result. Other codes log
                // nothing here.
                when (code) {
                    "LAP004025" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                    "LAP004026",
                    "LAP004027" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                    "LAP004036" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                }

                val view = presenter.mView
                // Only LAP004026 and LAP004036 get their own handling. For these two, a view that
                // is neither listener type shows nothing, while every other code goes to onError.
                if (code == "LAP004026") {
                    (view as? LoginUnbindRequestListener)?.let {
                        (it as LoginV3ImproveCompanyInfoFragment).onLoginGuideError(response.getData() as CompanyRegisterBean?)
                    }
                    (view as? LoginUnbindListener)?.run {
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        // A missing country falls back to "-1". Empty or non-digit values are
                        // looked up as -1, and an unknown country leaves the name empty.
                        val countryId = bean?.country ?: "-1"
                        val country = CountryLookup.getCountryById(
                            if (!TextUtils.isEmpty(countryId) && TextUtils.isDigitsOnly(countryId)) countryId.toInt() else -1,
                            true
                        )
                        val countryName = country?.country ?: ""
                        // The message is filled with the max error count followed by the country
                        // name twice.
                        val replacements = arrayOf(
                            LoginV4ImproveCompanyInfoFragment.maxErrorCount.toString(), countryName, countryName
                        )
                        var message = fragment.getString(R.string.kOSCVGErrorLAP004026)
                        // If filling fails, the unfilled resource text is still shown rather than
                        // dropping the dialog.
                        try {
                            message = StringUtils.replaceContent(message, replacements)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // No dialog is shown when the fragment is no longer attached to an
                        // activity.
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            val dialog = DialogBuilder()
                            dialog.iconType = 0
                            dialog.buttonType = 3
                            dialog.content = message
                            dialog.confirmText = fragment.getString(R.string.kOSCVGOK)
                            dialog.confirmListener = { }
                            dialog.cancelable = true
                            dialog.build().show(fragmentManager, "")
                        }
                    }
                } else if (code == "LAP004036") {
                    (view as? LoginUnbindRequestListener)?.let {
                        (it as LoginV3ImproveCompanyInfoFragment).onSubmitError(response.getData() as CompanyRegisterBean?)
                    }
                    (view as? LoginUnbindListener)?.run {
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        val email = bean?.email ?: ""
                        var message = fragment.getString(R.string.kOSCVGErrorLAP004036)
                        try {
                            // A format mismatch throws from String.format. It is caught, so the
                            // raw text is shown instead.
                            message = String.format(message, email)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            val dialog = DialogBuilder()
                            dialog.iconType = 0
                            dialog.buttonType = 3
                            dialog.content = message
                            dialog.confirmText = fragment.getString(R.string.kOSCVGOK)
                            dialog.confirmListener = { }
                            dialog.cancelable = true
                            dialog.build().show(fragmentManager, "")
                        }
                    }
                } else {
                    presenter.mView!!.onError(ErrorInfo(code, response.getMessage()))
                }
            }
        }

        @JvmStatic
        fun onRegisterError(presenter: LoginAuthPresenter, isRetry: Boolean, t: Throwable) {
            if (presenter.isViewAttached) {
                presenter.mView!!.partLoading(false, PartLoadingType.Login)
                val errorInfo = ErrorMapper.toErrorInfo(t)
                if (!isRetry) {
                    // The step is recorded only on a first attempt. Retries are reported through
                    // reportRetryFail, and reportRegisterEnd runs in both cases.
                    trackRecordStep(
                        "hpp_register", (System.nanoTime()).concatLong("hpp-register-"), "fail",
                        errorInfo.errorCodeString, null, "hpp_email"
                    )
                }
                if (isRetry) {
                    ProbeResult.reportRetryFail(errorInfo.errorCodeString)
                }

                ProbeResult.reportRegisterEnd(errorInfo.errorCodeString)
                presenter.mView!!.onError(errorInfo)
            }
        }

        @JvmStatic
        fun onLoginGuideError(
            fromLoading: Boolean,
            presenter: LoginAuthPresenter,
            view: RegisterLoginView?,
            t: Throwable,
        ) {
            // Loading is hidden on the presenter's view when fromLoading is set. Otherwise
            // progress is dismissed on the guide activity.
            if (fromLoading) (presenter.mView as AuthCallbackBase).hideLoading()
            else if (view != null) (view as RegisterLoginGuideActivity).dismissProgress()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(t))
            // The login state is reset after the error is shown, so the user can try again.
            presenter.resetLoginState()
        }

        @JvmStatic
        fun onCaptchaError(presenter: LoginAuthPresenter, t: Throwable) {
            if (presenter.isViewAttached) {
                (presenter.mView as? LoginCallback)?.resetCaptcha(true, true, false, false, null)
                val errorInfo = ErrorMapper.toErrorInfo(t)
                val errorMessage = MiscUtils.getRequestErrorMessage(
                    "", "/company/security/v1/captcha", errorInfo.errorCodeString
                )
                presenter.mView!!.onError(ErrorInfo(errorInfo.errorCodeString, errorMessage, true))
            }
        }

        @JvmStatic
        fun onAuthError(presenter: LoginAuthPresenter, t: Throwable) {
            if (!presenter.isViewAttached) return
            presenter.mView!!.partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(t)
            val code = errorInfo.errorCodeString

            ProbeResult.reportAuthFail(code)
            presenter.mView!!.onError(errorInfo)
        }

        @JvmStatic
        fun onSendCodeError(presenter: LoginAuthPresenter, t: Throwable) {
            (presenter.mView as? LoginRegisterCallback)?.run {
                ErrorMapper.toErrorInfo(t)
                // Only the loading indicator is cleared, and no error reaches the view.
                onLoadingChanged(false)
            }
        }

        @JvmStatic
        fun hideRegisterAuthGuide(presenter: LoginAuthPresenter) {
            if (presenter.isViewAttached) {
                val view = presenter.mView
                // The guide is hidden only when the attached view is the auth guide popup.
                if (view is RegisterAuthGuideCallback) {
                    (view as RegisterAuthGuidePop).binding?.pop?.visibility = View.GONE
                }
            }
        }
    }
}
