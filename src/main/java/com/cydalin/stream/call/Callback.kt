package com.cydalin.stream.call

import com.cydalin.utils.Utils
import android.os.Looper

/**
 * Hears how an asynchronous player call ended: [onResult] with its value, or [onError] with the
 * error of type [E]. [callbackOnMainThread] tells whether the call reports on the main thread
 * (true, for callers that touch views) or on the thread that ran it. A subclass that must go on
 * working on the call's own coroutine overrides [onResultInternal] / [onErrorInternal].
 */
abstract class Callback<T, E>(val callbackOnMainThread: Boolean = true) {

    open fun onResult(result: T) {}

    open fun onError(error: E) {}

    /** Runs on the call's coroutine when the call returned [result]. */
    open suspend fun onResultInternal(result: T) {
        deliver { onResult(result) }
    }

    /** Runs on the call's coroutine when the call failed with [error]. */
    open suspend fun onErrorInternal(error: E) {
        deliver { onError(error) }
    }

    private fun deliver(block: () -> Unit) {
        if (callbackOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            Utils.getHandler().post(block)
        } else {
            block()
        }
    }
}
