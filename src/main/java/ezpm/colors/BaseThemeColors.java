/*
 * Bundles eleven long color values into one immutable value object with value semantics. equals
 * compares the fields one at a time through ColorValues.colorEquals. hashCode folds each field's
 * ColorValues.colorHashCode with multiplier 31, and toString prints each field through
 * ColorValues.colorToString. The constructor and all three methods walk the fields in the same
 * declaration order, so a new field has to be added to all four.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class BaseThemeColors {
    /**
     * Every field is final and is set only by the constructor, so an instance never changes after
     * it is built.
     */
    public final long cTheme;

    public final long cTheme10;

    public final long cTheme100;

    public final long cTheme20;

    public final long cTheme30;

    public final long cTheme40;

    public final long cTheme50;

    public final long cTheme60;

    public final long cTheme70;

    public final long cTheme80;

    public final long cTheme90;

    /**
     * Arguments are positional and follow declaration order, not numeric order. cTheme100 is the
     * third argument, between cTheme10 and cTheme20, so a caller that passes the shades 10 to 100
     * in sequence would shift every value from the third argument on. All arguments are long, so
     * the compiler cannot catch a swap.
     */
    public BaseThemeColors(long cTheme, long cTheme10, long cTheme100, long cTheme20, long cTheme30, long cTheme40, long cTheme50, long cTheme60, long cTheme70, long cTheme80, long cTheme90) {
        this.cTheme = cTheme;
        this.cTheme10 = cTheme10;
        this.cTheme100 = cTheme100;
        this.cTheme20 = cTheme20;
        this.cTheme30 = cTheme30;
        this.cTheme40 = cTheme40;
        this.cTheme50 = cTheme50;
        this.cTheme60 = cTheme60;
        this.cTheme70 = cTheme70;
        this.cTheme80 = cTheme80;
        this.cTheme90 = cTheme90;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check returns true without reading any field.
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof and returns false. Because the class is final, no
        // subclass can make the comparison asymmetric.
        if (!(o instanceof BaseThemeColors)) {
            return false;
        }
        // The first field that fails ColorValues.colorEquals ends the comparison with false, and
        // the order of checks matches declaration order.
        if (!ColorValues.colorEquals(this.cTheme, ((BaseThemeColors)o).cTheme)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme10, ((BaseThemeColors)o).cTheme10)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme100, ((BaseThemeColors)o).cTheme100)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme20, ((BaseThemeColors)o).cTheme20)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme30, ((BaseThemeColors)o).cTheme30)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme40, ((BaseThemeColors)o).cTheme40)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme50, ((BaseThemeColors)o).cTheme50)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme60, ((BaseThemeColors)o).cTheme60)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme70, ((BaseThemeColors)o).cTheme70)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme80, ((BaseThemeColors)o).cTheme80)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cTheme90, ((BaseThemeColors)o).cTheme90)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a Horner-style fold: with field hashes h0 to h10 in declaration order, the
        // result is h0*31^10 + h1*31^9 + ... + h10, and int overflow wraps silently. For example,
        // a change of 1 in cTheme90's hash changes the result by 1, while the same change in
        // cTheme80's hash changes it by 31.
        int result = ColorValues.colorHashCode(this.cTheme) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme10)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme100)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme20)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme30)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme40)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme50)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme60)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme70)) * 31;
        result = (result + ColorValues.colorHashCode(this.cTheme80)) * 31;
        // The last field is added without a further multiply, which matches the usual 31 * result
        // + h pattern.
        return ColorValues.colorHashCode(this.cTheme90) + result;
    }

    @Override
    public final String toString() {
        // Produces BaseThemeColors(cTheme=..., cTheme10=..., ..., cTheme90=...), with every value
        // formatted by ColorValues.colorToString in declaration order.
        StringBuilder sb = new StringBuilder("BaseThemeColors(cTheme=");
        sb.append(ColorValues.colorToString(this.cTheme));
        sb.append(", cTheme10=");
        sb.append(ColorValues.colorToString(this.cTheme10));
        sb.append(", cTheme100=");
        sb.append(ColorValues.colorToString(this.cTheme100));
        sb.append(", cTheme20=");
        sb.append(ColorValues.colorToString(this.cTheme20));
        sb.append(", cTheme30=");
        sb.append(ColorValues.colorToString(this.cTheme30));
        sb.append(", cTheme40=");
        sb.append(ColorValues.colorToString(this.cTheme40));
        sb.append(", cTheme50=");
        sb.append(ColorValues.colorToString(this.cTheme50));
        sb.append(", cTheme60=");
        sb.append(ColorValues.colorToString(this.cTheme60));
        sb.append(", cTheme70=");
        sb.append(ColorValues.colorToString(this.cTheme70));
        sb.append(", cTheme80=");
        sb.append(ColorValues.colorToString(this.cTheme80));
        sb.append(", cTheme90=");
        sb.append(ColorValues.colorToString(this.cTheme90));
        sb.append(")");
        return sb.toString();
    }
}
