/*
 * Stores fifteen colors named cSafe... as raw long values, arranged as four numbered groups of a
 * base color plus Hov, Pre and Dis variants, with the fourth group ending at Pre. Every field is
 * final and set once by the constructor. Its equals, hashCode and toString all walk the fields in
 * declaration order and hand per-color work to ColorValues, so two instances built from the same
 * fifteen colors compare equal and share a hash.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreSafeColors {

    /**
     * Unnumbered group: base cSafe followed by its Hov, Pre and Dis variants.
     */
    public final long cSafe;

    public final long cSafeHov;

    public final long cSafePre;

    public final long cSafeDis;

    /**
     * The 2th group repeats the same four-variant pattern.
     */
    public final long cSafe2th;

    public final long cSafe2thHov;

    public final long cSafe2thPre;

    public final long cSafe2thDis;

    /**
     * The 3th group, again four variants ending in Dis.
     */
    public final long cSafe3th;

    public final long cSafe3thHov;

    public final long cSafe3thPre;

    public final long cSafe3thDis;

    /**
     * Last group stops at Pre, giving fifteen fields in total.
     */
    public final long cSafe4th;

    public final long cSafe4thHov;

    public final long cSafe4thPre;

    /**
     * Takes all fifteen colors positionally in field order; since every parameter is a long, the
     * compiler cannot catch two arguments given in the wrong order.
     */
    public CoreSafeColors(long cSafe, long cSafeHov, long cSafePre, long cSafeDis,
                          long cSafe2th, long cSafe2thHov, long cSafe2thPre, long cSafe2thDis,
                          long cSafe3th, long cSafe3thHov, long cSafe3thPre, long cSafe3thDis,
                          long cSafe4th, long cSafe4thHov, long cSafe4thPre) {
        this.cSafe = cSafe;
        this.cSafeHov = cSafeHov;
        this.cSafePre = cSafePre;
        this.cSafeDis = cSafeDis;
        this.cSafe2th = cSafe2th;
        this.cSafe2thHov = cSafe2thHov;
        this.cSafe2thPre = cSafe2thPre;
        this.cSafe2thDis = cSafe2thDis;
        this.cSafe3th = cSafe3th;
        this.cSafe3thHov = cSafe3thHov;
        this.cSafe3thPre = cSafe3thPre;
        this.cSafe3thDis = cSafe3thDis;
        this.cSafe4th = cSafe4th;
        this.cSafe4thHov = cSafe4thHov;
        this.cSafe4thPre = cSafe4thPre;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and objects of other classes fail the instanceof test and yield false.
        if (!(o instanceof CoreSafeColors)) return false;

        CoreSafeColors that = (CoreSafeColors) o;

        // Short-circuits on the first field whose colors differ; any new field needs a matching
        // line here, in hashCode and in toString to keep the three consistent.
        if (!ColorValues.colorEquals(this.cSafe, that.cSafe)) return false;
        if (!ColorValues.colorEquals(this.cSafeHov, that.cSafeHov)) return false;
        if (!ColorValues.colorEquals(this.cSafePre, that.cSafePre)) return false;
        if (!ColorValues.colorEquals(this.cSafeDis, that.cSafeDis)) return false;
        if (!ColorValues.colorEquals(this.cSafe2th, that.cSafe2th)) return false;
        if (!ColorValues.colorEquals(this.cSafe2thHov, that.cSafe2thHov)) return false;
        if (!ColorValues.colorEquals(this.cSafe2thPre, that.cSafe2thPre)) return false;
        if (!ColorValues.colorEquals(this.cSafe2thDis, that.cSafe2thDis)) return false;
        if (!ColorValues.colorEquals(this.cSafe3th, that.cSafe3th)) return false;
        if (!ColorValues.colorEquals(this.cSafe3thHov, that.cSafe3thHov)) return false;
        if (!ColorValues.colorEquals(this.cSafe3thPre, that.cSafe3thPre)) return false;
        if (!ColorValues.colorEquals(this.cSafe3thDis, that.cSafe3thDis)) return false;
        if (!ColorValues.colorEquals(this.cSafe4th, that.cSafe4th)) return false;
        if (!ColorValues.colorEquals(this.cSafe4thHov, that.cSafe4thHov)) return false;
        if (!ColorValues.colorEquals(this.cSafe4thPre, that.cSafe4thPre)) return false;

        // Every one of the fifteen comparisons succeeded.
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the first field's hash, then for each later field multiplies by 31 and adds
        // its hash; with hashes 2 and 7 the second step gives 2 * 31 + 7 = 69, and int overflow on
        // later steps simply wraps.
        int result = ColorValues.colorHashCode(this.cSafe);
        result = result * 31 + ColorValues.colorHashCode(this.cSafeHov);
        result = result * 31 + ColorValues.colorHashCode(this.cSafePre);
        result = result * 31 + ColorValues.colorHashCode(this.cSafeDis);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe2th);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe2thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe2thPre);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe2thDis);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe3th);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe3thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe3thPre);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe3thDis);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe4th);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe4thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cSafe4thPre);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Yields CoreSafeColors(cSafe=..., cSafeHov=..., ..., cSafe4thPre=...) using
        // ColorValues.colorToString for each value.
        sb.append("CoreSafeColors(cSafe=").append(ColorValues.colorToString(this.cSafe));
        sb.append(", cSafeHov=").append(ColorValues.colorToString(this.cSafeHov));
        sb.append(", cSafePre=").append(ColorValues.colorToString(this.cSafePre));
        sb.append(", cSafeDis=").append(ColorValues.colorToString(this.cSafeDis));
        sb.append(", cSafe2th=").append(ColorValues.colorToString(this.cSafe2th));
        sb.append(", cSafe2thHov=").append(ColorValues.colorToString(this.cSafe2thHov));
        sb.append(", cSafe2thPre=").append(ColorValues.colorToString(this.cSafe2thPre));
        sb.append(", cSafe2thDis=").append(ColorValues.colorToString(this.cSafe2thDis));
        sb.append(", cSafe3th=").append(ColorValues.colorToString(this.cSafe3th));
        sb.append(", cSafe3thHov=").append(ColorValues.colorToString(this.cSafe3thHov));
        sb.append(", cSafe3thPre=").append(ColorValues.colorToString(this.cSafe3thPre));
        sb.append(", cSafe3thDis=").append(ColorValues.colorToString(this.cSafe3thDis));
        sb.append(", cSafe4th=").append(ColorValues.colorToString(this.cSafe4th));
        sb.append(", cSafe4thHov=").append(ColorValues.colorToString(this.cSafe4thHov));
        sb.append(", cSafe4thPre=").append(ColorValues.colorToString(this.cSafe4thPre));
        sb.append(")");
        return sb.toString();
    }
}
