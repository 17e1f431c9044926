/*
 * Holds a pair of color values as public final longs, set once in the constructor. equals,
 * hashCode and toString all walk the two fields in declaration order through the ColorValues
 * helpers, and an instance never changes after it is built.
 */
package ezpm.colors;

public final class CompColorpickerBtnGradientColors {

    public final long cColorpickerBtnGradient01;

    public final long cColorpickerBtnGradient02;

    /**
     * Both parameters are longs, so swapping them at a call site compiles. The first argument
     * always becomes field 01 and the second becomes field 02.
     */
    public CompColorpickerBtnGradientColors(final long cColorpickerBtnGradient01,
                                            final long cColorpickerBtnGradient02) {
        super();
        this.cColorpickerBtnGradient01 = cColorpickerBtnGradient01;
        this.cColorpickerBtnGradient02 = cColorpickerBtnGradient02;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cColorpickerBtnGradient01Str = ColorValues.colorToString(this.cColorpickerBtnGradient01);
        java.lang.String cColorpickerBtnGradient02Str = ColorValues.colorToString(this.cColorpickerBtnGradient02);
        return "CompColorpickerBtnGradientColors(cColorpickerBtnGradient01=" + cColorpickerBtnGradient01Str + ", cColorpickerBtnGradient02=" + cColorpickerBtnGradient02Str + ")";
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.cColorpickerBtnGradient01);
        // The hash is colorHashCode(01) * 31 + colorHashCode(02). For values 2 and 3 that gives
        // 65, but swapped it gives 3 * 31 + 2 = 95, so the order of the two fields changes the
        // hash.
        result = result * 31 + ColorValues.colorHashCode(this.cColorpickerBtnGradient02);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CompColorpickerBtnGradientColors)) {
            return false;
        } else {
            CompColorpickerBtnGradientColors other = (CompColorpickerBtnGradientColors) o;
            // Field 01 is compared first; if it differs, field 02 is never checked.
            if (!ColorValues.colorEquals(this.cColorpickerBtnGradient01, other.cColorpickerBtnGradient01)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cColorpickerBtnGradient02, other.cColorpickerBtnGradient02)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
