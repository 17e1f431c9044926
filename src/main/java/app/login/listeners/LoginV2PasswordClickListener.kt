/*
 * Handles the clicks on the password screen, chosen by action: 1 closes the login page, 0 submits,
 * and any other value hands focus back to the activity's input. Submitting branches on the
 * fragment's login type. Google and AzureAD build verify-parameter objects from the token field
 * and an optional code, and any other type logs in with email and password. Each branch stops
 * before reaching the presenter when a validateInput call returns true.
 */
package app.login.listeners

import android.view.View
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyParams
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import ezpm.analytics.AppPerformanceTracker
import ezpm.login3.LoginV2Callback
import ezpm.util6.SystemUtils

class LoginV2PasswordClickListener(
    @JvmField val fragment: LoginV2InputPasswordFragment,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // The activity must be a LoginV2Activity or the casts throw, and the same holds for
            // the final branch.
            1 -> ((fragment.activity as LoginV2Callback) as LoginV2Activity).closeLoginPage()
            0 -> {
                if (fragment.loginType == LogInByType.Google) {
                    val googleAccessToken = fragment.viewBinding.adEmailInput.content
                    // This is enabled before validation, so it stays on even if the click stops at
                    // the next check.
                    fragment.viewBinding.verifyCodeInput.setNeedCheckVerifyCode(true)
                    // Google checks the company ID field here, not the token field.
                    if (fragment.viewBinding.companyIdInput.validateInput("")) return
                    // The code is validated and read only while its field is visible, and a hidden
                    // field sends an empty code.
                    val verifyCode =
                        if (fragment.viewBinding.verifyCodeInput.visibility == View.VISIBLE) {
                            if (fragment.viewBinding.verifyCodeInput.validateInput("")) {
                                return
                            } else {
                                fragment.viewBinding.verifyCodeInput.content
                            }
                        } else {
                            ""
                        }
                    // Only the token, the code and the company ID come from the screen, and the
                    // other four arguments are fixed.
                    val paramWrapper = GoogleEmailVerifyParams(
                        googleAccessToken,
                        0,
                        verifyCode,
                        null,
                        0,
                        1,
                        fragment.viewBinding.companyIdInput.content
                    )

                    (fragment.presenter as LoginAuthPresenter).verifyGoogleEmail(paramWrapper)

                } else if (fragment.loginType == LogInByType.AzureAD) {
                    val azureAccessToken = fragment.viewBinding.adEmailInput.content
                    fragment.viewBinding.verifyCodeInput.setNeedCheckVerifyCode(true)
                    // AzureAD validates the token field itself and sends no company ID.
                    if (fragment.viewBinding.adEmailInput.validateInput("")) return
                    val verifyCode =
                        if (fragment.viewBinding.verifyCodeInput.visibility == View.VISIBLE) {
                            if (fragment.viewBinding.verifyCodeInput.validateInput("")) {
                                return
                            } else {
                                fragment.viewBinding.verifyCodeInput.content
                            }
                        } else {
                            ""
                        }
                    val paramWrapper = AzureEmailVerifyParams(
                        azureAccessToken,
                        0,
                        verifyCode,
                        null,
                        0
                    )

                    (fragment.presenter as LoginAuthPresenter).verifyAzureEmail(paramWrapper)
                } else {
                    val password = fragment.viewBinding.passwordInput.content
                    // An invalid password stops here, before the code field is checked.
                    if (fragment.viewBinding.passwordInput.validateInput("")) return
                    val verifyCode =
                        if (fragment.viewBinding.verifyCodeInput.visibility == View.VISIBLE) {
                            if (fragment.viewBinding.verifyCodeInput.validateInput("")) {
                                return
                            } else {
                                fragment.viewBinding.verifyCodeInput.content
                            }
                        } else {
                            ""
                        }

                    // The email comes from the fragment, not from any field on this screen.
                    val emailAddress = fragment.emailAddress
                    // requireActivity throws if the fragment has been detached, and only this path
                    // hides the keyboard.
                    SystemUtils.hideKeyboardInActivity(fragment.requireActivity())

                    (fragment.presenter as LoginAuthPresenter).loginByEmailPassword(
                        emailAddress,
                        password,
                        verifyCode,
                        false
                    )

                    // Only the password path logs this click and starts the login timer, and both
                    // happen after the request is passed to the presenter.
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_PWD_NEXT_CLICK)
                    AppPerformanceTracker.markStart(AppPerformanceAnalysis.Key.DEV_LOGIN_USAGE_TIME)
                }
            }
            else -> ((fragment.activity as LoginV2Callback) as LoginV2Activity).requestInputFocus()
        }
    }
}
