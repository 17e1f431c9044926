package ezpm.rxext

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes a Single on the io scheduler and delivers its result on the main thread (the Single
 * form of ezpm.scheduler.applyIoMainSingle, as app.executors.ContentHelpers.applyIoMainMaybe is).
 */
fun <T> Single<T>.applyIoMainMaybe(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
