/*
 * Keeps at most one pending callback per key in a concurrent map. Adding under an existing key
 * replaces the earlier callback. A fetch notification removes the key's callback and then runs it
 * with that key. Clearing drops every pending callback without running any.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import hik.common.os.videoplayer.utils.LogUtils

import java.util.concurrent.ConcurrentHashMap

class CoverCallbackManager {

    private val callbacks = ConcurrentHashMap<String, (String) -> Unit>()

    fun addCallback(key: String, callBack: ((String) -> Unit)) {
        LogUtils.d(CoverImageComponent.TAG, "$TAG addCallback $key")
        callbacks[key] = callBack
    }

    fun onCoverFetched(key: String) {
        // Removing before invoking means a second notification for the same key finds nothing, so
        // one registration runs at most once.
        val callBack = callbacks.remove(key)
        if (callBack != null) {
            LogUtils.d(TAG, "$TAG onCoverFetched $key")
            callBack.invoke(key)
        } else {
            LogUtils.d(TAG, "$TAG onCoverFetched $key callBack is null")
        }
    }

    private val TAG = "CoverCallbackManager"
    fun removeCallback() {
        LogUtils.d(CoverImageComponent.TAG, "$TAG size=${callbacks.size}")
        callbacks.clear()
    }

    /**
     * Drops the pending callback of one key without invoking it.
     */
    fun removeCallback(key: String) {
        callbacks.remove(key)
    }
}
