/*
 * Sets the cover bitmap, tags it with its byte size, then starts loading.
 */
package hik.common.os.videoplayer.view.playview

import android.graphics.Bitmap

internal fun OSVPPlayWindow.showInitCover(bitmap: Bitmap?) {
    binding.cover.setImageBitmap(bitmap)
    binding.cover.tag = bitmap?.byteCount
    startPlayLoading()
}
