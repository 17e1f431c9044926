/*
 * Immutable holder of three Dp sizes for radio buttons and checkboxes; equals, hashCode and
 * toString each walk radioBtnHeight, radioAndCheckboxDot and checkboxIc in that order through
 * DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class CheckAndRadioSize {
    public final float checkboxIc;
    public final float radioAndCheckboxDot;
    public final float radioBtnHeight;

    /**
     * Parameters follow radioBtnHeight, radioAndCheckboxDot, checkboxIc, not the alphabetical
     * field order above, so positional callers must match this list.
     */
    public CheckAndRadioSize(float radioBtnHeight, float radioAndCheckboxDot, float checkboxIc) {
        this.radioBtnHeight = radioBtnHeight;
        this.radioAndCheckboxDot = radioAndCheckboxDot;
        this.checkboxIc = checkboxIc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof CheckAndRadioSize)) {
                return false;
            } else {
                CheckAndRadioSize checkAndRadioSize = (CheckAndRadioSize) other;
                // The three fields are compared one by one and the first unequal pair returns
                // false.
                if (!DimenValues.dpEquals(this.radioBtnHeight, checkAndRadioSize.radioBtnHeight)) return false;
                if (!DimenValues.dpEquals(this.radioAndCheckboxDot, checkAndRadioSize.radioAndCheckboxDot)) return false;
                return DimenValues.dpEquals(this.checkboxIc, checkAndRadioSize.checkboxIc);
            }
        }
    }

    @Override
    public int hashCode() {
        // With dpHashCode values 1, 2 and 3 the first step gives 31*1+2 = 33 and the next 31*33+3
        // = 1026.
        int result = 31 * DimenValues.dpHashCode(this.radioBtnHeight) + DimenValues.dpHashCode(this.radioAndCheckboxDot);
        result = 31 * result + DimenValues.dpHashCode(this.checkboxIc);
        return result;
    }

    @Override
    public String toString() {
        return "CheckAndRadio(radioBtnHeight=" + DimenValues.dpToString(this.radioBtnHeight) + ", radioAndCheckboxDot=" + DimenValues.dpToString(this.radioAndCheckboxDot) + ", checkboxIc=" + DimenValues.dpToString(this.checkboxIc) + ")";
    }
}
