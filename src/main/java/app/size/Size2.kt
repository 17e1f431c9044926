/*
 * Pairs a width and a height Dimension; ORIGINAL is a single shared instance in which both
 * dimensions are undefined.
 */
package app.size

import ezpm.dimension.Dimension

data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val ORIGINAL = Size2(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)
    }
}
