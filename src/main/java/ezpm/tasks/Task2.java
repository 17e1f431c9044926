package ezpm.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The task that TaskCompletionSource and the task helpers hand out. It completes once, with a
 * result, an exception or a cancellation; observers added before that are called when it
 * completes, observers added after it are called at once. Each observer runs its listener on the
 * executor it was added with.
 */
public final class Task2 extends Task {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public volatile boolean cancelled;
    public Object result;
    public Exception exception;

    @Override
    public final Task2 addOnCanceledListener(Executor executor, CancelListener listener) {
        listenerQueue.add(new ListenerDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task2 addOnCompleteListener(CompleteListener listener) {
        return addOnCompleteListener(TaskExecutors.mainThreadExecutor, listener);
    }

    public final Task2 addOnCompleteListener(Executor executor, CompleteListener listener) {
        listenerQueue.add(new ListenerDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task2 addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    public final Task2 addOnFailureListener(Executor executor, FailureListener listener) {
        listenerQueue.add(new ListenerDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task2 addOnSuccessListener(Executor executor, SuccessListener listener) {
        listenerQueue.add(new ListenerDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    /** The continuation's return value becomes the result of the returned task. */
    @Override
    public final Task2 continueWith(Executor executor, Continuation2 continuation) {
        Task2 next = new Task2();
        listenerQueue.add(new TaskForwarder(executor, continuation, next, 0));
        flushIfComplete();
        return next;
    }

    /** The continuation returns a task, whose outcome the returned task takes over. */
    @Override
    public final Task2 continueWithTask(Executor executor, Continuation2 continuation) {
        Task2 next = new Task2();
        listenerQueue.add(new TaskForwarder(executor, continuation, next, 1));
        flushIfComplete();
        return next;
    }

    @Override
    public final Task2 onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task2 next = new Task2();
        listenerQueue.add(new ListenerDispatcher(executor, continuation, next));
        flushIfComplete();
        return next;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The stored result, without checking how the task ended. */
    @Override
    public final Object getRawResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * The result of a successful task. An unfinished task throws IllegalStateException, a cancelled
     * one CancellationException, and a failed one RuntimeExecutionException wrapping its exception.
     */
    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (cancelled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new com.google.android.gms.tasks.RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return cancelled;
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !cancelled && exception == null;
        }
    }

    /** Completes the task with result; a task that already has an outcome throws. */
    public final void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    /** Completes the task with result unless it already has an outcome. */
    public final boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Fails the task with e; a task that already has an outcome throws. */
    public final void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /** Cancels the task unless it already has an outcome. */
    public final boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    private void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /**
     * The observers waiting for the task. flush hands each queued observer the task once, in the
     * order added; a flush that starts while another is running leaves the work to that one.
     */
    public static final class ListenerQueue {
        private final Object queueLock = new Object();
        private ArrayDeque<TaskObserver> queue;
        private boolean flushing;

        public final void add(TaskObserver observer) {
            synchronized (queueLock) {
                if (queue == null) {
                    queue = new ArrayDeque<>();
                }
                queue.add(observer);
            }
        }

        public final void flush(Task task) {
            synchronized (queueLock) {
                if (queue == null || flushing) {
                    return;
                }
                flushing = true;
            }
            while (true) {
                TaskObserver observer;
                synchronized (queueLock) {
                    observer = queue.poll();
                    if (observer == null) {
                        flushing = false;
                        return;
                    }
                }
                observer.onComplete(task);
            }
        }
    }
}
