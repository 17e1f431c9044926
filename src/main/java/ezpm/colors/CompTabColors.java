/*
 * Holds seven tab colors as raw longs: two under the Line prefix and five under the Plane prefix,
 * all suffixed Sel. The object is immutable and has value semantics. equals, hashCode and toString
 * each cover every field in declaration order through ColorValues, so all three must be updated
 * together when a field is added.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompTabColors {
    public final long cTabLineIcSel;

    public final long cTabLineTxtSel;

    public final long cTabPlaneBorderSel;

    public final long cTabPlaneIcFieldSel;

    public final long cTabPlaneIcSel;

    public final long cTabPlaneTxtFieldSel;

    public final long cTabPlaneTxtSel;

    /**
     * Seven positional long parameters in declaration order. Nothing tells them apart by type, so
     * callers must match the order exactly: the two Line fields first, then the five Plane fields.
     */
    public CompTabColors(long cTabLineIcSel, long cTabLineTxtSel, long cTabPlaneBorderSel, long cTabPlaneIcFieldSel, long cTabPlaneIcSel, long cTabPlaneTxtFieldSel, long cTabPlaneTxtSel) {
        this.cTabLineIcSel = cTabLineIcSel;
        this.cTabLineTxtSel = cTabLineTxtSel;
        this.cTabPlaneBorderSel = cTabPlaneBorderSel;
        this.cTabPlaneIcFieldSel = cTabPlaneIcFieldSel;
        this.cTabPlaneIcSel = cTabPlaneIcSel;
        this.cTabPlaneTxtFieldSel = cTabPlaneTxtFieldSel;
        this.cTabPlaneTxtSel = cTabPlaneTxtSel;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true on identity and false for null or other types. Otherwise it compares the
        // seven fields in order and stops at the first one that differs.
        if (this != obj) {
            if (!(obj instanceof CompTabColors)) {
                return false;
            } else {
                CompTabColors other = (CompTabColors)obj;
                if (!ColorValues.colorEquals(this.cTabLineIcSel, other.cTabLineIcSel)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cTabLineTxtSel, other.cTabLineTxtSel)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cTabPlaneBorderSel, other.cTabPlaneBorderSel)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cTabPlaneIcFieldSel, other.cTabPlaneIcFieldSel)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cTabPlaneIcSel, other.cTabPlaneIcSel)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cTabPlaneTxtFieldSel, other.cTabPlaneTxtFieldSel)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cTabPlaneTxtSel, other.cTabPlaneTxtSel);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Seeds the result with the hash of the first Line color. After the next line, hashes 1
        // and 2 give 33, and each later field multiplies by 31 before adding, with int overflow
        // wrapping silently.
        int result = ColorValues.colorHashCode(this.cTabLineIcSel);
        result = result * 31 + ColorValues.colorHashCode(this.cTabLineTxtSel);
        // Folds cTabPlaneBorderSel and cTabPlaneIcFieldSel in one expression. Splitting it into
        // two steps of result = result*31 + h gives the same value.
        result = (result * 31 + ColorValues.colorHashCode(this.cTabPlaneBorderSel)) * 31 + ColorValues.colorHashCode(this.cTabPlaneIcFieldSel);
        result = (result * 31 + ColorValues.colorHashCode(this.cTabPlaneIcSel)) * 31 + ColorValues.colorHashCode(this.cTabPlaneTxtFieldSel);
        return result * 31 + ColorValues.colorHashCode(this.cTabPlaneTxtSel);
    }

    @Override
    public final String toString() {
        // Each color is formatted first by ColorValues.colorToString. The builder then emits
        // CompTabColors(name=value, ...) in declaration order.
        String lineIcSel = ColorValues.colorToString(this.cTabLineIcSel);
        String lineTxtSel = ColorValues.colorToString(this.cTabLineTxtSel);
        String planeBorderSel = ColorValues.colorToString(this.cTabPlaneBorderSel);
        String planeIcFieldSel = ColorValues.colorToString(this.cTabPlaneIcFieldSel);
        String planeIcSel = ColorValues.colorToString(this.cTabPlaneIcSel);
        String planeTxtFieldSel = ColorValues.colorToString(this.cTabPlaneTxtFieldSel);
        String planeTxtSel = ColorValues.colorToString(this.cTabPlaneTxtSel);
        StringBuilder builder = new StringBuilder();
        builder.append("CompTabColors(cTabLineIcSel=");
        builder.append(lineIcSel);
        builder.append(", cTabLineTxtSel=");
        builder.append(lineTxtSel);
        builder.append(", cTabPlaneBorderSel=");
        builder.append(planeBorderSel);
        builder.append(", cTabPlaneIcFieldSel=");
        builder.append(planeIcFieldSel);
        builder.append(", cTabPlaneIcSel=");
        builder.append(planeIcSel);
        builder.append(", cTabPlaneTxtFieldSel=");
        builder.append(planeTxtFieldSel);
        builder.append(", cTabPlaneTxtSel=");
        builder.append(planeTxtSel);
        builder.append(")");
        return builder.toString();
    }
}
