/*
 * Immutable pair of packed color values, a base layer and a highlight, with value equality. equals
 * and hashCode compare both colors through ColorValues helpers, and toString prints the layer and
 * then the highlight.
 */
package app.skeleton.ui;

import androidx.compose.ui.graphics.Color;
import ezpm.colors.ColorValues;

import ezpm.text.format.ReflectionHelpers;

public final class SkeletonColors {
    public final long highlight;
    public final long layer;

    /**
     * The argument order is layer first and highlight second, which is the reverse of the field
     * order.
     */
    public SkeletonColors(long layer, long highlight) {
        this.layer = layer;
        this.highlight = highlight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkeletonColors)) {
            return false;
        }
        SkeletonColors skeletonColors = (SkeletonColors) obj;
        if (!ColorValues.colorEquals(this.layer, skeletonColors.layer)) {
            return false;
        }
        return ColorValues.colorEquals(this.highlight, skeletonColors.highlight);
    }

    @Override
    public final int hashCode() {
        // The layer hash is weighted by 31 and the highlight hash is added, so swapping the two
        // colors usually changes the hash.
        return ColorValues.colorHashCode(this.highlight) + (ColorValues.colorHashCode(this.layer) * 31);
    }

    @Override
    public final String toString() {
        return ReflectionHelpers.concatFive("HzSkeletonColors(layer=", ColorValues.colorToString(this.layer), ", highlight=",
                ColorValues.colorToString(this.highlight), ")");
    }
}
