/*
 * Token marker that points to another token key to resolve instead.
 */
package ezpm.theme2

data class TokenReference(
    val rawKey: String,
) : TypographyTokenMarker {
    override fun toString(): String = "Reference(rawKey=$rawKey)"
}
