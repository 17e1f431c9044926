package ezpm.cache

import ezpm.action.ActionDispatcher
import ezpm.apconfig.ResultHandler2
import app.coil.SizedDrawable
import app.log.Logger2
import ezpm.trace.ErrorCallback
import ezpm.trace.SadpTaskBase
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Serves two roles depending on the constructor: a size-bounded memory cache front
 * backed by a weak cache, or the completion callback of a SADP network command.
 */
class CachedNetCallback : ErrorCallback {
    val startTime: Long
    val target: Any?
    val callback: Any?

    constructor(startTime: Long, weakCache: WeakMemoryCache?) {
        // Cache mode: target holds the weak cache and callback the SizedLruCache. Calling set() on
        // an object built by the other constructor fails with a ClassCastException.
        this.startTime = startTime
        this.target = weakCache
        this.callback = SizedLruCache(this, startTime)
    }

    constructor(target: SADPDeviceModel?, startTime: Long, callback: ResultHandler2?) {
        // Command mode: target is the device and callback the result handler. Only onError2 works
        // on such an object.
        this.target = target
        this.startTime = startTime
        this.callback = callback
    }

    fun set(key: CacheKey, image: SizedDrawable, extras: Map<String, String>, size: Long) {
        val cache = callback as SizedLruCache
        val maxSize = cache.maxSize
        val map = cache.map
        // Only entries no larger than maxSize go into the strong cache; larger ones go to the weak
        // cache.
        if (size <= maxSize) {
            val entry = CacheEntry(image, extras, size)
            val previous = map.put(key, entry)
            val currentSize = cache.size()
            // The new entry is counted before a replaced one is subtracted. For example, replacing
            // a 30 entry with a 50 at total 100 gives 150, then 120.
            cache.currentSize = cache.sizeOf(key, entry) + currentSize
            if (previous != null) {
                cache.currentSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, entry)
            }
            // Trimming runs after the accounting, so the total never stays above maxSize.
            cache.trimToSize(cache.maxSize)
            return
        }
        // Too large for the strong cache: drop any old entry and hand it to the weak cache
        val previous = map.remove(key)
        // Dropping the old strong entry keeps later reads from returning a stale image.
        if (previous != null) {
            cache.currentSize = cache.size() - cache.sizeOf(key, previous)
            cache.entryRemoved(key, previous, null)
        }
        (target as WeakMemoryCache).set(key, image, extras, size)
    }

    override fun onError2(cmd: SadpTaskBase?, e: APIException?) {
        val cb = callback as ResultHandler2
        Logger2.debug("modifyNetConfig", "ModifyNetCmd end:" + (target as SADPDeviceModel).serialNo)
        ActionDispatcher.dispatch(20)
        val endTime = System.currentTimeMillis()
        Logger2.debug("getDevicePassword", "当前所处线程 " + Thread.currentThread() + "耗时 " + (endTime - startTime))
        var retryLoginTime = -1
        var surplusLockTime = -1
        if (e != null) {
            val exMessage = e.exMessage
            // Only the first entry is read: its key is parsed as retryLoginTime and its value cast
            // to Int. A non-numeric key throws NumberFormatException. Both stay -1 when no entry
            // exists.
            if (exMessage != null && exMessage.isNotEmpty()) {
                val iterator = exMessage.keys.iterator()
                if (iterator.hasNext()) {
                    val firstKey = iterator.next()
                    retryLoginTime = Integer.parseInt(firstKey)
                    surplusLockTime = exMessage[firstKey] as Int
                }
            }
            // 将exception转成业务code与业务message
            val es = ErrorMapper.toErrorInfo(e)
            val bundle = HashMap<String?, Any?>()
            bundle["success"] = false
            bundle["errorCode"] = es.errorCodeString
            bundle["message"] = es.errorMessage
            // errorDetail is always present on failure; -1 means the exception carried no values.
            bundle["errorDetail"] = mapOf(Pair("retryLoginTime", retryLoginTime), Pair("surplusLockTime", surplusLockTime))
            cb.invoke(bundle)
        } else {
            // A null exception is reported as success.
            cb.invoke(mapOf(Pair("success", true)))
        }
    }
}
