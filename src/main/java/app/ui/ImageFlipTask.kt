/*
 * Runnable that, for id 0, mirrors the picture shown in an ImageView left to right and puts the
 * mirrored copy back into the same view. The view is reached through a Ref.ObjectRef holder and
 * cast on each access.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import kotlin.jvm.internal.Ref

/**
 * id 为 0 时将 ImageView 中的图片水平翻转
 */
class ImageFlipTask(val imageView: Ref.ObjectRef<*>, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val bitmap: Bitmap?
                val drawable = (imageView.element as ImageView).drawable
                if (drawable is BitmapDrawable) {
                    bitmap = drawable.bitmap
                } else {
                    // Drawables that are not bitmaps are drawn into a new bitmap by the AndroidX
                    // toBitmap extension, at the drawable's intrinsic size.
                    bitmap = drawable.toBitmap()
                }
                if (bitmap != null) {
                    val matrix = Matrix()
                    // An x scale of -1 mirrors around the left edge, and createBitmap shifts the
                    // result back into view, so a 200x100 source stays 200x100. Filtering is on
                    // for smoother sampling.
                    matrix.setScale(-1f, 1.0f)
                    val reflectionBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                    (imageView.element as ImageView).setImageBitmap(reflectionBitmap)
                }
            }

            // Other kinds: BaseViewComp.onBindPlayWindow's pendingRunnable (compControl?.onLoad()) stands inline there; nothing builds them.
        }
    }

}
