/*
 * Holds one tag border color as a raw long and gives it value semantics. Equality, hashing and the
 * debug string all go through ColorValues, so two instances with the same color compare equal and
 * hash alike.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCompTagColors {
    public final long cAiTag01Border;

    public AiCompTagColors(long cAiTag01Border) {
        this.cAiTag01Border = cAiTag01Border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AiCompTagColors)) {
                return false;
            } else {
                AiCompTagColors other = (AiCompTagColors)obj;
                // Null or another type fails the instanceof check above. Otherwise equality rests
                // only on ColorValues.colorEquals for the single field.
                return ColorValues.colorEquals(this.cAiTag01Border, other.cAiTag01Border);
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return ColorValues.colorHashCode(this.cAiTag01Border);
    }

    @Override
    public final String toString() {
        String tag01Border = ColorValues.colorToString(this.cAiTag01Border);
        StringBuilder builder = new StringBuilder();
        builder.append("AiCompTagColors(cAiTag01Border=");
        builder.append(tag01Border);
        builder.append(")");
        return builder.toString();
    }
}
