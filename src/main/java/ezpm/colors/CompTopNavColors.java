/*
 * Keeps the two top-navigation shadow colors as raw longs and gives the pair value semantics.
 * equals, hashCode and toString each handle the colors one field at a time through ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompTopNavColors {
    // 顶部导航（阴影01）
    public final long cTopNavigationShadow01;

    // 顶部导航（阴影02）
    public final long cTopNavigationShadow02;

    public CompTopNavColors(long cTopNavigationShadow01, long cTopNavigationShadow02) {
        this.cTopNavigationShadow01 = cTopNavigationShadow01;
        this.cTopNavigationShadow02 = cTopNavigationShadow02;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true, and null or another type returns false. Otherwise shadow 01 is
        // compared before 02, and a mismatch on 01 skips the second check.
        if (this != obj) {
            if (!(obj instanceof CompTopNavColors)) {
                return false;
            } else {
                CompTopNavColors other = (CompTopNavColors)obj;
                if (!ColorValues.colorEquals(this.cTopNavigationShadow01, other.cTopNavigationShadow01)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cTopNavigationShadow02, other.cTopNavigationShadow02);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Order-sensitive: hashes 2 and 9 give 2*31+9 = 71, while 9 and 2 give 281. Exchanging the
        // shadows therefore normally changes the hash.
        int result = ColorValues.colorHashCode(this.cTopNavigationShadow01);
        return result * 31 + ColorValues.colorHashCode(this.cTopNavigationShadow02);
    }

    @Override
    public final String toString() {
        String shadow01 = ColorValues.colorToString(this.cTopNavigationShadow01);
        String shadow02 = ColorValues.colorToString(this.cTopNavigationShadow02);
        StringBuilder builder = new StringBuilder();
        builder.append("CompTopNavColors(cTopNavigationShadow01=");
        builder.append(shadow01);
        builder.append(", cTopNavigationShadow02=");
        builder.append(shadow02);
        builder.append(")");
        return builder.toString();
    }
}
