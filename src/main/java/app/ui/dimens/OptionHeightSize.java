/*
 * Immutable pair of Dp option heights, heightM and heightL, with equals, hashCode and toString
 * derived from both through DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class OptionHeightSize {
    public final float heightL;
    public final float heightM;

    /**
     * heightM is the first argument even though heightL is declared first, so positional callers
     * must follow this order.
     */
    public OptionHeightSize(float heightM, float heightL) {
        this.heightM = heightM;
        this.heightL = heightL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof OptionHeightSize)) {
                return false;
            } else {
                OptionHeightSize optionHeightSize = (OptionHeightSize)other;
                if (!DimenValues.dpEquals(this.heightM, optionHeightSize.heightM)) return false;
                else return DimenValues.dpEquals(this.heightL, optionHeightSize.heightL);
            }
        }
    }

    @Override
    public int hashCode() {
        // For dpHashCode values 2 and 3 the hash is 31*2+3 = 65; the same values in the other
        // order would give 31*3+2 = 95.
        return 31 * DimenValues.dpHashCode(this.heightM) + DimenValues.dpHashCode(this.heightL);
    }

    @Override
    public String toString() {
        return "Option(heightM=" + DimenValues.dpToString(this.heightM) + ", heightL=" + DimenValues.dpToString(this.heightL) + ")";
    }
}
