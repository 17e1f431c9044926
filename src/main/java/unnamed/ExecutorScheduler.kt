/*
 * A worker that submits each task to a ScheduledExecutorService, wrapped in a RunnableDispatcher
 * of kind 0 that skips the task once this worker's disposables are disposed.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler.Worker
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ExecutorScheduler(val executor: ScheduledExecutorService) : Worker() {

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun schedule(run: Runnable): Disposable {
        return schedule(run, 0, TimeUnit.MILLISECONDS)
    }

    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        val runnable = RunnableDispatcher(0, this, run)
        // The returned disposable cancels only this future and is not added to disposables, so
        // dispose() leaves submitted tasks queued; they do nothing when they fire.
        val schedule = executor.schedule(runnable, delay, unit)
        return io.reactivex.disposables.Disposables.fromFuture(schedule)
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed() = disposables.isDisposed
}
