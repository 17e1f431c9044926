/*
 * Runs one biometric enable or disable flow for an activity. start picks an auth level and records
 * a status snapshot in the instance and in BiometricBindHelper.statusCache. If a precondition
 * fails, it ends early through finishWithStatus or finishWithFallback. Otherwise it shows a
 * loading dialog and subscribes to an Rx chain that either reuses the local credential or fetches
 * a server challenge, with work on the io scheduler. The callback objects built in start receive
 * this manager; authenticate stores pendingPayload and opens the prompt. The finished guard lets
 * finish deliver a result once per instance, and onDestroy only releases resources without calling
 * back.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ezpm.function.FunctionAdapter
import ezpm.biometric.EnableFlow as AuthSuccessCallback
import ezpm.biometric.BiometricAuthPayloadCallable
import ezpm.biometric.BiometricBindCallback
import ezpm.biometric.PreparedPayload as BiometricBindPayload
import ezpm.biometric.BiometricAuthenticator
import ezpm.biometric.CallbackAdapter as BiometricRxAdapter
import ezpm.biometric.BiometricSettingsState
import ezpm.biometric.DisablePreparer as ChallengePayloadFunction
import ezpm.common.FailureCallback
import ezpm.fallback.ChallengeFallback
import app.log.Logger2
import app.biometric.rx.BiometricStepDispatcher
import ezpm.prompt.PromptErrorCallback
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import io.reactivex.disposables.CompositeDisposable
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper

/**
 * 生物识别开关流程管理器：协调启用/停用流程，管理加载框与订阅，并随 Activity 销毁释放订阅。
 */
