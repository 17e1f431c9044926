/*
 * Wraps one color value as a public final long, set once in the constructor. equals, hashCode and
 * toString each delegate to the matching ColorValues helper for that field.
 */
package ezpm.colors;

public final class CoreOtherColors {

    public final long cFocus;

    public CoreOtherColors(final long cFocus) {
        super();
        this.cFocus = cFocus;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cFocusStr = ColorValues.colorToString(this.cFocus);
        return "CoreOtherColors(cFocus=" + cFocusStr + ")";
    }

    @Override
    public final int hashCode() {
        // The only field's colorHashCode is returned as is, so it stays consistent with equals as
        // long as the two ColorValues helpers agree with each other.
        int result = ColorValues.colorHashCode(this.cFocus);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CoreOtherColors)) {
            return false;
        } else {
            CoreOtherColors other = (CoreOtherColors) o;
            if (!ColorValues.colorEquals(this.cFocus, other.cFocus)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
