/*
 * Collects twelve control colors as raw longs, all set once by the constructor: cAiCtrl,
 * cAiCtrl2th and cAiCtrl3th, each with Dis, Hov and Pre variants. The class is a value type:
 * equals compares every field, hashCode folds every field and toString prints every field. All
 * three go through ColorValues in the same fixed order, so adding a field means changing the
 * constructor and all three methods.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class AiCoreCtrlColors {
    public final long cAiCtrl;

    public final long cAiCtrl2th;

    public final long cAiCtrl2thDis;

    public final long cAiCtrl2thHov;

    public final long cAiCtrl2thPre;

    public final long cAiCtrl3th;

    public final long cAiCtrl3thDis;

    public final long cAiCtrl3thHov;

    public final long cAiCtrl3thPre;

    public final long cAiCtrlDis;

    public final long cAiCtrlHov;

    public final long cAiCtrlPre;

    /**
     * Parameters are positional and all of type long, so the compiler cannot catch two swapped
     * arguments. Callers must follow the declared order, in which the Dis, Hov and Pre variants of
     * cAiCtrl come last rather than right after it.
     */
    public AiCoreCtrlColors(long cAiCtrl, long cAiCtrl2th, long cAiCtrl2thDis, long cAiCtrl2thHov, long cAiCtrl2thPre, long cAiCtrl3th, long cAiCtrl3thDis, long cAiCtrl3thHov, long cAiCtrl3thPre, long cAiCtrlDis, long cAiCtrlHov, long cAiCtrlPre) {
        this.cAiCtrl = cAiCtrl;
        this.cAiCtrl2th = cAiCtrl2th;
        this.cAiCtrl2thDis = cAiCtrl2thDis;
        this.cAiCtrl2thHov = cAiCtrl2thHov;
        this.cAiCtrl2thPre = cAiCtrl2thPre;
        this.cAiCtrl3th = cAiCtrl3th;
        this.cAiCtrl3thDis = cAiCtrl3thDis;
        this.cAiCtrl3thHov = cAiCtrl3thHov;
        this.cAiCtrl3thPre = cAiCtrl3thPre;
        this.cAiCtrlDis = cAiCtrlDis;
        this.cAiCtrlHov = cAiCtrlHov;
        this.cAiCtrlPre = cAiCtrlPre;
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparison follows the constructor order rather than grouping by variant: cAiCtrl, then
        // the 2th set, then the 3th set, then the Dis, Hov and Pre variants of cAiCtrl. The first
        // mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof AiCoreCtrlColors)) {
                return false;
            } else {
                AiCoreCtrlColors other = (AiCoreCtrlColors)obj;
                if (!ColorValues.colorEquals(this.cAiCtrl, other.cAiCtrl)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl2th, other.cAiCtrl2th)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl2thDis, other.cAiCtrl2thDis)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl2thHov, other.cAiCtrl2thHov)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl2thPre, other.cAiCtrl2thPre)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl3th, other.cAiCtrl3th)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl3thDis, other.cAiCtrl3thDis)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl3thHov, other.cAiCtrl3thHov)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrl3thPre, other.cAiCtrl3thPre)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrlDis, other.cAiCtrlDis)) {
                    return false;
                } else if (!ColorValues.colorEquals(this.cAiCtrlHov, other.cAiCtrlHov)) {
                    return false;
                } else {
                    return ColorValues.colorEquals(this.cAiCtrlPre, other.cAiCtrlPre);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each step folds in one field as result*31 + h. Lines that fold two fields at once are
        // two steps written as one, for example (r*31 + a)*31 + b.
        int result = ColorValues.colorHashCode(this.cAiCtrl);
        result = result * 31 + ColorValues.colorHashCode(this.cAiCtrl2th);
        // Starting from result r after two fields, this line yields r*961 + 31*hash(2thDis) +
        // hash(2thHov). With r = 0 and hashes 1 and 2, that is 33.
        result = (result * 31 + ColorValues.colorHashCode(this.cAiCtrl2thDis)) * 31 + ColorValues.colorHashCode(this.cAiCtrl2thHov);
        result = (result * 31 + ColorValues.colorHashCode(this.cAiCtrl2thPre)) * 31 + ColorValues.colorHashCode(this.cAiCtrl3th);
        result = (result * 31 + ColorValues.colorHashCode(this.cAiCtrl3thDis)) * 31 + ColorValues.colorHashCode(this.cAiCtrl3thHov);
        result = (result * 31 + ColorValues.colorHashCode(this.cAiCtrl3thPre)) * 31 + ColorValues.colorHashCode(this.cAiCtrlDis);
        result = (result * 31 + ColorValues.colorHashCode(this.cAiCtrlHov)) * 31 + ColorValues.colorHashCode(this.cAiCtrlPre);
        // Overflow in the twelve-step fold wraps silently. Only consistency with equals matters,
        // and both methods use the same twelve fields.
        return result;
    }

    @Override
    public final String toString() {
        // All twelve strings are formatted before the builder is created, so any cost or failure
        // in ColorValues.colorToString happens before the output is assembled.
        String ctrl = ColorValues.colorToString(this.cAiCtrl);
        String ctrl2th = ColorValues.colorToString(this.cAiCtrl2th);
        String ctrl2thDis = ColorValues.colorToString(this.cAiCtrl2thDis);
        String ctrl2thHov = ColorValues.colorToString(this.cAiCtrl2thHov);
        String ctrl2thPre = ColorValues.colorToString(this.cAiCtrl2thPre);
        String ctrl3th = ColorValues.colorToString(this.cAiCtrl3th);
        String ctrl3thDis = ColorValues.colorToString(this.cAiCtrl3thDis);
        String ctrl3thHov = ColorValues.colorToString(this.cAiCtrl3thHov);
        String ctrl3thPre = ColorValues.colorToString(this.cAiCtrl3thPre);
        String ctrlDis = ColorValues.colorToString(this.cAiCtrlDis);
        String ctrlHov = ColorValues.colorToString(this.cAiCtrlHov);
        String ctrlPre = ColorValues.colorToString(this.cAiCtrlPre);
        // Output lists all twelve fields as name=value pairs in declaration order, for example
        // AiCoreCtrlColors(cAiCtrl=..., ..., cAiCtrlPre=...).
        StringBuilder builder = new StringBuilder();
        builder.append("AiCoreCtrlColors(cAiCtrl=");
        builder.append(ctrl);
        builder.append(", cAiCtrl2th=");
        builder.append(ctrl2th);
        builder.append(", cAiCtrl2thDis=");
        builder.append(ctrl2thDis);
        builder.append(", cAiCtrl2thHov=");
        builder.append(ctrl2thHov);
        builder.append(", cAiCtrl2thPre=");
        builder.append(ctrl2thPre);
        builder.append(", cAiCtrl3th=");
        builder.append(ctrl3th);
        builder.append(", cAiCtrl3thDis=");
        builder.append(ctrl3thDis);
        builder.append(", cAiCtrl3thHov=");
        builder.append(ctrl3thHov);
        builder.append(", cAiCtrl3thPre=");
        builder.append(ctrl3thPre);
        builder.append(", cAiCtrlDis=");
        builder.append(ctrlDis);
        builder.append(", cAiCtrlHov=");
        builder.append(ctrlHov);
        builder.append(", cAiCtrlPre=");
        builder.append(ctrlPre);
        builder.append(")");
        return builder.toString();
    }
}
