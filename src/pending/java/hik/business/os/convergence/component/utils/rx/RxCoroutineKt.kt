/*
 * Suspending helpers that subscribe an Observable on the IO scheduler and wait for its first
 * emission.
 */
package hik.business.os.convergence.component.utils.rx

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import hik.pm.business.hppfoundation.rx.await
import java.util.Optional

/**
 * firstOrError turns a stream that completes without emitting into a NoSuchElementException error
 * instead of a value.
 */
suspend fun <T: Any> Observable<T>.awaitFirstData(): T {
    return subscribeOn(Schedulers.io())
        .map { it }
        .firstOrError().await()
}

suspend fun <T: Any> Observable<T>.awaitFirstDataOrNull(): T? {
    // an empty Optional from the stream is returned as null
    return subscribeOn(Schedulers.io())
        .map { Optional.ofNullable(it) }
        .first(Optional.empty<T>()).await().orElse(null)
}
