/*
 * Wraps one color value, stored as a long, in an immutable object with value semantics. equals,
 * hashCode and toString each pass that single field through the matching ColorValues helper.
 */
package ezpm.colors;

public final class CompCardColors {

    public final long cCard;

    public CompCardColors(final long cCard) {
        super();
        this.cCard = cCard;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cCardStr = ColorValues.colorToString(this.cCard);
        return "CompCardColors(cCard=" + cCardStr + ")";
    }

    @Override
    public final int hashCode() {
        // With only one field there is no multiply-by-31 step, so the hash is that field's
        // colorHashCode unchanged.
        int result = ColorValues.colorHashCode(this.cCard);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CompCardColors)) {
            return false;
        } else {
            CompCardColors other = (CompCardColors) o;
            // The else branch returning true gives the same result as returning this colorEquals
            // call directly.
            if (!ColorValues.colorEquals(this.cCard, other.cCard)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
