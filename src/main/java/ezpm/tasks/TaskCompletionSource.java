/*
 * Producer side of a Task2: it exposes the task and lets its owner complete it with a result or an
 * exception, either unconditionally or only if the task is still pending.
 */
package ezpm.tasks;

import com.google.android.gms.common.internal.Preconditions;
import ezpm.dispatch12.CallbackDispatcher;

// Task创建工具
public final class TaskCompletionSource {
    public TaskCompletionSource() {

    }
    public final Task2 task = new Task2();

    /**
     * Gives the starter a CallbackDispatcher bound to this source; the task field initializer has
     * already run before this body.
     */
    public TaskCompletionSource(TaskStarter starter) {
        starter.start(new CallbackDispatcher(this, 12));
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final boolean trySetException(Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        // Setting complete and exception together under the task's lock lets only the first
        // completer win; that winner alone flushes the listeners, outside the lock.
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = e;
        }
        task.listenerQueue.flush(task);
        return true;
    }

    public final void trySetResult(Object result) {
        task.trySetResult(result);
    }

}
