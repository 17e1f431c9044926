package com.hikvision.hikconnect.axiom2.base

import ezpm.subscriber.PresenterView

open class BasePresenter(
    view: PresenterView,
) : BaseContract.Presenter {

    private val disposables = ezpm.ux0.a()

    /**
     * The view must already have run onCreate, or setPresenter throws IllegalStateException.
     */
    init {
        view.setPresenter(this)
    }

    fun addDisposable(disposable: ezpm.ux0.b) {
        disposables.a(disposable)
    }

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    /**
     * Other lifecycle callbacks do nothing; only onDestroy releases the registered disposables.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

    protected fun <T> subscribeAsync(observable: ezpm.rx0.a0<T>, observer: ezpm.rx0.h0<in T>) {
        observable
            .subscribeOn(ezpm.sy0.f.c)
            .observeOn(ezpm.tx0.b.a())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(observer)
    }

}
