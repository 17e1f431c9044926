/*
 * Holds the enabled and disabled text colors of a time picker label as an immutable value. Both
 * colors are compared, hashed and printed through ColorValues.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

public final class TimePickerLabelColorTokens {

    public final long text;
    public final long textDisabled;

    public TimePickerLabelColorTokens(long text, long textDisabled) {
        this.text = text;
        this.textDisabled = textDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null fails the instanceof test, so equals(null) is false.
        if (!(obj instanceof TimePickerLabelColorTokens)) {
            return false;
        }
        TimePickerLabelColorTokens other = (TimePickerLabelColorTokens) obj;
        if (!ColorValues.colorEquals(this.text, other.text)) {
            return false;
        }
        return ColorValues.colorEquals(this.textDisabled, other.textDisabled);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.text);
        // Combines as 31 times the text hash plus the disabled hash; for example, hashes of 1 and
        // 0 give 31. Equal objects must match both colors, so they get equal hashes.
        return (31 * result) + ColorValues.colorHashCode(this.textDisabled);
    }

    @Override
    public final String toString() {
        String textStr = ColorValues.colorToString(this.text);
        String textDisabledStr = ColorValues.colorToString(this.textDisabled);
        return ReflectionHelpers.concatFive(
                "TimePickerLabelColorTokens(text=", textStr, ", textDisabled=", textDisabledStr, ")"
        );
    }
}
