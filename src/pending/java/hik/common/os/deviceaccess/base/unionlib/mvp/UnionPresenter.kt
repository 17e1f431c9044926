package hik.common.os.deviceaccess.base.unionlib.mvp

import ezpm.rx0.a0
import ezpm.rx0.h0
import ezpm.rx0.m0
import app.rx.schedule.f
import ezpm.tx0.b
import ezpm.ux0.a
import java.lang.ref.WeakReference

/**
 * The view is held weakly, so the presenter never keeps a destroyed page alive.
 */
abstract class UnionPresenter<V: UnionView>(view: V) {

    private var weakView: WeakReference<V>? = WeakReference(view)
    // 订阅统一在 onDestroy 中释放
    private val compositeDisposable = a()

    /**
     * Subclasses overriding this must call super, or subscriptions and the view reference are
     * never released.
     */
    open fun onDestroy() {
        compositeDisposable.dispose()
        weakView?.clear()
    }

    /**
     * Returns null after onDestroy or once the view is collected; callers must check.
     */
    fun view(): V? = weakView?.get()

    fun<T> subscribe(observable: a0<T>, observer: h0? = null) {
        when (observer) {
            // Each subscription is passed to compositeDisposable as it starts, so onDestroy
            // reaches it.
            null -> observable.doOnSubscribe { compositeDisposable.a(it) }
                .subscribe()
            else -> observable.doOnSubscribe { compositeDisposable.a(it) }
                .subscribe(observer)
        }
    }

    // 默认在 io 线程执行，主线程回调
    fun<T> subscribeAsync(observable: a0<T>, observer: h0? = null, observableScheduler: m0 = f.c, subscriberScheduler: m0 = b.a()) {
        // Schedulers are applied before doOnSubscribe, so registration happens for every call.
        val observableAfterThread = observable.subscribeOn(observableScheduler).observeOn(subscriberScheduler)
        when (observer) {
            null -> observableAfterThread
                .doOnSubscribe { compositeDisposable.a(it) }
                .subscribe()
            else -> observableAfterThread.doOnSubscribe {
                compositeDisposable.a(it)
            }
                .subscribe(observer)
        }
    }
}
