/*
 * Immutable holder for six checkbox colors, each kept as a raw long: checked and unchecked icon
 * colors and a label color, each with a disabled variant. Equality, hashing and text form are
 * built field by field through ColorValues helpers. All three walk the fields in constructor
 * order, so two instances built from the same six arguments compare equal and hash alike.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;

import unnamed.CommonUtils2;

public final class CheckboxColorTokens {

    public final long checkedIcon;

    public final long checkedIconDisabled;

    public final long label;

    public final long labelDisabled;

    public final long uncheckedIcon;

    public final long uncheckedIconDisabled;


    /**
     * Parameter order differs from field declaration order, with the two label colors last after
     * the unchecked icon pair. All six parameters are longs, so a swapped argument still compiles
     * and silently lands in the wrong field.
     */
    public CheckboxColorTokens(long checkedIcon, long checkedIconDisabled, long uncheckedIcon, long uncheckedIconDisabled, long label, long labelDisabled) {
        this.checkedIcon = checkedIcon;
        this.checkedIconDisabled = checkedIconDisabled;
        this.uncheckedIcon = uncheckedIcon;
        this.uncheckedIconDisabled = uncheckedIconDisabled;
        this.label = label;
        this.labelDisabled = labelDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxColorTokens)) {
            return false;
        }
        CheckboxColorTokens checkboxColorTokens = (CheckboxColorTokens) obj;
        // Short-circuit OR returns false at the first mismatching color, so a difference in
        // checkedIcon is found without reading the rest.
        if (!ColorValues.colorEquals(this.checkedIcon, checkboxColorTokens.checkedIcon) || !ColorValues.colorEquals(this.checkedIconDisabled, checkboxColorTokens.checkedIconDisabled) || !ColorValues.colorEquals(this.uncheckedIcon, checkboxColorTokens.uncheckedIcon) || !ColorValues.colorEquals(this.uncheckedIconDisabled, checkboxColorTokens.uncheckedIconDisabled) || !ColorValues.colorEquals(this.label, checkboxColorTokens.label) || !ColorValues.colorEquals(this.labelDisabled, checkboxColorTokens.labelDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Read from the innermost call outward: checkedIcon's hash times 31 seeds the chain, and
        // each combineColorHash step takes the running value, the multiplier 31 and the next
        // color. The fields are folded in order through label, and labelDisabled's hash is then
        // added once at the end rather than folded.
        return ColorValues.colorHashCode(this.labelDisabled) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.checkedIcon) * 31, 31, this.checkedIconDisabled), 31, this.uncheckedIcon), 31, this.uncheckedIconDisabled), 31, this.label);
    }

    @Override
    public final String toString() {
        String checkedIconText = ColorValues.colorToString(this.checkedIcon);
        String checkedIconDisabledText = ColorValues.colorToString(this.checkedIconDisabled);
        String uncheckedIconText = ColorValues.colorToString(this.uncheckedIcon);
        String uncheckedIconDisabledText = ColorValues.colorToString(this.uncheckedIconDisabled);
        String labelText = ColorValues.colorToString(this.label);
        String labelDisabledText = ColorValues.colorToString(this.labelDisabled);
        // Two different CommonUtils2 classes meet here. The fully qualified app.device one starts
        // the builder, and the imported unnamed one appends the last four pieces and returns the
        // finished String.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("CheckboxColorTokens(checkedIcon=", checkedIconText, ", checkedIconDisabled=", checkedIconDisabledText, ", uncheckedIcon=");
        Helpers.appendFourStrings(builder, uncheckedIconText, ", uncheckedIconDisabled=", uncheckedIconDisabledText, ", label=");
        return CommonUtils2.appendFourStrings(builder, labelText, ", labelDisabled=", labelDisabledText, ")");
    }
    
    
    
}
