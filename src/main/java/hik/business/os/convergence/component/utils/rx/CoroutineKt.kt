/*
 * Bridges RxJava sources into suspending calls. awaitCompletable and awaitSingle subscribe inside
 * suspendCancellableCoroutine and resume on the first terminal signal. The Observable helpers
 * subscribe on the IO scheduler, take the first emission via firstOrError and then delegate to
 * awaitSingle; the BaseObjectBean variants unwrap its data first.
 */
@file:JvmName("CoroutineKt")

package hik.business.os.convergence.component.utils.rx

import hik.business.os.convergence.model.bean.BaseObjectBean
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Completable.awaitCompletable() {
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        this.subscribe(object : CompletableObserver {
            override fun onComplete() {
                cont.resume(Unit)
            }

            override fun onError(e: Throwable) {
                cont.resumeWithException(e)
            }

            override fun onSubscribe(d: Disposable) {
                // This ties the Rx subscription to coroutine cancellation, so a cancelled caller
                // disposes the upstream work.
                cont.invokeOnCancellation { d.dispose() }
            }
        })
    }
}

suspend fun <T> Single<T>.awaitSingle(): T {
    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        this.subscribe(object : SingleObserver<T> {
            override fun onError(error: Throwable) {
                cont.resumeWithException(error)
            }

            override fun onSubscribe(d: Disposable) {
                cont.invokeOnCancellation { d.dispose() }
            }

            override fun onSuccess(t: T & Any) {
                cont.resume(t)
            }
        })
    }
}

/**
 * Returns the first item the Observable emits; an empty stream errors.
 */
suspend fun <T> Observable<T>.awaitFirst(): T = this.subscribeOn(Schedulers.io()).firstOrError().awaitSingle()

/**
 * RxJava 2 map rejects a null result, so a null data value ends as an error instead of returning
 * null.
 */
suspend fun <T> Observable<BaseObjectBean<T>>.awaitFirstData(): T =
    this.subscribeOn(Schedulers.io()).map { it.data }.firstOrError().awaitSingle()

/**
 * Wrapping data in Optional lets a null pass through map and come back as null.
 */
suspend fun <T> Observable<BaseObjectBean<T>>.awaitFirstDataOrNull(): T? =
    this.subscribeOn(Schedulers.io()).map { Optional.ofNullable(it.data) }.firstOrError().awaitSingle().orElse(null)
