/*
 * Scheduler worker that runs tasks on whichever thread calls schedule, ordered by execution time
 * and then arrival. The caller that raises wip from 0 drains the queue itself, so schedule on an
 * idle worker runs the task before returning, while concurrent callers only enqueue. Delayed tasks
 * become DeferredTask opcode 0 wrappers that sleep on the draining thread until due.
 */
package ezpm.scheduling;

import app.core.TaskWrapper;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class QueueWorker extends Scheduler.Worker {
    public final PriorityBlockingQueue<QueuedTask> queue = new PriorityBlockingQueue<>();
    /**
     * Enqueues not yet accounted for by the drainer; nonzero means a thread is draining.
     */
    public final AtomicInteger wip = new AtomicInteger();
    /**
     * Numbers tasks so equal execution times keep submission order.
     */
    public final AtomicInteger sequence = new AtomicInteger();
    public volatile boolean disposed;

    @Override
    public Disposable schedule(Runnable run) {
        return enqueue(run, now(TimeUnit.MILLISECONDS));
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit tim) {
        long now = now(TimeUnit.MILLISECONDS);
        long execTime = now + tim.toMillis(delay);

        return enqueue(new DeferredTask(0, execTime, run, this), execTime);

    }

    public Disposable enqueue(Runnable run, long delayHere) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        QueuedTask task = new QueuedTask(run, delayHere, sequence.incrementAndGet());

        queue.add(task);

        // Only the first enqueuer drains; later ones leave their task for the running drain.
        if (wip.getAndIncrement() == 0) {

            int missed = 1;

            while (!disposed) {
                QueuedTask curr = queue.poll();

                if (curr == null) {
                    // Gives back the enqueues handled so far; if others arrived meanwhile the
                    // result stays nonzero, so wip 2 with missed 1 leaves 1 and polling resumes.
                    missed = wip.addAndGet(-missed);

                    if (missed == 0) {
                        return EmptyDisposable.INSTANCE;
                    }
                    continue;
                }

                if (!curr.disposed) {
                    curr.runnable.run();
                }
            }

            // After disposal, tasks still queued are dropped unrun.
            queue.clear();

            return EmptyDisposable.INSTANCE;
        }

        return Disposables.fromRunnable(new TaskWrapper(24, this, task));
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
