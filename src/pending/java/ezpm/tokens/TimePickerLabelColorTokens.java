package ezpm.tokens;

import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

/**
 * Immutable pair of packed Compose colors for label text in its enabled and disabled states.
 */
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
        if (!(obj instanceof TimePickerLabelColorTokens)) {
            return false;
        }
        TimePickerLabelColorTokens other = (TimePickerLabelColorTokens) obj;
        if (!Color.equals_impl0(this.text, other.text)) {
            return false;
        }
        return Color.equals_impl0(this.textDisabled, other.textDisabled);
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals: text is weighted by 31, then textDisabled is added.
        // For example, hashes 3 and 4 give 97.
        int result = Color.hashCode_impl(this.text);
        return (31 * result) + Color.hashCode_impl(this.textDisabled);
    }

    @Override
    public final String toString() {
        String textStr = Color.toString_impl(this.text);
        String textDisabledStr = Color.toString_impl(this.textDisabled);
        return ReflectionHelpers.concatFive(
                "TimePickerLabelColorTokens(text=", textStr, ", textDisabled=", textDisabledStr, ")"
        );
    }
}
