/*
 * Stores image-sized bounding boxes, each a type plus an origin-and-size rectangle, and reports
 * whether any two overlap; edge rectangles, centers and the overlap flag are computed lazily once.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.PointF
import android.graphics.RectF

data class OSVPPictureSearchBBox(
    val imgWidth: Int,
    val imgHeight: Int,
    val metadatas: List<Metadata>
) {
    data class Metadata(
        val type: Int,
        val rawRect: RawRect) {

        /**
         * For x=10, width=5 the box spans left 10 to right 15.
         */
        val rect: RectF by lazy({ rawRect.run { RectF(x, y, x + width, y + height) } })
        val center: PointF by lazy({ PointF((rect.left + rect.right) / 2f ,
            (rect.top + rect.bottom) / 2f) })
    }
    data class RawRect(val x: Float, val y: Float, val width: Float, val height: Float)

    companion object {
        private fun intersects(m0: Metadata, m1: Metadata): Boolean {
            // Uses >=, so boxes that only share an edge do not intersect.
            return !(
                    m0.rect.left >= m1.rect.right
                    || m1.rect.left >= m0.rect.right
                    || m0.rect.top >= m1.rect.bottom
                    || m1.rect.top >= m0.rect.bottom)
        }
        fun hasAnyOverlap(list: List<Metadata>): Boolean {
            for((i, m0) in list.withIndex()) {
                // Each pair is tested once; lists under two boxes give false.
                for(j in (i + 1) until list.size) {
                    val m1 = list[j]
                    if(intersects(m0, m1)) return true
                }
            }
            return false
        }
    }

    val hasAnyOverlap: Boolean by lazy{ Companion.hasAnyOverlap(metadatas) }
}
