package hik.common.os.frameworkbase.mvp

import io.reactivex.disposables.CompositeDisposable as a
import io.reactivex.disposables.Disposable as b
import hik.common.os.frameworkbase.IBaseView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BasePresenter<V : IBaseView> : IBasePresenter<V> {
    private var compositeDisposable = a()
    var mView : V? = null
    /**
     * Created on first access. SupervisorJob keeps one failing child from cancelling the others.
     */
    private var _presenterScope: CoroutineScope? = null
    val presenterScope: CoroutineScope
        get() =  _presenterScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            _presenterScope = it
        }

    fun addSubscribe(disposable: b) {
        compositeDisposable.add(disposable)
    }

    fun b.addToComposite(): Boolean {
        return compositeDisposable.add(this)
    }

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
        compositeDisposable.clear()
        // The scope is cleared as well as cancelled, so any access after detach creates a fresh
        // scope.
        _presenterScope?.cancel()
        _presenterScope = null
    }

}
