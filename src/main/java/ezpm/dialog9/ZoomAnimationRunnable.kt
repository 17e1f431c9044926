/*
 * Animates a ZoomGestureImageView's scale matrix toward targetScale around the focus point by
 * posting itself again after each step. The image view is held weakly, so the chain stops once it
 * is gone, and on the last step hasPendingLayout is cleared.
 */
package ezpm.dialog9

import android.widget.ImageView
import com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
import java.lang.ref.WeakReference

// Steps the scale toward targetScale every 16 ms, then snaps it to the exact target.
class ZoomAnimationRunnable(
    @JvmField val zoomView: ZoomGestureImageView,
    @JvmField val targetScale: Float,
    @JvmField val focusX: Float,
    @JvmField val focusY: Float,
    imageView: ImageView
) : Runnable {

    @JvmField var scaleStep: Float = 0f
    @JvmField val imageViewRef = WeakReference(imageView)

    init {
        // Zooming in multiplies by 1.07 per frame, zooming out by 0.93.
        if (zoomView.scale < targetScale) {
            scaleStep = 1.07f
        }
        if (zoomView.scale > targetScale) {
            scaleStep = 0.93f
        }
    }

    override fun run() {
        if (imageViewRef.get() == null) return

        val matrix = zoomView.scaleMatrix
        matrix.postScale(scaleStep, scaleStep, focusX, focusY)
        zoomView.checkBorderAndCenterWhenScale()
        zoomView.setImageMatrix(matrix)

        val currentScale = zoomView.scale

        val shouldContinue = (scaleStep > 1.0f && currentScale < targetScale) ||
                             (scaleStep < 1.0f && currentScale > targetScale)

        if (shouldContinue) {
            zoomView.postDelayed(this, 16L)
        } else {
            // Undoes the overshoot: stepping from 1.0 toward 2.0, eleven 1.07 steps multiply to
            // about 2.105, and a factor of about 0.95 brings it back to 2.0.
            val correctionScale = targetScale / currentScale
            matrix.postScale(correctionScale, correctionScale, focusX, focusY)
            zoomView.checkBorderAndCenterWhenScale()
            zoomView.setImageMatrix(matrix)
            zoomView.hasPendingLayout = false
        }
    }
}
