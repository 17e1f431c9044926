/*
 * Holds two tag border colors, cTagSelectedPlaneBorderSel and its Dis counterpart, as raw longs in
 * an immutable value type. Its equality, hash and string form are all built through ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompTagColors {
    public final long cTagSelectedPlaneBorderSel;

    public final long cTagSelectedPlaneBorderSelDis;

    public CompTagColors(long cTagSelectedPlaneBorderSel, long cTagSelectedPlaneBorderSelDis) {
        this.cTagSelectedPlaneBorderSel = cTagSelectedPlaneBorderSel;
        this.cTagSelectedPlaneBorderSelDis = cTagSelectedPlaneBorderSelDis;
    }

    @Override
    public final boolean equals(Object obj) {
        // True for the same reference. Otherwise both colors must match, with Sel checked first,
        // and null or other types return false.
        if (this != obj) {
            if (!(obj instanceof CompTagColors)) {
                return false;
            } else {
                CompTagColors other = (CompTagColors)obj;
                if (!ColorValues.colorEquals(this.cTagSelectedPlaneBorderSel, other.cTagSelectedPlaneBorderSel)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cTagSelectedPlaneBorderSelDis, other.cTagSelectedPlaneBorderSelDis);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as hSel*31 + hDis. For example, hashes 3 and 7 give 100, while the
        // same colors in reversed roles give 7*31+3 = 220.
        int result = ColorValues.colorHashCode(this.cTagSelectedPlaneBorderSel);
        return result * 31 + ColorValues.colorHashCode(this.cTagSelectedPlaneBorderSelDis);
    }

    @Override
    public final String toString() {
        // Both colors are formatted first, giving CompTagColors(cTagSelectedPlaneBorderSel=...,
        // cTagSelectedPlaneBorderSelDis=...).
        String borderSel = ColorValues.colorToString(this.cTagSelectedPlaneBorderSel);
        String borderSelDis = ColorValues.colorToString(this.cTagSelectedPlaneBorderSelDis);
        StringBuilder builder = new StringBuilder();
        builder.append("CompTagColors(cTagSelectedPlaneBorderSel=");
        builder.append(borderSel);
        builder.append(", cTagSelectedPlaneBorderSelDis=");
        builder.append(borderSelDis);
        builder.append(")");
        return builder.toString();
    }
}
