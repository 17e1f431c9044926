/*
 * Wraps a single color value as a public final long. Equality, hashing and text output all go
 * through the ColorValues helpers for that one field, so two instances are equal exactly when
 * ColorValues.colorEquals says their values are.
 */
package ezpm.colors;

public final class CoreMidStatusColors {

    public final long cMidStatus;

    public CoreMidStatusColors(final long cMidStatus) {
        super();
        this.cMidStatus = cMidStatus;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cMidStatusStr = ColorValues.colorToString(this.cMidStatus);
        return "CoreMidStatusColors(cMidStatus=" + cMidStatusStr + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is just this field's colorHashCode, with no multiplication step because there
        // is only one field.
        int result = ColorValues.colorHashCode(this.cMidStatus);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CoreMidStatusColors)) {
            return false;
        } else {
            CoreMidStatusColors other = (CoreMidStatusColors) o;
            if (!ColorValues.colorEquals(this.cMidStatus, other.cMidStatus)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
