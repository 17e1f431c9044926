package ezpm.task

import java.util.concurrent.Callable

/**
 * A Callable that runs the one it wraps and returns its value (FetchChannels' NVR pre-request
 * hands CameraInfoLoader to Observable.fromCallable through it).
 */
class CallableWrapper(private val callable: Callable<*>) : Callable<Any?> {
    override fun call(): Any? = callable.call()
}
