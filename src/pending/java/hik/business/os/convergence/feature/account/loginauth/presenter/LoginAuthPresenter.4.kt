package hik.business.os.convergence.feature.account.loginauth.presenter

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ezpm.activitylog.FeatureLogGate
import ezpm.analytics.LoginAnalytics
import app.torvarex.AppHelper
import app.auth.callback.LoginRegisterCallback
import ezpm.builderappend.BuilderAppender
import ezpm.builderformat.BuilderFormatter
import ezpm.builderstart.BuilderStarter
import ezpm.clickaction.ClickActionDispatcher
import app.device.CommonUtils2
import ezpm.dialog10.AlertBuilder
import ezpm.dialog10.DialogBuilder
import app.log.Logger2
import app.log.StringFormatter
import ezpm.login2.LoginUnbindRequestListener
import ezpm.login3.AuthCallbackBase
import ezpm.login3.LoginCallback
import ezpm.login3.LoginRequester
import app.login2.BindLoginClickHandler
import app.login2.LoginNavigationHelper
import app.navigation.EntryProvider
import ezpm.onehikid.DialogClickDispatcher
import app.callback6.AccountPrefs
import ezpm.retrytext.RetryTextHelper
import app.ui.BasePresenter2
import ezpm.util3.MiscUtils
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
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
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import io.reactivex.exceptions.CompositeException

/**
 * Presenter for the login-auth screens; failure handling lives in processLoginThrowable.
 */
class LoginAuthPresenter : BasePresenter2(), LoginRequester {

    /**
     * Set to false whenever processLoginThrowable runs.
     */
    @JvmField
    var mLogging = false

    @JvmField
    var baseUrl: String? = null

