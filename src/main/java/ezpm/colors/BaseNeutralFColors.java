/*
 * Bundles twelve neutralF shades, each a color stored as a long, into one immutable value object
 * that mirrors BaseNeutralColors field for field. Construction copies the twelve arguments in text
 * order. equals, hashCode and toString then traverse the same sequence, delegating per-field work
 * to ColorValues. Any new shade must be added to all four places so that equality, hashing and
 * output stay aligned.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class BaseNeutralFColors {

    /**
     * Declared in text order, so neutralF100 follows neutralF10 and comes before neutralF20; the
     * constructor and all three methods depend on this same ordering.
     */
    public final long neutralF;
    public final long neutralF10;
    public final long neutralF100;
    public final long neutralF20;
    public final long neutralF30;
    public final long neutralF40;
    public final long neutralF45;
    public final long neutralF50;
    public final long neutralF60;
    public final long neutralF70;
    public final long neutralF80;
    public final long neutralF90;

    /**
     * Twelve positional long parameters with no type distinction, so the compiler cannot catch
     * swapped arguments; the third is neutralF100.
     */
    public BaseNeutralFColors(long neutralF, long neutralF10, long neutralF100, long neutralF20, long neutralF30, long neutralF40, long neutralF45, long neutralF50, long neutralF60, long neutralF70, long neutralF80, long neutralF90) {
        this.neutralF = neutralF;
        this.neutralF10 = neutralF10;
        this.neutralF100 = neutralF100;
        this.neutralF20 = neutralF20;
        this.neutralF30 = neutralF30;
        this.neutralF40 = neutralF40;
        this.neutralF45 = neutralF45;
        this.neutralF50 = neutralF50;
        this.neutralF60 = neutralF60;
        this.neutralF70 = neutralF70;
        this.neutralF80 = neutralF80;
        this.neutralF90 = neutralF90;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, the instanceof test accepts only exact instances, and null
        // returns false here.
        if (!(o instanceof BaseNeutralFColors)) return false;

        BaseNeutralFColors bnfc = (BaseNeutralFColors) o;

        // Returns false at the first unequal shade, so the outcome needs every one of the twelve
        // checks to pass.
        if (!ColorValues.colorEquals(neutralF, bnfc.neutralF)) return false;
        if (!ColorValues.colorEquals(neutralF10, bnfc.neutralF10)) return false;
        if (!ColorValues.colorEquals(neutralF100, bnfc.neutralF100)) return false;
        if (!ColorValues.colorEquals(neutralF20, bnfc.neutralF20)) return false;
        if (!ColorValues.colorEquals(neutralF30, bnfc.neutralF30)) return false;
        if (!ColorValues.colorEquals(neutralF40, bnfc.neutralF40)) return false;
        if (!ColorValues.colorEquals(neutralF45, bnfc.neutralF45)) return false;
        if (!ColorValues.colorEquals(neutralF50, bnfc.neutralF50)) return false;
        if (!ColorValues.colorEquals(neutralF60, bnfc.neutralF60)) return false;
        if (!ColorValues.colorEquals(neutralF70, bnfc.neutralF70)) return false;
        if (!ColorValues.colorEquals(neutralF80, bnfc.neutralF80)) return false;
        if (!ColorValues.colorEquals(neutralF90, bnfc.neutralF90)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The running value is multiplied by 31 before each next field hash is added; for example,
        // field hashes 2, 3 and 5 give 2, then 65, then 2020. Overflow wraps within int without
        // error, and reordering these lines changes every hash value.
        int r = ColorValues.colorHashCode(neutralF);
        r = r * 31 + ColorValues.colorHashCode(neutralF10);
        r = r * 31 + ColorValues.colorHashCode(neutralF100);
        r = r * 31 + ColorValues.colorHashCode(neutralF20);
        r = r * 31 + ColorValues.colorHashCode(neutralF30);
        r = r * 31 + ColorValues.colorHashCode(neutralF40);
        r = r * 31 + ColorValues.colorHashCode(neutralF45);
        r = r * 31 + ColorValues.colorHashCode(neutralF50);
        r = r * 31 + ColorValues.colorHashCode(neutralF60);
        r = r * 31 + ColorValues.colorHashCode(neutralF70);
        r = r * 31 + ColorValues.colorHashCode(neutralF80);
        r = r * 31 + ColorValues.colorHashCode(neutralF90);
        return r;
    }

    @Override
    public String toString() {
        // All twelve shades are formatted before the string is built, using c-prefixed labels
        // rather than the bare field names.
        String cNeutralF = ColorValues.colorToString(neutralF);
        String cNeutralF10 = ColorValues.colorToString(neutralF10);
        String cNeutralF100 = ColorValues.colorToString(neutralF100);
        String cNeutralF20 = ColorValues.colorToString(neutralF20);
        String cNeutralF30 = ColorValues.colorToString(neutralF30);
        String cNeutralF40 = ColorValues.colorToString(neutralF40);
        String cNeutralF45 = ColorValues.colorToString(neutralF45);
        String cNeutralF50 = ColorValues.colorToString(neutralF50);
        String cNeutralF60 = ColorValues.colorToString(neutralF60);
        String cNeutralF70 = ColorValues.colorToString(neutralF70);
        String cNeutralF80 = ColorValues.colorToString(neutralF80);
        String cNeutralF90 = ColorValues.colorToString(neutralF90);

        return "BaseNeutralFColors(cNeutralF=" + cNeutralF + ", cNeutralF10=" + cNeutralF10 + ", cNeutralF100=" + cNeutralF100 + ", cNeutralF20=" + cNeutralF20 + ", cNeutralF30=" + cNeutralF30 + ", cNeutralF40=" + cNeutralF40 + ", cNeutralF45=" + cNeutralF45 + ", cNeutralF50=" + cNeutralF50 + ", cNeutralF60=" + cNeutralF60 + ", cNeutralF70=" + cNeutralF70 + ", cNeutralF80=" + cNeutralF80 + ", cNeutralF90=" + cNeutralF90 + ")";
    }
}
