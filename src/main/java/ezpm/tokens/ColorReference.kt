/*
 * Marks a color token that points at another key to resolve instead.
 */
package ezpm.tokens

data class ColorReference(val rawKey: String) : ColorTokenMarker {
    override fun toString(): String = "Reference(rawKey=$rawKey)"
}
