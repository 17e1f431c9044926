package ezpm.rxutil

import ezpm.rxext.applyIoMainMaybe
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Subscribes on the io scheduler and completes on the main thread.
 */
fun Completable.applyCompletableSchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

object RxSchedulers {
    /**
     * The same as [applySchedulers], for callers that pass the stream in.
     */
    @JvmStatic
    fun <T> ioToMain(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    /**
     * The same as [ioToMain], for a Single.
     */
    @JvmStatic
    fun <T> ioToMainSingle(single: Single<T>): Single<T> = single.applyIoMainMaybe()
}
