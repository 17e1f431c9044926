/*
 * Holds two long color values as an immutable pair, and delegates the per-field work of equals,
 * hashCode and toString to ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompBarColors {
    public final long cBarBg;

    public final long cBarBorder;

    public CompBarColors(long cBarBg, long cBarBorder) {
        this.cBarBg = cBarBg;
        this.cBarBorder = cBarBorder;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // A null argument or an object of another type fails instanceof and yields false.
        if (!(o instanceof CompBarColors)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBarBg, ((CompBarColors)o).cBarBg)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBarBorder, ((CompBarColors)o).cBarBorder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is colorHashCode(cBarBg) * 31 + colorHashCode(cBarBorder). For field hashes 1
        // and 2 that gives 33, and swapping the two values gives 2 * 31 + 1 = 63, so field order
        // affects the result.
        final int hashCode = ColorValues.colorHashCode(this.cBarBg) * 31;
        return ColorValues.colorHashCode(this.cBarBorder) + hashCode;
    }

    @Override
    public final String toString() {
        return "CompBarColors(cBarBg=" + ColorValues.colorToString(this.cBarBg) + ", cBarBorder="
                + ColorValues.colorToString(this.cBarBorder) + ")";
    }
}
