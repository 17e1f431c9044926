/*
 * Immutable token set wrapping one height scale, printed under the label Base.
 */
package app.ui.dimens

data class HeightTokens(
    val height: SizeScale,
) {
    override fun toString(): String = "Base(height=$height)"
}
