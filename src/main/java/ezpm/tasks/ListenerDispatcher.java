/*
 * Adapts one listener, or one success continuation, to the TaskObserver callback a task calls on
 * completion. By mode it decides what to forward and runs the delivery on the given executor.
 * Modes 0 to 3 keep a cancel, complete, failure or success listener in target and filter the
 * finished task by outcome. Mode 4 hands the task to a DispatchRunnable that runs the continuation
 * and then listens on the returned task, completing target. target is read and cleared under lock,
 * so onStop can detach a listener without racing a delivery.
 */
package ezpm.tasks;

import app.core.TaskWrapper;
import app.popup.SwitchRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskObserver, SuccessListener, FailureListener, CancelListener {
    /**
     * Fixed by the constructor overload used: 0 cancel, 1 complete, 2 failure, 3 success, 4
     * continuation.
     */
    public final int mode;

    public ListenerDispatcher(Executor _executor, CancelListener listener) {
        mode = 0;
        lock = new Object();
        executor = _executor;
        target = listener;
    }

    public ListenerDispatcher(Executor _executor, CompleteListener listener) {
        mode = 1;
        lock = new Object();
        executor = _executor;
        target = listener;
    }

    public ListenerDispatcher(Executor _executor, FailureListener listener) {
        mode = 2;
        lock = new Object();
        executor = _executor;
        target = listener;
    }

    public ListenerDispatcher(Executor _executor, SuccessListener listener) {
        mode = 3;
        lock = new Object();
        executor = _executor;
        target = listener;
    }

    // 模式 4 时 lock 保存后续处理, target 保存结果任务
    public ListenerDispatcher(Executor _executor, SuccessContinuation s, Task2 t) {
        mode = 4;
        executor = _executor;
        lock = s;
        target = t;
    }

    public final Executor executor;

    public final Object lock;
    /**
     * Not final because onStop sets it to null to detach the listener.
     */
    public Object target;

    @Override
    public final void onComplete(Task v) {
        switch (mode) {
            case 0:
                // Mode 0 acts only on canceled tasks; every other outcome is ignored.
                if (!((Task2) v).cancelled) return;
                synchronized (lock) {
                    if ((CancelListener) target == null) {
                        return;
                    }
                }
                executor.execute(new SwitchRunnable(this, 8));
                break;
            case 1:
                synchronized (lock) {
                    if ((CompleteListener) target == null) {
                        return;
                    }
                }
                executor.execute(new TaskWrapper(29, this, v));
                break;
            case 2:
                // A failure here excludes both success and cancellation, so a canceled task
                // reaches only a mode-0 dispatcher, not this one.
                if (v.isSuccessful()) return;if (((Task2) v).cancelled) return;
                // This check under lock only avoids queuing work for a detached listener;
                // DispatchRunnable checks target again when it runs.
                synchronized (lock) {
                    if ((FailureListener) target == null) {
                        return;
                    }
                }
                executor.execute(new DispatchRunnable(0, this, v));
                break;
            case 3:
                if (!v.isSuccessful()) return;
                synchronized (lock) {
                    if ((SuccessListener) target == null) {
                        return;
                    }
                }
                executor.execute(new DispatchRunnable(1, this, v));
                break;
            // Mode 4 queues the continuation job for every outcome. DispatchRunnable kind 2 turns
            // exceptions or cancellation raised while reading the result or running the
            // continuation into the matching outcome on target.
            default:
                DispatchRunnable dispatchRunnable = new DispatchRunnable(2, this, v);
                executor.execute(dispatchRunnable);
                break;
        }
    }
    /**
     * These three methods assume mode 4, where target is a Task2; they copy the continuation
     * task's outcome into it.
     */
    @Override
    public void onCanceled() {
        ((Task2) target).setCanceled();
    }

    @Override
    public void onFailure(Exception e) {
        ((Task2) target).setException(e);
    }

    @Override
    public void onSuccess(Object result) {
        ((Task2) target).setResult(result);
    }

    @Override
    public final void onStop() {
        // Each of modes 0 to 3 clears target under lock, so later deliveries find no listener; the
        // break inside synchronized leaves the switch.
        switch (mode) {
            case 0:
                synchronized (lock) {
                    target = null;
                    break;
                }case 1:
                synchronized (lock) {
                    target = null;
                    break;
                }case 2:
                synchronized (lock) {
                    target = null;
                    break;
                }case 3:
                synchronized (lock) {
                    target = null;
                    break;
                }
            // Mode 4 has no listener to detach, so it throws instead.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
