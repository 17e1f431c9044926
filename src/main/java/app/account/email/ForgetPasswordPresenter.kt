/*
 * Runs the forgot-password flow of sending a verification email and then checking the code the
 * user typed. sendVerifyCode posts the email to the default cloud API, and handleSendMailResult
 * branches on the response errorCode. A "LAP004041" reply carries a domain, so the mail is resent
 * through getTempApi for that domain and handleResendMailResult handles that reply. The domain
 * field links the two steps: it is copied into the fragment's pendingEmail, which
 * VerifyCodeObserver later forwards as "DOMAIN". Every handler first checks isViewAttached, casts
 * the view to ForgetPasswordFragment, and adds its subscription to compositeDisposable.
 */
package app.account.email

import android.text.TextUtils

import app.ui.BasePresenter2
import ezpm.login3.AuthCallbackBase as ForgetPasswordView
import ezpm.rxutil.RxSchedulers
import ezpm.rxutil.applyCompletableSchedulers

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.ForgetPasswordFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.param.MailRequestParam
import hik.business.os.convergence.model.bean.param.VerifyCodeParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.reactivex.functions.Consumer

class ForgetPasswordPresenter : BasePresenter2<ForgetPasswordView>() {
    /**
     * Domain from a "LAP004041" reply, or null. It is cleared whenever a first-send response or
     * first-send error arrives, so only the latest response decides it.
     */
    private var domain: String? = null

    // Gives VerifyCodeObserver access to the attached view
    val attachedView: ForgetPasswordView?
        get() = mView

    /**
     * Returns silently, with no request and no view feedback, when the view is detached or the
     * email is empty.
     */
    fun sendVerifyCode(email: String) {
        if (!isViewAttached) {
            return
        }
        if (email.isEmpty()) {
            return
        }
        LoginServer.getInstance()
        val param = MailRequestParam()
        param.email = email
        // ioToMain runs the request off the main thread and delivers the callbacks on it, so the
        // handlers can touch the fragment's widgets.
        RxSchedulers.ioToMain(CloudRetrofitClient.getInstance().api.mailSendVo(param))
                .subscribe(Consumer<BaseObjectBean<MailBean>> { p ->
                    handleSendMailResult(email, p)
                }, Consumer<Throwable> { p ->
                    handleSendMailError(p)
                })
                .let { compositeDisposable.add(it) }
    }

    /**
     * Failure of the first send also drops any domain kept from an earlier attempt before the
     * mapped error is shown.
     */
    private fun handleSendMailError(e: Throwable) {
        if (!isViewAttached) {
            return
        }
        domain = null
        val errorInfo = ErrorMapper.toErrorInfo(e)
        (attachedView as ForgetPasswordFragment).onError(errorInfo)
    }

    /**
     * Used only for failures of the domain-specific resend, so it leaves domain untouched.
     */
    private fun handleRequestError(e: Throwable) {
        if (!isViewAttached) {
            return
        }
        val errorInfo = ErrorMapper.toErrorInfo(e)
        (attachedView as ForgetPasswordFragment).onError(errorInfo)
    }

    /**
     * Handles the reply to the resend made through getTempApi. On "0" it starts the countdown and
     * stores domain as pendingEmail, which lets VerifyCodeObserver pass it on.
     */
    private fun handleResendMailResult(bean: BaseObjectBean<MailBean>) {
        if (!isViewAttached) {
            return
        }
        if (bean.errorCode == "0") {
            val resendInterval = bean.data.retryTime
            val domain1 = domain
            val view1 = attachedView as ForgetPasswordFragment
            view1.binding.verifyCode.startCountDown(resendInterval)
            view1.pendingEmail = domain1
        } else {
            val view = attachedView as ForgetPasswordFragment
            val errorInfo = ErrorInfo(bean.errorCode, bean.message)
            view.onError(errorInfo)
        }
    }

    fun checkVerifyCode(email: String, code: String) {
        if (!isViewAttached) {
            return
        }
        // If the email or code is empty, the verify-code error tip is shown and nothing is sent.
        // Otherwise the partial loading state is shown, and VerifyCodeObserver hides it on either
        // outcome.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            //判断是否为空来做了一次检验
            val view = attachedView as ForgetPasswordFragment
            view.binding.verifyCode.showError(view.getString(R.string.kOSCVGVerifyCodeErrorTip))
            return
        } else {
            (attachedView as ForgetPasswordFragment).partLoading(true, PartLoadingType.Login)
        }
        val param = VerifyCodeParam()
        param.email = email
        param.validateCode = code
        // Only completion or failure is used, because ignoreElements drops the response body: an
        // answer with a code other than "0" (a wrong code: LAP004020) fails the stream.
        // VerifyCodeObserver handles both outcomes.
        (CloudRetrofitClient.getInstance().api.checkPasswordResetVerificationCode(param)
                        .map { BaseObjectBeanUtil.successOrError(it) }
                        .ignoreElements()).applyCompletableSchedulers()
                .subscribeWith(VerifyCodeObserver(this))
                .let { compositeDisposable.add(it) }
    }

    /**
     * Result of the first send. It branches on errorCode: "0" starts the resend countdown,
     * "LAP004041" triggers a resend to the returned domain, and any other code is reported as an
     * error.
     */
    internal fun handleSendMailResult(email: String, bean: BaseObjectBean<MailBean>) {
        if (!isViewAttached) {
            return
        }
        domain = null
        val data = bean.data
        when (bean.errorCode) {
            "0" -> {
                // retryTime from the response is the countdown length given to the verify-code
                // widget.
                val resendInterval = bean.data.retryTime
                val domain1 = domain
                val view1 = attachedView as ForgetPasswordFragment
                view1.binding.verifyCode.startCountDown(resendInterval)
                view1.pendingEmail = domain1
            }
            "LAP004041" -> {
                // The domain is stored before the resend, so handleResendMailResult can read it
                // when the reply arrives.
                if (data != null) {
                    domain = data.domain
                }
                // The resend happens only when both the email and the returned domain are
                // non-empty. Otherwise nothing further happens and no countdown starts.
                if (!TextUtils.isEmpty(email) && data != null && !TextUtils.isEmpty(data.domain)) {
                    LoginServer.getInstance()
                    val param = MailRequestParam()
                    param.setEmail(email)
                    RxSchedulers.ioToMain(
                            CloudRetrofitClient.getInstance().getTempApi(data.domain).mailSendVo(param))
                            .subscribe(Consumer<BaseObjectBean<MailBean>> { p ->
                                handleResendMailResult(p)
                            }, Consumer<Throwable> { p ->
                                handleRequestError(p)
                            })
                            .let { compositeDisposable.add(it) }
                }
            }
            else -> {
                // Any other code is shown as an ErrorInfo built from the response's own code and
                // message.
                val view = attachedView as ForgetPasswordFragment
                val errorInfo =ErrorInfo(bean.errorCode, bean.message)
                view.onError(errorInfo)
            }
        }
    }
}
