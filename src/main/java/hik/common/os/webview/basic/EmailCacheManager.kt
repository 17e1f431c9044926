/*
 * Keeps content URIs in a process-wide list until clearCache deletes each one through the
 * activity's content resolver and then empties the list.
 */
package hik.common.os.webview.basic

import android.app.Activity
import android.net.Uri

internal object EmailCacheManager {

    private val cache: MutableList<Uri> = mutableListOf()

    fun addCache(caches:ArrayList<Uri>){
        cache.addAll(caches)
    }

    fun clearCache(activity: Activity) {
        cache.forEach {
            activity.contentResolver.delete(it, null, null)
        }
        cache.clear()
    }
}
