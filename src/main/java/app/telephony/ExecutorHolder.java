/*
 * Lazily creates a thread pool from the settings held in its public fields, and replaces it with a
 * fresh one whenever the held pool has been shut down.
 */
package app.telephony;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public ThreadPoolExecutor executor;
    public int corePoolSize;
    public int maxPoolSize;
    public long keepAliveMillis;
    public String threadName;

    public final ThreadPoolExecutor getExecutor() {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            // Settings are read only here, so later changes take effect only after a shutdown
            // forces a rebuild; the queue is unbounded, so the pool does not grow past
            // corePoolSize.
            this.executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(this.threadName), new ThreadPoolExecutor.AbortPolicy());
        }
        return this.executor;
    }
}
