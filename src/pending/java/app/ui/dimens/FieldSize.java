package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class FieldSize {
    public final float mHeight;
    public final float sHeight;

    /**
     * Small height comes first, then medium, the reverse of the field declarations.
     */
    public FieldSize(float sHeight, float mHeight) {
        this.sHeight = sHeight;
        this.mHeight = mHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof FieldSize)) {
                return false;
            } else {
                FieldSize fieldSize = (FieldSize) other;
                if (!Dp.equals_impl0(this.sHeight, fieldSize.sHeight)) {
                    return false;
                } else {
                    return Dp.equals_impl0(this.mHeight, fieldSize.mHeight);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // This must stay in step with equals: both use only sHeight and mHeight, with sHeight
        // weighted by 31.
        return 31 * Dp.hashCode_impl(this.sHeight) + Dp.hashCode_impl(this.mHeight);
    }

    @Override
    public String toString() {
        return "Field(sHeight=" + Dp.toString_impl(this.sHeight) + ", mHeight=" + Dp.toString_impl(this.mHeight) + ")";
    }
}
