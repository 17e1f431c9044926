/*
 * Process-wide holder for the cache configuration and the strategy object. init must run first:
 * both fields start null, so until then lookups return null or false and the add methods do
 * nothing. needCache and executeCacheStrategy delegate to WCacheStrategyImpl, which reads this
 * configuration back through getCacheConfig.
 */
package hik.common.os.webview.cache

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceResponse
import java.io.File

/**
 * 缓存 actor
 *
 */
object WCacheStrategy {
    private var mCacheConfig: WCacheConfig? = null

    private var mCacheStrategyImpl: WCacheStrategyImpl? = null

    /**
     * Mutates and returns the same config. An empty cachePath becomes the external files
     * directory, or filesDir/webview_cache when getExternalFilesDir returns null.
     */
    private fun checkCachePath(context: Context, cacheConfig: WCacheConfig): WCacheConfig {
        if (TextUtils.isEmpty(cacheConfig.cachePath)) {
            val filesDir = context.getExternalFilesDir(null)
            cacheConfig.cachePath =
                    filesDir?.absolutePath ?: (File(
                            context.filesDir,
                            "webview_cache"
                    )).absolutePath
        }
        return cacheConfig
    }

    private fun createDefaultConfig(): WCacheConfig {
        return WCacheConfig(
                WCacheConfig.Builder()
                        .enableCache(false)
                        .enableModules(emptyArray())
        )
    }

    /**
     * Appends to the live config list, so later needCache checks see the new entry at once.
     */
    fun addCacheUrl(cacheUrl: String) {
        mCacheConfig?.cacheUrls?.add(cacheUrl)
    }

    fun addEnableModules(enableModule: String) {
        mCacheConfig?.enableModules?.add(enableModule)
    }

    internal fun clearCache() {
        mCacheStrategyImpl?.clearCache()
    }

    internal fun executeCacheStrategy(): WebResourceResponse? {
        return mCacheStrategyImpl?.executeCacheStrategy()
    }

    internal fun getCacheConfig(): WCacheConfig? {
        return mCacheConfig
    }

    /**
     * @param context        应用上下文
     * @param wCacheConfig   配置
     */
    fun init(
            context: Context,
            wCacheConfig: WCacheConfig? = null
    ) {
        // Calling init again replaces both the config and the strategy object.
        mCacheConfig = checkCachePath(context, wCacheConfig ?: createDefaultConfig())
        mCacheStrategyImpl = WCacheStrategyImpl()
    }

    internal fun needCache(uri: Uri?, method: String?): Boolean {
        return mCacheStrategyImpl?.needCache(uri, method) ?: false
    }
}
