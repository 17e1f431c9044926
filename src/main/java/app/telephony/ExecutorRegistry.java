/*
 * Hands out one shared ExecutorHolder per name from a static map; the check-and-insert runs under
 * a single lock, so concurrent first calls still receive the same holder.
 */
package app.telephony;

import java.util.HashMap;

public abstract class ExecutorRegistry {
    public static final HashMap executors = new HashMap<>();
    public static final Object lock = new Object();

    public static ExecutorHolder getWifiConnecterHolder() {
        ExecutorHolder executorHolder;
        synchronized (lock) {
            HashMap hashMap = executors;
            executorHolder = (ExecutorHolder) hashMap.get("WiFiConnecter");
            if (executorHolder == null) {
                executorHolder = new ExecutorHolder();
                // Core and maximum of 1 give one worker that runs queued tasks one at a time in
                // submission order; the 5 ms keep-alive never applies, since no thread above the
                // core count is created.
                executorHolder.corePoolSize = 1;
                executorHolder.maxPoolSize = 1;
                executorHolder.keepAliveMillis = 5L;
                executorHolder.threadName = "WiFiConnecter";
                hashMap.put("WiFiConnecter", executorHolder);
            }
        }
        return executorHolder;
    }
}
