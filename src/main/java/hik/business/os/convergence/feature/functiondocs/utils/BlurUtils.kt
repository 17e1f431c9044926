/*
 * One call does the whole job: it gets a bitmap from the drawable and blurs it only if that bitmap
 * and RenderScript are both usable. It then takes exactly one of two exits, either the tinted
 * blurred image or a cleared image over the overlay background. Any exception thrown on the
 * RenderScript path is swallowed and ends in the second exit.
 */
package hik.business.os.convergence.feature.functiondocs.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView

/**
 * Blurs the image an ImageView shows, in place: the same steps as the floating blur background of
 * ezpm.util2.CommonUtils2 (a 20% copy blurred by ScriptIntrinsicBlur, tinted with the overlay
 * colour, stretched back with FIT_XY). Without RenderScript blur, or with an image under 2 pixels
 * after scaling, the view shows the overlay colour alone.
 */
object BlurUtils {

    @JvmStatic
    fun blur(context: Context, imageView: ImageView, radius: Float, overlayColor: Int) {
        val drawable = imageView.drawable
        val bitmap: Bitmap? = when {
            drawable == null -> null
            // A BitmapDrawable's own bitmap is read as it is; any other drawable is drawn into a
            // new ARGB_8888 bitmap at its intrinsic size.
            drawable is BitmapDrawable && drawable.bitmap != null -> drawable.bitmap
            else -> {
                val created = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                } else {
                    // Without an intrinsic size (a ColorDrawable reports -1), this 1×1 bitmap
                    // scales to 0×0, so it always ends in the overlay fallback.
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(created)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                created
            }
        }
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        val blurRadius = radius.coerceAtLeast(0.0f).coerceAtMost(25.0f)
        var blurred: Bitmap? = null
        if (bitmap != null) {
            try {
                // A missing class throws ClassNotFoundException, which is caught below and leads
                // to the fallback.
                Class.forName("android.renderscript.ScriptIntrinsicBlur")
                val sampling = 0.2f
                // At 20%, 1080×720 becomes 216×144; a 7-pixel side rounds to 1 and skips the blur,
                // while a 9-pixel side rounds to 2 and keeps it.
                val scaledWidth = Math.round(bitmap.width * sampling)
                val scaledHeight = Math.round(bitmap.height * sampling)
                if (scaledWidth >= 2 && scaledHeight >= 2) {
                    val inputBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
                    // Same size and config as the input, so the output allocation matches the
                    // input one.
                    val outputBitmap = Bitmap.createBitmap(inputBitmap)
                    val rs = RenderScript.create(context)
                    val intrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                    val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
                    val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                    intrinsic.setRadius(blurRadius)
                    intrinsic.setInput(tmpIn)
                    intrinsic.forEach(tmpOut)
                    tmpOut.copyTo(outputBitmap)
                    rs.destroy()
                    blurred = outputBitmap
                }
            } catch (ignored: Exception) {
            }
        }
        if (blurred != null) {
            val overlayPaint = Paint()
            overlayPaint.color = overlayColor
            // The overlay colour's alpha sets how much of the blur shows through; an opaque colour
            // covers it fully.
            Canvas(blurred).drawRect(RectF(0.0f, 0.0f, blurred.width.toFloat(), blurred.height.toFloat()), overlayPaint)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageDrawable(BitmapDrawable(context.resources, blurred))
        } else {
            // Clearing the image lets the background colour show.
            imageView.setImageBitmap(null)
            imageView.setBackgroundColor(overlayColor)
        }
    }
}
