/*
 * Glide target that trims a loaded bitmap to the box of pixels that differ from its top-left
 * pixel. It saves the result as a PNG in the app's external pictures directory and reports the
 * width, height and path. The work runs on the IO dispatcher in the given lifecycle's coroutine
 * scope. The JSON result is stored in PictureLoader.cache under the request url. The callback runs
 * on the main thread, or gets null when loading fails.
 */
package hik.business.os.convergence.feature.device.picture

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Environment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.image.PictureLoader

import io.flutter.plugin.common.JSONUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.io.File
import java.util.UUID

class PictureCropTarget(
    val activity: FragmentActivity,
    val lifecycle: Lifecycle,
    val url: String,
    val callback: (Any?) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Running in the lifecycle's scope cancels the crop-and-save job when that lifecycle is
        // destroyed. The pixel scans and the file write stay off the main thread.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            //将图片裁剪为与左上角像素颜色不同的像素所在的矩形区域
            val rect = findValidRect(resource)
            //保存图片，创建新缓存
            val bitmap = Bitmap.createBitmap(resource, rect.left, rect.top, rect.width(), rect.height())
            // The random UUID name gives each ready bitmap a new file, so an earlier crop for the
            // same url is never overwritten.
            val picFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${UUID.randomUUID()}.png")
            picFile.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val info = JSONObject()
            info.put("width", bitmap.width)
            info.put("height", bitmap.height)
            info.put("path", picFile.absolutePath)

            // The cache is filled before the activity check, so a later load of the same url can
            // find the file even when this callback is skipped.
            PictureLoader.cache.put(url, info)
            if (activity.isFinishing || activity.isDestroyed) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                callback.invoke(JSONUtil.unwrap(info))
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * Failure is reported as null, so callers must handle a null result as well as the map.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.invoke(null)
    }

    /**
     * Scans columns and rows for any pixel whose full ARGB int differs from pixel (0,0); right and
     * bottom are exclusive. Example: a 10x10 image whose differing pixels lie in columns 3 to 6
     * and rows 2 to 4 gives left=3, right=7, top=2, bottom=5, a 4x3 rect. In a uniform image
     * nothing matches, so the fallbacks give the full bounds.
     */
    private fun findValidRect(bitmap: Bitmap): Rect {
        val alpha = bitmap.getPixel(0, 0)
        val left = (0 until bitmap.width).firstOrNull { x ->
            return@firstOrNull (0 until bitmap.height).firstOrNull {
                bitmap.getPixel(x, it) != alpha
            } != null
        } ?: 0
        val right = (0 until bitmap.width).findLast { x ->
            return@findLast (0 until bitmap.height).firstOrNull {
                bitmap.getPixel(x, it) != alpha
            } != null
        }?.plus(1) ?: bitmap.width
        val top = (0 until bitmap.height).firstOrNull { y ->
            return@firstOrNull (0 until bitmap.width).firstOrNull {
                bitmap.getPixel(it, y) != alpha
            } != null
        } ?: 0
        val bottom = (0 until bitmap.height).findLast { y ->
            return@findLast (0 until bitmap.width).firstOrNull {
                bitmap.getPixel(it, y) != alpha
            } != null
        }?.plus(1) ?: bitmap.height
        return Rect(left, top, right, bottom)
    }
}
