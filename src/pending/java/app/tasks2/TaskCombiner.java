package app.tasks2;

import app.executor.ExecutorDispatcher;
import ezpm.tasks.b;
import ezpm.tasks.j;
import ezpm.tasks.k;
import ezpm.tasks.u;
import app.task2.TaskDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskCombiner {

    public static final ExecutorDispatcher sentinel = new ExecutorDispatcher(0);

    /**
     * Both tasks attach one shared continuation on sentinel. It holds the single AtomicBoolean and
     * completion source, so both results feed the one returned task.
     */
    public static u combineFirst(j task1, j task2) {
        b taskRunner = new b();
        k taskCompletionSource = new k(taskRunner.a);
        AtomicBoolean done = new AtomicBoolean(false);
        TaskDispatcher continuation = new TaskDispatcher(taskCompletionSource, 14, done, taskRunner);
        task1.g(sentinel, continuation);
        task2.g(sentinel, continuation);
        return taskCompletionSource.a;
    }

}
