/*
 * Receives the outcome of the verify-code check started by
 * ForgetPasswordPresenter.checkVerifyCode. Both paths first end the partial loading state that
 * checkVerifyCode turned on. Success opens ResetPasswordFragment with the email, the code and,
 * when known, the domain. Failure shows either an inline hint or the fragment's generic error. The
 * view is read through presenter.attachedView each time and cast to ForgetPasswordFragment.
 */
package app.account.email

import android.os.Bundle
import android.text.TextUtils

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.loginauth.ForgetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.reactivex.observers.DisposableCompletableObserver

class VerifyCodeObserver(private val presenter: ForgetPasswordPresenter) : DisposableCompletableObserver() {
    override fun onComplete() {
        val view = presenter.attachedView as ForgetPasswordFragment
        view.partLoading(false, PartLoadingType.Login)
        val view1 = presenter.attachedView as ForgetPasswordFragment
        view1.also { view1 ->
            val resetPasswordFragment = ResetPasswordFragment()
            val bundle = Bundle()
            // The email and code are read from the fragment's current fields, not from the values
            // sent in the request.
            bundle.putString("EMAIL_INFO", view1.email)
            bundle.putString("VERIFY_CODE", view1.verifyCode)
            val pendingEmail = view1.pendingEmail
            // "DOMAIN" is added only when pendingEmail is non-empty, which happens after a
            // successful resend to a domain-specific API.
            if (!TextUtils.isEmpty(pendingEmail)) {
                bundle.putString("DOMAIN", view1.pendingEmail)
            }
            resetPasswordFragment.arguments = bundle
            val activity = view1.activity
            // With no activity, no navigation takes place, though the loading state has already
            // been hidden.
            if (activity != null) {
                SystemUtils.hideKeyboardInActivity(activity)
                CommonUtils2.replaceFragmentWithAnimation(R.id.content_fragment_container, resetPasswordFragment,
                        ResetPasswordFragment::class.java.simpleName, activity)
            }
        }
    }

    override fun onError(e: Throwable) {
        val view = presenter.attachedView as ForgetPasswordFragment
        view.partLoading(false, PartLoadingType.Login)
        val errorInfo = ErrorMapper.toErrorInfo(e)
        // "LAP004020" comes from BaseObjectBeanUtil.successOrError failing the stream. It is shown
        // as the inline verify-code tip; every other error goes to the fragment's onError.
        if (errorInfo.errorCodeString == "LAP004020") {
            val view = presenter.attachedView as ForgetPasswordFragment
            view.binding.verifyCode.showError(view.getString(R.string.kOSCVGVerifyCodeErrorTip))
            return
        }
        (presenter.attachedView as ForgetPasswordFragment).onError(errorInfo)
    }
}
