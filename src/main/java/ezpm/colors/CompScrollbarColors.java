/*
 * Keeps four scrollbar colors as raw longs in an immutable object with value-based equality.
 * equals, hashCode and toString each visit the Bar, Bg, Hov and Pre colors in that order through
 * ColorValues. Instances built from the same four colors are therefore interchangeable wherever
 * equality or hashing decides identity.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompScrollbarColors {
    // 滚动条
    public final long cScrollbarBar;

    // 滚动条背景
    public final long cScrollbarBarBg;

    // 滚动条（经过）
    public final long cScrollbarBarHov;

    // 滚动条（点击）
    public final long cScrollbarBarPre;

    /**
     * Argument order is Bar, Bg, Hov, Pre. All are plain longs, so a swap is not caught at compile
     * time.
     */
    public CompScrollbarColors(long cScrollbarBar, long cScrollbarBarBg, long cScrollbarBarHov, long cScrollbarBarPre) {
        this.cScrollbarBar = cScrollbarBar;
        this.cScrollbarBarBg = cScrollbarBarBg;
        this.cScrollbarBarHov = cScrollbarBarHov;
        this.cScrollbarBarPre = cScrollbarBarPre;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true for the same reference and false for null or any other type. Otherwise all
        // four colors must match under ColorValues.colorEquals.
        if (this != obj) {
            if (!(obj instanceof CompScrollbarColors)) {
                return false;
            } else {
                CompScrollbarColors other = (CompScrollbarColors)obj;
                if (!ColorValues.colorEquals(this.cScrollbarBar, other.cScrollbarBar)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cScrollbarBarBg, other.cScrollbarBarBg)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cScrollbarBarHov, other.cScrollbarBarHov)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cScrollbarBarPre, other.cScrollbarBarPre);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is ((h1*31 + h2)*31 + h3)*31 + h4. With field hashes 1, 2, 3 and 4, that is 33,
        // then 1026, then 31810.
        int result = ColorValues.colorHashCode(this.cScrollbarBar);
        result = (result * 31 + ColorValues.colorHashCode(this.cScrollbarBarBg)) * 31 + ColorValues.colorHashCode(this.cScrollbarBarHov);
        return result * 31 + ColorValues.colorHashCode(this.cScrollbarBarPre);
    }

    @Override
    public final String toString() {
        String bar = ColorValues.colorToString(this.cScrollbarBar);
        String barBg = ColorValues.colorToString(this.cScrollbarBarBg);
        String barHov = ColorValues.colorToString(this.cScrollbarBarHov);
        String barPre = ColorValues.colorToString(this.cScrollbarBarPre);
        StringBuilder builder = new StringBuilder();
        builder.append("CompScrollbarColors(cScrollbarBar=");
        builder.append(bar);
        builder.append(", cScrollbarBarBg=");
        builder.append(barBg);
        builder.append(", cScrollbarBarHov=");
        builder.append(barHov);
        builder.append(", cScrollbarBarPre=");
        builder.append(barPre);
        builder.append(")");
        return builder.toString();
    }
}
