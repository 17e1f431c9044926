package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Base sizes (main, secondary, max and min).
 */
public final class BaseSpacing {
    public final float mainSize;
    public final float secondarySize;
    public final float max;
    public final float min;

    /**
     * Order is mainSize, secondarySize, max, min, with max given before min. Nothing here checks
     * that min stays at or below max.
     */
    public BaseSpacing(float mainSize, float secondarySize,
        float max, float min) {
        this.mainSize = mainSize;
        this.secondarySize = secondarySize;
        this.max = max;
        this.min = min;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BaseSpacing))
            return false;
        BaseSpacing that = (BaseSpacing) other;
        // Compares all four values under Dp equality. hashCode below covers the same four fields.
        if (!Dp.equals_impl0(this.mainSize, that.mainSize))
            return false;
        if (!Dp.equals_impl0(this.secondarySize, that.secondarySize))
            return false;
        if (!Dp.equals_impl0(this.max, that.max))
            return false;
        if (!Dp.equals_impl0(this.min, that.min))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Dp.hashCode_impl(this.mainSize);
        result = result * 31 + Dp.hashCode_impl(this.secondarySize);
        result = result * 31 + Dp.hashCode_impl(this.max);
        result = result * 31 + Dp.hashCode_impl(this.min);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = Dp.toString_impl(this.mainSize);
        String x1 = Dp.toString_impl(this.secondarySize);
        String x2 = Dp.toString_impl(this.max);
        String x3 = Dp.toString_impl(this.min);
        // Labels are shortened: m stands for mainSize and s for secondarySize, so log output does
        // not match the field names.
        return "Base(m=" + x0 + ", s=" + x1 + ", max=" + x2 + ", min=" + x3 + ')';
    }
}
