/*
 * Pairs the cancel and confirm colors of a time picker dialog into an immutable value. Equality,
 * hashing and text are built field by field through ColorValues.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

public final class TimePickerDialogActionColorTokens {

    public final long cancel;
    public final long confirm;

    public TimePickerDialogActionColorTokens(long cancel, long confirm) {
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and unrelated types return false here. The class is final, so no subclass can be
        // equal.
        if (!(obj instanceof TimePickerDialogActionColorTokens)) {
            return false;
        }
        TimePickerDialogActionColorTokens other = (TimePickerDialogActionColorTokens) obj;
        if (!ColorValues.colorEquals(this.cancel, other.cancel)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.confirm, other.confirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.cancel);
        // With a cancel hash of 3 and a confirm hash of 4 this yields 31*3+4 = 97. The order of
        // the two fields matters.
        result = (31 * result) + ColorValues.colorHashCode(this.confirm);
        return result;
    }

    @Override
    public final String toString() {
        String cancelStr = ColorValues.colorToString(this.cancel);
        String confirmStr = ColorValues.colorToString(this.confirm);
        return ReflectionHelpers.concatFive("TimePickerDialogActionColorTokens(cancel=", cancelStr, ", confirm=", confirmStr, ")");
    }
}
