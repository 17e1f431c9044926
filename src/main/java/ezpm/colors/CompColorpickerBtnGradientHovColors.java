/*
 * Stores two color values as public final longs and compares, hashes and prints them through the
 * ColorValues helpers, always walking field 01 before field 02. The class mirrors
 * CompColorpickerBtnGradientColors in form, but the two classes are separate, so instances of one
 * never equal instances of the other.
 */
package ezpm.colors;

public final class CompColorpickerBtnGradientHovColors {

    public final long cColorpickerBtnGradientHov01;

    public final long cColorpickerBtnGradientHov02;

    /**
     * Both arguments are plain longs taken positionally with no checks, so any value is stored as
     * given.
     */
    public CompColorpickerBtnGradientHovColors(final long cColorpickerBtnGradientHov01,
                                               final long cColorpickerBtnGradientHov02) {
        super();
        this.cColorpickerBtnGradientHov01 = cColorpickerBtnGradientHov01;
        this.cColorpickerBtnGradientHov02 = cColorpickerBtnGradientHov02;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cColorpickerBtnGradientHov01Str = ColorValues.colorToString(this.cColorpickerBtnGradientHov01);
        java.lang.String cColorpickerBtnGradientHov02Str = ColorValues.colorToString(this.cColorpickerBtnGradientHov02);
        return "CompColorpickerBtnGradientHovColors(cColorpickerBtnGradientHov01=" + cColorpickerBtnGradientHov01Str + ", cColorpickerBtnGradientHov02=" + cColorpickerBtnGradientHov02Str + ")";
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.cColorpickerBtnGradientHov01);
        // The same two-step chain as the other pair classes. If both colorHashCode values were 1,
        // the result would be 1 * 31 + 1 = 32.
        result = result * 31 + ColorValues.colorHashCode(this.cColorpickerBtnGradientHov02);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CompColorpickerBtnGradientHovColors)) {
            // Also catches null, since instanceof is false for null. The class is final, so
            // anything past this test is exactly this type.
            return false;
        } else {
            CompColorpickerBtnGradientHovColors other = (CompColorpickerBtnGradientHovColors) o;
            if (!ColorValues.colorEquals(this.cColorpickerBtnGradientHov01, other.cColorpickerBtnGradientHov01)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cColorpickerBtnGradientHov02, other.cColorpickerBtnGradientHov02)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
