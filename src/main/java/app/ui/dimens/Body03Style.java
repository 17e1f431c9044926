/*
 * Immutable text-style value of size, weight and line height; equals, hashCode and toString each
 * read all three fields, so equality depends on content rather than identity.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Body03Style {
    /**
     * Only the int weight is compared directly; the long size and lineHeight are always passed
     * through the DimenValues textUnit helpers.
     */
    public final long lineHeight;
    public final long size;
    public final int weight;

    public Body03Style(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof Body03Style)) {
                return false;
            } else {
                Body03Style body03Style = (Body03Style)other;
                // Comparison short-circuits in the order size, weight, lineHeight, so a differing
                // size returns false without checking the rest.
                if (!DimenValues.textUnitEquals(this.size, body03Style.size)) return false;
                else if (this.weight != body03Style.weight) return false;
                else return DimenValues.textUnitEquals(this.lineHeight, body03Style.lineHeight);
            }
        }
    }

    @Override
    public int hashCode() {
        // Same 31-based chain as the equals order: with h(size)=0, weight=700, h(lineHeight)=5 the
        // hash is 31*700+5 = 21705.
        return 31 * (31 * DimenValues.textUnitHashCode(this.size) + this.weight) + DimenValues.textUnitHashCode(this.lineHeight);
    }

    @Override
    public String toString() {
        return "Body03(size=" + DimenValues.textUnitToString(this.size) + ", weight=" + this.weight + ", lineHeight=" + DimenValues.textUnitToString(this.lineHeight) + ")";
    }
}
