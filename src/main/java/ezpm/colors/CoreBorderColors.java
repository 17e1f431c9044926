/*
 * Groups five border colors as raw longs in an immutable value object: cBorder, its 2th and 3th
 * variants, and the Dis and None colors. equals, hashCode and toString cover all five in
 * declaration order and delegate each color to ColorValues. They stay consistent only if a new
 * field is added to every one of them.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreBorderColors {
    public final long cBorder;

    public final long cBorder2th;

    public final long cBorder3th;

    public final long cBorderDis;

    public final long cBorderNone;

    /**
     * Five positional long parameters. Because all share one type, argument order is the only
     * thing that maps values to fields.
     */
    public CoreBorderColors(long cBorder, long cBorder2th, long cBorder3th, long cBorderDis, long cBorderNone) {
        this.cBorder = cBorder;
        this.cBorder2th = cBorder2th;
        this.cBorder3th = cBorder3th;
        this.cBorderDis = cBorderDis;
        this.cBorderNone = cBorderNone;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true on identity and false for null or other types. Otherwise it checks the
        // fields in order and returns false at the first difference.
        if (this != obj) {
            if (!(obj instanceof CoreBorderColors)) {
                return false;
            } else {
                CoreBorderColors other = (CoreBorderColors)obj;
                if (!ColorValues.colorEquals(this.cBorder, other.cBorder)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cBorder2th, other.cBorder2th)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cBorder3th, other.cBorder3th)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cBorderDis, other.cBorderDis)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cBorderNone, other.cBorderNone);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Five-step fold with multiplier 31, with two fields folded per line after the seed. With
        // field hashes 1 through 5, the result runs 1, 33, 1026, 31810 and ends at 986115.
        int result = ColorValues.colorHashCode(this.cBorder);
        result = (result * 31 + ColorValues.colorHashCode(this.cBorder2th)) * 31 + ColorValues.colorHashCode(this.cBorder3th);
        return (result * 31 + ColorValues.colorHashCode(this.cBorderDis)) * 31 + ColorValues.colorHashCode(this.cBorderNone);
    }

    @Override
    public final String toString() {
        String border = ColorValues.colorToString(this.cBorder);
        String border2th = ColorValues.colorToString(this.cBorder2th);
        String border3th = ColorValues.colorToString(this.cBorder3th);
        String borderDis = ColorValues.colorToString(this.cBorderDis);
        String borderNone = ColorValues.colorToString(this.cBorderNone);
        StringBuilder builder = new StringBuilder();
        builder.append("CoreBorderColors(cBorder=");
        builder.append(border);
        builder.append(", cBorder2th=");
        builder.append(border2th);
        builder.append(", cBorder3th=");
        builder.append(border3th);
        builder.append(", cBorderDis=");
        builder.append(borderDis);
        builder.append(", cBorderNone=");
        builder.append(borderNone);
        builder.append(")");
        return builder.toString();
    }
}
