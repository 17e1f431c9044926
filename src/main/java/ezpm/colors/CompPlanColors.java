/*
 * Holds four plan colors, one Bg field and three Border fields, as raw longs in an immutable value
 * object. equals, hashCode and toString all walk the fields in declaration order and rely on
 * ColorValues for each color. The three stay consistent only as long as any new field is added to
 * all of them.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompPlanColors {
    public final long cPlanEditBg;

    public final long cPlanEditBorder;

    public final long cPlanEventBorder;

    public final long cPlanFrameBorder;

    /**
     * All four parameters are longs in positional order. Swapped arguments compile without error
     * and only show up as wrong colors.
     */
    public CompPlanColors(long cPlanEditBg, long cPlanEditBorder, long cPlanEventBorder, long cPlanFrameBorder) {
        this.cPlanEditBg = cPlanEditBg;
        this.cPlanEditBorder = cPlanEditBorder;
        this.cPlanEventBorder = cPlanEventBorder;
        this.cPlanFrameBorder = cPlanFrameBorder;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true, and null or a foreign object returns false. Otherwise
        // the first differing field ends the comparison.
        if (this != obj) {
            if (!(obj instanceof CompPlanColors)) {
                return false;
            } else {
                CompPlanColors other = (CompPlanColors)obj;
                if (!ColorValues.colorEquals(this.cPlanEditBg, other.cPlanEditBg)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cPlanEditBorder, other.cPlanEditBorder)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cPlanEventBorder, other.cPlanEventBorder)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cPlanFrameBorder, other.cPlanFrameBorder);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.cPlanEditBg);
        // Folds the second and third fields in one expression: from r the result is (r*31 +
        // hEditBorder)*31 + hEventBorder. This equals two separate steps.
        result = (result * 31 + ColorValues.colorHashCode(this.cPlanEditBorder)) * 31 + ColorValues.colorHashCode(this.cPlanEventBorder);
        return result * 31 + ColorValues.colorHashCode(this.cPlanFrameBorder);
    }

    @Override
    public final String toString() {
        String editBg = ColorValues.colorToString(this.cPlanEditBg);
        String editBorder = ColorValues.colorToString(this.cPlanEditBorder);
        String eventBorder = ColorValues.colorToString(this.cPlanEventBorder);
        String frameBorder = ColorValues.colorToString(this.cPlanFrameBorder);
        StringBuilder builder = new StringBuilder();
        builder.append("CompPlanColors(cPlanEditBg=");
        builder.append(editBg);
        builder.append(", cPlanEditBorder=");
        builder.append(editBorder);
        builder.append(", cPlanEventBorder=");
        builder.append(eventBorder);
        builder.append(", cPlanFrameBorder=");
        builder.append(frameBorder);
        builder.append(")");
        return builder.toString();
    }
}
