/*
 * Collects fifteen long color values into an immutable value object. The fields form four tiers:
 * the first three carry base, Hov, Pre and Dis values, and the fourth carries base, Hov and Pre
 * only. equals, hashCode and toString walk all fifteen fields in declaration order and delegate
 * each to ColorValues. The constructor uses that same order.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreInfoColors {
    /**
     * Every field is final and set only in the constructor.
     */
    public final long cInfo;

    public final long cInfoHov;

    public final long cInfoPre;

    public final long cInfoDis;

    public final long cInfo2th;

    public final long cInfo2thHov;

    public final long cInfo2thPre;

    public final long cInfo2thDis;

    public final long cInfo3th;

    public final long cInfo3thHov;

    public final long cInfo3thPre;

    public final long cInfo3thDis;

    /**
     * The cInfo4th tier has no Dis field, so this tier has three members where the earlier tiers
     * have four.
     */
    public final long cInfo4th;

    public final long cInfo4thHov;

    public final long cInfo4thPre;

    /**
     * The fifteen arguments are positional longs in declaration order, grouped as four, four,
     * four, then three. Putting an argument in the wrong slot compiles without error.
     */
    public CoreInfoColors(long cInfo, long cInfoHov, long cInfoPre, long cInfoDis, long cInfo2th, long cInfo2thHov, long cInfo2thPre, long cInfo2thDis, long cInfo3th, long cInfo3thHov, long cInfo3thPre, long cInfo3thDis, long cInfo4th, long cInfo4thHov, long cInfo4thPre) {
        this.cInfo = cInfo;
        this.cInfoHov = cInfoHov;
        this.cInfoPre = cInfoPre;
        this.cInfoDis = cInfoDis;
        this.cInfo2th = cInfo2th;
        this.cInfo2thHov = cInfo2thHov;
        this.cInfo2thPre = cInfo2thPre;
        this.cInfo2thDis = cInfo2thDis;
        this.cInfo3th = cInfo3th;
        this.cInfo3thHov = cInfo3thHov;
        this.cInfo3thPre = cInfo3thPre;
        this.cInfo3thDis = cInfo3thDis;
        this.cInfo4th = cInfo4th;
        this.cInfo4thHov = cInfo4thHov;
        this.cInfo4thPre = cInfo4thPre;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check returns true before any field comparison.
        if (this == o) {
            return true;
        }
        // Null and other types fail instanceof and return false.
        if (!(o instanceof CoreInfoColors)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch under
        // ColorValues.colorEquals returns false without checking the rest.
        if (!ColorValues.colorEquals(this.cInfo, ((CoreInfoColors)o).cInfo)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfoHov, ((CoreInfoColors)o).cInfoHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfoPre, ((CoreInfoColors)o).cInfoPre)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfoDis, ((CoreInfoColors)o).cInfoDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo2th, ((CoreInfoColors)o).cInfo2th)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo2thHov, ((CoreInfoColors)o).cInfo2thHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo2thPre, ((CoreInfoColors)o).cInfo2thPre)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo2thDis, ((CoreInfoColors)o).cInfo2thDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo3th, ((CoreInfoColors)o).cInfo3th)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo3thHov, ((CoreInfoColors)o).cInfo3thHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo3thPre, ((CoreInfoColors)o).cInfo3thPre)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo3thDis, ((CoreInfoColors)o).cInfo3thDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo4th, ((CoreInfoColors)o).cInfo4th)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo4thHov, ((CoreInfoColors)o).cInfo4thHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cInfo4thPre, ((CoreInfoColors)o).cInfo4thPre)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With hashes h0 to h14 in field order, the result is h0*31^14 + h1*31^13 + ... + h14, and
        // the high powers wrap on int overflow. A change of 1 in cInfo4thHov's hash shifts the
        // result by 31, and the same change in cInfo4th's hash shifts it by 961.
        int result = ColorValues.colorHashCode(this.cInfo) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfoHov)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfoPre)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfoDis)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo2th)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo2thHov)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo2thPre)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo2thDis)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo3th)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo3thHov)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo3thPre)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo3thDis)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo4th)) * 31;
        result = (result + ColorValues.colorHashCode(this.cInfo4thHov)) * 31;
        // cInfo4thPre is added last with no multiply, so its hash contributes exactly once.
        return ColorValues.colorHashCode(this.cInfo4thPre) + result;
    }

    @Override
    public final String toString() {
        // Produces CoreInfoColors(cInfo=..., cInfoHov=..., ..., cInfo4thPre=...) for all fifteen
        // fields in declaration order, each value formatted by ColorValues.colorToString.
        StringBuilder sb = new StringBuilder("CoreInfoColors(cInfo=");
        sb.append(ColorValues.colorToString(this.cInfo));
        sb.append(", cInfoHov=");
        sb.append(ColorValues.colorToString(this.cInfoHov));
        sb.append(", cInfoPre=");
        sb.append(ColorValues.colorToString(this.cInfoPre));
        sb.append(", cInfoDis=");
        sb.append(ColorValues.colorToString(this.cInfoDis));
        sb.append(", cInfo2th=");
        sb.append(ColorValues.colorToString(this.cInfo2th));
        sb.append(", cInfo2thHov=");
        sb.append(ColorValues.colorToString(this.cInfo2thHov));
        sb.append(", cInfo2thPre=");
        sb.append(ColorValues.colorToString(this.cInfo2thPre));
        sb.append(", cInfo2thDis=");
        sb.append(ColorValues.colorToString(this.cInfo2thDis));
        sb.append(", cInfo3th=");
        sb.append(ColorValues.colorToString(this.cInfo3th));
        sb.append(", cInfo3thHov=");
        sb.append(ColorValues.colorToString(this.cInfo3thHov));
        sb.append(", cInfo3thPre=");
        sb.append(ColorValues.colorToString(this.cInfo3thPre));
        sb.append(", cInfo3thDis=");
        sb.append(ColorValues.colorToString(this.cInfo3thDis));
        sb.append(", cInfo4th=");
        sb.append(ColorValues.colorToString(this.cInfo4th));
        sb.append(", cInfo4thHov=");
        sb.append(ColorValues.colorToString(this.cInfo4thHov));
        sb.append(", cInfo4thPre=");
        sb.append(ColorValues.colorToString(this.cInfo4thPre));
        sb.append(")");
        return sb.toString();
    }
}
