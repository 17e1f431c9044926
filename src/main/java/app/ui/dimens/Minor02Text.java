/*
 * Holds an immutable text style with the same shape as Minor01Text: packed long size and line
 * height in the imported TextUnit type and an int weight. Equality and hashing apply DimenValues
 * helpers to the long fields and plain int arithmetic to the weight. As a separate final class,
 * its instances never equal a Minor01Text, even with identical values.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

public final class Minor02Text {
    public final long size;
    public final int weight;
    public final long lineHeight;

    public Minor02Text(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        // Only Minor02Text passes here, so a Minor01Text with the same three values still compares
        // unequal.
        if (!(other instanceof Minor02Text))
            return false;
        Minor02Text that = (Minor02Text) other;
        if (!DimenValues.textUnitEquals(this.size, that.size))
            return false;
        if (this.weight != that.weight)
            return false;
        if (!DimenValues.textUnitEquals(this.lineHeight, that.lineHeight))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = DimenValues.textUnitHashCode(this.size);
        // The raw weight sits between the two helper hashes; two styles that differ only by weight
        // 1 differ in hash by 31.
        result = result * 31 + this.weight;
        result = result * 31 + DimenValues.textUnitHashCode(this.lineHeight);
        return result;
    }

    @Override
    public final String toString() {
        // The label Minor02 tells it apart from Minor01 output, whose format is otherwise
        // identical.
        return "Minor02(size=" + DimenValues.textUnitToString(this.size) + ", weight=" + this.weight + ", lineHeight=" + DimenValues.textUnitToString(this.lineHeight) + ')';
    }
}
