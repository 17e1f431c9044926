package hik.business.os.convergence.feature.account.loginauth.presenter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import ezpm.analytics.AnalyticsFacade
import ezpm.analytics.AppPerformanceTracker
import ezpm.analytics.RegisterErrorTracker
import app.util5.AppHelper
import app.log.Logger2
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.login3.LoginRequester
import ezpm.login3.RegisterLoginView
import ezpm.loginauth.ResetPasswordView
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.callback6.AccountPrefs
import ezpm.register.LoginV3ImproveCompanyInfoView
import ezpm.register.LoginV3ImprovePersonalInfoView
import ezpm.register.RegisterAuthGuideView
import ezpm.mb0.ConvergenceStore
import app.auth.callback.LoginRegisterCallback
import ezpm.util.KeyboardUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ForgetPasswordContent2Binding
import hik.business.os.convergence.databinding.PopRegisterAuthGuideBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterAuthGuidePop
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyModel
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import hik.business.os.convergence.model.bean.eventbus.OneHikIdReloadUrlEvent
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The companion holds static helpers that take the presenter as a parameter. Most return early
 * when no view is attached, then cast mView to the interface they need.
 */
class LoginAuthPresenter : BasePresenter2(), LoginRequester {

    /**
     * Read and extended in place by onResetPasswordResult and cleared by onCompanyInfoError2.
     */
    var baseUrl: String? = null

    companion object {

        /**
         * After the error is shown, a OneHikIdReloadUrlEvent is posted.
         */
        @JvmStatic
        fun handleLoginError2(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).hideLoading()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
            ezpm.o31.d.b().f(OneHikIdReloadUrlEvent())
        }

        /**
         * mView is cast without an attachment check, so this expects an attached AuthCallbackBase
         * view.
         */
        @JvmStatic
        fun onGoogleEmailVerified(
            presenter: LoginAuthPresenter,
            params: GoogleEmailVerifyParams,
            bean: BaseObjectBean
        ) {
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            // An errorCode of "0" means success here and in the other result handlers.
            if (bean.errorCode == "0") {
                val data = bean.data as AzureEmailVerifyModel
                val redirectUrl = data.redirectUrl
                val firstLogin = data.firstLogin
                val sessionId = data.sessionId
                if (presenter.mView is LoginCallback) {
                    AccountPrefs.getInstance()
                    // The idp id is stored before the URL changes, and only for a LoginCallback
                    // view.
                    ConvergenceStore.getConvergenceKv().encode("google_company_id", params.idpId)
                    (presenter.mView as LoginCallback).onUrlChanged(redirectUrl)
                }
            } else {
                val data = bean.data as AzureEmailVerifyModel?
                (presenter.mView as AuthCallbackBase).onError(
                    ErrorMapper.toErrorInfo(
                        APIException(
                            bean.errorCode,
                            bean.message,
                        ),
                    ),
                )
                // Falls back to an empty session id when the failed response has no data.
                presenter.refreshSecurityCode2(data?.sessionId ?: "", LogInByType.Google)
                data?.sessionId
            }
        }

        @JvmStatic
        fun onCompanyInfoError2(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            // Clearing baseUrl means a later successful password reset will not call setUrl until
            // baseUrl is set again.
            presenter.baseUrl = null
            if (presenter.mView is LoginV3ImproveCompanyInfoView) {
                (presenter.mView as LoginV3ImproveCompanyInfoFragment).onStatusLoading(ErrorMapper.toErrorInfo(e))
            }
        }

        @JvmStatic
        fun showUpgradeProgress(presenter: LoginAuthPresenter) {
            // Does nothing when mView is null or is not a LoginRegisterCallback.
            val callback = presenter.mView as? LoginRegisterCallback ?: return
            callback.onLoadingChanged(true)
        }

