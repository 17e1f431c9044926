/*
 * Drives the login, registration, password-reset and captcha screens, and routes each reply back
 * to whichever view interface mView implements at that moment, checked with `is` before casting.
 * Most entry points build a cloud request through CloudRetrofitClient or LoginServer, run it on
 * the io scheduler and deliver the result on the main thread. The login entry points hand their
 * streams to loginAction, which ends in LoginAuthConsumer on success or in processLoginThrowable,
 * where error codes become dialogs, manual-login forms and analytics. State shared across calls is
 * small: loginInProgress blocks a second ticket login until a result or failure clears it, baseUrl
 * carries a region domain into the password-reset success step, and compositeDisposable holds the
 * requests that cancelRequests can stop. The companion's handlers are static and take the
 * presenter as their first argument, and they reach the view through presenter.mView.
 */
package hik.business.os.convergence.feature.account.loginauth.presenter

import hik.business.os.convergence.model.bean.CityListInfo
import hik.business.os.convergence.model.bean.ProvinceInfo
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
import ezpm.login3.LoginRequester
import app.account.email.LoginResult2 as LoginFlowResult
import app.login.server.LoginServerCallback as LoginFlowConsumer
import app.login.server.TinkDispatchAdapter as LoginFlowFunction
import app.auth.callback.LoginRegisterCallback
import ezpm.login2.LoginUnbindListener
import ezpm.login2.LoginUnbindRequestListener
import ezpm.register.ClearEditTextClickListener
import ezpm.router.BannerUtils as StreamUtils
import ezpm.crop.ActivityInsetsListener as GrayListConsumer
import ezpm.session2.LoginCallbackDispatcher as RxResultLambda
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import ezpm.subscription.SubscriptionManager
import ezpm.service.ServiceLocator
import hik.business.os.convergence.component.utils.DimenUtils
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
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.login3.RegisterLoginView
import app.ui.BaseView2
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ForgetPasswordContent2Binding
import hik.business.os.convergence.databinding.PopRegisterAuthGuideBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterAuthGuidePop
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyModel
import hik.business.os.convergence.model.bean.account.GoogleEmailVerifyParams
import hik.business.os.convergence.model.bean.eventbus.OneHikIdReloadUrlEvent
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.pm.business.hppfoundation.error.APIException
import com.uber.autodispose.ObservableSubscribeProxy
import app.login.callback.Marker2
import ezpm.arc.LoginAuthConsumer
import app.dispatch10.SwitchingCallback
import app.executors.ContentHelpers
import app.functions.MappingFunction
import ezpm.login2.LoginEventAdapter
import ezpm.router.BannerUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.feature.me.company.viewmodel.CompanyFormKey
import hik.business.os.convergence.model.bean.MailBean
import hik.business.os.convergence.model.bean.form.CompanyFormBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.param.MailRequestParam
import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ezpm.activitylog.FeatureLogGate
import app.torvarex.AppHelper
import ezpm.callbacks7.AppCallbacks as ClickActionDispatcher
import app.device.CommonUtils2
import app.device.CommonUtils2.showPromptDialog
import ezpm.dialog10.AlertBuilder
import ezpm.dialog10.DialogBuilder
import app.log.StringFormatter
import app.login2.BindLoginClickHandler
import app.login2.LoginNavigationHelper
import app.navigation.EntryProvider
import ezpm.onehikid.DialogClickDispatcher
import ezpm.util3.MiscUtils as RetryTextHelper
import ezpm.util6.StringUtils
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.manager.error.AccountFrozenException
import hik.business.os.convergence.manager.error.AccountUnAuthException
import hik.business.os.convergence.manager.error.CompanySupportException
import hik.business.os.convergence.manager.error.CountryNotExitException
import hik.business.os.convergence.manager.error.EmailRegisteredException
import hik.business.os.convergence.manager.error.ThirdLoginNeedBindException
import hik.business.os.convergence.manager.error.UserNotExistException
import hik.business.os.convergence.manager.error.VerifyCodeException
import hik.business.os.convergence.model.bean.AccountFrozenResponse
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.RequestCompanySupportBean
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorType
import io.reactivex.exceptions.CompositeException
import app.login2.CountryLookup
import app.strings.concatLong
import app.strings.getViewModel
import app.strings.isActivityClass
import ezpm.login2.LoginUnbindStatusListener
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import ezpm.register.LoginV4ClickListener
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.otherlogin.model.AccountBindEntity
import hik.business.os.convergence.model.bean.OneHikIdBindBean
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.accountmodel.installer.Installer
import app.core.CryptoInfo
import ezpm.onehikid.CompanySearchCallback
import ezpm.builder.Helpers
import io.reactivex.SingleObserver
import ezpm.rxutil.RxSchedulers
import app.biometric.rx.BiometricStepDispatcher
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialParam
import app.text2.Helpers.logBoolean
import app.text2.Helpers.logLong
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis.Key
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.model.bean.SearchCompanyResultBean
import hik.business.os.convergence.model.bean.account.AzureEmailVerifyParams
import hik.business.os.convergence.model.bean.param.ActiveAccountMailParam
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.business.os.convergence.model.bean.param.CheckPasswordParam
import hik.business.os.convergence.model.bean.param.ResetPasswordRequestParam
import hik.business.os.convergence.model.bean.param.SearchCompanyParam
import app.account.email.DispatchAdapter
import app.account.email.LoginPresenterCallback
import app.account.email.LoginPresenterConsumer
import app.account.email.RxCallbackAdapter
import app.functions.DispatchFunction1
import app.strings.singletonMap
import ezpm.callbacks.DispatchLambda2
import app.log.Logger2 as JLogUtils
import ezpm.session2.LoginCallbackDispatcher as ResponseFunction
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeType
import hik.business.os.convergence.model.bean.CheckInRulesBean
import hik.business.os.convergence.model.bean.NoLoginCheckInRuleParam
import hik.business.os.convergence.model.bean.param.EmployeeRegisterParam
import app.account.email.LoginCompanyConsumer
import app.account.email.LoginModeCallback
import app.account.email.LoginTypeCallback
import app.account.email.OneHikIdLoginObserver
import app.bias.CallbackRouter as ParamFlatMapper
import ezpm.onehikid.SsoDomainHolder
import ezpm.epartner.EpartnerInfo
import app.login.server.TinkDispatchAdapter
import ezpm.rxutil.applyCompletableSchedulers
import ezpm.session2.LoginCallbackDispatcher
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam
import hik.business.os.convergence.model.bean.param.OneHikIdBindParam
import hik.common.os.platformclient.param.hpc.ThirdBindLoginParam

/**
 * 登录注册presenter
 *
 * Presenter for the login-auth screens; failure handling lives in processLoginThrowable.
 * The companion holds static helpers that take the presenter as a parameter. Most return early
 * when no view is attached, then cast mView to the interface they need.
 */
class LoginAuthPresenter : BasePresenter2<BaseView2>(), LoginRequester {
    // Guards against starting a second ticket login while one is running.
    @JvmField
    var loginInProgress = false

    /**
     * Read and extended in place by onResetPasswordResult and cleared by onCompanyInfoError2.
     * Domain returned by the server when the mail has to be verified in another region.
     */
    @JvmField
    var baseUrl: String? = null

    /**
     * Handed, together with the EP auth-sync info, to a LoginRegisterCallback view when a login
     * result carries no installer but does carry that sync info. Nothing in this class assigns it,
     * so it stays null unless it is set from outside.
     */
    @JvmField
    var registerErrorData: RegisterErrorDataResponse? = null

    /**
     * Cleared at the start of every processLoginThrowable call. No path in this class sets it to
     * true.
     */
    @JvmField
    var mLogging = false

    // Called by onLoginGuideError once the error is shown: ends the in-progress state that
    // loginByTicket set, so the user can start the login again.
    fun resetLoginState() {
        loginInProgress = false
    }

