/*
 * Base class for one capability. A subclass supplies the network call through
 * realRequestWithCompletion2, and this class caches the result in memory in data. It also persists
 * each result under its key through CapabilitiesManager.putMapString. On each call, requestData
 * chooses between fetching and serving the cache, using the shared fields data and needRefresh.
 */
package hik.common.b_os_hpcaccountcapability.capability

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.b_os_hpcaccountcapability.arouter.ICapabilityService
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager

import java.lang.reflect.Type

abstract class BaseCapability(val key: String) {
    internal var needRefresh = true
    internal var data: Any? = null

    val capabilityService by lazy {
        ARouter.getInstance().navigation(ICapabilityService::class.java)
    }

    fun requestData(
            completion: ((Any) -> Unit)?,
            forceRefresh: Boolean
    ): Observable<Any> {
        // A fetch happens when forced or when nothing is cached yet; the doOnNext side effects
        // (callback, cache, persistence) run only when the caller subscribes.
        return if (forceRefresh || data == null) {
            realRequestWithCompletion2()
                    .doOnNext {
                        completion?.invoke(it)
                        data = it
                        CapabilitiesManager.putMapString(it, key)
                    }
        } else {
            // Cached data is returned; the first time it is also refreshed once in the background
            if (needRefresh) {
                // Cleared before subscribing, so only the first cache hit starts a background
                // refresh; later hits return the cache unless forced.
                needRefresh = false
                realRequestWithCompletion2()
                        .doOnNext {
                            completion?.invoke(it)
                            data = it
                            CapabilitiesManager.putMapString(it, key)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({}, {})
            }
            // Emits the cached value at once; the background result only affects later calls.
            Observable.just(data)
        }
    }

    abstract fun getDataType(): Type

    abstract fun realRequestWithCompletion2(): Observable<Any>
}
