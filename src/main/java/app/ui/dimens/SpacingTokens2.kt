/*
 * Immutable spacing set of gap, control padding and padding values, printed under the label Base.
 */
package app.ui.dimens

data class SpacingTokens2(
    val gap: GapSpacing,
    val paddingCtrl: PaddingCtrlSpacing,
    val padding: PaddingSpacing
) {
    override fun toString(): String = "Base(gap=$gap, paddingCtrl=$paddingCtrl, padding=$padding)"
}
