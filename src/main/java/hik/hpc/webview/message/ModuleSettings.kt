/*
 * Holds the message module's base URL and the listeners told about its changes. getBaseUrl prefers
 * an explicitly set URL; otherwise it joins MessageService's cache URL with the message-center
 * index path. setBaseUrl notifies every registered listener, while init notifies only the
 * listeners passed to it.
 */
package hik.hpc.webview.message

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import hik.common.os.webview.annotation.DebugApi
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.MessageService
import ezpm.service.ServiceLocator

/**
 * 模块内部的一些配置参数
 */
object ModuleSettings {
    @JvmField
    var baseUrl: String? = null

    @DebugApi
    @JvmStatic
    fun setBaseUrl(url: String?) {
        baseUrl = url
        listeners.forEach {
            it.onUrlChanged(getBaseUrl())
        }
    }

    @JvmStatic
    fun getBaseUrl(): String {
        return baseUrl ?: UrlHelper.concatUrl(
            ServiceLocator.get(MessageService::class.java).getCacheUrl(),
            "MsgCenter/index.html#/"
        )
    }

    @JvmField
    val listeners = HashSet<UrlListener>()

    /**
     * Tells each given listener the current base URL.
     */
    @JvmStatic
    fun init(initial: Iterable<UrlListener>?) {
        initial?.forEach { it.onUrlChanged(getBaseUrl()) }
    }

    /**
     * Forwards URL changes to actual and removes itself from container on ON_DESTROY. The removal
     * only matches if this wrapper is the object that was added.
     */
    class AutoUnregister(
        @JvmField val actual: UrlListener,
        @JvmField val container: MutableCollection<UrlListener>,
    ) : UrlListener by actual, LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun clear() {
            container.remove(this)
        }
    }

    @DebugApi
    fun interface UrlListener {
        fun onUrlChanged(baseUrl: String)
    }
}
