/*
 * Lets concurrent callers share one login attempt. ensureLoggedIn returns at once after a
 * successful login; otherwise awaitLogin starts or joins a single Deferred under the mutex. The
 * isLoggedIn flag and loginJob are the shared state.
 */
package hik.common.os.otapclient.kmp.security

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.Volatile

/**
 * 原版登录屏障状态机
 * 负责保证并发时不会多次触发登录请求
 */
internal class OriginalAuthGate(
    private val loginAction: suspend () -> Boolean
) {
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    @Volatile
    private var isLoggedIn = false

    private var loginJob: Deferred<Boolean>? = null

    suspend fun ensureLoggedIn(): Boolean {
        if (isLoggedIn) return true
        return awaitLogin()
    }

    private suspend fun awaitLogin(): Boolean {
        val job = mutex.withLock {
            // The `!= false` check is true when no job exists or the previous one has finished, so
            // a new login starts; a job that is still running is reused.
            if (loginJob?.isCompleted != false) {
                // The login runs in the gate's own scope, so cancelling one awaiting caller does
                // not cancel the login that others await.
                loginJob = scope.async {
                    val result = loginAction()
                    if (result) {
                        isLoggedIn = true
                    }
                    result
                }
            }
            loginJob!!
        }
        try {
            return job.await()
        } finally {
            // Cleared after awaiting so a failed login is retried next call; the identity check
            // spares a newer job, and a job still running stays shared.
            mutex.withLock {
                if (loginJob == job && job.isCompleted) {
                    loginJob = null
                }
            }
        }
    }

    fun markLoggedIn() {
        isLoggedIn = true
    }

    fun markLoggedOut() {
        isLoggedIn = false
    }
}
