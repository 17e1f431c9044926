/*
 * Fetches a device capture and reports it as a file Uri: it optionally replays the cached Uri,
 * requests the bytes on the Main dispatcher and writes them to a file on the IO dispatcher. It
 * then caches the new Uri by serial and calls the callback once with the outcome.
 */
package hik.business.os.convergence.manager.arpanel

import app.torvarex.AppHelper
import hik.common.os.arinfodisplay.callback.ICaptureCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun captureInternal(shouldLoadCache: Boolean, deviceSerial: String, captureCallback: ICaptureCallback) {
    if (shouldLoadCache) {
        // The cached Uri is delivered first, so the callback may see both a cached and a fresh
        // result.
        ARSwitherCallback.cache[deviceSerial]?.let {
            captureCallback.onCacheLoaded(it)
        }
    }
    runCatching {
        val result = withContext(Dispatchers.Main) {
            captureResult(deviceSerial)
        }
        // An empty byte array counts as a failure, just as null does.
        if (result == null || result.isEmpty()) {
            throw RuntimeException("capture error empty result")
        }
        val context = AppHelper.getInstance().currentActivity
            ?: throw RuntimeException("capture error top activity is null")
        val cacheDir = context.externalCacheDir
            ?: throw RuntimeException("capture error cache dir is null")
        val uri = withContext(Dispatchers.IO) {
            captureUri(cacheDir, deviceSerial, result, context)
        }
            ?: throw RuntimeException("capture error uri is null")
        // Replaces any older entry for this serial, so the next cached load returns this capture.
        ARSwitherCallback.cache.put(deviceSerial, uri)
        uri
    }.onSuccess {
        captureCallback.onResult(true, it)
    }.onFailure {
        // Every failure, whatever its cause, is reported only as false with no Uri.
        captureCallback.onResult(false, null)
    }
}
