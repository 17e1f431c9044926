/*
 * Lets a user confirm a third-party account. initView reads an optional LoginUnbindBean from the
 * "UNBIND_DATA" argument to fill in the email tip, the name and the company, and wires the
 * password and security-code inputs. initView and onLoginResult both end by calling
 * updateOkButtonState, which ties the OK button to the visible fields. onLoginResult can clear the
 * inputs and show or hide the security-code block with its image. partLoading drives the OK
 * button's loading state, and onLoginSuccess hides the code block and hands off to
 * LoginNavigationHelper.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ezpm.accountui.ClickActionHandler
import app.bias.CallbackRouter
import app.dalrimex.DispatchFunction0
import app.login.listeners.ThirdPartyAuthClickListener
import app.login2.LoginNavigationHelper
import ezpm.login3.LoginCallback
import ezpm.textinput.ConfigTextWatcher
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.Objects

class ThirdPartyAuthFragment : BaseMvpFragment<LoginAuthPresenter>(), LoginCallback {
    /**
     * Assigned only in initView; reading any of these earlier throws
     * UninitializedPropertyAccessException, so no callback may run before initView.
     */
    lateinit var usernameLayout: LinearLayout
    lateinit var closeIv: ImageView
    lateinit var emailTv: TextView
    lateinit var nameTv: TextView
    lateinit var companyNameTv: TextView
    lateinit var passwordEt: ClearEditText
    lateinit var okBtn: LoadingButton
    lateinit var securityCodeLayout: ClearEditTextWithWarning
    lateinit var securityCodeEt: ClearEditText
    /**
     * Stays null when there are no arguments, and then the info texts keep their layout defaults.
     */
    internal var unbindData: LoginUnbindBean? = null

    override fun onLoginResult(enableInputCode: Boolean, clearCode: Boolean, clearPwd: Boolean, imageBitmap: Bitmap?, loginType: LogInByType, lastSessionId: String) {
        // Clearing happens before the button check at the end, so a cleared field leaves OK
        // disabled.
        if (clearPwd) {
            passwordEt.setText("")
        }
        if (clearCode) {
            securityCodeEt.setText("")
        }
        // The visibility set here decides whether updateOkButtonState also requires a security
        // code.
        if (enableInputCode) {
            securityCodeLayout.visibility = View.VISIBLE
            securityCodeLayout.showSecurityCode(imageBitmap)
            securityCodeLayout.setVerifyCodeListener(CallbackRouter(this, 24))
        } else {
            securityCodeLayout.visibility = View.GONE
        }
        updateOkButtonState()
    }

    // The OK button is enabled only when every visible input has non-blank text.
    fun updateOkButtonState() {
        // trim { it <= ' ' } drops spaces and control characters at both ends, so "  " counts as
        // empty. For example, password "abc" with the code block visible and code "" leaves flag
        // true and OK disabled.
        var password = Objects.requireNonNull(passwordEt.text).toString().trim { it <= ' ' }
        var flag = TextUtils.isEmpty(password)
        if (securityCodeLayout.visibility == View.VISIBLE) {
            password = Objects.requireNonNull(securityCodeEt.text).toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(password)) {
                flag = true
            }
        }
        okBtn.isEnabled = flag.not()
    }

    override fun showTips(tips: String) {
        // Tips appear in a prompt dialog labelled with the retry string, not as a toast.
        loadingHelper?.showPromptDialog(tips, getString(R.string.kOSCVGLoginRetry), null,
                DispatchFunction0(this, 15) as () -> Unit)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    override fun onUnbindSuccess(unbindData: LoginUnbindBean?) {}

    override fun onUnbindError(unbindData: LoginUnbindBean?) {}

    override fun onLoginSuccess(bean: InstallerEntity) {
        // The code block is hidden before navigating away.
        if (securityCodeLayout.visibility == View.VISIBLE) {
            securityCodeLayout.visibility = View.GONE
        }
        LoginNavigationHelper.navigateAfterLogin(requireActivity(), bean)
    }

    override fun partLoading(loading: Boolean, type: PartLoadingType?) {
        super.partLoading(loading, type)
        if (loading) {
            okBtn.startLoading()
        } else {
            okBtn.stopLoading()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.third_account_auth_activity
    }

    override fun initView(view: View) {
        presenter = LoginAuthPresenter()
        presenter?.attachView(this)

        usernameLayout = view.findViewById(R.id.userName)
        closeIv = view.findViewById(R.id.closeIv)
        emailTv = view.findViewById(R.id.third_account_email)
        nameTv = view.findViewById(R.id.third_account_name)
        companyNameTv = view.findViewById(R.id.third_account_company_name)
        // Both inputs use the id clear_et, so each lookup is scoped to its own wrapper view rather
        // than the root.
        passwordEt = view.findViewById<ClearEditTextWithWarning>(R.id.third_account_password).findViewById<ClearEditText>(R.id.clear_et)
        passwordEt.setLongClickable(false)
        passwordEt.applyInputFilters()
        okBtn = view.findViewById(R.id.complete_btn)
        securityCodeLayout = view.findViewById(R.id.verify_code_input)
        securityCodeEt = securityCodeLayout.findViewById<ClearEditText>(R.id.clear_et)

        securityCodeEt.addTextChangedListener(ConfigTextWatcher(this, securityCodeEt, 8))
        passwordEt.addTextChangedListener(ConfigTextWatcher(this, passwordEt, 8))
        okBtn.setOnClickListener(ClickActionHandler(this, 11))
        closeIv.setOnClickListener(ThirdPartyAuthClickListener(this, 0))
        view.findViewById<View>(R.id.blank_place).setOnClickListener(ThirdPartyAuthClickListener(this, 1))

        // The safe call gives null when there are no arguments.
        unbindData = arguments?.getSerializable("UNBIND_DATA") as LoginUnbindBean?
        if (unbindData != null) {
            emailTv.text = StringUtils.formatPlaceholders(getString(R.string.kOSCVGThirdPartyAuthTip),
                    unbindData?.email)
            // The name row is hidden only when both names are empty. Otherwise, firstName "Ann"
            // with a null lastName formats to "Ann ", which is trimmed to "Ann".
            if (TextUtils.isEmpty(unbindData?.firstName) && TextUtils.isEmpty(unbindData?.lastName)) {
                usernameLayout.visibility = View.GONE
            } else {
                usernameLayout.visibility = View.VISIBLE
                nameTv.text = String.format("%s %s", unbindData?.firstName.orEmpty(), unbindData?.lastName.orEmpty()).trim()
            }
            // !! holds here because this block runs only when unbindData is non-null.
            companyNameTv.text = unbindData!!.companyName
        }
        // Runs even without unbind data, so OK starts disabled while the password is empty.
        updateOkButtonState()
    }
}
