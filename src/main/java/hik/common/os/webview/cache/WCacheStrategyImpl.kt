/*
 * Decides whether a WebView request qualifies for caching by combining the global WCacheStrategy
 * configuration with the request's method and path.
 */
package hik.common.os.webview.cache

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceResponse
import java.util.Locale

/**
 *宿主 apk 控制缓存控制类
 *
 */
class WCacheStrategyImpl : ICacheStrategy {

    /**
     * Scans cacheUrls, not enableModules. The first entry found in the path, matched as-is,
     * upper-cased or lower-cased, decides the result. An empty entry matches any path and yields
     * false, which ends the scan.
     */
    private fun inEnableModules(path: String, cacheConfig: WCacheConfig): Boolean {
        cacheConfig.cacheUrls.forEach {
            if (path.contains(it) || path.contains(it.uppercase(Locale.getDefault())) || path.contains(
                            it.lowercase(
                                    Locale.getDefault()
                            )
                    )
            ) {
                return !TextUtils.isEmpty(it)
            }
        }
        return false
    }

    private fun isGetMethod(method: String?): Boolean {
        // Only exact "get" or "GET" passes; "Get" does not.
        return method == "get" || method == "GET"
    }

    override fun clearCache() {

    }

    override fun executeCacheStrategy(): WebResourceResponse? {
        if (haveCache()) {
            return null
        }
        return null

    }

    private fun haveCache(): Boolean {
        return false
    }

    override fun needCache(uri: Uri?, method: String?): Boolean {
        val cacheConfig: WCacheConfig? = WCacheStrategy.getCacheConfig()
        // A null uri gives an empty path, which contains no non-empty entry.
        val path = uri?.path ?: ""
        return cacheConfig != null && cacheConfig.enableCache && isGetMethod(method) && inEnableModules(
                path, cacheConfig
        )
    }

}
