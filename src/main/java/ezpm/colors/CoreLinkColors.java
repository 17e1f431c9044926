/*
 * Holds five color values as public final longs, set once by the constructor. toString, hashCode
 * and equals all walk them in the fixed order cLink, cLinkHov, cLinkPre, cLinkVis, cLinkDis,
 * passing each value through a ColorValues helper. Any change to the field list must be made in
 * the constructor and in all three methods, in that same order.
 */
package ezpm.colors;

public final class CoreLinkColors {

    public final long cLink;

    public final long cLinkHov;

    public final long cLinkPre;

    public final long cLinkVis;

    public final long cLinkDis;

    /**
     * The parameter order is the declaration order, which is not alphabetical. Since all five are
     * longs, callers must match it by hand; a swap compiles without complaint.
     */
    public CoreLinkColors(final long cLink,
                          final long cLinkHov,
                          final long cLinkPre,
                          final long cLinkVis,
                          final long cLinkDis) {
        super();
        this.cLink = cLink;
        this.cLinkHov = cLinkHov;
        this.cLinkPre = cLinkPre;
        this.cLinkVis = cLinkVis;
        this.cLinkDis = cLinkDis;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String cLinkStr = ColorValues.colorToString(this.cLink);
        java.lang.String cLinkHovStr = ColorValues.colorToString(this.cLinkHov);
        java.lang.String cLinkPreStr = ColorValues.colorToString(this.cLinkPre);
        java.lang.String cLinkVisStr = ColorValues.colorToString(this.cLinkVis);
        java.lang.String cLinkDisStr = ColorValues.colorToString(this.cLinkDis);
        return "CoreLinkColors(cLink=" + cLinkStr + ", cLinkHov=" + cLinkHovStr + ", cLinkPre=" + cLinkPreStr + ", cLinkVis=" + cLinkVisStr + ", cLinkDis=" + cLinkDisStr + ")";
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.cLink);
        // The chain folds in one field per line. If every colorHashCode were 1, the steps would
        // give 32, 993, 30784 and finally 954305. Reordering these lines changes the result.
        result = result * 31 + ColorValues.colorHashCode(this.cLinkHov);
        result = result * 31 + ColorValues.colorHashCode(this.cLinkPre);
        result = result * 31 + ColorValues.colorHashCode(this.cLinkVis);
        result = result * 31 + ColorValues.colorHashCode(this.cLinkDis);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CoreLinkColors)) {
            return false;
        } else {
            CoreLinkColors other = (CoreLinkColors) o;
            if (!ColorValues.colorEquals(this.cLink, other.cLink)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLinkHov, other.cLinkHov)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLinkPre, other.cLinkPre)) {
                return false;
            } else if (!ColorValues.colorEquals(this.cLinkVis, other.cLinkVis)) {
                return false;
            } else {
                // Reached only when the first four pairs match, so cLinkDis alone decides the
                // outcome.
                return ColorValues.colorEquals(this.cLinkDis, other.cLinkDis);
            }
        }
    }
}
