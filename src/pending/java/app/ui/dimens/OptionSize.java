package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Fifteen Dp fields. The constructor, equals, hashCode and toString all list them in the same
 * order, and a new field must follow it in each.
 */
public final class OptionSize {
    public final float cascaderLeft;
    public final float cascaderRight;
    public final float gap;
    public final float menuLeft;
    public final float menuRight;
    public final float navMenuGap;
    public final float paddingV;
    public final float selectComplexLeft;
    public final float selectComplexRight;
    public final float selectLeft;
    public final float selectRight;
    public final float treeLeft;
    public final float treeLeftL;
    public final float treeRight;
    public final float treeRightL;

    /**
     * All fifteen parameters are floats, so swapping two still compiles. Call sites rely on this
     * exact order.
     */
    public OptionSize(float treeLeft, float treeLeftL, float treeRight, float treeRightL, float menuLeft, float menuRight, float cascaderLeft, float cascaderRight, float selectLeft, float selectRight, float selectComplexLeft, float selectComplexRight, float gap, float paddingV, float navMenuGap) {
        this.treeLeft = treeLeft;
        this.treeLeftL = treeLeftL;
        this.treeRight = treeRight;
        this.treeRightL = treeRightL;
        this.menuLeft = menuLeft;
        this.menuRight = menuRight;
        this.cascaderLeft = cascaderLeft;
        this.cascaderRight = cascaderRight;
        this.selectLeft = selectLeft;
        this.selectRight = selectRight;
        this.selectComplexLeft = selectComplexLeft;
        this.selectComplexRight = selectComplexRight;
        this.gap = gap;
        this.paddingV = paddingV;
        this.navMenuGap = navMenuGap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof OptionSize)) {
                return false;
            } else {
                OptionSize optionSize = (OptionSize)other;
                // Fields are compared in constructor order, and the first mismatch returns false.
                if (!Dp.equals_impl0(this.treeLeft, optionSize.treeLeft)) return false;
                else if (!Dp.equals_impl0(this.treeLeftL, optionSize.treeLeftL)) return false;
                else if (!Dp.equals_impl0(this.treeRight, optionSize.treeRight)) return false;
                else if (!Dp.equals_impl0(this.treeRightL, optionSize.treeRightL)) return false;
                else if (!Dp.equals_impl0(this.menuLeft, optionSize.menuLeft)) return false;
                else if (!Dp.equals_impl0(this.menuRight, optionSize.menuRight)) return false;
                else if (!Dp.equals_impl0(this.cascaderLeft, optionSize.cascaderLeft)) return false;
                else if (!Dp.equals_impl0(this.cascaderRight, optionSize.cascaderRight)) return false;
                else if (!Dp.equals_impl0(this.selectLeft, optionSize.selectLeft)) return false;
                else if (!Dp.equals_impl0(this.selectRight, optionSize.selectRight)) return false;
                else if (!Dp.equals_impl0(this.selectComplexLeft, optionSize.selectComplexLeft)) return false;
                else if (!Dp.equals_impl0(this.selectComplexRight, optionSize.selectComplexRight)) return false;
                else if (!Dp.equals_impl0(this.gap, optionSize.gap)) return false;
                else if (!Dp.equals_impl0(this.paddingV, optionSize.paddingV)) return false;
                else return Dp.equals_impl0(this.navMenuGap, optionSize.navMenuGap);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = Dp.hashCode_impl(this.treeLeft);
        // This folds fifteen values: treeLeft is multiplied by 31^14 and navMenuGap by 1. The int
        // product wraps on overflow.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * hash + Dp.hashCode_impl(this.treeLeftL)) + Dp.hashCode_impl(this.treeRight)) + Dp.hashCode_impl(this.treeRightL)) + Dp.hashCode_impl(this.menuLeft)) + Dp.hashCode_impl(this.menuRight)) + Dp.hashCode_impl(this.cascaderLeft)) + Dp.hashCode_impl(this.cascaderRight)) + Dp.hashCode_impl(this.selectLeft)) + Dp.hashCode_impl(this.selectRight)) + Dp.hashCode_impl(this.selectComplexLeft)) + Dp.hashCode_impl(this.selectComplexRight)) + Dp.hashCode_impl(this.gap)) + Dp.hashCode_impl(this.paddingV)) + Dp.hashCode_impl(this.navMenuGap);
    }

    @Override
    public String toString() {
        // The label is "Option", which OptionHeightSize's toString also uses.
        var result = new StringBuilder("Option(treeLeft=");
        result.append(Dp.toString_impl(this.treeLeft)).append(", treeLeftL=").append(Dp.toString_impl(this.treeLeftL)).append(", treeRight=").append(Dp.toString_impl(this.treeRight)).append(", treeRightL=").append(Dp.toString_impl(this.treeRightL));
        // append3 and append4 are the same builder as result, so the output follows statement
        // order.
        StringBuilder append3 = result.append(", menuLeft=").append(Dp.toString_impl(this.menuLeft)).append(", menuRight=").append(Dp.toString_impl(this.menuRight)).append(", cascaderLeft=").append(Dp.toString_impl(this.cascaderLeft));
        StringBuilder append4 = append3.append(", cascaderRight=").append(Dp.toString_impl(this.cascaderRight)).append(", selectLeft=").append(Dp.toString_impl(this.selectLeft)).append(", selectRight=").append(Dp.toString_impl(this.selectRight));
        // This line ends with the "paddingV=" label, and the next statement appends its value.
        append4.append(", selectComplexLeft=").append(Dp.toString_impl(this.selectComplexLeft)).append(", selectComplexRight=").append(Dp.toString_impl(this.selectComplexRight)).append(", gap=").append(Dp.toString_impl(this.gap)).append(", paddingV=");
        result.append(Dp.toString_impl(this.paddingV)).append(", navMenuGap=").append(Dp.toString_impl(this.navMenuGap)).append(")");
        return result.toString();
    }
}
