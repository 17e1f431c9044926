/*
 * Holds a popover's four margins and its gap as immutable raw floats in the imported Dp unit. Its
 * fields, constructor and object methods mirror PanelTreeSpacing field for field, but it is a
 * separate final class, so values of the two never compare equal. Comparison, hashing and printing
 * go through DimenValues helpers in the order left, right, top, bottom, gap.
 */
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
     * Takes left, right, top, bottom, then gap, stored without checks, so negative or reordered
     * margins pass through.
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
        // A PanelTreeSpacing with identical numbers fails this test and is reported unequal.
        if (!(other instanceof PopoverSpacing))
            return false;
        PopoverSpacing that = (PopoverSpacing) other;
        if (!DimenValues.dpEquals(this.left, that.left))
            return false;
        if (!DimenValues.dpEquals(this.right, that.right))
            return false;
        if (!DimenValues.dpEquals(this.top, that.top))
            return false;
        if (!DimenValues.dpEquals(this.bottom, that.bottom))
            return false;
        if (!DimenValues.dpEquals(this.gap, that.gap))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Five rounds of result * 31 + fieldHash; with helper hashes 1, 0, 0, 0, 0 the result
        // would be 31 to the fourth power, 923521.
        int result = DimenValues.dpHashCode(this.left);
        result = result * 31 + DimenValues.dpHashCode(this.right);
        result = result * 31 + DimenValues.dpHashCode(this.top);
        result = result * 31 + DimenValues.dpHashCode(this.bottom);
        result = result * 31 + DimenValues.dpHashCode(this.gap);
        return result;
    }

    @Override
    public final String toString() {
        String x0 = DimenValues.dpToString(this.left);
        String x1 = DimenValues.dpToString(this.right);
        String x2 = DimenValues.dpToString(this.top);
        String x3 = DimenValues.dpToString(this.bottom);
        String x4 = DimenValues.dpToString(this.gap);
        // The Popover label is the only difference from PanelTreeSpacing output, so logs tell the
        // two apart by it.
        return "Popover(left=" + x0 + ", right=" + x1 + ", top=" + x2 + ", bottom=" + x3 + ", gap=" + x4 + ')';
    }
}
