/*
 * Shared executors: one for the main thread, and one direct executor that chains continuation
 * tasks.
 */
package ezpm.tasks;

import app.gms.api.MainThreadExecutor;
import app.core.DirectExecutor;

public abstract class TaskExecutors {
    // 主线程执行器
    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    public static final DirectExecutor directExecutor = new DirectExecutor(1);

}
