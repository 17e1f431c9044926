package hik.common.os.videoplayer.view.palybackpanel.cover

import android.util.LruCache

/**
 * In-memory cover image paths by cover key, in front of the cover database. Holds at most maxSize
 * entries; the least recently used path is dropped first.
 */
internal class ImageUrlCache(maxSize: Int) : LruCache<String, String>(maxSize) {

    companion object {
        /** Number of cover paths kept in memory. */
        const val defaultSize = 100
    }
}
