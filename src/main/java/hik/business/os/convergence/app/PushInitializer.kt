/*
 * Fetches the platform push token, hands its registration to TaskDispatcher, and then stores the
 * token per installer in PushManager's primary key-value store. checkTokenAndUpdate is a
 * fire-and-forget check on an IO coroutine that skips empty or invalid tokens. register is a
 * suspending variant that respects cancellation and dispatches whatever token it gets. Both store
 * the token through persistLastSyncedToken once registerPush2 has been called.
 */
package hik.business.os.convergence.app

import android.app.Activity
import android.content.Context
import android.util.Log
import ezpm.activitylog.FeatureLogGate
import app.log.Logger2
import ezpm.common.KeyValueStore
import ezpm.dispatch23.TaskDispatcher
import ezpm.push.PushToken
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.hpp.push.PushManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Push 注册与 token 同步工具。
 */
object PushInitializer {

    /**
     * 检查推送 token 并同步
     */
    fun checkTokenAndUpdate(context: Activity) {
        Logger2.debug("PushInit", "check token and Update")
        // With no logged-in installer there is nothing to key the stored token by, so the check
        // stops before any coroutine starts.
        val installerId = LoginServer.getInstance().installerEntity?.installerId ?: return
        // The store is resolved on the caller's thread and captured by the coroutine below; a
        // primary that is not a KeyValueStore throws ClassCastException here.
        val primary = PushManager.service.primary as KeyValueStore
        // Only the application context enters the coroutine, so the background work does not keep
        // the Activity alive.
        val applicationContext = context.applicationContext
        // The scope is new and tied to no lifecycle, so the launch is not cancelled when the
        // Activity finishes, and its failures do not reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val token = (PushManager.service.fetchPushToken(applicationContext) as PushToken).token
            // The literal "invalid_push_token" is treated like an empty token: neither
            // registration nor persistence happens.
            if (token.isNotEmpty() && token != "invalid_push_token") {
                TaskDispatcher.registerPush2(0, token)
                // Persisting after dispatch means the stored value is the last token handed to
                // TaskDispatcher, under the key "<installerId>_last_synced_token".
                persistLastSyncedToken(primary::writeString, installerId, token)
            }
        }
    }

    /**
     * 注册推送（获取推送信息并派发注册）
     */
    suspend fun register(context: Context) {
        // runCatching also catches CancellationException, so onFailure sorts the throwable out
        // again: cancellation and non-Exception throwables are rethrown, while ordinary exceptions
        // are logged and swallowed.
        runCatching {
            // Checked before and after the token fetch, so a coroutine cancelled in between never
            // reaches registerPush2.
            coroutineContext.ensureActive()
            val loginServer = LoginServer.getInstance()
            val loggedIn = loginServer.isLogin()
            val hasAccount = !loginServer.installerEntity?.installerId.isNullOrEmpty()
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "PushInitTrace",
                "获取推送信息前 isLogin=$loggedIn accountPresent=$hasAccount"
            )
            val pushInfo = PushManager.service.fetchPushToken(context) as PushToken
            coroutineContext.ensureActive()
            val token = pushInfo.token
            val sendMail = 0
            FeatureLogGate.log(
                LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                "PushInitTrace",
                "准备派发registerPush pushType=$sendMail tokenPresent=${token.isNotEmpty()} tokenInvalid=${token == "invalid_push_token"} isLogin=${loginServer.isLogin()}"
            )
            // Unlike checkTokenAndUpdate, no test on the token gates this dispatch; an empty or
            // invalid token is only flagged in the log above.
            TaskDispatcher.registerPush2(sendMail, token)
                // The installer is read again after dispatch, so the token is stored for whoever
                // is logged in at that moment; with none, nothing is persisted.
                val currentInstallerId = LoginServer.getInstance().installerEntity?.installerId
                if (currentInstallerId != null) {
                    persistLastSyncedToken((PushManager.service.primary as KeyValueStore)::writeString, currentInstallerId, token)
                }
        }.onFailure { throwable ->
            when (throwable) {
                is CancellationException -> {
                    FeatureLogGate.log(
                        LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                        "PushInitTrace",
                        "register已取消，不再派发Push注册 reason=${throwable.message}"
                    )
                    // Rethrowing keeps the caller's coroutine cancelled instead of letting
                    // runCatching turn cancellation into a normal return.
                    throw throwable
                }

                is Exception -> {
                    FeatureLogGate.log(
                        LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                        "PushInitTrace",
                        "register准备阶段异常 type=${throwable::class.java.name} message=${throwable.message} stack=${Log.getStackTraceString(throwable)}"
                    )
                    Logger2.error("registerPush", "registerPush error: $throwable")
                }

                else -> throw throwable
            }
        }
    }

    /**
     * Takes the writer as a function, and callers pass the store's writeString; for installer "42"
     * the key becomes "42_last_synced_token".
     */
    private fun persistLastSyncedToken(
        setPersistentValue: (String, String) -> Unit,
        installerId: String,
        token: String
    ) {
        setPersistentValue("${installerId}_last_synced_token", token)
    }
}
