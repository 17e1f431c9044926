/*
 * Holds six immutable dropdown padding values, a horizontal and a vertical one for each of the
 * small, medium and large sizes, as raw floats in the imported Dp unit. The constructor fixes them
 * once. equals, hashCode and toString each walk the fields in constructor order through
 * DimenValues helpers, so a new field must be added in four places.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Dropdown padding (sizes small, medium, large).
 */
public final class DropdownSpacing {
    public final float sLeftRight;
    public final float sTopBottom;
    public final float mLeftRight;
    public final float mTopBottom;
    public final float lLeftRight;
    public final float lTopBottom;

    /**
     * Arguments come size by size, left-right before top-bottom; all six are plain floats, so
     * swapping two still compiles and only shows up in the layout.
     */
    public DropdownSpacing(float sLeftRight, float sTopBottom,
        float mLeftRight, float mTopBottom,
        float lLeftRight, float lTopBottom) {
        this.sLeftRight = sLeftRight;
        this.sTopBottom = sTopBottom;
        this.mLeftRight = mLeftRight;
        this.mTopBottom = mTopBottom;
        this.lLeftRight = lLeftRight;
        this.lTopBottom = lTopBottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DropdownSpacing))
            return false;
        DropdownSpacing that = (DropdownSpacing) other;
        // Fields are checked in declaration order and the method returns false at the first
        // mismatch, so later fields are not looked at once one differs.
        if (!DimenValues.dpEquals(this.sLeftRight, that.sLeftRight))
            return false;
        if (!DimenValues.dpEquals(this.sTopBottom, that.sTopBottom))
            return false;
        if (!DimenValues.dpEquals(this.mLeftRight, that.mLeftRight))
            return false;
        if (!DimenValues.dpEquals(this.mTopBottom, that.mTopBottom))
            return false;
        if (!DimenValues.dpEquals(this.lLeftRight, that.lLeftRight))
            return false;
        if (!DimenValues.dpEquals(this.lTopBottom, that.lTopBottom))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Because each field's hash is scaled by a different power of 31, two instances that only
        // swap, say, the small and medium values normally hash differently.
        int result = DimenValues.dpHashCode(this.sLeftRight);
        result = result * 31 + DimenValues.dpHashCode(this.sTopBottom);
        result = result * 31 + DimenValues.dpHashCode(this.mLeftRight);
        result = result * 31 + DimenValues.dpHashCode(this.mTopBottom);
        result = result * 31 + DimenValues.dpHashCode(this.lLeftRight);
        result = result * 31 + DimenValues.dpHashCode(this.lTopBottom);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = DimenValues.dpToString(this.sLeftRight);
        String x1 = DimenValues.dpToString(this.sTopBottom);
        String x2 = DimenValues.dpToString(this.mLeftRight);
        String x3 = DimenValues.dpToString(this.mTopBottom);
        String x4 = DimenValues.dpToString(this.lLeftRight);
        String x5 = DimenValues.dpToString(this.lTopBottom);
        // Each value appears as DimenValues renders it, labelled with its full field name.
        return "Dropdown(sLeftRight=" + x0 + ", sTopBottom=" + x1 + ", mLeftRight=" + x2 + ", mTopBottom=" + x3 + ", lLeftRight=" + x4 + ", lTopBottom=" + x5 + ')';
    }
}
