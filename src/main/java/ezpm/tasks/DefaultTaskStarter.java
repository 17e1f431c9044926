/*
 * Starter that owns a fresh Task2 and, on start, wraps the token in a DispatchHandler that runs on
 * the main-thread executor once that task succeeds.
 */
package ezpm.tasks;

import app.device.dispatch.DispatchHandler;

// 默认启动器实现
public final class DefaultTaskStarter extends TaskStarter {
    public final Task2 task;

    public DefaultTaskStarter() {
        task = new Task2();
    }

    @Override
    public final DefaultTaskStarter start(CancellationToken token) {
        task.addOnSuccessListener(TaskExecutors.mainThreadExecutor, new DispatchHandler(token, 17));
        return this;
    }
}