class BiometricBindManager(
    val activity: FragmentActivity,
    val action: BiometricSettingsBridgeAction,
    val callback: (HashMap<String, Boolean>) -> Unit,
) : DefaultLifecycleObserver {

    val authenticator = BiometricAuthenticator(activity)
    val uiHelper = DialogHelper(activity)

    /**
     * Holds the single flow subscription; finish and onDestroy both clear it.
     */
    val disposables = CompositeDisposable()
    /**
     * Chosen once in start; it stays null when no level qualifies.
     */
    var selectedLevel: BiometricAuthLevel? = null
    /**
     * The snapshot taken in start, which finishWithFallback reuses instead of querying again.
     */
    var status: BiometricSettingsState? = null
    /**
     * Kept from authenticate so the prompt callbacks can use the payload they were started with.
     */
    var pendingPayload: BiometricBindPayload? = null
    /**
     * Makes finish idempotent, so a second result path cannot invoke the callback again.
     */
    var finished = false

    init {
        // Registering here lets onDestroy drop the subscription if the activity dies mid-flow.
        activity.lifecycle.addObserver(this)
    }

    fun start() {
        selectedLevel = when (action) {
            // 启用：优先沿用上次且本地凭据仍在的级别，其次 Strong，且须为设备当前可用级别
            BiometricSettingsBridgeAction.Enable -> {
                val canAuthenticate = BiometricManager.from(authenticator.activity)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                // Either {Strong} or empty; the device check for Enable is made here, separately
                // from queryStatus.
                val availableLevels = BiometricAuthLevel.Strong
                    .takeIf { canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS }
                    ?.let { setOf(it) }
                    ?: emptySet()
                val accountKey = BiometricPreference.resolveCanonicalAccountKey()
                // A blank account key means no stored levels, and the legacy cleanup is skipped.
                val storedLevels = if (accountKey.isBlank()) {
                    emptySet()
                } else {
                    BiometricPreference.clearLegacyWeakState(accountKey)
                    // A level counts as stored only when preferences report a credential and the
                    // keystore alias exists.
                    BiometricAuthLevel.entries.filter { level ->
                        val credentialId = BiometricPreference.getCredentialId(accountKey, level)
                        BiometricPreference.hasCredentialForLevel(accountKey, level) &&
                                hasBiometricKeyPair(credentialId, level)
                    }.toSet()
                }
                val lastLevel = BiometricPreference.getLastAuthLevel(BiometricPreference.resolveCanonicalAccountKey())
                // The stored last level is preferred, then a stored Strong, filtered by
                // availability. If nothing is stored but the device is capable, the elvis still
                // yields Strong, so enabling goes through a fresh challenge. If the device is
                // incapable, the result is null.
                listOfNotNull(
                    lastLevel?.takeIf { it in storedLevels },
                    BiometricAuthLevel.Strong.takeIf { it in storedLevels },
                )
                    .distinct()
                    .firstOrNull { it in availableLevels }
                    ?: BiometricAuthLevel.Strong.takeIf { it in availableLevels }
            }
            // 关闭：在已启用的级别中选择上次级别或 Strong
            BiometricSettingsBridgeAction.Disable -> {
                // Disable picks from the enabled levels and ignores the device's current
                // capability.
                val enabledLevels = BiometricPreference.getEnabledAuthLevels(BiometricPreference.resolveCanonicalAccountKey())
                listOfNotNull(
                    BiometricPreference.getLastAuthLevel(BiometricPreference.resolveCanonicalAccountKey()),
                    BiometricAuthLevel.Strong,
                )
                    .distinct()
                    .firstOrNull { it in enabledLevels }
            }
        }
        // The snapshot is taken after the level is chosen and before any early exit, so every path
        // below can rely on status.
        val s = BiometricBindHelper.queryStatus(activity).also {
            status = it
            BiometricBindHelper.statusCache = it.toMap()
        }
        Logger2.info(
            "BiometricBindLogin",
            "settings biometric start, action=$action, authLevel=$selectedLevel"
        )

        // 启用：无可用级别、设备不支持或未录入生物特征时直接结束
        if (action == BiometricSettingsBridgeAction.Enable &&
            (selectedLevel == null || !s.supported || s.permissionDenied)
        ) {
            // Records the unsupported outcome; saveSupportLog does nothing for Disable.
            saveSupportLog("BIOMETRIC_UNSUPPORTED", false)
            finishWithStatus()
            return
        }
        // 关闭生物识别：当已关闭时幂等处理
        if (action == BiometricSettingsBridgeAction.Disable &&
            !BiometricPreference.isStrongEnabled(BiometricPreference.resolveCanonicalAccountKey())
        ) {
            // Disabling when Strong is already off returns the current state without a server
            // call.
            finishWithStatus()
            return
        }

        // Enable with a null level has already returned, so only Disable can reach this fallback.
        val authLevel = selectedLevel ?: run {
            finishWithFallback()
            return
        }
        val credentialId = BiometricPreference.getCredentialId(BiometricPreference.resolveCanonicalAccountKey(), authLevel)
        // Disable needs a usable local credential. Without one, the fallback reports the state as
        // still enabled if Strong remains on.
        if (action == BiometricSettingsBridgeAction.Disable &&
            (credentialId.isBlank() || !hasBiometricKeyPair(credentialId, authLevel))
        ) {
            // The log shows "skip" for a blank id instead of a keystore result.
            val hasKeyPair: Any = if (credentialId.isBlank()) "skip" else hasBiometricKeyPair(credentialId, authLevel)
            Logger2.warn(
                "BiometricBindLogin",
                "settings disable local credential unavailable, " +
                        "credentialIdBlank=${credentialId.isBlank()}, " +
                        "hasKeyPair=$hasKeyPair, " +
                        "authLevel=$authLevel"
            )
            finishWithFallback()
            return
        }

        // The dialog appears only after every early exit, and finish dismisses it on every path.
        uiHelper.showLoading()
        val requestLevel = selectedLevel ?: run {
            finishWithStatus()
            return
        }
        val flow = when (action) {
            BiometricSettingsBridgeAction.Enable -> {
                val accountKey = BiometricPreference.resolveCanonicalAccountKey()
                val existingCredentialId = BiometricPreference.getCredentialId(accountKey, requestLevel)
                // Reuse requires a nonblank id, a credential in preferences, and the key pair, the
                // same checks that built storedLevels.
                if (existingCredentialId.isNotBlank() &&
                    BiometricPreference.hasCredentialForLevel(
                        accountKey,
                        requestLevel
                    ) && hasBiometricKeyPair(existingCredentialId, requestLevel)
                ) {
                    // 复用本地已有凭据，失败时改走服务端 challenge
                    prepareExistingEnable(requestLevel)
                        .flatMap(BiometricRxAdapter(BiometricStepDispatcher(17), 12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                        .onErrorResumeNext(
                            FunctionAdapter(ChallengeFallback(this, requestLevel, existingCredentialId), 28) as io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<Any?>>
                        )
                } else {
                    // Without a reusable credential, enabling starts from a new server challenge.
                    prepareChallenge(requestLevel)
                }
            }
            // Disable always fetches a server challenge, with the level passed into the payload
            // step.
            BiometricSettingsBridgeAction.Disable -> CloudRetrofitClient.getInstance().api
                .biometricBindChallenge()
                .map(FunctionAdapter(BiometricStepDispatcher(6), 13))
                .flatMap(BiometricRxAdapter(ChallengePayloadFunction(requestLevel, 0), 2) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
        }

        // Work runs on the Schedulers.io() scheduler and results are delivered on the main thread, where the
        // callbacks can touch the dialog and the activity.
        disposables.add(
            flow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BiometricRxAdapter(BiometricBindCallback(this, 1), 9) as io.reactivex.functions.Consumer<Any?>,
                    BiometricRxAdapter(BiometricBindCallback(this, 3), 10),
                )
        )
    }

    /**
     * Repeats the credential checks at subscription-build time. Failures are returned as
     * Observable.error rather than thrown, so the caller's onErrorResumeNext can switch to the
     * server challenge.
     */
    private fun prepareExistingEnable(authLevel: BiometricAuthLevel): Observable<Any> {
        val accountKey = BiometricPreference.resolveCanonicalAccountKey()
        val credentialId = BiometricPreference.getCredentialId(accountKey, authLevel)
        Logger2.info("BiometricBindLogin", "prepareExistingEnable start, authLevel=$authLevel")
        if (credentialId.isBlank()) {
            Logger2.warn(
                "BiometricBindLogin",
                "prepareExistingEnable unavailable, credentialId blank, authLevel=$authLevel"
            )
            return Observable.error(IllegalStateException("Biometric credential is unavailable"))
        }
        if (!hasBiometricKeyPair(credentialId, authLevel)) {
            Logger2.warn(
                "BiometricBindLogin",
                "prepareExistingEnable unavailable, hasKeyPair=false, authLevel=$authLevel, credentialId=$credentialId"
            )
            return Observable.error(IllegalStateException("Biometric credential is unavailable"))
        }
        // fromCallable defers building the payload until subscription, which runs on the io
        // scheduler.
        return Observable.fromCallable(BiometricAuthPayloadCallable(accountKey, credentialId, authLevel, 2))
    }

    /**
     * Without a signature, the prompt cannot start: a toast is shown, and the flow ends through
     * finishWithFallback, which for Enable reports fresh status.
     */
    fun authenticate(payload: BiometricBindPayload) {
        val authPayload = payload.payload
        val signature = authPayload.signature ?: run {
            CommonUtils2.showErrorToast(activity, activity.getString(R.string.hpp_biometric_unavailable_msg))
            finishWithFallback()
            return
        }
        pendingPayload = payload
        authenticator.authenticate(
            signature,
            authPayload.authLevel,
            authPayload.credentialId,
            AuthSuccessCallback(this, payload, 0),
            FailureCallback(this, 18),
            PromptErrorCallback(7),
        )
    }

    /**
     * For Disable, if Strong is still enabled, it reports (true, true, false) whatever the
     * snapshot says; otherwise it reports the snapshot, or a fresh query if there is none. Enable
     * always reports freshly queried status.
     */
    fun finishWithFallback() {
        if (action == BiometricSettingsBridgeAction.Disable) {
            val info = status ?: BiometricBindHelper.queryStatus(activity)
            // 仍处于启用状态时按已启用返回
            finish(
                if (BiometricPreference.isStrongEnabled(BiometricPreference.resolveCanonicalAccountKey())) {
                    BiometricSettingsState(true, true, false)
                } else {
                    info
                }
            )
            return
        }
        finishWithStatus()
    }

    fun finishWithStatus() {
        // Queries again so the reported state reflects any preference or keystore changes made
        // during the flow.
        finish(BiometricBindHelper.queryStatus(activity))
    }

    /**
     * finished is set first so any re-entrant call returns immediately. The dialog, subscription,
     * observer and shared cache are all released before the caller sees the result.
     */
    fun finish(result: BiometricSettingsState) {
        if (finished) return
        finished = true
        uiHelper.dismissLoading()
        disposables.clear()
        activity.lifecycle.removeObserver(this)
        BiometricBindHelper.statusCache = null
        callback.invoke(result.toMap())
    }

    fun saveSupportLog(code: String?, success: Boolean) {
        // Only enable attempts are logged; the operation fields are fixed values passed as given.
        if (action != BiometricSettingsBridgeAction.Enable) return
        val server = LoginServer.getInstance()
        val wrapper = SupportLogSaveWrapper(
            errorCode = code,
            operationContent = "602",
            operationObject = "1",
            operationResult = success,
        )
        (server as LoginServer).saveSupportLog(wrapper)
    }

    /**
     * Unlike finish, this neither invokes the callback nor sets finished; it only stops further
     * emissions and releases the shared cache.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        BiometricBindHelper.statusCache = null
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        /**
         * Builds the enable challenge chain: it requests a server challenge and turns it into a
         * payload for the given level, with nothing subscribed until start adds it to disposables.
         */
        @JvmStatic
        fun prepareChallenge(authLevel: BiometricAuthLevel) = CloudRetrofitClient.getInstance().api
            .biometricBindChallenge()
            .map(FunctionAdapter(BiometricStepDispatcher(6), 13))
            .flatMap(FunctionAdapter(ChallengePayloadFunction(authLevel, 1), 29) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
    }
}
