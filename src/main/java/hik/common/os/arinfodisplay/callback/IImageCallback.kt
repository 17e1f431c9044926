/*
 * Interface whose implementer receives a loaded Bitmap.
 */
package hik.common.os.arinfodisplay.callback

import android.graphics.Bitmap

interface IImageCallback {
    fun onImageLoaded(image: Bitmap)
}
