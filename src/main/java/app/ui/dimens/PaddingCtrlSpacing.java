/*
 * Holds twelve immutable control padding values as raw floats in the imported Dp unit: a vertical
 * scale first, then a horizontal one. Unlike GapSpacing and PaddingSpacing, vertical comes before
 * horizontal here, in the fields, the constructor and all three object methods. equals, hashCode
 * and toString go field by field through DimenValues helpers in that order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Control padding, vertical and horizontal.
 */
public final class PaddingCtrlSpacing {
    // Vertical.
    public final float vNone;
    /**
     * The vertical scale runs vNone, vXs, vS, vM, vL, vXl, six steps with no vXxl.
     */
    public final float vXs;
    public final float vS;
    public final float vM;
    public final float vL;
    public final float vXl;
    // Horizontal.
    public final float hNone;
    /**
     * The horizontal scale skips an xs step, going from hNone straight to hS, and ends at hXxl, so
     * it also has six steps but a different set from the vertical one.
     */
    public final float hS;
    public final float hM;
    public final float hL;
    public final float hXl;
    public final float hXxl;

    /**
     * Twelve positional floats, six vertical then six horizontal; since the horizontal run has no
     * xs, the seventh argument is hNone and the eighth is hS.
     */
    public PaddingCtrlSpacing(float vNone,
        float vXs, float vS,
        float vM, float vL,
        float vXl, float hNone,
        float hS, float hM,
        float hL, float hXl,
        float hXxl) {
        // Arguments are stored unchanged, and nothing checks that they increase or are
        // non-negative.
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
        // Vertical fields are checked before horizontal ones, and the first mismatch ends the
        // comparison.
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
        if (!DimenValues.dpEquals(this.hNone, that.hNone))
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
        return true;
    }

    @Override
    public final int hashCode() {
        // Twelve rounds of result * 31 + fieldHash in constructor order; the first field's hash
        // ends up scaled by 31 to the eleventh power, so overflow wraps routinely and only mixing
        // matters.
        int result = DimenValues.dpHashCode(this.vNone);
        result = result * 31 + DimenValues.dpHashCode(this.vXs);
        result = result * 31 + DimenValues.dpHashCode(this.vS);
        result = result * 31 + DimenValues.dpHashCode(this.vM);
        result = result * 31 + DimenValues.dpHashCode(this.vL);
        result = result * 31 + DimenValues.dpHashCode(this.vXl);
        result = result * 31 + DimenValues.dpHashCode(this.hNone);
        result = result * 31 + DimenValues.dpHashCode(this.hS);
        result = result * 31 + DimenValues.dpHashCode(this.hM);
        result = result * 31 + DimenValues.dpHashCode(this.hL);
        result = result * 31 + DimenValues.dpHashCode(this.hXl);
        result = result * 31 + DimenValues.dpHashCode(this.hXxl);
        return result;
    }

    @Override
    public final String toString() {
        // Text forms are built in the same vertical-then-horizontal order used by the constructor.
        String x0 = DimenValues.dpToString(this.vNone);
        String x1 = DimenValues.dpToString(this.vXs);
        String x2 = DimenValues.dpToString(this.vS);
        String x3 = DimenValues.dpToString(this.vM);
        String x4 = DimenValues.dpToString(this.vL);
        String x5 = DimenValues.dpToString(this.vXl);
        String x6 = DimenValues.dpToString(this.hNone);
        String x7 = DimenValues.dpToString(this.hS);
        String x8 = DimenValues.dpToString(this.hM);
        String x9 = DimenValues.dpToString(this.hL);
        String x10 = DimenValues.dpToString(this.hXl);
        String x11 = DimenValues.dpToString(this.hXxl);
        // Output labels use the field names, so a vertical value printed under an h label would
        // point to a mix-up in the constructor's argument order.
        return "PaddingCtrl(vNone=" + x0 + ", vXs=" + x1 + ", vS=" + x2 + ", vM=" + x3 + ", vL=" + x4 + ", vXl=" + x5 + ", hNone=" + x6 + ", hS=" + x7 + ", hM=" + x8 + ", hL=" + x9 + ", hXl=" + x10 + ", hXxl=" + x11 + ')';
    }
}
