/*
 * Immutable text-style value of size, weight and line height whose equals, hashCode and toString
 * all cover the same three fields, so instances compare by content rather than identity.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Body01Style {
    /**
     * lineHeight and size are long-typed and in this class are only compared, hashed and printed
     * through the DimenValues textUnit helpers, never with == or Long methods.
     */
    public final long lineHeight;
    public final long size;
    public final int weight;

    public Body01Style(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof Body01Style)) {
                return false;
            } else {
                Body01Style body01Style = (Body01Style) other;
                // Checks run size, then weight, then lineHeight, returning false at the first
                // mismatch.
                if (!DimenValues.textUnitEquals(this.size, body01Style.size)) return false;
                else if (this.weight != body01Style.weight) return false;
                else return DimenValues.textUnitEquals(this.lineHeight, body01Style.lineHeight);
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*h(size) + weight) + h(lineHeight); with h(size)=2, weight=400,
        // h(lineHeight)=3 that gives 31*(62+400)+3 = 14325.
        return 31 * (31 * DimenValues.textUnitHashCode(this.size) + this.weight) + DimenValues.textUnitHashCode(this.lineHeight);
    }

    @Override
    public String toString() {
        return "Body01(size=" + DimenValues.textUnitToString(this.size) + ", weight=" + this.weight + ", lineHeight=" + DimenValues.textUnitToString(this.lineHeight) + ")";
    }
}
