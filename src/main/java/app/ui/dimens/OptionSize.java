/*
 * Immutable bundle of fifteen Dp spacings for tree, menu, cascader and select options plus a
 * shared gap, vertical padding and nav menu gap. The constructor, equals, hashCode and toString
 * all follow one sequence, treeLeft through navMenuGap, which differs from the alphabetical field
 * declarations, and all values pass through DimenValues dp helpers. Adding a field means touching
 * all four members at the same position.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class OptionSize {
    /**
     * Fields are listed alphabetically; the order that matters is the constructor's parameter
     * list.
     */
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
     * Fifteen positional float parameters with no type distinction, so arguments such as treeLeft
     * and treeLeftL can be swapped without a compile error; call sites must keep this order.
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
                // Checks run treeLeft, treeLeftL, treeRight, treeRightL, then menu, cascader,
                // select and selectComplex left before right, then gap, paddingV and navMenuGap;
                // the first mismatch returns false.
                if (!DimenValues.dpEquals(this.treeLeft, optionSize.treeLeft)) return false;
                else if (!DimenValues.dpEquals(this.treeLeftL, optionSize.treeLeftL)) return false;
                else if (!DimenValues.dpEquals(this.treeRight, optionSize.treeRight)) return false;
                else if (!DimenValues.dpEquals(this.treeRightL, optionSize.treeRightL)) return false;
                else if (!DimenValues.dpEquals(this.menuLeft, optionSize.menuLeft)) return false;
                else if (!DimenValues.dpEquals(this.menuRight, optionSize.menuRight)) return false;
                else if (!DimenValues.dpEquals(this.cascaderLeft, optionSize.cascaderLeft)) return false;
                else if (!DimenValues.dpEquals(this.cascaderRight, optionSize.cascaderRight)) return false;
                else if (!DimenValues.dpEquals(this.selectLeft, optionSize.selectLeft)) return false;
                else if (!DimenValues.dpEquals(this.selectRight, optionSize.selectRight)) return false;
                else if (!DimenValues.dpEquals(this.selectComplexLeft, optionSize.selectComplexLeft)) return false;
                else if (!DimenValues.dpEquals(this.selectComplexRight, optionSize.selectComplexRight)) return false;
                else if (!DimenValues.dpEquals(this.gap, optionSize.gap)) return false;
                else if (!DimenValues.dpEquals(this.paddingV, optionSize.paddingV)) return false;
                else return DimenValues.dpEquals(this.navMenuGap, optionSize.navMenuGap);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = DimenValues.dpHashCode(this.treeLeft);
        // Fourteen nested 31 multiplications fold the remaining fields onto h(treeLeft), giving
        // 31^14*h(treeLeft) + ... + 31*h(paddingV) + h(navMenuGap) in wrapping int arithmetic;
        // equal objects still hash alike because the same fifteen fields feed both this and
        // equals.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * hash + DimenValues.dpHashCode(this.treeLeftL)) + DimenValues.dpHashCode(this.treeRight)) + DimenValues.dpHashCode(this.treeRightL)) + DimenValues.dpHashCode(this.menuLeft)) + DimenValues.dpHashCode(this.menuRight)) + DimenValues.dpHashCode(this.cascaderLeft)) + DimenValues.dpHashCode(this.cascaderRight)) + DimenValues.dpHashCode(this.selectLeft)) + DimenValues.dpHashCode(this.selectRight)) + DimenValues.dpHashCode(this.selectComplexLeft)) + DimenValues.dpHashCode(this.selectComplexRight)) + DimenValues.dpHashCode(this.gap)) + DimenValues.dpHashCode(this.paddingV)) + DimenValues.dpHashCode(this.navMenuGap);
    }

    @Override
    public String toString() {
        // Output reads Option(treeLeft=..., treeLeftL=..., ..., navMenuGap=...), with each value
        // formatted by dpToString.
        var result = new StringBuilder("Option(treeLeft=");
        result.append(DimenValues.dpToString(this.treeLeft)).append(", treeLeftL=").append(DimenValues.dpToString(this.treeLeftL)).append(", treeRight=").append(DimenValues.dpToString(this.treeRight)).append(", treeRightL=").append(DimenValues.dpToString(this.treeRightL));
        // append3 and append4 are the same StringBuilder as result because append returns its own
        // instance, so all these chains write into one buffer.
        StringBuilder append3 = result.append(", menuLeft=").append(DimenValues.dpToString(this.menuLeft)).append(", menuRight=").append(DimenValues.dpToString(this.menuRight)).append(", cascaderLeft=").append(DimenValues.dpToString(this.cascaderLeft));
        StringBuilder append4 = append3.append(", cascaderRight=").append(DimenValues.dpToString(this.cascaderRight)).append(", selectLeft=").append(DimenValues.dpToString(this.selectLeft)).append(", selectRight=").append(DimenValues.dpToString(this.selectRight));
        // This chain ends on the ", paddingV=" label; the value itself is appended by the next
        // line.
        append4.append(", selectComplexLeft=").append(DimenValues.dpToString(this.selectComplexLeft)).append(", selectComplexRight=").append(DimenValues.dpToString(this.selectComplexRight)).append(", gap=").append(DimenValues.dpToString(this.gap)).append(", paddingV=");
        // Continuing on result works only because it is the same builder as append4, so paddingV's
        // value lands right after its label.
        result.append(DimenValues.dpToString(this.paddingV)).append(", navMenuGap=").append(DimenValues.dpToString(this.navMenuGap)).append(")");
        return result.toString();
    }
}
