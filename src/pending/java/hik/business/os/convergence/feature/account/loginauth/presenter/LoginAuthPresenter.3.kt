package hik.business.os.convergence.feature.account.loginauth.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.uber.autodispose.ObservableSubscribeProxy
import app.login.callback.Marker2
import ezpm.arc.LoginAuthConsumer
import app.dispatch10.SwitchingCallback
import app.executors.ContentHelpers
import app.functions.MappingFunction
import app.log.Logger2
import ezpm.login2.LoginEventAdapter
import ezpm.login2.LoginUnbindRequestListener
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.login3.LoginRequester
import ezpm.login3.RegisterLoginView
import ezpm.router.BannerUtils
import ezpm.rx0.Observable
import ezpm.tx0.AndroidSchedulers
import app.ui.BasePresenter2
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterAuthGuidePop
import hik.business.os.convergence.feature.me.company.viewmodel.CompanyFormKey
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyModel
import hik.business.os.convergence.model.bean.form.CompanyFormBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.param.MailRequestParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.io.ByteArrayInputStream
import okhttp3.ResponseBody

class LoginAuthPresenter : BasePresenter2(), LoginRequester {
    // Domain returned by the server when the mail has to be verified in another region
    @JvmField
    var baseUrl: String? = null

    fun onMailResendResult(bean: BaseObjectBean<MailBean>) {
        // These callbacks arrive after async requests, so each one returns early once the view has
        // detached.
        if (!isViewAttached) return
        if (bean.errorCode == "0") {
            val view = mView
            // Only the company-info fragment gets the retry time. Other views ignore a successful
            // resend.
            if (view is LoginUnbindRequestListener) {
                val retryTime = bean.data.retryTime
                (view as LoginV3ImproveCompanyInfoFragment).onMailVerifyCodeSent(retryTime)
            }
        } else {
            (mView as AuthCallbackBase).onError(ErrorInfo(bean.errorCode, bean.message))
        }
    }

