/*
 * Runs a biometric screen in two scenes: Guide, which binds a new strong biometric key, and Login,
 * which signs in with a key bound earlier. A tap, or in Login an automatic start after onCreate,
 * runs startBiometricFlow. That method reuses or requests a server challenge,
 * authenticateWithChallenge prepares a signed payload off the main thread, and startAuthentication
 * opens the system prompt. A successful prompt signs the challenge and either binds through
 * AppContext.bindBiometric or sends a login through LoginAuthPresenter. The flags flowActive and
 * fallbackRunning keep one flow and one device-credential screen at a time, and the pending chain
 * and prompt are cancelled on leaving.
 */
package hik.business.os.convergence.feature.account.biometric

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ezpm.analytics.AnalyticsFacade
import app.torvarex.AppHelper
import ezpm.util.AppContext
import ezpm.biometric.BiometricAuthenticator
import ezpm.biometric.BiometricAuthPayloadCallable
import ezpm.biometric.BiometricKeyUtils
import ezpm.biometric.PayloadPreparer
import ezpm.util6.CommonUtils2
import app.device.DeviceCallback
import dialog.manager.DialogTaskManager
import io.reactivex.disposables.Disposable
import app.log.Logger2
import ezpm.login3.AuthCallbackBase
import app.login2.LoginNavigationHelper
import ezpm.onehikid.fetchNetServerInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.activitylog.ChallengeTrace
import ezpm.biometric.BiometricTraceCallback
import ezpm.devicedetail.TaskRunnable2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityBiometricEntryBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginAuthErrorResponse
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.security.KeyStore

/**
 * Implements AuthCallbackBase for the presenter attached in onCreate, and DeviceCallback, which is
 * passed as the callback of bindBiometric in the Guide scene.
 */
