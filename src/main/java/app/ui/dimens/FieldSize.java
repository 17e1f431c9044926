/*
 * Immutable pair of Dp heights, sHeight and mHeight, with content-based equals, hashCode and
 * toString computed through DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class FieldSize {
    public final float mHeight;
    public final float sHeight;

    /**
     * sHeight comes first here although mHeight is declared first above, so positional callers
     * must follow this parameter order.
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
                if (!DimenValues.dpEquals(this.sHeight, fieldSize.sHeight)) {
                    return false;
                } else {
                    return DimenValues.dpEquals(this.mHeight, fieldSize.mHeight);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // For dpHashCode values 4 and 5 this gives 31*4+5 = 129; swapping the fields changes the
        // hash to 31*5+4 = 159.
        return 31 * DimenValues.dpHashCode(this.sHeight) + DimenValues.dpHashCode(this.mHeight);
    }

    @Override
    public String toString() {
        return "Field(sHeight=" + DimenValues.dpToString(this.sHeight) + ", mHeight=" + DimenValues.dpToString(this.mHeight) + ")";
    }
}
