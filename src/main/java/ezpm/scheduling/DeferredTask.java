/*
 * Runnable whose work is picked by opcode. Opcode 0 is the delayed-task wrapper QueueWorker
 * builds: it blocks the calling thread until runAt on the worker's clock, then runs the wrapped
 * Runnable if the worker is still live. Any other opcode treats its objects as an Activity and its
 * decor View, and attaches a FirstPreDrawListener unless either is no longer usable, which it logs
 * and skips.
 */
package ezpm.scheduling;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import ezpm.activitylog.FirstPreDrawListener;
import ezpm.activitylog.NavigationLogger;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class DeferredTask implements Runnable {
    public final int opcode;
    /**
     * Holds the Runnable to run for opcode 0 and the Activity otherwise; owner likewise holds the
     * QueueWorker or the decor View.
     */
    public final Object dangerousObject;
    public final Object owner;
    /**
     * Absolute time in milliseconds on QueueWorker.now; only opcode 0 reads it.
     */
    public final long runAt;
    public DeferredTask(int opcode, long runAt, Object dangerousObject, Object owner) {
        this.opcode = opcode;
        this.dangerousObject = dangerousObject;
        this.owner = owner;
        this.runAt = runAt;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                QueueWorker queueWorker = (QueueWorker) this.owner;
                if (!queueWorker.disposed) {
                    long now = queueWorker.now(TimeUnit.MILLISECONDS);
                    long runAt = this.runAt;
                    // A task already due skips the sleep; with runAt 1500 and now 1000 the thread
                    // sleeps 500 ms.
                    if (runAt > now) {
                        try {
                            Thread.sleep(runAt - now);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag, reports the error and drops the task
                            // without running it.
                            Thread.currentThread().interrupt();
                            RxJavaPlugins.onError(e);
                            return;
                        }
                    }
                    // Checked again because the worker may have been disposed during the sleep.
                    if (!((QueueWorker) this.owner).disposed) {
                        ((Runnable) this.dangerousObject).run();
                        return;
                    }
                    return;
                }
                return;
            default: {
                Activity activity = (Activity) this.dangerousObject;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    NavigationLogger.log(activity, "activity.firstPreDraw.skipped", "reason=activityNotAlive");
                    return;
                }
                View decorView = (View) this.owner;
                ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                if (!viewTreeObserver.isAlive()) {
                    NavigationLogger.log(activity, "activity.firstPreDraw.skipped", "reason=observerNotAlive");
                    return;
                }
                // The listener receives this task, which carries the activity and the decor view.
                viewTreeObserver.addOnPreDrawListener(new FirstPreDrawListener(this));
                return;
            }
        }
    }
}
