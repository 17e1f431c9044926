/*
 * Pairs two border colors, cAiBorder and cAiBorderDis, as raw longs in an immutable value object.
 * Equality, hash and string form come from ColorValues, one color at a time.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCoreBorderColors {
    public final long cAiBorder;

    public final long cAiBorderDis;

    public AiCoreBorderColors(long cAiBorder, long cAiBorderDis) {
        this.cAiBorder = cAiBorder;
        this.cAiBorderDis = cAiBorderDis;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when both colors match under ColorValues.colorEquals, with cAiBorder checked
        // first. Null and other types return false.
        if (this != obj) {
            if (!(obj instanceof AiCoreBorderColors)) {
                return false;
            } else {
                AiCoreBorderColors other = (AiCoreBorderColors)obj;
                if (!ColorValues.colorEquals(this.cAiBorder, other.cAiBorder)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cAiBorderDis, other.cAiBorderDis);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as h1*31 + h2, so swapping the colors normally changes the
        // hash. For example, hashes 1 and 2 give 33, while 2 and 1 give 63.
        int result = ColorValues.colorHashCode(this.cAiBorder);
        return result * 31 + ColorValues.colorHashCode(this.cAiBorderDis);
    }

    @Override
    public final String toString() {
        String border = ColorValues.colorToString(this.cAiBorder);
        String borderDis = ColorValues.colorToString(this.cAiBorderDis);
        StringBuilder builder = new StringBuilder();
        builder.append("AiCoreBorderColors(cAiBorder=");
        builder.append(border);
        builder.append(", cAiBorderDis=");
        builder.append(borderDis);
        builder.append(")");
        return builder.toString();
    }
}
