/*
 * Looks up and stores image paths by key in two levels: an in-memory ImageUrlCache checked first,
 * then a database row read through DatabaseBuilder's coverImageDao on the IO dispatcher. Saving
 * writes the pair to both levels, and the memory level is built lazily on first use.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import android.content.Context
import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object LocalCacheManager {

    private val TAG = "LocalCacheManager"

    /**
     * Created on first access with ImageUrlCache.defaultSize and shared by every caller of this
     * object.
     */
    private val memoryCache by lazy {
        ImageUrlCache(ImageUrlCache.defaultSize)
    }

    /**
     * 从缓存中获取图片路径
     */
    suspend fun getCacheImage(
        context: Context,
        key: String,
    ): String? {
        var path = memoryCache[key]
        // Both a missing entry and an empty string count as a miss, so an empty value always falls
        // through to the database.
        if (path != null && path.isNotEmpty()) {
            LogUtils.d("CoverImageComponent", "$TAG from memoryCache $path")
            return path
        }
        // A path found in the database is returned without being put into memoryCache, so the next
        // lookup for the same key reads the database again; the result is null when no database
        // instance or row exists.
        path = withContext(Dispatchers.IO) {
            DatabaseBuilder.getInstance(context)?.coverImageDao()?.getImageUrlByKey(key)?.imageUrl
        }
        LogUtils.d("CoverImageComponent", "$TAG from db key=$key;path=$path")
        return path
    }

    /**
     * 保存到缓存中
     */
    suspend fun saveImageToCache(
        context: Context,
        key: String,
        imageUrl: String
    ) {
        // The memory level is updated first, so getCacheImage can serve the key even if the
        // database insert is still running or does nothing.
        memoryCache.put(key, imageUrl)
        withContext(Dispatchers.IO) {
            DatabaseBuilder.getInstance(context)?.coverImageDao()
                ?.insertCoverImage(CoverImage(key, imageUrl))
        }
    }
}
