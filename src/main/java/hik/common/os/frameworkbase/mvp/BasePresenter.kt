/*
 * Base presenter that holds the attached view, an RxJava CompositeDisposable and a lazily created
 * main-thread coroutine scope. detachView clears the view, disposes subscriptions and cancels the
 * scope.
 */
package hik.common.os.frameworkbase.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.frameworkbase.IBaseView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BasePresenter<V : IBaseView> : IBasePresenter<V> {
    private var compositeDisposable = CompositeDisposable()
    var mView : V? = null
    private var _presenterScope: CoroutineScope? = null
    val presenterScope: CoroutineScope
        get() =  _presenterScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            _presenterScope = it
        }

    fun addSubscribe(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun Disposable.addToComposite(): Boolean {
        return compositeDisposable.add(this)
    }

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
        // clear rather than dispose, so the same composite keeps accepting subscriptions after the
        // view is attached again.
        compositeDisposable.clear()
        _presenterScope?.cancel()
        _presenterScope = null
    }

}
