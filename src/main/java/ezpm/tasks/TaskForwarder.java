/*
 * Runs a Continuation2 when a task completes and forwards outcomes into the Task2 it holds.
 * onComplete queues a TaskWrapper on the executor, kind 27 in mode 0 and kind 28 for any other
 * mode. The listener methods copy a success value, an exception or a cancellation into task.
 */
package ezpm.tasks;

import app.core.TaskWrapper;

import java.util.concurrent.Executor;

public final class TaskForwarder implements TaskObserver, SuccessListener, FailureListener, CancelListener {
    public final Executor executor;
    public final Continuation2 continuation;
    public final Task2 task;
    public final int mode;
    public TaskForwarder(Executor executor, Continuation2 continuation, Task2 task, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task v) {
        switch (mode) {
            case 0:
                executor.execute(new TaskWrapper(27, this, v));
                break;
            default:
                executor.execute(new TaskWrapper(28, this, v));
                break;
        }
    }

    @Override
    public void onCanceled() {
        task.setCanceled();
    }

    @Override
    public void onFailure(Exception e) {
        task.setException(e);
    }

    @Override
    public void onSuccess(Object result) {
        task.setResult(result);
    }


    /**
     * It cannot be detached: onStop throws UnsupportedOperationException in every mode.
     */
    @Override
    public final void onStop() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
