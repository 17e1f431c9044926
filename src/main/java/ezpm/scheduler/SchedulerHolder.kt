package ezpm.scheduler

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler that the application's background cleanup (the SADP release on session expiry)
 * subscribes and observes on.
 */
object SchedulerHolder {
    @JvmField
    val io: Scheduler = Schedulers.io()
}

/**
 * Runs the request on the io scheduler and delivers its result on the main thread.
 */
fun <T> Observable<T>.applyIoMainSingle(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * The same as [applyIoMainSingle].
 */
fun <T> Observable<T>.applyIoMain(): Observable<T> = applyIoMainSingle()

fun <T> Observable<T>.toAsyncWithMainThread(): Observable<T> = applyIoMainSingle()

fun <T> Observable<T>.toAsyncObservableWithMainThread(): Observable<T> = applyIoMainSingle()
