/*
 * Base presenter that holds its view weakly and starts RxJava subscriptions whose disposables are
 * gathered in one CompositeDisposable. Subscriptions must go through subscribe or subscribeAsync
 * so that onDestroy can cancel them all and drop the view reference.
 */
package hik.common.os.deviceaccess.base.unionlib.mvp

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

abstract class UnionPresenter<V: UnionView>(view: V) {

    /**
     * Weak so the presenter never keeps the view alive; view() yields null once the reference is
     * cleared or collected, so callers must null-check it.
     */
    private var weakView: WeakReference<V>? = WeakReference(view)
    // 订阅统一在 onDestroy 中释放
    private val compositeDisposable = CompositeDisposable()

    open fun onDestroy() {
        // Once disposed, the composite disposes any disposable added later at once, so
        // subscriptions started after onDestroy are cancelled immediately.
        compositeDisposable.dispose()
        weakView?.clear()
    }

    fun view(): V? = weakView?.get()

    fun<T> subscribe(observable: Observable<T>, observer: Observer<T>? = null) {
        when (observer) {
            null -> observable.doOnSubscribe { compositeDisposable.add(it) }
                .subscribe()
            else -> observable.doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(observer)
        }
    }

    // 默认在 io 线程执行，主线程回调
    fun<T> subscribeAsync(observable: Observable<T>, observer: Observer<T>? = null, observableScheduler: Scheduler = Schedulers.io(), subscriberScheduler: Scheduler = AndroidSchedulers.mainThread()) {
        // subscribeOn sets where upstream work runs and observeOn where the observer's callbacks
        // run; doOnSubscribe, placed after them, records the disposable.
        val observableAfterThread = observable.subscribeOn(observableScheduler).observeOn(subscriberScheduler)
        when (observer) {
            null -> observableAfterThread
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe()
            else -> observableAfterThread.doOnSubscribe {
                compositeDisposable.add(it)
            }
                .subscribe(observer)
        }
    }
}
