package adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * The "grayscale" binding attribute of the switch device items: an offline device's icon is drawn
 * without colour.
 */
object ViewBindingAdapter {

    /**
     * True draws the image desaturated; false removes the filter again.
     */
    @JvmStatic
    @BindingAdapter("grayscale")
    fun setGrayscale(view: ImageView, grayscale: Boolean) {
        if (grayscale) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            view.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            view.clearColorFilter()
        }
    }
}
