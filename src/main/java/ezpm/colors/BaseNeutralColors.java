/*
 * Bundles twelve neutral shades, each a color stored as a long, into one immutable value object.
 * The constructor, equals, hashCode and toString all walk the same twelve fields in the same
 * order. Each delegates per-field comparison, hashing or formatting to ColorValues. Adding or
 * removing a shade therefore means editing the field list, the constructor and all three methods
 * together.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class BaseNeutralColors {

    /**
     * Fields follow text order rather than numeric order, so neutral100 sits between neutral10 and
     * neutral20, and every method below keeps that sequence.
     */
    public final long neutral;
    public final long neutral10;
    public final long neutral100;
    public final long neutral20;
    public final long neutral30;
    public final long neutral40;
    public final long neutral45;
    public final long neutral50;
    public final long neutral60;
    public final long neutral70;
    public final long neutral80;
    public final long neutral90;

    /**
     * All twelve parameters are longs, so two swapped arguments still compile without warning;
     * note that the third argument is neutral100, not neutral20.
     */
    public BaseNeutralColors(long neutral, long neutral10, long neutral100, long neutral20, long neutral30, long neutral40, long neutral45, long neutral50, long neutral60, long neutral70, long neutral80, long neutral90) {
        this.neutral = neutral;
        this.neutral10 = neutral10;
        this.neutral100 = neutral100;
        this.neutral20 = neutral20;
        this.neutral30 = neutral30;
        this.neutral40 = neutral40;
        this.neutral45 = neutral45;
        this.neutral50 = neutral50;
        this.neutral60 = neutral60;
        this.neutral70 = neutral70;
        this.neutral80 = neutral80;
        this.neutral90 = neutral90;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof admits no subclass that could break symmetry, and a
        // null argument fails the test and yields false.
        if (!(o instanceof BaseNeutralColors)) return false;

        BaseNeutralColors bnc = (BaseNeutralColors) o;

        // Comparison stops at the first shade that differs, so later fields are skipped once a
        // mismatch is found.
        if (!ColorValues.colorEquals(neutral, bnc.neutral)) return false;
        if (!ColorValues.colorEquals(neutral10, bnc.neutral10)) return false;
        if (!ColorValues.colorEquals(neutral100, bnc.neutral100)) return false;
        if (!ColorValues.colorEquals(neutral20, bnc.neutral20)) return false;
        if (!ColorValues.colorEquals(neutral30, bnc.neutral30)) return false;
        if (!ColorValues.colorEquals(neutral40, bnc.neutral40)) return false;
        if (!ColorValues.colorEquals(neutral45, bnc.neutral45)) return false;
        if (!ColorValues.colorEquals(neutral50, bnc.neutral50)) return false;
        if (!ColorValues.colorEquals(neutral60, bnc.neutral60)) return false;
        if (!ColorValues.colorEquals(neutral70, bnc.neutral70)) return false;
        if (!ColorValues.colorEquals(neutral80, bnc.neutral80)) return false;
        if (!ColorValues.colorEquals(neutral90, bnc.neutral90)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31 in declaration order; if every field hashed to
        // 1, the first three steps give 1, 32, then 993. Int overflow wraps silently, which is
        // acceptable for a hash. Equal objects share a hash only while colorHashCode agrees with
        // colorEquals.
        int r = ColorValues.colorHashCode(neutral);
        r = r * 31 + ColorValues.colorHashCode(neutral10);
        r = r * 31 + ColorValues.colorHashCode(neutral100);
        r = r * 31 + ColorValues.colorHashCode(neutral20);
        r = r * 31 + ColorValues.colorHashCode(neutral30);
        r = r * 31 + ColorValues.colorHashCode(neutral40);
        r = r * 31 + ColorValues.colorHashCode(neutral45);
        r = r * 31 + ColorValues.colorHashCode(neutral50);
        r = r * 31 + ColorValues.colorHashCode(neutral60);
        r = r * 31 + ColorValues.colorHashCode(neutral70);
        r = r * 31 + ColorValues.colorHashCode(neutral80);
        r = r * 31 + ColorValues.colorHashCode(neutral90);
        return r;
    }

    @Override
    public String toString() {
        // Each shade is formatted on its own before concatenation, and the labels carry a c prefix
        // (cNeutral10=...), so the text does not echo the field names exactly.
        String cNeutral = ColorValues.colorToString(neutral);
        String cNeutral10 = ColorValues.colorToString(neutral10);
        String cNeutral100 = ColorValues.colorToString(neutral100);
        String cNeutral20 = ColorValues.colorToString(neutral20);
        String cNeutral30 = ColorValues.colorToString(neutral30);
        String cNeutral40 = ColorValues.colorToString(neutral40);
        String cNeutral45 = ColorValues.colorToString(neutral45);
        String cNeutral50 = ColorValues.colorToString(neutral50);
        String cNeutral60 = ColorValues.colorToString(neutral60);
        String cNeutral70 = ColorValues.colorToString(neutral70);
        String cNeutral80 = ColorValues.colorToString(neutral80);
        String cNeutral90 = ColorValues.colorToString(neutral90);

        return "BaseNeutralColors(cNeutral=" + cNeutral + ", cNeutral10=" + cNeutral10 + ", cNeutral100=" + cNeutral100 + ", cNeutral20=" + cNeutral20 + ", cNeutral30=" + cNeutral30 + ", cNeutral40=" + cNeutral40 + ", cNeutral45=" + cNeutral45 + ", cNeutral50=" + cNeutral50 + ", cNeutral60=" + cNeutral60 + ", cNeutral70=" + cNeutral70 + ", cNeutral80=" + cNeutral80 + ", cNeutral90=" + cNeutral90 + ")";
    }
}
