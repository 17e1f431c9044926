/*
 * Glide target that trims a loaded bitmap's border, where the border is any edge color matching
 * the top-left pixel. It saves the trimmed image as a PNG in the app's external pictures directory
 * and records its width, height and path in GetDeviceInfoAction.picMap under the url. It then
 * answers the Flutter method call with that record. The work runs on the IO dispatcher in the
 * lifecycle's scope, switching to the main thread only for the reply.
 */
package com.example.b_os_device_compatibility_list_plugin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import device.compatibility.GetDeviceInfoAction
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CroppedBitmapTarget(
    private val lifecycle: Lifecycle,
    private val activity: Activity,
    private val url: String,
    private val result: MethodChannel.Result,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The coroutine is bound to the lifecycle, so it is cancelled when that lifecycle is
        // destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val cache = GetDeviceInfoAction.picMap
            var top = 0
            var left = 0
            // These defaults cover a uniform image: if no pixel differs from the corner, no loop
            // breaks and the crop is the whole bitmap.
            var bottom = resource.height
            var right = resource.width
            val emptyColor = resource.getPixel(0, 0)
            // 找出与左上角像素颜色不同的内容边界
            outer@ for (x in 0 until resource.width) {
                for (y in 0 until resource.height) {
                    if (resource.getPixel(x, y) != emptyColor) {
                        left = x
                        break@outer
                    }
                }
            }
            // Scans columns from the right; right is exclusive, so content last seen at column 7
            // gives right = 8.
            outer@ for (x in (0 until resource.width).reversed()) {
                for (y in 0 until resource.height) {
                    if (resource.getPixel(x, y) != emptyColor) {
                        right = x + 1
                        break@outer
                    }
                }
            }
            outer@ for (y in 0 until resource.height) {
                for (x in 0 until resource.width) {
                    if (resource.getPixel(x, y) != emptyColor) {
                        top = y
                        break@outer
                    }
                }
            }
            outer@ for (y in (0 until resource.height).reversed()) {
                for (x in 0 until resource.width) {
                    if (resource.getPixel(x, y) != emptyColor) {
                        bottom = y + 1
                        break@outer
                    }
                }
            }
            // Example: left 2, top 1, right 8, bottom 5 gives a 6 by 4 crop starting at (2, 1).
            val rect = Rect(left, top, right, bottom)
            val croppedBitmap =
                Bitmap.createBitmap(resource, rect.left, rect.top, rect.width(), rect.height())
            // A random UUID name means each load writes a new file instead of overwriting an
            // earlier one.
            val file = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "${UUID.randomUUID()}.png"
            )
            // use closes the stream even if compress throws; PNG is lossless, so the quality
            // argument has no effect.
            file.outputStream().use { outputStream ->
                croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            val deviceInfo = JSONObject().apply {
                put("width", croppedBitmap.width)
                put("height", croppedBitmap.height)
                put("path", file.absolutePath)
            }
            cache.put(url, deviceInfo)
            withContext(Dispatchers.Main) {
                result.success(JSONUtil.unwrap(deviceInfo))
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
