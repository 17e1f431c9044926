package ezpm.taskutil;

import ezpm.tasks.Task2;
import ezpm.tasks.TaskCompletionSource;

/**
 * Helpers over the project's task classes.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    /**
     * A task that has already completed successfully with the given result (null allowed).
     */
    public static Task2 forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.task;
    }
}
