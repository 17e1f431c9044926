/*
 * Keeps one pool of ten core threads per key and wraps it in a new SchedulerFactory on each call;
 * pools are never removed, so a repeated key reuses its threads.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object SchedulerRegistry {

    val schedulers = ConcurrentHashMap<String, ScheduledExecutorService>()

    @JvmStatic
    fun getScheduler(key: String): SchedulerFactory {
        val service = schedulers.computeIfAbsent(key) {
            Executors.newScheduledThreadPool(10, NamedThreadFactory("$key"))
        }
        return SchedulerFactory(service)
    }

}
