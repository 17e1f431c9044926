/*
 * Declares the calls that the login screens make on the login presenter, with no bodies. The
 * answers go to the presenter's view, AuthCallbackBase or a view that extends it.
 * sendActiveAccountEmail, sendRegisterEmail and checkPassword report through the empty-default
 * outcomes that AuthCallbackBase keeps for them. handleLoginResult alone returns a value.
 */
package ezpm.login3

import android.content.Intent
import ezpm.onehikid.CompanySearchCallback
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyParams
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.business.os.convergence.model.bean.param.EmployeeRegisterParam

/**
 * The requests that the login screens make of the login presenter; each reports back to the
 * presenter's view.
 */
interface LoginRequester {
    /**
     * Takes no session or login type, unlike the refreshSecurityCode2 that the password page's
     * image-code field calls on its presenter.
     */
    fun refreshSecurityCode()

    fun resetPassword(email: String, securityCode: String, newPassword: String, confirmPassword: String, baseUrl: String?)

    /**
     * Both outcomes go to callbacks that the caller passes in, rather than to the presenter's
     * view.
     */
    fun searchCompany(response: RegisterErrorDataResponse, onSuccess: CompanySearchCallback, onError: CompanySearchCallback)

    /**
     * The view hears the result through showSendEmailSuccess or showSendEmailFailed.
     */
    fun sendActiveAccountEmail(email: String)

    /**
     * On success the view's updateEmailInfo2 gets the address that the mail went to.
     */
    fun sendRegisterEmail(email: String)

    /**
     * The view hears checkPasswordSuccess, or checkPasswordFailed with a message.
     */
    fun checkPassword()

    fun setGuideClickListeners()

    fun showManualLoginView(showPassword: Boolean, showLanguage: Boolean, showThirdLogin: Boolean, showResetPassword: Boolean)

    fun autoLogin(loginMode: LoginMode, isIgnoreService: Boolean)

    fun verifyAzureEmail(azureEmailVerify: AzureEmailVerifyParams)

    fun addInstallerAzure(param: AzureEmployeeRegisterParam)

    fun loginWithChecks(
        epartnerOpenInfo: String,
        allCountryUpgradeStrategyInfo: String,
        accountGrayListInfo: String,
        isSearchLogin: Boolean,
        isAutoLogin: Boolean,
        isCompulsory: Boolean,
        extra: Intent?,
        showReplaceInstallerDialog: Boolean?
    )

    fun registerInstaller(param: EmployeeRegisterParam)

    fun loadPointSettingTips(countryCode: String)

    fun loadCityList(provinceId: Int, areaCode: String)

    fun loadProvinceList(countryId: Int)

    fun verifyGoogleEmail(googleEmailVerify: GoogleEmailVerifyParams)

    fun registerAzureInstaller(param: AzureEmployeeRegisterParam)

    /** Returns whether the core of the login response's handling ran. */
    fun handleLoginResult(installerEntity: InstallerEntity, isAutoLogin: Boolean): Boolean
}
