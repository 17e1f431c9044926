/*
 * Base presenter that registers itself with its view when constructed and disposes all collected
 * subscriptions in onDestroy, while its other lifecycle hooks do nothing.
 */
package com.hikvision.hikconnect.axiom2.base

import ezpm.subscriber.PresenterView

open class BasePresenter(
    view: PresenterView,
) : BaseContract.Presenter {

    internal val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Subscribes on the io scheduler, delivers to the observer on the main thread, and registers
     * the subscription on subscribe so that onDestroy cancels it.
     */
    fun <T> subscribeAsync(observable: io.reactivex.Observable<T>, observer: io.reactivex.Observer<in T>) {
        observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(observer)
    }

}
