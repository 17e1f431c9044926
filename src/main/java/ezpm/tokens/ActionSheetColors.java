/*
 * Holds the nine colors an action sheet is drawn with, each kept as a long and compared, hashed
 * and printed through ColorValues helpers. The fields are final primitives, so an instance cannot
 * change after construction. equals, hashCode and toString all visit the fields in the same
 * declared order, which keeps equal instances hashing alike and makes the printed text line up
 * with the constructor's argument order.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

/**
 * Action sheet color tokens.
 */
public final class ActionSheetColors {

    public final long groupBackground;

    public final long pressedBackground;

    public final long divider;

    public final long headerTitle;

    public final long headerMessage;

    public final long normalAction;

    public final long destructiveAction;

    public final long cancelAction;

    public final long disabledAction;

    /**
     * Arguments map one-to-one onto fields in declared order; since all nine are long, swapping
     * two still compiles and only shows up as wrong colors.
     */
    public ActionSheetColors(long groupBackground, long pressedBackground, long divider, long headerTitle,
                             long headerMessage, long normalAction, long destructiveAction, long cancelAction, long disabledAction) {
        this.groupBackground = groupBackground;
        this.pressedBackground = pressedBackground;
        this.divider = divider;
        this.headerTitle = headerTitle;
        this.headerMessage = headerMessage;
        this.normalAction = normalAction;
        this.destructiveAction = destructiveAction;
        this.cancelAction = cancelAction;
        this.disabledAction = disabledAction;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without reaching the cast.
        if (!(o instanceof ActionSheetColors)) return false;
        ActionSheetColors other = (ActionSheetColors) o;
        // Each check returns at the first differing color, so later fields are not compared.
        if (!ColorValues.colorEquals(this.groupBackground, other.groupBackground)) return false;
        if (!ColorValues.colorEquals(this.pressedBackground, other.pressedBackground)) return false;
        if (!ColorValues.colorEquals(this.divider, other.divider)) return false;
        if (!ColorValues.colorEquals(this.headerTitle, other.headerTitle)) return false;
        if (!ColorValues.colorEquals(this.headerMessage, other.headerMessage)) return false;
        if (!ColorValues.colorEquals(this.normalAction, other.normalAction)) return false;
        if (!ColorValues.colorEquals(this.destructiveAction, other.destructiveAction)) return false;
        if (!ColorValues.colorEquals(this.cancelAction, other.cancelAction)) return false;
        if (!ColorValues.colorEquals(this.disabledAction, other.disabledAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {

        // Folds the nine field hashes with multiplier 31, giving h1*31^8 + h2*31^7 + ... + h9 with
        // int overflow wrapping silently; e.g. hashes 1 and 2 in the first two slots make 1*31+2 =
        // 33 before the third is folded in.
        int result = ColorValues.colorHashCode(this.groupBackground);
        result = 31 * result + ColorValues.colorHashCode(this.pressedBackground);
        result = 31 * result + ColorValues.colorHashCode(this.divider);
        result = 31 * result + ColorValues.colorHashCode(this.headerTitle);
        result = 31 * result + ColorValues.colorHashCode(this.headerMessage);
        result = 31 * result + ColorValues.colorHashCode(this.normalAction);
        result = 31 * result + ColorValues.colorHashCode(this.destructiveAction);
        result = 31 * result + ColorValues.colorHashCode(this.cancelAction);
        result = 31 * result + ColorValues.colorHashCode(this.disabledAction);
        return result;
    }

    @Override
    public final String toString() {
        String c1 = ColorValues.colorToString(this.groupBackground);
        String c2 = ColorValues.colorToString(this.pressedBackground);
        String c3 = ColorValues.colorToString(this.divider);
        String c4 = ColorValues.colorToString(this.headerTitle);
        String c5 = ColorValues.colorToString(this.headerMessage);
        String c6 = ColorValues.colorToString(this.normalAction);
        String c7 = ColorValues.colorToString(this.destructiveAction);
        String c8 = ColorValues.colorToString(this.cancelAction);
        String c9 = ColorValues.colorToString(this.disabledAction);

        // The printed label is ActionSheetColorTokens, not the class name, and each value appears
        // as ColorValues formats it.
        return "ActionSheetColorTokens(groupBackground=" + c1 + ", pressedBackground=" + c2 + ", divider="
                + c3 + ", headerTitle=" + c4 + ", headerMessage="
                + c5 + ", normalAction=" + c6 + ", destructiveAction="
                + c7 + ", cancelAction=" + c8 + ", disabledAction="
                + c9 + ")";
    }
}
