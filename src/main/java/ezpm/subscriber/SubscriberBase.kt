package ezpm.subscriber

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Base of the project's Rx observers: the subscription is not kept (the observers are handed to
 * subscribe and end with the stream), and each subclass handles the values, the error and the
 * completion itself.
 */
abstract class SubscriberBase<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }
}
