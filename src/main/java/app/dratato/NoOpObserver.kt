/*
 * An Observer whose callbacks all return Unit, so subscribing with it drops every item, completion
 * and error.
 */
package app.dratato

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
object NoOpObserver : Observer<Any> {
    override fun onSubscribe(disposable: Disposable) = Unit
    override fun onNext(response: Any) = Unit
    override fun onComplete() = Unit
    override fun onError(throwable: Throwable) = Unit
}
