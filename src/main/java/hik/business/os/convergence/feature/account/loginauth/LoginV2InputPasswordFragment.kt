/*
 * Runs the password step of the login flow once an e-mail address is known, and adapts its inputs
 * to Google, AzureAD or plain password login. initView reads the fragment arguments first, because
 * the input setup, the tip text and the click wiring all depend on the resulting loginType and
 * emailAddress. The attached presenter reports back through onLoginResult, onError and
 * partLoading, which toggle the verify-code field, inline errors and the button spinner. Success
 * and unbind results are passed on to the hosting activity, but only when that activity implements
 * LoginCallback.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import app.callback6.AccountPrefs
import ezpm.ping2.DelegatingCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.CommonUtils2.replaceFragmentWithAnimation
import ezpm.util6.SystemUtils
import app.login2.CountryLookup
import ezpm.dialog10.DialogBuilder
import app.dalrimex.DispatchFunction0
import org.greenrobot.eventbus.EventBus
import app.log.StringFormatter
import app.login.listeners.LoginV2PasswordClickListener
import ezpm.login3.LoginCallback
import ezpm.login3.LoginV2Callback
import ezpm.loginloader.ExecuteLoginLoader
import ezpm.password.ForgetPasswordListener
import ezpm.mb0.ConvergenceStore
import ezpm.strings.StringUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.LoginV2InputPasswordFragmentBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.eventbus.OneHikIdLoginTipEvent
import hik.pm.business.hppfoundation.error.ErrorInfo

class LoginV2InputPasswordFragment : BaseMvpFragment<LoginAuthPresenter>(),
    LoginCallback, ForgetPasswordListener {

    /**
     * Assigned in initView after the presenter is attached, so touching it before initView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: LoginV2InputPasswordFragmentBinding

    /**
     * Internal, so classes in the same module can read it; it stays empty when the argument is
     * absent.
     */
    internal var emailAddress = ""
    internal var loginType: LogInByType = LogInByType.Hpc

    /**
     * Stays null when the activity does not implement LoginCallback, and the forwarding methods
     * below then do nothing.
     */
    private var manualLoginView: LoginCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.login_v2_input_password_fragment
    }

    override fun initView(view: View) {
        // Must run before initAccountLogin and initPasswordTips, which branch on the values it
        // sets.
        parseArgument()
        initPresenter()
        viewBinding = LoginV2InputPasswordFragmentBinding.bind(view)
        initAccountLogin()
        initClick()
        initPasswordTips()
        FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_PWD_PAGE_VISIT)
    }

    private fun parseArgument() {
        arguments?.run {
            emailAddress = getString("email_address") ?: ""
            // A missing key yields Hpc.value and so Hpc, but a stored int that matches no enum
            // value falls back to OneHikId instead.
            val logTypeInt = getInt("LOGIN_TYPE", LogInByType.Hpc.value)
            loginType = LogInByType.values().firstOrNull { it.value == logTypeInt } ?: LogInByType.OneHikId
        }
    }

    private fun initPresenter() {
        // Each initView creates a fresh presenter and binds this fragment as its view.
        presenter = LoginAuthPresenter()
        presenter.attachView(this)
    }

    private fun initAccountLogin() {
        // Hidden by default, and only the Google branch shows it again.
        viewBinding.companyIdInput.setVisibility(View.GONE)
        if (loginType == LogInByType.Google) {
            viewBinding.companyIdInput.setVisibility(View.VISIBLE)
            // Prefer the company id kept in the key-value store, fall back to the shared preferences
            val accountPrefs = AccountPrefs.getInstance()
            var googleCompanyId = ConvergenceStore.getDefault().decodeString("google_company_id", "")
            if (TextUtils.isEmpty(googleCompanyId)) {
                googleCompanyId = accountPrefs.sharedPreferences.getString("google_company_id", "")
            }
            viewBinding.companyIdInput.textContent = googleCompanyId!!
            viewBinding.passwordInput.setVisibility(View.GONE)
            // Filled from the auto-login e-mail but hidden in the Google case, unlike AzureAD,
            // where it stays visible.
            viewBinding.adEmailInput.textContent = AccountPrefs.getInstance().autoLoginEmail!!
            viewBinding.adEmailInput.setVisibility(View.GONE)
            viewBinding.inputTitle.setText(getString(R.string.hpp_google_login_name))
            viewBinding.verifyCodeInput.resetBackground()
        } else if (loginType == LogInByType.AzureAD) {
            // AzureAD keeps the e-mail field and drops the password field.
            viewBinding.passwordInput.setVisibility(View.GONE)
            viewBinding.adEmailInput.textContent = AccountPrefs.getInstance().autoLoginEmail!!
            viewBinding.adEmailInput.resetBackground()
            viewBinding.inputTitle.setText(getString(R.string.hpp_azure_login_name))
            viewBinding.verifyCodeInput.resetBackground()
        } else {
            // Password-based logins show only the password field.
            viewBinding.adEmailInput.setVisibility(View.GONE)
        }

        try {
            // If the cast fails, the stack trace is printed and manualLoginView stays null.
            manualLoginView = activity as LoginCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        viewBinding.passwordInput.setForgetPasswordListener(this)
        // Done sits on the password field while no verify code is shown; onLoginResult moves it
        // when the code field appears.
        viewBinding.passwordInput.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        // The button label is changed only for the two third-party types and keeps its layout text
        // otherwise.
        if (loginType == LogInByType.AzureAD) {
            viewBinding.next.setText(getString(R.string.kOSCVGNext))
        }

        if (loginType == LogInByType.Google) {
            viewBinding.next.setText(getString(R.string.kOSCVGLoginButtonText))
        }
    }

    private fun initClick() {
        // The integer passed with this fragment tells the shared listener class which action
        // belongs to each view.
        viewBinding.next.setOnClickListener(LoginV2PasswordClickListener(this, 0))
        viewBinding.closeTv.setOnClickListener(LoginV2PasswordClickListener(this, 1))
        viewBinding.blankPlace.setOnClickListener(LoginV2PasswordClickListener(this, 2))
    }

    private fun initPasswordTips() {
        var tips = StringFormatter.format(this, R.string.kOSCVGYourHPCAccount, emailAddress)
        val modifyEmail = getString(R.string.kOSCVGModifyEmail)
        // Empty for third-party logins, so the concatenated tip then ends in a single space with
        // no link part.
        var linkText = ""
        val highlightText: String
        // Third-party logins show the chosen country, the others the e-mail with a link to change it
        if (loginType != LogInByType.AzureAD && loginType != LogInByType.Google) {
            linkText = modifyEmail
            highlightText = emailAddress
        } else {
            // A null lookup result leaves both the highlight and the country in the tip empty.
            val country = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
            highlightText = country?.country ?: ""
            tips = StringFormatter.format(this, R.string.kOSCVGChosenCountryTip, country?.country ?: "")
        }
        // The shown text is tips, a space and linkText, with highlightText and linkText given
        // separately so they can be styled inside it.
        CommonUtils2.setHighlightedText(
            StringUtils.concat(tips, " ", linkText),
            highlightText,
            linkText,
            viewBinding.inputPasswordTips,
            DispatchFunction0(this, 13) as () -> Unit
        )
    }

    /**
     * Called by the presenter after a login attempt, so this method decides whether a verify code
     * is now needed.
     */
    override fun onLoginResult(showVerifyCode: Boolean, clearVerifyCode: Boolean, clearPassword: Boolean, bitmap: Bitmap?, logType: LogInByType, lastSessionId: String) {
        if (showVerifyCode) {
            viewBinding.verifyCodeInput.setVisibility(View.VISIBLE)
            // When the code field appears, only that last field keeps the Done action; the
            // password field is set to unspecified.
            viewBinding.verifyCodeInput.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE

            viewBinding.passwordInput.clearEditText.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED

            viewBinding.verifyCodeInput.showRefreshedCode(bitmap)
            // The listener is rebuilt on every result so that it carries the latest logType and
            // lastSessionId.
            viewBinding.verifyCodeInput.setVerifyCodeListener(
                ExecuteLoginLoader(logType, 28, this, lastSessionId)
            )
            if (clearVerifyCode) {
                viewBinding.verifyCodeInput.clearEditText.setText("")
            }
            if (clearPassword) {
                viewBinding.passwordInput.clearEditText.setText("")
            }
        } else {
            // Without a verify code, the field is hidden and Done returns to the password field.
            viewBinding.verifyCodeInput.setVisibility(View.GONE)
            viewBinding.passwordInput.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    override fun onUrlChanged(url: String) {
        // startCallback is a lateinit companion property, so it must be assigned before any URL
        // change arrives.
        startCallback(url)
    }

    /**
     * Opens the forgot-password screen with the current e-mail under "EMAIL_INFO", but only while
     * the fragment is attached to an activity.
     */
    override fun onListItemClick() {
        val forgetPasswordFragment = ForgetPasswordFragment()
        val bundle = Bundle().apply {
            putString("EMAIL_INFO", emailAddress)
        }
        forgetPasswordFragment.arguments = bundle
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // The keyboard is hidden before the fragment swap so that it does not remain over the
            // new screen.
            SystemUtils.hideKeyboardInActivity(requireActivity())
            replaceFragmentWithAnimation(
                R.id.content_fragment_container,
                forgetPasswordFragment,
                ForgetPasswordFragment::class.java.simpleName,
                fragmentActivity
            )
        }
    }

    override fun showTips(tips: String) {
        // No dialog is shown when the fragment is detached; its button offers a retry.
        activity?.supportFragmentManager?.let { manager ->
            DialogBuilder().run {
                title = tips
                positiveListener = DelegatingCallback(this@LoginV2InputPasswordFragment, 15)
                button = getString(R.string.kOSCVGLoginRetry)
                buildPrompt()
            }.show(manager, "")
        }
    }

    /**
     * The unbind and login outcomes below are forwarded unchanged to the hosting activity.
     */
    override fun onUnbindSuccess(bean: LoginUnbindBean?) {
        manualLoginView?.onUnbindSuccess(bean)
    }

    override fun onUnbindError(bean: LoginUnbindBean?) {
        manualLoginView?.onUnbindError(bean)
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        manualLoginView?.onLoginSuccess(bean)
    }

    /**
     * Only the first matching branch runs. For example, LAP002029 with the verify-code field
     * hidden or empty skips the second branch and reaches the generic handling.
     */
    override fun onError(errorInfo: ErrorInfo) {
        // Google company-id errors are shown inline on that field rather than in a dialog.
        when {
            (loginType == LogInByType.Google && (errorInfo.errorCodeString == "LAP001023"
                    || errorInfo.errorCodeString == "LAP001046")) ->
                viewBinding.companyIdInput.showError(errorInfo.errorMessage!!)
            (errorInfo.errorCodeString == "LAP002029"
                    && viewBinding.verifyCodeInput.visibility == View.VISIBLE
                    && viewBinding.verifyCodeInput.content.isNotEmpty()) -> {
                // After closing the login page, an OneHikIdLoginTipEvent is posted for EventBus
                // subscribers.
                if (activity is LoginV2Callback) {
                    (activity as LoginV2Activity).closeLoginPage()
                }
                EventBus.getDefault().post(OneHikIdLoginTipEvent())
            }
            // showError runs only when the business manager did not already show a dialog for this
            // code.
            !BusinessViewManager.showErrorDialogForCode(activity, errorInfo) -> {
                showError(errorInfo)
            }
        }
    }

    override fun partLoading(isLoading: Boolean, type: PartLoadingType) {
        // The base loading handling runs first, then the next button shows or stops its own
        // spinner.
        super.partLoading(isLoading, type)
        if (isLoading) {
            viewBinding.next.startLoading()
        } else {
            viewBinding.next.stopLoading()
        }
    }

    companion object {
        /**
         * Shared by every instance of this fragment, so the last assignment wins for all of them.
         */
        lateinit var startCallback: (url: String) -> Unit
    }
}
