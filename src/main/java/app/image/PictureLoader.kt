/*
 * Delivers a picture for a URL from an in-memory JSON cache when it can. Otherwise it loads a
 * bitmap with Glide into a PictureCropTarget that receives the URL and the result callback.
 */
package app.image

import android.app.Activity
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import hik.business.os.convergence.feature.device.picture.PictureCropTarget
import io.flutter.plugin.common.JSONUtil
import org.json.JSONObject

object PictureLoader {

    /**
     * The preferences that hold the saved crops ("picMap"); null until App loads them.
     */
    var preferences: SharedPreferences? = null
    var cache: JSONObject = JSONObject()

    @JvmStatic
    fun loadPicture(
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        url: String,
        result: (Any?) -> Unit
    ) {
        //查找缓存
        cache.optJSONObject(url)?.let {
            // A cache hit answers synchronously and skips Glide; entries that are not JSON objects
            // count as misses.
            result(JSONUtil.unwrap(it))
            return
        }

        Glide.with(activity as Activity)
            .asBitmap()
            .load(url)
            .into(PictureCropTarget(activity, lifecycle, url, result))
    }


}
