package app.tasks2;

import ezpm.devicedetail2.CallbackDispatcher;
import ezpm.tasks.Task2;
import ezpm.taskutil.TaskUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs enqueued tasks one-at-a-time on top of some other {@link Executor}.
 *
 * This class provides the same ordering guarantees as a single-threaded executor but the given
 * delegate executor will not, and can execute its tasks concurrently.
 */
public final class SerialExecutor  implements Executor {
    /**
     * Lock guarding {@link #tail}.
     */
    public final Object lock = new Object();
    /**
     * The field for storing the instance of {@link ExecutorService}
     */
    public final ExecutorService delegate;
    /**
     * The last task in the chain.
     */
    public Task2 tail = TaskUtils.forResult(null);

    /**
     * Creates a new instance that uses the given {@code delegate} executor.
     *
     * @param delegate to execution the task
     */
    public SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    /**
     * Enqueue a task to run on the delegate executor. Tasks will be executed in order, one at a time:
     * if {@code r1} is enqueued before {@code r2}, the task for r1 will always complete
     * before the task for r2.
     *
     * @param runnable the runnable to execute
     * @return a task which completes when {@code runnable} completes
     */
    public final Task2 enqueue(Runnable runnable) {
        // Reading and replacing tail under lock makes each task chain after the previous one.
        // Without it, two callers could chain onto the same tail and run concurrently.
        synchronized (lock) {
            return tail = tail.continueWith(delegate, new CallbackDispatcher(runnable, 16));
        }
    }

    /**
     * execute skips the chain and goes straight to the delegate, so it gives no ordering relative
     * to enqueued tasks.
     */
    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

}
