/*
 * Passes the JavaScript calls cache_get, cache_set and cache_saveFile to a Persistence, running
 * each on a background thread. cache_get replies with a key-to-value map built from
 * JsCache.toPair, and cache_set sends no reply.
 */
package hik.common.os.webview.basic

import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode

class PersistentProtocol(private val impl: Persistence) {

    @JsFunction(threadMode = ThreadMode.BACKGROUND, value = "cache_get")
    fun get(data: List<String>, invoker: JsInvoker) {
        invoker.receiveMessage(impl.getCache(data).associate(JsCache::toPair))
    }

    @JsFunction(threadMode = ThreadMode.BACKGROUND, value = "cache_saveFile")
    fun saveFile(data: FileCache, invoker: JsInvoker) {
        // A null result from saveFile is sent back as an empty "filePath" string.
        invoker.receiveMessage(mapOf("filePath" to impl.saveFile(data)?.absolutePath.orEmpty()))
    }

    @JsFunction(threadMode = ThreadMode.BACKGROUND, value = "cache_set")
    fun set(data: List<JsCache>) {
        impl.setCache(data)
    }

}
