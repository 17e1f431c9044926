package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Gaps (sizes none, extra small, small, medium, large,
 * extra large and extra extra large).
 */
public final class GapSpacing {
    // Horizontal.
    public final float none;
    public final float xs;
    public final float s;
    public final float m;
    public final float l;
    public final float xl;
    public final float xxl;
    // Vertical.
    public final float vNone;
    public final float vXs;
    public final float vS;
    public final float vM;
    public final float vL;
    /**
     * vXl is the largest vertical size; the horizontal xxl has no vertical counterpart.
     */
    public final float vXl;
    // Edge cases.
    public final float actionWithPopoverAndDropdown;
    public final float contentWithActionBarL;
    public final float contentWithActionBarS;

    /**
     * Takes sixteen unboxed Dp floats: seven horizontal sizes from none to xxl, then six vertical
     * sizes from vNone to vXl, then the three edge-case gaps. Every parameter is a float, so one
     * shifted argument compiles and silently moves every later value into the wrong field.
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

    /**
     * Equal only when all sixteen values match under Dp equality. hashCode may use only fields
     * compared here, so add any new field to equals, hashCode and toString together.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof GapSpacing))
            return false;
        GapSpacing that = (GapSpacing) other;
        if (!Dp.equals_impl0(this.none, that.none))
            return false;
        if (!Dp.equals_impl0(this.xs, that.xs))
            return false;
        if (!Dp.equals_impl0(this.s, that.s))
            return false;
        if (!Dp.equals_impl0(this.m, that.m))
            return false;
        if (!Dp.equals_impl0(this.l, that.l))
            return false;
        if (!Dp.equals_impl0(this.xl, that.xl))
            return false;
        if (!Dp.equals_impl0(this.xxl, that.xxl))
            return false;
        if (!Dp.equals_impl0(this.vNone, that.vNone))
            return false;
        if (!Dp.equals_impl0(this.vXs, that.vXs))
            return false;
        if (!Dp.equals_impl0(this.vS, that.vS))
            return false;
        if (!Dp.equals_impl0(this.vM, that.vM))
            return false;
        if (!Dp.equals_impl0(this.vL, that.vL))
            return false;
        if (!Dp.equals_impl0(this.vXl, that.vXl))
            return false;
        if (!Dp.equals_impl0(this.actionWithPopoverAndDropdown, that.actionWithPopoverAndDropdown))
            return false;
        if (!Dp.equals_impl0(this.contentWithActionBarL, that.contentWithActionBarL))
            return false;
        if (!Dp.equals_impl0(this.contentWithActionBarS, that.contentWithActionBarS))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all sixteen hashes in declaration order with factor 31. Int overflow wraps, which
        // is fine for a hash.
        int result = Dp.hashCode_impl(this.none);
        result = result * 31 + Dp.hashCode_impl(this.xs);
        result = result * 31 + Dp.hashCode_impl(this.s);
        result = result * 31 + Dp.hashCode_impl(this.m);
        result = result * 31 + Dp.hashCode_impl(this.l);
        result = result * 31 + Dp.hashCode_impl(this.xl);
        result = result * 31 + Dp.hashCode_impl(this.xxl);
        result = result * 31 + Dp.hashCode_impl(this.vNone);
        result = result * 31 + Dp.hashCode_impl(this.vXs);
        result = result * 31 + Dp.hashCode_impl(this.vS);
        result = result * 31 + Dp.hashCode_impl(this.vM);
        result = result * 31 + Dp.hashCode_impl(this.vL);
        result = result * 31 + Dp.hashCode_impl(this.vXl);
        result = result * 31 + Dp.hashCode_impl(this.actionWithPopoverAndDropdown);
        result = result * 31 + Dp.hashCode_impl(this.contentWithActionBarL);
        result = result * 31 + Dp.hashCode_impl(this.contentWithActionBarS);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.none);
        String x1 = Dp.toString_impl(this.xs);
        String x2 = Dp.toString_impl(this.s);
        String x3 = Dp.toString_impl(this.m);
        String x4 = Dp.toString_impl(this.l);
        String x5 = Dp.toString_impl(this.xl);
        String x6 = Dp.toString_impl(this.xxl);
        String x7 = Dp.toString_impl(this.vNone);
        String x8 = Dp.toString_impl(this.vXs);
        String x9 = Dp.toString_impl(this.vS);
        String x10 = Dp.toString_impl(this.vM);
        String x11 = Dp.toString_impl(this.vL);
        String x12 = Dp.toString_impl(this.vXl);
        String x13 = Dp.toString_impl(this.actionWithPopoverAndDropdown);
        String x14 = Dp.toString_impl(this.contentWithActionBarL);
        String x15 = Dp.toString_impl(this.contentWithActionBarS);
        // Lists every field under its own name in declaration order, under the label Gap.
        return "Gap(none=" + x0 + ", xs=" + x1 + ", s=" + x2 + ", m=" + x3 + ", l=" + x4 + ", xl=" + x5 + ", xxl=" + x6 + ", vNone=" + x7 + ", vXs=" + x8 + ", vS=" + x9 + ", vM=" + x10 + ", vL=" + x11 + ", vXl=" + x12 + ", actionWithPopoverAndDropdown=" + x13 + ", contentWithActionBarL=" + x14 + ", contentWithActionBarS=" + x15 + ')';
    }
}
