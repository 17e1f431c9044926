/*
 * Holds the six colors for selected, unselected and disabled tab bubbles, each kept as a long and
 * compared, hashed and printed through ColorValues helpers. All fields are final primitives, so
 * instances cannot change once built, and the three value methods walk the fields in the same
 * declared order.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;

/**
 * Tabs bubble color tokens.
 */
public final class TabsBubbleColors {

    public final long selectedBackground;

    public final long unselectedBackground;

    public final long disabledBackground;

    public final long selectedLabel;

    public final long unselectedLabel;

    public final long disabledLabel;

    /**
     * Backgrounds come first, then labels; all six are long, so a swapped argument still compiles.
     */
    public TabsBubbleColors(long selectedBackground, long unselectedBackground, long disabledBackground,
                            long selectedLabel, long unselectedLabel, long disabledLabel) {
        this.selectedBackground = selectedBackground;
        this.unselectedBackground = unselectedBackground;
        this.disabledBackground = disabledBackground;
        this.selectedLabel = selectedLabel;
        this.unselectedLabel = unselectedLabel;
        this.disabledLabel = disabledLabel;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) return true;
        // Also rejects null, as instanceof is false for it.
        if (!(obj instanceof TabsBubbleColors)) return false;
        TabsBubbleColors other = (TabsBubbleColors) obj;
        // Returns at the first differing color.
        if (!ColorValues.colorEquals(this.selectedBackground, other.selectedBackground)) return false;
        if (!ColorValues.colorEquals(this.unselectedBackground, other.unselectedBackground)) return false;
        if (!ColorValues.colorEquals(this.disabledBackground, other.disabledBackground)) return false;
        if (!ColorValues.colorEquals(this.selectedLabel, other.selectedLabel)) return false;
        if (!ColorValues.colorEquals(this.unselectedLabel, other.unselectedLabel)) return false;
        if (!ColorValues.colorEquals(this.disabledLabel, other.disabledLabel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {

        // Same 31-multiplier fold over six hashes, giving h1*31^5 + ... + h6 with int wraparound;
        // e.g. first two hashes 3 and 4 give 3*31+4 = 97 before the third is added.
        int result = ColorValues.colorHashCode(this.selectedBackground);
        result = 31 * result + ColorValues.colorHashCode(this.unselectedBackground);
        result = 31 * result + ColorValues.colorHashCode(this.disabledBackground);
        result = 31 * result + ColorValues.colorHashCode(this.selectedLabel);
        result = 31 * result + ColorValues.colorHashCode(this.unselectedLabel);
        result = 31 * result + ColorValues.colorHashCode(this.disabledLabel);
        return result;
    }

    @Override
    public final String toString() {

        String c1 = ColorValues.colorToString(this.selectedBackground);
        String c2 = ColorValues.colorToString(this.unselectedBackground);
        String c3 = ColorValues.colorToString(this.disabledBackground);
        String c4 = ColorValues.colorToString(this.selectedLabel);
        String c5 = ColorValues.colorToString(this.unselectedLabel);
        String c6 = ColorValues.colorToString(this.disabledLabel);

        // The printed label is TabsBubbleColorTokens rather than the class name.
        return "TabsBubbleColorTokens(selectedBackground=" + c1 + ", unselectedBackground=" + c2 + ", disabledBackground="
                + c3 + ", selectedLabel=" + c4 + ", unselectedLabel="
                + c5 + ", disabledLabel=" + c6 + ")";
    }
}
