package ezpm.tokens;

import androidx.compose.ui.graphics.Color;
import ezpm.text.format.ReflectionHelpers;

/**
 * Immutable light and dark pair of packed Compose colors. Two instances are equal only when both
 * colors match.
 */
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
        if (!Color.equals_impl0(this.light, other.light)) {
            return false;
        }
        if (!Color.equals_impl0(this.dark, other.dark)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Light is weighted by 31 before dark is added, so swapping light and dark usually changes
        // the hash.
        int result = Color.hashCode_impl(this.light);
        result = (31 * result) + Color.hashCode_impl(this.dark);
        return result;
    }

    @Override
    public final String toString() {
        String lightStr = Color.toString_impl(this.light);
        String darkStr = Color.toString_impl(this.dark);
        return ReflectionHelpers.concatFive("DynamicColorValue(light=", lightStr, ", dark=", darkStr, ")");
    }
}
