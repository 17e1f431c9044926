/*
 * Gathers the outcomes of totalCount underlying tasks and completes one Task2 once every one has
 * reported. Each callback updates its counter under lock and then checks for completion.
 */
package ezpm.tasks;

import java.util.concurrent.ExecutionException;

// 子任务计数器
public final class TaskCounter implements SuccessListener, FailureListener, CancelListener {
    public TaskCounter(int try_count, Task2 try_task){
        totalCount = try_count;
        task = try_task;
    }
    public final Task2 task;
    public final Object lock = new Object();
    public final int totalCount;
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception lastException;
    public boolean hasCanceled;

    public final void checkCompletion() {
        // Callers hold lock. Completion fires on the exact sum, so a totalCount of 0 never
        // completes here, and callbacks beyond the total change nothing more.
        if (successCount + failureCount + cancelCount == totalCount) {
            // Failure outranks cancellation, which outranks success; for example, with 3 tasks
            // ending in success, cancel and failure, the task fails with "1 out of 3 underlying
            // tasks failed" and carries the last recorded exception.
            if (lastException != null) {
                task.setException(
                        new ExecutionException(
                                failureCount + " out of " + totalCount + " underlying tasks failed", lastException));
            } else if (hasCanceled) {
                task.setCanceled();
            } else {
                task.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            hasCanceled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            failureCount++;
            lastException = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }
}
