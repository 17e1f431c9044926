/*
 * Holds immutable gap sizes in three groups as raw floats in the imported Dp unit: a horizontal
 * scale, a vertical scale, and three values for specific layouts. The sixteen constructor
 * arguments are stored unchanged. equals, hashCode and toString all go through the fields in that
 * same order via DimenValues helpers, so the constructor, the field list and these three methods
 * must change together.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Gaps (sizes none, extra small, small, medium, large,
 * extra large and extra extra large).
 */
public final class GapSpacing {
    // Horizontal.
    public final float none;
    /**
     * The horizontal scale runs none, xs, s, m, l, xl, xxl.
     */
    public final float xs;
    public final float s;
    public final float m;
    public final float l;
    public final float xl;
    public final float xxl;
    // Vertical.
    public final float vNone;
    /**
     * The vertical scale has six steps and stops at vXl, so xxl has no vertical counterpart; code
     * picking a vertical gap by size cannot use xxl here.
     */
    public final float vXs;
    public final float vS;
    public final float vM;
    public final float vL;
    public final float vXl;
    // Edge cases.
    public final float actionWithPopoverAndDropdown;
    /**
     * These layout-specific gaps come last in the constructor and are compared, hashed and printed
     * after both scales.
     */
    public final float contentWithActionBarL;
    public final float contentWithActionBarS;

    /**
     * All sixteen parameters are positional floats in the order horizontal (7), vertical (6),
     * specific (3); an argument passed one slot off still compiles and silently shifts every later
     * value.
     */
    public GapSpacing(float none,
        float xs, float s,
        float m, float l,
        float xl, float xxl,
        float vNone,
        float vXs, float vS,
        float vM, float vL,
        float vXl,
        float actionWithPopoverAndDropdown,
        float contentWithActionBarL,
        float contentWithActionBarS) {
        // Nothing checks that a scale grows step by step, such as xs below s, or that none is
        // zero.
        this.none = none;
        this.xs = xs;
        this.s = s;
        this.m = m;
        this.l = l;
        this.xl = xl;
        this.xxl = xxl;
        this.vNone = vNone;
        this.vXs = vXs;
        this.vS = vS;
        this.vM = vM;
        this.vL = vL;
        this.vXl = vXl;
        this.actionWithPopoverAndDropdown = actionWithPopoverAndDropdown;
        this.contentWithActionBarL = contentWithActionBarL;
        this.contentWithActionBarS = contentWithActionBarS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof GapSpacing))
            return false;
        GapSpacing that = (GapSpacing) other;
        // Compares all sixteen fields in constructor order and stops at the first one the helper
        // reports as different; a different class or null is rejected by the instanceof test
        // above.
        if (!DimenValues.dpEquals(this.none, that.none))
            return false;
        if (!DimenValues.dpEquals(this.xs, that.xs))
            return false;
        if (!DimenValues.dpEquals(this.s, that.s))
            return false;
        if (!DimenValues.dpEquals(this.m, that.m))
            return false;
        if (!DimenValues.dpEquals(this.l, that.l))
            return false;
        if (!DimenValues.dpEquals(this.xl, that.xl))
            return false;
        if (!DimenValues.dpEquals(this.xxl, that.xxl))
            return false;
        if (!DimenValues.dpEquals(this.vNone, that.vNone))
            return false;
        if (!DimenValues.dpEquals(this.vXs, that.vXs))
            return false;
        if (!DimenValues.dpEquals(this.vS, that.vS))
            return false;
        if (!DimenValues.dpEquals(this.vM, that.vM))
            return false;
        if (!DimenValues.dpEquals(this.vL, that.vL))
            return false;
        if (!DimenValues.dpEquals(this.vXl, that.vXl))
            return false;
        if (!DimenValues.dpEquals(this.actionWithPopoverAndDropdown, that.actionWithPopoverAndDropdown))
            return false;
        if (!DimenValues.dpEquals(this.contentWithActionBarL, that.contentWithActionBarL))
            return false;
        if (!DimenValues.dpEquals(this.contentWithActionBarS, that.contentWithActionBarS))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Sixteen rounds of result * 31 + fieldHash; with only two fields, hashes 2 and 5 would
        // give 2*31+5 = 67, and the same rule simply repeats here, with int overflow wrapping
        // around.
        int result = DimenValues.dpHashCode(this.none);
        result = result * 31 + DimenValues.dpHashCode(this.xs);
        result = result * 31 + DimenValues.dpHashCode(this.s);
        result = result * 31 + DimenValues.dpHashCode(this.m);
        result = result * 31 + DimenValues.dpHashCode(this.l);
        result = result * 31 + DimenValues.dpHashCode(this.xl);
        result = result * 31 + DimenValues.dpHashCode(this.xxl);
        result = result * 31 + DimenValues.dpHashCode(this.vNone);
        result = result * 31 + DimenValues.dpHashCode(this.vXs);
        result = result * 31 + DimenValues.dpHashCode(this.vS);
        result = result * 31 + DimenValues.dpHashCode(this.vM);
        result = result * 31 + DimenValues.dpHashCode(this.vL);
        result = result * 31 + DimenValues.dpHashCode(this.vXl);
        result = result * 31 + DimenValues.dpHashCode(this.actionWithPopoverAndDropdown);
        result = result * 31 + DimenValues.dpHashCode(this.contentWithActionBarL);
        result = result * 31 + DimenValues.dpHashCode(this.contentWithActionBarS);
        return result;
    }

    @Override
    public final String toString() {
        // Each field is turned into text first and then joined below in field order.
        String x0 = DimenValues.dpToString(this.none);
        String x1 = DimenValues.dpToString(this.xs);
        String x2 = DimenValues.dpToString(this.s);
        String x3 = DimenValues.dpToString(this.m);
        String x4 = DimenValues.dpToString(this.l);
        String x5 = DimenValues.dpToString(this.xl);
        String x6 = DimenValues.dpToString(this.xxl);
        String x7 = DimenValues.dpToString(this.vNone);
        String x8 = DimenValues.dpToString(this.vXs);
        String x9 = DimenValues.dpToString(this.vS);
        String x10 = DimenValues.dpToString(this.vM);
        String x11 = DimenValues.dpToString(this.vL);
        String x12 = DimenValues.dpToString(this.vXl);
        String x13 = DimenValues.dpToString(this.actionWithPopoverAndDropdown);
        String x14 = DimenValues.dpToString(this.contentWithActionBarL);
        String x15 = DimenValues.dpToString(this.contentWithActionBarS);
        // Output reads Gap(none=..., xs=..., ...) with every one of the sixteen fields named, so a
        // field missing from this line would quietly drop out of logs.
        return "Gap(none=" + x0 + ", xs=" + x1 + ", s=" + x2 + ", m=" + x3 + ", l=" + x4 + ", xl=" + x5 + ", xxl=" + x6 + ", vNone=" + x7 + ", vXs=" + x8 + ", vS=" + x9 + ", vM=" + x10 + ", vL=" + x11 + ", vXl=" + x12 + ", actionWithPopoverAndDropdown=" + x13 + ", contentWithActionBarL=" + x14 + ", contentWithActionBarS=" + x15 + ')';
    }
}
