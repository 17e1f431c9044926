package app.skeleton.ui;

import androidx.compose.ui.graphics.Color;

import ezpm.text.format.ReflectionHelpers;

public final class SkeletonColors {
    public final long highlight;
    public final long layer;

    /**
     * The order is layer then highlight; swapping the arguments gives an unequal object.
     */
    public SkeletonColors(long j, long j2) {
        this.layer = j;
        this.highlight = j2;
    }

    /**
     * Both longs are packed Compose Color values, so they are compared through the Color helpers.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkeletonColors)) {
            return false;
        }
        SkeletonColors skeletonColors = (SkeletonColors) obj;
        if (!Color.equals_impl0(this.layer, skeletonColors.layer)) {
            return false;
        }
        return Color.equals_impl0(this.highlight, skeletonColors.highlight);
    }

    @Override
    public final int hashCode() {
        // Layer is multiplied by 31, so swapping the two colors usually changes the hash.
        return Color.hashCode_impl(this.highlight) + (Color.hashCode_impl(this.layer) * 31);
    }

    @Override
    public final String toString() {
        return ReflectionHelpers.concatFive("HzSkeletonColors(layer=", Color.toString_impl(this.layer), ", highlight=",
                Color.toString_impl(this.highlight), ")");
    }
}
