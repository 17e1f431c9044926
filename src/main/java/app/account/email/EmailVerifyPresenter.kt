/*
 * Runs the email step of sign-up by sending the email and an image verification code to the cloud
 * API. On success it moves to the send-verify-code page; on failure it shows the error and fetches
 * a new captcha image. The result handlers clear the loading state, record an analytics step when
 * one is pending, and then react to the outcome. refreshSecurityCode loads the captcha, and
 * handleCaptchaImage decodes it as a bitmap or, if decoding fails, reads it as a JSON error. Each
 * callback first checks that a view is attached, and the view is cast to
 * LoginV2InputEmailFragment, so only that fragment may attach.
 */
package app.account.email

import io.reactivex.Single
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import ezpm.analytics.AnalyticsFacade
import ezpm.devicedetail.MiscUtils
import app.functions.MappingFunction
import ezpm.router.BannerUtils as StreamUtils
import app.ui.BasePresenter2
import app.ui.BaseView2
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.loginauth.model.MailRequestAddVerifyCodeParam
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.io.ByteArrayInputStream
import okhttp3.ResponseBody

class EmailVerifyPresenter : BasePresenter2<BaseView2>() {

    /**
     * With no attached view nothing is sent; otherwise the login part-loading state is switched
     * on, and both result handlers switch it off.
     */
    fun verifyEmailCode(email: String, verifyCode: String) {
        if (!isViewAttached) {
            return
        }
        (mView as LoginV2InputEmailFragment).partLoading(true, PartLoadingType.Login)
        LoginServer.getInstance()
        // The request carries the email, the typed image code and the server language from
        // SystemUtils.
        val param = MailRequestAddVerifyCodeParam()
        param.setEmail(email)
        param.setVerifyCode(verifyCode)
        param.setLang(SystemUtils.getServerLanguage())
        // Adding the subscription to compositeDisposable ties the request to the presenter's
        // disposal. The success callback receives the response already mapped to OperationResult.
        compositeDisposable.add(
            CloudRetrofitClient.getInstance().api.sendRegisterEmailAndCheckAccount(param)
                .flatMapSingle { MappingFunction(14)(it) as Single<OperationResult> }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { result: OperationResult -> handleVerifyCodeResult(email, result) }
                ) { throwable -> handleVerifyCodeError(throwable) }
        )
    }

    /**
     * Process email address verification code result.
     *
     * @param email email address
     * @param result verification code check result
     */
    internal fun handleVerifyCodeResult(email: String, result: OperationResult) {
        if (!isViewAttached) {
            return
        }

        (mView as LoginV2InputEmailFragment).partLoading(false, PartLoadingType.Login)

        // The step is logged only when a pending result exists, and System.nanoTime keeps each
        // step id distinct. The status is "success" or "fail" from result.success.
        if (AnalyticsFacade.hasPendingResult()) {
            AnalyticsFacade.recordStep(
                "verify_code_check",
                "verify-code-check-${System.nanoTime()}",
                if (result.success) "success" else "fail",
                result.errorCode,
                "email",
                "hpp_email"
            )
        }
        if (result.success) {
            (mView as LoginV2InputEmailFragment).apply {
                // Even when the check succeeds, a set Country.isUnSupportRegister keeps the user
                // on this page and shows an error under the email field.
                if (Country.isUnSupportRegister) {
                    loginV2Et.showError(getString(R.string.kOSCVGAuthenticationCodeTip3))
                } else {
                    // Navigation runs only while the fragment has an activity; without one nothing
                    // happens.
                    activity?.let {
                        // The next fragment gets its inputs through fields on its class, so they
                        // are set before it is created and shown. Its errorCode is result.status.
                        LoginV2SendVerifyCodeFragment.email = email
                        LoginV2SendVerifyCodeFragment.errorCode = result.status
                        CommonUtils2.replaceFragmentWithAnimation(
                            R.id.content_fragment_container,
                            LoginV2SendVerifyCodeFragment(),
                            LoginV2SendVerifyCodeFragment::class.java.simpleName,
                            it
                        )
                    }
                }
            }
        } else {
            (mView as LoginV2InputEmailFragment).onError(
                ErrorInfo(
                    result.errorCode,
                    result.errorMsg
                )
            )

            // A failed check requests a fresh captcha and clears the shown image until
            // handleCaptchaImage supplies the new one.
            if (mView != null) {
                refreshSecurityCode()
                (mView as LoginV2InputEmailFragment).showVerifyCodeImage(null)
            }
        }
    }

    /**
     * Handle email address verification error.
     *
     * @param throwable throwable
     */
    private fun handleVerifyCodeError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        (mView as LoginV2InputEmailFragment).partLoading(false, PartLoadingType.Login)

        // This mirrors the failure branch of handleVerifyCodeResult, except that the status is
        // always "fail" and the code comes from ErrorMapper.
        if (AnalyticsFacade.hasPendingResult()) {
            AnalyticsFacade.recordStep(
                "verify_code_check",
                "verify-code-check-${System.nanoTime()}",
                "fail",
                ErrorMapper.toErrorInfo(throwable).errorCodeString,
                "email",
                "hpp_email"
            )
        }

        (mView as LoginV2InputEmailFragment).onError(ErrorMapper.toErrorInfo(throwable))
        if (mView != null) {
            refreshSecurityCode()
            (mView as LoginV2InputEmailFragment).showVerifyCodeImage(null)
        }
    }

    /**
     * This request is not added to compositeDisposable. It is disposed through the fragment's
     * bindAutoDispose instead, which also requires the view to be a BaseMvpFragment.
     */
    fun refreshSecurityCode() {
        if (!isViewAttached) {
            return
        }
        LoginServer.getInstance()
        CloudRetrofitClient.getInstance().api.refreshRegisterSecurityCode()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as BaseMvpFragment<*>).bindAutoDispose())
            .subscribe(
                { responseBody -> handleCaptchaImage(responseBody) },
                { throwable -> handleCaptchaError(throwable) })
    }

    /**
     * Process verification code result.
     *
     * @param responseBody ResponseBody
     */
    private fun handleCaptchaImage(responseBody: ResponseBody?) {
        // This stays null when the body is null or is not an image, and null makes the view clear
        // its image.
        var verifyCodeImage: Bitmap? = null

        var errorMessage = ""
        var errorCode = ""
        responseBody?.let {
            // An OkHttp body stream can be read only once. It is copied into a buffer so that the
            // bitmap decoder and, if decoding fails, the text reader each read their own
            // ByteArrayInputStream.
            val backupStream = StreamUtils.cloneInputStream(responseBody.byteStream())
            verifyCodeImage =
                    BitmapFactory.decodeStream(ByteArrayInputStream(backupStream.toByteArray()))
            // decodeStream returns null for bytes that are not a decodable image; the body is then
            // parsed as a JSON BaseObjectBean carrying an error.
            if (null == verifyCodeImage) {
                val responseBodyResult = StreamUtils.getResponseBody(ByteArrayInputStream(backupStream.toByteArray()))
                try {
                    val parseResult = JSON.parseObject(responseBodyResult, BaseObjectBean::class.java)
                    errorMessage = parseResult.message
                    // The error code has its own try, so a failure there keeps the message that
                    // was already read.
                    try {
                        errorCode = parseResult.errorCode
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // An error is shown only when a non-empty message was parsed; otherwise the view
                // just receives no image.
                if (isViewAttached) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        (mView as LoginV2InputEmailFragment).onError(ErrorInfo(errorCode, errorMessage))
                    }
                }
            }
        }

        if (isViewAttached && mView != null) {
            (mView as LoginV2InputEmailFragment).showVerifyCodeImage(verifyCodeImage)
        }
    }

    /**
     * Handle captcha error.
     *
     * @param throwable throwable
     */
    private fun handleCaptchaError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        // The image is cleared first. The message is then built by MiscUtils from the captcha
        // endpoint path and the mapped error code.
        if (mView != null) {
            (mView as LoginV2InputEmailFragment).showVerifyCodeImage(null)
        }
        val errorInfo = ErrorMapper.toErrorInfo(throwable)
        val message = MiscUtils.getRequestErrorMessage(
                "",
                "/company/security/v1/captcha",
                errorInfo.errorCodeString
        )
        (mView as LoginV2InputEmailFragment).onError(ErrorInfo(errorInfo.errorCodeString, message, true))
    }
}
