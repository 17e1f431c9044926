/*
 * Decodes images from content URIs at reduced size: it reads their bounds first, then picks a
 * power-of-two sample factor.
 */
package hik.common.os.axalarmmodule.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

/**
 * 图片解码工具
 */
object BitmapUtil {

    /**
     * 按目标宽高采样解码 uri 指向的图片：先只读尺寸，再以不小于目标宽高的最大 2 的幂缩小解码，
     * 避免大图占满内存。uri 为空或无法解码时抛出异常(调用方在 onError 中提示)。
     */
    fun decodeSampledBitmap(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap {
        val source = uri ?: throw FileNotFoundException("image uri is null")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This first pass only fills outWidth and outHeight. If the stream is null the pass is
        // skipped, the sizes stay unset, and the factor comes out 1 for positive targets.
        context.contentResolver.openInputStream(source)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return context.contentResolver.openInputStream(source)?.use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: throw FileNotFoundException("cannot decode $source")
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val height = options.outHeight
        val width = options.outWidth
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Example: a 3000x4000 (height x width) image with a target of 750x1000 gives halves
            // of 1500 and 2000. Factor 1 passes, giving 2; 750 and 1000 still pass, giving 4; 375
            // fails, so the factor is 4 and the decoded image is 750x1000.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
