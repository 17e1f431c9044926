/*
 * Keeps one shared map from string keys to BusMutableLiveData, adding an entry the first time
 * with() is called for a key, so callers that use the same key share one LiveData.
 * BusMutableLiveData keeps a new observer from getting the value that was set before it
 * subscribed. observe() uses reflection to copy LiveData's version into the new wrapper.
 * observeForever() wraps the observer so that the delivery made from inside observeForever is
 * dropped. Callers pass the original observer to removeObserver, which maps it back to its
 * wrapper.
 */
package hik.common.os.axalarmmodule.utils.livedatabus

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.reflect.Method

@Keep
class LiveDataBus private constructor() {

    /**
     * The type argument of with() only changes the unchecked cast. Callers that use one key with
     * different types get the same instance.
     */
    private val bus =
        HashMap<String, @JvmSuppressWildcards BusMutableLiveData<LiveDataEvent<*>>>()

    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = BusMutableLiveData()
        }
        return bus[key] as MutableLiveData<T>
    }

    fun with(key: String): MutableLiveData<LiveDataEvent<*>> {
        return with(key, LiveDataEvent::class.java)
    }

    @Keep
    class BusMutableLiveData<T> : MutableLiveData<T>() {

        /**
         * Maps each observer passed to observeForever to its ObserverWrapper. The same observer
         * then reuses one wrapper, and removeObserver can find it.
         */
        private val observerMap = HashMap<Observer<in T>, Observer<in T>>()

        @Keep
        private fun hook(observer: Observer<in T>) {
            val liveData = LiveData::class.java
            //get the SafeIterableMap<Observer<T>,ObserverWrapper> to obtain the ObserverWrapper
            val mObservers = liveData.getDeclaredField("mObservers")
            mObservers.setAccessible(true)
            val observersObject = mObservers.get(this)
            val observersClass: Class<*> = observersObject!!::class.java
            //get the entry from the SafeIterableMap
            val get: Method = observersClass.getDeclaredMethod("get", Any::class.java)
            get.setAccessible(true)
            val entry = get.invoke(observersObject, observer)

            var observerWraper: Any? = null
            if (entry != null && entry is Map.Entry<*, *>) {
                observerWraper = entry.value
            }
            if (observerWraper == null) {
                // This is thrown when the observer has no registered wrapper. observe() catches it
                // and only prints it.
                throw NullPointerException("Wrapper can not be bull!")
            }
            //get the mLastVersion from the wrapper
            val observerWraperClass: Class<*> = observerWraper::class.java.superclass
            val mLastVersion = observerWraperClass.getDeclaredField("mLastVersion")
            mLastVersion.setAccessible(true)
            //get the mVersion from the outClass
            val mVersion = liveData.getDeclaredField("mVersion")
            mVersion.setAccessible(true)
            // Setting mLastVersion to mVersion makes LiveData treat the current value as already
            // delivered. For example, with mVersion 3 the observer only fires once a later set
            // makes the version 4.
            val vv = mVersion.get(this)
            //set the wrapper's mLastVersion to the current mVersion
            mLastVersion.set(observerWraper, vv)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, observer)
            try {
                // This runs after super.observe so that the wrapper already exists. If the
                // reflection fails, the error is printed and the observer gets the old value as
                // usual.
                hook(observer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun observeForever(observer: Observer<in T>) {
            if (!observerMap.containsKey(observer)) {
                observerMap[observer] =
                    ObserverWrapper(observer)
            }
            observerMap[observer]?.let { super.observeForever(it) }
        }

        override fun removeObserver(observer: Observer<in T>) {
            var ob = observer
            if (observerMap.containsKey(observer)) {
                // Removing the map entry means a later observeForever with this observer creates a
                // new wrapper.
                ob = observerMap.remove(observer)!!
            }
            super.removeObserver(ob)
        }
    }

    companion object {
        fun get(): LiveDataBus {
            return SingletonHolder.DEFAULT_BUS
        }
    }

    object SingletonHolder {
        val DEFAULT_BUS = LiveDataBus()
    }

    @Keep
    class ObserverWrapper<T> constructor(private var observer: Observer<in T>) :
        Observer<T> {

        /**
         * True while LiveData.observeForever of the androidx.lifecycle package is on the
         * current stack.
         */
        private val isCallOnObserve: Boolean
            get() {
                val stackTrace = Thread.currentThread().stackTrace
                if (stackTrace.isNotEmpty()) {
                    for (element in stackTrace) {
                        if (LiveData::class.java.name == element.className && "observeForever" == element.methodName) {
                            return true
                        }
                    }
                }
                return false
            }

        override fun onChanged(t: T) {
            // LiveData.observeForever delivers the current value synchronously. Returning here
            // while that call is on the stack skips the old value, so only later updates reach the
            // observer.
            if (isCallOnObserve) {
                return
            }
            observer.onChanged(t)
        }
    }
}
