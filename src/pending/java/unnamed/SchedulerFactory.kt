package unnamed

import android.os.Handler
import android.os.Message
import io.reactivex.disposables.Disposable
import ezpm.handler.HandlerWorker
import ezpm.reactive.HandlerRunnable
import io.reactivex.Scheduler
import io.reactivex.Scheduler.Worker
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * wait is fixed by the constructor: 0 for an executor, 1 for a Handler. target holds the matching
 * object.
 */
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

    override fun createWorker(): Worker = when (wait) {
        0 -> ExecutorScheduler(target as ScheduledExecutorService)
        else -> HandlerWorker(target as Handler)
    }

    override fun scheduleDirect(runnable: Runnable, delay: Long, unit: TimeUnit): Disposable = when (wait) {
        1 -> {
            val handler = target as Handler
            // Fails before anything is posted when no unit is given.
            if (unit == null) {
                throw NullPointerException("unit == null")
            }
            val scheduled = HandlerRunnable(handler, runnable)
            // The message carries scheduled as its callback, so it runs on the handler's thread
            // after the delay.
            handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(delay))
            scheduled
        }
        else -> super.scheduleDirect(runnable, delay, unit)
    }
}
