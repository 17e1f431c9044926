/*
 * Creates threads from the platform default factory and gives them numbered names. Each task is
 * first wrapped in a TaskRunnable that also receives this factory.
 */
package ezpm.executor;

import android.os.StrictMode;

import app.task.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String prefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.prefix = str;
        this.priority = i;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable taskRunnable = new TaskRunnable(1, this, runnable);

        Thread newThread = DEFAULT_FACTORY.newThread(taskRunnable);
        Locale locale = Locale.ROOT;
        // getAndIncrement gives each thread of this factory a distinct number, even under
        // concurrent calls, counting from 0: prefix "io" yields "io Thread #0", then "io Thread
        // #1".
        long andIncrement = this.threadCount.getAndIncrement();
        newThread.setName(this.prefix + " Thread #" + andIncrement);
        return newThread;
    }
}
