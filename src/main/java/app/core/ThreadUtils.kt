package app.core

import android.os.Handler
import com.blankj.utilcode.util.ThreadUtils as UtilThreads
import java.util.concurrent.ExecutorService

/**
 * The player's background tasks and main-thread posts, over utilcode's ThreadUtils: tasks
 * (ThreadUtils.Task / SimpleTask) run on a pool and report back on the main thread.
 */
object ThreadUtils {
    private const val TYPE_SINGLE = -1
    private const val TYPE_CACHED = -2
    private const val TYPE_IO = -4
    private const val TYPE_CPU = -8

    @JvmStatic
    val mainHandler: Handler
        get() = UtilThreads.getMainHandler()

    /**
     * A positive size gives a fixed pool of that many threads; -1 single, -2 cached, -4 io,
     * -8 cpu.
     */
    @JvmStatic
    fun getPool(type: Int): ExecutorService = when (type) {
        TYPE_SINGLE -> UtilThreads.getSinglePool()
        TYPE_CACHED -> UtilThreads.getCachedPool()
        TYPE_IO -> UtilThreads.getIoPool()
        TYPE_CPU -> UtilThreads.getCpuPool()
        else -> UtilThreads.getFixedPool(type)
    }

    @JvmStatic
    fun <T> execute(task: UtilThreads.Task<T>) {
        UtilThreads.executeByIo(task)
    }

    @JvmStatic
    fun <T> execute(pool: ExecutorService, task: UtilThreads.Task<T>) {
        UtilThreads.executeByCustom(pool, task)
    }

    @JvmStatic
    fun <T> submit(task: UtilThreads.Task<T>) {
        UtilThreads.executeByIo(task)
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        UtilThreads.runOnUiThread(runnable)
    }

    /** Posts to the main thread, also when the caller is on it already. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        UtilThreads.runOnUiThreadDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun runOnMainThreadDelayed(runnable: Runnable, delayMillis: Long) {
        UtilThreads.runOnUiThreadDelayed(runnable, delayMillis)
    }
}
