/*
 * Takes a bitmap loaded by Glide, crops away the border whose color matches the top-left pixel,
 * saves the cropped image as a PNG in the app's external pictures directory, and answers a Flutter
 * method call with its width, height and path. The same JSON is stored in PicCacheStore.picMap
 * under the url. A delayed write of that map to preferences is then scheduled, guarded by the
 * shared saving flag. The work runs on the IO dispatcher in the lifecycle's coroutine scope, and
 * only the reply to Flutter switches to the main thread.
 */
package com.hikvision.component_c_foundation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ezpm.wifi.PicCacheStore
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DevicePicLoadTarget(
    val lifecycle: Lifecycle,
    val activity: Activity,
    val url: String,
    val result: MethodChannel.Result
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            //计算有效区域 start
            val bgPixel = resource.getPixel(0, 0)//背景通常都是这个颜色，假设
            val w = resource.width
            val h = resource.height
            //找左边界
            val leftX = run {
                // Scans columns from left to right and returns the first column that has any pixel
                // different from the background. A bitmap that is all background is read in full
                // by each of the four scans.
                for (x in 0 until w) {
                    for (y in 0 until h) {
                        if (resource.getPixel(x, y) != bgPixel) {
                            return@run x
                        }
                    }
                }
                // Only reached when every pixel matches bgPixel. Together with the right fallback
                // of w - 1, this keeps the full width.
                0
            }
            // right edge: last column (scanning from the right) that differs from the background
            val rightX = run {
                // Stays w - 1 only when every column matches the background, which gives a
                // full-width crop.
                var coderRightX = w - 1
                firstLoop@ for (x in (0 until w).reversed()) {
                    for (y in 0 until h) {
                        if (resource.getPixel(x, y) != bgPixel) {
                            coderRightX = x
                            break@firstLoop
                        }
                    }
                }
                coderRightX
            }
            // Same early-exit scan, but row by row from the top.
            val topY = run {
                for (y in 0 until h) {
                    for (x in 0 until w) {
                        if (resource.getPixel(x, y) != bgPixel) {
                            return@run y
                        }
                    }
                }
                0
            }
            val bottomY = run {
                for (y in (0 until h).reversed()) {
                    for (x in 0 until w) {
                        if (resource.getPixel(x, y) != bgPixel) {
                            return@run y
                        }
                    }
                }
                // Only reached when every pixel matches bgPixel. Together with the top fallback of
                // 0, this keeps the full height.
                h - 1
            }
            // Right and bottom are the last differing column and row, so the crop includes both:
            // with w=100 and content in columns 10..89, the width is 89+1-10=80. A bitmap that is
            // all background keeps the full w×h.
            val targetRect = Rect(leftX, topY, rightX + 1, bottomY + 1)
            //计算有效区域 end

            val realResource = Bitmap.createBitmap(
                resource,
                targetRect.left,
                targetRect.top,
                targetRect.width(),
                targetRect.height()
            )
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Each load writes a new file with a random UUID name, so loading the same url twice
            // creates two files.
            val filePath = File(dir, "${UUID.randomUUID()}.png")
            FileOutputStream(filePath).use { out ->
                realResource.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            val resultInfo = JSONObject().also {
                it.put("width", realResource.width)
                it.put("height", realResource.height)
                it.put("path", filePath.absolutePath)
            }
            // Replaces any earlier entry for this url. This map is what the delayed save writes.
            PicCacheStore.picMap.put(url, resultInfo)
            withContext(Dispatchers.Main) {
                // The Flutter reply is sent on the main thread. JSONUtil.unwrap turns the
                // JSONObject into plain Java collections.
                result.success(JSONUtil.unwrap(resultInfo))
            }
            //保存到本地
            if (PicCacheStore.saving.not()) {
                // The flag is set before the delay. Loads that finish during those five minutes
                // skip scheduling a save, but their entries are still written, because
                // picMap.toString() runs after the delay.
                PicCacheStore.saving = true
                try {
                    withContext(Dispatchers.IO) {
                        // persist the cache at most once every five minutes
                        delay(5 * 60 * 1000L)
                        // If preferences is null, nothing is written, yet the flag is still
                        // cleared.
                        PicCacheStore.preferences?.apply {
                            val prefsEditor = edit()
                            prefsEditor.putString("picMap", PicCacheStore.picMap.toString())
                            prefsEditor.apply()
                        }
                    }
                } finally {
                    // This runs even if the coroutine is cancelled during the delay, for example
                    // when the lifecycle is destroyed, so a later load can schedule a save again.
                    PicCacheStore.saving = false
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

}
