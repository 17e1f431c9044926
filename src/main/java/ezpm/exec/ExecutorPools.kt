/*
 * Hands out lazily created, process-wide PoolExecutor instances: a primary, a secondary and ones
 * kept by name in namedExecutors, each behind its own lock so that simultaneous first calls create
 * only one instance. Every PoolExecutor reads the core size, maximum size and keep-alive time
 * computed once here.
 */
package ezpm.exec

import kotlin.math.max
import kotlin.math.min

object ExecutorPools {
    @JvmField
    val corePoolSize: Int
    @JvmField
    val maxPoolSize: Int
    @JvmField
    val keepAliveSeconds: Long = 30

    @JvmField
    var primaryExecutor: PoolExecutor? = null
    @JvmField
    var secondaryExecutor: PoolExecutor? = null
    @JvmField
    val primaryLock = Any()
    @JvmField
    val secondaryLock = Any()

    // 使用HashMap存储命名的线程池
    @JvmField
    val namedExecutors = HashMap<String, PoolExecutor>()
    @JvmField
    val namedLock = Any()

    init {
        val s = Runtime.getRuntime().availableProcessors()

        // Core size is the processor count minus one, kept between 2 and 4. With 8 processors,
        // core = max(2, min(7, 4)) = 4 and max = 17. With 1 processor, core = 2 and max = 3.
        corePoolSize = max(2, min(s - 1, 4))
        maxPoolSize = 2 * s + 1
    }

    @JvmStatic
    fun getPrimaryExecutor(): PoolExecutor {
        synchronized(primaryLock) {
            if (primaryExecutor == null) {
                primaryExecutor = PoolExecutor()
            }
            return primaryExecutor!!
        }
    }

    @JvmStatic
    fun getSecondaryExecutor(): PoolExecutor {
        synchronized(secondaryLock) {
            if (secondaryExecutor == null) {
                secondaryExecutor = PoolExecutor()
            }
            return secondaryExecutor!!
        }
    }

    /**
     * This creates the "WiFiConnecter" entry on first call under namedLock and returns that same
     * instance on later calls.
     */
    @JvmStatic
    fun getWifiConnecterExecutor(): PoolExecutor {
        synchronized(namedLock) {
            var executor = namedExecutors["WiFiConnecter"]
            if (executor == null) {
                executor = PoolExecutor()
                namedExecutors["WiFiConnecter"] = executor
            }
            return executor
        }
    }
}
