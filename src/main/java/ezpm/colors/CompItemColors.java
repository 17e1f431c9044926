/*
 * Immutable bundle of nine item colors whose names all end in Sel, kept as longs; equality,
 * hashing and the text form each visit all nine in declaration order using ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class CompItemColors {
    public final long itemBgSel;
    public final long itemCheckBorderSel;
    public final long itemIcHighlightSel;
    public final long itemIcInfoSel;
    public final long itemIcSel;
    public final long itemTreeSel;
    public final long itemTxt2thSel;
    public final long itemTxtHighlightSel;
    public final long itemTxtSel;

    /**
     * Nine positional long parameters: a swapped pair compiles and runs silently, so callers must
     * follow the declared order exactly.
     */
    public CompItemColors(long itemBgSel, long itemCheckBorderSel, long itemIcHighlightSel, long itemIcInfoSel, long itemIcSel, long itemTreeSel, long itemTxt2thSel, long itemTxtHighlightSel, long itemTxtSel) {
        this.itemBgSel = itemBgSel;
        this.itemCheckBorderSel = itemCheckBorderSel;
        this.itemIcHighlightSel = itemIcHighlightSel;
        this.itemIcInfoSel = itemIcInfoSel;
        this.itemIcSel = itemIcSel;
        this.itemTreeSel = itemTreeSel;
        this.itemTxt2thSel = itemTxt2thSel;
        this.itemTxtHighlightSel = itemTxtHighlightSel;
        this.itemTxtSel = itemTxtSel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompItemColors)) {
            return false;
        }
        CompItemColors that = (CompItemColors) other;
        // Checks run in declaration order after the identity and type checks; the first differing
        // color ends the chain, so at most nine comparisons are made.
        return ColorValues.colorEquals(this.itemBgSel, that.itemBgSel) && ColorValues.colorEquals(this.itemCheckBorderSel, that.itemCheckBorderSel) && ColorValues.colorEquals(this.itemIcHighlightSel, that.itemIcHighlightSel) && ColorValues.colorEquals(this.itemIcInfoSel, that.itemIcInfoSel) && ColorValues.colorEquals(this.itemIcSel, that.itemIcSel) && ColorValues.colorEquals(this.itemTreeSel, that.itemTreeSel) && ColorValues.colorEquals(this.itemTxt2thSel, that.itemTxt2thSel) && ColorValues.colorEquals(this.itemTxtHighlightSel, that.itemTxtHighlightSel) && ColorValues.colorEquals(this.itemTxtSel, that.itemTxtSel);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.itemBgSel);
        // itemBgSel's hash times 31 seeds the chain, mixHash then folds in the seven middle colors
        // from itemCheckBorderSel (innermost) to itemTxtHighlightSel (outermost), and itemTxtSel's
        // hash is added last; changing the nesting order can change the hash.
        return ColorValues.colorHashCode(this.itemTxtSel) + ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(result * 31, 31, this.itemCheckBorderSel), 31, this.itemIcHighlightSel), 31, this.itemIcInfoSel), 31, this.itemIcSel), 31, this.itemTreeSel), 31, this.itemTxt2thSel), 31, this.itemTxtHighlightSel);
    }

    @Override
    public final String toString() {
        // All nine colors are converted to text first, then appended across four statements on one
        // StringBuilder.
        String itemBgSelStr = ColorValues.colorToString(this.itemBgSel);
        String itemCheckBorderSelStr = ColorValues.colorToString(this.itemCheckBorderSel);
        String itemIcHighlightSelStr = ColorValues.colorToString(this.itemIcHighlightSel);
        String itemIcInfoSelStr = ColorValues.colorToString(this.itemIcInfoSel);
        String itemIcSelStr = ColorValues.colorToString(this.itemIcSel);
        String itemTreeSelStr = ColorValues.colorToString(this.itemTreeSel);
        String itemTxt2thSelStr = ColorValues.colorToString(this.itemTxt2thSel);
        String itemTxtHighlightSelStr = ColorValues.colorToString(this.itemTxtHighlightSel);
        String itemTxtSelStr = ColorValues.colorToString(this.itemTxtSel);
        // Printed names add a c prefix to each field, e.g. cItemTxt2thSel for itemTxt2thSel.
        StringBuilder sb = new StringBuilder().append("CompItemColors(cItemBgSel=").append(itemBgSelStr).append(", cItemCheckBorderSel=").append(itemCheckBorderSelStr).append(", cItemIcHighlightSel=");
        sb.append(itemIcHighlightSelStr).append(", cItemIcInfoSel=").append(itemIcInfoSelStr).append(", cItemIcSel=");
        sb.append(itemIcSelStr).append(", cItemTreeSel=").append(itemTreeSelStr).append(", cItemTxt2thSel=");
        sb.append(itemTxt2thSelStr).append(", cItemTxtHighlightSel=").append(itemTxtHighlightSelStr).append(", cItemTxtSel=");
        return sb.append(itemTxtSelStr).append(")").toString();
    }
}