    companion object {
        /**
         * Routes a failed login to the attached view. Depending on the throwable and error code it
         * resets stored state, records analytics, logs diagnostics and picks a dialog, page or
         * error message. Each handled case returns early.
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
            // Cleared first so every exit path, including the early returns, allows a new login
            // attempt.
            presenter.mLogging = false
            // An already handled user-info error only stops the spinner. With no attached view
            // nothing else happens, and no analytics, token clearing or error display follows.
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
                LoginAnalytics.clearTimings()

                if (autoLogin) {
                    // Runs even when no view is attached, so a failed auto login never leaves its
                    // token stored.
                    AccountPrefs.getInstance().setAutoLoginToken("")
                }

                // With no attached view the general path stops after clearing timings and the
                // auto-login token.
                if (presenter.isViewAttached) {
                    val callback = presenter.mView as AuthCallbackBase
                    callback.partLoading(false, PartLoadingType.Login)
                    Logger2.debug(
                        "LoginV2Presenter",
                        "自动登录时报错了但是没返回原生界面"
                    )

                    LoginAnalytics.reportAutoLoginResult(autoLogin, false, t)

                    // Throws if t is null; this path requires a throwable.
                    t!!
                    var errorInfo = ErrorInfo()
                    Logger2.debug("LoginV2Presenter", "登录失败 $t")
                    // APIExceptions are recorded here and other throwables in the final else
                    // branch; a CompositeException is never recorded.
                    if (t is APIException) {
                        recordLoginResult(
                            autoLogin, t.errorCodeString, loginMode, isHikID
                        )
                    }

                    // The specific exception checks must stay ahead of the generic APIException
                    // branch; a subclass of APIException placed after it would take the generic
                    // path instead.
                    if (t is CompanySupportException) {
                        val companySupportBean: RequestCompanySupportBean = t.requestCompanySupportBean
                        LoginNavigationHelper.handleUpgradeInfo(companySupportBean)
                        return
                    } else if (t is VerifyCodeException) {
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                        val map: MutableMap<String, Any?> = HashMap(1)
                        val lockTimes =
                            t.getRemainLockDeviceTimes()
                        // This key is read back in the LAP001003/LAP002029 branch and cast to Int,
                        // so the remaining count must stay an Int.
                        map["retry_count_k"] = lockTimes
                        errorInfo.attachment = map
                    } else if (t is ThirdLoginNeedBindException) {
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                        val map: MutableMap<String, Any?> = HashMap(1)
                        val loginUnbindBean = t.loginUnbindBean
                        map[LoginUnbindBean::class.java.name] = loginUnbindBean
                        errorInfo.attachment = map
                    } else if (t is UserNotExistException) {
                        if (presenter.mView is LoginRegisterCallback) {
                            val callback = presenter.mView as LoginRegisterCallback
                            val errorDataResponse = t.errorDataResponse
                            callback.onRegisterFailed(errorDataResponse)

                        }
                        return
                    } else if (t is CountryNotExitException) {
                        if (presenter.mView is LoginRegisterCallback) {
                            Logger2.debug(
                                "LoginV2Presenter",
                                "自动登录时界面卡主????????"
                            )
                            val callback = presenter.mView as LoginRegisterCallback
                            // The dialog uses the current activity, not the view. If that is not a
                            // FragmentActivity, nothing is shown and the view gets no callback,
                            // although loading has already stopped.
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
                            CommonUtils2.showPromptDialog(
                                activity,
                                "getSupportFragmentManager(...)",
                                dialog
                            )
                            return
                        }
                        return
                    } else if (t is EmailRegisteredException) {
                        if (presenter.mView is LoginRegisterCallback) {
                            val callback = presenter.mView as LoginRegisterCallback
                            val errorDataResponse = t.errorDataResponse
                            callback.onRegisterError(errorDataResponse)

                        }
                        return
                    } else if (t is AccountUnAuthException) {
                        Logger2.debug(
                            "BioTwoFactor",
                            "AccountUnAuthException isOneHikIdView=" + (presenter.mView is LoginRegisterCallback) +
                                " isCommonLoginView=" + (presenter.mView != null)
                        )
                        // A LoginRegisterCallback view takes precedence; any other attached view
                        // gets the AuthCallbackBase callback.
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
                        // The frozen view may be an Activity or a Fragment; the unfreeze page
                        // needs the hosting Activity.
                        val frozenView = presenter.mView as AuthCallbackBase?
                        val activity = when (frozenView) {
                            is Activity -> frozenView
                            is Fragment -> frozenView.activity
                            else -> null
                        }
                        val errorDataResponse: AccountFrozenResponse? = t.errorDataResponse
                        // Without a live activity or a response that allows the unfreeze page, the
                        // error is shown on the login view instead, so the host stays in place.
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
                        // A negative areaId2 is passed as null rather than as a number, e.g. -1
                        // gives null and 3 gives "3".
                        val entry: IEPFrameEntry = EntryProvider.getFrameEntry()
                        entry.openFlutterPage(
                            activity,
                            "account_unfreeze_page",
                            errorDataResponse.toFlutterArguments(
                                AccountPrefs.getInstance().areaId2.takeIf { it >= 0 }?.toString()
                            )
                        )
                        (presenter.mView as AuthCallbackBase).onUnfreezePageOpened()
                        return
                    } else if (t is APIException) {
                        errorInfo.errorCodeString = t.errorCodeString
                        errorInfo.errorMessage = t.message
                    } else if (t is CompositeException) {
                        // Only the first inner exception is inspected. Any other composite failure
                        // continues with a freshly constructed ErrorInfo.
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
                        errorInfo = ErrorMapper.toErrorInfo(t)
                        recordLoginResult(
                            autoLogin, errorInfo.errorCodeString, loginMode, isHikID
                        )
                    }

                    val feature = FeatureLogManager.LogFeature.ACCOUNT_LOGIN_PAGE_DIAGNOSTIC
                    val exceptionType = t.javaClass.simpleName
                    val viewName = (presenter.mView as AuthCallbackBase?)?.javaClass?.simpleName
                    val viewHash = System.identityHashCode(presenter.mView)
                    val logBuilder = CommonUtils2.newStringBuilder(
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
                    BuilderAppender.appendFlagAndLabels(" view=", viewName, " instance=", logBuilder, isHikID)
                    FeatureLogGate.log(
                        feature,
                        "LoginV2Presenter",
                        logBuilder.append(viewHash).toString()
                    )
                    // 添加flurry登陆结果统计
                    when (loginMode) {
                        // On a manual One Hik-ID login, a non-HikID register view gets the error
                        // code through onEmailSent, and a HikID login reports a failed result
                        // event. The two checks are independent.
                        LoginMode.OneHikIdLogin -> {
                            if (!autoLogin) {
                                val view = presenter.mView
                                if (view is LoginRegisterCallback && !isHikID) {
                                    val errorCode: String = errorInfo.errorCodeString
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
                        // Epartner reports the raw error code as the event value, including on
                        // auto login.
                        LoginMode.Epartner -> {
                            val errorCode: String = errorInfo.errorCodeString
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

                    // The bind bean is taken from the attachment only for codes that needBind
                    // accepts. Otherwise it is null and the bind branches below pass null along.
                    val errorCodeString = errorInfo.errorCodeString
                    val loginUnbindBean =
                        if (ThirdLoginNeedBindException.needBind(errorCodeString)) {
                            errorInfo.attachment?.get(LoginUnbindBean::class.java.name) as LoginUnbindBean?
                        } else {
                            null
                        }

                    // 三方登录错误
                    val handledByThirdLogin: Boolean
                    // A pending third-party auth code takes precedence over the bind-code switch.
                    // The code and state are cleared so they are not reused, and the user sees
                    // "third account auth failed" with the original error code.
                    if (loginMode == LoginMode.Epartner && !TextUtils.isEmpty(
                            App.sAppState.thirdAuthCode
                        )
                    ) {
                        App.sAppState.thirdAuthCode = ""
                        App.sAppState.thirdAuthState = ""
                        val errorInfo1 =
                            ErrorInfo(
                                errorInfo.errorCodeString,
                                App.sInstance.getString(R.string.kOSCVGThirdAccountAuthFailed)
                            )
                        (presenter.mView as AuthCallbackBase).onError(errorInfo1)
                        handledByThirdLogin = true
                    } else {
                        // For the bind codes the bean is stored on the LoginServer singleton
                        // before the view is notified. LAP011019 marks it admin and LAP011020
                        // non-admin; a null bean is passed through unchanged.
                        handledByThirdLogin = when (errorCodeString) {
                            "LAP011028",
                            "LAP011008" -> {
                                (LoginServer.getInstance() as LoginServer)
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onAccountNeedBind(loginUnbindBean)
                                true
                            }
                            "LAP011019" -> {
                                loginUnbindBean?.setAdmin(true)
                                (LoginServer.getInstance() as LoginServer)
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onAccountBindWithRole(loginUnbindBean)
                                true
                            }
                            "LAP011020" -> {
                                loginUnbindBean?.setAdmin(false)
                                (LoginServer.getInstance() as LoginServer)
                                    .loginUnbindBean = loginUnbindBean
                                (presenter.mView as AuthCallbackBase)
                                    .onAccountBindWithRole(loginUnbindBean)
                                true
                            }
                            "LAP011017" -> {
                                // LAP011017 shows the same message string as LAP011012 and
                                // LAP011022.
                                LoginNavigationHelper.showTipDialog(
                                    App.sInstance.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance
                                        .applicationContext.getString(R.string.kOSCVGErrorLAP011012)
                                )
                                true
                            }
                            "LAP011021" -> {
                                LoginNavigationHelper.showTipDialog(
                                    App.sInstance.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance
                                        .applicationContext.getString(R.string.kOSCVGErrorLAP011021)
                                )
                                true
                            }
                            "LAP011022",
                            "LAP011012" -> {
                                LoginNavigationHelper.showTipDialog(
                                    App.sInstance.applicationContext
                                        .getString(R.string.kOSCVGThirdAccountAuthFailed),
                                    App.sInstance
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
                        BuilderFormatter.newBuilderWithFlag(
                            "processLoginThrowable errorCode=",
                            thirdLoginCode,
                            " handledByThirdLogin=",
                            " view=",
                            handledByThirdLogin
                        ).append(thirdLoginViewName).append(" instance=").append(thirdLoginViewHash).toString()
                    )

                    // Logging happens first, so handled third-login errors are still recorded.
                    if (handledByThirdLogin) {
                        return
                    }

                    // errorCode is captured before the LAP001003/LAP002029 branch rewrites
                    // errorInfo.errorCodeString to "LAP002029", so the view still receives the
                    // original code even when the upgrade message is chosen.
                    val errorCode = errorInfo.errorCodeString
                    var errorMessage: String? = errorInfo.errorMessage
                    when (errorCode) {
                        "LAP001003",
                        "LAP002029" -> {
                            val view = presenter.mView
                            if (view is LoginCallback) {
                                presenter.showManualLoginView(
                                    true,
                                    false,
                                    true,
                                    false
                                )
                                // A null or any other strategy counts as no upgrade; only
                                // FORCE_UPGRADE and SUGGEST_UPGRADE switch to the LAP002029
                                // message.
                                val upgradeStrategy = (LoginServer.getInstance() as LoginServer)
                                    .getUpgradeInfo().second as UpgradeStrategy?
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
                                    // Only a VerifyCodeException in this method stores
                                    // "retry_count_k"; any attachment reaching here must hold an
                                    // Int under that key, or the cast throws.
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
                                            App.sInstance.getString(R.string.kOSCVGErrorLAP001003)
                                        )
                                    }
                                } else {
                                    // Without an attachment the LAP002029 message is used whether
                                    // or not an upgrade is needed.
                                    errorMessage2 = App.sInstance.getString(R.string.kOSCVGErrorLAP002029)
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
                            // Only LoginCallback views react to these codes; other views get no
                            // message at all. LAP001005 has its own text, and LAP001011 and
                            // LAP001012 share the LAP001012 text.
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
                                            .sInstance.getString(R.string.kOSCVGErrorLAP001005)
                                    } else {
                                        App.sInstance
                                            .getString(R.string.kOSCVGErrorLAP001012)
                                    }
                                // During auto login the error goes through onError instead of the
                                // account tip.
                                if (autoLogin) {
                                    (presenter.mView as AuthCallbackBase).onError(ErrorInfo(
                                        errorCode,
                                        errorMessage
                                    ))
                                    return
                                }
                                (presenter.mView as LoginCallback).showAccountErrorTip(hideModeListMsg)
                                return
                            }
                            return
                        }
                        "LAP001006",
                        "LAP001008",
                        "LAP001009" -> {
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
                            if (presenter.mView is LoginCallback) {
                                presenter.showManualLoginView(
                                    false,
                                    false,
                                    true,
                                    true
                                )
                            }
                            val identityType: IdentityType = LoginNavigationHelper.identityType
                            val activity =
                                AppHelper.getInstance().currentActivity
                            // The prompt is shown only when the current activity is a
                            // FragmentActivity; the view is not notified either way.
                            if (activity is FragmentActivity) {
                                val builder2 = DialogBuilder()
                                builder2.title = activity.getString(R.string.kOSCVGErrorLAP002023)
                                builder2.buttonText = activity.getString(R.string.kOSCVGOK)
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
                            // Any LoginUnbindRequestListener reaching here must be a
                            // LoginV3ImproveCompanyInfoFragment, or the cast throws.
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

                    // Every remaining code during auto login switches the screen to manual login
                    // before the error is shown.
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
                        // Throws if a non-empty message arrives with a null code.
                        errorCode!!
                        val prefixName: String = ErrorType.LAP.prefixName
                        if (!errorCode.startsWith(prefixName)) {
                            // Only a non-empty message is replaced, so an empty message stays
                            // empty even for a code without the LAP prefix.
                            errorMessage = MiscUtils.getRequestErrorMessage(
                                "",
                                "/company/security/v1/account/login",
                                errorCode
                            )
                        }
                    }
                    // LAP001015 on a LoginCallback view opens the resend-email dialog instead of
                    // onError. If the current activity is not a FragmentActivity, nothing is
                    // shown.
                    if (presenter.mView is LoginCallback && errorCode == "LAP001015") {
                        // A null or empty email falls back to the localized "Email" label, so
                        // finalEmail is never null below.
                        val finalEmail =
                            if (TextUtils.isEmpty(email)) {
                                App.sInstance
                                    .getString(R.string.kOSCVGEmail)
                            } else {
                                email
                            }
                        val shellContent =
                            String.format(
                                App.sInstance
                                    .getString(R.string.kOSCVGErrorLAP001015),
                                finalEmail
                            )
                        finalEmail!!
                        val dialogType: IdentityType = LoginNavigationHelper.identityType
                        val activity =
                            AppHelper.getInstance().currentActivity
                        if (activity is FragmentActivity) {
                            // The title becomes "<LAP001015 text> <resend prompt>", two line
                            // breaks, then the tips text with the email filled in.
                            val content = BuilderStarter.newBuilder(shellContent, " ")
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
                            // The whole text goes in the title and the message is left empty.
                            builder1.message = ""
                            builder1.title = content.toString()
                            builder1.style = -1
                            builder1.showPositive = true
                            builder1.positiveText = activity.getString(R.string.kOSCVGHaveActive)
                            builder1.positiveListener = ClickActionDispatcher(25)
                            builder1.negativeText = activity.getString(R.string.kOSCVGResend)
                            // The handler receives the presenter and the resolved email, so both
                            // are available when the dialog's buttons are clicked.
                            builder1.clickActionListener = BindLoginClickHandler(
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
                        // After the error is shown, a LoginUnbindRequestListener view also opens
                        // email input; it must be a LoginV3ImproveCompanyInfoFragment, or the cast
                        // throws.
                        val mView = presenter.mView
                        if (mView is LoginUnbindRequestListener) {
                            (mView as LoginV3ImproveCompanyInfoFragment)
                                .openEmailInput()

                        }
                    }
                }
            }
        }
    } // end of companion object

}
