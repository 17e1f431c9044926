/*
 * Hands a LiveData's value to a consumer once the value is non-null: at once if it is already set,
 * or through a RunWhenPreparedObserver tied to the owner's lifecycle.
 */
package ezpm.util5

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import hik.business.os.convergence.component.mvx.RunWhenPreparedObserver

class LiveDataRunner {

    companion object {
        @JvmStatic
        fun <T> runWhenReady(observable: MutableLiveData<T>, owner: LifecycleOwner, consumer: Consumer<T>) {
            val lifecycleState = owner.lifecycle.currentState
            // Only DESTROYED is not greater than itself, so every other state passes; a destroyed
            // owner gets neither a call nor an observer.
            val isNotDestroyed = lifecycleState.compareTo(Lifecycle.State.DESTROYED) > 0
            if (isNotDestroyed) {
                val value = observable.getValue()
                if (value != null) {
                    consumer.accept(value)
                } else {
                    // The observer is untyped; T is erased, so the casts only widen the types.
                    val observer = RunWhenPreparedObserver(consumer as Consumer<Any>, observable as LiveData<Any>)
                    // Registering against owner lets LiveData remove the observer when the owner
                    // is destroyed.
                    observable.observe(owner, observer as Observer<in T>)
                }
            }
        }
    }
}
