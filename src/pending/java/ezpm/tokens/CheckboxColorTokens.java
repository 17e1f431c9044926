package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;

import unnamed.CommonUtils2;

/**
 * Immutable checkbox colors, stored as packed Color longs. Equality requires all six values to
 * match.
 */
public final class CheckboxColorTokens {

    public final long checkedIcon;

    public final long checkedIconDisabled;

    public final long label;

    public final long labelDisabled;

    public final long uncheckedIcon;

    public final long uncheckedIconDisabled;


    /**
     * The constructor order differs from the field declarations. equals, hashCode and toString
     * follow this order, so they must change together.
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
        if (!Color.equals_impl0(this.checkedIcon, checkboxColorTokens.checkedIcon) || !Color.equals_impl0(this.checkedIconDisabled, checkboxColorTokens.checkedIconDisabled) || !Color.equals_impl0(this.uncheckedIcon, checkboxColorTokens.uncheckedIcon) || !Color.equals_impl0(this.uncheckedIconDisabled, checkboxColorTokens.uncheckedIconDisabled) || !Color.equals_impl0(this.label, checkboxColorTokens.label) || !Color.equals_impl0(this.labelDisabled, checkboxColorTokens.labelDisabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // labelDisabled is added last without combining. The other five colors pass through the
        // chain, starting from checkedIcon times 31.
        return Color.hashCode_impl(this.labelDisabled) + ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.checkedIcon) * 31, 31, this.checkedIconDisabled), 31, this.uncheckedIcon), 31, this.uncheckedIconDisabled), 31, this.label);
    }

    @Override
    public final String toString() {
        String checkedIconText = Color.toString_impl(this.checkedIcon);
        String checkedIconDisabledText = Color.toString_impl(this.checkedIconDisabled);
        String uncheckedIconText = Color.toString_impl(this.uncheckedIcon);
        String uncheckedIconDisabledText = Color.toString_impl(this.uncheckedIconDisabled);
        String labelText = Color.toString_impl(this.label);
        String labelDisabledText = Color.toString_impl(this.labelDisabled);
        // The last string of each call is the label for the value passed first in the next call.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("CheckboxColorTokens(checkedIcon=", checkedIconText, ", checkedIconDisabled=", checkedIconDisabledText, ", uncheckedIcon=");
        Helpers.appendFourStrings(builder, uncheckedIconText, ", uncheckedIconDisabled=", uncheckedIconDisabledText, ", label=");
        return CommonUtils2.appendFourStrings(builder, labelText, ", labelDisabled=", labelDisabledText, ")");
    }
    
    
    
}
