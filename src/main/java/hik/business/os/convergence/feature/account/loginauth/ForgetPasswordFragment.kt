/*
 * Runs the verification-code step of a password reset. initView reads the email from the
 * arguments, has the presenter send a code to it straight away, and shows a tip with the email and
 * a second phrase highlighted. The presenter reports back through partLoading, which spins the
 * next button, and through onError, which brings back the resend button and shows the error.
 * onCompleted sends a code to the same stored email again.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.view.View
import android.view.inputmethod.EditorInfo

import ezpm.extdev.MultiCallback2
import ezpm.lifecycle.ClickDispatcher
import app.account.email.ForgetPasswordPresenter
import app.dalrimex.DispatchFunction0
import app.clicks.dispatch.SwitchClickListener
import ezpm.login3.AuthCallbackBase
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import app.wrappers.Callback2
import app.wrappers.Dismissible

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.ForgetPasswordContent1Binding
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.pm.business.hppfoundation.error.ErrorInfo

class ForgetPasswordFragment : BaseMvpFragment<ForgetPasswordPresenter>(),
    AuthCallbackBase,
    Callback2,
    Dismissible {
    /**
     * Set in initView; any callback that runs before it would throw, because the property is
     * lateinit.
     */
    internal lateinit var binding: ForgetPasswordContent1Binding

    override fun getLayoutId(): Int {
        return R.layout.forget_password_content1
    }

    // 验证码
    internal var verifyCode: String = ""

    //用户登录邮箱
    internal var email: String = ""

    internal var pendingEmail: String? = null

    override fun initView(view: View) {
        presenter = ForgetPasswordPresenter()
        presenter.attachView(this)
        binding = ForgetPasswordContent1Binding.bind(view)

        // Only a non-empty argument replaces email; with none, email stays "" and the code request
        // below still goes out with it.
        arguments?.getString("EMAIL_INFO")?.takeIf { it.isNotEmpty() }?.let {
            email = it
        }
        // A code is requested each time initView runs, before any button is pressed.
        presenter.sendVerifyCode(email)

        val highlightContent1 = StringFormatter.formatString(this, R.string.kOSCVGModifyPasswordTip, email)
        val highlightContent2 = getString(R.string.kOSCVGNotModifyingAtTheMoment)
        val tipInfo = "$highlightContent1 $highlightContent2"
        // Both the email and the second phrase are highlighted inside the combined tip, and the
        // callback is handed over for that highlighted text.
        CommonUtils2.setHighlightedText(
            tipInfo,
            email,
            highlightContent2,
            binding.tipContent,
            DispatchFunction0(this, 10) as () -> Unit
        )

        binding.next.setOnClickListener(ClickDispatcher(4, this, binding))
        binding.verifyCode.setVerifyCodeListener(this)
        binding.verifyCode.setButtonEnableListener(this)
        // Gives the code field's keyboard a Done action instead of moving focus on.
        binding.verifyCode.clearEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.blankPlace2.setOnClickListener(SwitchClickListener(this, 5))
        binding.verifyCode.setButtonCloseListener(
            MultiCallback2(
                binding,
                18
            )
        )
    }


    /**
     * Restores the resend button so the user can ask for a new code after a failure, then shows
     * the error through the base loading helper.
     */
    override fun onError(errorInfo: ErrorInfo) {
        binding.verifyCode.showResendButton()
        loadingHelper?.showErrorMessage(errorInfo)
    }

    override fun onCompleted() {
        presenter.sendVerifyCode(email)
    }

    /**
     * The base class handles its own loading state first; the next button then mirrors show.
     */
    override fun partLoading(show: Boolean, type: PartLoadingType?) {
        super.partLoading(show, type)
        if (show) {
            binding.next.startLoading()
        } else {
            binding.next.stopLoading()
        }
    }

    /**
     * Closing the code input re-enables next.
     */
    override fun onClose() {
        binding.next.isEnabled = true
    }
}
