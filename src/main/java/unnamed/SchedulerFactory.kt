/*
 * An RxJava Scheduler over either a ScheduledExecutorService or an Android Handler, with wait
 * fixed by the constructor to choose the path. The executor path hands out ExecutorScheduler
 * workers and keeps the base class's scheduleDirect, which runs through such a worker. The Handler
 * path delegates both calls to a scheduler built on the handler's Looper.
 */
package unnamed

import android.os.Handler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import io.reactivex.Scheduler.Worker
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SchedulerFactory : Scheduler {

    val wait: Int
    val target: Any

    constructor(executor: ScheduledExecutorService) : super() {
        wait = 0
        target = executor
    }

    constructor(handler: Handler) : super() {
        wait = 1
        target = handler
    }

    /**
     * Each call builds a new worker; on the Handler path a new Looper-backed scheduler is also
     * created per call.
     */
    override fun createWorker(): Worker = when (wait) {
        0 -> ExecutorScheduler(target as ScheduledExecutorService)
        else -> AndroidSchedulers.from((target as Handler).looper).createWorker()
    }

    override fun scheduleDirect(runnable: Runnable, delay: Long, unit: TimeUnit): Disposable = when (wait) {
        1 -> {
            val handler = target as Handler
            if (unit == null) {
                throw NullPointerException("unit == null")
            }
            // Runs on the handler's thread after the delay.
            AndroidSchedulers.from(handler.looper).scheduleDirect(runnable, delay, unit)
        }
        else -> super.scheduleDirect(runnable, delay, unit)
    }
}
