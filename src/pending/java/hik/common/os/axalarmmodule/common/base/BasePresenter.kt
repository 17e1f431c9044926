package hik.common.os.axalarmmodule.common.base

import ezpm.rx0.a0
import ezpm.rx0.h0
import app.rx.schedule.f
import ezpm.ux0.a
import ezpm.ux0.b

open class BasePresenter(view: BaseContract.View) : BaseContract.Presenter {
    private val compositeDisposable = a()

    init {
        // Registers during construction, so the view must already accept presenters. For
        // BaseFragment, that means after onCreate.
        view.registerPresenter(this)
    }

    fun addDisposable(disposable: b) {
        compositeDisposable.a(disposable)
    }

    override fun onCreate() {}
    /**
     * Disposes everything added through addDisposable or subscribe.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun onPause() {}
    override fun onResume() {}
    override fun onStart() {}
    override fun onStop() {}

    override fun <T> subscribe(observable: a0<T>, observer: h0) {
        // Track the subscription so it is disposed together with the presenter
        observable
                .doOnSubscribe { compositeDisposable.a(it) }
                .subscribe(observer)
    }

    override fun <T> subscribeAsync(observable: a0<T>, observer: h0) {
        val completeObservable = observable.subscribeOn(f.c)
                .observeOn(ezpm.tx0.b.a())
        subscribe(completeObservable, observer)
    }
}
