/*
 * Presenter base that registers itself with its view on construction and ties every Rx
 * subscription it starts to one composite, which is disposed in onDestroy. subscribeAsync moves
 * upstream work to the IO scheduler and delivery to the main thread, then hands off to subscribe.
 */
package hik.common.os.axalarmmodule.common.base

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BasePresenter(view: BaseContract.View) : BaseContract.Presenter {
    private val compositeDisposable = CompositeDisposable()

    init {
        // Runs during construction, so the view must already accept presenters; for BaseFragment,
        // that means after its onCreate.
        view.registerPresenter(this)
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCreate() {}
    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun onPause() {}
    override fun onResume() {}
    override fun onStart() {}
    override fun onStop() {}

    override fun <T> subscribe(observable: Observable<T>, observer: Observer<T>) {
        // Track the subscription so it is disposed together with the presenter
        observable
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(observer)
    }

    override fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<T>) {
        val completeObservable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribe(completeObservable, observer)
    }

    /**
     * subscribeAsync(observable, observer) written on the observable, as the presenters chain it.
     */
    @JvmName("subscribeAsyncOn")
    fun <T> Observable<T>.subscribeAsync(observer: Observer<T>) {
        // The extension compiles to the same JVM signature as the member, hence the separate JVM
        // name.
        subscribeAsync(this, observer)
    }
}
