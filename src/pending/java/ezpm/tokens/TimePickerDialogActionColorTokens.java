package ezpm.tokens;

import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

/**
 * Immutable pair of packed Compose color values for the dialog's cancel and confirm actions.
 * Equality and hashing compare the raw packed longs through Color.
 */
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
        if (!(obj instanceof TimePickerDialogActionColorTokens)) {
            return false;
        }
        TimePickerDialogActionColorTokens other = (TimePickerDialogActionColorTokens) obj;
        if (!Color.equals_impl0(this.cancel, other.cancel)) {
            return false;
        }
        if (!Color.equals_impl0(this.confirm, other.confirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in declaration order. For example, hashes 1 and 2 give 31*1+2 = 33.
        int result = Color.hashCode_impl(this.cancel);
        result = (31 * result) + Color.hashCode_impl(this.confirm);
        return result;
    }

    @Override
    public final String toString() {
        String cancelStr = Color.toString_impl(this.cancel);
        String confirmStr = Color.toString_impl(this.confirm);
        return ReflectionHelpers.concatFive("TimePickerDialogActionColorTokens(cancel=", cancelStr, ", confirm=", confirmStr, ")");
    }
}
