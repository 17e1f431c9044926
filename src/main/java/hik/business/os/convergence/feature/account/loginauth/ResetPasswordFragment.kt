/*
 * Hosts a password-reset step that keeps the email, verify code and domain passed in as fragment
 * arguments. initView must run first, because it creates and attaches the LoginAuthPresenter,
 * binds the layout and wires the listeners, and every later callback reads either the binding or
 * the stored email. The presenter answers through the LoginCallback methods. A login result, a tip
 * or an error each replaces the container with LoginV2InputPasswordFragment and passes the email
 * under "email_address". Unbind and login-success events are only forwarded to the host activity.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.dalrimex.DispatchFunction0
import ezpm.extdev.MultiCallback2
import ezpm.lifecycle.ClickDispatcher
import app.login.listeners.ResetPasswordClickListener
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.CommonUtils2.replaceFragmentWithAnimation
import app.wrappers.Dismissible
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.ForgetPasswordContent2Binding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.pm.business.hppfoundation.error.ErrorInfo

class ResetPasswordFragment :
    BaseMvpFragment<LoginAuthPresenter>(),
    AuthCallbackBase,
    Dismissible,
    LoginCallback {

    override fun onLoginResult(
        showCode: Boolean,
        clearCode: Boolean,
        clearPwd: Boolean,
        imageBitmap: Bitmap?,
        loginType: LogInByType,
        lastSessionId: String
    ) {
        // The email passed on is the one initView stored, or "" if no EMAIL_INFO argument was
        // given.
        val args = Bundle().apply { putString("email_address", email) }
        val inputPasswordFragment = LoginV2InputPasswordFragment().apply {
            arguments = args
        }
        replaceFragmentWithAnimation(
            R.id.content_fragment_container, inputPasswordFragment,
            LoginV2InputPasswordFragment::class.java.simpleName, requireActivity()
        )
    }

    override fun showTips(tips: String) {
        // Shows the tip as a toast, then navigates exactly as onLoginResult does.
        loadingHelper?.showToast(tips)
        val args = Bundle().apply { putString("email_address", email) }
        val inputPasswordFragment = LoginV2InputPasswordFragment().apply {
            arguments = args
        }
        replaceFragmentWithAnimation(
            R.id.content_fragment_container, inputPasswordFragment,
            LoginV2InputPasswordFragment::class.java.simpleName, requireActivity()
        )
    }

    override fun onUnbindSuccess(unbindData: LoginUnbindBean?) {
        // manualLoginView is null when the activity is not a LoginCallback, and then these
        // forwards do nothing.
        manualLoginView?.onUnbindSuccess(unbindData)
    }

    override fun onUnbindError(unbindData: LoginUnbindBean?) {
        manualLoginView?.onUnbindError(unbindData)
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        manualLoginView?.onLoginSuccess(bean)
    }

    var domain: String? = null
    lateinit var binding: ForgetPasswordContent2Binding
    var verifyCode: String = ""
    var email: String = ""
    /**
     * Set in initView from the host activity, and left null if that cast fails.
     */
    var manualLoginView: (LoginCallback)? = null

    override fun getLayoutId(): Int { return R.layout.forget_password_content2 }

    override fun initView(view: View) {
        presenter = LoginAuthPresenter()
        presenter?.attachView(this)
        binding = ForgetPasswordContent2Binding.bind(view)

        try {
            // A failed cast is only logged, so the screen still opens without a forwarding target.
            manualLoginView = activity as LoginCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        // These locals shadow the email and verifyCode fields, which is why the assignments below
        // use an explicit this; an empty or missing argument leaves each field at its "" default.
        var email: String? = arguments?.getString("EMAIL_INFO")
        var verifyCode: String? = arguments?.getString("VERIFY_CODE")
        domain = arguments?.getString("DOMAIN")
        if (!TextUtils.isEmpty(email)) {
            this.email = email!!
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            this.verifyCode = verifyCode!!
        }

        binding.password.setButtonEnableListener(this)
        binding.password.setButtonCloseListener(MultiCallback2(binding, 19))

        var string: String = getString(R.string.kOSCVGChangePasswordAgain)
        val string2: String = getString(R.string.kOSCVGNotModifyingAtTheMoment)
        // The two strings are joined with one space, and string2 is passed again as the part that
        // setClickableText works on within that text.
        string = string + ' ' + string2
        val s: String = string
        CommonUtils2.setClickableText(s, string2, binding.tipContent, DispatchFunction0(this, 14) as () -> Unit)
        binding.next.setOnClickListener(ClickDispatcher(5, this, binding))
        binding.closeTv.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.blankPlace.setOnClickListener(ResetPasswordClickListener(this, 1))
    }

    override fun onError(error: ErrorInfo?) {
        // Shows the error, then still navigates to the input-password screen.
        showError(error)
        val args = Bundle().apply { putString("email_address", email) }
        val inputPasswordFragment = LoginV2InputPasswordFragment().apply {
            arguments = args
        }
        replaceFragmentWithAnimation(
            R.id.content_fragment_container, inputPasswordFragment,
            LoginV2InputPasswordFragment::class.java.simpleName, requireActivity()
        )
    }

    override fun partLoading(showLoad: Boolean, type: PartLoadingType?) {
        super.partLoading(showLoad, type)
        // Mirrors the base loading state on the next button.
        if (showLoad) {
            binding.next.startLoading()
        } else {
            binding.next.stopLoading()
        }
    }

    override fun onClose() {
        // Sets the next button back to enabled when onClose is called.
        binding.next.isEnabled = true
    }

}
