/*
 * Pairs a width and a height Length; ORIGINAL leaves both axes Undefined.
 */
package ezpm.measure

data class Size2(val width: Length, val height: Length) {
    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        val ORIGINAL = Size2(Undefined, Undefined)
    }
}
