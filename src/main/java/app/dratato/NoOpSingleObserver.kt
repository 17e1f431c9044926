/*
 * A SingleObserver that ignores its subscription, its success value and any error.
 */
package app.dratato

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
object NoOpSingleObserver : SingleObserver<Any> {
    override fun onSubscribe(disposable: Disposable) = Unit
    override fun onSuccess(value: Any) = Unit
    override fun onError(throwable: Throwable) = Unit
}
