/*
 * Holds color-picker button colors: four plain colors plus two nested gradient groups, each with a
 * hover counterpart. Equality, hashing and text form are written by hand in the same property
 * order, which gives data-class-style value semantics without copy or component functions, so
 * adding a property means updating all three.
 */
package ezpm.colors

import androidx.compose.ui.graphics.Color

class CompColorpickerColors(
    val cColorpickerBtnBorder: Color,
    val cColorpickerBtnBorderHov: Color,
    val cColorpickerBtnSolid: Color,
    val cColorpickerBtnSolidHov: Color,
    val cColorpickerBtnGradient: CompColorpickerBtnGradientColors,
    val cColorpickerBtnGradientHov: CompColorpickerBtnGradientHovColors
) {
    /**
     * Returns true at once for the same instance. The is check rejects other types, and no
     * subclass can pass it because the class is not open. After that, each property is compared in
     * declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompColorpickerColors) return false
        if (cColorpickerBtnBorder != other.cColorpickerBtnBorder) return false
        if (cColorpickerBtnBorderHov != other.cColorpickerBtnBorderHov) return false
        if (cColorpickerBtnSolid != other.cColorpickerBtnSolid) return false
        if (cColorpickerBtnSolidHov != other.cColorpickerBtnSolidHov) return false
        if (cColorpickerBtnGradient != other.cColorpickerBtnGradient) return false
        if (cColorpickerBtnGradientHov != other.cColorpickerBtnGradientHov) return false
        return true
    }

    /**
     * Seeds with the first property's hash, then multiplies by 31 before adding each next one.
     */
    override fun hashCode(): Int {
        var result = cColorpickerBtnBorder.hashCode()
        result = 31 * result + cColorpickerBtnBorderHov.hashCode()
        result = 31 * result + cColorpickerBtnSolid.hashCode()
        result = 31 * result + cColorpickerBtnSolidHov.hashCode()
        result = 31 * result + cColorpickerBtnGradient.hashCode()
        result = 31 * result + cColorpickerBtnGradientHov.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompColorpickerColors(" +
            "cColorpickerBtnBorder=$cColorpickerBtnBorder, " +
            "cColorpickerBtnBorderHov=$cColorpickerBtnBorderHov, " +
            "cColorpickerBtnSolid=$cColorpickerBtnSolid, " +
            "cColorpickerBtnSolidHov=$cColorpickerBtnSolidHov, " +
            "cColorpickerBtnGradient=$cColorpickerBtnGradient, " +
            "cColorpickerBtnGradientHov=$cColorpickerBtnGradientHov" +
            ")"
    }
}
