package ezpm.colors;

import androidx.compose.ui.graphics.Color;

/**
 * Holds the cTagSelectedPlaneBorderSel color and its Dis variant, both as packed Compose Color
 * longs.
 */
public final class CompTagColors {
    public final long cTagSelectedPlaneBorderSel;

    public final long cTagSelectedPlaneBorderSelDis;

    /**
     * Both parameters are long and differ only by the Dis suffix, so a swapped call still
     * compiles.
     */
    public CompTagColors(long cTagSelectedPlaneBorderSel, long cTagSelectedPlaneBorderSelDis) {
        this.cTagSelectedPlaneBorderSel = cTagSelectedPlaneBorderSel;
        this.cTagSelectedPlaneBorderSelDis = cTagSelectedPlaneBorderSelDis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CompTagColors)) {
                return false;
            } else {
                CompTagColors other = (CompTagColors)obj;
                if (!Color.equals_impl0(this.cTagSelectedPlaneBorderSel, other.cTagSelectedPlaneBorderSel)) {
                    return false;
                } else {
                    return Color.equals_impl0(this.cTagSelectedPlaneBorderSelDis, other.cTagSelectedPlaneBorderSelDis);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Color.hashCode_impl(this.cTagSelectedPlaneBorderSel);
        // Two-field fold: h(Sel)*31 + h(SelDis), in the same order equals uses.
        return result * 31 + Color.hashCode_impl(this.cTagSelectedPlaneBorderSelDis);
    }

    @Override
    public final String toString() {
        String borderSel = Color.toString_impl(this.cTagSelectedPlaneBorderSel);
        String borderSelDis = Color.toString_impl(this.cTagSelectedPlaneBorderSelDis);
        StringBuilder builder = new StringBuilder();
        builder.append("CompTagColors(cTagSelectedPlaneBorderSel=");
        builder.append(borderSel);
        builder.append(", cTagSelectedPlaneBorderSelDis=");
        builder.append(borderSelDis);
        builder.append(")");
        return builder.toString();
    }
}
