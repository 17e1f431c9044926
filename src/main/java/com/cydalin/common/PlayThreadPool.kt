/*
 * Sets up a ThreadPoolExecutor with an unbounded LinkedBlockingQueue and a DefaultThreadFactory
 * named by poolName, and makes it closable with use. Because that queue never rejects, extra
 * threads past coreSize are never started.
 */
package com.cydalin.common

import java.util.concurrent.ForkJoinPool
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PlayThreadPool : ThreadPoolExecutor, AutoCloseable {

	constructor(coreSize: Int, maxSize: Int, poolName:String, keepAliveTimeSec:Long = 15, allowCoreThreadTimeOut:Boolean = false)
		: super(coreSize, maxSize, keepAliveTimeSec, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), DefaultThreadFactory(poolName)) {
		if (allowCoreThreadTimeOut) {
			// Idle core threads then also stop after keepAliveTimeSec, 15 by default.
			allowCoreThreadTimeOut(true)
		}
	}

	// Shuts the pool down and waits for it; a first interrupt forces shutdownNow and is re-raised at the end.
	override fun close() {
		// A pool that has already terminated is skipped, so a repeated close returns at once.
		if (this != ForkJoinPool.commonPool() && !isTerminated) {
			shutdown()
			var terminated = false
			var interrupted = false

			while(!terminated) {
				try {
					terminated = awaitTermination(1, TimeUnit.DAYS)
				} catch (e:InterruptedException) {
					// Only the first interrupt calls shutdownNow; the flag is restored once after
					// waiting ends.
					if (!interrupted) {
						shutdownNow()
						interrupted = true
					}
				}
			}

			if (interrupted) {
				Thread.currentThread().interrupt()
			}
		}
	}
}
