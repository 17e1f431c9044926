/*
 * Holds cache settings assembled through the nested Builder, whose build copies its four fields
 * into a new config. The two lists are passed by reference, so the config and the builder share
 * the same list objects. CopyOnWriteArrayList lets WCacheStrategy append entries later while other
 * threads iterate.
 */
package hik.common.os.webview.cache

import java.util.concurrent.CopyOnWriteArrayList

/**
 *缓存配置
 *
 */
class WCacheConfig(builder: Builder) {

    var enableCache: Boolean // 启用缓存
    var enableModules: CopyOnWriteArrayList<String> // 启用缓存的模块
    var cacheUrls: CopyOnWriteArrayList<String> // 启受缓存的APP url
    var cachePath: String // 缓存目录位置

    init {
        this.enableCache = builder.enableCache
        this.enableModules = builder.enableModules
        this.cacheUrls = builder.cacheUrls
        this.cachePath = builder.cachePath
    }

    open class Builder {
        var enableCache: Boolean = false
        var enableModules: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
        var cacheUrls: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
        /**
         * An empty path counts as unset, and WCacheStrategy.init then replaces it with a default
         * directory.
         */
        var cachePath: String = ""

        fun enableCache(enableCache: Boolean): Builder {
            this.enableCache = enableCache
            return this
        }

        /**
         * Both list setters replace the current contents rather than appending to them.
         */
        fun enableModules(enableModules: Array<String>): Builder {
            this.enableModules.clear()
            this.enableModules.addAll(enableModules)
            return this
        }

        fun cacheUrls(supportUrl: Array<String>): Builder {
            this.cacheUrls.clear()
            this.cacheUrls.addAll(supportUrl)
            return this
        }

        fun cachePath(path: String): Builder {
            this.cachePath = path
            return this
        }

        fun build(): WCacheConfig {
            return WCacheConfig(this)
        }
    }
}
