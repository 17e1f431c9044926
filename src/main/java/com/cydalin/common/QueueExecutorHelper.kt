/*
 * Runs tasks passed to enqueue one at a time, in arrival order, on a shared ThreadPoolExecutor,
 * while execute submits straight to the pool. Under this object's lock, runningCount stays 0 or 1.
 */
package com.cydalin.common

import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor

class QueueExecutorHelper(private val threadPoolExecutor: ThreadPoolExecutor) {
	private val queue = ArrayDeque<Runnable>()

	private var runningCount = 0

	// Starts the next queued task only when nothing from the queue is running.
	private fun checkQueue(delta:Int) {
		synchronized(this) {
			runningCount += delta

			if (runningCount != 0) {
				return
			}

			val runnable = queue.poll() ?: return

			runningCount++
			threadPoolExecutor.execute(Runnable {
				try {
					runnable.run()
				} finally {
					// Runs even when the task throws, so the next queued task still starts.
					checkQueue(-1)
				}
			})
		}
	}

	fun clearQueue() {
		synchronized(this) {
			// A task already handed to the pool is not stopped.
			queue.clear()
		}
	}

	fun enqueue(runnable: Runnable) {
		synchronized(this) {
			queue.add(runnable)
			// Delta 0 starts this task at once only if the queue is idle.
			checkQueue(0)
		}
	}

	fun execute(runnable: Runnable) {
		threadPoolExecutor.submit(runnable)
	}
}
