package ezpm.colors;

/**
 * Five packed Compose Color values. Equality, hash and text form all use these five fields in this
 * order, so a new field must be added to all three and to the constructor.
 */
public final class CoreLinkColors {

    public final long cLink;

    public final long cLinkHov;

    public final long cLinkPre;

    public final long cLinkVis;

    public final long cLinkDis;

    /**
     * All five parameters are long, so swapping cLinkHov and cLinkPre still compiles. The argument
     * order must match the field order.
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
        java.lang.String cLinkStr = androidx.compose.ui.graphics.Color.toString_impl(this.cLink);
        java.lang.String cLinkHovStr = androidx.compose.ui.graphics.Color.toString_impl(this.cLinkHov);
        java.lang.String cLinkPreStr = androidx.compose.ui.graphics.Color.toString_impl(this.cLinkPre);
        java.lang.String cLinkVisStr = androidx.compose.ui.graphics.Color.toString_impl(this.cLinkVis);
        java.lang.String cLinkDisStr = androidx.compose.ui.graphics.Color.toString_impl(this.cLinkDis);
        return "CoreLinkColors(cLink=" + cLinkStr + ", cLinkHov=" + cLinkHovStr + ", cLinkPre=" + cLinkPreStr + ", cLinkVis=" + cLinkVisStr + ", cLinkDis=" + cLinkDisStr + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is (((h1*31+h2)*31+h3)*31+h4)*31+h5, so swapping two colors usually changes it.
        int result = androidx.compose.ui.graphics.Color.hashCode_impl(this.cLink);
        result = result * 31 + androidx.compose.ui.graphics.Color.hashCode_impl(this.cLinkHov);
        result = result * 31 + androidx.compose.ui.graphics.Color.hashCode_impl(this.cLinkPre);
        result = result * 31 + androidx.compose.ui.graphics.Color.hashCode_impl(this.cLinkVis);
        result = result * 31 + androidx.compose.ui.graphics.Color.hashCode_impl(this.cLinkDis);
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
            // Compares packed bits, so the same color in another color space is unequal.
            if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cLink, other.cLink)) {
                return false;
            } else if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cLinkHov, other.cLinkHov)) {
                return false;
            } else if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cLinkPre, other.cLinkPre)) {
                return false;
            } else if (!androidx.compose.ui.graphics.Color.equals_impl0(this.cLinkVis, other.cLinkVis)) {
                return false;
            } else {
                return androidx.compose.ui.graphics.Color.equals_impl0(this.cLinkDis, other.cLinkDis);
            }
        }
    }
}
