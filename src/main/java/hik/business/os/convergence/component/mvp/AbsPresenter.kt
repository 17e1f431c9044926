/*
 * Presenter base that registers itself on the view's lifecycle when constructed and, when the view
 * reaches ON_DESTROY, disposes the collected Rx subscriptions, cancels the job and releases the
 * view.
 */
package hik.business.os.convergence.component.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job

abstract class AbsPresenter<T : BaseView>(var view: T?) : LifecycleObserver {

    val disposables = CompositeDisposable()
    var job: Job? = null

    init {
        view?.lifecycle?.addObserver(this)
    }

    /**
     * Returns false once clear() has disposed the container.
     */
    fun Disposable.addDisposable(): Boolean {
        return disposables.add(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        disposables.dispose()
        job?.let { it.cancel(null) }
        job = null
        view = null
    }
}
