/*
 * Holds a DefaultTaskStarter; start completes its task with null through trySetResult.
 */
package ezpm.tasks;

public final class TaskRunner {
    public final DefaultTaskStarter task = new DefaultTaskStarter();

    public final void start() {
        task.task.trySetResult(null);
    }
}