        /**
         * onRequestError and onSubmitError do the same; onLoadingError differs only in calling
         * hideLoading instead of partLoading.
         */
        @JvmStatic
        fun onLoginError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        /**
         * logMode, when non-null, must be a RegisterLoginGuideActivity; other types fail on the
         * cast.
         */
        @JvmStatic
        fun onLoginSuccess(
            loadingShown: Boolean,
            presenter: LoginAuthPresenter,
            logMode: RegisterLoginView?,
            loading: Boolean,
            settingGuidePage: Intent?,
            settingsNullable: Boolean?
        ) {
            if (loadingShown) {
                (presenter.mView as AuthCallbackBase).hideLoading()
            } else if (logMode != null) {
                (logMode as RegisterLoginGuideActivity).resetButtons()
            }
            // Runs even when logMode is null, after loading or buttons are reset.
            presenter.setGuideClickListeners()
            if (logMode != null) {
                val activity = logMode as RegisterLoginGuideActivity
                activity.resetLoadingUi()
                val oneHikIdSupported = LoginServer.getInstance().selectedCountryIsSupportOneHikId()
                // The support flag is stored on the activity before branching, and the branches
                // below read that stored value.
                activity.oneHikIdSupported = oneHikIdSupported
                if (loading) {
                    AppHelper.getInstance()
                    if (activity.oneHikIdSupported) {
                        activity.chooseLoginType()
                    } else if (!activity.isLoading) {
                        // Only an explicit true opens the syscom login; false and null both fall
                        // through to chooseLoginType.
                        if (settingsNullable == true) {
                            activity.openSyscomLogin()
                        } else {
                            activity.chooseLoginType()
                        }
                    }
                } else if (oneHikIdSupported) {
                    BusinessViewManager.openAccountRegister(activity)
                } else {
                    activity.selectIdentityThenRegister(settingGuidePage)
                }
            }
        }

