/*
 * Immutable table of fifteen warning colors held as longs, grouped into four tiers whose names
 * carry Hov, Pre and Dis suffixes, with the fourth tier lacking a Dis entry. equals, hashCode and
 * toString each cover all fifteen in declaration order through ColorValues helpers, so a new field
 * has to be added to all three as well as to the constructor.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class CoreWarningColors {
    /**
     * Base tier: warning plus its Hov, Pre and Dis variants.
     */
    public final long warning;
    public final long warningHov;
    public final long warningPre;
    public final long warningDis;
    /**
     * Second tier, same four-variant pattern.
     */
    public final long warning2th;
    public final long warning2thHov;
    public final long warning2thPre;
    public final long warning2thDis;
    /**
     * Third tier, same four-variant pattern.
     */
    public final long warning3th;
    public final long warning3thHov;
    public final long warning3thPre;
    public final long warning3thDis;
    /**
     * Fourth tier has only three entries; there is no warning4thDis, so the class holds 15 colors
     * rather than 16.
     */
    public final long warning4th;
    public final long warning4thHov;
    public final long warning4thPre;

    /**
     * Fifteen positional long parameters: a swap compiles and runs unnoticed, so callers must pass
     * values in exactly the field order above.
     */
    public CoreWarningColors(long warning, long warningHov, long warningPre, long warningDis, long warning2th, long warning2thHov, long warning2thPre, long warning2thDis, long warning3th, long warning3thHov, long warning3thPre, long warning3thDis, long warning4th, long warning4thHov, long warning4thPre) {
        this.warning = warning;
        this.warningHov = warningHov;
        this.warningPre = warningPre;
        this.warningDis = warningDis;
        this.warning2th = warning2th;
        this.warning2thHov = warning2thHov;
        this.warning2thPre = warning2thPre;
        this.warning2thDis = warning2thDis;
        this.warning3th = warning3th;
        this.warning3thHov = warning3thHov;
        this.warning3thPre = warning3thPre;
        this.warning3thDis = warning3thDis;
        this.warning4th = warning4th;
        this.warning4thHov = warning4thHov;
        this.warning4thPre = warning4thPre;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoreWarningColors)) {
            return false;
        }
        CoreWarningColors that = (CoreWarningColors) other;
        // Up to fifteen comparisons follow the identity and type checks; the && chain returns
        // false at the first differing color.
        return ColorValues.colorEquals(this.warning, that.warning) && ColorValues.colorEquals(this.warningHov, that.warningHov) && ColorValues.colorEquals(this.warningPre, that.warningPre) && ColorValues.colorEquals(this.warningDis, that.warningDis) && ColorValues.colorEquals(this.warning2th, that.warning2th) && ColorValues.colorEquals(this.warning2thHov, that.warning2thHov) && ColorValues.colorEquals(this.warning2thPre, that.warning2thPre) && ColorValues.colorEquals(this.warning2thDis, that.warning2thDis) && ColorValues.colorEquals(this.warning3th, that.warning3th) && ColorValues.colorEquals(this.warning3thHov, that.warning3thHov) && ColorValues.colorEquals(this.warning3thPre, that.warning3thPre) && ColorValues.colorEquals(this.warning3thDis, that.warning3thDis) && ColorValues.colorEquals(this.warning4th, that.warning4th) && ColorValues.colorEquals(this.warning4thHov, that.warning4thHov) && ColorValues.colorEquals(this.warning4thPre, that.warning4thPre);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.warning);
        // warning's hash times 31 seeds the chain; thirteen nested mixHash calls fold in
        // warningHov (innermost) through warning4thHov (outermost); warning4thPre's hash is added
        // at the end. A field left out of this chain does not affect the hash.
        return ColorValues.colorHashCode(this.warning4thPre) + ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(result * 31, 31, this.warningHov), 31, this.warningPre), 31, this.warningDis), 31, this.warning2th), 31, this.warning2thHov), 31, this.warning2thPre), 31, this.warning2thDis), 31, this.warning3th), 31, this.warning3thHov), 31, this.warning3thPre), 31, this.warning3thDis), 31, this.warning4th), 31, this.warning4thHov);
    }

    @Override
    public final String toString() {
        // Every color is converted to text before any appending starts.
        String warningStr = ColorValues.colorToString(this.warning);
        String warningHovStr = ColorValues.colorToString(this.warningHov);
        String warningPreStr = ColorValues.colorToString(this.warningPre);
        String warningDisStr = ColorValues.colorToString(this.warningDis);
        String warning2thStr = ColorValues.colorToString(this.warning2th);
        String warning2thHovStr = ColorValues.colorToString(this.warning2thHov);
        String warning2thPreStr = ColorValues.colorToString(this.warning2thPre);
        String warning2thDisStr = ColorValues.colorToString(this.warning2thDis);
        String warning3thStr = ColorValues.colorToString(this.warning3th);
        String warning3thHovStr = ColorValues.colorToString(this.warning3thHov);
        String warning3thPreStr = ColorValues.colorToString(this.warning3thPre);
        String warning3thDisStr = ColorValues.colorToString(this.warning3thDis);
        String warning4thStr = ColorValues.colorToString(this.warning4th);
        String warning4thHovStr = ColorValues.colorToString(this.warning4thHov);
        String warning4thPreStr = ColorValues.colorToString(this.warning4thPre);
        // Eight statements extend one StringBuilder; each label is the field name with a c prefix,
        // from cWarning to cWarning4thPre.
        StringBuilder sb = new StringBuilder().append("CoreWarningColors(cWarning=").append(warningStr).append(", cWarningHov=").append(warningHovStr).append(", cWarningPre=");
        sb.append(warningPreStr).append(", cWarningDis=").append(warningDisStr).append(", cWarning2th=");
        sb.append(warning2thStr).append(", cWarning2thHov=").append(warning2thHovStr).append(", cWarning2thPre=");
        sb.append(warning2thPreStr).append(", cWarning2thDis=").append(warning2thDisStr).append(", cWarning3th=");
        sb.append(warning3thStr).append(", cWarning3thHov=").append(warning3thHovStr).append(", cWarning3thPre=");
        sb.append(warning3thPreStr).append(", cWarning3thDis=").append(warning3thDisStr).append(", cWarning4th=");
        sb.append(warning4thStr).append(", cWarning4thHov=").append(warning4thHovStr).append(", cWarning4thPre=");
        return sb.append(warning4thPreStr).append(")").toString();
    }
}
