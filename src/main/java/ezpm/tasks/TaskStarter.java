/*
 * Base type for starters that take a CancellationToken and return a DefaultTaskStarter.
 */
package ezpm.tasks;

// 启动器抽象
public abstract class TaskStarter {
    public abstract DefaultTaskStarter start(CancellationToken token);
}
