package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

/**
 * Same shape as Minor01Text: size and line height are packed TextUnit longs, and weight is a plain
 * int.
 */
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
        // The exact-class check means a Minor01Text holding identical values is never equal to
        // this.
        if (!(other instanceof Minor02Text))
            return false;
        Minor02Text that = (Minor02Text) other;
        if (!TextUnit.equals_impl0(this.size, that.size))
            return false;
        if (this.weight != that.weight)
            return false;
        if (!TextUnit.equals_impl0(this.lineHeight, that.lineHeight))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares. Weight is added directly because it is
        // already an int.
        int result = TextUnit.hashCode_impl(this.size);
        result = result * 31 + this.weight;
        result = result * 31 + TextUnit.hashCode_impl(this.lineHeight);
        return result;
    }

    @Override
    public final String toString() {
        return "Minor02(size=" + TextUnit.toString_impl(this.size) + ", weight=" + this.weight + ", lineHeight=" + TextUnit.toString_impl(this.lineHeight) + ')';
    }
}
