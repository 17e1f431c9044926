package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

/**
 * Text style holding size and line height as TextUnit values in packed long form, with weight kept
 * as a plain int.
 */
public final class Minor01Text {
    public final long size;
    public final int weight;
    public final long lineHeight;

    public Minor01Text(long size, int weight, long lineHeight) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        // The exact-class check means a Minor02Text with the same three values is never equal to
        // this.
        if (!(other instanceof Minor01Text))
            return false;
        Minor01Text that = (Minor01Text) other;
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
        // Hashes the same three fields equals compares, so equal instances hash alike.
        int result = TextUnit.hashCode_impl(this.size);
        result = result * 31 + this.weight;
        result = result * 31 + TextUnit.hashCode_impl(this.lineHeight);
        return result;
    }

    @Override
    public final String toString() {
        return "Minor01(size=" + TextUnit.toString_impl(this.size) + ", weight=" + this.weight + ", lineHeight=" + TextUnit.toString_impl(this.lineHeight) + ')';
    }
}
