/*
 * Presenter base that ties its cleanup to the view's lifecycle. The constructor observes the
 * view's lifecycle, and the destroy event runs clear. clear calls onClear, disposes every tracked
 * RxJava subscription, cancels the lazily created coroutine scope and drops the view.
 */
package hik.common.os.frameworkbase.viewbinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.SupervisorJob
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import hik.common.os.frameworkbase.IBaseView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * MVP 业务逻辑层的抽象类
 */
abstract class BasePresenter<T : IBaseView>(
    var view: T?
) : LifecycleObserver {

    val compositeDisposable = CompositeDisposable()

    init {
        view?.lifecycle?.addObserver(this)
    }

    open fun onClear() = Unit

    /**
     * Returns false when the composite is already disposed; RxJava then disposes the added item at
     * once.
     */
    fun Disposable.addToComposite(): Boolean = compositeDisposable.add(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        onClear()
        compositeDisposable.dispose()

        val scope = this._presenterScope
        if (scope != null) {
            scope.cancel()
        }
        this._presenterScope = null

        view = null
    }

    /**
     * Presenter 的协程作用域，在主线程调度，于 [clear] 时取消
     */
    private var _presenterScope: CoroutineScope? = null

    val presenterScope: CoroutineScope
        get() {
            var scope = this._presenterScope
            if (scope == null) {
                // SupervisorJob keeps one failing child from cancelling the others. After clear,
                // reading presenterScope creates a new, uncancelled scope.
                scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                this._presenterScope = scope
            }
            return scope
        }

}
