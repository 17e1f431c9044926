/*
 * LiveData that delivers each set value at most once: setValue raises a pending flag, and each
 * wrapping observer atomically clears it before forwarding.
 */
package hik.business.os.convergence.component.mvx

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** LiveData events could only be consumed once */
class SingleLiveEvent<T> : MutableLiveData<T>() {
	/**
	 * True from a setValue until the first delivery consumes it.
	 */
	private val pending = AtomicBoolean(false)

	@MainThread
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		hasActiveObservers()
		// Observe the internal MutableLiveData
		super.observe(owner, Observer {
			// 避免 lifecycle low的observers不能消费该事件
			if (pending.compareAndSet(true, false)) {
				// Only the first observer to win the compareAndSet gets the value; the others skip
				// it until the next setValue.
				try {
					observer.onChanged(it)
				} catch (e: Exception) {
					throw RuntimeException(e)
				}
			}
		})
	}

	@MainThread
	override fun setValue(t: T?) {
		// The flag must be raised before super.setValue, which dispatches to active observers.
		pending.set(true)
		super.setValue(t)
	}
}
