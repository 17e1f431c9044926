/*
 * Holds five overlay colors as raw long values and gives the holder value semantics. The
 * constructor sets every field once; equals, hashCode and toString then walk the same five fields
 * in declaration order, each through a ColorValues helper.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreOverlayColors {

    /**
     * All five fields keep a color as a plain long and are final, so an instance never changes
     * after construction.
     */
    public final long cOverlay;

    public final long cOverlay2th;

    public final long cOverlay3th;

    public final long cOverlayLoading;

    public final long cOverlayBtmBar;

    /**
     * Parameters follow field order; all are long, so two swapped arguments still compile and
     * silently swap colors.
     */
    public CoreOverlayColors(long cOverlay, long cOverlay2th, long cOverlay3th, long cOverlayLoading,
                             long cOverlayBtmBar) {
        this.cOverlay = cOverlay;
        this.cOverlay2th = cOverlay2th;
        this.cOverlay3th = cOverlay3th;
        this.cOverlayLoading = cOverlayLoading;
        this.cOverlayBtmBar = cOverlayBtmBar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(o instanceof CoreOverlayColors)) return false;

        CoreOverlayColors that = (CoreOverlayColors) o;

        // The first differing field returns false at once; every field must match for true.
        if (!ColorValues.colorEquals(this.cOverlay, that.cOverlay)) return false;
        if (!ColorValues.colorEquals(this.cOverlay2th, that.cOverlay2th)) return false;
        if (!ColorValues.colorEquals(this.cOverlay3th, that.cOverlay3th)) return false;
        if (!ColorValues.colorEquals(this.cOverlayLoading, that.cOverlayLoading)) return false;
        if (!ColorValues.colorEquals(this.cOverlayBtmBar, that.cOverlayBtmBar)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31 in the same order equals uses; if each hash
        // were 1, the steps would give 1, 32, 993, 30784, 954305.
        int result = ColorValues.colorHashCode(this.cOverlay);
        result = result * 31 + ColorValues.colorHashCode(this.cOverlay2th);
        result = result * 31 + ColorValues.colorHashCode(this.cOverlay3th);
        result = result * 31 + ColorValues.colorHashCode(this.cOverlayLoading);
        result = result * 31 + ColorValues.colorHashCode(this.cOverlayBtmBar);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces CoreOverlayColors(cOverlay=..., ..., cOverlayBtmBar=...), with labels matching
        // the field names.
        sb.append("CoreOverlayColors(cOverlay=").append(ColorValues.colorToString(this.cOverlay));
        sb.append(", cOverlay2th=").append(ColorValues.colorToString(this.cOverlay2th));
        sb.append(", cOverlay3th=").append(ColorValues.colorToString(this.cOverlay3th));
        sb.append(", cOverlayLoading=").append(ColorValues.colorToString(this.cOverlayLoading));
        sb.append(", cOverlayBtmBar=").append(ColorValues.colorToString(this.cOverlayBtmBar));
        sb.append(")");
        return sb.toString();
    }
}
