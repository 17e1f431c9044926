/*
 * Bundles fifteen remind colors, each a raw long, in four numbered groups where a base color is
 * followed by variants suffixed Hov, Pre and, in the first three groups, Dis. Instances are
 * immutable: the constructor assigns every field once, and equals, hashCode and toString each
 * visit all fifteen fields in declaration order through the ColorValues helpers. Keeping those
 * three methods in step with the field list is what makes two holders with the same colors equal
 * and hash alike.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreRemindColors {

    /**
     * First group: the unsuffixed color and its Hov, Pre and Dis variants, all stored as plain
     * longs.
     */
    public final long cRemind;

    public final long cRemindHov;

    public final long cRemindPre;

    public final long cRemindDis;

    /**
     * Second group, named with the 2th suffix, mirrors the first group's four variants.
     */
    public final long cRemind2th;

    public final long cRemind2thHov;

    public final long cRemind2thPre;

    public final long cRemind2thDis;

    /**
     * Third group, 3th suffix, again four variants ending in Dis.
     */
    public final long cRemind3th;

    public final long cRemind3thHov;

    public final long cRemind3thPre;

    public final long cRemind3thDis;

    /**
     * Fourth group has three fields, ending at cRemind4thPre, which is also the last constructor
     * parameter.
     */
    public final long cRemind4th;

    public final long cRemind4thHov;

    public final long cRemind4thPre;

    /**
     * Fifteen long parameters in field order; because the types are identical, a swapped pair
     * compiles without error and silently exchanges two colors, so call sites must follow this
     * exact order.
     */
    public CoreRemindColors(long cRemind, long cRemindHov, long cRemindPre, long cRemindDis,
                            long cRemind2th, long cRemind2thHov, long cRemind2thPre, long cRemind2thDis,
                            long cRemind3th, long cRemind3thHov, long cRemind3thPre, long cRemind3thDis,
                            long cRemind4th, long cRemind4thHov, long cRemind4thPre) {
        this.cRemind = cRemind;
        this.cRemindHov = cRemindHov;
        this.cRemindPre = cRemindPre;
        this.cRemindDis = cRemindDis;
        this.cRemind2th = cRemind2th;
        this.cRemind2thHov = cRemind2thHov;
        this.cRemind2thPre = cRemind2thPre;
        this.cRemind2thDis = cRemind2thDis;
        this.cRemind3th = cRemind3th;
        this.cRemind3thHov = cRemind3thHov;
        this.cRemind3thPre = cRemind3thPre;
        this.cRemind3thDis = cRemind3thDis;
        this.cRemind4th = cRemind4th;
        this.cRemind4thHov = cRemind4thHov;
        this.cRemind4thPre = cRemind4thPre;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof returns false for null, so equals(null) gives false without a separate check.
        if (!(o instanceof CoreRemindColors)) return false;

        CoreRemindColors that = (CoreRemindColors) o;

        // Compares field by field and stops at the first mismatch; adding a field means adding a
        // line here, in hashCode and in toString.
        if (!ColorValues.colorEquals(this.cRemind, that.cRemind)) return false;
        if (!ColorValues.colorEquals(this.cRemindHov, that.cRemindHov)) return false;
        if (!ColorValues.colorEquals(this.cRemindPre, that.cRemindPre)) return false;
        if (!ColorValues.colorEquals(this.cRemindDis, that.cRemindDis)) return false;
        if (!ColorValues.colorEquals(this.cRemind2th, that.cRemind2th)) return false;
        if (!ColorValues.colorEquals(this.cRemind2thHov, that.cRemind2thHov)) return false;
        if (!ColorValues.colorEquals(this.cRemind2thPre, that.cRemind2thPre)) return false;
        if (!ColorValues.colorEquals(this.cRemind2thDis, that.cRemind2thDis)) return false;
        if (!ColorValues.colorEquals(this.cRemind3th, that.cRemind3th)) return false;
        if (!ColorValues.colorEquals(this.cRemind3thHov, that.cRemind3thHov)) return false;
        if (!ColorValues.colorEquals(this.cRemind3thPre, that.cRemind3thPre)) return false;
        if (!ColorValues.colorEquals(this.cRemind3thDis, that.cRemind3thDis)) return false;
        if (!ColorValues.colorEquals(this.cRemind4th, that.cRemind4th)) return false;
        if (!ColorValues.colorEquals(this.cRemind4thHov, that.cRemind4thHov)) return false;
        if (!ColorValues.colorEquals(this.cRemind4thPre, that.cRemind4thPre)) return false;

        // Reached only when all fifteen pairs matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field hash into an int with multiplier 31, in declaration order; for example,
        // field hashes 3 and 5 give 3 * 31 + 5 = 98 after two steps, and later steps may overflow,
        // which Java int arithmetic wraps silently.
        int result = ColorValues.colorHashCode(this.cRemind);
        result = result * 31 + ColorValues.colorHashCode(this.cRemindHov);
        result = result * 31 + ColorValues.colorHashCode(this.cRemindPre);
        result = result * 31 + ColorValues.colorHashCode(this.cRemindDis);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind2th);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind2thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind2thPre);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind2thDis);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind3th);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind3thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind3thPre);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind3thDis);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind4th);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind4thHov);
        result = result * 31 + ColorValues.colorHashCode(this.cRemind4thPre);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds CoreRemindColors(cRemind=..., cRemindHov=..., ..., cRemind4thPre=...), each value
        // rendered by ColorValues.colorToString.
        sb.append("CoreRemindColors(cRemind=").append(ColorValues.colorToString(this.cRemind));
        sb.append(", cRemindHov=").append(ColorValues.colorToString(this.cRemindHov));
        sb.append(", cRemindPre=").append(ColorValues.colorToString(this.cRemindPre));
        sb.append(", cRemindDis=").append(ColorValues.colorToString(this.cRemindDis));
        sb.append(", cRemind2th=").append(ColorValues.colorToString(this.cRemind2th));
        sb.append(", cRemind2thHov=").append(ColorValues.colorToString(this.cRemind2thHov));
        sb.append(", cRemind2thPre=").append(ColorValues.colorToString(this.cRemind2thPre));
        sb.append(", cRemind2thDis=").append(ColorValues.colorToString(this.cRemind2thDis));
        sb.append(", cRemind3th=").append(ColorValues.colorToString(this.cRemind3th));
        sb.append(", cRemind3thHov=").append(ColorValues.colorToString(this.cRemind3thHov));
        sb.append(", cRemind3thPre=").append(ColorValues.colorToString(this.cRemind3thPre));
        sb.append(", cRemind3thDis=").append(ColorValues.colorToString(this.cRemind3thDis));
        sb.append(", cRemind4th=").append(ColorValues.colorToString(this.cRemind4th));
        sb.append(", cRemind4thHov=").append(ColorValues.colorToString(this.cRemind4thHov));
        sb.append(", cRemind4thPre=").append(ColorValues.colorToString(this.cRemind4thPre));
        sb.append(")");
        return sb.toString();
    }
}
