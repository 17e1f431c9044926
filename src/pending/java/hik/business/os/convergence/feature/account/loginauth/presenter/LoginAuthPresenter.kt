package hik.business.os.convergence.feature.account.loginauth.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ezpm.analytics.AnalyticsFacade
import ezpm.analytics.AppPerformanceTracker
import ezpm.analytics.LoginAnalytics
import app.ui.BasePresenter2
import ezpm.devicedetail.MiscUtils
import ezpm.util6.SystemUtils
import ezpm.region.RegionHelper
import ezpm.logincontract.AuthCallback
import ezpm.login3.LoginRequester
import ezpm.logincontract.ManualLoginView
import ezpm.logincontract.ResetPasswordView
import ezpm.loginresult.LoginResult
import ezpm.loginflow.LoginFlowConsumer
import ezpm.loginflow.LoginFlowFunction
import app.auth.callback.LoginRegisterCallback
import ezpm.login2.LoginUnbindListener
import ezpm.login2.LoginUnbindRequestListener
import ezpm.register.ClearEditTextClickListener
import ezpm.stream.StreamUtils
import ezpm.graylist.GrayListConsumer
import ezpm.rxsupport.RxResultLambda
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import ezpm.subscription.SubscriptionManager
import ezpm.module.ServiceLocator
import ezpm.log.LogUtil
import ezpm.locale.LanguageUtils
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.account.AccountGrayListParams
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.commondownload.PlatformType
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.platformclient.util.MD5Util
import okhttp3.ResponseBody
import java.io.ByteArrayInputStream

class LoginAuthPresenter : BasePresenter2<AuthCallback>(), LoginRequester {
    @JvmField
    var loginInProgress = false
    @JvmField
    var baseUrl: String? = null
    @JvmField
    var registerErrorData: RegisterErrorDataResponse? = null

    /**
     * The message is looked up by the login endpoint path together with the mapped error code.
     */
    fun onLoginError(e: Throwable) {
        (mView as AuthCallback).partLoading(false, PartLoadingType.Login)
        val errorInfo = ErrorMapper.toErrorInfo(e)
        val message = MiscUtils.getRequestErrorMessage(
            "",
            "/company/security/v1/account/login",
            errorInfo.errorCodeString
        )
        (mView as AuthCallback).onError(ErrorInfo(errorInfo.errorCodeString, message, true))
    }

    fun onCaptchaLoaded(type: LogInByType, account: String?, body: ResponseBody?) {
        var errorCode = ""
        // Each call gets its own step id from nanoTime. The step counts as success whenever a body
        // arrived, even if it later fails to decode as an image.
        if (AnalyticsFacade.isEnabled()) {
            AnalyticsFacade.recordStep(
                "captcha_load", "captcha-load-${System.nanoTime()}",
                if (body != null) "success" else "fail", null, null,
                "hpp_email"
            )
        }
        val bitmap: Bitmap?
        if (body != null) {
            // A response body stream can be read only once, so it is copied to a buffer first.
            // Each new ByteArrayInputStream below starts again at byte zero, so the same bytes can
            // be tried as an image and then as text.
            val stream = StreamUtils.cloneInputStream(body.byteStream())
            bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            if (bitmap == null) {
                // The body is no image, so it carries an error response
                val responseBody = StreamUtils.getResponseBody(ByteArrayInputStream(stream.toByteArray()))
                var message = ""
                // If the text is not valid JSON, message stays empty and no error is shown;
                // errorCode may then still be "".
                try {
                    val bean = JSON.parseObject(responseBody, BaseObjectBean::class.java)
                    message = bean.message
                    errorCode = bean.errorCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isViewAttached() && !TextUtils.isEmpty(message)) {
                    (mView as AuthCallback).onError(ErrorInfo(errorCode, message))
                }
            }
        } else {
            bitmap = null
        }
        // This runs on every path, including a null body or a failed decode, in which case the
        // captcha is shown with a null bitmap.
        if (isViewAttached()) {
            if (mView is ManualLoginView) {
                (mView as ManualLoginView).showCaptcha(true, true, false, bitmap, type, account)
            }
        }
    }

