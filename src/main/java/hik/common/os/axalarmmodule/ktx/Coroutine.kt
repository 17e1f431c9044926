/*
 * Bridges RxJava sources into coroutines. await subscribes to a Single and suspends until it
 * succeeds or fails. awaitFirst moves subscription onto the io scheduler and waits for the first
 * item only, failing with the error from firstOrError when the Observable completes empty.
 */
package hik.common.os.axalarmmodule.ktx

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Single<T>.await(): T {
    return suspendCancellableCoroutine { cancellableContinuation ->
        val single = this

        single.subscribe(object : SingleObserver<T> {
            override fun onError(e: Throwable) {
                cancellableContinuation.resumeWithException(e)
            }

            override fun onSubscribe(d: Disposable) {
                // Registered as soon as the subscription exists, so cancelling the coroutine
                // disposes the Rx source instead of leaving it running.
                cancellableContinuation.invokeOnCancellation {
                    d.dispose()
                }
            }

            override fun onSuccess(t: T & Any) {
                cancellableContinuation.resume(t)
            }

        })
    }
}

suspend fun <T> Observable<T>.awaitFirst(): T {
    return subscribeOn(Schedulers.io()).firstOrError().await()
}
