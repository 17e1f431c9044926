/*
 * Holds red, green, blue and alpha as an immutable value, with field-by-field equality, hashing
 * and text.
 */
package ezpm.tokens;

import ezpm.strings.StringUtils;
import unnamed.CommonUtils2;

public final class RgbaColor {

    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    public RgbaColor(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public final String toString() {
        // Blue, alpha and the closing parenthesis are appended here, after whatever
        // builderWithInts builds from red, green and the first three labels.
        return StringUtils.builderWithInts(red, green, "RgbaColor(red=", ", green=", ", blue=").append(blue)
                .append(", alpha=").append(alpha).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Float.hashCode follows the same bit rules as Float.compare in equals. NaN alphas
        // therefore match each other while 0.0 and -0.0 differ, and equal objects still hash
        // alike.
        return Float.hashCode(alpha) +
                CommonUtils2.hashIntCombine(blue, CommonUtils2.hashIntCombine(green, Integer.hashCode(red) * 31, 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RgbaColor &&
                red == ((RgbaColor) obj).red &&
                green == ((RgbaColor) obj).green &&
                blue == ((RgbaColor) obj).blue &&
                Float.compare(alpha, ((RgbaColor) obj).alpha) == 0);
    }
}
