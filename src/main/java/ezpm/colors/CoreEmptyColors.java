/*
 * Wraps four long color values in an immutable value object. equals compares them pairwise through
 * ColorValues.colorEquals, hashCode folds their ColorValues.colorHashCode results with multiplier
 * 31, and toString lists them. All of these use the order cEmpty01 to cEmpty04.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreEmptyColors {
    public final long cEmpty01;

    public final long cEmpty02;

    public final long cEmpty03;

    public final long cEmpty04;

    /**
     * The four long arguments are stored in order with no checking, so any long value, including
     * zero, is accepted.
     */
    public CoreEmptyColors(long cEmpty01, long cEmpty02, long cEmpty03, long cEmpty04) {
        this.cEmpty01 = cEmpty01;
        this.cEmpty02 = cEmpty02;
        this.cEmpty03 = cEmpty03;
        this.cEmpty04 = cEmpty04;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // A null argument or a foreign type fails instanceof and gives false.
        if (!(o instanceof CoreEmptyColors)) {
            return false;
        }
        // Fields are checked from cEmpty01 to cEmpty04, and the first mismatch returns false.
        if (!ColorValues.colorEquals(this.cEmpty01, ((CoreEmptyColors)o).cEmpty01)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cEmpty02, ((CoreEmptyColors)o).cEmpty02)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cEmpty03, ((CoreEmptyColors)o).cEmpty03)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cEmpty04, ((CoreEmptyColors)o).cEmpty04)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is h1*29791 + h2*961 + h3*31 + h4, since 31^3 = 29791. For example, field
        // hashes 1, 0, 0 and 2 give 29793.
        int result = ColorValues.colorHashCode(this.cEmpty01) * 31;
        result = (result + ColorValues.colorHashCode(this.cEmpty02)) * 31;
        result = (result + ColorValues.colorHashCode(this.cEmpty03)) * 31;
        return ColorValues.colorHashCode(this.cEmpty04) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoreEmptyColors(cEmpty01=");
        // Each value is formatted by ColorValues.colorToString, giving
        // CoreEmptyColors(cEmpty01=..., ..., cEmpty04=...).
        sb.append(ColorValues.colorToString(this.cEmpty01));
        sb.append(", cEmpty02=");
        sb.append(ColorValues.colorToString(this.cEmpty02));
        sb.append(", cEmpty03=");
        sb.append(ColorValues.colorToString(this.cEmpty03));
        sb.append(", cEmpty04=");
        sb.append(ColorValues.colorToString(this.cEmpty04));
        sb.append(")");
        return sb.toString();
    }
}
