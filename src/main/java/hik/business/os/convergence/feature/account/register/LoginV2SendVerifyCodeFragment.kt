/*
 * Shows the verification-code step of registration, reading its inputs from companion fields that
 * must be set before initView runs. With errorType "email_duplicate" it shows an unverified-email
 * notice and requests a code at once. With any other value it shows a password tip and starts the
 * countdown from errorCode. The fragment registers itself twice as a listener on the verifyCode
 * view. The presenter's results come back through onError and partLoading, which update the
 * countdown and the verify button. onCompleted either resends the code or replaces this fragment
 * with LoginV2InputEmailFragment.
 */
package hik.business.os.convergence.feature.account.register

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import ezpm.analytics.LoginAnalytics
import ezpm.login2.LoginRetryListener
import app.wrappers.Callback2
import app.wrappers.Dismissible
import app.log.Logger2
import app.log.StringFormatter
import app.ui.listener.VerifyCodePresenter
import ezpm.register.EmailModifySpan
import ezpm.util6.CommonUtils2
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.LoginV2SendVerifyCodeBinding
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.pm.business.hppfoundation.error.ErrorInfo

class LoginV2SendVerifyCodeFragment : BaseMvpFragment<VerifyCodePresenter>(), LoginRetryListener, Callback2, Dismissible {
    lateinit var binding: LoginV2SendVerifyCodeBinding

    @JvmField
    var verifyCode = ""

    /**
     * These companion fields are shared by every instance and keep their values after the fragment
     * is gone. Each new use must overwrite them.
     */
    companion object {
        @JvmField
        var email: String = ""

        @JvmField
        var errorType: String = ""

        @JvmField
        var registerErrorData: RegisterErrorDataResponse? = null

        /**
         * Only the non-duplicate branch reads this value, passing it to startCountDown. It
         * defaults to 0.
         */
        @JvmField
        var errorCode: Int = 0
    }

    override fun getLayoutId(): Int = R.layout.login_v2_send_verify_code

    override fun initView(view: View) {
        presenter = VerifyCodePresenter()
        presenter.attachView(this)
        binding = LoginV2SendVerifyCodeBinding.bind(view)
        // The duplicate branch requests a code immediately and shows progress on verifyCode while
        // the request is pending.
        if (errorType == "email_duplicate") {
            binding.tipTitle.text = getString(R.string.hpp_email_verification_name)
            val content = StringFormatter.format(this, R.string.hpp_email_not_verified_tip_msg, email)
            val spanBuilder = buildModifyEmailSpan(content)
            binding.tipContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tipContent.text = spanBuilder
            binding.verify.setText(getString(R.string.kOSCVGOK))
            presenter.sendVerifyCode(email)
            binding.verifyCode.showProgress()
        } else {
            // The `!!` throws if formatPlaceholders returns null.
            val content = StringUtils.formatPlaceholders(getString(R.string.kOSCVGModifyPasswordTip), email)!!
            binding.tipContent.text = buildModifyEmailSpan(content)
            binding.verifyCode.startCountDown(errorCode)
            Logger2.debug("SendVerifyCode",errorCode.toString())
        }
        binding.tipContent.movementMethod = LinkMovementMethod.getInstance()

        binding.verify.setOnClickListener { presenter.sendVerifyCode(email) }
        binding.verifyCode.setVerifyCodeListener(this)
        binding.verifyCode.setButtonEnableListener(this)
        binding.closeTv.setOnClickListener { activity?.onBackPressed() }
        binding.blankPlace.setOnClickListener { activity?.onBackPressed() }
        FlurryReporter.logEventChecked(LoginAnalysis.EventId.LOGIN_REGISTER_CODE_PAGE_VISIT.eventId, LoginAnalytics.baseRegisterParams())
    }

    fun buildModifyEmailSpan(content: String?): SpannableStringBuilder {
        val clickStr = getString(R.string.kOSCVGModifyEmail)
        val fullStr = "$content $clickStr"
        val startIndex = fullStr.indexOf(clickStr)
        val endIndex = startIndex + clickStr.length
        val builder = SpannableStringBuilder()
        builder.append(fullStr)
        builder.setSpan(EmailModifySpan(this), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // When the fragment is detached, context is null. The label then stays clickable but keeps
        // the default colour.
        val context = context
        if (context != null) {
            // The colour span runs from startIndex to the end of fullStr, not to endIndex.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.oscvg_color_click)), startIndex, fullStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
        // The resend button appears only once the countdown has already stopped, so an error
        // during a running countdown leaves it in place.
        if (binding.verifyCode.countDownStopped) {
            binding.verifyCode.showResendButton()
        }
    }

    override fun onCompleted() {
        // The duplicate case simply requests a new code. The other case hides the keyboard and
        // opens the email input screen in register mode with the same address.
        if (errorType == "email_duplicate") {
            presenter.sendVerifyCode(email)
        } else {
            activity?.let { SystemUtils.hideKeyboardInActivity(it) }
            activity?.let {
                val fragment = LoginV2InputEmailFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_register", true)
                        putString("email_address", email)
                        putBoolean("send_email_verifycode_to_this", true)
                    }
                }
                LoginV2InputEmailFragment::class.simpleName
                CommonUtils2.replaceFragmentWithAnimations(R.id.content_fragment_container, fragment, it,
                        R.anim.login_v2_fragment_left_to_right_in,
                        R.anim.login_v2_fragment_left_to_right_out,
                        R.anim.login_v2_fragment_left_to_right_in,
                        R.anim.login_v2_fragment_left_to_right_out)
            }
            FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_REGIST_CODE_RESEND_CLICK)
        }
    }

    /**
     * Mirrors the base loading state on the verify button, so it spins while a request runs.
     */
    override fun partLoading(start: Boolean, type: PartLoadingType?) {
        super.partLoading(start, type)
        if(start) {
            binding.verify.startLoading()
        }else{
            binding.verify.stopLoading()
        }
    }

    /**
     * Re-enables the verify button whenever this callback fires.
     */
    override fun onClose() {
        binding.verify.isEnabled = true
    }

}
