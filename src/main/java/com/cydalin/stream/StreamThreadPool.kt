/*
 * Runs suspend tasks one at a time for each stream key, on a coroutine pool that all keys share.
 * getStreamThreadPool returns one instance per source, serial and channel triple, held in a
 * synchronized map. enqueue adds a task and calls checkQueue, which starts the head task only when
 * runningCount is zero. Each task that finishes calls checkQueue(-1) so the next one can start.
 * execute skips the queue and launches the task at once on the shared scope.
 */
package com.cydalin.stream

import com.cydalin.common.DefaultThreadFactory
import com.cydalin.common.GlobalHolder
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * @desc  thread pool for the player
 */
class StreamThreadPool {
    companion object {
        val streamScope: CoroutineScope by lazy {
            // The pool size is fixed on first use: 4 threads when two or fewer processors are
            // reported, otherwise 16, and every queue shares these threads.
            val threads = if (GlobalHolder.processorCount <= 2) 4 else 16
            val threadPool = Executors.newFixedThreadPool(
                threads,
                DefaultThreadFactory("stream")
            )
            val coroutineDispatcher= threadPool.asCoroutineDispatcher()
            CoroutineScope(coroutineDispatcher)
        }
        private val streamThreadPoolMap: HashMap<String, StreamThreadPool> = HashMap<String, StreamThreadPool>()
        fun getStreamThreadPool(streamSource: Int, deviceSerial: String, channelNo: Int): StreamThreadPool {
            // For example, source 1, serial "ABC" and channel 2 give the key "1-ABC-2"; entries
            // are never removed from the map.
            val key = "$streamSource-$deviceSerial-$channelNo"
            var threadPool: StreamThreadPool? = null
            if (threadPool == null) {
                synchronized(streamThreadPoolMap) {
                    threadPool = streamThreadPoolMap[key]
                    if (threadPool == null) {
                        threadPool = StreamThreadPool()
                        streamThreadPoolMap[key] = threadPool!!
                    }
                }
            }
            return threadPool!!
        }
    }

    private var runningCount = 0
    private val queue: ArrayDeque<suspend () -> Unit> = ArrayDeque()

    fun checkQueue(added: Int) {
        synchronized(this) {
            runningCount += added
            // Zero means no task from this queue is running, so the head may start; any other
            // count leaves the task queued.
            if (runningCount == 0) {
                val runnable = queue.poll() ?: return
                runningCount++
                streamScope.launch {runnable.invoke();
                    // Runs after the task returns and lowers the count back to zero, so the next
                    // queued task can start.
                    checkQueue(-1)
                }
            }
        }
    }

    fun clearQueue() {
        // Drops only pending tasks; a task that has already been launched keeps running.
        synchronized(this) { queue.clear() }
    }

    fun enqueue(runnable: suspend () -> Unit) {
        synchronized(this) {
            queue.add(runnable)
            checkQueue(0)
        }
    }

    fun execute(runnable: suspend () -> Unit) {
        streamScope.launch {runnable.invoke() }
    }
}
