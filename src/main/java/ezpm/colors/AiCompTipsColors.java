/*
 * Bundles three tip colors as raw longs into an immutable value object. Its equality, hash and
 * string form are each built field by field through ColorValues helpers, in the order 01, 02, 03.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCompTipsColors {
    // 提示语01
    public final long cAiTips01;

    // 提示语02
    public final long cAiTips02;

    // 提示语03
    public final long cAiTips03;

    public AiCompTipsColors(long cAiTips01, long cAiTips02, long cAiTips03) {
        this.cAiTips01 = cAiTips01;
        this.cAiTips02 = cAiTips02;
        this.cAiTips03 = cAiTips03;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once, and null or a foreign type returns false.
        // Otherwise fields are compared in declaration order, and the first mismatch ends the
        // check.
        if (this != obj) {
            if (!(obj instanceof AiCompTipsColors)) {
                return false;
            } else {
                AiCompTipsColors other = (AiCompTipsColors)obj;
                if (!ColorValues.colorEquals(this.cAiTips01, other.cAiTips01)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiTips02, other.cAiTips02)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cAiTips03, other.cAiTips03);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Standard fold with multiplier 31: with field hashes 1, 2 and 3 the result is
        // (1*31+2)*31+3 = 1026. Int overflow wraps silently, which changes no result that equals
        // relies on.
        int result = ColorValues.colorHashCode(this.cAiTips01);
        result = result * 31 + ColorValues.colorHashCode(this.cAiTips02);
        return result * 31 + ColorValues.colorHashCode(this.cAiTips03);
    }

    @Override
    public final String toString() {
        String tips01 = ColorValues.colorToString(this.cAiTips01);
        String tips02 = ColorValues.colorToString(this.cAiTips02);
        String tips03 = ColorValues.colorToString(this.cAiTips03);
        StringBuilder builder = new StringBuilder();
        builder.append("AiCompTipsColors(cAiTips01=");
        builder.append(tips01);
        builder.append(", cAiTips02=");
        builder.append(tips02);
        builder.append(", cAiTips03=");
        builder.append(tips03);
        builder.append(")");
        return builder.toString();
    }
}
