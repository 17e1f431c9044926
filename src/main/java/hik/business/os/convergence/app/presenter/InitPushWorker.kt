/*
 * Runs a WorkManager job that logs how far the time since its previous run strayed from one day,
 * then initializes `PushManager`. The run timestamp is kept in private shared preferences and
 * updated on every run, whether or not initialization succeeds.
 */
package hik.business.os.convergence.app.presenter

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ezpm.composewrappers.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import app.device.TaskDispatcher
import hik.business.os.hpp.push.PushManager
import kotlin.coroutines.EmptyCoroutineContext

class InitPushWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {
    override fun doWork(): Result {
        val prefs = applicationContext.getSharedPreferences("push_work_stat", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val last = prefs.getLong("last_run_ms", -1L)
        // The -1 default marks a first run. Example: a run 25 hours after the last logs
        // actual=90000s, expected=86400s, error=3600s.
        if (last > 0L) {
            val expected = java.util.concurrent.TimeUnit.DAYS.toMillis(1)
            val actual = now - last
            val drift = actual - expected
            Logger2.info(
                "InitPushWorker",
                "actual=${actual / 1000}s, expected=${expected / 1000}s, error=${drift / 1000}s"
            )
        } else {
            Logger2.info("InitPushWorker", "first run, no previous timestamp")
        }
        // Saved before push init, so a failing run still resets the interval; `apply` writes
        // asynchronously.
        prefs.edit().putLong("last_run_ms", now).apply()

        // Any exception from initialization returns failure, not retry.
        return try {
            val app = applicationContext
            val dispatcher = TaskDispatcher(0)
            PushManager.init(
                app,
                dispatcher,
                SwitchLambda(27, app, dispatcher),
                CoroutineScope(EmptyCoroutineContext)
            )
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
