/*
 * Holds three button heights as raw floats and gives them value semantics. equals, hashCode and
 * toString each route every field through the DimenValues dp helpers, so two instances built from
 * the same heights compare equal and hash alike.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;
import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.HashHelper;

public final class ButtonMetrics {
    public final float sHeight;
    public final float mHeight;
    public final float lHeight;

    public ButtonMetrics(float sHeight, float mHeight, float lHeight) {
        this.sHeight = sHeight;
        this.mHeight = mHeight;
        this.lHeight = lHeight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ButtonMetrics)) return false;
        ButtonMetrics bm = (ButtonMetrics) o;
        if (!DimenValues.dpEquals(this.sHeight, bm.sHeight)) return false;
        if (!DimenValues.dpEquals(this.mHeight, bm.mHeight)) return false;
        if (!DimenValues.dpEquals(this.lHeight, bm.lHeight)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, and the last one is added without a further
        // multiply. Reordering or adding a field changes every hash and must be mirrored in
        // equals.
        int h = DimenValues.dpHashCode(this.sHeight) * 31;
        h = HashHelper.combine(this.mHeight, h, 31);
        return DimenValues.dpHashCode(this.lHeight) + h;
    }

    @Override
    public final String toString() {
        String s6 = DimenValues.dpToString(this.sHeight);
        String s7 = DimenValues.dpToString(this.mHeight);
        String s8 = DimenValues.dpToString(this.lHeight);
        StringBuilder sb = CommonUtils2.concatFiveStrings("Btn(sHeight=", s6, ", mHeight=", s7, ", lHeight=");
        return CodeUtils.appendTwo(sb, s8, ")");
    }
}
