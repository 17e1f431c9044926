package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;

import unnamed.CommonUtils2;

/**
 * Text colors for input fields as packed Color longs. Each role (primary, secondary, error,
 * accent, required mark, clear button, normal and limit counter) has a disabled variant, giving
 * sixteen values in total.
 */
public final class InputTextColorTokens {

    public final long accent;

    public final long accentDisabled;

    public final long clearButton;

    public final long clearButtonDisabled;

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
     * Parameters come in normal and disabled pairs, which differs from the alphabetical field
     * declarations. equals, hashCode and toString keep this pair order, so a new role should be
     * added as a pair in all four places.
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
        // Equality needs all sixteen colors to match by packed value. The comparison stops at the
        // first difference.
        if (!Color.equals_impl0(this.primary, inputTextColorTokens.primary) || !Color.equals_impl0(this.primaryDisabled, inputTextColorTokens.primaryDisabled) || !Color.equals_impl0(this.secondary, inputTextColorTokens.secondary) || !Color.equals_impl0(this.secondaryDisabled, inputTextColorTokens.secondaryDisabled) || !Color.equals_impl0(this.error, inputTextColorTokens.error) || !Color.equals_impl0(this.errorDisabled, inputTextColorTokens.errorDisabled) || !Color.equals_impl0(this.accent, inputTextColorTokens.accent) || !Color.equals_impl0(this.accentDisabled, inputTextColorTokens.accentDisabled) || !Color.equals_impl0(this.requiredMark, inputTextColorTokens.requiredMark) || !Color.equals_impl0(this.requiredMarkDisabled, inputTextColorTokens.requiredMarkDisabled) || !Color.equals_impl0(this.clearButton, inputTextColorTokens.clearButton) || !Color.equals_impl0(this.clearButtonDisabled, inputTextColorTokens.clearButtonDisabled) || !Color.equals_impl0(this.counterNormal, inputTextColorTokens.counterNormal) || !Color.equals_impl0(this.counterNormalDisabled, inputTextColorTokens.counterNormalDisabled) || !Color.equals_impl0(this.counterLimit, inputTextColorTokens.counterLimit) || !Color.equals_impl0(this.counterLimitDisabled, inputTextColorTokens.counterLimitDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // counterLimitDisabled is added last without combining. The chain starts from primary
        // times 31 and goes through fourteen combine steps, one for each remaining color.
        return Color.hashCode_impl(this.counterLimitDisabled) + ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.primary) * 31, 31, this.primaryDisabled), 31, this.secondary), 31, this.secondaryDisabled), 31, this.error), 31, this.errorDisabled), 31, this.accent), 31, this.accentDisabled), 31, this.requiredMark), 31, this.requiredMarkDisabled), 31, this.clearButton), 31, this.clearButtonDisabled), 31, this.counterNormal), 31, this.counterNormalDisabled), 31, this.counterLimit);
    }

    @Override
    public final String toString() {
        String primaryText = Color.toString_impl(this.primary);
        String primaryDisabledText = Color.toString_impl(this.primaryDisabled);
        String secondaryText = Color.toString_impl(this.secondary);
        String secondaryDisabledText = Color.toString_impl(this.secondaryDisabled);
        String errorText = Color.toString_impl(this.error);
        String errorDisabledText = Color.toString_impl(this.errorDisabled);
        String accentText = Color.toString_impl(this.accent);
        String accentDisabledText = Color.toString_impl(this.accentDisabled);
        String requiredMarkText = Color.toString_impl(this.requiredMark);
        String requiredMarkDisabledText = Color.toString_impl(this.requiredMarkDisabled);
        String clearButtonText = Color.toString_impl(this.clearButton);
        String clearButtonDisabledText = Color.toString_impl(this.clearButtonDisabled);
        String counterNormalText = Color.toString_impl(this.counterNormal);
        String counterNormalDisabledText = Color.toString_impl(this.counterNormalDisabled);
        String counterLimitText = Color.toString_impl(this.counterLimit);
        String counterLimitDisabledText = Color.toString_impl(this.counterLimitDisabled);
        // Each call ends with the label of the next field, and the next call opens with that
        // field's value text. Splitting or reordering a call mismatches the labels.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("InputTextColorTokens(primary=", primaryText, ", primaryDisabled=", primaryDisabledText, ", secondary=");
        Helpers.appendFourStrings(builder, secondaryText, ", secondaryDisabled=", secondaryDisabledText, ", error=");
        Helpers.appendFourStrings(builder, errorText, ", errorDisabled=", errorDisabledText, ", accent=");
        Helpers.appendFourStrings(builder, accentText, ", accentDisabled=", accentDisabledText, ", requiredMark=");
        Helpers.appendFourStrings(builder, requiredMarkText, ", requiredMarkDisabled=", requiredMarkDisabledText, ", clearButton=");
        Helpers.appendFourStrings(builder, clearButtonText, ", clearButtonDisabled=", clearButtonDisabledText, ", counterNormal=");
        Helpers.appendFourStrings(builder, counterNormalText, ", counterNormalDisabled=", counterNormalDisabledText, ", counterLimit=");
        // Finishes with the counterLimit pair and the closing parenthesis.
        return CommonUtils2.appendFourStrings(builder, counterLimitText, ", counterLimitDisabled=", counterLimitDisabledText, ")");
    }
}
