/*
 * Immutable text-style value holding size, weight and line height, with content-based equals,
 * hashCode and toString built from those three fields in the same order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Body02Style {
    /**
     * Both long fields go through DimenValues textUnit helpers for comparison, hashing and
     * printing; weight alone is a plain int compared with !=.
     */
    public final long lineHeight;
    public final long size;
    public final int weight;

    public Body02Style(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof Body02Style)) {
                return false;
            } else {
                Body02Style body02Style = (Body02Style)other;
                // Size is checked first, then weight, then lineHeight; the first difference ends
                // the comparison with false.
                if (!DimenValues.textUnitEquals(this.size, body02Style.size)) return false;
                else if (this.weight != body02Style.weight) return false;
                else return DimenValues.textUnitEquals(this.lineHeight, body02Style.lineHeight);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 before adding the next field; for example h(size)=1,
        // weight=500, h(lineHeight)=0 yields 31*(31+500)+0 = 16461.
        return 31 * (31 * DimenValues.textUnitHashCode(this.size) + this.weight) + DimenValues.textUnitHashCode(this.lineHeight);
    }

    @Override
    public String toString() {
        return "Body02(size=" + DimenValues.textUnitToString(this.size) + ", weight=" + this.weight + ", lineHeight=" + DimenValues.textUnitToString(this.lineHeight) + ")";
    }
}