    fun onResetPasswordError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallback).partLoading(false, PartLoadingType.Login)
        // A view implementing ResetPasswordView must be a ResetPasswordFragment, or the cast below
        // throws ClassCastException.
        if (mView is ResetPasswordView) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as ResetPasswordFragment).showError(errorInfo)
        }
    }

    fun onOneHikIdRequestError(isOneHikId: Boolean, e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        if (mView is LoginRegisterCallback) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as LoginRegisterCallback).showOneHikIdError(errorInfo, isOneHikId)
        }
    }

    fun onProvinces(provinceList: List<*>?) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallback).hideLoading()
        if (mView is LoginUnbindListener) {
            // A LoginUnbindListener view must be a LoginV4ImproveCompanyInfoFragment, or this cast
            // throws.
            val fragment = mView as LoginV4ImproveCompanyInfoFragment
            // provinceList must be non-null here; an empty list is allowed and handled below.
            val provinces = provinceList!!
            SystemUtils.hideKeyboard(fragment.requireActivity())
            fragment.provinceList = provinces
            // With no provinces, the picker click is removed and the field acts as a plain input
            // with a clear icon.
            if (provinces.isEmpty()) {
                // No provinces to pick from: the field becomes a plain text input
                fragment.binding?.let {
                    val inputLayout = it.provinceInputLayout
                    inputLayout.editText?.setOnClickListener(null)
                    inputLayout.setEndIconOnClickListener(ClearEditTextClickListener(inputLayout, 4))
                    inputLayout.setupCleanIcon()
                }
            } else {
                fragment.showProvincePicker()
            }
        }
    }

    fun onShowCompanies(isOneHikId: Boolean, companies: List<*>?) {
        if (!isViewAttached()) {
            return
        }
        val view = mView as AuthCallback
        // If the view implements both interfaces, only this first branch runs.
        if (view is LoginUnbindRequestListener) {
            (mView as LoginV3ImproveCompanyInfoFragment).updateSecurityCodeLayout(true)
        } else if (view is LoginRegisterCallback) {
            (mView as LoginRegisterCallback).onListLoaded(companies!!, isOneHikId)
        }
    }

    fun onLoadingRequestError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallback).hideLoading()
        (mView as AuthCallback).onError(ErrorMapper.toErrorInfo(e))
    }

    fun onCancelByNetDisconnect() {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallback).hideLoading()
        (mView as AuthCallback).onError(ErrorInfo("0", App.sInstance.getString(R.string.kOSCVGOperationCompleted), true))
    }

    fun handleLoginResult(mode: LoginMode, isBindFlow: Boolean, isAutoLogin: Boolean, result: LoginResult) {
        val installer = result.installerEntity
        val epAuthSync = result.epAuthSyncModel
        // This is cleared before the branches, so a result with neither an installer nor an
        // epAuthSync still ends the in-progress state.
        loginInProgress = false
        if (installer != null) {
            LogUtil.d(
                "\u767b\u5f55\u57cb\u70b9",
                "\u81ea\u52a8\u767b\u5f55\u6d41\u7a0b\u5f00\u59cb\u8ba2\u9605\u6d41\u7a0b"
            )
            SubscriptionManager.startSubscription()
            AccountPrefs.getInstance().setLoginMode(mode)
            ConvergenceStore.mmkv().encode("user_mode", installer.userLoginMode)
            ConvergenceStore.mmkv().encode("company_id", installer.companyId)
            LogUtil.d("\u767b\u5f55\u57cb\u70b9", "areaid \u524d " + AccountPrefs.getInstance().getAreaId())
            // country must hold a decimal integer, or toInt() throws NumberFormatException and
            // nothing after this line runs.
            AccountPrefs.getInstance().setAreaId(installer.country.toInt())
            LogUtil.d("\u767b\u5f55\u57cb\u70b9", "areaid \u540e " + AccountPrefs.getInstance().getAreaId())
            // Gray list of the cloud sub device feature for the login area
            val areaId = AccountPrefs.getInstance().getAreaId()
            RegionHelper.updateRegion(areaId, false)
            val params = AccountGrayListParams(
                listOf("SUB_DEVICE_CLOUD"), areaId.toString(), null, 0, "1", null,
                null
            )
            val scheduler = ezpm.sy0.f.c
            CloudRetrofitClient.getInstance().api.getAccountGrayListV3(params).map(LoginFlowFunction(3))
                .doOnNext(GrayListConsumer(areaId, 5))
                .subscribeOn(scheduler)
                .subscribe({ }, { })
            ConvergenceStore.mmkv().encode("investigate_flag", installer.isInvestigateFlag)
            installer.originAccountInfo?.let {
                ConvergenceStore.mmkv().encode("origin_one_hik_id", it.oneHikId)
            }
            LoginServer.getInstance().saveInstaller(installer)
            // This runs after saveInstaller, so LoginServer already holds this installer when its
            // one-hik-id is read.
            AccountModelServiceImpl.getAccountModel().installerInfo.oneHikId = LoginServer.getInstance().getOneHikId()
            val loginServer = LoginServer.getInstance()
            CloudRetrofitClient.getInstance().api.loginAfter().subscribeOn(scheduler).observeOn(scheduler)
                .map(RxResultLambda(25))
                .subscribe(LoginFlowConsumer(loginServer, 5), RxResultLambda(26))
            (mView as AuthCallback).onLoginSuccess(installer)
            // Only the MD5 hash of the installer id is given to Crashlytics, never the raw id.
            FirebaseCrashlytics.getInstance().setUserId(MD5Util.getMD5String(installer.installerId))
            // This is only for a OneHikId login outside the bind flow.
            if (mView is LoginRegisterCallback && !isBindFlow && mode == LoginMode.OneHikIdLogin) {
                (mView as LoginRegisterCallback).onOneHikIdLoginFinished()
            }
        } else if (epAuthSync != null) {
            // An epAuthSync result only reaches views that implement LoginRegisterCallback; other
            // views get no callback for it.
            if (mView is LoginRegisterCallback) {
                (mView as LoginRegisterCallback).showEpAuthSync(epAuthSync, registerErrorData)
            }
        }
        (mView as AuthCallback).partLoading(false, PartLoadingType.Login)
        // Success is reported even when the result carried neither an installer nor an epAuthSync.
        LoginAnalytics.reportLoginResult(isAutoLogin, true, null)
        if (isAutoLogin) {
            AppPerformanceTracker.stopTiming(AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_USAGE_TIME)
            AppPerformanceTracker.putResult(
                AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_RESULT,
                FlurryAnalysisEnum.ON_SUCCESS.key
            )
        } else {
            LoginAnalytics.finishManualLogin()
            // Manual-login timing is stopped for every case except a OneHikId login inside the
            // bind flow.
            if (mode != LoginMode.OneHikIdLogin || !isBindFlow) {
                AppPerformanceTracker.stopTiming(AppPerformanceAnalysis.Key.DEV_LOGIN_USAGE_TIME)
                AppPerformanceTracker.putResult(
                    AppPerformanceAnalysis.Key.DEV_LOGIN_RESULT,
                    FlurryAnalysisEnum.ON_SUCCESS.key
                )
            }
        }
        val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
        // Web resource updates are not checked against this server
        if (cacheUrl == "https://www.cloud-portal.example/") {
            return
        }
        LogUtil.d("checkUpdate", "start")
        val helper = DeviceConfigHelper.getInstance()
        val applicationContext = HiFrameworkApplication.getInstance().applicationContext
        val type = PlatformType.HPC
        // cacheUrl must be non-null from here on; the !! throws NullPointerException otherwise.
        helper.checkWebUpdateByCommonResource(
            applicationContext, cacheUrl!!, listOf(DeviceType.IPC, DeviceType.NVR), type,
            SystemUtils.getVersionName(), LanguageUtils.getLanguage()
        )
        val helper1 = DeviceConfigHelper.getInstance()
        val applicationContext1 = HiFrameworkApplication.getInstance().applicationContext
        val networkTypes = listOf(
            DeviceType.SWITCH, DeviceType.FULL_SWITCH, DeviceType.AC,
            DeviceType.ROUTER, DeviceType.BRIDGE, DeviceType.AX_HYBRID_PRO_OTAP, DeviceType.AX_HYBRID_PRO,
            DeviceType.AX_ECO
        )
        // The network device types use the no-download check, unlike the IPC and NVR types above.
        helper1.checkWebUpdateWithoutDownload(
            applicationContext1, cacheUrl, networkTypes, type,
            SystemUtils.getVersionName(), LanguageUtils.getLanguage()
        )
        val service = ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService
        val applicationContext2 = HiFrameworkApplication.getInstance().applicationContext
        service.downloadCloudResource(
            applicationContext2, cacheUrl, SystemUtils.getVersionName(), type.platform,
            listOf("ext_device_model"), false, 2
        )
    }

    fun onCaptchaLoadError(type: LogInByType, account: String?, e: Throwable) {
        if (AnalyticsFacade.isEnabled()) {
            val stepId = "captcha-load-" + System.nanoTime()
            AnalyticsFacade.recordStep(
                "captcha_load", stepId, "fail", ErrorMapper.toErrorInfo(e).errorCodeString, null,
                "hpp_email"
            )
        }
        if (isViewAttached()) {
            if (mView is ManualLoginView) {
                (mView as ManualLoginView).showCaptcha(true, true, false, null, type, account)
            }
            val errorInfo = ErrorMapper.toErrorInfo(e)
            val message = MiscUtils.getRequestErrorMessage(
                "",
                "/company/security/v1/captcha",
                errorInfo.errorCodeString
            )
            (mView as AuthCallback).onError(ErrorInfo(errorInfo.errorCodeString, message, true))
        }
    }

    fun onVerifyError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        // baseUrl is cleared on any verify failure, even when the view is not a
        // LoginUnbindRequestListener.
        baseUrl = null
        if (mView is LoginUnbindRequestListener) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as LoginV3ImproveCompanyInfoFragment).onVerifyCodeFail(errorInfo)
        }
    }
}
