/*
 * Immutable wrapper for a single loading-indicator color kept as a raw long. Equality and hashing
 * delegate entirely to ColorValues, so the hash is exactly colorHashCode(indicator) and the text
 * form is LoadingColorTokens(indicator=<value>).
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.strings.StringUtils;

public final class LoadingColorTokens {

    public final long indicator;


    public LoadingColorTokens(long indicator) {
        this.indicator = indicator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingColorTokens)) {
            return false;
        }
        // With one field, inequality of indicator alone decides the result.
        if (!ColorValues.colorEquals(this.indicator, ((LoadingColorTokens) obj).indicator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ColorValues.colorHashCode(this.indicator);
    }

    @Override
    public final String toString() {
        return StringUtils.concatThreeStrings("LoadingColorTokens(indicator=", ColorValues.colorToString(this.indicator), ")");
    }
}
