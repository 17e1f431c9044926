/*
 * Holds one immutable text style: a size and a line height stored as packed longs in the imported
 * TextUnit type, plus an integer weight. equals and hashCode pass the two long values to
 * DimenValues helpers but handle the weight as a plain int, and toString prints all three in
 * constructor order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Minor01Text {
    public final long size;
    public final int weight;
    public final long lineHeight;

    /**
     * Values are stored without range checks; weight can be any int.
     */
    public Minor01Text(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Minor01Text))
            return false;
        Minor01Text that = (Minor01Text) other;
        if (!DimenValues.textUnitEquals(this.size, that.size))
            return false;
        // Weight is a plain int and uses direct inequality, not a helper.
        if (this.weight != that.weight)
            return false;
        if (!DimenValues.textUnitEquals(this.lineHeight, that.lineHeight))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = DimenValues.textUnitHashCode(this.size);
        // Weight is added raw, so weights 400 and 700 move the final hash by (700-400)*31 = 9300
        // when the other fields match.
        result = result * 31 + this.weight;
        result = result * 31 + DimenValues.textUnitHashCode(this.lineHeight);
        return result;
    }

    @Override
    public final String toString() {
        return "Minor01(size=" + DimenValues.textUnitToString(this.size) + ", weight=" + this.weight + ", lineHeight=" + DimenValues.textUnitToString(this.lineHeight) + ')';
    }
}
