/*
 * Holds four immutable base sizes (main, secondary, max, min) as raw floats in the imported Dp
 * unit, set once by the constructor. equals, hashCode and toString all visit the fields in
 * constructor order through DimenValues helpers, so a new field must be added to the constructor
 * and to all three methods.
 */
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
     * Values are stored as given; nothing checks that min is at most max or that any size is
     * positive.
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
        // The instanceof test also turns away null, and because the class is final no subclass can
        // make equality one-sided.
        if (!(other instanceof BaseSpacing))
            return false;
        BaseSpacing that = (BaseSpacing) other;
        if (!DimenValues.dpEquals(this.mainSize, that.mainSize))
            return false;
        if (!DimenValues.dpEquals(this.secondarySize, that.secondarySize))
            return false;
        if (!DimenValues.dpEquals(this.max, that.max))
            return false;
        if (!DimenValues.dpEquals(this.min, that.min))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field's helper hash with the factor 31; if the helper returned 1, 2, 3 and 4,
        // the result would be ((1*31+2)*31+3)*31+4 = 31810, and overflow simply wraps.
        int result = DimenValues.dpHashCode(this.mainSize);
        result = result * 31 + DimenValues.dpHashCode(this.secondarySize);
        result = result * 31 + DimenValues.dpHashCode(this.max);
        result = result * 31 + DimenValues.dpHashCode(this.min);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = DimenValues.dpToString(this.mainSize);
        String x1 = DimenValues.dpToString(this.secondarySize);
        String x2 = DimenValues.dpToString(this.max);
        String x3 = DimenValues.dpToString(this.min);
        // The labels are abbreviated, so m is mainSize and s is secondarySize.
        return "Base(m=" + x0 + ", s=" + x1 + ", max=" + x2 + ", min=" + x3 + ')';
    }
}
