/*
 * Wraps one immutable color stored as a long and gives it value semantics, routing equality,
 * hashing and text through the shared ColorValues helpers instead of handling the raw long
 * directly.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiShadowColors {

    public final long aiCardShadow;

    public AiShadowColors(long aiCardShadow) {
        this.aiCardShadow = aiCardShadow;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AiShadowColors)) return false;

        AiShadowColors asc = (AiShadowColors) o;

        return ColorValues.colorEquals(aiCardShadow, asc.aiCardShadow);
    }

    @Override
    public int hashCode() {
        // With a single field there is nothing to fold, so the hash is just the helper's hash of
        // that color.
        return ColorValues.colorHashCode(aiCardShadow);
    }

    @Override
    public String toString() {
        String cAiCardShadow = ColorValues.colorToString(aiCardShadow);
        return "AiShadowColors(cAiCardShadow=" + cAiCardShadow + ")";
    }
}
