/*
 * Adapts a suspend operation to Call. execute waits delayTime when it is positive, then runs impl.
 * enqueue and async both hand run to the pool, and run reports the outcome to the callback. delay
 * changes this same object and returns it, so the wait applies to every later run.
 */
package com.cydalin.stream.call

import com.cydalin.error.PlayerException
import com.cydalin.common.QueueScopeHelper

/**
 * A [Call] over the operation [impl]: its result goes to the callback's onResultInternal, a
 * [PlayerException] that it throws to onErrorInternal.
 */
class BaseCall<T, E : PlayerException>(private val impl: suspend () -> T) : Call<T, E> {

    private var delayTime = 0L

    override suspend fun execute(): T {
        if (delayTime > 0) {
            kotlinx.coroutines.delay(delayTime)
        }
        return impl()
    }

    override fun enqueue(threadPool: QueueScopeHelper, callback: Callback<T, E>?) {
        threadPool.enqueue { run(callback) }
    }

    override fun async(threadPool: QueueScopeHelper, callback: Callback<T, E>?) {
        threadPool.execute { run(callback) }
    }

    override fun delay(delayTime: Long): Call<T, E> {
        this.delayTime = delayTime
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(callback: Callback<T, E>?) {
        // Only PlayerException reaches onErrorInternal; any other throwable passes out of run and
        // no callback method is called.
        val result = try {
            execute()
        } catch (e: PlayerException) {
            callback?.onErrorInternal(e as E)
            return
        }
        callback?.onResultInternal(result)
    }
}
