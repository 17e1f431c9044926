/*
 * Contract for deciding whether a request is cacheable, producing a cached response or null, and
 * clearing.
 */
package hik.common.os.webview.cache

import android.net.Uri
import android.webkit.WebResourceResponse

/**
 *缓存控制接口
 *
 */
interface ICacheStrategy {

    fun needCache(uri: Uri?, method: String?): Boolean

    fun executeCacheStrategy(): WebResourceResponse?

    fun clearCache()

}
