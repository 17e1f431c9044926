package com.cydalin.stream.call

import androidx.annotation.CheckResult
import com.cydalin.error.PlayerException
import com.cydalin.common.QueueScopeHelper

/**
 * One operation of the player, described but not run: [execute] runs it on the caller's
 * coroutine and returns its result (or throws its error); [enqueue] queues it on a core's
 * [QueueScopeHelper] (operations of one core run one at a time, in order), [async] runs it there
 * at once beside the queue; both report to the [Callback]. [delay] waits before it runs.
 */
interface Call<T, E : PlayerException> {

    suspend fun execute(): T

    fun enqueue(threadPool: QueueScopeHelper, callback: Callback<T, E>? = null)

    fun async(threadPool: QueueScopeHelper, callback: Callback<T, E>? = null)

    @CheckResult
    fun delay(delayTime: Long): Call<T, E>
}