class BiometricEntryActivity : BaseActivity2<ActivityBiometricEntryBinding>(), AuthCallbackBase,
    DeviceCallback {

    /**
     * The tag used by every log line here except onLoginAuthError's, which logs under its own tag.
     */
    @JvmField val logTag = "BiometricBindLogin"

    /**
     * Selects the screen's texts, how the challenge and payload are obtained and what a success
     * does. String interpolation prints the enum name, not value, so the capability reason reads
     * entry_scene_Guide or entry_scene_Login.
     */
    enum class Scene(val value: String) {
        Guide("guide"),
        Login("login");

        companion object
    }

    companion object {
        @JvmField
        val EMPTY_SET: Set<Any> = emptySet()

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, scene: Scene, accountName: String? = null, passwordFallbackEnabled: Boolean = false) {
            val intent = Intent(context, BiometricEntryActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("account_name", accountName)
            intent.putExtra("password_fallback_enabled", passwordFallbackEnabled)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val scene: Scene by lazy {
        // A missing or wrongly typed extra falls back to Guide.
        intent.getSerializableExtra("scene") as? Scene ?: Scene.Guide
    }
    private val accountName: String? by lazy {
        intent.getStringExtra("account_name")
    }
    private val passwordFallbackEnabled: Boolean by lazy {
        intent.getBooleanExtra("password_fallback_enabled", false)
    }
    /**
     * Only chooses between the Login scene codes "2" and "3" in getSceneCode.
     */
    private val biometricEnabled: Boolean by lazy {
        intent.getBooleanExtra("biometric_enabled", false)
    }
    /**
     * Only decides whether onDestroy dismisses the guide dialog task.
     */
    private val guideDialogShown: Boolean by lazy {
        intent.getBooleanExtra("guide_dialog_shown", false)
    }

    /**
     * Status-bar height from the latest inset pass; applyTopMarginOffset adds it to each view's
     * first-seen top margin.
     */
    private var marginOffset = 0
    /**
     * Challenge from the last successful request; once set and non-blank, later flows reuse it
     * instead of asking the server again, and nothing here clears it.
     */
    internal var cachedChallenge: String? = null
    /**
     * View id to the top margin the view had before any offset, so repeated inset passes never add
     * the offset twice.
     */
    private val originalTopMargins = mutableMapOf<Int, Int>()

    /**
     * Created on first use with this activity; startBiometricFlow also reads its activity to get a
     * BiometricManager.
     */
    private val biometricHelper by lazy {
        BiometricAuthenticator(this)
    }

    internal val loginAuthPresenter: LoginAuthPresenter by lazy {
        LoginAuthPresenter()
    }

    /**
     * Credential id of the last startAuthentication call; tryDeviceCredentialFallback needs it and
     * authPayload, with a signature, to sign after the device credential is confirmed.
     */
    private var pendingCredentialId: String? = null
    internal var authPayload: BiometricAuthPayload? = null
    /**
     * True while a device-credential screen is open, so a second lockout or status check does not
     * open another.
     */
    internal var fallbackRunning: Boolean = false
    internal var biometricPrompt: BiometricPrompt? = null
    /**
     * The single pending Rx chain, either the challenge request or payload preparation; each new
     * chain disposes the previous one first.
     */
    internal var subscription: Disposable? = null
    /**
     * Reset to 0 on start, success and cancel, and raised by other prompt errors; here it is only
     * written to the log.
     */
    internal var retryCount = 0
    /**
     * Set before a challenge request or payload preparation starts and cleared by the error paths
     * and login result callbacks; startBiometricFlow ignores taps while it is true.
     */
    internal var flowActive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = requireBinding()

        // Draws the layout edge to edge under a transparent status bar, so the root view receives
        // the status-bar inset itself; dark status-bar icons are requested.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rootLayout = binding.rootLayout
        WindowInsetsControllerCompat(window, rootLayout).isAppearanceLightStatusBars = true
        // Each inset pass stores the status-bar height and shifts the four texts down by it;
        // returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _, insets ->
            marginOffset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            applyTopMarginOffset(binding.titleText)
            applyTopMarginOffset(binding.accountNameText)
            applyTopMarginOffset(binding.secondaryActionText)
            applyTopMarginOffset(binding.tapHintText)
            insets
        }
        // Asks for an inset pass now, since the window may have dispatched one before the listener
        // was attached.
        ViewCompat.requestApplyInsets(rootLayout)

        // Attached before any flow can start, so the presenter has a view when the Login
        // auto-start or a tap reaches requestBiometricLogin.
        loginAuthPresenter.attachView(this)

        val tvBiometricPrompt = binding.secondaryActionText
        val tvBiometricHint = binding.tapHintText
        val llPwdLoginContainer = binding.accountContainer
        val tvHint = binding.titleText
        val tvSubTip = binding.secondaryHintText

        when (scene) {
            // Guide hides the account row and offers Skip as the secondary action.
            Scene.Guide -> {
                tvHint.visibility = View.VISIBLE
                llPwdLoginContainer.visibility = View.GONE
                tvHint.setText(R.string.hpp_biometric_guide_msg)
                binding.biometricIcon.setImageResource(R.drawable.icon_biometric_lock)

                tvBiometricHint.setText(R.string.hpp_biometric_guide_tap_hint_msg)
                tvBiometricPrompt.setText(R.string.kOSCVGSkip)
                tvSubTip.visibility = View.VISIBLE
                tvSubTip.setText(R.string.hpp_biometric_guide_later_msg)
            }
            // Login shows the masked account and offers switching account as the secondary action.
            Scene.Login -> {
                tvHint.visibility = View.GONE
                llPwdLoginContainer.visibility = View.VISIBLE
                val tvAccountName = binding.accountNameText
                // A null account becomes empty and surrounding spaces are trimmed before masking.
                val account = accountName?.trim().orEmpty()
                val atIndex = account.indexOf('@')
                // Left as is when empty, without '@', with '@' first or with '@' last; a missing
                // '@' gives index -1, which also fails atIndex <= 0.
                val displayAccount = if (account.isEmpty() || atIndex <= 0 || atIndex >= account.lastIndex) {
                    account
                } else {
                    val prefix = account.take(atIndex)
                    val suffix = account.substring(atIndex + 1)
                    // A prefix longer than 5 characters keeps 4, otherwise 1: "abcdefg" before the
                    // '@' shows as "abcd****@" plus the rest, "abc" as "a****@" plus the rest. The
                    // prefix has at least one character here, so the coerceIn range is never
                    // empty.
                    val visibleLength = if (prefix.length > 5) 4 else 1
                    val maskedPrefix = prefix.take(visibleLength.coerceIn(1, prefix.length))
                    "$maskedPrefix****@$suffix"
                }
                tvAccountName.text = displayAccount

                tvBiometricHint.setText(R.string.hpp_biometric_guide_tap_hint_msg)
                tvBiometricPrompt.setText(R.string.hpp_biometric_entry_switch_account_button)
                tvSubTip.visibility = View.VISIBLE
                tvSubTip.setText(R.string.hpp_biometric_login_protection_msg)
            }
        }

        // The whole icon area starts a flow with a loading indicator; startBiometricFlow drops the
        // tap while a flow is active.
        requireBinding().biometricClickArea.setOnClickListener {
            startBiometricFlow(showLoading = true)
        }
        requireBinding().secondaryActionText.setOnClickListener {
            // In Guide the secondary text means skip, marking the guide handled before going to
            // the login guide; in Login it leaves through exitToPasswordFallback.
            if (scene == Scene.Guide) {
                onGuideDismissed()
                navigateToLoginGuide()
            } else {
                exitToPasswordFallback()
            }
        }
        val postBinding = requireBinding()
        // Repeats the margin pass after the first layout in case no inset pass has run yet;
        // applyTopMarginOffset makes it a no-op when the margin already matches.
        postBinding.secondaryContainer.post {
            applyTopMarginOffset(postBinding.titleText)
            applyTopMarginOffset(postBinding.accountNameText)
            applyTopMarginOffset(postBinding.secondaryActionText)
            applyTopMarginOffset(postBinding.tapHintText)
        }
        if (scene == Scene.Login) {
            // Login starts by itself, posted so it runs after onCreate returns, and without a
            // loading indicator.
            requireBinding().root.post {
                startBiometricFlow(showLoading = false)
            }
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityBiometricEntryBinding {
        return ActivityBiometricEntryBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Leaving Guide by back marks the guide handled, as Skip does.
        if (scene == Scene.Guide) {
            onGuideDismissed()
        }
        super.onBackPressed()
    }

    private fun applyTopMarginOffset(view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val viewId = view.id
            // The first call stores the view's margin, say 16; with a 24 px inset the margin
            // becomes 40, and later calls still compute 16 plus the offset rather than 40 plus it.
            val originalMargin = originalTopMargins.getOrPut(viewId) { layoutParams.topMargin }
            val newMargin = originalMargin + marginOffset

            // Assigning layoutParams requests a new layout, so it is skipped when the margin is
            // already right.
            if (layoutParams.topMargin != newMargin) {
                layoutParams.topMargin = newMargin
                view.layoutParams = layoutParams
            }
        }
    }

    private fun onGuideDismissed() {
        // Only Guide records anything, so the Login paths that call this do nothing here.
        if (scene != Scene.Guide) {
            return
        }
        // Marks the guide handled for the canonical account key, whether the Guide ended in
        // binding, skip, back or a failure dialog choice.
        BiometricPreference.setGuideHandled(BiometricPreference.resolveCanonicalAccountKey(), true)
    }

    private fun navigateToLoginGuide() {
        // Clears the stack down to the register guide and opens the register guide screen without
        // animation. It then opens the account login screen on top with empty arguments and
        // finishes this one.
        AppHelper.getInstance().finishAllExceptRegisterGuide()
        val intent = Intent(this, RegisterLoginGuideActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
        OneHikIdActivity.startLoginWithAccount(this, "", "")
        finish()
    }

    /**
     * Scene code for the support log: Guide gives "1", Login gives "2" when the biometric_enabled
     * extra is true and "3" otherwise.
     */
    fun getSceneCode(): String {
        return when (scene) {
            Scene.Guide -> "1"
            Scene.Login -> {
                if (biometricEnabled) {
                    "2"
                } else {
                    "3"
                }
            }
        }
    }

    private fun exitToPasswordFallback() {
        // The password-fallback analytics result is recorded only for Login with fallback allowed.
        if (scene == Scene.Login && passwordFallbackEnabled) {
            AnalyticsFacade.recordResult("fallback_password", null, "bio_sign")
        }
        // Cancels the pending chain and the open prompt and clears flowActive before leaving, so
        // no late callback starts work on a closing screen.
        subscription?.dispose()
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
        flowActive = false
        // With fallback allowed the user is sent to the login guide; otherwise the screen just
        // closes.
        if (passwordFallbackEnabled) {
            navigateToLoginGuide()
        } else {
            finish()
        }
    }

    // The retry after a confirmed device credential could not prepare its prompt: the screen
    // falls back as the settings bind flow's retry failure does (finishWithFallback).
    internal fun onRetryPrepareFailed() = exitToPasswordFallback()

    /**
     * Saves a failed support-log entry with the given code and the scene code from getSceneCode;
     * onLoginSuccess writes the matching success entry.
     */
    internal fun recordLoginFailure(errorCode: String?) {
        val sceneCode = getSceneCode()
        val loginServer = LoginServer.getInstance()
        (loginServer as LoginServer).saveSupportLog(
            SupportLogSaveWrapper(
                errorCode = errorCode,
                operationContent = "602",
                operationObject = sceneCode,
                operationResult = false
            )
        )
    }

    /**
     * Stores the credential and payload for a later device-credential fallback, then opens the
     * system prompt bound to the payload's signature object. On success the challenge is signed
     * and, by scene, bound or sent as a login. Prompt errors end the flow: cancels end it quietly,
     * lockouts try the device credential, and the rest show the failure dialog.
     */
    internal fun startAuthentication(credentialId: String, payload: BiometricAuthPayload) {
        Logger2.info(logTag, "authenticate start, scene=$scene, authLevel=${payload.authLevel}")
        pendingCredentialId = credentialId
        authPayload = payload
        retryCount = 0

        // Without a signature object the prompt has nothing to unlock, so the flow ends with the
        // unavailable toast.
        val signature = payload.signature ?: run {
            flowActive = false
            Logger2.error(logTag, "authenticate failed: signature is null, scene=$scene")
            CommonUtils2.showErrorToast(this, getString(R.string.hpp_biometric_unavailable_msg))
            return
        }
        // Kept so exitToPasswordFallback and onDestroy can cancel the open prompt.
        biometricPrompt = biometricHelper.authenticate(
            signature = signature,
            authLevel = payload.authLevel,
            credentialId = payload.credentialId,
            onSuccess = { authenticated ->
                // The authenticated signature signs the challenge this payload was prepared for
                // (as CredentialParamBuilder does for the bind and disable requests).
                val signatureBase64 = BiometricKeyUtils.signChallenge(authenticated, payload.challenge.orEmpty(), payload.credentialId, payload.authLevel)
                Logger2.info(logTag, "biometric success, scene=$scene")
                retryCount = 0
                onGuideDismissed()
                when (scene) {
                    // Guide binds with an empty account name and reports back to this activity as
                    // its DeviceCallback.
                    Scene.Guide -> {
                        AppContext.bindBiometric(accountName = "", credentialId = credentialId, payload = payload, signatureBase64 = signatureBase64, callback = this@BiometricEntryActivity)
                    }

                    Scene.Login -> {
                        // The prompt can succeed after the user has left; no login request is sent
                        // then.
                        if (isFinishing || isDestroyed) {
                            return@authenticate
                        }
                        // The indicator is hidden again by onAuthFailed, onError or
                        // onLoginAuthError.
                        showLoading()
                        loginAuthPresenter.requestBiometricLogin(
                            onlyInstaller = false,
                            tag = "biometric",
                            authLevel = payload.authLevel.value,
                            credentialId = credentialId,
                            challenge = payload.challenge,
                            signatureBase64 = signatureBase64
                        )
                    }
                }
                Unit
            },
            onError = { errorCode, _ ->
                flowActive = false
                Logger2.error(logTag, "biometric error, scene=$scene, code=$errorCode, retryCount=$retryCount")
                when (errorCode) {
                    // A user or system cancel ends the flow without a dialog, and a later tap can
                    // start again.
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED -> {
                        retryCount = 0
                    }

                    // After a lockout the same payload is signed once the device credential is
                    // confirmed instead.
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        tryDeviceCredentialFallback()
                    }

                    else -> {
                        // Any other error counts as a failed attempt and shows the scene's failure
                        // dialog.
                        retryCount++
                        showFailureDialog()
                    }
                }
            },
            // A biometric that was not recognised leaves the prompt open for another try. An
            // invalidated key (another version's onInvalidCredential) now fails while the payload
            // is signed: authenticateWithChallenge's error branch handles it.
            onFailed = {
                Logger2.info(logTag, "biometric not recognised, scene=$scene")
            }
        )
    }

    /**
     * Guide offers retry or skip. Login offers password login or cancel, with no close button, and
     * is not cancelable.
     */
    internal fun showFailureDialog() {
        when (scene) {
            Scene.Guide -> {
                PromptDialog.Builder(this)
                    .showDialogWithType(
                        DialogType.TIP,
                        getString(R.string.hpp_biometric_guide_failed_title_name),
                        getString(R.string.hpp_biometric_guide_failed_detail_msg),
                        listOf(
                            getString(R.string.kOSCVGRetry),
                            getString(R.string.kOSCVGSkip)
                        ),
                        listOf(
                            DialogInterface.OnClickListener { _, _ ->
                                startBiometricFlow(showLoading = true)
                            },
                            DialogInterface.OnClickListener { _, _ ->
                                onGuideDismissed()
                                // Skip marks the guide handled and closes the screen without
                                // navigating elsewhere.
                                finish()
                            }
                        ),
                        ColorStateList.valueOf(Color.parseColor("#1192E8"))
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                    .show(supportFragmentManager)
            }

            Scene.Login -> {
                fetchNetServerInfo()
                PromptDialog.Builder(this)
                    .showDialogWithType(
                        DialogType.ERROR,
                        getString(R.string.hpp_biometric_guide_failed_title_name),
                        getString(R.string.hpp_biometric_login_failed_password_msg),
                        listOf(
                            getString(R.string.hpp_biometric_login_password_button),
                            getString(R.string.kOSCVGCancel)
                        ),
                        listOf(
                            DialogInterface.OnClickListener { _, _ ->
                                onGuideDismissed()
                                // Goes to the login guide; the onGuideDismissed call before it
                                // does nothing in Login.
                                navigateToLoginGuide()
                            },
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                    )
                    .setDialogDismissType(DialogDismissType.NONE)
                    .setCloseButtonVisible(false)
                    .setCancelable(false, false)
                    .build()
                    .show(supportFragmentManager)
            }
        }
    }

    /**
     * Shown when a login key was invalidated. It has one button, no close button and is not
     * cancelable, so the only way on is logging in again through the login guide.
     */
    private fun showInvalidCredentialDialog() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.ERROR,
                getString(R.string.hpp_biometric_invalid_title),
                getString(R.string.hpp_biometric_invalid_detail_msg),
                listOf(
                    getString(R.string.hpp_biometric_invalid_relogin_button)
                ),
                listOf(
                    DialogInterface.OnClickListener { _, _ ->
                        onGuideDismissed()
                        navigateToLoginGuide()
                    }
                )
            )
            .setDialogDismissType(DialogDismissType.NONE)
            .setCloseButtonVisible(false)
            .setCancelable(false, false)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Entry point for taps and the Login auto-start. It checks capability and picks an auth level,
     * then reuses the cached challenge or requests one. The request is a bind challenge in Guide
     * and a traced login challenge in Login, and the challenge goes to authenticateWithChallenge.
     * When showLoading is true the indicator spans the request.
     */
    private fun startBiometricFlow(showLoading: Boolean) {
        // One flow at a time: flowActive is set below before any asynchronous step.
        if (flowActive) {
            Logger2.info(logTag, "biometric flow ignored, scene=$scene")
            return
        }
        // Login records an analytics entry only when none is pending, so a retry within the same
        // flow adds none.
        if (scene == Scene.Login && !AnalyticsFacade.hasPendingFlow()) {
            AnalyticsFacade.recordEntry("onehikid", "onehikid", "auto", "app_launch", "biometric")
        }

        // Only tags the capability log line, e.g. entry_scene_Login.
        val reason = "entry_scene_$scene"
        val capabilityManager = BiometricManager.from(biometricHelper.activity)
        val strongStatus = capabilityManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val credentialStatus = capabilityManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        val strongOrCredentialStatus = capabilityManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        // Logged only; the level actually used is chosen below.
        val preferredAuthLevel = if (strongStatus == BiometricManager.BIOMETRIC_SUCCESS) BiometricAuthLevel.Strong else null
        Logger2.info(
            logTag,
            "biometric capability[$reason] strong=$strongStatus credential=$credentialStatus strongOrCredential=$strongOrCredentialStatus preferredAuthLevel=$preferredAuthLevel"
        )

        // Guide requires strong biometrics. Login takes the account's last used level, then Strong,
        // among the enabled ones.
        val authLevel = when (scene) {
            Scene.Guide -> {
                if (BiometricManager.from(biometricHelper.activity)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    BiometricAuthLevel.Strong
                } else {
                    null
                }
            }
            Scene.Login -> BiometricPreference.resolveActiveAuthLevel(BiometricPreference.getLoginAccountKey())
        }

        // The status is only queried when a level was found; with none it is set to
        // BIOMETRIC_ERROR_UNSUPPORTED, but the null check below returns first.
        val canAuthenticateStatus = if (authLevel != null) {
            BiometricManager.from(biometricHelper.activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        } else {
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
        }

        Logger2.info(logTag, "biometric flow start, scene=$scene, authLevel=$authLevel, canAuthenticateStatus=$canAuthenticateStatus")

        // No usable level gives a toast and a BIOMETRIC_UNSUPPORTED failure record, and flowActive
        // stays false.
        if (authLevel == null) {
            Logger2.warn(logTag, "authLevel is null, scene=$scene")
            CommonUtils2.showErrorToast(this, getString(R.string.hpp_biometric_unavailable_msg))
            recordLoginFailure("BIOMETRIC_UNSUPPORTED")
            return
        }

        // Only Guide stops on a non-success status; Login goes on with its stored level.
        if (scene == Scene.Guide && canAuthenticateStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            Logger2.warn(logTag, "canAuthenticate failed, status = $canAuthenticateStatus")
            // statuses 7 and 9 fall back to the device credential
            if (canAuthenticateStatus == 7 || canAuthenticateStatus == 9) {
                // With no earlier startAuthentication in this activity, the fallback finds no
                // payload and shows the failure dialog instead.
                tryDeviceCredentialFallback()
            } else {
                CommonUtils2.showErrorToast(this, getString(R.string.hpp_biometric_unavailable_msg))
                // Recorded as BIOMETRIC_STATUS_ followed by the status, e.g. BIOMETRIC_STATUS_12
                // for status 12.
                recordLoginFailure("BIOMETRIC_STATUS_$canAuthenticateStatus")
            }
            return
        }

        // Set before either the cached or network path, so a second tap during the request is
        // ignored.
        flowActive = true
        val challenge = cachedChallenge
        // A cached challenge skips the request and its loading indicator.
        if (!challenge.isNullOrBlank()) {
            Logger2.info(logTag, "use cached biometric challenge, scene=$scene")
            authenticateWithChallenge(challenge, authLevel)
            return
        }

        Logger2.info(logTag, "requestChallenge start, scene=$scene, authLevel=$authLevel, showLoading=$showLoading")
        // In Login, each stage of the request (subscribe, response, mapped challenge, error,
        // dispose) is reported to ChallengeTrace through its trace steps (BiometricTraceCallback
        // kinds 0-3, TaskRunnable2 kind 2).
        val challengeSingle: Observable<String> = when (scene) {
            Scene.Guide -> {
                // A missing body or challenge maps to an empty string rather than an error.
                CloudRetrofitClient.getInstance().getApi().biometricBindChallenge()
                    .map { response -> response.data?.challenge.orEmpty() }
            }

            Scene.Login -> {
                Logger2.info("BiometricBindLogin", "requestLoginChallenge call api")
                val trace = ChallengeTrace()
                CloudRetrofitClient.getInstance().getApi().biometricLoginChallenge(trace)
                    .doOnSubscribe { BiometricTraceCallback(trace, 0).invoke(it) }
                    .doOnNext { BiometricTraceCallback(trace, 1).invoke(it) }
                    .map { response -> response.data?.challenge.orEmpty() }
                    .doOnNext { BiometricTraceCallback(trace, 2).invoke(it) }
                    .doOnError { BiometricTraceCallback(trace, 3).invoke(it) }
                    .doOnDispose(TaskRunnable2(trace, 2))
            }
        }

        if (showLoading) {
            showLoading()
        }

        // Drops any earlier chain so only this request can call back.
        subscription?.dispose()
        subscription = challengeSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe(
                { receivedChallenge ->
                    if (showLoading) {
                        hideLoading()
                    }
                    // Cached before use, so a later retry in this activity skips the request.
                    cachedChallenge = receivedChallenge
                    authenticateWithChallenge(receivedChallenge, authLevel)
                },
                {
                    // A failed request ends the flow with a toast; nothing is cached and no
                    // failure record is written.
                    flowActive = false
                    if (showLoading) {
                        hideLoading()
                    }
                    CommonUtils2.showErrorToast(this, getString(R.string.hpp_biometric_unavailable_msg))
                }
            )
    }

    /**
     * Turns a challenge into a signed BiometricAuthPayload on the io scheduler, then on the main
     * thread stores the challenge in it and opens the prompt. Guide prepares a new bind key. Login
     * first checks that a credential id is stored for the account and level and that its key pair
     * exists in the Android keystore, and fails the chain early otherwise.
     */
    internal fun authenticateWithChallenge(challenge: String, authLevel: BiometricAuthLevel) {
        Logger2.info(logTag, "preparePayload start, scene=$scene, authLevel=$authLevel")
        // Replaces whatever chain is pending; when this runs from the challenge request's success,
        // that chain has already delivered.
        subscription?.dispose()
        val singleType: Observable<BiometricAuthPayload> = when (scene) {
            // The guide's bind preparation is the current bind flow's (BiometricBindManager's
            // enable: AppContext.prepareBind, then PayloadPreparer 0 signs with the new key).
            Scene.Guide -> AppContext.prepareBind(authLevel)
                .flatMap { Observable.fromCallable(PayloadPreparer(it, 0)) }
            Scene.Login -> {
                val accountKey = BiometricPreference.getLoginAccountKey()
                val credentialId = BiometricPreference.getCredentialId(accountKey, authLevel)
                Logger2.info(logTag, "prepareLogin start, authLevel=$authLevel accountKey=$accountKey credentialId=$credentialId")
                // A blank id fails the chain with IllegalStateException, which the error branch
                // turns into the unavailable toast.
                if (credentialId.isBlank()) {
                    Logger2.warn(logTag, "prepareLogin unavailable, credentialId blank, authLevel=$authLevel")
                    Observable.error<BiometricAuthPayload>(IllegalStateException("Biometric credential is unavailable"))
                } else {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    // Key pairs are looked up under hpp_biometric_ followed by the credential id,
                    // e.g. hpp_biometric_abc for id abc.
                    val hasKeyPair = keyStore.containsAlias("hpp_biometric_$credentialId")
                    if (!hasKeyPair) {
                        Logger2.warn(logTag, "prepareLogin unavailable, hasKeyPair=false, authLevel=$authLevel, credentialId=$credentialId")
                        Observable.error<BiometricAuthPayload>(IllegalStateException("Biometric credential is unavailable"))
                    } else {
                        // Only payload preparation is deferred to the background scheduler. The
                        // keystore lookup above runs on the caller's thread.
                        // The login payload of the existing key: BiometricAuthPayloadCallable's
                        // login kind (1), then PayloadPreparer 1 signs with that key (as the
                        // current login step, BiometricStepDispatcher 17, does).
                        Observable.fromCallable {
                            PayloadPreparer(BiometricAuthPayloadCallable(accountKey, credentialId, authLevel, 1).call(), 1).call()
                        }
                    }
                }
            }
        }
        subscription = singleType.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe(
                { payload ->
                    // The challenge the prompt's signature signs, read again by the login request.
                    payload.challenge = challenge
                    // Guide hides the loading and drops the result if the screen is leaving; Login
                    // goes straight to the prompt.
                    when (scene) {
                        Scene.Guide -> {
                            hideLoading()
                            if (isFinishing || isDestroyed) {
                                return@subscribe
                            }
                            startAuthentication(payload.credentialId, payload)
                        }

                        Scene.Login -> {
                            startAuthentication(payload.credentialId, payload)
                        }
                    }
                },
                { error ->
                    flowActive = false
                    hideLoading()
                    // A key the system invalidated (BiometricKeyUtils throws
                    // BiometricKeyUnavailableException while signing) asks a login to log in
                    // again; any other failure shows the unavailable toast.
                    if (scene == Scene.Login && error is BiometricKeyUnavailableException) {
                        showInvalidCredentialDialog()
                    } else {
                        CommonUtils2.showErrorToast(this, getString(R.string.hpp_biometric_unavailable_msg))
                    }
                }
            )
    }

    /**
     * Opens the device-credential screen after a lockout, or for Guide statuses 7 and 9. Once the
     * credential is confirmed, it signs the stored payload and continues as a prompt success
     * would, by binding in Guide or sending the login in Login.
     */
    private fun tryDeviceCredentialFallback() {
        // Guarded so lockout errors in a row open only one device-credential screen.
        if (fallbackRunning) {
            Logger2.info(logTag, "tryDeviceCredentialFallback ignored, already running, scene=$scene")
            return
        }
        val credentialId = pendingCredentialId
        val payload = authPayload
        // Both values come only from startAuthentication, so when no prompt has been prepared yet
        // the failure dialog appears instead.
        if (credentialId.isNullOrBlank() || payload == null || payload.signature == null) {
            showFailureDialog()
            return
        }
        fallbackRunning = true
        Logger2.info(logTag, "tryDeviceCredentialFallback start, scene=$scene")
        biometricHelper.requestDeviceCredential(
            onSuccess = {
                // The confirmed device credential hands no signature: the payload's prepared one
                // (checked non-null above) signs the same challenge.
                val signatureBase64 = BiometricKeyUtils.signChallenge(payload.signature!!, payload.challenge.orEmpty(), payload.credentialId, payload.authLevel)
                fallbackRunning = false
                Logger2.info(logTag, "tryDeviceCredentialFallback success, scene=$scene")
                retryCount = 0
                onGuideDismissed()
                when (scene) {
                    Scene.Guide -> {
                        AppContext.bindBiometric(accountName = "", credentialId = credentialId, payload = payload, signatureBase64 = signatureBase64, callback = this@BiometricEntryActivity)
                    }

                    Scene.Login -> {
                        showLoading()
                        loginAuthPresenter.requestBiometricLogin(
                            onlyInstaller = false,
                            tag = "biometric",
                            authLevel = payload.authLevel.value,
                            credentialId = credentialId,
                            challenge = payload.challenge,
                            signatureBase64 = signatureBase64
                        )
                    }
                }
                Unit
            },
            onError = {
                fallbackRunning = false
                Logger2.error(logTag, "tryDeviceCredentialFallback error, scene=$scene")
                showFailureDialog()
            }
        )
    }

    /**
     * On success the support log is saved with operationResult = true, unlike the failure path.
     */
    override fun onLoginSuccess(bean: InstallerEntity) {
        flowActive = false
        if (scene == Scene.Login) {
            AnalyticsFacade.recordResult("success", null, null)
        }
        val sceneCode = getSceneCode()
        val loginServer = LoginServer.getInstance()
        (loginServer as LoginServer).saveSupportLog(
            SupportLogSaveWrapper(
                errorCode = null,
                operationContent = "602",
                operationObject = sceneCode,
                operationResult = true
            )
        )
        // Clears nothing further: flowActive was reset above, and the logged-in installer is
        // handed to LoginNavigationHelper to move on from this screen.
        LoginNavigationHelper.navigateAfterLogin(this, bean, false, "")
    }

    /**
     * A rejected login hides the loading and records code LAP002040; no message is shown here.
     */
    override fun onAuthFailed() {
        flowActive = false
        hideLoading()
        recordLoginFailure("LAP002040")
    }

    /**
     * Shows the error's message as a toast and records its code; in Login the analytics result is
     * recorded as fail first.
     */
    override fun onError(error: ErrorInfo) {
        flowActive = false
        hideLoading()
        if (scene == Scene.Login) {
            AnalyticsFacade.recordResult("fail", error.errorCodeString, "bio_validate_token")
        }
        CommonUtils2.showErrorToast(this, error.errorMessage!!)
        recordLoginFailure(error.errorCodeString)
    }

    /**
     * Records LAP001029 and clears the stack to the register guide. It then reopens that guide
     * with the error response and password type 8 before finishing.
     */
    override fun onLoginAuthError(unAuthResponse: LoginAuthErrorResponse?) {
        Logger2.info("BioTwoFactor", "BiometricEntryActivity onAccountUnAuth")
        flowActive = false
        hideLoading()
        recordLoginFailure("LAP001029")
        AppHelper.getInstance().finishAllExceptRegisterGuide()
        val intent = Intent(this, RegisterLoginGuideActivity::class.java)
        intent.putExtra("account_unauth_data", unAuthResponse)
        intent.putExtra("account_unauth_password_type", 8)
        startActivity(intent)
        finish()
    }

    /**
     * Presenter-driven loading maps straight onto the activity's indicator.
     */
    override fun partLoading(isShow: Boolean, partLoadingType: PartLoadingType?) {
        if (isShow) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Cancels the prompt and pending chain and detaches the presenter before super, so no callback
     * reaches a destroyed view; the guide dialog task is dismissed only when the launch intent
     * flagged it.
     */
    override fun onDestroy() {
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
        subscription?.dispose()
        loginAuthPresenter.detachView()
        if (guideDialogShown) {
            DialogTaskManager.dismissTask("BiometricGuideDialogTask")
        }
        super.onDestroy()
    }
}
