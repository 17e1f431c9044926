/*
 * Token marker holding the final expression string that resolution returns.
 */
package ezpm.theme2

data class TokenValue(
    val expression: String,
) : TypographyTokenMarker {
    override fun toString(): String = "Value(expression=$expression)"
}
