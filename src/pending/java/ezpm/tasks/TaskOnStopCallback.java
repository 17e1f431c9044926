/*
 * Keeps weak references to TaskObservers registered against an Activity's lifecycle host. h()
 * calls onStop on each observer still alive and then forgets all of them. getOrCreate reuses the
 * callback already registered under the TaskOnStopCallback tag, or builds one whose constructor
 * registers it.
 */
package ezpm.tasks;

import android.app.Activity;

import app.gms.api.LifecycleHost;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

// Lifecycle 监听器
public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList pending;

    public TaskOnStopCallback(LifecycleHost fragment) {

        super(fragment);
         pending = new ArrayList<>();
         fragment.addLifecycleCallback("TaskOnStopCallback", this);
    }

    public static TaskOnStopCallback getOrCreate(Activity activity) {
        LifecycleHost fragment = LifecycleCallback.b(activity);
        // Locking the host makes lookup and creation one step, so two threads cannot register two
        // callbacks under the same tag.
        synchronized (fragment) {
            TaskOnStopCallback callback = fragment.getOrCreateCallback(
                            TaskOnStopCallback.class,
                            "TaskOnStopCallback");

            return (callback != null) ? callback : new TaskOnStopCallback(fragment);
        }
    }

    @Override
    public final void h() {
        synchronized (pending) {
            Iterator<?> iterator = pending.iterator();
                while (iterator.hasNext()) {
                WeakReference<?> reference = (WeakReference<?>) iterator.next();
                TaskObserver taskObserver = (TaskObserver)reference.get();
                if (taskObserver != null) {
                    taskObserver.onStop();
                }
            }

            // Clearing after the pass means each observer is stopped at most once; it must be
            // added again to be stopped later.
            pending.clear();
        }
    }

    public final void addListener(TaskObserver listener) {
        synchronized (this.pending) {
            // Weak references let observers be collected without removing them here; h() skips any
            // that were collected.
            this.pending.add(new WeakReference(listener));
        }
    }
}
