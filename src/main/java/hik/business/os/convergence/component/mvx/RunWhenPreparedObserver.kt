/*
 * Observer that passes the first value it receives to the consumer and then detaches itself from
 * the given LiveData.
 */
package hik.business.os.convergence.component.mvx

import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData 准备后只执行立马执行剩除自己
 *
 */
class RunWhenPreparedObserver(
	private val consumer: Consumer<Any>, private val liveData: LiveData<Any>
) : Observer<Any> {

	override fun onChanged(t: Any) {
		consumer.accept(t)
		// Runs after accept, so if the consumer throws, the observer stays attached.
		liveData.removeObserver(this)

	}
}
