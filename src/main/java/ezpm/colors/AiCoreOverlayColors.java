/*
 * Holds two overlay colors, 01 and 02, as raw longs. The pair gets value semantics through equals,
 * hashCode and toString, all based on ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCoreOverlayColors {
    public final long cAiOverlay01;

    public final long cAiOverlay02;

    public AiCoreOverlayColors(long cAiOverlay01, long cAiOverlay02) {
        this.cAiOverlay01 = cAiOverlay01;
        this.cAiOverlay02 = cAiOverlay02;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in the order 01 then 02. Null or another type fails the instanceof
        // test and returns false.
        if (this != obj) {
            if (!(obj instanceof AiCoreOverlayColors)) {
                return false;
            } else {
                AiCoreOverlayColors other = (AiCoreOverlayColors)obj;
                if (!ColorValues.colorEquals(this.cAiOverlay01, other.cAiOverlay01)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cAiOverlay02, other.cAiOverlay02);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Order-sensitive fold h01*31 + h02: hashes 4 and 5 give 129, but 5 and 4 give 159. Two
        // instances with swapped colors therefore usually land in different hash buckets.
        int result = ColorValues.colorHashCode(this.cAiOverlay01);
        return result * 31 + ColorValues.colorHashCode(this.cAiOverlay02);
    }

    @Override
    public final String toString() {
        String overlay01 = ColorValues.colorToString(this.cAiOverlay01);
        String overlay02 = ColorValues.colorToString(this.cAiOverlay02);
        StringBuilder builder = new StringBuilder();
        builder.append("AiCoreOverlayColors(cAiOverlay01=");
        builder.append(overlay01);
        builder.append(", cAiOverlay02=");
        builder.append(overlay02);
        builder.append(")");
        return builder.toString();
    }
}
