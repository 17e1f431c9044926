package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Padding (sizes none, extra small, small, medium, large, extra large
 * and extra extra large).
 */
public final class PaddingSpacing {
    // Horizontal.
    public final float hNone;
    public final float hXs;
    public final float hS;
    public final float hM;
    public final float hL;
    public final float hXl;
    public final float hXxl;
    // Vertical.
    public final float vXs;
    /**
     * Vertical sizes start at vXs; unlike the horizontal set, there is no vertical none.
     */
    public final float vS;
    public final float vM;
    public final float vL;
    public final float vXl;
    public final float vXxl;

    /**
     * Takes thirteen unboxed Dp floats: seven horizontal sizes from hNone to hXxl, then six
     * vertical sizes from vXs to vXxl. PaddingCtrlSpacing takes vertical values first, so
     * arguments copied between the two constructors compile but land in the wrong fields.
     */
    public PaddingSpacing(float hNone,
        float hXs, float hS,
        float hM, float hL,
        float hXl, float hXxl,
        float vXs,
        float vS, float vM,
        float vL, float vXl,
        float vXxl) {
        this.hNone = hNone;
        this.hXs = hXs;
        this.hS = hS;
        this.hM = hM;
        this.hL = hL;
        this.hXl = hXl;
        this.hXxl = hXxl;
        this.vXs = vXs;
        this.vS = vS;
        this.vM = vM;
        this.vL = vL;
        this.vXl = vXl;
        this.vXxl = vXxl;
    }

    /**
     * Equal only when all thirteen values match under Dp equality. Any new field must also be
     * added to hashCode and toString.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PaddingSpacing))
            return false;
        PaddingSpacing that = (PaddingSpacing) other;
        if (!Dp.equals_impl0(this.hNone, that.hNone))
            return false;
        if (!Dp.equals_impl0(this.hXs, that.hXs))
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
        if (!Dp.equals_impl0(this.vXxl, that.vXxl))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same thirteen fields equals compares, in declaration order with factor 31. Int
        // overflow wraps around, which is harmless.
        int result = Dp.hashCode_impl(this.hNone);
        result = result * 31 + Dp.hashCode_impl(this.hXs);
        result = result * 31 + Dp.hashCode_impl(this.hS);
        result = result * 31 + Dp.hashCode_impl(this.hM);
        result = result * 31 + Dp.hashCode_impl(this.hL);
        result = result * 31 + Dp.hashCode_impl(this.hXl);
        result = result * 31 + Dp.hashCode_impl(this.hXxl);
        result = result * 31 + Dp.hashCode_impl(this.vXs);
        result = result * 31 + Dp.hashCode_impl(this.vS);
        result = result * 31 + Dp.hashCode_impl(this.vM);
        result = result * 31 + Dp.hashCode_impl(this.vL);
        result = result * 31 + Dp.hashCode_impl(this.vXl);
        result = result * 31 + Dp.hashCode_impl(this.vXxl);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.hNone);
        String x1 = Dp.toString_impl(this.hXs);
        String x2 = Dp.toString_impl(this.hS);
        String x3 = Dp.toString_impl(this.hM);
        String x4 = Dp.toString_impl(this.hL);
        String x5 = Dp.toString_impl(this.hXl);
        String x6 = Dp.toString_impl(this.hXxl);
        String x7 = Dp.toString_impl(this.vXs);
        String x8 = Dp.toString_impl(this.vS);
        String x9 = Dp.toString_impl(this.vM);
        String x10 = Dp.toString_impl(this.vL);
        String x11 = Dp.toString_impl(this.vXl);
        String x12 = Dp.toString_impl(this.vXxl);
        // Prints horizontal values first and vertical second, matching declaration order.
        return "Padding(hNone=" + x0 + ", hXs=" + x1 + ", hS=" + x2 + ", hM=" + x3 + ", hL=" + x4 + ", hXl=" + x5 + ", hXxl=" + x6 + ", vXs=" + x7 + ", vS=" + x8 + ", vM=" + x9 + ", vL=" + x10 + ", vXl=" + x11 + ", vXxl=" + x12 + ')';
    }
}
