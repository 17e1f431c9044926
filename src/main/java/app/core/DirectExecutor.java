/*
 * Executor whose type chooses the path: type 0 hands each task to ThreadUtils.post, and any other
 * type runs it at once on the calling thread.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final int type;

    public DirectExecutor(int i) {
        this.type = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                ThreadUtils.post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
