package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;

import unnamed.CommonUtils2;

/**
 * Immutable stepper colors as packed Color longs, with most entries paired with a disabled
 * variant. Equality requires all ten values to match.
 */
public final class StepperColorTokens {

    public final long controlBackground;

    public final long controlBackgroundDisabled;

    public final long controlBorder;

    public final long controlBorderDisabled;

    public final long iconActive;

    public final long iconInactive;

    public final long title;

    public final long titleDisabled;

    public final long value;

    public final long valueDisabled;


    /**
     * The parameter order differs from the field declarations. equals, hashCode and toString all
     * use this order, so a new color has to be inserted at the same position in each.
     */
    public StepperColorTokens(long title, long titleDisabled, long value, long valueDisabled, long iconActive, long iconInactive, long controlBackground, long controlBackgroundDisabled, long controlBorder, long controlBorderDisabled) {
        this.title = title;
        this.titleDisabled = titleDisabled;
        this.value = value;
        this.valueDisabled = valueDisabled;
        this.iconActive = iconActive;
        this.iconInactive = iconInactive;
        this.controlBackground = controlBackground;
        this.controlBackgroundDisabled = controlBackgroundDisabled;
        this.controlBorder = controlBorder;
        this.controlBorderDisabled = controlBorderDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepperColorTokens)) {
            return false;
        }
        StepperColorTokens stepperColorTokens = (StepperColorTokens) obj;
        // Colors are compared by packed value, and the first mismatch returns false.
        if (!Color.equals_impl0(this.title, stepperColorTokens.title) || !Color.equals_impl0(this.titleDisabled, stepperColorTokens.titleDisabled) || !Color.equals_impl0(this.value, stepperColorTokens.value) || !Color.equals_impl0(this.valueDisabled, stepperColorTokens.valueDisabled) || !Color.equals_impl0(this.iconActive, stepperColorTokens.iconActive) || !Color.equals_impl0(this.iconInactive, stepperColorTokens.iconInactive) || !Color.equals_impl0(this.controlBackground, stepperColorTokens.controlBackground) || !Color.equals_impl0(this.controlBackgroundDisabled, stepperColorTokens.controlBackgroundDisabled) || !Color.equals_impl0(this.controlBorder, stepperColorTokens.controlBorder) || !Color.equals_impl0(this.controlBorderDisabled, stepperColorTokens.controlBorderDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // controlBorderDisabled is added last without combining. The chain starts from title times
        // 31, and each later color goes through one combine step.
        return Color.hashCode_impl(this.controlBorderDisabled) + ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.title) * 31, 31, this.titleDisabled), 31, this.value), 31, this.valueDisabled), 31, this.iconActive), 31, this.iconInactive), 31, this.controlBackground), 31, this.controlBackgroundDisabled), 31, this.controlBorder);
    }

    @Override
    public final String toString() {
        String titleText = Color.toString_impl(this.title);
        String titleDisabledText = Color.toString_impl(this.titleDisabled);
        String valueText = Color.toString_impl(this.value);
        String valueDisabledText = Color.toString_impl(this.valueDisabled);
        String iconActiveText = Color.toString_impl(this.iconActive);
        String iconInactiveText = Color.toString_impl(this.iconInactive);
        String controlBackgroundText = Color.toString_impl(this.controlBackground);
        String controlBackgroundDisabledText = Color.toString_impl(this.controlBackgroundDisabled);
        String controlBorderText = Color.toString_impl(this.controlBorder);
        String controlBorderDisabledText = Color.toString_impl(this.controlBorderDisabled);
        // Each call ends with the label of the field whose value opens the next call.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("StepperColorTokens(title=", titleText, ", titleDisabled=", titleDisabledText, ", value=");
        Helpers.appendFourStrings(builder, valueText, ", valueDisabled=", valueDisabledText, ", iconActive=");
        Helpers.appendFourStrings(builder, iconActiveText, ", iconInactive=", iconInactiveText, ", controlBackground=");
        Helpers.appendFourStrings(builder, controlBackgroundText, ", controlBackgroundDisabled=", controlBackgroundDisabledText, ", controlBorder=");
        // Writes the last pair and closes the text with a parenthesis.
        return CommonUtils2.appendFourStrings(builder, controlBorderText, ", controlBorderDisabled=", controlBorderDisabledText, ")");
    }
}
