package hik.pm.business.hppfoundation.rx

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

/**
 * 订阅并挂起，直到回调恢复协程
 */
suspend fun Completable.awaitFirstObservable() {
    // Resumes through the caller's dispatcher, not the thread the completion fires on; an error
    // is thrown from here.
    await()
}

/**
 * 订阅并挂起，返回回调恢复时的结果
 */
suspend fun <T> Single<T>.awaitSingle(): T {
    return await()
}

suspend fun <T> Observable<T>.awaitFirst(): T {
    // Subscription runs on the io scheduler, and the first value of the stream is awaited.
    val single = subscribeOn(Schedulers.io()).firstOrError()
    return single.awaitSingle()
}

/**
 * Awaits the stream as a single value, subscribed where the stream says.
 */
suspend fun <T> Observable<T>.await(): T {
    return singleOrError().awaitSingle()
}

suspend fun <T> Single<T>.await(): T {
    return awaitSingle()
}

/**
 * Awaits the stream's single value; a failure is thrown from here.
 */
suspend fun <T> Observable<T>.awaitResult(): T {
    return singleOrError().awaitSingle()
}

/**
 * Awaits the stream's single value; a failure is thrown from here.
 */
suspend fun <T> Observable<T>.split(): T {
    return singleOrError().awaitSingle()
}
