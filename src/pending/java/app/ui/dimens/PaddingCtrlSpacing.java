package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Control padding, vertical and horizontal.
 */
public final class PaddingCtrlSpacing {
    // Vertical.
    public final float vNone;
    public final float vXs;
    public final float vS;
    public final float vM;
    public final float vL;
    /**
     * vXl is the largest vertical size here; there is no vertical xxl.
     */
    public final float vXl;
    // Horizontal.
    public final float hNone;
    /**
     * hS follows hNone directly; this horizontal set has no xs size.
     */
    public final float hS;
    public final float hM;
    public final float hL;
    public final float hXl;
    public final float hXxl;

    /**
     * Vertical values come first, the reverse of PaddingSpacing. All twelve are unboxed Dp floats,
     * so a call written in PaddingSpacing's order still compiles and puts values in the wrong
     * fields.
     */
    public PaddingCtrlSpacing(float vNone,
        float vXs, float vS,
        float vM, float vL,
        float vXl, float hNone,
        float hS, float hM,
        float hL, float hXl,
        float hXxl) {
        this.vNone = vNone;
        this.vXs = vXs;
        this.vS = vS;
        this.vM = vM;
        this.vL = vL;
        this.vXl = vXl;
        this.hNone = hNone;
        this.hS = hS;
        this.hM = hM;
        this.hL = hL;
        this.hXl = hXl;
        this.hXxl = hXxl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PaddingCtrlSpacing))
            return false;
        PaddingCtrlSpacing that = (PaddingCtrlSpacing) other;
        // Equal only when all twelve values match under Dp equality. The checks run vertical first
        // and then horizontal, returning on the first mismatch.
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
        if (!Dp.equals_impl0(this.hNone, that.hNone))
            return false;
        if (!Dp.equals_impl0(this.hS, that.hS))
            return false;
        if (!Dp.equals_impl0(this.hM, that.hM))
            return false;
        if (!Dp.equals_impl0(this.hL, that.hL))
            return false;
        if (!Dp.equals_impl0(this.hXl, that.hXl))
            return false;
        if (!Dp.equals_impl0(this.hXxl, that.hXxl))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same twelve fields equals compares, in declaration order, so equal instances
        // hash alike.
        int result = Dp.hashCode_impl(this.vNone);
        result = result * 31 + Dp.hashCode_impl(this.vXs);
        result = result * 31 + Dp.hashCode_impl(this.vS);
        result = result * 31 + Dp.hashCode_impl(this.vM);
        result = result * 31 + Dp.hashCode_impl(this.vL);
        result = result * 31 + Dp.hashCode_impl(this.vXl);
        result = result * 31 + Dp.hashCode_impl(this.hNone);
        result = result * 31 + Dp.hashCode_impl(this.hS);
        result = result * 31 + Dp.hashCode_impl(this.hM);
        result = result * 31 + Dp.hashCode_impl(this.hL);
        result = result * 31 + Dp.hashCode_impl(this.hXl);
        result = result * 31 + Dp.hashCode_impl(this.hXxl);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.vNone);
        String x1 = Dp.toString_impl(this.vXs);
        String x2 = Dp.toString_impl(this.vS);
        String x3 = Dp.toString_impl(this.vM);
        String x4 = Dp.toString_impl(this.vL);
        String x5 = Dp.toString_impl(this.vXl);
        String x6 = Dp.toString_impl(this.hNone);
        String x7 = Dp.toString_impl(this.hS);
        String x8 = Dp.toString_impl(this.hM);
        String x9 = Dp.toString_impl(this.hL);
        String x10 = Dp.toString_impl(this.hXl);
        String x11 = Dp.toString_impl(this.hXxl);
        // Prints vertical values before horizontal ones, following declaration order rather than
        // PaddingSpacing's order.
        return "PaddingCtrl(vNone=" + x0 + ", vXs=" + x1 + ", vS=" + x2 + ", vM=" + x3 + ", vL=" + x4 + ", vXl=" + x5 + ", hNone=" + x6 + ", hS=" + x7 + ", hM=" + x8 + ", hL=" + x9 + ", hXl=" + x10 + ", hXxl=" + x11 + ')';
    }
}
