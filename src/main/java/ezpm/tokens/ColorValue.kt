/*
 * A color token holding a literal RGBA value rather than a reference.
 */
package ezpm.tokens

data class ColorValue(val rgba: RgbaColor) : ColorTokenMarker {
    override fun toString(): String = "Value(rgba=$rgba)"
}
