/*
 * Immutable pair of shadow colors held as longs, compared, hashed and printed through ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;


public final class CoreShadowColors {
    public final long shadow01;
    public final long shadow02;

    public CoreShadowColors(long shadow01, long shadow02) {
        this.shadow01 = shadow01;
        this.shadow02 = shadow02;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoreShadowColors)) {
            return false;
        }
        CoreShadowColors that = (CoreShadowColors) other;
        return ColorValues.colorEquals(this.shadow01, that.shadow01) && ColorValues.colorEquals(this.shadow02, that.shadow02);
    }

    @Override
    public final int hashCode() {
        // Two fields need no mixHash: e.g. if shadow01 hashes to 2 and shadow02 to 5, the result
        // is 5 + 2 * 31 = 67; int overflow simply wraps.
        return ColorValues.colorHashCode(this.shadow02) + (ColorValues.colorHashCode(this.shadow01) * 31);
    }

    @Override
    public final String toString() {
        // Plain string concatenation takes the place of the StringBuilder used by the larger
        // holders.
        return "CoreShadowColors(cShadow01=" + ColorValues.colorToString(this.shadow01) + ", cShadow02=" + ColorValues.colorToString(this.shadow02) + ")";
    }
}
