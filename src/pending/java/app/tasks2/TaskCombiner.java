/*
 * Joins two tasks into one result task: a single continuation, sharing an AtomicBoolean and the
 * completion source, is attached to both inputs.
 */
package app.tasks2;

import app.executor.ExecutorDispatcher;
import ezpm.tasks.Task;
import ezpm.tasks.Task2;
import ezpm.tasks.TaskCompletionSource;
import ezpm.tasks.TaskRunner;
import app.task2.TaskDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskCombiner {

    public static final ExecutorDispatcher sentinel = new ExecutorDispatcher(0);

    public static Task2 combineFirst(Task task1, Task task2) {
        TaskRunner taskRunner = new TaskRunner();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(taskRunner.task);
        AtomicBoolean done = new AtomicBoolean(false);
        TaskDispatcher continuation = new TaskDispatcher(taskCompletionSource, 14, done, taskRunner);
        // Both continuations run on the static sentinel executor and share the done flag, so the
        // two completions meet in one TaskDispatcher instance.
        task1.continueWith(sentinel, continuation);
        task2.continueWith(sentinel, continuation);
        return taskCompletionSource.task;
    }

}
