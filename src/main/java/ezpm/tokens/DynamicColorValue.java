/*
 * Pairs a light and a dark packed color into one immutable value. Equality, hashing and text all
 * pass each color to ColorValues, so both fields count in every one of them.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

public final class DynamicColorValue {

    public final long light;
    public final long dark;

    public DynamicColorValue(long light, long dark) {
        this.light = light;
        this.dark = dark;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicColorValue)) {
            return false;
        }
        DynamicColorValue other = (DynamicColorValue) obj;
        if (!ColorValues.colorEquals(this.light, other.light)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.dark, other.dark)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.light);
        // With a light hash of 2 and a dark hash of 5 this gives 31*2+5 = 67. The field order
        // matters, so swapping light and dark usually changes the hash.
        result = (31 * result) + ColorValues.colorHashCode(this.dark);
        return result;
    }

    @Override
    public final String toString() {
        String lightStr = ColorValues.colorToString(this.light);
        String darkStr = ColorValues.colorToString(this.dark);
        return ReflectionHelpers.concatFive("DynamicColorValue(light=", lightStr, ", dark=", darkStr, ")");
    }
}
