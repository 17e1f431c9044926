/*
 * Stores four skeleton colors as raw longs: cSkeletonBorther, its 2th variant and the two layer
 * colors described by the field comments. Together they form an immutable value type. equals,
 * hashCode and toString walk the fields in declaration order, each delegating per color to
 * ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompSkeletonColors {
    public final long cSkeletonBorther;

    public final long cSkeletonBorther2th;

    // 骨架屏（图层）
    public final long cSkeletonLayer;

    // 骨架屏（图层次要）
    public final long cSkeletonLayer2th;

    /**
     * Parameters map one to one onto the fields in declaration order. All are longs, so misordered
     * arguments compile silently.
     */
    public CompSkeletonColors(long cSkeletonBorther, long cSkeletonBorther2th, long cSkeletonLayer, long cSkeletonLayer2th) {
        this.cSkeletonBorther = cSkeletonBorther;
        this.cSkeletonBorther2th = cSkeletonBorther2th;
        this.cSkeletonLayer = cSkeletonLayer;
        this.cSkeletonLayer2th = cSkeletonLayer2th;
    }

    @Override
    public final boolean equals(Object obj) {
        // Short-circuits: the same reference is equal, and null or another type is not. Among the
        // fields, the first mismatch returns false without checking the rest.
        if (this != obj) {
            if (!(obj instanceof CompSkeletonColors)) {
                return false;
            } else {
                CompSkeletonColors other = (CompSkeletonColors)obj;
                if (!ColorValues.colorEquals(this.cSkeletonBorther, other.cSkeletonBorther)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cSkeletonBorther2th, other.cSkeletonBorther2th)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cSkeletonLayer, other.cSkeletonLayer)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cSkeletonLayer2th, other.cSkeletonLayer2th);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Order-sensitive fold over the four color hashes: with hashes 1, 2, 3 and 4 it yields
        // 31810. Swapping the two layer colors would generally change the result.
        int result = ColorValues.colorHashCode(this.cSkeletonBorther);
        result = (result * 31 + ColorValues.colorHashCode(this.cSkeletonBorther2th)) * 31 + ColorValues.colorHashCode(this.cSkeletonLayer);
        return result * 31 + ColorValues.colorHashCode(this.cSkeletonLayer2th);
    }

    @Override
    public final String toString() {
        String borther = ColorValues.colorToString(this.cSkeletonBorther);
        String borther2th = ColorValues.colorToString(this.cSkeletonBorther2th);
        String layer = ColorValues.colorToString(this.cSkeletonLayer);
        String layer2th = ColorValues.colorToString(this.cSkeletonLayer2th);
        StringBuilder builder = new StringBuilder();
        // Output keeps the field spelling as declared, for example
        // CompSkeletonColors(cSkeletonBorther=..., cSkeletonBorther2th=..., cSkeletonLayer=...,
        // cSkeletonLayer2th=...).
        builder.append("CompSkeletonColors(cSkeletonBorther=");
        builder.append(borther);
        builder.append(", cSkeletonBorther2th=");
        builder.append(borther2th);
        builder.append(", cSkeletonLayer=");
        builder.append(layer);
        builder.append(", cSkeletonLayer2th=");
        builder.append(layer2th);
        builder.append(")");
        return builder.toString();
    }
}
