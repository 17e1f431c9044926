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
     * Arguments are unboxed Dp values, all plain floats, so a swapped pair still compiles. The
     * order is small, medium, large, each given as left/right first and then top/bottom.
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

    /**
     * Two instances are equal only when all six values match under Dp equality. Any field added
     * later must be compared here and also hashed below, or equal instances could hash
     * differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DropdownSpacing))
            return false;
        DropdownSpacing that = (DropdownSpacing) other;
        if (!Dp.equals_impl0(this.sLeftRight, that.sLeftRight))
            return false;
        if (!Dp.equals_impl0(this.sTopBottom, that.sTopBottom))
            return false;
        if (!Dp.equals_impl0(this.mLeftRight, that.mLeftRight))
            return false;
        if (!Dp.equals_impl0(this.mTopBottom, that.mTopBottom))
            return false;
        if (!Dp.equals_impl0(this.lLeftRight, that.lLeftRight))
            return false;
        if (!Dp.equals_impl0(this.lTopBottom, that.lTopBottom))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the six Dp hashes in field order with factor 31, covering the same fields equals
        // compares.
        int result = Dp.hashCode_impl(this.sLeftRight);
        result = result * 31 + Dp.hashCode_impl(this.sTopBottom);
        result = result * 31 + Dp.hashCode_impl(this.mLeftRight);
        result = result * 31 + Dp.hashCode_impl(this.mTopBottom);
        result = result * 31 + Dp.hashCode_impl(this.lLeftRight);
        result = result * 31 + Dp.hashCode_impl(this.lTopBottom);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.sLeftRight);
        String x1 = Dp.toString_impl(this.sTopBottom);
        String x2 = Dp.toString_impl(this.mLeftRight);
        String x3 = Dp.toString_impl(this.mTopBottom);
        String x4 = Dp.toString_impl(this.lLeftRight);
        String x5 = Dp.toString_impl(this.lTopBottom);
        // The label reads Dropdown, not the class name.
        return "Dropdown(sLeftRight=" + x0 + ", sTopBottom=" + x1 + ", mLeftRight=" + x2 + ", mTopBottom=" + x3 + ", lLeftRight=" + x4 + ", lTopBottom=" + x5 + ')';
    }
}
