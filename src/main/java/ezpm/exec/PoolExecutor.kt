/*
 * An Executor that builds its ThreadPoolExecutor on first use and rebuilds it whenever the old one
 * has been shut down, sized from ExecutorPools. Because execute is synchronized, the check, the
 * creation and the hand-off all happen under this instance's lock.
 */
package ezpm.exec

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PoolExecutor : Executor {
    @JvmField
    var executor: ThreadPoolExecutor? = null

    @Synchronized
    override fun execute(run: Runnable) {
        // 检查线程池是否存在或已关闭
        if (executor == null || executor?.isShutdown!!) {
            // With an unbounded LinkedBlockingQueue, tasks wait in the queue once the core threads
            // are busy. The pool therefore never grows beyond corePoolSize.
            executor = ThreadPoolExecutor(
                                          ExecutorPools.corePoolSize,
                                          ExecutorPools.maxPoolSize,
                                          ExecutorPools.keepAliveSeconds,
                                          TimeUnit.SECONDS,
                                          LinkedBlockingQueue(),
                                          Executors.defaultThreadFactory(),
                                          ThreadPoolExecutor.AbortPolicy())
        }
        executor?.execute(run)
    }
}