    fun onCompanyFormLoadError(step: Int, e: Throwable) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).hideLoading()
        // A load failure at step 1 only hides the loading state. Any other step also shows the
        // mapped error to the user.
        if (step != 1) {
            (mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
        }
        val view = mView as AuthCallbackBase
        when (view) {
            is LoginUnbindRequestListener -> {
                (view as LoginV3ImproveCompanyInfoFragment).pendingAreaCheck = true
            }

            is LoginEventAdapter -> {
                (view as RegisterAuthGuidePop).binding?.statusView?.showError()
            }

            is RegisterLoginView -> {
                // Clears the cached form list here, so an earlier successful load is not reused
                // after this failure.
                SupportUpgradeManager.cachedList = null
                (mView as RegisterLoginView).hideLoading()
            }
        }
    }

    fun onCompanyFormLoaded(step: Int, bean: CompanyFormBean) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).hideLoading()
        val view = mView as AuthCallbackBase
        when (view) {
            is LoginUnbindRequestListener -> {
                val formInformation = bean.formInformation
                val fragment = view as LoginV3ImproveCompanyInfoFragment
                val list = fragment.companyFormList
                // A null or empty form list leaves the fragment's existing companyFormList
                // unchanged.
                if (!formInformation.isNullOrEmpty()) {
                    list.clear()
                    list.addAll(formInformation)
                    val phoneField = formInformation.first().fields?.firstOrNull {
                        it.key == CompanyFormKey.COMPANY_PHONE.key
                    }
                    val binding = fragment.binding
                    if (binding != null) {
                        val companyPhoneLayout = binding.companyPhoneLayout
                        val unableEditPhoneTw = binding.unableEditPhoneTw
                        // When phoneEditType is 1, the editable phone layout is hidden and the
                        // bound phone is shown in unableEditPhoneTw instead.
                        if (fragment.phoneEditType != 1) {
                            unableEditPhoneTw.visibility = View.GONE
                            val show = phoneField?.show ?: false
                            companyPhoneLayout.visibility = if (show) View.VISIBLE else View.GONE
                        } else {
                            companyPhoneLayout.visibility = View.GONE
                            unableEditPhoneTw.visibility =
                                if (!fragment.boundPhone.isNullOrEmpty()) View.VISIBLE else View.GONE
                            val phone = fragment.boundPhone
                            if (phone != null) {
                                val editText = unableEditPhoneTw.editText
                                if (editText != null && phone.contains("-")) {
                                    // Stored as "<area code>-<number>"
                                    val parts = Regex("-").split(phone, 0).toTypedArray()
                                    if (parts.size == 2) {
                                        editText.setText("+" + parts[0] + " " + parts[1])
                                    }
                                }
                            }
                        }
                        // The phone is required only when the first form section has a phone field
                        // marked required. A missing field counts as not required.
                        fragment.phoneRequired = phoneField?.required == true
                        phoneField?.label
                        binding.companyPhoneTw.setRequired(fragment.phoneRequired)
                        fragment.refreshPhoneLayout(binding, false, fragment.phoneRequired)
                        // Only the first form section is scanned for the name and email fields.
                        for (field in list.first().fields ?: emptyList()) {
                            val key = field.key
                            if (key == CompanyFormKey.COMPANY_NAME.key) {
                                val label = field.label ?: ""
                                val minorLanguageLabel = field.minorLanguageLabel ?: ""
                                // Uses the label that matches the system language. Without that
                                // label, the name hint and required flag are left as they were.
                                if (SystemUtils.isMainLanguage() && label.isNotEmpty()) {
                                    fragment.binding?.companyNameTw?.setHint(label)
                                    fragment.binding?.companyNameTw?.setRequired(true)
                                } else if (!SystemUtils.isMainLanguage() && minorLanguageLabel.isNotEmpty()) {
                                    fragment.binding?.companyNameTw?.setHint(minorLanguageLabel)
                                    fragment.binding?.companyNameTw?.setRequired(true)
                                }
                            } else if (key == CompanyFormKey.COMPANY_EMAIL.key) {
                                val emailTw = fragment.binding?.companyEmailTw
                                if (emailTw != null) {
                                    val editText = emailTw.editText
                                    // Email is required only while its edit text exists and is
                                    // enabled.
                                    emailTw.setRequired(editText != null && editText.isEnabled)
                                }
                            }
                        }
                    }
                }
            }

            is LoginEventAdapter -> {
                var formInformation = bean.formInformation
                val pop = view as RegisterAuthGuidePop
                // Substitutes an empty list so the pop never holds null. The cache below still
                // stores the raw server value, which can be null.
                if (formInformation == null) {
                    formInformation = ArrayList()
                }
                pop.companyFormList = formInformation
                // The form is displayed only at step 2. Other steps just store the list.
                if (step == 2) {
                    pop.showCompanyForm()
                }
                SupportUpgradeManager.cachedList = bean.formInformation as MutableList<CompanyFormInfoBean>?
            }

            is RegisterLoginView -> {
                val formInformation = bean.formInformation
                val activity = view as RegisterLoginGuideActivity
                activity.hideLoading()
                if (formInformation != null) {
                    activity.updateCompanyForm(activity.guideMode, formInformation)
                }
            }
        }
    }

    fun onMailVerifyResult(email: String, bean: BaseObjectBean<MailBean>) {
        if (!isViewAttached) return
        // Reset on every result, so a domain from an earlier response never outlives it. Only the
        // other-domain branch sets it again.
        baseUrl = null
        if (bean.errorCode == "0") {
            val view = mView
            if (view is LoginUnbindRequestListener) {
                val retryTime = bean.data.retryTime
                (view as LoginV3ImproveCompanyInfoFragment).onMailVerifyCodeSent(retryTime)
            }
        } else if (bean.errorCode == "LAP004041") {
            // The account belongs to another domain: resend the code there
            if (bean.data != null) {
                // Kept so later requests can target the domain the server named.
                baseUrl = bean.data?.domain
            }
            val data: MailBean = bean.data
            // The code is resent to that domain only when both the email and the domain are
            // non-empty. Otherwise nothing further happens.
            if (email.isNotEmpty() && data.domain.isNotEmpty()) {
                val param = MailRequestParam()
                param.email = email
                val request = CloudRetrofitClient.getInstance().getTempApi(data.domain).mailSendVo(param)
                val disposable = ContentHelpers.applySchedulers(request)
                    .subscribe({ onMailResendResult(it) }, { onRequestError(it) })
                compositeDisposable.a(disposable)
            }
        } else {
            val view = mView
            if (view is LoginUnbindRequestListener) {
                (view as LoginV3ImproveCompanyInfoFragment).onMailVerifyCodeRequestError(
                    ErrorInfo(bean.errorCode, bean.message)
                )
            }
        }
    }

    fun onCaptchaLoaded(body: ResponseBody?) {
        var errorCode = ""
        val bitmap: Bitmap?
        if (body != null) {
            // The body stream can be read only once. Copying it to bytes lets it be decoded as an
            // image and, if that fails, parsed again as JSON.
            val stream = BannerUtils.cloneInputStream(body.byteStream())
            bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            if (bitmap == null) {
                // Not an image: the body carries an error
                val responseBody = BannerUtils.getResponseBody(ByteArrayInputStream(stream.toByteArray()))
                var message = ""
                // If parsing fails, the message stays empty, so no error is shown. The captcha
                // view is still updated below.
                try {
                    val bean = JSON.parseObject(responseBody, BaseObjectBean::class.java)
                    message = bean.message
                    errorCode = bean.errorCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isViewAttached && !TextUtils.isEmpty(message)) {
                    (mView as AuthCallbackBase).onError(ErrorInfo(errorCode, message))
                }
            }
        } else {
            bitmap = null
        }
        // Runs for a null body and for a failed decode as well, handing the view a null bitmap.
        if (isViewAttached) {
            val view = mView
            if (view is LoginCallback) {
                (view as LoginCallback).updateCaptchaView(true, true, false, false, bitmap)
            }
        }
    }

    fun loginAction(
        mode: LoginMode,
        loginObservable: Observable<Any>,
        isAutoLogin: Boolean,
        account: String,
        savePassword: Boolean,
        isSilent: Boolean = false,
        clearLoginCache: Boolean = false
    ) {
        // Resets the five Marker2 login fields so this attempt does not inherit values from a
        // previous one.
        if (clearLoginCache) {
            Marker2.loginAccount = null
            Marker2.loginReported = false
            Marker2.loginStartTime = null
            Marker2.loginType = null
            Marker2.loginResult = null
        }
        Logger2.d("\u767b\u5f55\u57cb\u70b9", "\u5f00\u59cb\u81ea\u52a8\u767b\u5f55 loginAction")
        val loginResultMapper = LoginResultMapper(isAutoLogin, mode, this, isSilent, savePassword)
        // The login work subscribes on a background scheduler and results are observed on the main
        // thread. The subscription is bound to the view's auto-dispose scope, so it ends with the
        // view. Errors reaching the subscriber go to processLoginThrowable.
        val resultMapper = MappingFunction(20)
        (loginObservable.flatMap { loginResultMapper(it) }
            .subscribeOn(ezpm.sy0.f.c)
            .map { resultMapper(it) }
            .onErrorResumeNext(SwitchingCallback(14, this, mode))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as AuthCallbackBase).bindAutoDispose()) as ObservableSubscribeProxy<Any>)
            .subscribe(LoginAuthConsumer(this, mode, isSilent, isAutoLogin)) {
                processLoginThrowable(isAutoLogin, mode, account, isSilent, it)
            }
    }

    fun onAzureEmailVerifyResult(bean: BaseObjectBean<AzureEmailVerifyModel>) {
        (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
        if (bean.errorCode == "0") {
            val data = bean.data
            val redirectUrl = data.redirectUrl
            data.firstLogin
            data.sessionId
            val view = mView
            if (view is LoginCallback) {
                (view as LoginCallback).openAzureRedirect(redirectUrl)
            }
        } else {
            val data: AzureEmailVerifyModel? = bean.data
            (mView as AuthCallbackBase).onError(
                ErrorMapper.toErrorInfo(APIException(bean.errorCode, bean.message))
            )
            // On failure the security code is refreshed for Azure AD, using an empty session id
            // when the response carries no data.
            refreshSecurityCode2(data?.sessionId ?: "", LogInByType.AzureAD)
            data?.sessionId
        }
    }
}
