/*
 * Immutable set of ten stepper colors kept as raw longs. Title, value, control background and
 * control border each have a disabled variant, and the icon has active and inactive colors.
 * equals, hashCode and toString visit the fields in constructor order, from title to
 * controlBorderDisabled, through ColorValues helpers, so equal instances hash alike and print
 * every color.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

import unnamed.CommonUtils2;

public final class StepperColorTokens {

    public final long controlBackground;

    public final long controlBackgroundDisabled;

    public final long controlBorder;

    public final long controlBorderDisabled;

    /**
     * The icon has an active and an inactive color instead of an enabled/disabled pair. This class
     * stores both and does not choose between them.
     */
    public final long iconActive;

    public final long iconInactive;

    public final long title;

    public final long titleDisabled;

    public final long value;

    public final long valueDisabled;


    /**
     * Ten positional longs in pair order. Since all share one type, swapping iconActive and
     * iconInactive, for instance, still compiles and silently inverts them.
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
        // Returns false at the first differing color in constructor order; all ten must match for
        // equality.
        if (!ColorValues.colorEquals(this.title, stepperColorTokens.title) || !ColorValues.colorEquals(this.titleDisabled, stepperColorTokens.titleDisabled) || !ColorValues.colorEquals(this.value, stepperColorTokens.value) || !ColorValues.colorEquals(this.valueDisabled, stepperColorTokens.valueDisabled) || !ColorValues.colorEquals(this.iconActive, stepperColorTokens.iconActive) || !ColorValues.colorEquals(this.iconInactive, stepperColorTokens.iconInactive) || !ColorValues.colorEquals(this.controlBackground, stepperColorTokens.controlBackground) || !ColorValues.colorEquals(this.controlBackgroundDisabled, stepperColorTokens.controlBackgroundDisabled) || !ColorValues.colorEquals(this.controlBorder, stepperColorTokens.controlBorder) || !ColorValues.colorEquals(this.controlBorderDisabled, stepperColorTokens.controlBorderDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Innermost call first: title's hash times 31 seeds the chain, and the eight colors from
        // titleDisabled through controlBorder are folded in with multiplier 31.
        // controlBorderDisabled's hash is then added at the end without folding, so all ten fields
        // are covered.
        return ColorValues.colorHashCode(this.controlBorderDisabled) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.title) * 31, 31, this.titleDisabled), 31, this.value), 31, this.valueDisabled), 31, this.iconActive), 31, this.iconInactive), 31, this.controlBackground), 31, this.controlBackgroundDisabled), 31, this.controlBorder);
    }

    @Override
    public final String toString() {
        String titleText = ColorValues.colorToString(this.title);
        String titleDisabledText = ColorValues.colorToString(this.titleDisabled);
        String valueText = ColorValues.colorToString(this.value);
        String valueDisabledText = ColorValues.colorToString(this.valueDisabled);
        String iconActiveText = ColorValues.colorToString(this.iconActive);
        String iconInactiveText = ColorValues.colorToString(this.iconInactive);
        String controlBackgroundText = ColorValues.colorToString(this.controlBackground);
        String controlBackgroundDisabledText = ColorValues.colorToString(this.controlBackgroundDisabled);
        String controlBorderText = ColorValues.colorToString(this.controlBorder);
        String controlBorderDisabledText = ColorValues.colorToString(this.controlBorderDisabled);
        // The fully qualified app.device CommonUtils2 starts the builder with five pieces ending
        // in the ", value=" label. Each appendFourStrings call then adds a value, a label, a value
        // and the next label.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("StepperColorTokens(title=", titleText, ", titleDisabled=", titleDisabledText, ", value=");
        Helpers.appendFourStrings(builder, valueText, ", valueDisabled=", valueDisabledText, ", iconActive=");
        Helpers.appendFourStrings(builder, iconActiveText, ", iconInactive=", iconInactiveText, ", controlBackground=");
        Helpers.appendFourStrings(builder, controlBackgroundText, ", controlBackgroundDisabled=", controlBackgroundDisabledText, ", controlBorder=");
        // This CommonUtils2 is the imported unnamed class, which appends the last value, label,
        // value and the closing parenthesis and returns the String.
        return CommonUtils2.appendFourStrings(builder, controlBorderText, ", controlBorderDisabled=", controlBorderDisabledText, ")");
    }
}
