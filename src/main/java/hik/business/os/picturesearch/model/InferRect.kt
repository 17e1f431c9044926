/*
 * Axis-aligned rectangles with an overlap test, applied to each pair in a list.
 */
package hik.business.os.picturesearch.model

import kotlinx.serialization.Serializable

/** 矩形区域（左上角 x、y 及宽高）。 */
@Serializable
internal data class InferRect(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
) {
    fun intersects(other: InferRect): Boolean {
        // Edges that only touch do not count: for x=0,width=10 and other.x=10, 10 >= 10 holds, so
        // the result is false.
        if (x >= other.x + other.width || other.x >= x + width) return false
        if (y >= other.y + other.height || other.y >= y + height) return false
        return true
    }

    companion object {
        /** 判断列表中是否存在任意两个矩形重叠 */
        fun hasAnyOverlap(rects: List<InferRect>): Boolean {
            // Checks each unordered pair once; an empty or one-element list returns false.
            for (i in rects.indices) {
                for (j in i + 1 until rects.size) {
                    if (rects[i].intersects(rects[j])) return true
                }
            }
            return false
        }
    }
}
