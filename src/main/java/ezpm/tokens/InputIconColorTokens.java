/*
 * Immutable set of five input-field icon colors stored as raw longs: default, input, safe, danger
 * and disabled. equals, hashCode and toString each visit them in constructor order through
 * ColorValues helpers, which keeps equal instances at equal hashes.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import app.device.CommonUtils2;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

public final class InputIconColorTokens {

    /**
     * toString prints this field under the label default=, not defaultColor=.
     */
    public final long defaultColor;

    public final long danger;

    public final long disabled;

    public final long input;

    public final long safe;


    /**
     * Argument order is default, input, safe, danger, disabled, which is not the field declaration
     * order. All five are longs, so a swapped pair still compiles.
     */
    public InputIconColorTokens(long defaultColor, long input, long safe, long danger, long disabled) {
        this.defaultColor = defaultColor;
        this.input = input;
        this.safe = safe;
        this.danger = danger;
        this.disabled = disabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputIconColorTokens)) {
            return false;
        }
        InputIconColorTokens inputIconColorTokens = (InputIconColorTokens) obj;
        if (!ColorValues.colorEquals(this.defaultColor, inputIconColorTokens.defaultColor) || !ColorValues.colorEquals(this.input, inputIconColorTokens.input) || !ColorValues.colorEquals(this.safe, inputIconColorTokens.safe) || !ColorValues.colorEquals(this.danger, inputIconColorTokens.danger) || !ColorValues.colorEquals(this.disabled, inputIconColorTokens.disabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with defaultColor's hash times 31, folds input, safe and danger through
        // combineColorHash with multiplier 31, then adds disabled's hash without folding it.
        return ColorValues.colorHashCode(this.disabled) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.defaultColor) * 31, 31, this.input), 31, this.safe), 31, this.danger);
    }

    @Override
    public final String toString() {
        String defaultText = ColorValues.colorToString(this.defaultColor);
        String inputText = ColorValues.colorToString(this.input);
        String safeText = ColorValues.colorToString(this.safe);
        String dangerText = ColorValues.colorToString(this.danger);
        String disabledText = ColorValues.colorToString(this.disabled);
        // Here CommonUtils2 is the imported app.device class. The tail is appended directly, so
        // the text ends in disabled=<value>).
        StringBuilder builder = CommonUtils2.concatFiveStrings("InputIconColorTokens(default=", defaultText, ", input=", inputText, ", safe=");
        Helpers.appendFourStrings(builder, safeText, ", danger=", dangerText, ", disabled=");
        return builder.append(disabledText).append(")").toString();
    }
}
