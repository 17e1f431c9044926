/*
 * Bundles ten immutable spacing floats for a field layout: side insets, gaps, the n2th pair and
 * four area insets. It gives them value semantics, so instances built from identical numbers
 * behave as equal values. equals, hashCode and toString take the same fields in the same order,
 * each through the DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;
import ezpm.builder.Helpers;
import app.device.CommonUtils2;
import ezpm.hashing.HashHelper;

public final class FieldMetrics {
    public final float left;
    public final float right;
    public final float gap;
    public final float gapS;
    public final float n2thLeftRight;
    public final float n2thGap;
    public final float areaLeft;
    public final float areaRight;
    public final float areaTop;
    public final float areaBottom;

    /**
     * Arguments are stored in the order given, with no checks. Callers must pass them in exactly
     * this sequence, since every parameter is a float and a swapped pair still compiles.
     */
    public FieldMetrics(float left, float right, float gap, float gapS, float n2thLeftRight, float n2thGap, float areaLeft, float areaRight, float areaTop, float areaBottom) {
        this.left = left;
        this.right = right;
        this.gap = gap;
        this.gapS = gapS;
        this.n2thLeftRight = n2thLeftRight;
        this.n2thGap = n2thGap;
        this.areaLeft = areaLeft;
        this.areaRight = areaRight;
        this.areaTop = areaTop;
        this.areaBottom = areaBottom;
    }

    /**
     * Equal only when all ten fields match through DimenValues.dpEquals; a new field must also be added
     * to hashCode and toString.
     */
    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once. A non-FieldMetrics argument, null included because
        // instanceof rejects it, returns false before any field is read.
        if (this == o) return true;
        if (!(o instanceof FieldMetrics)) return false;
        FieldMetrics fm = (FieldMetrics) o;
        if (!DimenValues.dpEquals(this.left, fm.left)) return false;
        if (!DimenValues.dpEquals(this.right, fm.right)) return false;
        if (!DimenValues.dpEquals(this.gap, fm.gap)) return false;
        if (!DimenValues.dpEquals(this.gapS, fm.gapS)) return false;
        if (!DimenValues.dpEquals(this.n2thLeftRight, fm.n2thLeftRight)) return false;
        if (!DimenValues.dpEquals(this.n2thGap, fm.n2thGap)) return false;
        if (!DimenValues.dpEquals(this.areaLeft, fm.areaLeft)) return false;
        if (!DimenValues.dpEquals(this.areaRight, fm.areaRight)) return false;
        if (!DimenValues.dpEquals(this.areaTop, fm.areaTop)) return false;
        if (!DimenValues.dpEquals(this.areaBottom, fm.areaBottom)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // left seeds the hash multiplied by 31, the middle eight fields are folded with
        // HashHelper.combine, and areaBottom is added last without multiplying. The order must
        // track the field order so that equal instances hash alike.
        int h = DimenValues.dpHashCode(this.left) * 31;
        h = HashHelper.combine(this.right, h, 31);
        h = HashHelper.combine(this.gap, h, 31);
        h = HashHelper.combine(this.gapS, h, 31);
        h = HashHelper.combine(this.n2thLeftRight, h, 31);
        h = HashHelper.combine(this.n2thGap, h, 31);
        h = HashHelper.combine(this.areaLeft, h, 31);
        h = HashHelper.combine(this.areaRight, h, 31);
        h = HashHelper.combine(this.areaTop, h, 31);
        return DimenValues.dpHashCode(this.areaBottom) + h;
    }

    @Override
    public final String toString() {
        String s6 = DimenValues.dpToString(this.left);
        String s7 = DimenValues.dpToString(this.right);
        String s8 = DimenValues.dpToString(this.gap);
        String s9 = DimenValues.dpToString(this.gapS);
        String s10 = DimenValues.dpToString(this.n2thLeftRight);
        String s11 = DimenValues.dpToString(this.n2thGap);
        String s12 = DimenValues.dpToString(this.areaLeft);
        String s13 = DimenValues.dpToString(this.areaRight);
        String s14 = DimenValues.dpToString(this.areaTop);
        String s15 = DimenValues.dpToString(this.areaBottom);
        // The builder starts with the first five pieces. Each appendFourStrings call adds a value
        // followed by the next label, and the final call closes with areaBottom and the
        // parenthesis, giving Field(left=..., right=..., ..., areaBottom=...).
        StringBuilder sb = CommonUtils2.concatFiveStrings("Field(left=", s6, ", right=", s7, ", gap=");
        Helpers.appendFourStrings(sb, s8, ", gapS=", s9, ", n2thLeftRight=");
        Helpers.appendFourStrings(sb, s10, ", n2thGap=", s11, ", areaLeft=");
        Helpers.appendFourStrings(sb, s12, ", areaRight=", s13, ", areaTop=");
        return unnamed.CommonUtils2.appendAndBuild(sb, s14, ", areaBottom=", s15, ")");
    }
}
