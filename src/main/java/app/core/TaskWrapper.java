package app.core;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import app.gms.api.ListenerCallback;
import app.gms.api.ListenerHolder;
import ezpm.scheduling.QueueWorker;
import ezpm.scheduling.QueuedTask;
import ezpm.tasks.CompleteListener;
import ezpm.tasks.ListenerDispatcher;
import ezpm.tasks.Task;
import ezpm.tasks.TaskExecutors;
import ezpm.tasks.TaskForwarder;

import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/**
 * The runnables that the task, listener and queue classes hand to an executor, a handler or a
 * disposable; kind picks the body, owner is the object that built it and payload what it carries.
 *
 * 5: Axiom2MainActivity's step before its root view is first drawn. 14: a ListenerHolder notifying its listener. 23: LinkageTriggerSelectFragment's delayed device pick
 * (payload the device id). 24: QueueWorker's disposable for a queued task. 27: the
 * continueWith step of TaskForwarder (the continuation's value becomes the next task's result).
 * 28: its continueWithTask step (the returned task's outcome is forwarded to the next task). 29: a
 * ListenerDispatcher's complete listener.
 */
public final class TaskWrapper implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskWrapper(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public TaskWrapper(int kind, Object owner, boolean unused, Object payload) {
        this(kind, owner, payload);
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Axiom2MainActivity's pre-draw step (owner its root view, payload the activity): its effect is in no file.
                return;
            // Kind 13 (Play services' GoogleApiManager connection result) went with LoginErrorMapper's connection-progress callbacks; nothing builds it.
            case 14: {
                // The holder may have been cleared since the call was queued; the callback is then
                // told that nothing was notified.
                ListenerCallback callback = (ListenerCallback) payload;
                Object listener = ((ListenerHolder) owner).listener;
                if (listener == null) {
                    callback.onNotifyListenerFailed();
                    return;
                }
                try {
                    callback.notifyListener(listener);
                } catch (RuntimeException e) {
                    callback.onNotifyListenerFailed();
                    throw e;
                }
                return;
            }
            case 23: {
                // The trigger picker's delayed pick of the device it keeps or the first usable one:
                // the host's presenter loads that device's trigger types, as a tap on its row does.
                LinkageTriggerSelectFragment fragment = (LinkageTriggerSelectFragment) owner;
                ((LinkageRuleStepSetActivity) Objects.requireNonNull(fragment.getActivity())).getPresenter().selectDevice(
                        LinkageTriggerSelectFragment.selectType, (String) payload, LinkageTriggerSelectFragment.site);
                return;
            }
            case 24: {
                // Disposing a task that waits in the queue marks it and takes it out, so the drain
                // loop never runs it.
                QueuedTask task = (QueuedTask) payload;
                task.disposed = true;
                ((QueueWorker) owner).queue.remove(task);
                return;
            }
            case 27: {
                TaskForwarder forwarder = (TaskForwarder) owner;
                Task task = (Task) payload;
                if (task.isCanceled()) {
                    forwarder.task.setCanceled();
                    return;
                }
                Object result;
                try {
                    result = forwarder.continuation.then(task);
                } catch (RuntimeExecutionException e) {
                    fail(forwarder, e);
                    return;
                } catch (Exception e) {
                    forwarder.task.setException(e);
                    return;
                }
                forwarder.task.setResult(result);
                return;
            }
            case 28: {
                TaskForwarder forwarder = (TaskForwarder) owner;
                Task next;
                try {
                    next = (Task) forwarder.continuation.then((Task) payload);
                } catch (RuntimeExecutionException e) {
                    fail(forwarder, e);
                    return;
                } catch (CancellationException e) {
                    forwarder.onCanceled();
                    return;
                } catch (Exception e) {
                    forwarder.task.setException(e);
                    return;
                }
                if (next == null) {
                    forwarder.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                next.addOnSuccessListener(TaskExecutors.directExecutor, forwarder);
                next.addOnFailureListener(TaskExecutors.directExecutor, forwarder);
                next.addOnCanceledListener(TaskExecutors.directExecutor, forwarder);
                return;
            }
            case 29: {
                // The listener is called under its lock, so a stop cannot clear it mid-call.
                ListenerDispatcher dispatcher = (ListenerDispatcher) owner;
                synchronized (dispatcher.lock) {
                    CompleteListener listener = (CompleteListener) dispatcher.target;
                    if (listener != null) {
                        listener.onComplete((Task) payload);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("TaskWrapper kind " + kind);
        }
    }

    /** A wrapped failure fails the next task with its cause when that is an Exception. */
    private static void fail(TaskForwarder forwarder, RuntimeExecutionException e) {
        if (e.getCause() instanceof Exception) {
            forwarder.task.setException((Exception) e.getCause());
        } else {
            forwarder.task.setException(e);
        }
    }
}
