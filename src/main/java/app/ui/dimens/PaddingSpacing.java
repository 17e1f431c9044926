/*
 * Holds thirteen immutable padding values as raw floats in the imported Dp unit: seven horizontal
 * steps followed by six vertical ones. The constructor fixes them in that order. equals, hashCode
 * and toString visit the fields in the same order through DimenValues helpers, so a field added
 * here must also go into all three methods.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Padding (sizes none, extra small, small, medium, large, extra large
 * and extra extra large).
 */
public final class PaddingSpacing {
    // Horizontal.
    public final float hNone;
    /**
     * The horizontal scale covers all seven steps from hNone to hXxl.
     */
    public final float hXs;
    public final float hS;
    public final float hM;
    public final float hL;
    public final float hXl;
    public final float hXxl;
    // Vertical.
    public final float vXs;
    /**
     * The vertical scale starts at vXs, with no vNone, and ends at vXxl, which is the reverse of
     * PaddingCtrlSpacing, where vertical has vNone but no vXxl.
     */
    public final float vS;
    public final float vM;
    public final float vL;
    public final float vXl;
    public final float vXxl;

    /**
     * The eighth argument is vXs, not a vertical none, because the vertical run has no zero step;
     * passing a zero there would make vXs zero.
     */
    public PaddingSpacing(float hNone,
        float hXs, float hS,
        float hM, float hL,
        float hXl, float hXxl,
        float vXs,
        float vS, float vM,
        float vL, float vXl,
        float vXxl) {
        // Stores each value unchanged; no relation between steps is enforced.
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

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PaddingSpacing))
            return false;
        PaddingSpacing that = (PaddingSpacing) other;
        // Horizontal fields are compared first, then vertical ones, stopping at the first
        // difference.
        if (!DimenValues.dpEquals(this.hNone, that.hNone))
            return false;
        if (!DimenValues.dpEquals(this.hXs, that.hXs))
            return false;
        if (!DimenValues.dpEquals(this.hS, that.hS))
            return false;
        if (!DimenValues.dpEquals(this.hM, that.hM))
            return false;
        if (!DimenValues.dpEquals(this.hL, that.hL))
            return false;
        if (!DimenValues.dpEquals(this.hXl, that.hXl))
            return false;
        if (!DimenValues.dpEquals(this.hXxl, that.hXxl))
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
        if (!DimenValues.dpEquals(this.vXxl, that.vXxl))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Thirteen rounds of result * 31 + fieldHash; with helper hashes 1 and 1 for the first two
        // fields only, the prefix would be 1*31+1 = 32 before the remaining rounds.
        int result = DimenValues.dpHashCode(this.hNone);
        result = result * 31 + DimenValues.dpHashCode(this.hXs);
        result = result * 31 + DimenValues.dpHashCode(this.hS);
        result = result * 31 + DimenValues.dpHashCode(this.hM);
        result = result * 31 + DimenValues.dpHashCode(this.hL);
        result = result * 31 + DimenValues.dpHashCode(this.hXl);
        result = result * 31 + DimenValues.dpHashCode(this.hXxl);
        result = result * 31 + DimenValues.dpHashCode(this.vXs);
        result = result * 31 + DimenValues.dpHashCode(this.vS);
        result = result * 31 + DimenValues.dpHashCode(this.vM);
        result = result * 31 + DimenValues.dpHashCode(this.vL);
        result = result * 31 + DimenValues.dpHashCode(this.vXl);
        result = result * 31 + DimenValues.dpHashCode(this.vXxl);
        return result;
    }

    @Override
    public final String toString() {
        // Every field is rendered through the helper before the single concatenation below.
        String x0 = DimenValues.dpToString(this.hNone);
        String x1 = DimenValues.dpToString(this.hXs);
        String x2 = DimenValues.dpToString(this.hS);
        String x3 = DimenValues.dpToString(this.hM);
        String x4 = DimenValues.dpToString(this.hL);
        String x5 = DimenValues.dpToString(this.hXl);
        String x6 = DimenValues.dpToString(this.hXxl);
        String x7 = DimenValues.dpToString(this.vXs);
        String x8 = DimenValues.dpToString(this.vS);
        String x9 = DimenValues.dpToString(this.vM);
        String x10 = DimenValues.dpToString(this.vL);
        String x11 = DimenValues.dpToString(this.vXl);
        String x12 = DimenValues.dpToString(this.vXxl);
        return "Padding(hNone=" + x0 + ", hXs=" + x1 + ", hS=" + x2 + ", hM=" + x3 + ", hL=" + x4 + ", hXl=" + x5 + ", hXxl=" + x6 + ", vXs=" + x7 + ", vS=" + x8 + ", vM=" + x9 + ", vL=" + x10 + ", vXl=" + x11 + ", vXxl=" + x12 + ')';
    }
}
