package hik.business.os.convergence.component.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ezpm.coroutine.channel.CoroutineScopeImpl
import ezpm.disposables.DisposableGroup
import ezpm.disposables.DisposableResource
import ezpm.scopes.Scopes

/**
 * Registers on the view's lifecycle so clear() runs on ON_DESTROY. With a null view nothing is
 * registered, and clear() must be called by hand.
 */
abstract class AbsPresenter<T : BaseView>(var view: T?) : LifecycleObserver {

    val disposables = DisposableGroup()
    var job: CoroutineScopeImpl? = null

    init {
        view?.lifecycle?.addObserver(this)
    }

    fun DisposableResource.addDisposable(): Boolean {
        return disposables.add(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        disposables.dispose()
        // The job is cancelled once and then dropped. The view is released so the presenter no
        // longer holds a destroyed screen.
        job?.let { Scopes.cancel(it, null) }
        job = null
        view = null
    }
}
