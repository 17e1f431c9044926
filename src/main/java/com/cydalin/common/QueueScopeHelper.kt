/*
 * Coroutine counterpart of the serial queue. enqueue launches blocks in scope one after another in
 * order, while execute launches immediately and returns the Job. runningCount is guarded by this
 * object's lock.
 */
package com.cydalin.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayDeque

class QueueScopeHelper(internal val scope: CoroutineScope) {
	private val queue = ArrayDeque<suspend () -> Unit>()

	private var runningCount = 0

	// Launches the next queued block only when nothing from the queue is running.
	private fun checkQueue(delta: Int) {
		synchronized(this) {
			runningCount += delta

			if (runningCount != 0) {
				return
			}

			val runnable = queue.poll() ?: return

			// invokeOnCompletion fires on success, failure or cancellation, so the next block is
			// launched each time.
			runningCount++
			scope.launch { runnable.invoke() }.invokeOnCompletion { checkQueue(-1) }
		}
	}

	fun clearQueue() {
		synchronized(this) {
			// A block already launched keeps running; only waiting ones are dropped.
			queue.clear()
		}
	}

	fun enqueue(runnable: suspend () -> Unit) {
		synchronized(this) {
			queue.add(runnable)
			checkQueue(0)
		}
	}

	fun execute(runnable: suspend () -> Unit): Job {
		return scope.launch { runnable.invoke() }
	}
}
