package hik.common.os.deviceaccess.base.unionlib.page

import ezpm.rx0.a0
import ezpm.rx0.h0
import app.rx.schedule.f
import ezpm.ux0.a
import ezpm.ux0.b

/**
 * Des:Presenter的基类
 */
open class BasePresenter constructor(view: BaseContract.View) : BaseContract.Presenter {

    private val compositeDisposable: a = a()

    init {
        // The view receives this before any subclass constructor runs, so the view must already
        // have its BaseView. Otherwise registerPresenter throws.
        view.registerPresenter(this)
    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun addDisposable(disposable: b) {
        compositeDisposable.a(disposable)
    }

    override fun <T> subscribe(observable: a0<T>, observer: h0) {
        // Each subscription's disposable goes into compositeDisposable, so onDestroy releases it.
        observable.doOnSubscribe { disposable ->
            compositeDisposable.a(disposable)
        }.subscribe(observer)
    }

    override fun <T> subscribeAsync(observable: a0<T>, observer: h0) {
        subscribe(observable.subscribeOn(f.c).observeOn(ezpm.tx0.b.a()), observer)
    }
}
