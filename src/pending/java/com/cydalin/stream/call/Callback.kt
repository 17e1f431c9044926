package com.cydalin.stream.call

/**
 * Hears how an asynchronous player call ended: [onResult] with its value, or [onError] with the
 * error of type [E]. [callbackOnMainThread] tells whether the call reports on the main thread
 * (true, for callers that touch views) or on the thread that ran it.
 */
abstract class Callback<T, E>(val callbackOnMainThread: Boolean = true) {

    abstract fun onResult(result: T)

    abstract fun onError(error: E)
}
