package ezpm.wifi

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The device-picture crop cache of the foundation plugin: url -> {width, height, path}, loaded
 * from the "picMap" preference on first attach and saved back after a crop.
 */
object PicCacheStore {
    /** url -> crop info; replaced by the parsed preference on first attach. */
    @JvmField
    var picMap: JSONObject = JSONObject()

    /** The plugin's preferences; null until the first attach has loaded the cache. */
    @JvmField
    var preferences: SharedPreferences? = null

    /** True while a deferred save of picMap is pending. */
    @JvmField
    var saving: Boolean = false
}
