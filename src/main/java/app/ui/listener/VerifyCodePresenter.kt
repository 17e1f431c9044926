/*
 * Drives the email verification-code step of registration: it sends a code, checks a code the user
 * typed, and checks the code for an already registered email against the cloud API. Each request
 * runs through CloudRetrofitClient, works on an IO thread, returns to the main thread, and is tied
 * to the fragment's lifecycle with bindAutoDispose. Results go to static companion handlers that
 * take the presenter explicitly, re-check that the view is attached, clear the partial loading
 * state, then show an error or move the flow on. Every view access casts mView to
 * LoginV2SendVerifyCodeFragment, so the presenter relies on being attached to that fragment.
 */
package app.ui.listener

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import ezpm.analytics.LoginAnalytics
import ezpm.login2.LoginRetryListener
import app.ui.BasePresenter2
import ezpm.rxutil.RxSchedulers
import ezpm.upgrade4.ActionCallback
import ezpm.function.FunctionAdapter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterType
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.param.CheckExistEmailCodeParam
import hik.business.os.convergence.model.bean.param.SendExistEmailCodeParam
import hik.business.os.convergence.model.bean.param.VerifyCodeParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class VerifyCodePresenter : BasePresenter2<LoginRetryListener>() {

    /**
     * Checks a typed code against the server for the given email; on empty input it shows an error
     * locally and sends no request.
     */
    fun verifyCode(email: String?, code: String?) {
        if (!isViewAttached()) {
            return
        }
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            val pv = mView as LoginRetryListener?
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            val error = fragment!!.getString(R.string.kOSCVGErrorLAP004020)
            fragment.binding.verifyCode.showError(error)
        } else {
            val pv = mView as LoginRetryListener?
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.partLoading(true, PartLoadingType.Login)
            val param = VerifyCodeParam()
            // The non-null assertions cannot fail here because the isEmpty check above already
            // rejected null.
            param.email = email!!
            param.validateCode = code!!
            // The handlers run on the main thread so they can touch views, and bindAutoDispose
            // disposes the subscription along with the fragment's lifecycle.
            CloudRetrofitClient.getInstance().api
                .checkVerificationCode(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`((mView as BaseMvpFragment<*>).bindAutoDispose())
                .subscribe({ bean -> onVerifyCodeResult(this, bean) }, { e -> onVerifyCodeError(this, e) })
        }
    }

    /**
     * Checks the code for an already registered email; the reply is flat-mapped from
     * BaseObjectBean<CompanyRegisterBean> to CompanyRegisterBean before it reaches
     * onCheckEmailSuccess, as the function's cast type shows.
     */
    fun checkRegisteredEmail(param: CheckExistEmailCodeParam) {
        if (!isViewAttached()) {
            return
        }
        val fragment = mView as LoginV2SendVerifyCodeFragment?
        fragment!!.partLoading(true, PartLoadingType.Login)
        val observable = CloudRetrofitClient.getInstance().api
            .checkRegisteredEmailCode(param).flatMap(FunctionAdapter(ActionCallback(8), 8) as io.reactivex.functions.Function<BaseObjectBean<CompanyRegisterBean>, io.reactivex.ObservableSource<CompanyRegisterBean?>>)
        RxSchedulers.ioToMain(observable)
            .`as`((mView as BaseMvpFragment<*>).bindAutoDispose())
            .subscribe({ bean -> onCheckEmailSuccess(this, bean) }, { e -> onCheckEmailError(this, e) })
    }

    /**
     * Requests a code for the email; on success the server's retryTime starts the resend
     * countdown, and this request sets no loading state.
     */
    fun sendVerifyCode(email: String) {
        val observable = CloudRetrofitClient.getInstance().api
            .sendExistEmailCode(SendExistEmailCodeParam(email))
            .flatMap(FunctionAdapter(ActionCallback(7), 7) as io.reactivex.functions.Function<BaseObjectBean<MailBean>, io.reactivex.ObservableSource<MailBean?>>)
        RxSchedulers.ioToMain(observable)
            .`as`((mView as BaseMvpFragment<*>).bindAutoDispose())
            .subscribe({ bean -> onSendCodeSuccess(this, bean) }, { e -> onSendCodeError(this, e) })
    }

    /**
     * Each handler first checks isViewAttached because the view may have detached while the
     * request was in flight.
     */
    companion object {
        @JvmStatic fun onVerifyCodeResult(presenter: VerifyCodePresenter, bean: BaseObjectBean<*>) {
            if (!presenter.isViewAttached()) {
                return
            }
            var pv = presenter.mView as LoginRetryListener?
            var fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.partLoading(false, PartLoadingType.Login)
            // Error code "0" is success: the keyboard is hidden, the resend button is restored,
            // the company-info fragment is pushed and a success event is logged.
            if (TextUtils.equals(bean.errorCode, "0")) {
                pv = presenter.mView as LoginRetryListener?
                fragment = pv as LoginV2SendVerifyCodeFragment?
                if (fragment!!.activity != null) {
                    SystemUtils.hideKeyboardInActivity((fragment.activity)!!)
                }
                fragment.binding.verifyCode.showResendButton()
                val activity = fragment.activity
                if (activity != null) {
                    // The email comes from a static field on LoginV2SendVerifyCodeFragment and the
                    // code from fragment.verifyCode, not from the arguments passed to verifyCode.
                    val email = LoginV2SendVerifyCodeFragment.email
                    val verifyCodeStr = fragment.verifyCode
                    // registerType is a static field, set before the fragment is created and
                    // added.
                    LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HPC
                    val improveFragment: Fragment = LoginV3ImproveCompanyInfoFragment()
                    val bundle = Bundle()
                    // Email and code are passed to the new fragment as arguments under these
                    // string keys.
                    bundle.putString("KEY_HPC_EMAIL", email)
                    bundle.putString("KEY_VERIFY_CODE", verifyCodeStr)
                    improveFragment.arguments = bundle
                    CommonUtils2.addFragmentWithAnimation(
                        R.id.content_fragment_container,
                        improveFragment,
                        LoginV3ImproveCompanyInfoFragment::class.simpleName,
                        activity
                    )
                }

                // The failure branch below logs this same event id with the error info key instead
                // of the success key.
                var eventId = LoginAnalysis.EventId.LOGIN_REGISTER_CODE_NEXT_CLICK
                var info = FlurryAnalysisEnum.VERIFICATION_CODE_SUCCESS.key
                val flurryParams = LoginAnalytics.baseRegisterParams()
                flurryParams[LoginAnalysis.Key.INFO.key] = info
                FlurryReporter.logEventChecked(eventId.eventId, flurryParams)

                return
            } else if (TextUtils.equals(bean.errorCode, "LAP004020")) {
                val errorInfo = ErrorInfo(bean.errorCode, bean.message)
                pv = presenter.mView as LoginRetryListener?
                fragment = pv as LoginV2SendVerifyCodeFragment?
                fragment!!.onError(errorInfo)

                var eventId = LoginAnalysis.EventId.LOGIN_REGISTER_CODE_NEXT_CLICK
                var info = FlurryAnalysisEnum.VERIFICATION_CODE_ERROR.key
                val flurryParams = LoginAnalytics.baseRegisterParams()
                flurryParams[LoginAnalysis.Key.INFO.key] = info
                FlurryReporter.logEventChecked(eventId.eventId, flurryParams)

            } else {
                val errorInfo = ErrorInfo(bean.errorCode, bean.message)
                pv = presenter.mView as LoginRetryListener?
                fragment = pv as LoginV2SendVerifyCodeFragment?
                fragment!!.onError(errorInfo)
            }
        }

        @JvmStatic fun onVerifyCodeError(presenter: VerifyCodePresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            val pv = presenter.mView as LoginRetryListener?
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.partLoading(false, PartLoadingType.Login)
            // Thrown errors are converted into the same ErrorInfo type that server error codes
            // use, so the fragment handles both the same way.
            val errorInfo = ErrorMapper.toErrorInfo(e)
            fragment.onError(errorInfo)
        }

        @JvmStatic fun onCheckEmailSuccess(
            presenter: VerifyCodePresenter,
            bean: CompanyRegisterBean?
        ) {
            if (!presenter.isViewAttached()) {
                return
            }
            var pv = presenter.mView as LoginRetryListener?
            var fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.partLoading(false, PartLoadingType.Login)
            pv = presenter.mView as LoginRetryListener?
            fragment = pv as LoginV2SendVerifyCodeFragment?
            if (fragment!!.activity != null) {
                SystemUtils.hideKeyboardInActivity((fragment.activity)!!)
            }
            fragment.binding.verifyCode.showResendButton()
            val activity = fragment.activity
            // The bean goes to the activity only when the host is LoginV2Activity; otherwise the
            // step ends after the keyboard and resend-button updates.
            if (activity is LoginV2Activity) {
                activity.handleRegisteredEmailSuccess(bean)
            }
        }

        @JvmStatic fun onCheckEmailError(presenter: VerifyCodePresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            val pv = presenter.mView as LoginRetryListener?
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            fragment.onError(errorInfo)
        }

        @JvmStatic fun onSendCodeSuccess(presenter: VerifyCodePresenter, bean: MailBean?) {
            if (!presenter.isViewAttached()) {
                return
            }
            val pv = presenter.mView as LoginRetryListener?
            val retryTime = bean!!.retryTime
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.binding.verifyCode.startCountDown(retryTime)
        }

        @JvmStatic fun onSendCodeError(presenter: VerifyCodePresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            // No partLoading call is needed here because sendVerifyCode never turns loading on.
            val errorInfo = ErrorMapper.toErrorInfo(e)
            val pv = presenter.mView as LoginRetryListener?
            val fragment = pv as LoginV2SendVerifyCodeFragment?
            fragment!!.onError(errorInfo)
        }
    }
}
