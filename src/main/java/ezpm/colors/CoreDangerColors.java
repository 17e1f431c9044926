/*
 * Groups sixteen danger-state colors, each stored as a long, into one immutable value object.
 * There are four tiers, and the 3th tier holds five fields because it includes both danger3tHover
 * and danger3thHover as separate values. The 4th tier has no disabled state. equals, hashCode and
 * toString treat all sixteen fields independently and in declaration order through ColorValues, so
 * both 3th hover fields take part in equality and hashing.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreDangerColors {

    /**
     * Base tier: a resting color plus its hover, pressed and disabled variants, the same
     * four-field shape used by the 2th tier.
     */
    public final long danger;
    public final long dangerHover;
    public final long dangerPressed;
    public final long dangerDisabled;

    public final long danger2th;
    public final long danger2thHover;
    public final long danger2thPressed;
    public final long danger2thDisabled;

    /**
     * This tier has five fields; danger3tHover and danger3thHover are distinct values, and each
     * one is compared, hashed and printed on its own.
     */
    public final long danger3th;
    public final long danger3tHover;
    public final long danger3thHover;
    public final long danger3thPressed;
    public final long danger3thDisabled;

    /**
     * The last tier ends at pressed and has no disabled field.
     */
    public final long danger4th;
    public final long danger4thHover;
    public final long danger4thPressed;

    /**
     * Sixteen positional long parameters; danger3tHover is the tenth and danger3thHover the
     * eleventh, and because the two are adjacent and share a type, swapping them compiles
     * unnoticed.
     */
    public CoreDangerColors(long danger, long dangerHover, long dangerPressed, long dangerDisabled, long danger2th, long danger2thHover, long danger2thPressed, long danger2thDisabled, long danger3th, long danger3tHover, long danger3thHover, long danger3thPressed, long danger3thDisabled, long danger4th, long danger4thHover, long danger4thPressed) {
        this.danger = danger;
        this.dangerHover = dangerHover;
        this.dangerPressed = dangerPressed;
        this.dangerDisabled = dangerDisabled;
        this.danger2th = danger2th;
        this.danger2thHover = danger2thHover;
        this.danger2thPressed = danger2thPressed;
        this.danger2thDisabled = danger2thDisabled;
        this.danger3th = danger3th;
        this.danger3tHover = danger3tHover;
        this.danger3thHover = danger3thHover;
        this.danger3thPressed = danger3thPressed;
        this.danger3thDisabled = danger3thDisabled;
        this.danger4th = danger4th;
        this.danger4thHover = danger4thHover;
        this.danger4thPressed = danger4thPressed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof accepts only exact instances, and a null argument
        // returns false.
        if (!(o instanceof CoreDangerColors)) return false;

        CoreDangerColors cdc = (CoreDangerColors) o;

        // The first unequal color ends the check, so two instances equal everywhere except
        // danger3thHover fail only at that field's comparison.
        if (!ColorValues.colorEquals(danger, cdc.danger)) return false;
        if (!ColorValues.colorEquals(dangerHover, cdc.dangerHover)) return false;
        if (!ColorValues.colorEquals(dangerPressed, cdc.dangerPressed)) return false;
        if (!ColorValues.colorEquals(dangerDisabled, cdc.dangerDisabled)) return false;
        if (!ColorValues.colorEquals(danger2th, cdc.danger2th)) return false;
        if (!ColorValues.colorEquals(danger2thHover, cdc.danger2thHover)) return false;
        if (!ColorValues.colorEquals(danger2thPressed, cdc.danger2thPressed)) return false;
        if (!ColorValues.colorEquals(danger2thDisabled, cdc.danger2thDisabled)) return false;
        if (!ColorValues.colorEquals(danger3th, cdc.danger3th)) return false;
        // Two instances whose danger3tHover values differ are unequal even if every other field
        // matches.
        if (!ColorValues.colorEquals(danger3tHover, cdc.danger3tHover)) return false;
        if (!ColorValues.colorEquals(danger3thHover, cdc.danger3thHover)) return false;
        if (!ColorValues.colorEquals(danger3thPressed, cdc.danger3thPressed)) return false;
        if (!ColorValues.colorEquals(danger3thDisabled, cdc.danger3thDisabled)) return false;
        if (!ColorValues.colorEquals(danger4th, cdc.danger4th)) return false;
        if (!ColorValues.colorEquals(danger4thHover, cdc.danger4thHover)) return false;
        if (!ColorValues.colorEquals(danger4thPressed, cdc.danger4thPressed)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Sixteen-step fold with multiplier 31 in declaration order; for example, field hashes 3,
        // 1 and 2 give 3, then 94, then 2916. Overflow wraps within int without error. Equal
        // objects hash alike only while colorHashCode agrees with colorEquals.
        int r = ColorValues.colorHashCode(danger);
        r = r * 31 + ColorValues.colorHashCode(dangerHover);
        r = r * 31 + ColorValues.colorHashCode(dangerPressed);
        r = r * 31 + ColorValues.colorHashCode(dangerDisabled);
        r = r * 31 + ColorValues.colorHashCode(danger2th);
        r = r * 31 + ColorValues.colorHashCode(danger2thHover);
        r = r * 31 + ColorValues.colorHashCode(danger2thPressed);
        r = r * 31 + ColorValues.colorHashCode(danger2thDisabled);
        r = r * 31 + ColorValues.colorHashCode(danger3th);
        r = r * 31 + ColorValues.colorHashCode(danger3tHover);
        r = r * 31 + ColorValues.colorHashCode(danger3thHover);
        r = r * 31 + ColorValues.colorHashCode(danger3thPressed);
        r = r * 31 + ColorValues.colorHashCode(danger3thDisabled);
        r = r * 31 + ColorValues.colorHashCode(danger4th);
        r = r * 31 + ColorValues.colorHashCode(danger4thHover);
        r = r * 31 + ColorValues.colorHashCode(danger4thPressed);
        return r;
    }

    @Override
    public String toString() {
        String cDanger = ColorValues.colorToString(danger);
        String cDangerHov = ColorValues.colorToString(dangerHover);
        String cDangerPre = ColorValues.colorToString(dangerPressed);
        String cDangerDis = ColorValues.colorToString(dangerDisabled);
        String cDanger2th = ColorValues.colorToString(danger2th);
        String cDanger2thHov = ColorValues.colorToString(danger2thHover);
        String cDanger2thPre = ColorValues.colorToString(danger2thPressed);
        String cDanger2thDis = ColorValues.colorToString(danger2thDisabled);
        String cDanger3th = ColorValues.colorToString(danger3th);
        // The label for danger3tHover keeps the same short form, cDanger3tHov, beside
        // cDanger3thHov, so both values appear separately in the output.
        String cDanger3tHov = ColorValues.colorToString(danger3tHover);
        String cDanger3thHov = ColorValues.colorToString(danger3thHover);
        String cDanger3thPre = ColorValues.colorToString(danger3thPressed);
        String cDanger3thDis = ColorValues.colorToString(danger3thDisabled);
        String cDanger4th = ColorValues.colorToString(danger4th);
        String cDanger4thHov = ColorValues.colorToString(danger4thHover);
        String cDanger4thPre = ColorValues.colorToString(danger4thPressed);

        return "CoreDangerColors(cDanger=" + cDanger + ", cDangerHov=" + cDangerHov + ", cDangerPre=" + cDangerPre + ", cDangerDis=" + cDangerDis + ", cDanger2th=" + cDanger2th + ", cDanger2thHov=" + cDanger2thHov + ", cDanger2thPre=" + cDanger2thPre + ", cDanger2thDis=" + cDanger2thDis + ", cDanger3th=" + cDanger3th + ", cDanger3tHov=" + cDanger3tHov + ", cDanger3thHov=" + cDanger3thHov + ", cDanger3thPre=" + cDanger3thPre + ", cDanger3thDis=" + cDanger3thDis + ", cDanger4th=" + cDanger4th + ", cDanger4thHov=" + cDanger4thHov + ", cDanger4thPre=" + cDanger4thPre + ")";
    }
}
