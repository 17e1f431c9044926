/*
 * Builds non-daemon, normal-priority threads whose names combine a caller-given prefix, a pool
 * number from a counter shared by every factory, and a thread counter private to each factory.
 */
package app.telephony;

import app.format.CodeUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so factories created anywhere in the process take consecutive numbers regardless of
     * prefix.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // The prefix is fixed once per factory; e.g. the third factory built with WiFiConnecter
        // names its threads WiFiConnecter-pool-3-thread-1, WiFiConnecter-pool-3-thread-2 and so
        // on.
        this.namePrefix = CodeUtils.newBuilderPair(namePrefix, "-pool-").append(poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.namePrefix + threadNumber.getAndIncrement();
        ThreadGroup threadGroup = this.group;
        Thread thread = new Thread(threadGroup, runnable, threadName, 0L);
        // New threads inherit daemon status and priority from the thread calling newThread, so
        // both are forced back to non-daemon and 5, the normal priority.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
