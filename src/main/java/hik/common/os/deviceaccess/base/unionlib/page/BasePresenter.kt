/*
 * A presenter base that registers itself with its view when constructed. It records every
 * subscription made through subscribe so that onDestroy cancels them all together. The lifecycle
 * hooks other than onDestroy have empty bodies for subclasses to override.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Des:Presenter的基类
 */
open class BasePresenter constructor(view: BaseContract.View) : BaseContract.Presenter {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // This runs before subclass initializers. With BaseDialog or BaseFragment, the view must
        // already be past onCreate or registration throws.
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

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun <T> subscribe(observable: Observable<T>, observer: Observer<T>) {
        // doOnSubscribe captures the Disposable handed out at subscription time so the composite
        // can cancel it later.
        observable.doOnSubscribe { disposable ->
            compositeDisposable.add(disposable)
        }.subscribe(observer)
    }

    override fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<T>) {
        // The upstream work runs on the io scheduler, and results reach the observer on the main
        // thread.
        subscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), observer)
    }
}
