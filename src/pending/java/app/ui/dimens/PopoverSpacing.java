package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Popover margin and gap.
 */
public final class PopoverSpacing {
    public final float left;
    public final float right;
    public final float top;
    public final float bottom;
    public final float gap;

    /**
     * Arguments are unboxed Dp floats in the order left, right, top, bottom, gap. A misordered
     * call still compiles.
     */
    public PopoverSpacing(float left, float right,
        float top, float bottom,
        float gap) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.gap = gap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        // This has the same fields as PanelTreeSpacing, but the exact-class check keeps the two
        // types from ever being equal.
        if (!(other instanceof PopoverSpacing))
            return false;
        PopoverSpacing that = (PopoverSpacing) other;
        if (!Dp.equals_impl0(this.left, that.left))
            return false;
        if (!Dp.equals_impl0(this.right, that.right))
            return false;
        if (!Dp.equals_impl0(this.top, that.top))
            return false;
        if (!Dp.equals_impl0(this.bottom, that.bottom))
            return false;
        if (!Dp.equals_impl0(this.gap, that.gap))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields equals compares, so equal instances hash alike.
        int result = Dp.hashCode_impl(this.left);
        result = result * 31 + Dp.hashCode_impl(this.right);
        result = result * 31 + Dp.hashCode_impl(this.top);
        result = result * 31 + Dp.hashCode_impl(this.bottom);
        result = result * 31 + Dp.hashCode_impl(this.gap);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.left);
        String x1 = Dp.toString_impl(this.right);
        String x2 = Dp.toString_impl(this.top);
        String x3 = Dp.toString_impl(this.bottom);
        String x4 = Dp.toString_impl(this.gap);
        return "Popover(left=" + x0 + ", right=" + x1 + ", top=" + x2 + ", bottom=" + x3 + ", gap=" + x4 + ')';
    }
}
