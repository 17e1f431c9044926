/*
 * Gathers sixteen nested component color groups and one plain color, cMessageBgStrong, into a
 * single value. Its equals, hashCode and toString are written out by hand over all seventeen
 * properties in one fixed order, which gives value semantics like a data class but with no copy or
 * component functions. Two instances are equal only when every nested group is equal under its own
 * equals. A property added to the constructor must go into all three methods, or equality, hashing
 * and text form would disagree about which fields matter.
 */
package ezpm.colors

import androidx.compose.ui.graphics.Color

class CompColors(
    val bar: CompBarColors,
    val btn: CompBtnColors,
    val canvasPaint: CompCanvasPaintColors,
    val colorpicker: CompColorpickerColors,
    val dialog: CompDialogColors,
    val field: CompFieldColors,
    val item: CompItemColors,
    val plan: CompPlanColors,
    val scrollbar: CompScrollbarColors,
    val skeleton: CompSkeletonColors,
    val tab: CompTabColors,
    val tables: CompTablesColors,
    val tag: CompTagColors,
    val card: CompCardColors,
    val cMessageBgStrong: Color,
    val form: CompFormColors,
    val topNav: CompTopNavColors
) {
    /**
     * Stops at the first property that differs, so a mismatch in bar skips all later comparisons;
     * nested groups are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompColors) return false
        if (bar != other.bar) return false
        if (btn != other.btn) return false
        if (canvasPaint != other.canvasPaint) return false
        if (colorpicker != other.colorpicker) return false
        if (dialog != other.dialog) return false
        if (field != other.field) return false
        if (item != other.item) return false
        if (plan != other.plan) return false
        if (scrollbar != other.scrollbar) return false
        if (skeleton != other.skeleton) return false
        if (tab != other.tab) return false
        if (tables != other.tables) return false
        if (tag != other.tag) return false
        if (card != other.card) return false
        if (cMessageBgStrong != other.cMessageBgStrong) return false
        if (form != other.form) return false
        if (topNav != other.topNav) return false
        return true
    }

    /**
     * Uses the 31-multiplier fold. With seventeen terms the Int arithmetic overflows for ordinary
     * hashes and wraps, which still yields a stable, consistent value.
     */
    override fun hashCode(): Int {
        var result = bar.hashCode()
        result = 31 * result + btn.hashCode()
        result = 31 * result + canvasPaint.hashCode()
        result = 31 * result + colorpicker.hashCode()
        result = 31 * result + dialog.hashCode()
        result = 31 * result + field.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + plan.hashCode()
        result = 31 * result + scrollbar.hashCode()
        result = 31 * result + skeleton.hashCode()
        result = 31 * result + tab.hashCode()
        result = 31 * result + tables.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + card.hashCode()
        result = 31 * result + cMessageBgStrong.hashCode()
        result = 31 * result + form.hashCode()
        result = 31 * result + topNav.hashCode()
        return result
    }

    /**
     * Nested groups are rendered through their own toString, so the output grows with every nested
     * level.
     */
    override fun toString(): String {
        return "CompColors(" +
            "bar=$bar, " +
            "btn=$btn, " +
            "canvasPaint=$canvasPaint, " +
            "colorpicker=$colorpicker, " +
            "dialog=$dialog, " +
            "field=$field, " +
            "item=$item, " +
            "plan=$plan, " +
            "scrollbar=$scrollbar, " +
            "skeleton=$skeleton, " +
            "tab=$tab, " +
            "tables=$tables, " +
            "tag=$tag, " +
            "card=$card, " +
            "cMessageBgStrong=$cMessageBgStrong, " +
            "form=$form, " +
            "topNav=$topNav" +
            ")"
    }
}