    /**
     * The message shown is not the mapper's own text. It is the request-specific text for the
     * account-login path, looked up by the mapped error code, and it is shown with the third
     * ErrorInfo flag set, as the other login-path errors are.
     */
    fun onLoginError(e: Throwable) {
        (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
        val errorInfo = ErrorMapper.toErrorInfo(e)
        val message = MiscUtils.getRequestErrorMessage(
            "",
            "/company/security/v1/account/login",
            errorInfo.errorCodeString
        )
        (mView as AuthCallbackBase).onError(ErrorInfo(errorInfo.errorCodeString, message, true))
    }

    /**
     * Decodes a captcha reply and then opens the manual login form on a LoginCallback view with
     * the bitmap, the login type and the account. A reply that is no image yields a null bitmap,
     * and its JSON error message is shown first when one can be read.
     */
    fun onCaptchaLoaded(type: LogInByType, account: String?, body: ResponseBody?) {
        var errorCode = ""
        // The analytics step is recorded only while a flow is pending. Its id is made unique with
        // the nanosecond clock, and it counts as success whenever a body arrived, even if that
        // body later fails to decode.
        if (AnalyticsFacade.hasPendingFlow()) {
            AnalyticsFacade.recordStep(
                "captcha_load", "captcha-load-${System.nanoTime()}",
                if (body != null) "success" else "fail", null, null,
                "hpp_email"
            )
        }
        val bitmap: Bitmap?
        if (body != null) {
            // The body is copied into a byte buffer so it can be read twice: once here as an
            // image, and once more through a fresh ByteArrayInputStream over the same bytes, as
            // text, when decoding fails.
            val stream = StreamUtils.cloneInputStream(body.byteStream())
            bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            if (bitmap == null) {
                // The body is no image, so it carries an error response
                val responseBody = StreamUtils.getResponseBody(ByteArrayInputStream(stream.toByteArray()))
                var message = ""
                // A body that is not JSON throws here. The stack trace is printed, message stays
                // empty, and so no error is shown, but the login form below still opens with a
                // null bitmap.
                try {
                    val bean = JSON.parseObject(responseBody, BaseObjectBean::class.java)
                    message = bean.message
                    errorCode = bean.errorCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isViewAttached() && !TextUtils.isEmpty(message)) {
                    (mView as AuthCallbackBase).onError(ErrorInfo(errorCode, message))
                }
            }
        } else {
            bitmap = null
        }
        // The form opens whether or not decoding worked. The first three flags are true, true and
        // false, and a null account is replaced by the empty string.
        if (isViewAttached()) {
            if (mView is LoginCallback) {
                (mView as LoginCallback).onLoginResult(true, true, false, bitmap, type, account ?: "")
            }
        }
    }

    /**
     * Loading ends for any attached view, but the mapped error is shown only when the view is a
     * ResetPasswordFragment. Other views see the loading stop without a message.
     */
    fun onResetPasswordError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
        if (mView is ResetPasswordFragment) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as ResetPasswordFragment).showError(errorInfo)
        }
    }

    /**
     * Only a LoginRegisterCallback view receives the error, together with the isOneHikId flag the
     * caller passed. Other views get nothing, not even a loading change.
     */
    fun onOneHikIdRequestError(isOneHikId: Boolean, e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        if (mView is LoginRegisterCallback) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as LoginRegisterCallback).onErrorInfoShown(errorInfo, isOneHikId)
        }
    }

    /**
     * Full-page loading ends first. The LoginUnbindListener check stands for the V4 company-info
     * fragment, because the next line casts straight to that class.
     */
    fun onProvinces(provinceList: List<*>?) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallbackBase).hideLoading()
        if (mView is LoginUnbindListener) {
            val fragment = mView as LoginV4ImproveCompanyInfoFragment
            // The caller must pass a non-null list here. The list is stored on the fragment, and
            // the keyboard is hidden before either the picker or the plain text field takes focus.
            val provinces = provinceList!!
            SystemUtils.hideKeyboardInActivity(fragment.requireActivity())
            fragment.provinceList = provinces as MutableList<ProvinceInfo>
            // With no provinces to pick from, the field's click listener is removed, and its end
            // icon clears the text instead of opening a picker (ClearEditTextClickListener with
            // 4).
            if (provinces.isEmpty()) {
                // No provinces to pick from: the field becomes a plain text input
                fragment.binding?.let {
                    val inputLayout = it.companyProvince
                    inputLayout.editText?.setOnClickListener(null)
                    inputLayout.setEndIconOnClickListener(ClearEditTextClickListener(inputLayout, 4))
                    inputLayout.setupCleanIcon()
                }
            } else {
                // With at least one province, the picker opens at once, reading the provinceList
                // just stored on the fragment.
                fragment.showProvincePicker()
            }
        }
    }

    /**
     * The V3 company-info fragment, marked by LoginUnbindRequestListener, ignores the companies
     * and only redraws its security-code layout with true. A LoginRegisterCallback view gets the
     * list cast to a list of company lists and needs it to be non-null.
     */
    fun onShowCompanies(isOneHikId: Boolean, companies: List<*>?) {
        if (!isViewAttached()) {
            return
        }
        val view = mView as AuthCallbackBase
        if (view is LoginUnbindRequestListener) {
            (mView as LoginV3ImproveCompanyInfoFragment).updateSecurityCodeLayout(true)
        } else if (view is LoginRegisterCallback) {
            (mView as LoginRegisterCallback).onListLoaded(companies!! as List<List<CompanyInfos>>, isOneHikId)
        }
    }

    /**
     * Ends full-page loading, not the part loading that the login calls use, and then shows the
     * mapped error.
     */
    fun onLoadingRequestError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallbackBase).hideLoading()
        (mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
    }

    /**
     * Shows an error whose code is "0", whose text is the kOSCVGOperationCompleted string, and
     * whose third flag is set. App.sInstance must already be set.
     */
    fun onCancelByNetDisconnect() {
        if (!isViewAttached()) {
            return
        }
        (mView as AuthCallbackBase).hideLoading()
        (mView as AuthCallbackBase).onError(ErrorInfo("0", App.sInstance!!.getString(R.string.kOSCVGOperationCompleted), true))
    }

    /**
     * Success end of a login. When the result holds an installer, it stores the mode, ids and
     * area, starts background gray-list and post-login requests, saves the login through
     * LoginServer and tells the view. When the result holds only EP auth-sync data, that data goes
     * to a LoginRegisterCallback. Either way, loading then ends, analytics are reported, and web
     * resources are checked unless the cache URL is the fixed portal address.
     */
    fun handleLoginResult(mode: LoginMode, isBindFlow: Boolean, isAutoLogin: Boolean, result: LoginFlowResult) {
        val installer = result.installerEntity
        val epAuthSync = result.epAuthSyncInfo
        // Cleared before anything else, so loginByTicket accepts a new attempt even if a later
        // step here throws.
        loginInProgress = false
        if (installer != null) {
            Logger2.d(
                "\u767b\u5f55\u57cb\u70b9",
                "\u81ea\u52a8\u767b\u5f55\u6d41\u7a0b\u5f00\u59cb\u8ba2\u9605\u6d41\u7a0b"
            )
            SubscriptionManager.startSubscription()
            AccountPrefs.getInstance().setLoginMode(mode)
            ConvergenceStore.mmkv().encode("user_mode", installer.userLoginMode)
            ConvergenceStore.mmkv().encode("company_id", installer.companyId)
            Logger2.d("\u767b\u5f55\u57cb\u70b9", "areaid \u524d " + AccountPrefs.getInstance().getAreaId2())
            // installer.country must be an integer string, because toInt throws on anything else.
            // The area id is read back after the write, so the log lines before and after show the
            // change.
            AccountPrefs.setAreaId(installer.country.toInt())
            Logger2.d("\u767b\u5f55\u57cb\u70b9", "areaid \u540e " + AccountPrefs.getInstance().getAreaId2())
            // Gray list of the cloud sub device feature for the login area
            val areaId = AccountPrefs.getInstance().getAreaId2()
            RegionHelper.updateRegion(areaId, false)
            // The gray-list request asks about one feature key for the new area. It is
            // fire-and-forget: both callbacks are empty and the disposable is not kept, so neither
            // cancelRequests nor the view's lifecycle stops it.
            val params = AccountGrayListParams(
                listOf("SUB_DEVICE_CLOUD"), areaId.toString(), null, 0, "1", null,
                null
            )
            val scheduler = io.reactivex.schedulers.Schedulers.io()
            // The mapped reply reaches GrayListConsumer with areaId in doOnNext. The side effect
            // happens there, and the subscriber ignores the value.
            CloudRetrofitClient.getInstance().api.getAccountGrayListV3(params).map(LoginFlowFunction(3))
                .doOnNext(GrayListConsumer(areaId, 5))
                .subscribeOn(scheduler)
                .subscribe({ }, { })
            ConvergenceStore.mmkv().encode("investigate_flag", installer.isInvestigateFlag)
            installer.originAccountInfo?.let {
                ConvergenceStore.mmkv().encode("origin_one_hik_id", it.oneHikId)
            }
            // The flag is true only for OneHikIdLogin. The next step reads the entity that this
            // call stores.
            LoginServer.getInstance().saveLoginInfo(installer, mode == LoginMode.OneHikIdLogin)
            // This runs after saveLoginInfo, so LoginServer already holds this installer when its
            // one-hik-id is read.
            AccountModelServiceImpl.accountModel.installerInfo.oneHikId = LoginServer.getInstance().getInstallerEntity()?.oneHikId
            val loginServer = LoginServer.getInstance()
            // The post-login call is also fire-and-forget. It runs and is observed on the io
            // scheduler, its mapped result goes to LoginFlowConsumer holding the LoginServer
            // instance, and its errors go to the dispatcher with 26.
            CloudRetrofitClient.getInstance().api.loginAfter().subscribeOn(scheduler).observeOn(scheduler)
                .map(RxResultLambda(25))
                .subscribe(LoginFlowConsumer(loginServer, 5), RxResultLambda(26))
            (mView as AuthCallbackBase).onLoginSuccess(installer)
            // The Crashlytics user id is the MD5 hash of the installer id, not the id itself.
            FirebaseCrashlytics.getInstance().setUserId(MD5Util.getMD5String(installer.installerId))
            // A retry is asked for only when the view is a LoginRegisterCallback, the mode is
            // OneHikIdLogin and this is not a bind flow. For example, OneHikIdLogin with
            // isBindFlow true skips it.
            if (mView is LoginRegisterCallback && !isBindFlow && mode == LoginMode.OneHikIdLogin) {
                (mView as LoginRegisterCallback).onRetry()
            }
        } else if (epAuthSync != null) {
            // This branch saves nothing. When both installer and auth-sync data are null, only the
            // steps after the if/else run.
            if (mView is LoginRegisterCallback) {
                (mView as LoginRegisterCallback).onRegisterSynced(epAuthSync, registerErrorData)
            }
        }
        (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
        // The auto-login result is reported as a success here in every branch, including the
        // auth-sync one.
        LoginAnalytics.reportAutoLoginResult(isAutoLogin, true, null)
        if (isAutoLogin) {
            AppPerformanceTracker.markEnd(AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_USAGE_TIME)
            AppPerformanceTracker.report(
                AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_RESULT,
                FlurryAnalysisEnum.ON_SUCCESS.key
            )
        } else {
            LoginAnalytics.finishManualLogin()
            // Manual login timing is reported unless the mode is OneHikIdLogin in a bind flow. For
            // example, HPCLogin with isBindFlow true is reported, while OneHikIdLogin with
            // isBindFlow true is not.
            if (mode != LoginMode.OneHikIdLogin || !isBindFlow) {
                AppPerformanceTracker.markEnd(AppPerformanceAnalysis.Key.DEV_LOGIN_USAGE_TIME)
                AppPerformanceTracker.report(
                    AppPerformanceAnalysis.Key.DEV_LOGIN_RESULT,
                    FlurryAnalysisEnum.ON_SUCCESS.key
                )
            }
        }
        // When cacheUrl equals the fixed portal address, the method stops before any resource
        // check. Past this point cacheUrl must be non-null for the `!!` below.
        val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
        // Web resource updates are not checked against this server
        if (cacheUrl == "https://www.cloud-portal.example/") {
            return
        }
        Logger2.d("checkUpdate", "start")
        val helper = DeviceConfigHelper.instance
        val applicationContext = HiFrameworkApplication.getInstance().applicationContext
        val type = PlatformType.HPC
        // The camera and recorder page resources are checked through the common-resource path, for
        // the HPC platform and the current app version.
        helper.checkWebUpdateByCommonResource(
            applicationContext, cacheUrl!!, listOf(DeviceType.IPC, DeviceType.NVR), type,
            // isDebug: the H5 debug switch, as RemoteConfigActivity hands it to the same helper
            SystemUtils.getAppVersionName(), ezpm.exec.ModuleDownloader.isH5Debug()
        )
        val helper1 = DeviceConfigHelper.instance
        val applicationContext1 = HiFrameworkApplication.getInstance().applicationContext
        val networkTypes = listOf(
            DeviceType.SWITCH, DeviceType.FULL_SWITCH, DeviceType.AC,
            DeviceType.ROUTER, DeviceType.BRIDGE, DeviceType.AX_HYBRID_PRO_OTAP, DeviceType.AX_HYBRID_PRO,
            DeviceType.AX_ECO
        )
        // The network device types are only checked, without a download, with the same version and
        // H5 debug switch.
        helper1.checkWebUpdateWithoutDownload(
            applicationContext1, cacheUrl, networkTypes, type,
            SystemUtils.getAppVersionName(), ezpm.exec.ModuleDownloader.isH5Debug()
        )
        // The alarm module service is looked up by class and cast. It downloads the
        // ext_device_model resource for the same URL and platform, passing false and 2.
        val service = ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService
        val applicationContext2 = HiFrameworkApplication.getInstance().applicationContext
        service.downloadCloudResource(
            applicationContext2, cacheUrl, SystemUtils.getAppVersionName(), type.platform,
            listOf("ext_device_model"), false, 2
        )
    }

    /**
     * Failure twin of onCaptchaLoaded. It records a failed captcha step with the mapped code,
     * opens the login form with a null bitmap, and then shows the captcha-path message for that
     * code.
     */
    fun onCaptchaLoadError(type: LogInByType, account: String?, e: Throwable) {
        if (AnalyticsFacade.hasPendingFlow()) {
            val stepId = "captcha-load-" + System.nanoTime()
            AnalyticsFacade.recordStep(
                "captcha_load", stepId, "fail", ErrorMapper.toErrorInfo(e).errorCodeString, null,
                "hpp_email"
            )
        }
        if (isViewAttached()) {
            if (mView is LoginCallback) {
                (mView as LoginCallback).onLoginResult(true, true, false, null, type, account ?: "")
            }
            val errorInfo = ErrorMapper.toErrorInfo(e)
            val message = MiscUtils.getRequestErrorMessage(
                "",
                "/company/security/v1/captcha",
                errorInfo.errorCodeString
            )
            (mView as AuthCallbackBase).onError(ErrorInfo(errorInfo.errorCodeString, message, true))
        }
    }

    /**
     * Drops any domain kept from a LAP004041 reply before the V3 company-info fragment, marked by
     * LoginUnbindRequestListener, shows the failure. Other views get no message.
     */
    fun onVerifyError(e: Throwable) {
        if (!isViewAttached()) {
            return
        }
        baseUrl = null
        if (mView is LoginUnbindRequestListener) {
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (mView as LoginV3ImproveCompanyInfoFragment).onVerifyCodeFail(errorInfo)
        }
    }

    /**
     * Second leg of the cross-region resend started in onMailVerifyResult. Code "0" passes the
     * server's retryTime to the V3 fragment. Any other code is shown as an error to whatever view
     * is attached.
     */
    fun onMailResendResult(bean: BaseObjectBean<MailBean>) {
        if (!isViewAttached) return
        if (bean.errorCode == "0") {
            val view = mView
            if (view is LoginUnbindRequestListener) {
                val retryTime = bean.data.retryTime
                (view as LoginV3ImproveCompanyInfoFragment).onVerifyCodeSent(retryTime)
            }
        } else {
            (mView as AuthCallbackBase).onError(ErrorInfo(bean.errorCode, bean.message))
        }
    }

    /**
     * Step 1 failures end loading silently, and other steps also show the mapped error. Each view
     * type then gets its own recovery: the V3 fragment marks pendingAreaCheck, the auth-guide pop
     * stops its button, and the guide activity drops the cached form list.
     */
    fun onCompanyFormLoadError(step: Int, e: Throwable) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).hideLoading()
        if (step != 1) {
            (mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
        }
        val view = mView as AuthCallbackBase
        when (view) {
            is LoginUnbindRequestListener -> {
                (view as LoginV3ImproveCompanyInfoFragment).pendingAreaCheck = true
            }

            is LoginEventAdapter -> {
                // The pop's one loading view is its auth button (statusView.showError() in another
                // version of the pop); stopping it lets requestAuth fetch the forms again.
                (view as RegisterAuthGuidePop).binding?.authBtn?.stopLoading()
            }

            is RegisterLoginView -> {
                // This clears the same SupportUpgradeManager cache that onCompanyFormLoaded fills
                // for the auth-guide pop, so a stale form list is not reused.
                SupportUpgradeManager.cachedList = null
                (mView as RegisterLoginView).hideLoading()
            }
        }
    }

    /**
     * Applies a loaded company form list to the view that asked for it. The V3 fragment rebuilds
     * its phone, name and email fields. The auth-guide pop stores the forms, submits on step 2 and
     * caches them. The guide activity updates its form for its current guide mode.
     */
    fun onCompanyFormLoaded(step: Int, bean: CompanyFormBean) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).hideLoading()
        val view = mView as AuthCallbackBase
        when (view) {
            is LoginUnbindRequestListener -> {
                val formInformation = bean.formInformation
                val fragment = view as LoginV3ImproveCompanyInfoFragment
                val list = fragment.companyFormList
                // A null or empty form list leaves the fragment's list and every field as they
                // were. Otherwise the list is replaced as a whole.
                if (!formInformation.isNullOrEmpty()) {
                    list.clear()
                    list.addAll(formInformation)
                    // The phone field is looked up only among the first form's fields. When no
                    // field has the company-phone key, phoneField is null, so the layout is hidden
                    // and the number is not required.
                    val phoneField = formInformation.first().fields?.firstOrNull {
                        it.key == CompanyFormKey.COMPANY_PHONE.key
                    }
                    val binding = fragment.binding
                    if (binding != null) {
                        val companyPhoneLayout = binding.companyPhoneLayout
                        val unableEditPhoneTw = binding.unableEditPhoneTw
                        // When the register data's type (registerTypeCode) is 1, the editable phone
                        // layout is hidden and the account's phone (registerPhone, which
                        // RegisterClickListener2 sends when that layout is hidden) is shown in
                        // unableEditPhoneTw instead.
                        if (fragment.registerTypeCode != 1) {
                            unableEditPhoneTw.visibility = View.GONE
                            val show = phoneField?.show ?: false
                            companyPhoneLayout.visibility = if (show) View.VISIBLE else View.GONE
                        } else {
                            companyPhoneLayout.visibility = View.GONE
                            unableEditPhoneTw.visibility =
                                if (!fragment.registerPhone.isNullOrEmpty()) View.VISIBLE else View.GONE
                            val phone = fragment.registerPhone
                            if (phone != null) {
                                val editText = unableEditPhoneTw.editText
                                if (editText != null && phone.contains("-")) {
                                    // Stored as "<area code>-<number>"
                                    val parts = Regex("-").split(phone, 0).toTypedArray()
                                    // Only an "<area>-<number>" value with exactly one dash is
                                    // reformatted. For example, "1-5550100" becomes "+1 5550100".
                                    // A value with two dashes splits into three parts and is left
                                    // untouched, as is one without a dash.
                                    if (parts.size == 2) {
                                        editText.setText("+" + parts[0] + " " + parts[1])
                                    }
                                }
                            }
                        }
                        // The number is required only when the field says required == true. A
                        // missing field or a null flag gives false, which is then applied to both
                        // the input and its label.
                        fragment.companyPhoneRequired = phoneField?.required == true
                        phoneField?.label
                        binding.registerPhoneNum.setRequired(fragment.companyPhoneRequired)
                        fragment.setPhoneLabel(binding, false, fragment.companyPhoneRequired)
                        // This loop reads the list that was just filled, so it walks the same
                        // first form as the phone lookup above.
                        for (field in list.first().fields ?: emptyList()) {
                            val key = field.key
                            if (key == CompanyFormKey.COMPANY_NAME.key) {
                                val label = field.label ?: ""
                                val minorLanguageLabel = field.minorLanguageLabel ?: ""
                                // Uses the label that matches the system language (label in English,
                                // minorLanguageLabel otherwise, as the V4 and address pages read the same
                                // form fields). Without that label, the name hint and required flag are
                                // left as they were.
                                if (SystemUtils.isEnglish() && label.isNotEmpty()) {
                                    fragment.binding?.perfectCompanyName?.setHint(label)
                                    fragment.binding?.perfectCompanyName?.setRequired(true)
                                } else if (!SystemUtils.isEnglish() && minorLanguageLabel.isNotEmpty()) {
                                    fragment.binding?.perfectCompanyName?.setHint(minorLanguageLabel)
                                    fragment.binding?.perfectCompanyName?.setRequired(true)
                                }
                            } else if (key == CompanyFormKey.COMPANY_EMAIL.key) {
                                // The email is marked required only while its edit text exists and
                                // is enabled, that is, while the user can still change it.
                                val emailTw = fragment.binding?.registerEmailTw
                                if (emailTw != null) {
                                    val editText = emailTw.editText
                                    emailTw.setRequired(editText != null && editText.isEnabled)
                                }
                            }
                        }
                    }
                }
            }

            is LoginEventAdapter -> {
                // For the pop, a null form list becomes an empty list. The cache below receives
                // the raw value, so it may stay null.
                var formInformation = bean.formInformation
                val pop = view as RegisterAuthGuidePop
                if (formInformation == null) {
                    formInformation = ArrayList()
                }
                pop.formInfos = formInformation
                // Step 2 submits at once with the forms just stored and closes the pop. Other
                // steps only store them.
                if (step == 2) {
                    pop.submitFormAndDismiss()
                }
                SupportUpgradeManager.cachedList = bean.formInformation as MutableList<CompanyFormInfoBean>?
            }

            is RegisterLoginView -> {
                val formInformation = bean.formInformation
                // The guide activity hides its own loading again. A null form list leaves its
                // company form as it was.
                val activity = view as RegisterLoginGuideActivity
                activity.hideLoading()
                if (formInformation != null) {
                    activity.updateCompanyForm(activity.guideMode, formInformation)
                }
            }
        }
    }

    /**
     * Handles the reply to a mail-verification send. Code "0" starts the V3 fragment's retry
     * timer. LAP004041 means the account lives in another domain, so the domain is kept in baseUrl
     * and the mail is sent again through a temporary API for it. Any other code fails the
     * fragment's verify step.
     */
    fun onMailVerifyResult(email: String, bean: BaseObjectBean<MailBean>) {
        if (!isViewAttached) return
        baseUrl = null
        if (bean.errorCode == "0") {
            val view = mView
            if (view is LoginUnbindRequestListener) {
                val retryTime = bean.data.retryTime
                (view as LoginV3ImproveCompanyInfoFragment).onVerifyCodeSent(retryTime)
            }
        } else if (bean.errorCode == "LAP004041") {
            // The account belongs to another domain: resend the code there
            if (bean.data != null) {
                baseUrl = bean.data?.domain
            }
            // A LAP004041 reply without data stops here, with baseUrl left null.
            val data: MailBean = bean.data ?: return
            // Nothing is resent when the email or the domain is empty, although baseUrl already
            // holds the domain at this point.
            if (email.isNotEmpty() && data.domain.isNotEmpty()) {
                val param = MailRequestParam()
                param.email = email
                val request = CloudRetrofitClient.getInstance().getTempApi(data.domain).mailSendVo(param)
                // The resend's reply goes to onMailResendResult and its error to the companion's
                // onRequestError. The disposable is kept, so cancelRequests can stop it.
                val disposable = ContentHelpers.applyIoMain(request)
                    .subscribe({ onMailResendResult(it) }, { onRequestError(this, it) })
                compositeDisposable.add(disposable)
            }
        } else {
            val view = mView
            if (view is LoginUnbindRequestListener) {
                (view as LoginV3ImproveCompanyInfoFragment).onVerifyCodeFail(
                    ErrorInfo(bean.errorCode, bean.message)
                )
            }
        }
    }

    /**
     * Same decoding as the four-argument overload, but without analytics. The form opens through
     * callWithDefaults with true, true, false and false, and the bitmap is null when the body is
     * missing or is not an image.
     */
    fun onCaptchaLoaded(body: ResponseBody?) {
        var errorCode = ""
        val bitmap: Bitmap?
        if (body != null) {
            val stream = BannerUtils.cloneInputStream(body.byteStream())
            bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            if (bitmap == null) {
                // Not an image: the body carries an error
                val responseBody = BannerUtils.getResponseBody(ByteArrayInputStream(stream.toByteArray()))
                var message = ""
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
        if (isViewAttached) {
            val view = mView
            if (view is LoginCallback) {
                LoginCallback.callWithDefaults(view as LoginCallback, true, true, false, false, bitmap)
            }
        }
    }

    /**
     * Stops the requests this presenter has started and keeps the view attached.
     */
    fun cancelRequests() {
        // CompositeDisposable.clear disposes every request held and stays usable for new ones.
        // Requests bound to the view with bindAutoDispose, or never added, are not affected.
        compositeDisposable.clear()
    }

    /**
     * Common pipeline for every login stream. Each emitted installer entity is mapped by
     * AutoLoginFlow on the io scheduler and then by the mapping step. Errors are offered to
     * SwitchingCallback with this presenter and mode, and the result reaches LoginAuthConsumer on
     * the main thread for as long as the view lives. loginByTicket passes its isRegister flag in
     * the isSilent slot.
     */
    fun loginAction(
        mode: LoginMode,
        loginObservable: Observable<*>,
        isAutoLogin: Boolean,
        account: String,
        savePassword: Boolean,
        isSilent: Boolean = false,
        clearLoginCache: Boolean = false
    ) {
        // None of this class's calls pass clearLoginCache as true, so these Marker2 fields are
        // reset only by outside callers.
        if (clearLoginCache) {
            Marker2.loginAccount = null
            Marker2.loginReported = false
            Marker2.loginStartTime = null
            Marker2.loginType = null
            Marker2.loginResult = null
        }
        Logger2.d("\u767b\u5f55\u57cb\u70b9", "\u5f00\u59cb\u81ea\u52a8\u767b\u5f55 loginAction")
        // Each item is cast to InstallerEntity before AutoLoginFlow sees it. An item of another
        // type throws ClassCastException, which then reaches the onErrorResumeNext step like any
        // other error.
        val loginResultMapper = AutoLoginFlow(isAutoLogin, mode, this, isSilent, savePassword)
        val resultMapper = MappingFunction(20)
        ((loginObservable as Observable<Any>).flatMap { loginResultMapper(it as InstallerEntity) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { resultMapper(it) }
            .onErrorResumeNext(SwitchingCallback(14, this, mode) as io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<Any?>>)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as AuthCallbackBase).bindAutoDispose()) as ObservableSubscribeProxy<Any>)
            .subscribe(LoginAuthConsumer(this, mode, isSilent, isAutoLogin)) {
                // Errors that survive SwitchingCallback end here. The account and the isSilent
                // flag are forwarded, and isSilent becomes processLoginThrowable's isHikID.
                processLoginThrowable(this, isAutoLogin, mode, account, isSilent, it)
            }
    }

    /**
     * Ends login loading without checking that a view is attached. A reply with code "0" sends the
     * redirect URL to a LoginCallback view. Any other code shows the server's code and message,
     * then asks for a new security code with the reply's session id, or "" when there is none, and
     * the AzureAD type.
     */
    fun onAzureEmailVerifyResult(bean: BaseObjectBean<AzureEmailVerifyModel>) {
        (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
        if (bean.errorCode == "0") {
            val data = bean.data
            val redirectUrl = data.redirectUrl
            data.firstLogin
            data.sessionId
            val view = mView
            if (view is LoginCallback) {
                (view as LoginCallback).onUrlChanged(redirectUrl)
            }
        } else {
            val data: AzureEmailVerifyModel? = bean.data
            (mView as AuthCallbackBase).onError(
                ErrorMapper.toErrorInfo(APIException(bean.errorCode, bean.message))
            )
            refreshSecurityCode2(data?.sessionId ?: "", LogInByType.AzureAD)
            data?.sessionId
        }
    }

    /**
     * The captcha refresh shared by showManualLoginView (when the password form is requested), by
     * resetPassword's failure path and by checkPassword's failure path.
     */
    override fun refreshSecurityCode() {
        if (!isViewAttached) {
            return
        }
        // The request runs on the io scheduler and its results arrive on the main thread. It is bound
        // to the view, so it ends when the view does.
        CloudRetrofitClient.getInstance().api.refreshSecurityCode().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(mView.bindAutoDispose()).subscribe({ data ->
            mView.hideLoading()
            // The success path hides loading even though this method never showed it. Callers that
            // showed loading rely on this. The reply is the captcha body: onCaptchaLoaded decodes it
            // and hands the image to the view.
            onCaptchaLoaded(data)
        }, { throwable ->
            if (!isViewAttached) {
                return@subscribe
            }
            mView.hideLoading()
            mView.onError(ErrorMapper.toErrorInfo(throwable))
        })
    }

    /**
     * Stores the baseUrl argument, replacing any domain kept earlier, because
     * onResetPasswordResult reads presenter.baseUrl after success. It then fetches the RSA key,
     * encrypts the new password with it and sends the reset with login client 0. The confirmation
     * value is not sent.
     */
    override fun resetPassword(email: String, securityCode: String, newPassword: String, confirmPassword: String, baseUrl: String?) {
        if (!isViewAttached) {
            return
        }
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        this.baseUrl = baseUrl
        val resetUrl = this.baseUrl
        val param = ResetPasswordRequestParam()
        param.email = email
        param.loginClient = 0
        param.verifyCode = securityCode
        // the new password is sent encrypted with the server's RSA public key
        val resetRequest = CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
                .flatMap { publicKeyBean ->
                    param.password = CryptoInfo(newPassword, publicKeyBean.data.publicKey).encrypt()
                    // The reset request is sent only after the public key arrives. A failed key
                    // fetch goes straight to the error handler, and no password is sent. With a
                    // domain (the region the mail was verified in) the request goes there, as
                    // ForgetPasswordPresenter sends its mail through getTempApi(domain).
                    val resetApi = if (resetUrl.isNullOrEmpty()) CloudRetrofitClient.getInstance().api
                            else CloudRetrofitClient.getInstance().getTempApi(resetUrl)
                    resetApi.resetPwdVo(param)
                }
        compositeDisposable.add(RxSchedulers.ioToMain(resetRequest)
                .subscribe({
                    // onResetPasswordResult ends the loading, applies the domain and logs in with
                    // the new password.
                    onResetPasswordResult(this, it)
                }, {
                    (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                    // Both a failed key fetch and a failed reset come here. The captcha is
                    // refreshed before the error appears, so the next attempt uses a fresh code.
                    refreshSecurityCode()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }))
    }

    /**
     * Null fields of the register error data become empty strings in the search. A reply whose
     * code is not "0" is turned into a RuntimeException with the server message, so both outcomes
     * end in the SingleObserver. singleOrError fails if the stream ends empty.
     */
    override fun searchCompany(response: RegisterErrorDataResponse, onSuccess: CompanySearchCallback, onError: CompanySearchCallback) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val param = SearchCompanyParam(response.company
                ?: "", response.country ?: "", response.email
                ?: "", response.hikId
                ?: "")
        val companySearch = CloudRetrofitClient.getInstance().api.searchCompany(param)
                .flatMap { bean ->
                    if (bean.errorCode == "0") {
                        Observable.just(bean)
                    } else {
                        Observable.error<BaseObjectBean<SearchCompanyResultBean>>(RuntimeException(bean.message))
                    }
                }
        RxSchedulers.ioToMain(companySearch).singleOrError().subscribe(object : SingleObserver<BaseObjectBean<SearchCompanyResultBean>> {
            // The disposable is dropped, so this search is not added to compositeDisposable and is
            // not bound to the view. Both callbacks below therefore run even after detach, and
            // only hideLoading is guarded.
            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
            }

            override fun onSuccess(bean: BaseObjectBean<SearchCompanyResultBean>) {
                if (isViewAttached) {
                    mView.hideLoading()
                }
                // On success, the company join list from the reply goes to the success callback.
                // On failure, the error callback receives null.
                onSuccess.setCallback(bean.data.companyJoinInfos)
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    mView.hideLoading()
                }
                onError.setCallback(null)
            }
        })
    }

    /**
     * Sends the activation mail with lang 0 and shows full-page loading. A reply whose code is not
     * "0" becomes a RuntimeException carrying the server message, which reaches onError.
     */
    override fun sendActiveAccountEmail(email: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val param = ActiveAccountMailParam()
        param.email = email
        param.lang = 0
        CloudRetrofitClient.getInstance().api.sendActiveAccountEmail(param)
                .flatMap { baseBean ->
                    if (baseBean.errorCode == "0") {
                        return@flatMap Observable.just(true)
                    }
                    return@flatMap Observable.error<Boolean>(RuntimeException(baseBean.message))
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe({ sendSuccess ->
                    if (sendSuccess) {
                        mView.hideLoading()
                        (mView as AuthCallbackBase).showSendEmailSuccess()
                    } else {
                        mView.hideLoading()
                        (mView as AuthCallbackBase).showSendEmailFailed()
                    }
                }) {
                    mView.hideLoading()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }
    }

    /**
     * An empty email, or no attached view, sends nothing. The language comes from DimenUtils.
     */
    override fun sendRegisterEmail(email: String) {
        if (!isViewAttached || email.isEmpty()) {
            return
        }
        val param = MailRequestParam()
        val language = DimenUtils.getLanguage()
        param.email = email
        param.lang = language
        val registerRequest = CloudRetrofitClient.getInstance().api.sendRegisterEmail(param)
        // Success hands the same email back through updateEmailInfo2 without reading the reply.
        // The error path hides loading even though this method never showed it.
        compositeDisposable.add(RxSchedulers.ioToMain(registerRequest)
                .subscribe({
                    (mView as AuthCallbackBase).updateEmailInfo2(email)
                }, {
                    mView.hideLoading()
                    mView.onError(ErrorMapper.toErrorInfo(it))
                }))
    }

    /**
     * Checks the password of the installer LoginServer currently holds, using its email. Code "0"
     * maps to true and calls checkPasswordSuccess. Any other code maps to false, and no view
     * method is called. A request error refreshes the captcha and reports the exception's message.
     */
    override fun checkPassword() {
        val passwordCheck = CloudRetrofitClient.getInstance().api.checkPassword(CheckPasswordParam().apply { this.email = LoginServer.getInstance().installerEntity?.email })
                .flatMap { bean -> Observable.just(bean.errorCode == "0") }
        RxSchedulers.ioToMain(passwordCheck)
                .`as`(mView.bindAutoDispose())
                .subscribe({
                    if (it) {
                        (mView as AuthCallbackBase).checkPasswordSuccess()
                    }
                }, {
                    refreshSecurityCode()
                    (mView as AuthCallbackBase).checkPasswordFailed(it.message)
                })
    }

    /**
     * Upgrade needed: the guide activity is marked as loading, and both of its buttons are routed
     * to the activity's own click handling. Otherwise the flag is cleared. onLoginSuccess reads
     * this flag right after calling here. The `== true` test treats a null answer as no upgrade.
     */
    override fun setGuideClickListeners() {
        if (LoginServer.getInstance().isUpgradeNeeded() == true) {
            val view = mView as? RegisterLoginView
            if (view != null) {
                val activity = view as RegisterLoginGuideActivity
                val binding = activity.binding
                activity.isLoading = true
                binding.loginButton.setOnClickListener(activity)
                binding.registerButton.setOnClickListener(activity)
            }
        } else {
            val view = mView as? RegisterLoginView
            if (view != null) {
                val activity = view as RegisterLoginGuideActivity
                // fails if the activity's binding is not initialized yet
                activity.binding
                activity.isLoading = false
            }
        }
    }

    /**
     * Only LoginCallback views react. When the password form is asked for, a captcha refresh
     * starts first, and its image arrives later through onCaptchaLoaded. The form itself opens now
     * with a null bitmap.
     */
    override fun showManualLoginView(showPassword: Boolean, showLanguage: Boolean, showThirdLogin: Boolean, showResetPassword: Boolean) {
        if (mView is LoginCallback) {
            if (showPassword) {
                refreshSecurityCode()
            }
            LoginCallback.callWithDefaults(mView as LoginCallback, showPassword, showLanguage, showThirdLogin, showResetPassword, null)
        }
    }

    /**
     * Starts the login that fits the stored login mode and hands its stream to loginAction as an
     * auto login that does not save the password. Loading is shown as AutoLogin part loading.
     */
    override fun autoLogin(loginMode: LoginMode, isIgnoreService: Boolean) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.AUTO_LOGIN_FUNCTION)
        AppPerformanceTracker.markStart(Key.DEV_AUTO_LOGIN_USAGE_TIME)
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.AutoLogin)
        logLong(System.currentTimeMillis(), "开始自动登录的结束点击埋点 ", "登录埋点")
        // A request to ignore the service is honoured only while LoginServer still holds an
        // installer entity. For example, isIgnoreService true with no entity gives false.
        var isNeedIgnore = isIgnoreService
        if (isNeedIgnore) {
            val installerEntity = LoginServer.getInstance().installerEntity
            logLong(System.currentTimeMillis(), "开始自动登录的获取完autoLogin installerEntity ", "登录埋点")
            isNeedIgnore = installerEntity != null
        }
        // This log shows the flag as requested, not the value after the entity check.
        logBoolean("自动登录是否需要忽略服务 ", "LoginV2Presenter", isIgnoreService)
        val loginAction: Observable<*> = when (loginMode) {
            LoginMode.OneHikIdLogin -> {
                // 单点登录
                LoginServer.getInstance().createAutoLoginObservable(isNeedIgnore)!!
            }
            LoginMode.Epartner -> {
                // Epartner 登录
                LoginServer.getInstance().createAutoLoginObservable(isNeedIgnore)!!
            }
            LoginMode.HPCLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().getAutoLoginInfo()
                // With no stored account, a "-1" error observable replaces the login call, so
                // loginAction still receives a stream that fails.
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    // The stored token is remembered in LoginResult.lastToken before the call. The
                    // basic login uses login type "1" and an empty captcha code.
                    val token = LoginServer.getLoginToken()
                    val loginType = 1.toString()
                    LoginResult.lastToken = token
                    server.loginWithBasic(loginAccount, token, loginType, "", isNeedIgnore)
                } else {
                    Helpers.errorResult<Any>("-1", "")
                }
                action!!
            }
            LoginMode.GoogleLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().getAutoLoginInfo()
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    val token = LoginServer.getLoginToken()
                    LoginResult.lastToken = token
                    server.googleLogin(token, loginAccount, true, isNeedIgnore, 1)
                } else {
                    Helpers.errorResult<Any>("-1", "")
                }
                action!!
            }
            LoginMode.AzureADLogin -> {
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().getAutoLoginInfo()
                val action = if (!TextUtils.isEmpty(loginAccount)) {
                    val token = LoginServer.getLoginToken()
                    LoginResult.lastToken = token
                    server.azureADLogin(token, loginAccount, true, isNeedIgnore, 1)
                } else {
                    Helpers.errorResult<Any>("-1", "")
                }
                action!!
            }
            LoginMode.ThirdPartyLogin -> {
               // The third-party branch uses the stored auto-login token instead of an account and
               // token pair.
               LoginServer.getInstance().thirdJumpLogin(AccountPrefs.getInstance().getAutoLoginToken(),true,isNeedIgnore)!!
            }
            else -> {
                // Unlike the HPC, Google and Azure branches, this branch does not test for an
                // empty stored account before calling the basic login.
                val server = LoginServer.getInstance()
                val loginAccount = AccountPrefs.getInstance().getAutoLoginInfo()
                val token = LoginServer.getLoginToken()
                val loginType = 1.toString()
                LoginResult.lastToken = token
                server.loginWithBasic(loginAccount, token, loginType, "", isNeedIgnore)!!
            }
        }
        // The account shown in later error messages is empty for the third-party branch and the
        // display email otherwise. installerEmail must be non-null here for the `!!`.
        val installerEmail = if (loginMode == LoginMode.ThirdPartyLogin) "" else LoginServer.getInstance().getDisplayEmail()
        Logger2.d("LoginV2Presenter", "自动登录 $loginMode $isIgnoreService")

        logLong(System.currentTimeMillis(), "开始自动登录的loginAction流程 ", "登录埋点")
        this.loginAction(loginMode, loginAction, true, installerEmail!!, false)
    }

    /**
     * Part loading starts, and the request is bound to the view. Its error path ends loading and
     * shows the mapped error.
     */
    override fun verifyAzureEmail(azureEmailVerify: AzureEmailVerifyParams) {
        if (!isViewAttached) {
            return
        }
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        CloudRetrofitClient.getInstance().api.azureEmailVerify(azureEmailVerify.account, azureEmailVerify.accountType,
                azureEmailVerify.verifyCode, azureEmailVerify.loginClient)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe({
                    // The reply goes to this presenter's Azure verify-result step (loading off,
                    // redirect URL to the page, or the error and a new security code).
                    onAzureEmailVerifyResult(it)
                }, {
                    (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                    mView.onError(ErrorMapper.toErrorInfo(it))
                })
    }

    /**
     * A detached view at reply time leaves loading on, because the success callback returns first.
     * The error path ends loading without that check.
     */
    override fun addInstallerAzure(param: AzureEmployeeRegisterParam) {
        if (!isViewAttached) {
            return
        }
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        // A null data field makes Observable.just throw, which then reaches the error callback
        // below.
        val addRequest = CloudRetrofitClient.getInstance().api.installerAzureAdd(param)
                .flatMap { bean -> Observable.just(bean.data) }
        val disposable = RxSchedulers.ioToMain(addRequest)
                .subscribe({ registeredParam ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                    if (mView is RegisterLoginView) {
                        (mView as RegisterLoginView).registerAzureEmployeeSuccess(registeredParam)
                    }
                }, {
                    (mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                    mView.onError(ErrorMapper.toErrorInfo(it))
                })
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Each of the three lists is requested only when its local string is empty. Otherwise
     * Observable.just(true) is used, so zip still has three sources and completes without a network call
     * for that one.
     */
    override fun loginWithChecks(
        epartnerOpenInfo: String,
        allCountryUpgradeStrategyInfo: String,
        accountGrayListInfo: String,
        isSearchLogin: Boolean,
        isAutoLogin: Boolean,
        isCompulsory: Boolean,
        extra: Intent?,
        showReplaceInstallerDialog: Boolean?
    ) {
        // 仅在本地信息为空时才请求服务端
        val epartnerOpenSingle = if (epartnerOpenInfo.isEmpty()) {
            LoginServer.getInstance().requestEpartnerOpenList()
        } else {
            Observable.just(true)
        }
        val countryUpgradeStrategySingle = if (allCountryUpgradeStrategyInfo.isEmpty()) {
            LoginServer.getInstance().fetchCountryUpgradeStrategy()
        } else {
            Observable.just(true)
        }

        val accountGrayListSingle = if (accountGrayListInfo.isEmpty()) {
            LoginServer.getInstance().fetchAccountGrayList()
        } else {
            Observable.just(true)
        }

        // The view is captured here, so both handlers get the guide view as it was at call time,
        // or null for any other view. With null, onLoginSuccess and the error handler skip their
        // guide-activity steps.
        val registerLoginCallback = if (mView is RegisterLoginView) mView as RegisterLoginView else null

        // zip emits only after all three sources have emitted. An error from any one of them goes
        // to the DispatchLambda2 path instead of the success end.
        // The three results are not read: the zip only waits for all three (its step, ezpm.zip
        // BiFunction3 kind 4, is in no file; the success end below takes no value).
        val zipped = Observable.zip<Any?, Any?, Any?, Any>(
            epartnerOpenSingle, countryUpgradeStrategySingle, accountGrayListSingle,
            io.reactivex.functions.Function3 { _, _, _ -> true }
        )
        if (zipped != null) {
            compositeDisposable.add(
                RxSchedulers.ioToMain(zipped)
                    .subscribe(
                        // The success end is the companion's onLoginSuccess, the twin of the
                        // error end's onLoginGuideError (same first three values; the captured
                        // ezpm.loginresult.LoginResultHandler is in no file).
                        RxCallbackAdapter(
                            { _: Any? ->
                                LoginAuthPresenter.onLoginSuccess(
                                    isSearchLogin, this@LoginAuthPresenter,
                                    registerLoginCallback, isAutoLogin,
                                    extra, showReplaceInstallerDialog
                                )
                            },
                            2
                        ),
                        RxCallbackAdapter(
                            DispatchLambda2(
                                isSearchLogin, this@LoginAuthPresenter,
                                registerLoginCallback, 13
                            ),
                            3
                        )
                    )
            )
        }
    }

    /**
     * 注册
     */
    override fun registerInstaller(param: EmployeeRegisterParam) {
        // Nothing happens when no view is attached. Otherwise part loading starts, the reply
        // passes the ResponseFunction step, and the result and error handlers run with the
        // disposable kept for cancelRequests.
        if (isViewAttached) {
            (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
            val observable = CloudRetrofitClient.getInstance().api.installerAdd(param)
                .flatMap(ResponseFunction(20) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            val disposable = RxSchedulers.ioToMain(observable)
                .subscribe(
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            2
                        ),
                        9
                    ),
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            3
                        ),
                        10
                    )
                )
            if (disposable != null) {
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * 获取当前国家的积分设置
     */
    override fun loadPointSettingTips(countryCode: String) {
        // A point-setting bean already held in LoginServer's pendingRequests under
        // un_login_point_setting answers at once from its show-points flag. Only without it is the
        // setting fetched for countryCode, passed through LoginFlowConsumer and mapped. This
        // method has no attach check.
        val loginServer = LoginServer.getInstance()
        val bean = loginServer.pendingRequests["un_login_point_setting"] as CheckInRulesBean?
        val observable = if (bean != null) {
            Observable.just(bean.isShowMyPointsView())
        } else {
            CloudRetrofitClient.getInstance().api.fetchPointSetting(NoLoginCheckInRuleParam(countryCode))
                .flatMap(LoginFlowConsumer(loginServer, 7) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                .map(ResponseFunction(28))
        }
        val disposable =
            RxSchedulers.ioToMain(observable).subscribe(
                LoginPresenterConsumer(
                    this,
                    2
                ), LoginPresenterConsumer(this, 3)
            )
        compositeDisposable.add(disposable)
    }

    /**
     * 获取城市列表
     */
    override fun loadCityList(provinceId: Int, areaCode: String) {
        // The province id is looked up as a country in CountryLookup. An unknown id gives "" as
        // the country code, and the request is still sent with the area code.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).showLoading()
        val countryCode = CountryLookup.findCountry(provinceId, false)?.code ?: ""
        val disposable =
            RxSchedulers.ioToMain(LoginServer.getInstance().fetchCityList(countryCode, areaCode))
                .subscribe(
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            20
                        ),
                        13
                    ),
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            21
                        ),
                        14
                    )
                )
        compositeDisposable.add(disposable)
    }

    /**
     * 获取省列表
     */
    override fun loadProvinceList(countryId: Int) {
        // An unknown countryId gives "" as the country code. The province list is still requested,
        // and full-page loading stays on until a handler ends it.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).showLoading()
        val countryCode = CountryLookup.findCountry(countryId, false)?.code ?: ""
        val disposable =
            RxSchedulers.ioToMain(LoginServer.getInstance().fetchProvinceList(countryCode))
                .subscribe(
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            14
                        ),
                        3
                    ),
                    DispatchAdapter(
                        LoginPresenterCallback(
                            this,
                            15
                        ),
                        4
                    )
                )
        compositeDisposable.add(disposable)
    }

    /**
     * 校验Google邮箱和临时code
     */
    override fun verifyGoogleEmail(googleEmailVerify: GoogleEmailVerifyParams) {
        // The request is bound to the view. The success callback receives the request parameters
        // as well as the reply, so the parameters are at hand when the reply is handled.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        CloudRetrofitClient.getInstance().api.googleEmailVerify(
            googleEmailVerify.accountType, googleEmailVerify.verifyCode, googleEmailVerify.loginClient,
            googleEmailVerify.mode, googleEmailVerify.idpId
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                (mView as AuthCallbackBase).bindAutoDispose()
            ).subscribe(
                RxCallbackAdapter(
                    DispatchFunction1(
                        11,
                        this,
                        googleEmailVerify
                    ),
                    24
                ),
                RxCallbackAdapter(
                    LoginPresenterCallback(
                        this,
                        11
                    ),
                    25
                )
            )
    }

    /**
     * 注册（AZURE版本）
     */
    override fun registerAzureInstaller(param: AzureEmployeeRegisterParam) {
        // Nothing happens when no view is attached. On success, the handler receives the submitted
        // param (DispatchFunction1 with 8), not the reply's data, unlike addInstallerAzure.
        if (isViewAttached) {
            (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
            val observable = CloudRetrofitClient.getInstance().api.installerAzureAdd(param)
                .flatMap(ResponseFunction(18) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            val disposable = RxSchedulers.ioToMain(observable)
                .subscribe(
                    RxCallbackAdapter(
                        DispatchFunction1(
                            8,
                            this,
                            param
                        ),
                        4
                    ),
                    RxCallbackAdapter(
                        LoginPresenterCallback(
                            this,
                            1
                        ),
                        5
                    )
                )
            if (disposable != null) {
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * 处理登录响应
     * @param installerEntity 登录响应实体
     * @param isAutoLogin 是否自动登录
     * @return 是否完成了登录响应的核心流程
     */
    override fun handleLoginResult(installerEntity: InstallerEntity, isAutoLogin: Boolean): Boolean {
        // Contract: returns false when the login result is not 1, so the caller continues the
        // normal login. Returns true when a company-selection or upgrade step has taken over.
        // Throws LoginUserInfoInvalidException when the result is 1 but the user info is
        // incomplete or no branch handled it.
        if (installerEntity.getLoginResult() != 1) {
            return false
        }
        // A missing user info or upgrade type is treated the same as an unhandled case.
        val loginUserInfo = installerEntity.loginUserInfo ?: throw LoginUserInfoInvalidException()
        val upgradeType = loginUserInfo.upgradeType ?: throw LoginUserInfoInvalidException()
        val epSize = loginUserInfo.epUserInfo?.size ?: 0
        val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
        val hasOneHikId = !loginUserInfo.oneHikId.isNullOrEmpty()
        val hasHppTicket = !loginUserInfo.hppTicket.isNullOrEmpty()

        JLogUtils.d(
            "登录接口合并",
            "开始处理loginResult=1 upgradeType=" + upgradeType +
                    " epSize=" + epSize + " hpcSize=" + hpcSize +
                    " oneHikIdPresent=" + hasOneHikId +
                    " hppTicketPresent=" + hasHppTicket
        )

        // Every HPC entry is flagged before any branch reads it, because handleUpgradeStrategy
        // decides its path partly on hpcFlag.
        loginUserInfo.hpcUserInfo?.forEach { it.hpcFlag = true }

        // The hik id in the user info wins, and the entity's own id is used only when that one is
        // null.
        val hikId = loginUserInfo.oneHikId ?: installerEntity.oneHikId
        val hppTicket = loginUserInfo.hppTicket
        if (!hikId.isNullOrEmpty()) {
            val hikIdEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            hikIdEditor.putString("hik_id", hikId)
            hikIdEditor.apply()
            val accountPrefs = AccountPrefs.getInstance()
            // Counts logins per hik id. For example, a stored 4 becomes 5. If the stored count is
            // Int.MAX_VALUE, the addition wraps to a negative value, and the guard resets it to 1.
            var loginTimes = accountPrefs.sharedPreferences.getInt("onehik_login_eppro_times_$hikId", 0) + 1
            if (loginTimes <= 0) {
                loginTimes = 1
            }
            val timesEditor = accountPrefs.sharedPreferences.edit()
            timesEditor.putInt("onehik_login_eppro_times_$hikId", loginTimes)
            timesEditor.apply()
        }
        // The HPP ticket is stored only when present, so an earlier ticket stays in the
        // preferences when the reply carries none.
        if (!hppTicket.isNullOrEmpty()) {
            val ticketEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            ticketEditor.putString("hpp_ticket", hppTicket)
            ticketEditor.apply()
        }

        // The email falls back from the user info, to the entity, to the stored auto-login email.
        // It is saved only if one of them is non-empty.
        var loginBeforeEmail = loginUserInfo.installerEmail ?: ""
        if (loginBeforeEmail.isEmpty()) {
            loginBeforeEmail = installerEntity.getEmail() ?: ""
        }
        if (loginBeforeEmail.isEmpty()) {
            loginBeforeEmail = AccountPrefs.getInstance().autoLoginEmail ?: ""
        }
        if (loginBeforeEmail.isNotEmpty()) {
            val emailEditor = AccountPrefs.getInstance().sharedPreferences.edit()
            emailEditor.putString("login_before_email", loginBeforeEmail)
            emailEditor.apply()
        }

        JLogUtils.d(
            "登录接口合并",
            "保存升级/选择身份上下文 oneHikIdPresent=" + !hikId.isNullOrEmpty() +
                    " hppTicketPresent=" + !hppTicket.isNullOrEmpty() +
                    " loginBeforeEmailPresent=" + loginBeforeEmail.isNotEmpty() +
                    " source=loginResult1"
        )

        // The stored OneHikID ticket, or "" when none is stored, is passed to the callbacks below
        // as their ticket argument.
        val loginBeforeAccount = AccountPrefs.getInstance().sharedPreferences.getString("onehikid_ticket", "") ?: ""

        var handled = false
        when (upgradeType) {
            // An empty or missing HPC list leaves handled false, which ends in the exception
            // below.
            UserUpgradeType.UPGRADE_SUCCESS.value -> {
                val companyInfosList = loginUserInfo.hpcUserInfo
                if (!companyInfosList.isNullOrEmpty()) {
                    val hpcSize = companyInfosList.size

                    // 检查是否至少有一个公司有子公司列表
                    val hasSubCompany = companyInfosList.any { !it.subCompanyList.isNullOrEmpty() }

                    JLogUtils.d(
                        "登录接口合并",
                        "UPGRADE_SUCCESS分流 hpcSize=" + hpcSize +
                                " hasSubCompany=" + hasSubCompany
                    )

                    // 升级成功 - 上报是否有并行账号
                    if (companyInfosList.first().oneHikId != null) {
                        if (companyInfosList.size > 1) {
                            FlurryReporter.logEventChecked(
                                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS.singletonMap(
                                    CustomerUserUpgradeAnalysis.Key.INFO.key
                                )
                            )
                        } else {
                            FlurryReporter.logEventChecked(
                                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_NO_PARALLEL_ACCOUNTS.singletonMap(
                                    CustomerUserUpgradeAnalysis.Key.INFO.key
                                )
                            )
                        }
                    }

                    // Several companies open the selection list. A single company without sub
                    // companies is applied directly, and a single company with sub companies opens
                    // the list. If the view is no LoginRegisterCallback, nothing is shown, but
                    // handled is still set.
                    if (companyInfosList.size > 1) {
                        (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                        handled = true
                    } else {
                        val firstCompanyInfo = companyInfosList.first()
                        if (firstCompanyInfo.subCompanyList.isNullOrEmpty()) {
                            (mView as? LoginRegisterCallback)?.onTicketCompanyChanged(
                                loginBeforeAccount,
                                isAutoLogin,
                                firstCompanyInfo,
                                hikId,
                                hppTicket
                            )
                        } else {
                            (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                        }
                        handled = true
                    }
                }
            }

            // EP entries come first and HPC entries after them. For example, 2 EP and 1 HPC give a
            // list of 3 in that order, and all of them are offered.
            UserUpgradeType.PARALLEL_ACCOUNT.value -> {
                val companyInfosList = ArrayList<CompanyInfos>()
                loginUserInfo.epUserInfo?.let { companyInfosList.addAll(it) }
                loginUserInfo.hpcUserInfo?.let { companyInfosList.addAll(it) }

                val epSize = loginUserInfo.epUserInfo?.size ?: 0
                val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
                val totalSize = companyInfosList.size

                JLogUtils.d(
                    "登录接口合并",
                    "PARALLEL_ACCOUNT分流 epSize=" + epSize +
                            " hpcSize=" + hpcSize +
                            " totalSize=" + totalSize
                )

                // 存在可升级身份时上报
                if (companyInfosList.any { it.upgradeFlag }) {
                    FlurryReporter.logEventChecked(
                        CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                        CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS.singletonMap(
                            CustomerUserUpgradeAnalysis.Key.INFO.key
                        )
                    )
                }

                if (companyInfosList.isNotEmpty()) {
                    (mView as? LoginRegisterCallback)?.onCompanyInfosLoaded(companyInfosList, isAutoLogin)
                    handled = true
                }
            }

            // The EP list takes precedence, with the HPC list passed as the account list. Only
            // with no EP entries is the HPC list used alone, with a null account list. A view that
            // is no LoginRegisterCallback leaves handled false.
            UserUpgradeType.CAN_UPGRADE.value -> {
                val epSize = loginUserInfo.epUserInfo?.size ?: 0
                val hpcSize = loginUserInfo.hpcUserInfo?.size ?: 0
                JLogUtils.d(
                    "登录接口合并",
                    "CAN_UPGRADE分流 epSize=" + epSize + " hpcSize=" + hpcSize
                )

                (mView as? LoginRegisterCallback)?.let { view ->
                    val list = loginUserInfo.epUserInfo
                    val cloudList = loginUserInfo.hpcUserInfo
                    // 升级策略返回false时视为已处理
                    when {
                        !list.isNullOrEmpty() -> {
                            handled = !handleUpgradeStrategy(
                                view,
                                loginBeforeAccount,
                                list,
                                list[0],
                                cloudList,
                                isAutoLogin,
                                hikId,
                                hppTicket
                            )
                        }

                        !cloudList.isNullOrEmpty() -> {
                            handled = !handleUpgradeStrategy(
                                view,
                                loginBeforeAccount,
                                cloudList,
                                cloudList[0],
                                null,
                                isAutoLogin,
                                hikId,
                                hppTicket
                            )
                        }
                    }
                }
            }
        }

        // This also covers upgrade types not listed above. processLoginThrowable turns the
        // exception into an error only for manual OneHikID logins.
        if (!handled) {
            throw LoginUserInfoInvalidException()
        }
        return true
    }

    /**
     * Sends a heartbeat request for the current session token.
     */
    fun keepTokenAlive() {
        // The let block only scopes the call. The heartbeat reply is mapped by the dispatcher with
        // 11, both callbacks are empty, and the disposable is kept.
        LoginServer.getInstance().let {
            RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.heartBeatToken()
                    .map(LoginCallbackDispatcher(11))
            )
        }.subscribe(
            RxCallbackAdapter({ }, 7),
            RxCallbackAdapter({ _: Any? -> }, 8)
        ).also { compositeDisposable.add(it) }
    }

    /**
     * Fetch company registration form list.
     * Shows the loading view only when [position] is 0.
     */
    fun fetchCompanyFormList2(
        companyId: Int,
        position: Int,
        n: Int
    ) {
        // No attached view means no request. The company id is sent as a string, together with the
        // form type n, the server language and "0". Both handlers get the position, 0 on success
        // and 1 on error.
        if (!isViewAttached) return

        if (position == 0) {
            (mView as AuthCallbackBase).showLoading()
        }

        val param = FetchCompanyFormParam(
            companyId.toString(),
            n,
            SystemUtils.getServerLanguage(),
            "0"
        )

        LoginServer.getInstance().let {
            RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.fetchCompanyFormList(param)
                    .map(LoginCallbackDispatcher(9))
            )
        }.subscribe(
            LoginCompanyConsumer(this, position, 0),
            LoginCompanyConsumer(this, position, 1)
        ).also { compositeDisposable.add(it) }
    }

    /**
     * The company form list of the area, for LoginV3ImproveCompanyInfoFragment (on start, and again
     * from handlePendingAreaCheck after a failed load). Written from its call sites: the answer
     * reaches onCompanyFormLoaded / onCompanyFormLoadError, whose fragment branches fill
     * companyFormList or set pendingAreaCheck. Position 0 shows the loading view; form type 0 is
     * the one the register flow's address form (CompanyAddressPresenter.loadCompanyForm) asks for.
     */
    fun checkAreaPolicy(areaId: Int) {
        // The area id fills the company-id slot, and position 0 shows the loading view.
        fetchCompanyFormList2(areaId, 0, 0)
    }

    /**
     * Asked for by LoginV3ImproveCompanyInfoFragment when it registers with the EP auth-sync data
     * (EpAuthSyncOfRegisterModel); the page fills its fields from that data itself and reads no
     * answer. No file shows what is loaded: its effect is in no file, so it does
     * nothing.
     */
    fun loadEpAuthSyncInfo() {
    }

    /**
     * The security-code policies for LoginV3ImproveCompanyInfoFragment, fetched when none are
     * cached (its one caller passes false). Written from its call site: the request that would
     * fetch them is in no file, so the fetch fails here and the page keeps the layout that
     * setCountryIndex drew (updateSecurityCodeLayout(false)); nothing is stored.
     */
    fun fetchSecurityCodePolicy(refresh: Boolean) {
        // The policy request's path is in no file: the fetch fails, logged only (the caller has no error branch).
        Logger2.d("fetchSecurityCodePolicy", "policy request not available, refresh=" + refresh)
    }

    /**
     * Logs in with a third-party auth code, either directly or through a third-party bind login.
     */
    fun loginByThirdParty(
        loginMode: LoginMode,
        authCode: String
    ) {
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.AutoLogin)

        // A plain third-party login sends the auth code as a fresh, non-auto jump login. The bind
        // variant builds a bind-login param with bindType 0 and the country held in EpartnerInfo.
        val loginObservable = if (loginMode == LoginMode.ThirdPartyLogin) {
            LoginServer.getInstance().thirdJumpLogin(authCode, false, false)!!
        } else {
            // Third-party bind login
            val server = LoginServer.getInstance()
            val param = ThirdBindLoginParam()
            param.bindType = 0
            param.authCode = authCode
            param.country = EpartnerInfo.instance.country

            // The bind request is created raw and then passed through the same login processing as
            // the other modes before loginAction receives it.
            val raw = server.createLoginObservable(param, false)
            // The processed stream must be non-null. loginAction then runs it as a manual login
            // with an empty account, so failure messages have no account to name.
            server.processLoginObservable(raw, "1", false, null, null, false, false, null, null)!!
        }

        loginAction(loginMode, loginObservable, false, "", false)
    }

    /**
     * Azure AD login with an auth code and account.
     */
    fun loginWithAuthCodeAndAccount(
        loginMode: LoginMode,
        authCode: String,
        account: String
    ) {
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.AutoLogin)
        // loginAction is told this is an auto login. On failure, processLoginThrowable therefore
        // blanks the stored auto-login token and reports the code under the auto-login key.
        val observable = LoginServer.getInstance()
            .azureADLogin(authCode, account, false, false, null)!!

        loginAction(loginMode, observable, true, "", false)
    }

    /**
     * OneHikID token login; remembers the token as the last used one.
     */
    fun loginByOneHikIdToken(
        token: String,
        oneHikId: String?,
        appKey: String?,
        asTrustDevice: Boolean?
    ) {
        // The arguments fill createBiometricLoginParam's slots in order: token as sessionToken,
        // oneHikId as areaNo, appKey as passwordEncryptMode and asTrustDevice as autoLoginEnable.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        // The token is remembered before the request is built, so it is in place even if the login
        // fails.
        LoginResult.lastToken = token

        LoginServer.getInstance().oneHikLogin(
            createBiometricLoginParam(token, oneHikId, appKey, asTrustDevice),
            false
        )!!.also {
            loginAction(LoginMode.OneHikIdLogin, it, false, "", false)
        }
    }

    /**
     * OneHikID login that carries only the token.
     */
    fun loginByToken(
        token: String,
        auth: Boolean
    ) {
        // The auth flag is passed to loginAction as isAutoLogin, so on failure it decides whether
        // the stored auto-login token is cleared.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        LoginResult.lastToken = token

        LoginServer.getInstance().oneHikLogin(
            createBiometricLoginParam(token, null, null, null),
            false
        )!!.also {
            loginAction(LoginMode.OneHikIdLogin, it, auth, "", false)
        }
    }

    // Written from its callers (BiometricEntryActivity's login scene, once the prompt has signed
    // the login challenge) and the steps that BiometricStepDispatcher 12-14 hold: the credential
    // and its signature are exchanged for a login token, a blank token fails, and the token logs
    // in as loginByToken does; a failure is handled as a login failure. The challenge, auth level,
    // tag and installer flag are not part of that request.
    fun requestBiometricLogin(
        onlyInstaller: Boolean,
        tag: String,
        authLevel: Any?,
        credentialId: String,
        challenge: Any?,
        signatureBase64: String
    ) {
        // The validated reply passes through the dispatcher with 13 and then the one with 14, and
        // the result is cast to String. A result that is no string fails into the error handler.
        // This subscription is not added to compositeDisposable.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        val request = CloudRetrofitClient.getInstance().api
            .biometricValidateToken(BiometricCredentialParam(credentialId, signatureBase64))
            .map { BiometricStepDispatcher(14).invoke(BiometricStepDispatcher(13).invoke(it)) as String }
        RxSchedulers.ioToMain(request).subscribe({ token ->
            loginByToken(token, false)
        }, {
            // A failure before the token exists is handled as a failed manual OneHikID login with
            // an empty account.
            processLoginThrowable(this, false, LoginMode.OneHikIdLogin, "", false, it)
        })
    }

    /**
     * HPC account login with email and password; passwordType is "0".
     */
    fun loginByEmailPassword(
        email: String,
        password: String,
        code: String?,
        rememberPwd: Boolean
    ) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        // The basic login sends password type "0" and the captcha code, which may be null.
        // rememberPwd becomes loginAction's savePassword.
        LoginServer.getInstance().loginWithBasic(
            email, password, "0", code, false
        )!!.also {
            loginAction(LoginMode.HPCLogin, it, false, email, rememberPwd)
        }
    }

    /**
     * Google login with an auth code and account.
     */
    fun loginWithAuthCodeForAccount(
        loginMode: LoginMode,
        authCode: String,
        account: String
    ) {
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.AutoLogin)
        val observable = LoginServer.getInstance()
            .googleLogin(authCode, account, false, false, null)!!

        loginAction(loginMode, observable, true, "", false)
    }

    /**
     * OneHikID login with a service and ticket. Unless this is a re-login with a resend code,
     * the request parameters are saved as the pre-login snapshot.
     */
    fun loginByTicket(
        service: String,
        ticket: String,
        isRegister: Boolean,
        token: String? = null,
        installerId: String? = null,
        userMode: Int? = null,
        companyId: String? = null,
        oneHikId: String? = null,
        hppTicket: String? = null,
        asTrustDevice: Boolean? = null,
        reSendCode: String? = null,
        twoFactorToken: String? = null
    ) {
        // Builds two params from the same arguments: a snapshot stored as LOGIN_BEFORE_INFO,
        // unless this is a re-login with a resend code, and the request param sent to LoginServer.
        // isRegister travels as loginAction's isSilent.
        if (!isViewAttached) return
        // A second call while one is running is dropped without any view change.
        // handleLoginResult, processLoginThrowable and resetLoginState clear the flag.
        if (loginInProgress) {
            return
        }
        loginInProgress = true
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        AppPerformanceTracker.markStart(Key.DEV_LOGIN_USAGE_TIME)
        // In the snapshot, empty strings leave their fields at the defaults of the one-argument
        // constructor. userMode and asTrustDevice are copied even when null.
        val param = OneHikLoginParam("").apply {
            this.passwordType = "0"
            if (service.isNotEmpty()) this.service = service
            if (ticket.isNotEmpty()) this.ticket = ticket
            if (!oneHikId.isNullOrEmpty()) this.oneHikId = oneHikId
            if (!installerId.isNullOrEmpty()) this.installerId = installerId
            if (!token.isNullOrEmpty()) this.token = token
            this.userMode = userMode
            if (!companyId.isNullOrEmpty()) this.companyId = companyId
            this.aesKey = ""
            this.aesIV = ""
            if (!hppTicket.isNullOrEmpty()) this.hppTicket = hppTicket
            if (!reSendCode.isNullOrEmpty()) this.reSendCode = reSendCode
            this.asTrustDevice = asTrustDevice
            if (!twoFactorToken.isNullOrEmpty()) this.twoFactorToken = twoFactorToken
        }
        Logger2.debug("登录接口合并", "loginByTicket构造本次请求 servicePresent=${service.isNotEmpty()} ticketPresent=${ticket.isNotEmpty()} oneHikIdPresent=${!oneHikId.isNullOrEmpty()} hppTicketPresent=${!hppTicket.isNullOrEmpty()} tokenPresent=${!token.isNullOrEmpty()} installerIdPresent=${!installerId.isNullOrEmpty()} userMode=$userMode companyIdPresent=${!companyId.isNullOrEmpty()} reSendCodePresent=${!reSendCode.isNullOrEmpty()} twoFactorTokenPresent=${!twoFactorToken.isNullOrEmpty()} hikIdRegister=$isRegister")
        if (!reSendCode.isNullOrEmpty()) {
            Logger2.debug("登录接口合并", "二次认证重登场景，不覆盖登录前快照")
        } else {
            AccountPrefs.getInstance()
            val json = GsonUtils.GSON.toJson(param)
            ConvergenceStore.getMmkv().encode("LOGIN_BEFORE_INFO", json)
            Logger2.debug(
                "登录接口合并",
                "保存本次登录前快照 servicePresent=${!param.service.isNullOrEmpty()} ticketPresent=${!param.ticket.isNullOrEmpty()} oneHikIdPresent=${!param.oneHikId.isNullOrEmpty()} hppTicketPresent=${!param.hppTicket.isNullOrEmpty()} tokenPresent=${!param.token.isNullOrEmpty()} installerIdPresent=${!param.installerId.isNullOrEmpty()}"
            )
        }
        // The request param takes the arguments as given, empty strings included, unlike the
        // snapshot above.
        val ssoProductParam = OneHikLoginParam(
            "0",
            /* service = */ service,
            /* ticket = */ ticket,
            /* oneHikId = */ oneHikId,
            /* installerId = */ installerId,
            /* token = */ token,
            /* userMode = */ userMode,
            /* companyId = */ companyId,
            /* aesKey = */ "",
            /* aesIV = */ "",
            /* hppTicket = */ hppTicket,
            asTrustDevice = asTrustDevice,
            reSendCode = reSendCode,
            twoFactorToken = twoFactorToken
        )
        // A pending SSO domain, when non-empty, is attached as ssoUrl so the login goes there.
        if (SsoDomainHolder.pendingDomain.length > 0) {
            ssoProductParam.ssoUrl = SsoDomainHolder.pendingDomain
        }
        val loginObservable = LoginServer.getInstance().oneHikLogin(ssoProductParam, false)!!
        loginAction(
            LoginMode.OneHikIdLogin,
            loginObservable,
            false,
            "",
            false,
            isRegister
        )
    }

    /**
     * Binds the OneHikID account identified by the ticket and service.
     */
    fun bindOneHikId(ticket: String, service: String) {
        // Shows full-page loading. The ticket travels with the success handler, and the disposable
        // is kept.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).showLoading()

        LoginServer.getInstance().let {
            val param = OneHikIdBindParam(ticket, service)
            RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.oneHikIdBind(param)
                    .map(TinkDispatchAdapter(2))
            )
        }.subscribe(
            BindLoginClickHandler(this, ticket),
            LoginPresenterConsumer(this, 4)
        ).also { compositeDisposable.add(it) }
    }

    /**
     * param may be null and is passed through to the request and to the success handler. The API
     * call itself must return a non-null stream.
     */
    fun registerOneHikId(param: RegisterRequestParam?) {
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)

        LoginServer.getInstance().let {
            RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.oneHikIdRegister(param)!!
            )
        }.subscribe(
            RxCallbackAdapter(DispatchFunction1(10, this, param), 18),
            RxCallbackAdapter(LoginPresenterCallback(this, 6), 19)
        ).also {
            if (it != null) {
                compositeDisposable.add(it)
            }
        }
    }

    /**
     * Syncs the OneHikID account for the given page type.
     */
    fun syncOneHikId(oneHikIdPageType: OneHikIdPageType) {
        // The mapped elements are dropped, so only completion or error reaches the observer, which
        // also holds the page type. This method has no attach check.
        LoginServer.getInstance().let {
            CloudRetrofitClient.getInstance().api.oneHikIdSync()
                .map(LoginCallbackDispatcher(10))
                .ignoreElements()
                .applyCompletableSchedulers()
        }.subscribeWith(OneHikIdLoginObserver(this, oneHikIdPageType))
            .also { compositeDisposable.add(it) }
    }

    /**
     * Fetches the RSA public key first, then registers with it.
     */
    fun registerWithRsaKey(param: RegisterRequestParam?, isShareDevice: Boolean) {
        // The RSA key is fetched first, and ParamFlatMapper with the param turns it into the
        // register call. Both handlers receive isShareDevice, and the request is bound to the
        // view.
        if (!isViewAttached) return
        (mView as AuthCallbackBase).partLoading(true, PartLoadingType.Login)
        LoginServer.getInstance().let {
            CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
                .flatMap(ParamFlatMapper(param, 18) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)!!
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 2), 13),
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 3), 14)
            )
    }

    fun refreshSecurityCode2(
        lastSessionId: String,
        logInByType: LogInByType
    ) {
        // Fetches a new security code for the given session id, "" when none is known. Both
        // handlers receive the login type and that session id.
        if (!isViewAttached) return

        LoginServer.getInstance().let {
            CloudRetrofitClient.getInstance().api
                .refreshAzureSecurityCode(lastSessionId)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                DispatchAdapter(LoginTypeCallback(this, logInByType, lastSessionId, 0), 1),
                DispatchAdapter(LoginTypeCallback(this, logInByType, lastSessionId, 1), 2)
            )
    }

    fun loadSecurityConfig(isShareDevice: Boolean) {
        if (!isViewAttached) return

        // Requests the open-register country list. It is bound to the view, and both handlers
        // receive isShareDevice.
        SupportUpgradeManager
            .requestOpenRegisterCountryList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 0), 11),
                RxCallbackAdapter(LoginModeCallback(this, isShareDevice, 1), 12)
            )
    }

    companion object {
        @JvmStatic
        fun handleLoginError2(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).hideLoading()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
            org.greenrobot.eventbus.EventBus.getDefault().post(OneHikIdReloadUrlEvent())
        }

        /**
         * Google twin of onAzureEmailVerifyResult, also with no attach check. The reply's data is
         * read as an AzureEmailVerifyModel. On success the identity-provider id is stored under
         * google_company_id before the redirect URL is applied. On failure a new security code is
         * requested with the Google type.
         */
        @JvmStatic
        fun onGoogleEmailVerified(
            presenter: LoginAuthPresenter,
            params: GoogleEmailVerifyParams,
            bean: BaseObjectBean<*>
        ) {
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            if (bean.errorCode == "0") {
                val data = bean.data as AzureEmailVerifyModel
                val redirectUrl = data.redirectUrl
                val firstLogin = data.firstLogin
                val sessionId = data.sessionId
                if (presenter.mView is LoginCallback) {
                    AccountPrefs.getInstance()
                    ConvergenceStore.getConvergenceKv().encode("google_company_id", params.idpId)
                    (presenter.mView as LoginCallback).onUrlChanged(redirectUrl)
                }
            } else {
                val data = bean.data as AzureEmailVerifyModel?
                (presenter.mView as AuthCallbackBase).onError(
                    ErrorMapper.toErrorInfo(
                        APIException(
                            bean.errorCode,
                            bean.message,
                        ),
                    ),
                )
                presenter.refreshSecurityCode2(data?.sessionId ?: "", LogInByType.Google)
                data?.sessionId
            }
        }

        /**
         * Same handling as onVerifyError, but the view is tested against the concrete V3 fragment
         * class.
         */
        @JvmStatic
        fun onCompanyInfoError2(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            presenter.baseUrl = null
            if (presenter.mView is LoginV3ImproveCompanyInfoFragment) {
                // The same failed mail-verify step as onVerifyError (another version named the view's member onStatusLoading).
                (presenter.mView as LoginV3ImproveCompanyInfoFragment).onVerifyCodeFail(ErrorMapper.toErrorInfo(e))
            }
        }

        /**
         * Only LoginRegisterCallback views are told loading has started. Other views are left as
         * they are.
         */
        @JvmStatic
        fun showUpgradeProgress(presenter: LoginAuthPresenter) {
            val callback = presenter.mView as? LoginRegisterCallback ?: return
            callback.onLoadingChanged(true)
        }

        /**
         * Unlike the member onLoginError, this one shows the mapper's own message, without the
         * request-specific lookup.
         */
        @JvmStatic
        fun onLoginError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        /**
         * Success end of loginWithChecks. It receives isSearchLogin as loadingShown and
         * isAutoLogin as loading. setGuideClickListeners sets isLoading before it is read. For
         * example, with loading true, no OneHikID support, no upgrade needed and settingsNullable
         * null, chooseLoginType runs. If an upgrade is needed, nothing opens. With loading false,
         * the register path opens instead.
         */
        @JvmStatic
        fun onLoginSuccess(
            loadingShown: Boolean,
            presenter: LoginAuthPresenter,
            logMode: RegisterLoginView?,
            loading: Boolean,
            settingGuidePage: Intent?,
            settingsNullable: Boolean?
        ) {
            if (loadingShown) {
                (presenter.mView as AuthCallbackBase).hideLoading()
            } else if (logMode != null) {
                (logMode as RegisterLoginGuideActivity).resetButtons()
            }
            presenter.setGuideClickListeners()
            if (logMode != null) {
                val activity = logMode as RegisterLoginGuideActivity
                activity.resetLoadingUi()
                // The country support flag is read once, stored on the activity, and then decides
                // between the OneHikID and the identity-select paths.
                val oneHikIdSupported = LoginServer.getInstance().selectedCountryIsSupportOneHikId()
                activity.oneHikIdSupported = oneHikIdSupported
                if (loading) {
                    AppHelper.getInstance()
                    if (activity.oneHikIdSupported) {
                        activity.chooseLoginType()
                    } else if (!activity.isLoading) {
                        if (settingsNullable == true) {
                            activity.openSyscomLogin()
                        } else {
                            activity.chooseLoginType()
                        }
                    }
                } else if (oneHikIdSupported) {
                    BusinessViewManager.openAccountRegister(activity)
                } else {
                    activity.selectIdentityThenRegister(settingGuidePage)
                }
            }
        }

        /**
         * Ends login loading. Only the V3 personal-info fragment then starts its login.
         */
        @JvmStatic
        fun startRegisterLogin(presenter: LoginAuthPresenter) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            if (presenter.mView is LoginV3ImprovePersonalInfoFragment) {
                (presenter.mView as LoginV3ImprovePersonalInfoFragment).startLogin()
            }
        }

        /**
         * visible must be non-null whenever the auth-guide pop is attached. The tip is hidden with
         * GONE, so it takes no space.
         */
        @JvmStatic
        fun setAuthGuideVisible(presenter: LoginAuthPresenter, visible: Boolean?) {
            if (presenter.isViewAttached() && presenter.mView is RegisterAuthGuidePop) {
                val booleanValue = visible!!
                val binding: PopRegisterAuthGuideBinding? = (presenter.mView as RegisterAuthGuidePop).binding
                if (binding != null) {
                    binding.authGuideTip.visibility = if (booleanValue) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * Lets the callback classes add their subscriptions to the presenter's disposables.
         */
        @JvmStatic
        fun getCompositeDisposable(presenter: LoginAuthPresenter): io.reactivex.disposables.CompositeDisposable {
            return presenter.compositeDisposable
        }

        /**
         * Gives callers the current view without a type check. They cast it themselves.
         */
        @JvmStatic
        fun getMView(presenter: LoginAuthPresenter): BaseView2 {
            return presenter.mView
        }

        /**
         * Builds the OneHik param with password type "8" from stored identity. The installer id is
         * read from the key-value store, then from preferences, and a blank value becomes null.
         * userMode, companyId and the origin OneHikID replace the defaults only when the stored
         * user mode is 2.
         */
        @JvmStatic
        fun createBiometricLoginParam(
            sessionToken: String?,
            areaNo: String?,
            passwordEncryptMode: String?,
            autoLoginEnable: Boolean?,
        ): OneHikLoginParam {
            var autoLoginOnehikid: String? = AccountPrefs.getInstance().autoLoginOnehikid
            val prefs = AccountPrefs.getInstance()
            var installerId: String? = ConvergenceStore.getConvergenceKv().decodeString("en_installer_id", "")
            if (TextUtils.isEmpty(installerId)) {
                installerId = prefs.preferences.getString("en_installer_id", "")
            }
            var normalizedInstallerId: String? = null
            if (installerId != null && installerId.isNotBlank()) {
                normalizedInstallerId = installerId
            }

            val mode = AccountPrefs.getInstance().getUserMode()
            var userMode: Int? = null
            var companyId: String? = null
            if (mode == 2) {
                userMode = mode
                val companyPrefs = AccountPrefs.getInstance()
                // The company id also falls back from the store to preferences. For example, an
                // empty store value with "123" in preferences gives "123".
                companyId = ConvergenceStore.getConvergenceKv().decodeString("company_id", "")
                if (TextUtils.isEmpty(companyId)) {
                    companyId = companyPrefs.preferences.getString("company_id", "")
                }
                val originPrefs = AccountPrefs.getInstance()
                val originOneHikId = ConvergenceStore.getConvergenceKv().decodeString("origin_one_hik_id", "")
                autoLoginOnehikid = if (TextUtils.isEmpty(originOneHikId)) {
                    originPrefs.preferences.getString("origin_one_hik_id", "")
                } else {
                    originOneHikId
                }
            }

            Logger2.info(
                "LoginV2Presenter",
                "create biometric OneHik login param, passwordType=8, userMode=" + userMode,
            )
            return OneHikLoginParam(
                "8",
                "",
                "",
                autoLoginOnehikid,
                normalizedInstallerId,
                sessionToken,
                userMode,
                companyId,
                "",
                "",
                "",
                null,
                autoLoginEnable,
                passwordEncryptMode,
                areaNo,
            )
        }

        /**
         * Returns true only when the strategy is neither force, suggest nor not upgrade; every other
         * path hands the result to one of the callback's methods and returns false.
         */
        @JvmStatic
        fun handleUpgradeStrategy(
            ticketImpl: LoginRegisterCallback,
            ticket: String?,
            companyList: ArrayList<*>?,
            info: CompanyInfos,
            accountList: ArrayList<*>?,
            afterHpcSuccess: Boolean,
            validMobileDomain: String?,
            accountToken: String?
        ): Boolean {
            // An upgradeable entry goes straight to onTicketCompanyChanged. ticket must be
            // non-null, and handleLoginResult passes "" at worst.
            if (info.upgradeFlag) {
                ticketImpl.onTicketCompanyChanged(
                    ticket!!,
                    afterHpcSuccess,
                    info,
                    validMobileDomain,
                    accountToken,
                )
                return false
            }
            val upgradeStrategy = info.upgradeStrategy
            // NOT_UPGRADE calls onTicketCompanySelected and returns false; any other strategy
            // than force or suggest returns true with no callback at all.
            if (upgradeStrategy != UserUpgradeStrategy.FORCE_UPGRADE.value &&
                upgradeStrategy != UserUpgradeStrategy.SUGGEST_UPGRADE.value
            ) {
                if (upgradeStrategy == UserUpgradeStrategy.NOT_UPGRADE.value) {
                    ticketImpl.onTicketCompanySelected(ticket!!, afterHpcSuccess, info, validMobileDomain, accountToken)
                    return false
                }
                return true
            }
            // An HPC entry with no EP list (accountList null) shows the company list. Analytics
            // are added if this OneHikID has logged in to EP once.
            if (accountList == null && info.hpcFlag && !info.upgradeFlag) {
                ticketImpl.onCompanyListReady(companyList as ArrayList<CompanyInfos>, afterHpcSuccess)
                if (AccountPrefs.getInstance().hasEproLoginOnce(info.oneHikId ?: "")) {
                    FlurryReporter.logEventChecked(
                        CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                        mapOf(
                            CustomerUserUpgradeAnalysis.Key.INFO.key to
                                CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD.value,
                        ),
                    )
                }
                return false
            }
            // Entries that are neither juridical person nor admin-upgrade get the account list
            // instead, cast to a list of company lists.
            if (!info.juridicalPersonFlag && !info.adminUpgradeFlag) {
                ticketImpl.onListReady(accountList as ArrayList<ArrayList<CompanyInfos>>?, afterHpcSuccess)
                return false
            }
            // EP admins without HPC accounts send a dedicated analytics event before falling
            // through.
            if ((accountList == null || accountList.isEmpty()) && !info.hpcFlag && info.userType == UserType.ADMIN.value) {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(
                        CustomerUserUpgradeAnalysis.Key.INFO.key to
                            CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NO_HPC_SHOW_UPGRADE.value,
                    ),
                )
            }
            if (AccountPrefs.getInstance().hasEproLoginOnce(info.oneHikId ?: "")) {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(
                        CustomerUserUpgradeAnalysis.Key.INFO.key to
                            CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD.value,
                    ),
                )
            }
            // Every remaining force or suggest case shows the company list. For example, an EP
            // entry with a non-null HPC list, strategy FORCE and juridicalPersonFlag true reaches
            // here and returns false, so handleLoginResult counts it as handled.
            ticketImpl.onCompanyListReady(companyList as ArrayList<CompanyInfos>, afterHpcSuccess)
            return false
        }

        @JvmStatic
        fun onResetPasswordResult(presenter: LoginAuthPresenter, bean: BaseObjectBean<*>) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)

            if (bean.errorCode == "0") {
                // When the stored domain lacks a trailing slash, one is appended before the shared
                // client is pointed at it. For example, "host/path" becomes "host/path/".
                if (!presenter.baseUrl.isNullOrEmpty() && !presenter.baseUrl!!.endsWith("/")) {
                    presenter.baseUrl += "/"
                    CloudRetrofitClient.getInstance().setUrl(presenter.baseUrl)
                }
                if (presenter.mView is ResetPasswordFragment) {
                    val fragment = presenter.mView as ResetPasswordFragment
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        SystemUtils.hideKeyboardInActivity(activity)
                        // Logs in through the fragment's own presenter with the fragment's email
                        // and the password now in the form, with no captcha code and without
                        // saving the password.
                        val loginPresenter = fragment.presenter as LoginAuthPresenter
                        val email = fragment.email
                        val binding: ForgetPasswordContent2Binding = fragment.binding
                        loginPresenter.loginByEmailPassword(
                            email,
                            binding.password.textContent,
                            null,
                            false,
                        )
                    }
                }
            } else {
                if (presenter.mView is ResetPasswordFragment) {
                    (presenter.mView as ResetPasswordFragment).showError(
                        ErrorInfo(
                            bean.errorCode,
                            bean.message,
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun onRequestError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        /**
         * Nothing is reported without an error code. Auto logins use the auto-login key. Manual
         * logins use the login key unless the mode is OneHikIdLogin with oneHikIdHandled set. For
         * example, a manual OneHikIdLogin from a register flow is not reported here.
         */
        @JvmStatic
        fun recordLoginResult(
            appPerformance: Boolean,
            errorCode: String?,
            loginMode: LoginMode,
            oneHikIdHandled: Boolean
        ) {
            if (errorCode != null) {
                if (appPerformance) {
                    AppPerformanceTracker.report(
                        AppPerformanceAnalysis.Key.DEV_AUTO_LOGIN_RESULT,
                        errorCode,
                    )
                    return
                }
                if (loginMode != LoginMode.OneHikIdLogin || !oneHikIdHandled) {
                    AppPerformanceTracker.report(
                        AppPerformanceAnalysis.Key.DEV_LOGIN_RESULT,
                        errorCode,
                    )
                }
            }
        }

        @JvmStatic
        fun onSubmitError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(e)
            (presenter.mView as AuthCallbackBase).onError(errorInfo)
        }

        @JvmStatic
        fun onLoadingError(presenter: LoginAuthPresenter, e: Throwable) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).hideLoading()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(e))
        }

        /**
         * Ends loading. Success tells the V3 fragment with no bean. A failure code must be
         * non-null. The analytics step is recorded only when shouldReport is false, and the HPC
         * register failure only when it is true.
         */
        @JvmStatic
        fun onRegisterResult(presenter: LoginAuthPresenter, shouldReport: Boolean, bean: BaseObjectBean<*>) {
            if (!presenter.isViewAttached()) {
                return
            }
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val isSuccess = bean.errorCode == "0"
            if (isSuccess) {
                if (presenter.mView is LoginV3ImproveCompanyInfoFragment) {
                    (presenter.mView as LoginV3ImproveCompanyInfoFragment).onRegisterSuccess(null)
                }
            } else {
                val errorCodePrefix = bean.errorCode
                if (!shouldReport) {
                    AnalyticsFacade.recordStep(
                        "hpp_register",
                        "hpp-register-" + System.nanoTime(),
                        "fail",
                        errorCodePrefix,
                        null,
                        "hpp_email",
                    )
                }
                if (shouldReport) {
                    LoginAnalytics.reportHpcRegisterFail(errorCodePrefix!!)
                }
                LoginAnalytics.reportLoginErrorCode(errorCodePrefix!!)
                // Each of these four codes logs the same negative verification result. Other codes
                // log nothing here.
                when (errorCodePrefix) {
                    "LAP004025" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004026" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004027" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }

                    "LAP004036" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO,
                        )
                    }
                }
                // LAP004026 and LAP004036 open the V3 fragment's dedicated dialogs with the
                // reply's data. On other views they show nothing. All other codes become a plain
                // error.
                if (errorCodePrefix == "LAP004026") {
                    if (presenter.mView is LoginV3ImproveCompanyInfoFragment) {
                        (presenter.mView as LoginV3ImproveCompanyInfoFragment).showCountryErrorDialog(
                            bean.data as CompanyRegisterBean?,
                        )
                    }
                } else if (errorCodePrefix == "LAP004036") {
                    if (presenter.mView is LoginV3ImproveCompanyInfoFragment) {
                        (presenter.mView as LoginV3ImproveCompanyInfoFragment).showEmailExistsDialog(
                            bean.data as CompanyRegisterBean?,
                        )
                    }
                } else {
                    (presenter.mView as AuthCallbackBase).onError(ErrorInfo(errorCodePrefix, bean.message))
                }
            }
        }

        /**
         * Final failure handler for every login stream. It clears both login flags, then sorts the
         * throwable: handled user-info cases, invalid user info on manual OneHikID, and the
         * general path. The general path maps exception types and error codes to dialogs,
         * manual-form changes, unbind handling or a plain error, and reports analytics and
         * diagnostics along the way.
         */
        @JvmStatic
        fun processLoginThrowable(
            presenter: LoginAuthPresenter,
            autoLogin: Boolean,
            loginMode: LoginMode,
            email: String?,
            isHikID: Boolean,
            t: Throwable?
        ) {
            presenter.mLogging = false
            presenter.loginInProgress = false
            // A handled user-info case only ends loading. When detached, it falls out of the
            // chain, and nothing else runs.
            if (t is LoginUserInfoHandledException) {
                if (presenter.isViewAttached) {
                    (presenter.mView as AuthCallbackBase)
                        .partLoading(false, PartLoadingType.Login)
                    return
                }
            } else if (!autoLogin && loginMode == LoginMode.OneHikIdLogin && t is LoginUserInfoInvalidException) {
                Logger2.debug(
                    "登录接口合并",
                    "loginResult=1但loginUserInfo数据不完整，走探测失败处理"
                )
                if (presenter.isViewAttached) {
                    (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                    val callback = presenter.mView as? LoginRegisterCallback
                    callback?.onErrorCodeShown(ErrorMapper.toErrorInfo(t))
                }
            } else {
                // Timings are cleared for every general failure. An auto login also blanks the
                // stored auto-login token.
                LoginAnalytics.clearTimings()

                if (autoLogin) {
                    AccountPrefs.getInstance().setAutoLoginToken("")
                }

                // Everything below needs an attached view. When detached, only the clearing above
                // has happened.
                if (presenter.isViewAttached) {
                    val callback = presenter.mView as AuthCallbackBase
                    callback.partLoading(false, PartLoadingType.Login)
                    Logger2.debug(
                        "LoginV2Presenter",
                        "自动登录时报错了但是没返回原生界面"
                    )

                    LoginAnalytics.reportAutoLoginResult(autoLogin, false, t)

                    // t must be non-null from here on.
                    t!!
                    var errorInfo = ErrorInfo()
                    Logger2.debug("LoginV2Presenter", "登录失败 $t")
                    // Every APIException reports its code here, before the type chain below
                    // decides what is shown.
                    if (t is APIException) {
                        recordLoginResult(
                            autoLogin, t.errorCodeString, loginMode, isHikID
                        )
                    }

                    // The branches are tested in order, so a type matched earlier never reaches
                    // the generic APIException branch. Company-support failures hand their bean to
                    // the upgrade helper and stop.
                    if (t is CompanySupportException) {
                        val companySupportBean: RequestCompanySupportBean = t.requestCompanySupportBean
                        LoginNavigationHelper.handleUpgradeInfo(companySupportBean)
                        return
                    } else if (t is VerifyCodeException) {
                        // The remaining lock count is stored under retry_count_k. The LAP001003
                        // and LAP002029 branch below reads it back into the message.
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                        val map: MutableMap<String, Any?> = HashMap(1)
                        val lockTimes =
                            t.getRemainLockDeviceTimes()
                        map["retry_count_k"] = lockTimes
                        errorInfo.attachment = map as Map<String, Any>
                    } else if (t is ThirdLoginNeedBindException) {
                        // The unbind bean is stored under its class name. It is read back below
                        // when the code is one that needs binding.
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                        val map: MutableMap<String, Any?> = HashMap(1)
                        val loginUnbindBean = t.loginUnbindBean
                        map[LoginUnbindBean::class.java.name] = loginUnbindBean
                        errorInfo.attachment = map as Map<String, Any>
                    } else if (t is UserNotExistException) {
                        // Only LoginRegisterCallback views are told. The method returns in every
                        // case.
                        if (presenter.mView is LoginRegisterCallback) {
                            val callback = presenter.mView as LoginRegisterCallback
                            val errorDataResponse = t.errorDataResponse
                            callback.onRegisterFailed(errorDataResponse)

                        }
                        return
                    } else if (t is CountryNotExitException) {
                        // On a LoginRegisterCallback view, a tip dialog with one OK button and no
                        // close button is shown on the current FragmentActivity. The method
                        // returns whether or not the dialog could be shown.
                        if (presenter.mView is LoginRegisterCallback) {
                            Logger2.debug(
                                "LoginV2Presenter",
                                "自动登录时界面卡主????????"
                            )
                            val callback = presenter.mView as LoginRegisterCallback
                            val activity = AppHelper.getInstance().currentActivity
                            if (activity !is FragmentActivity) {
                                return
                            }
                            val dialog = PromptDialog.Builder(activity)
                                .showDialogWithType(
                                    DialogType.TIP, null, activity.getString(R.string.hpp_appneedupdate_msg),
                                    listOf(activity.getString(R.string.kOSCVGOK)),
                                    listOf(
                                        DialogClickDispatcher(11)
                                    )
                                ).setCloseButtonVisible(false)
                                .setCancelable(false, false)
                                .build()
                            showPromptDialog(
                                activity,
                                dialog
                            )
                            return
                        }
                        return
                    } else if (t is EmailRegisteredException) {
                        // Only LoginRegisterCallback views receive the register error data, and
                        // the method returns either way.
                        if (presenter.mView is LoginRegisterCallback) {
                            val callback = presenter.mView as LoginRegisterCallback
                            val errorDataResponse = t.errorDataResponse
                            callback.onRegisterError(errorDataResponse)

                        }
                        return
                    } else if (t is AccountUnAuthException) {
                        // A LoginRegisterCallback view gets its own auth-error callback. Any other
                        // non-null view gets the base one. Either way the method returns.
                        Logger2.debug(
                            "BioTwoFactor",
                            "AccountUnAuthException isOneHikIdView=" + (presenter.mView is LoginRegisterCallback) +
                                " isCommonLoginView=" + (presenter.mView != null)
                        )
                        if (presenter.mView is LoginRegisterCallback) {
                            val callback = presenter.mView as LoginRegisterCallback
                            val errorDataResponse = t.errorDataResponse
                            callback.onLoginAuthError(errorDataResponse)

                        } else if (presenter.mView != null) {
                            (presenter.mView as AuthCallbackBase)
                                .onLoginAuthError(t.errorDataResponse)

                        }
                        return
                    } else if (t is AccountFrozenException) {
                        // The host activity comes from the view, whether it is an Activity or a
                        // Fragment. The unfreeze page opens only when that activity is alive and
                        // the response allows it. Otherwise a plain error is shown on the login
                        // host.
                        val frozenView = presenter.mView as AuthCallbackBase?
                        val activity = when (frozenView) {
                            is Activity -> frozenView
                            is Fragment -> frozenView.activity
                            else -> null
                        }
                        val errorDataResponse: AccountFrozenResponse? = t.errorDataResponse
                        if (activity == null || activity.isFinishing || errorDataResponse == null ||
                            !errorDataResponse.canOpenUnfreezePage()
                        ) {
                            Logger2.debug(
                                "AccountUnfreeze",
                                "[AccountUnfreeze] native navigation rejected: missing or invalid frozen context; preserving login host"
                            )
                            (presenter.mView as AuthCallbackBase).onError(ErrorInfo(t.errorCodeString, t.message))
                            return
                        }
                        // The area id is passed only when it is zero or more, and null otherwise.
                        val entry: IEPFrameEntry = EntryProvider.getFrameEntry()
                        entry.openFlutterPage(
                            activity,
                            "account_unfreeze_page",
                            errorDataResponse.toFlutterArguments(
                                AccountPrefs.getInstance().getAreaId2().takeIf { it >= 0 }?.toString()
                            )
                        )
                        (presenter.mView as AuthCallbackBase).onUnfreezePageOpened()
                        return
                    } else if (t is APIException) {
                        // A generic APIException keeps its own code and message. Its analytics
                        // were already reported above.
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                    } else if (t is CompositeException) {
                        // Only a composite whose first inner error is UserNotExistException is
                        // handled here. Other composites continue with an empty ErrorInfo, so
                        // their code is null below.
                        if (t.exceptions.size > 0 && t.exceptions[0] is UserNotExistException) {
                            if (presenter.mView is LoginRegisterCallback) {
                                val callback = presenter.mView as LoginRegisterCallback
                                val errorDataResponse =
                                    (t.exceptions[0] as UserNotExistException).errorDataResponse
                                callback.onRegisterFailed(errorDataResponse)

                            }
                            return
                        }
                    } else {
                        // Any other throwable is mapped and reported here, because the
                        // APIException report above did not apply to it.
                        errorInfo = ErrorMapper.toErrorInfo(t)
                        recordLoginResult(
                            autoLogin, errorInfo.errorCodeString, loginMode, isHikID
                        )
                    }

                    // Logs the code, exception type, mode, flags, view class and the view's
                    // identity hash, so the same view instance can be followed across log lines.
                    val feature = FeatureLogManager.LogFeature.ACCOUNT_LOGIN_PAGE_DIAGNOSTIC
                    val exceptionType = t.javaClass.simpleName
                    val viewName = (presenter.mView as AuthCallbackBase?)?.javaClass?.simpleName
                    val viewHash = System.identityHashCode(presenter.mView)
                    val logBuilder = app.device.CommonUtils2.concatFiveStrings(
                        "processLoginThrowable errorCode=",
                        errorInfo.errorCodeString,
                        " exceptionType=",
                        exceptionType,
                        " loginMode="
                    )
                    logBuilder.append(loginMode)
                    logBuilder.append(" isAutoLogin=")
                    logBuilder.append(autoLogin)
                    logBuilder.append(" hikIdRegister=")
                    logBuilder.append(isHikID).append(" view=").append(viewName).append(" instance=")
                    FeatureLogGate.log(
                        feature,
                        "LoginV2Presenter",
                        logBuilder.append(viewHash).toString()
                    )
                    // 添加flurry登陆结果统计
                    when (loginMode) {
                        // A manual OneHikID login that is not a register flow sends the code to
                        // onEmailSent, and that code must be non-null. A register flow logs a
                        // failed HikID-to-HPC result instead.
                        LoginMode.OneHikIdLogin -> {
                            if (!autoLogin) {
                                val view = presenter.mView
                                if (view is LoginRegisterCallback && !isHikID) {
                                    val errorCode: String = errorInfo.errorCodeString!!
                                    view.onEmailSent(errorCode)
                                }
                                if (isHikID) {
                                    FlurryReporter.logEventChecked(
                                        LoginAnalysis.EventId.REGISTER_HIKIDTOHPC_RESULT.eventId,
                                        mapOf<String, String>(
                                            LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.FAILED.value
                                        )
                                    )
                                }
                            }
                        }
                        // EP partner failures log the code itself as the analytics value, so the
                        // code must be non-null.
                        LoginMode.Epartner -> {
                            val errorCode: String = errorInfo.errorCodeString!!
                            FlurryReporter.logEventChecked(
                                LoginAnalysis.EventId.LOGIN_EP_RESULT.eventId,
                                mapOf<String, String>(
                                    LoginAnalysis.Key.INFO.key to errorCode
                                )
                            )
                        }
                        else -> {
                        }
                    }

                    // The unbind bean is read only for codes that needBind accepts, and null
                    // otherwise.
                    val errorCodeString = errorInfo.errorCodeString
                    val loginUnbindBean =
                        if (ThirdLoginNeedBindException.needBind(errorCodeString)) {
                            errorInfo.attachment?.get(LoginUnbindBean::class.java.name) as LoginUnbindBean?
                        } else {
                            null
                        }

                    // 三方登录错误
                    val handledByThirdLogin: Boolean
                    // A pending EP partner auth code is consumed: it is cleared in EpartnerInfo
                    // and in the app state, and a generic third-account failure is shown with the
                    // original code.
                    if (loginMode == LoginMode.Epartner && !TextUtils.isEmpty(
                            EpartnerInfo.instance.authCode
                        )
                    ) {
                        EpartnerInfo.instance.authCode = ""
                        App.appState.thirdAuthState = ""
                        val errorInfo1 =
                            ErrorInfo(
                                errorInfo.errorCodeString,
                                App.sInstance!!.getString(R.string.kOSCVGThirdAccountAuthFailed)
                            )
                        (presenter.mView as AuthCallbackBase).onError(errorInfo1)
                        handledByThirdLogin = true
                    } else {
                        // Third-login codes each have a fixed outcome: unbind success, unbind
                        // error marked admin or not, a message dialog, or a plain error. All of
                        // them stop the method. Any other code returns false and continues.
                        handledByThirdLogin = when (errorCodeString) {
                            "LAP011028",
                            "LAP011008" -> {
                                LoginServer.getInstance()
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onUnbindSuccess(loginUnbindBean)
                                true
                            }
                            "LAP011019" -> {
                                loginUnbindBean?.setAdmin(true)
                                LoginServer.getInstance()
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onUnbindError(loginUnbindBean)
                                true
                            }
                            "LAP011020" -> {
                                loginUnbindBean?.setAdmin(false)
                                LoginServer.getInstance()
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onUnbindError(loginUnbindBean)
                                true
                            }
                            "LAP011017" -> {
                                LoginNavigationHelper.showMessageDialog(
                                    App.sInstance!!.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance!!
                                        .applicationContext.getString(R.string.kOSCVGErrorLAP011012)
                                )
                                true
                            }
                            "LAP011021" -> {
                                LoginNavigationHelper.showMessageDialog(
                                    App.sInstance!!.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance!!
                                        .applicationContext.getString(R.string.kOSCVGErrorLAP011021)
                                )
                                true
                            }
                            "LAP011022",
                            "LAP011012" -> {
                                LoginNavigationHelper.showMessageDialog(
                                    App.sInstance!!.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance!!
                                        .applicationContext.getString(R.string.kOSCVGErrorLAP011012)
                                )
                                true
                            }
                            "LAP011013",
                            "LAP011014" -> {
                                (presenter.mView as AuthCallbackBase).onError(errorInfo)
                                true
                            }
                            else -> false
                        }
                    }

                    val thirdLoginCode = errorInfo.errorCodeString
                    val thirdLoginViewName = (presenter.mView as AuthCallbackBase?)?.javaClass?.simpleName
                    val thirdLoginViewHash = System.identityHashCode(presenter.mView)
                    FeatureLogGate.log(
                        feature,
                        "LoginV2Presenter",
                        app.device.CommonUtils2.concatWithBoolean(
                            "processLoginThrowable errorCode=",
                            thirdLoginCode,
                            " handledByThirdLogin=",
                            handledByThirdLogin,
                            " view="
                        ).append(thirdLoginViewName).append(" instance=").append(thirdLoginViewHash).toString()
                    )

                    if (handledByThirdLogin) {
                        return
                    }

                    val errorCode = errorInfo.errorCodeString
                    var errorMessage: String? = errorInfo.errorMessage
                    when (errorCode) {
                        "LAP001003",
                        "LAP002029" -> {
                            // LAP001003 and LAP002029 on a LoginCallback reopen the password form.
                            // A force or suggest upgrade rewrites the stored code to LAP002029.
                            // With a retry count, the message is the upgrade text formatted with
                            // that count, or the count appended to the LAP001003 text. Other views
                            // get the plain message.
                            val view = presenter.mView
                            if (view is LoginCallback) {
                                presenter.showManualLoginView(
                                    true,
                                    false,
                                    true,
                                    false
                                )
                                val upgradeStrategy = LoginServer.getInstance()
                                    .getUpgradeStrategy().second as UpgradeStrategy?
                                val needUpgrade: Boolean
                                if (upgradeStrategy != UpgradeStrategy.FORCE_UPGRADE &&
                                    upgradeStrategy != UpgradeStrategy.SUGGEST_UPGRADE
                                ) {
                                    needUpgrade = false
                                } else {
                                    errorInfo.errorCodeString = "LAP002029"
                                    needUpgrade = true
                                }
                                val attachment = errorInfo.attachment
                                val errorMessage2: String?
                                if (attachment != null) {
                                    val remainRetryCount =
                                        attachment["retry_count_k"] as Int
                                    errorMessage2 = if (needUpgrade) {
                                        StringFormatter.formatString(
                                            App.sInstance,
                                            R.string.kOSCVGErrorLAP002029WithRetryTime,
                                            remainRetryCount
                                        )
                                    } else {
                                        RetryTextHelper.appendInt(
                                            remainRetryCount,
                                            App.sInstance!!.getString(R.string.kOSCVGErrorLAP001003)
                                        )
                                    }
                                } else {
                                    errorMessage2 = App.sInstance!!.getString(R.string.kOSCVGErrorLAP002029)
                                }
                                errorInfo.errorMessage = errorMessage2
                                (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                                    errorCode,
                                    errorMessage2,
                                    true
                                ))
                                return
                            }
                            (view as AuthCallbackBase).onError(ErrorInfo(
                                errorCode,
                                errorMessage
                            ))
                            return
                        }
                        "LAP001005",
                        "LAP001011",
                        "LAP001012" -> {
                            // On a LoginCallback the form is reduced. LAP001005 uses its own text,
                            // and both other codes use the LAP001012 text. Auto logins show a
                            // plain error, manual ones show a tip. Other views see nothing.
                            if (presenter.mView is LoginCallback) {
                                presenter.showManualLoginView(
                                    false,
                                    false,
                                    false,
                                    false
                                )
                                val hideModeListMsg =
                                    if (errorCode == "LAP001005") {
                                        App
                                            .sInstance!!.getString(R.string.kOSCVGErrorLAP001005)
                                    } else {
                                        App.sInstance!!
                                            .getString(R.string.kOSCVGErrorLAP001012)
                                    }
                                if (autoLogin) {
                                    (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                                        errorCode,
                                        errorMessage
                                    ))
                                    return
                                }
                                (presenter.mView as LoginCallback).showTips(hideModeListMsg)
                                return
                            }
                            return
                        }
                        "LAP001006",
                        "LAP001008",
                        "LAP001009" -> {
                            // Reopens the form with password and language parts, then shows the
                            // plain error on any view.
                            if (presenter.mView is LoginCallback) {
                                presenter.showManualLoginView(
                                    true,
                                    true,
                                    false,
                                    false
                                )
                            }
                            (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                                errorCode,
                                errorMessage
                            ))
                            return
                        }
                        "LAP001010" -> {
                            // Reopens the form with only the third-login part, then shows the
                            // plain error on any view.
                            if (presenter.mView is LoginCallback) {
                                presenter.showManualLoginView(
                                    false,
                                    false,
                                    true,
                                    false
                                )
                            }
                            (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                                errorCode,
                                errorMessage
                            ))
                            return
                        }
                        "LAP002023" -> {
                            // Shows a prompt with the LAP002023 title on the current
                            // FragmentActivity, without a positive button and cancelable. A V3
                            // fragment also reopens its email input. No ErrorInfo is shown for
                            // this code.
                            if (presenter.mView is LoginCallback) {
                                presenter.showManualLoginView(
                                    false,
                                    false,
                                    true,
                                    true
                                )
                            }
                            val identityType: IdentityType = LoginNavigationHelper.defaultIdentityType
                            val activity =
                                AppHelper.getInstance().currentActivity
                            if (activity is FragmentActivity) {
                                val builder2 = DialogBuilder()
                                builder2.title = activity.getString(R.string.kOSCVGErrorLAP002023)
                                builder2.button = activity.getString(R.string.kOSCVGOK)
                                builder2.positiveListener = ClickActionDispatcher(26)
                                builder2.negativeListener = ClickActionDispatcher(27)
                                builder2.showPositive = false
                                builder2.cancelable = true
                                builder2.buildPrompt().show(
                                    activity.supportFragmentManager,
                                    ""
                                )
                            }
                            val mView = presenter.mView
                            if (mView is LoginUnbindRequestListener) {
                                (mView as LoginV3ImproveCompanyInfoFragment)
                                    .openEmailInput()
                                return
                            }
                            return
                        }
                        else -> {
                        }
                    }

                    // Unmatched codes on an auto login reopen the manual form with only the
                    // third-login part before the error is shown.
                    if (autoLogin) {
                        presenter.showManualLoginView(
                            false,
                            false,
                            true,
                            false
                        )
                    }

                    // Codes without the LAP prefix get the request-specific message instead
                    if (!TextUtils.isEmpty(errorMessage)) {
                        // For example, a code that starts with the LAP prefix keeps the server's
                        // message. Any other code with a non-empty message gets the account-login
                        // lookup text instead.
                        errorCode!!
                        val prefixName: String = ErrorType.LAP.prefixName
                        if (!errorCode.startsWith(prefixName)) {
                            errorMessage = MiscUtils.getRequestErrorMessage(
                                "",
                                "/company/security/v1/account/login",
                                errorCode
                            )
                        }
                    }
                    // LAP001015 on a LoginCallback opens the activation dialog, with the email or,
                    // when it is empty, the generic email word. Without a current FragmentActivity
                    // nothing is shown.
                    if (presenter.mView is LoginCallback && errorCode == "LAP001015") {
                        val finalEmail =
                            if (TextUtils.isEmpty(email)) {
                                App.sInstance!!
                                    .getString(R.string.kOSCVGEmail)
                            } else {
                                email
                            }
                        val shellContent =
                            String.format(
                                App.sInstance!!
                                    .getString(R.string.kOSCVGErrorLAP001015),
                                finalEmail
                            )
                        finalEmail!!
                        val dialogType: IdentityType = LoginNavigationHelper.defaultIdentityType
                        val activity =
                            AppHelper.getInstance().currentActivity
                        if (activity is FragmentActivity) {
                            val content = ezpm.strings.StringUtils.newBuilderPair(shellContent, " ")
                                .append(activity.getString(R.string.kOSCVGPleaseResendEmail))
                                .append("\n\n")
                                .append(
                                    StringUtils.formatPlaceholders(
                                        activity.getString(R.string.kOSCVGRegistUnreciveMailTipsLabel),
                                        finalEmail
                                    )
                                )
                            val builder1 = AlertBuilder()
                            builder1.icon = ResourcesCompat.getDrawable(
                                activity.resources,
                                R.drawable.icon_pop_n,
                                null
                            )
                            builder1.message = ""
                            builder1.title = content.toString()
                            builder1.style = -1
                            builder1.showPositive = true
                            builder1.positiveText = activity.getString(R.string.kOSCVGHaveActive)
                            builder1.positiveListener = ClickActionDispatcher(25)
                            builder1.negativeText = activity.getString(R.string.kOSCVGResend)
                            // The resend action gets the presenter and the final email. Its
                            // positive button uses the dispatcher with 25 and cannot be cancelled.
                            builder1.actionListener = BindLoginClickHandler(
                                presenter,
                                finalEmail
                            )
                            builder1.cancelable = false
                            val alertDialog = CommonDialog2()
                            alertDialog.dialogConfig = builder1
                            alertDialog.show(
                                activity.supportFragmentManager,
                                ""
                            )
                            return
                        }
                    } else {
                        (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                            errorCode,
                            errorMessage,
                            true
                        ))
                        // Every other case shows the error with its third flag set. A V3 fragment
                        // then reopens its email input.
                        val mView = presenter.mView
                        if (mView is LoginUnbindRequestListener) {
                            (mView as LoginV3ImproveCompanyInfoFragment)
                                .openEmailInput()

                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onCityListLoaded(presenter: LoginAuthPresenter, cityList: List<*>) {
            // Full-page loading ends even when the view is not the V4 fragment. The
            // LoginUnbindListener check marks that fragment, which the next lines cast to.
            if (!presenter.isViewAttached) return
            presenter.mView!!.hideLoading()
            presenter.mView?.run {
                if (this is LoginUnbindListener) {
                    val fragment = this as LoginV4ImproveCompanyInfoFragment
                    SystemUtils.hideKeyboardInActivity(fragment.requireActivity())
                    fragment.cityList = cityList as MutableList<CityListInfo>
                    // The list is cached under the picked province, so picking that province
                    // again can reuse it (CompanyAreaPickerListener reads cityMap).
                    fragment.cityMap.put(fragment.province, fragment.cityList)
                    // Only a non-empty list turns the city field into a picker. An empty list
                    // leaves the field in whatever mode it had.
                    if (cityList.isNotEmpty()) {
                        fragment.binding?.companyCity?.setupSelectMode()
                        fragment.binding?.companyCity?.setEndIconOnClickListener(LoginV4ClickListener(fragment, 3))
                    }
                }
            }
        }

        /**
         * Needs a non-null view and does not check attachment. The message is the account-login
         * lookup for the mapped code.
         */
        @JvmStatic
        fun onCompanyLoginError(presenter: LoginAuthPresenter, t: Throwable) {
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(t)
            val errorMessage = MiscUtils.getRequestErrorMessage("", "/company/security/v1/account/login", errorInfo.errorCodeString)
            presenter.mView!!.onError(ErrorInfo(errorInfo.errorCodeString, errorMessage, true))
        }

        /**
         * Applies a OneHikID bind. Login mode, auto-login ids and email are updated in the stores,
         * in LoginServer's installer entity, which must exist, and in the account model. The bind
         * list is then emptied, the login cache saved, the red-dot state set to 3 and the share
         * token cleared before the view gets the email.
         */
        @JvmStatic
        fun onHikIdBindSuccess(presenter: LoginAuthPresenter, ticket: String?, response: OneHikIdBindBean) {
            if (!presenter.isViewAttached) return
            presenter.mView!!.hideLoading()

            AccountPrefs.getInstance().setLoginMode(LoginMode.OneHikIdLogin)
            ConvergenceStore.getConvergenceKv().encode("auto_login_onehikid", response.hikId)
            LoginServer.getInstance().getInstallerEntity()!!.oneHikId = response.hikId
            LoginServer.getInstance().getInstallerEntity()!!.hikId = response.originalHikId
            val installerInfo: Installer = AccountModelServiceImpl.accountModel.installerInfo
            installerInfo.hikId = response.originalHikId
            installerInfo.oneHikId = response.hikId
            AccountModelServiceImpl.accountModel.installerInfo.oneHikId =
                LoginServer.getInstance().getInstallerEntity()?.oneHikId

            ConvergenceStore.getConvergenceKv().encode("auto_login_email", response.email)
            LoginServer.getInstance().getInstallerEntity()?.run {
                email = response.email
                phone = response.phone
            }
            val loginServer = LoginServer.getInstance()
            // The bind list is replaced with an empty list before the cache is saved, so the saved
            // login carries no bind entries.
            loginServer.getInstallerEntity()!!.accountBindList = ArrayList<AccountBindEntity>()
            loginServer.saveLoginInfoCache()

            AccountPrefs.getInstance().setAccountUpgradeRedDotState(3)

            // 重新检查一下账号升级的弹窗
            AppHelper.getInstance().fragmentActivity?.run {
                // When a current FragmentActivity exists, it must be MainFlutterActivity. Any
                // other type throws here, and the share-token clear and the email callback below
                // do not run.
                if (!isActivityClass(this, "activity", MainFlutterActivity::class.java)) {
                    throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
                }
                MainViewModel.checkUserUpgradeStrategy()
            }

            RepositoryManager.getInstance().clearShareToken()

            (presenter.mView as? LoginRegisterCallback)?.onEmailEntered(response.email)
            Logger2.info("bindHikid", "hikid:${response.hikId}")
        }

        /**
         * registerAzureInstaller's success (DispatchFunction1 kind 8, which reads no response).
         * Written from its twin, addInstallerAzure's success: loading ends and a RegisterLoginView
         * is told of the registration, here with the submitted param.
         */
        @JvmStatic
        fun onAzureEmployeeRegistered(presenter: LoginAuthPresenter, param: AzureEmployeeRegisterParam) {
            if (!presenter.isViewAttached) return
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            if (presenter.mView is RegisterLoginView) {
                (presenter.mView as RegisterLoginView).registerAzureEmployeeSuccess(param)
            }
        }

        /**
         * Ends loading. The LoginUnbindStatusListener check marks the V3 personal-info fragment,
         * which then starts its login.
         */
        @JvmStatic
        fun onPersonalInfoSaved(presenter: LoginAuthPresenter) {
            if (!presenter.isViewAttached) return
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            presenter.mView?.run {
                if (this is LoginUnbindStatusListener) {
                    (this as LoginV3ImprovePersonalInfoFragment).startLogin()
                }
            }
        }

        /**
         * Ends loading. Success tells the V3 fragment with the reply's bean. For the V4 fragment
         * it reports success, starts a ticket login with the redirect URL, the stored register
         * ticket and HPP ticket and the bean's token and installer id, and then flags that email
         * as logged in.
         */
        @JvmStatic
        fun onRegisterResponse(
            presenter: LoginAuthPresenter,
            info: RegisterRequestParam,
            response: BaseObjectBean<*>,
        ) {
            if (!presenter.isViewAttached) return
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            if (response.errorCode == "0") {
                presenter.mView?.run {
                    if (this is LoginUnbindRequestListener) {
                        (this as LoginV3ImproveCompanyInfoFragment).onRegisterSuccess(
                            response.getData() as CompanyRegisterBean?
                        )
                    } else if (this is LoginUnbindListener) {
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        LoginAnalytics.reportRegisterSuccess()
                        // parameters not passed here take the interface defaults
                        fragment.presenter?.loginByTicket(
                            OneHikIdActivity.getRedirectUrl(),
                            LoginV4ImproveCompanyInfoFragment.registerErrorData?.ticket ?: "",
                            false,
                            bean?.token,
                            bean?.installerId,
                            hppTicket = LoginV4ImproveCompanyInfoFragment.registerErrorData?.hppTicket ?: ""
                        )
                        // The flag is set even when loginByTicket returned early because a login
                        // was already running.
                        LoginServer.getInstance()
                            .putLoginFlag(LoginV4ImproveCompanyInfoFragment.registerErrorData?.email, true)
                    }
                }
            } else {
                // A failure code must be non-null. It is reported before any dialog is chosen.
                val code = response.errorCode!!
                // The register failure reports of the twin onRegisterResult: the failure reason,
                // then the request's parameters with the code (as ezpm.dispatch5.DispatchFunction).
                LoginAnalytics.reportLoginErrorCode(code)
                LoginAnalytics.reportRegisterParams(code, info)

                when (code) {
                    "LAP004025" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                    "LAP004026",
                    "LAP004027" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                    "LAP004036" -> {
                        FlurryReporter.logSingleEntry(
                            FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                            FlurryAnalysisEnum.INFO,
                            FlurryAnalysisEnum.NO
                        )
                    }
                }

                val view = presenter.mView
                if (code == "LAP004026") {
                    (view as? LoginUnbindRequestListener)?.let {
                        (it as LoginV3ImproveCompanyInfoFragment).showCountryErrorDialog(response.getData() as CompanyRegisterBean?)
                    }
                    (view as? LoginUnbindListener)?.run {
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        // The country id is parsed only when it is digits only. For example, "12"
                        // gives 12, while "", "abc" or a null bean (which gives "-1", not digits
                        // only) all give -1.
                        val countryId = bean?.country ?: "-1"
                        val country = CountryLookup.getCountryById(
                            if (!TextUtils.isEmpty(countryId) && TextUtils.isDigitsOnly(countryId)) countryId.toInt() else -1,
                            true
                        )
                        val countryName = country?.country ?: ""
                        // The message is filled with the selected country (the companion's
                        // selectedCountry, as LoginV3ImproveCompanyInfoFragment.showCountryErrorDialog
                        // fills the same LAP004026 text) followed by the country name twice.
                        val replacements = arrayOf(
                            LoginV4ImproveCompanyInfoFragment.selectedCountry.toString(), countryName, countryName
                        )
                        var message = fragment.getString(R.string.kOSCVGErrorLAP004026)
                        // A formatting failure keeps the raw LAP004026 text, so the dialog still
                        // opens.
                        try {
                            message = StringUtils.formatPlaceholders(message, *replacements)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            // The builder's mode / variant / button / positiveListener were written
                            // as iconType / buttonType / confirmText / confirmListener.
                            val dialog = DialogBuilder()
                            dialog.mode = 0
                            dialog.variant = 3
                            dialog.content = message
                            dialog.button = fragment.getString(R.string.kOSCVGOK)
                            dialog.positiveListener = ezpm.dialog10.PositiveClickListener { }
                            dialog.cancelable = true
                            dialog.buildCommonDialog().show(fragmentManager, "")
                        }
                    }
                } else if (code == "LAP004036") {
                    (view as? LoginUnbindRequestListener)?.let {
                        (it as LoginV3ImproveCompanyInfoFragment).showEmailExistsDialog(response.getData() as CompanyRegisterBean?)
                    }
                    (view as? LoginUnbindListener)?.run {
                        val bean = response.getData() as CompanyRegisterBean?
                        val fragment = this as LoginV4ImproveCompanyInfoFragment
                        val email = bean?.email ?: ""
                        // A format failure keeps the raw LAP004036 text without the email.
                        var message = fragment.getString(R.string.kOSCVGErrorLAP004036)
                        try {
                            message = String.format(message, email)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            // The builder's mode / variant / button / positiveListener were written
                            // as iconType / buttonType / confirmText / confirmListener.
                            val dialog = DialogBuilder()
                            dialog.mode = 0
                            dialog.variant = 3
                            dialog.content = message
                            dialog.button = fragment.getString(R.string.kOSCVGOK)
                            dialog.positiveListener = ezpm.dialog10.PositiveClickListener { }
                            dialog.cancelable = true
                            dialog.buildCommonDialog().show(fragmentManager, "")
                        }
                    }
                } else {
                    // Codes other than LAP004026 and LAP004036 become a plain error with the
                    // server message on any view.
                    presenter.mView!!.onError(ErrorInfo(code, response.getMessage()))
                }
            }
        }

        @JvmStatic
        fun onRegisterError(presenter: LoginAuthPresenter, isRetry: Boolean, t: Throwable) {
            if (presenter.isViewAttached) {
                (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
                val errorInfo = ErrorMapper.toErrorInfo(t)
                if (!isRetry) {
                    // The step is recorded only on a first attempt. Retries are reported through
                    // reportHpcRegisterFail, and reportLoginErrorCode runs in both cases.
                    AnalyticsFacade.recordStep(
                        "hpp_register", (System.nanoTime()).concatLong("hpp-register-"), "fail",
                        errorInfo.errorCodeString, null, "hpp_email"
                    )
                }
                // As in the twin onRegisterResult: the HPC register failure on a reported retry,
                // the failure reason always.
                if (isRetry) {
                    LoginAnalytics.reportHpcRegisterFail(errorInfo.errorCodeString.orEmpty())
                }

                LoginAnalytics.reportLoginErrorCode(errorInfo.errorCodeString.orEmpty())
                presenter.mView!!.onError(errorInfo)
            }
        }

        /**
         * Error twin of onLoginSuccess. A true first argument hides full-page loading, otherwise a
         * guide activity's progress is dismissed. The error is then shown, and loginInProgress is
         * cleared.
         */
        @JvmStatic
        fun onLoginGuideError(
            fromLoading: Boolean,
            presenter: LoginAuthPresenter,
            view: RegisterLoginView?,
            t: Throwable,
        ) {
            if (fromLoading) (presenter.mView as AuthCallbackBase).hideLoading()
            else if (view != null) (view as RegisterLoginGuideActivity).dismissProgress()
            (presenter.mView as AuthCallbackBase).onError(ErrorMapper.toErrorInfo(t))
            presenter.resetLoginState()
        }

        /**
         * Reopens the form through callWithDefaults with a null bitmap, then shows the
         * captcha-path message for the mapped code. Unlike onCaptchaLoadError it records no
         * analytics step.
         */
        @JvmStatic
        fun onCaptchaError(presenter: LoginAuthPresenter, t: Throwable) {
            if (presenter.isViewAttached) {
                (presenter.mView as? LoginCallback)?.let { LoginCallback.callWithDefaults(it, true, true, false, false, null) }
                val errorInfo = ErrorMapper.toErrorInfo(t)
                val errorMessage = MiscUtils.getRequestErrorMessage(
                    "", "/company/security/v1/captcha", errorInfo.errorCodeString
                )
                presenter.mView!!.onError(ErrorInfo(errorInfo.errorCodeString, errorMessage, true))
            }
        }

        /**
         * Ends login loading, reports the mapped code (or "" when null) as the login error reason,
         * and shows the mapped error.
         */
        @JvmStatic
        fun onAuthError(presenter: LoginAuthPresenter, t: Throwable) {
            if (!presenter.isViewAttached) return
            (presenter.mView as AuthCallbackBase).partLoading(false, PartLoadingType.Login)
            val errorInfo = ErrorMapper.toErrorInfo(t)
            val code = errorInfo.errorCodeString

            LoginAnalytics.reportLoginErrorCode(code.orEmpty())
            presenter.mView!!.onError(errorInfo)
        }

        /**
         * Only a LoginRegisterCallback view is told that loading stopped. No error message is
         * shown.
         */
        @JvmStatic
        fun onSendCodeError(presenter: LoginAuthPresenter, t: Throwable) {
            (presenter.mView as? LoginRegisterCallback)?.run {
                ErrorMapper.toErrorInfo(t)
                onLoadingChanged(false)
            }
        }

        /**
         * Hides the whole pop layout with GONE, only while the auth-guide pop is attached.
         */
        @JvmStatic
        fun hideRegisterAuthGuide(presenter: LoginAuthPresenter) {
            if (presenter.isViewAttached) {
                val view = presenter.mView
                if (view is LoginEventAdapter) {
                    (view as RegisterAuthGuidePop).binding?.pop?.visibility = View.GONE
                }
            }
        }
    }
}
