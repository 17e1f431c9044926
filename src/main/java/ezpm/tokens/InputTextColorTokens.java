/*
 * Immutable bundle of sixteen text-input colors held as raw longs, arranged as eight pairs. In
 * each pair an enabled color (primary, secondary, error, accent, requiredMark, clearButton,
 * counterNormal, counterLimit) is followed by its disabled variant. equals, hashCode and toString
 * all visit the fields in that pair order, which is the constructor order, not the declaration
 * order. Every color goes through ColorValues helpers, so equality and hashing agree: instances
 * built from the same sixteen arguments are equal and share a hash.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

import unnamed.CommonUtils2;

public final class InputTextColorTokens {

    public final long accent;

    public final long accentDisabled;

    public final long clearButton;

    public final long clearButtonDisabled;

    /**
     * counterNormal and counterLimit are separate entries, each with its own disabled variant.
     * This class only stores them and chooses neither.
     */
    public final long counterLimit;

    public final long counterLimitDisabled;

    public final long counterNormal;

    public final long counterNormalDisabled;

    public final long error;

    public final long errorDisabled;

    public final long primary;

    public final long primaryDisabled;

    public final long requiredMark;

    public final long requiredMarkDisabled;

    public final long secondary;

    public final long secondaryDisabled;


    /**
     * Takes sixteen longs in pair order, an enabled color then its disabled variant, from primary
     * through counterLimit. Because all parameters share one type, an argument shifted by one
     * position still compiles and moves every later color into the wrong slot. equals would then
     * report the instance unequal to a correctly built one.
     */
    public InputTextColorTokens(long primary, long primaryDisabled, long secondary, long secondaryDisabled, long error, long errorDisabled, long accent, long accentDisabled, long requiredMark, long requiredMarkDisabled, long clearButton, long clearButtonDisabled, long counterNormal, long counterNormalDisabled, long counterLimit, long counterLimitDisabled) {
        this.primary = primary;
        this.primaryDisabled = primaryDisabled;
        this.secondary = secondary;
        this.secondaryDisabled = secondaryDisabled;
        this.error = error;
        this.errorDisabled = errorDisabled;
        this.accent = accent;
        this.accentDisabled = accentDisabled;
        this.requiredMark = requiredMark;
        this.requiredMarkDisabled = requiredMarkDisabled;
        this.clearButton = clearButton;
        this.clearButtonDisabled = clearButtonDisabled;
        this.counterNormal = counterNormal;
        this.counterNormalDisabled = counterNormalDisabled;
        this.counterLimit = counterLimit;
        this.counterLimitDisabled = counterLimitDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputTextColorTokens)) {
            return false;
        }
        InputTextColorTokens inputTextColorTokens = (InputTextColorTokens) obj;
        // Short-circuit OR returns false at the first differing color, checking primary first and
        // counterLimitDisabled last. A new color field has to be added here, in hashCode and in
        // toString together, or equality, hashing and text form drift apart.
        if (!ColorValues.colorEquals(this.primary, inputTextColorTokens.primary) || !ColorValues.colorEquals(this.primaryDisabled, inputTextColorTokens.primaryDisabled) || !ColorValues.colorEquals(this.secondary, inputTextColorTokens.secondary) || !ColorValues.colorEquals(this.secondaryDisabled, inputTextColorTokens.secondaryDisabled) || !ColorValues.colorEquals(this.error, inputTextColorTokens.error) || !ColorValues.colorEquals(this.errorDisabled, inputTextColorTokens.errorDisabled) || !ColorValues.colorEquals(this.accent, inputTextColorTokens.accent) || !ColorValues.colorEquals(this.accentDisabled, inputTextColorTokens.accentDisabled) || !ColorValues.colorEquals(this.requiredMark, inputTextColorTokens.requiredMark) || !ColorValues.colorEquals(this.requiredMarkDisabled, inputTextColorTokens.requiredMarkDisabled) || !ColorValues.colorEquals(this.clearButton, inputTextColorTokens.clearButton) || !ColorValues.colorEquals(this.clearButtonDisabled, inputTextColorTokens.clearButtonDisabled) || !ColorValues.colorEquals(this.counterNormal, inputTextColorTokens.counterNormal) || !ColorValues.colorEquals(this.counterNormalDisabled, inputTextColorTokens.counterNormalDisabled) || !ColorValues.colorEquals(this.counterLimit, inputTextColorTokens.counterLimit) || !ColorValues.colorEquals(this.counterLimitDisabled, inputTextColorTokens.counterLimitDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fourteen nested combineColorHash calls are read from the innermost outward.
        // primary's hash times 31 seeds the chain, then primaryDisabled through counterLimit are
        // each folded in with multiplier 31. counterLimitDisabled is the one field not folded: its
        // hash is simply added to the chained result, so all sixteen colors contribute.
        return ColorValues.colorHashCode(this.counterLimitDisabled) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.primary) * 31, 31, this.primaryDisabled), 31, this.secondary), 31, this.secondaryDisabled), 31, this.error), 31, this.errorDisabled), 31, this.accent), 31, this.accentDisabled), 31, this.requiredMark), 31, this.requiredMarkDisabled), 31, this.clearButton), 31, this.clearButtonDisabled), 31, this.counterNormal), 31, this.counterNormalDisabled), 31, this.counterLimit);
    }

    @Override
    public final String toString() {
        String primaryText = ColorValues.colorToString(this.primary);
        String primaryDisabledText = ColorValues.colorToString(this.primaryDisabled);
        String secondaryText = ColorValues.colorToString(this.secondary);
        String secondaryDisabledText = ColorValues.colorToString(this.secondaryDisabled);
        String errorText = ColorValues.colorToString(this.error);
        String errorDisabledText = ColorValues.colorToString(this.errorDisabled);
        String accentText = ColorValues.colorToString(this.accent);
        String accentDisabledText = ColorValues.colorToString(this.accentDisabled);
        String requiredMarkText = ColorValues.colorToString(this.requiredMark);
        String requiredMarkDisabledText = ColorValues.colorToString(this.requiredMarkDisabled);
        String clearButtonText = ColorValues.colorToString(this.clearButton);
        String clearButtonDisabledText = ColorValues.colorToString(this.clearButtonDisabled);
        String counterNormalText = ColorValues.colorToString(this.counterNormal);
        String counterNormalDisabledText = ColorValues.colorToString(this.counterNormalDisabled);
        String counterLimitText = ColorValues.colorToString(this.counterLimit);
        String counterLimitDisabledText = ColorValues.colorToString(this.counterLimitDisabled);
        // concatFiveStrings leaves the builder ending in a label. Each appendFourStrings call then
        // adds a value, a label, a value and the next label, so every call must end with the label
        // of the field that the following call starts with. For example, the first call appends
        // secondaryText, ", secondaryDisabled=", secondaryDisabledText and ", error=".
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("InputTextColorTokens(primary=", primaryText, ", primaryDisabled=", primaryDisabledText, ", secondary=");
        Helpers.appendFourStrings(builder, secondaryText, ", secondaryDisabled=", secondaryDisabledText, ", error=");
        Helpers.appendFourStrings(builder, errorText, ", errorDisabled=", errorDisabledText, ", accent=");
        Helpers.appendFourStrings(builder, accentText, ", accentDisabled=", accentDisabledText, ", requiredMark=");
        Helpers.appendFourStrings(builder, requiredMarkText, ", requiredMarkDisabled=", requiredMarkDisabledText, ", clearButton=");
        Helpers.appendFourStrings(builder, clearButtonText, ", clearButtonDisabled=", clearButtonDisabledText, ", counterNormal=");
        Helpers.appendFourStrings(builder, counterNormalText, ", counterNormalDisabled=", counterNormalDisabledText, ", counterLimit=");
        // The imported unnamed CommonUtils2, unlike the fully qualified app.device one above,
        // appends the last four pieces and returns the finished String.
        return CommonUtils2.appendFourStrings(builder, counterLimitText, ", counterLimitDisabled=", counterLimitDisabledText, ")");
    }
}
