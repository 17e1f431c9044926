/*
 * Caches image bytes in a 10-entry LRU keyed by a trimmed URL, and reloads them through the
 * caller's action when an entry is missing or older than OblatixImageCache's window.
 */
package hik.common.os.deviceconfigwebview.cache

import androidx.collection.LruCache

import java.io.InputStream
import java.util.concurrent.Callable

/**
 * 图片缓存加载器
 */
internal class OblatixImageLoader {
    private val lruCache: LruCache<String, OblatixImageCache> = LruCache(10)

    /**
     * Synchronized so that lookup, load and put run for one caller at a time; a url shorter than
     * 14 characters makes removeRange throw.
     */
    @Synchronized
    fun load(url: String, realLoadAction: Callable<InputStream>): InputStream {
        // 去掉url末尾14个字符作为缓存key
        val imageCache =
            url.removeRange(url.length - 14, url.length)
        var cache = lruCache[imageCache]
        if (cache == null || !cache.isValid()) {
            // use closes the loaded stream once its bytes are read.
            cache = realLoadAction.call().use {
                OblatixImageCache(it.readBytes())
            }
            lruCache.put(imageCache, cache)
        }

        // Each call returns a new stream over the shared cached bytes.
        return cache.value.inputStream()
    }
}