        @JvmStatic
        fun startRegisterLogin(presenter: LoginAuthPresenter) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            // Part loading is cleared first, and login starts only on the personal info view.
            if (presenter.mView is LoginV3ImprovePersonalInfoView) {
                (presenter.mView as LoginV3ImprovePersonalInfoFragment).startLogin()
            }
        }

        @JvmStatic
        fun setAuthGuideVisible(presenter: LoginAuthPresenter, visible: Boolean?) {
            if (presenter.isViewAttached() && presenter.mView is RegisterAuthGuideView) {
                // visible must be non-null once the view checks pass; a null binding leaves the
                // tip unchanged.
                val booleanValue = visible!!
                val binding: PopRegisterAuthGuideBinding? = (presenter.mView as RegisterAuthGuidePop).binding
                if (binding != null) {
                    binding.authGuideTip.visibility = if (booleanValue) View.VISIBLE else View.GONE
                }
            }
        }

        @JvmStatic
        fun getCompositeDisposable(presenter: LoginAuthPresenter): ezpm.ux0.a {
            return presenter.compositeDisposable
        }

        @JvmStatic
        fun getMView(presenter: LoginAuthPresenter): BaseView2 {
            return presenter.mView
        }

        /**
         * Each stored value is read from the key-value store first and falls back to shared
         * preferences under the same key when empty. With "" in the store and "abc" in
         * preferences, "abc" is used.
         */
        @JvmStatic
        fun createBiometricLoginParam(
            sessionToken: String?,
            areaNo: String?,
            passwordEncryptMode: String?,
            autoLoginEnable: Boolean?,
        ): OneHikLoginParam {
            var autoLoginOnehikid: String? = AccountPrefs.getInstance().autoLoginOnehikid
            val prefs = AccountPrefs.getInstance()
            var installerId: String? = ConvergenceStore.getConvergenceKv().decodeString("en_installer_id", "")
            if (TextUtils.isEmpty(installerId)) {
                installerId = prefs.preferences.getString("en_installer_id", "")
            }
            var normalizedInstallerId: String? = null
            // A blank or whitespace-only installer id becomes null rather than "".
            if (installerId != null && installerId.isNotBlank()) {
                normalizedInstallerId = installerId
            }

            val mode = AccountPrefs.getInstance().userMode
            var userMode: Int? = null
            var companyId: String? = null
            // userMode and companyId stay null unless the stored user mode is exactly 2.
            if (mode == 2) {
                userMode = mode
                val companyPrefs = AccountPrefs.getInstance()
                companyId = ConvergenceStore.getConvergenceKv().decodeString("company_id", "")
                if (TextUtils.isEmpty(companyId)) {
                    companyId = companyPrefs.preferences.getString("company_id", "")
                }
                val originPrefs = AccountPrefs.getInstance()
                val originOneHikId = ConvergenceStore.getConvergenceKv().decodeString("origin_one_hik_id", "")
                // In mode 2 the auto-login id is replaced by origin_one_hik_id; if both sources
                // are empty it becomes "", not null.
                autoLoginOnehikid = if (TextUtils.isEmpty(originOneHikId)) {
                    originPrefs.preferences.getString("origin_one_hik_id", "")
                } else {
                    originOneHikId
                }
            }

            // The logged passwordType matches the first constructor argument; keep the two in
            // step.
            Logger2.info(
                "LoginV2Presenter",
                "create biometric OneHik login param, passwordType=8, userMode=" + userMode,
            )
            return OneHikLoginParam(
                "8",
                "",
                "",
                autoLoginOnehikid,
                normalizedInstallerId,
                sessionToken,
                userMode,
                companyId,
                "",
                "",
                "",
                null,
                autoLoginEnable,
                passwordEncryptMode,
                areaNo,
            )
        }

        /**
         * Returns true only when the strategy is neither force nor suggest upgrade; every other
         * path hands the result to one of the callback's list methods and returns false.
         */
        @JvmStatic
        fun handleUpgradeStrategy(
            ticketImpl: LoginRegisterCallback,
            ticket: String?,
            companyList: ArrayList<*>?,
            info: CompanyInfos,
            accountList: ArrayList<*>?,
            afterHpcSuccess: Boolean,
            validMobileDomain: String?,
            accountToken: String?
        ): Boolean {
            // upgradeFlag is checked before the strategy, so an account with it set always goes to
            // onTicketCompanyChanged, whatever upgradeStrategy holds.
            if (info.upgradeFlag) {
                ticketImpl.onTicketCompanyChanged(
                    ticket,
                    afterHpcSuccess,
                    info,
                    validMobileDomain,
                    accountToken,
                )
                return false
            }
            val upgradeStrategy = info.upgradeStrategy
            // Any strategy other than force or suggest returns true, but only NOT_UPGRADE also
            // calls onTicketCompanySelected; any other value returns true with no callback at all.
            if (upgradeStrategy != UserUpgradeStrategy.FORCE_UPGRADE.value &&
                upgradeStrategy != UserUpgradeStrategy.SUGGEST_UPGRADE.value
            ) {
                if (upgradeStrategy == UserUpgradeStrategy.NOT_UPGRADE.value) {
                    ticketImpl.onTicketCompanySelected(ticket, afterHpcSuccess, info, validMobileDomain, accountToken)
                }
                return true
            }
            // The !info.upgradeFlag test always holds here because the flag returned above, so
            // this branch turns on a null account list plus hpcFlag.
            if (accountList == null && info.hpcFlag && !info.upgradeFlag) {
                ticketImpl.onCompanyListReady(companyList, afterHpcSuccess)
                // A null oneHikId is looked up as "", and the event is only logged for an id that
                // has completed an Epro login before.
                if (AccountPrefs.getInstance().hasEproLoginOnce(info.oneHikId ?: "")) {
                    FlurryReporter.logEventChecked(
                        CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                        mapOf(
                            CustomerUserUpgradeAnalysis.Key.INFO.key to
                                CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD.value,
                        ),
                    )
                }
                return false
            }
            // When neither flag is set, the account list goes to the callback as is, even if null,
            // and no analytics are logged.
            if (!info.juridicalPersonFlag && !info.adminUpgradeFlag) {
                ticketImpl.onListReady(accountList, afterHpcSuccess)
                return false
            }
            // This block and the next only log analytics; the flow still ends in
            // onCompanyListReady below.
            if ((accountList == null || accountList.isEmpty()) && !info.hpcFlag && info.userType == UserType.ADMIN.value) {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(
                        CustomerUserUpgradeAnalysis.Key.INFO.key to
                            CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NO_HPC_SHOW_UPGRADE.value,
                    ),
                )
            }
            if (AccountPrefs.getInstance().hasEproLoginOnce(info.oneHikId ?: "")) {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(
                        CustomerUserUpgradeAnalysis.Key.INFO.key to
                            CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD.value,
                    ),
                )
            }
            ticketImpl.onCompanyListReady(companyList, afterHpcSuccess)
            return false
        }

        @JvmStatic
        fun onResetPasswordResult(presenter: LoginAuthPresenter, bean: BaseObjectBean) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)

            if (bean.errorCode == "0") {
                // The slash is only appended, and setUrl only called, for a non-empty baseUrl
                // without a trailing "/". With "a/b", baseUrl becomes "a/b/"; an empty or already
                // slashed value is left unchanged and not re-applied.
                if (!presenter.baseUrl.isNullOrEmpty() && !presenter.baseUrl!!.endsWith("/")) {
                    presenter.baseUrl += "/"
                    CloudRetrofitClient.getInstance().setUrl(presenter.baseUrl)
                }
                if (presenter.mView is ResetPasswordView) {
                    val fragment = presenter.mView as ResetPasswordFragment
                    val activity: FragmentActivity? = fragment.activity
                    // A fragment with no activity skips the follow-up login entirely.
                    if (activity != null) {
                        KeyboardUtils.hideKeyboardInActivity(activity)
                        // Logs in again through the fragment's own presenter, using the stored
                        // email and the new password just entered.
                        val loginPresenter = fragment.presenter as LoginAuthPresenter
                        val email = fragment.email
                        val binding: ForgetPasswordContent2Binding = fragment.binding
                        loginPresenter.loginByEmailPassword(
                            email,
                            binding.resetPasswordNew.textContent,
                            null,
                            false,
                        )
                    }
                }
            } else {
                if (presenter.mView is ResetPasswordView) {
                    (presenter.mView as ResetPasswordFragment).showError(
                        ErrorInfo(
                            bean.errorCode,
                            bean.message,
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun onRequestError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        /**
         * A null errorCode reports nothing. Auto-login results go only to DEV_AUTO_LOGIN_RESULT;
         * other results go to DEV_LOGIN_RESULT unless this was a OneHikId login that is already
         * handled.
         */
        @JvmStatic
        fun recordLoginResult(
            appPerformance: Boolean,
            errorCode: String?,
            loginMode: LoginMode,
            oneHikIdHandled: Boolean
        ) {
            if (errorCode != null) {
                if (appPerformance) {
                    AppPerformanceTracker.report(
                        AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_RESULT,
                        errorCode,
                    )
                    return
                }
                if (loginMode != LoginMode.OneHikIdLogin || !oneHikIdHandled) {
                    AppPerformanceTracker.report(
                        AppPerformanceAnalysis.Key.DEV_LOGIN_RESULT,
                        errorCode,
                    )
                }
            }
        }

        @JvmStatic
        fun onSubmitError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        @JvmStatic
        fun onLoadingError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).hideLoading()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
        }

        /**
         * On failure errorCode must be non-null; the non-null assertions throw otherwise.
         */
        @JvmStatic
        fun onRegisterResult(presenter: LoginAuthPresenter, shouldReport: Boolean, bean: BaseObjectBean) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val isSuccess = bean.errorCode == "0"
            if (isSuccess) {
                if (presenter.mView is LoginV3ImproveCompanyInfoView) {
                    (presenter.mView as LoginV3ImproveCompanyInfoFragment).startLogin(null)
                }
            } else {
                val errorCodePrefix = bean.errorCode
                // Exactly one of recordStep or reportOtherRegisterError runs, and
                // reportRegisterError below always runs. The nanoTime suffix gives each recorded
                // step its own id.
                if (!shouldReport) {
                    AnalyticsFacade.recordStep(
                        "hpp_register",
                        "hpp-register-" + System.nanoTime(),
                        "fail",
                        errorCodePrefix,
                        null,
                        "hpp_email",
                    )
                }
                if (shouldReport) {
                    RegisterErrorTracker.reportOtherRegisterError(errorCodePrefix!!)
                }
                RegisterErrorTracker.reportRegisterError(errorCodePrefix!!)
                // These four codes all log the same NO verification result.
                when (errorCodePrefix) {
                    "LAP004025" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004026" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004027" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004036" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }
                }
                // For these two codes a dialog is shown only on the company info view; on any
                // other view nothing is shown. All other codes go to the generic onError.
                if (errorCodePrefix == "LAP004026") {
                    if (presenter.mView is LoginV3ImproveCompanyInfoView) {
                        (presenter.mView as LoginV3ImproveCompanyInfoFragment).showCountryErrorDialog(
                            bean.data as CompanyRegisterBean?,
                        )
                    }
                } else if (errorCodePrefix == "LAP004036") {
                    if (presenter.mView is LoginV3ImproveCompanyInfoView) {
                        (presenter.mView as LoginV3ImproveCompanyInfoFragment).showEmailExistsDialog(
                            bean.data as CompanyRegisterBean?,
                        )
                    }
                } else {
                    (presenter.mView as AuthCallbackBase).onError(ErrorInfo(errorCodePrefix, bean.message))
                }
            }
        }
    }
}
