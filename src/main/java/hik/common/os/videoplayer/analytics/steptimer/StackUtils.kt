/*
 * Builds thread diagnostics as text: a thread-load percentage, stack traces of the current thread
 * or of all threads with the main thread first, and name, id, state and flag summaries for live or
 * current threads. Each dump method fills a local StringBuilder and returns an empty string if an
 * exception is thrown while building it. Main-thread checks go through the isMainThread extension,
 * which compares against the main Looper's thread.
 */
package hik.common.os.videoplayer.analytics.steptimer

import android.os.Looper
import kotlin.jvm.JvmStatic

internal object StackUtils {
    /**
     * Thread count that calculateThreadLoad treats as 100 percent.
     */
    private const val MAX_NORMAL_THREAD_COUNT: Int = 50

    @JvmStatic
    fun calculateThreadLoad(): Float {
        // Divides the active count by 50 and scales it to a percentage, e.g. 25 threads give 50.0
        // and 75 give 150.0, so values above 100 can occur.
        return Thread.activeCount().toFloat() / MAX_NORMAL_THREAD_COUNT * 100
    }

    @JvmStatic
    fun getCurThreadStackTrace(): String {
        try {
            val builder = StringBuilder()
            val thread: Thread = Thread.currentThread()
            builder.append("-----------------Thread: ${thread.name}-----------------");
            builder.appendLine()
            // Each frame goes on its own tab-indented line under the thread header.
            thread.stackTrace!!.forEach { stac: StackTraceElement ->
                builder.append("\tat ${stac}");
                builder.appendLine()
            }

            return builder.toString()
        } catch (e: Exception) {
            // Any failure yields an empty string instead of a partial dump.
            return ""
        }
    }

    /**
     * @param justMainThread 是否只获取主线程的堆栈
     */
    @JvmStatic
    fun getStackTrace(justMainThread: Boolean = true): String {
        try {
            val builder = StringBuilder()
            // kv中存储的元素是 Thread 和 Array<StackTraceElement>
            val allThreadStackMap = Thread.getAllStackTraces()
            // Entries are copied into a mutable list of pairs so the main thread's entry can be
            // moved.
            val allThreadStackList = allThreadStackMap.toList().toMutableList()
            // 确保主线程堆栈信息排到最前面
            val mainThreadKV = allThreadStackList.find { it.first.isMainThread() }
            // Moving the main entry to index 0 makes it the first block when all threads are
            // dumped.
            mainThreadKV?.let {
                allThreadStackList.remove(it)
                allThreadStackList.add(0, it)
            }

            // 1. 去除没有堆栈信息的线程
            val noEmptyList =  mutableListOf<Pair<Thread, Array<StackTraceElement>>>()
            allThreadStackList.forEach {
                if (it.second.isNotEmpty()) {
                    noEmptyList.add(it)
                }
            }
            // 2. 根据condition，条件过滤
            val targetList = mutableListOf<Pair<Thread, Array<StackTraceElement>>>()
            noEmptyList.forEach {
                // With justMainThread true, only the main thread's entry passes, so the output has
                // at most one block; with false, every thread that has frames is kept.
                if (!justMainThread || it.first.isMainThread()) {
                    targetList.add(it)
                }
            }

            targetList.forEach {
                val thread = it.first
                val stacks = it.second

                builder.append("-----------------Thread: ${thread.name}-----------------");
                builder.appendLine()

                stacks.forEach {
                    builder.append("\tat $it");
                    builder.appendLine()
                }
            }

            return builder.toString()
        } catch (e: Exception) {
        }
        // Reached only after an exception, so callers get an empty string.
        return ""
    }

    /**
     * It has no JvmStatic, unlike the other dump methods, so Java callers reach it through the
     * INSTANCE field.
     */
    fun getAllAliveThreadBaseInfo(): String {
        val builder = StringBuilder()
        try {
            // kv中存储的元素是 Thread 和 Array<StackTraceElement>
            val allThreadStackMap = Thread.getAllStackTraces()
            val allThreadStackList = allThreadStackMap.toList().toMutableList()

            // 只找存活的线程
            val targetList = mutableListOf<Pair<Thread, Array<StackTraceElement>>>()
            allThreadStackList.forEach {
                // Finished threads are skipped, and the stack arrays are not used here.
                if (it.first.isAlive) {
                    targetList.add(it)
                }
            }

            targetList.forEach {
                val thread = it.first

                builder.append("线程名称: ${thread.name}")
                builder.appendLine()
                builder.append("线程ID: ${thread.id}")
                builder.appendLine()
                builder.append("线程状态: ${thread.state}")
                builder.appendLine()
                builder.append("线程优先级: ${thread.priority}")
                builder.appendLine()
                builder.append("线程是否存活: ${thread.isAlive}")
                builder.appendLine()
                builder.append("线程是否为守护线程: ${thread.isDaemon}")
                builder.appendLine()
                builder.append("---------------------------------------")
                builder.appendLine()
            }

            return builder.toString()
        } catch (e: Exception) {
        }
        return ""
    }

    fun getCurThreadInfo(): String {
        val builder = StringBuilder()
        try {
            val thread = Thread.currentThread()

            builder.append("线程名称: ${thread.name}")
                .appendLine()
                .append("线程组名: ${thread.threadGroup?.name}")
                .appendLine()
                .append("线程ID: ${thread.id}")
                .appendLine()
                .append("线程状态: ${thread.state}")
                .appendLine()
                .append("线程优先级: ${thread.priority}")
                .appendLine()
                .append("线程是否存活: ${thread.isAlive}")
                .appendLine()
                .append("线程是否为守护线程: ${thread.isDaemon}")
                .appendLine()
                .append("线程是否为主线程: ${thread.isMainThread()}")
                .appendLine()

            return builder.toString()
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * An identity check against the thread bound to the main Looper.
     */
    @JvmStatic
    fun Thread.isMainThread() = Looper.getMainLooper().thread == this
}
