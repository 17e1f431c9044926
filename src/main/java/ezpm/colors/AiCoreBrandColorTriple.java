/*
 * Groups three brand colors as raw longs into an immutable value object. equals, hashCode and
 * toString each delegate per field to ColorValues, which keeps the three methods consistent with
 * each other.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCoreBrandColorTriple {
    // 品牌色01
    public final long brandColor01;

    // 品牌色02
    public final long brandColor02;

    // 品牌色03
    public final long brandColor03;

    public AiCoreBrandColorTriple(long brandColor01, long brandColor02, long brandColor03) {
        this.brandColor01 = brandColor01;
        this.brandColor02 = brandColor02;
        this.brandColor03 = brandColor03;
    }

    @Override
    public final boolean equals(Object obj) {
        // Reference equality returns true at once. Otherwise the argument must be a non-null
        // instance of this final class, and the colors are compared 01, 02, 03, stopping at the
        // first difference.
        if (this != obj) {
            if (!(obj instanceof AiCoreBrandColorTriple)) {
                return false;
            } else {
                AiCoreBrandColorTriple other = (AiCoreBrandColorTriple)obj;
                if (!ColorValues.colorEquals(this.brandColor01, other.brandColor01)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.brandColor02, other.brandColor02)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.brandColor03, other.brandColor03);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Same fold with multiplier 31 as the other color groups, over the three brand colors in
        // order.
        int result = ColorValues.colorHashCode(this.brandColor01);
        result = result * 31 + ColorValues.colorHashCode(this.brandColor02);
        return result * 31 + ColorValues.colorHashCode(this.brandColor03);
    }

    @Override
    public final String toString() {
        String color01 = ColorValues.colorToString(this.brandColor01);
        String color02 = ColorValues.colorToString(this.brandColor02);
        String color03 = ColorValues.colorToString(this.brandColor03);
        StringBuilder builder = new StringBuilder();
        // The printed labels are n01, n02 and n03 rather than the field names, so the output reads
        // AiCoreBrandColorTriple(n01=..., n02=..., n03=...).
        builder.append("AiCoreBrandColorTriple(n01=");
        builder.append(color01);
        builder.append(", n02=");
        builder.append(color02);
        builder.append(", n03=");
        builder.append(color03);
        builder.append(")");
        return builder.toString();
    }
}
