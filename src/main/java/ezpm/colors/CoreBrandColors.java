/*
 * Groups fifteen brand colors, each stored as a long, into one immutable value object. The fields
 * fall into four tiers: brand, 2th, 3th and 4th. The first three tiers each carry hover, pressed
 * and disabled states, while the 4th tier has no disabled state. equals, hashCode and toString
 * each process the fifteen fields in declaration order via ColorValues, so a new state must be
 * added to all of them in the same position.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreBrandColors {

    /**
     * The base tier holds the resting color plus its hover, pressed and disabled variants; the 2th
     * and 3th tiers repeat this four-field pattern.
     */
    public final long brand;
    public final long brandHover;
    public final long brandPressed;
    public final long brandDisabled;

    public final long brand2th;
    public final long brand2thHover;
    public final long brand2thPressed;
    public final long brand2thDisabled;

    public final long brand3th;
    public final long brand3thHover;
    public final long brand3thPressed;
    public final long brand3thDisabled;

    /**
     * The 4th tier stops at pressed, so it has three fields instead of four and no disabled
     * variant to compare, hash or print.
     */
    public final long brand4th;
    public final long brand4thHover;
    public final long brand4thPressed;

    /**
     * Fifteen positional long parameters in tier order; because they share one type, a misplaced
     * argument compiles silently. Nothing comes after brand4thPressed, so there is no trailing
     * disabled argument.
     */
    public CoreBrandColors(long brand, long brandHover, long brandPressed, long brandDisabled, long brand2th, long brand2thHover, long brand2thPressed, long brand2thDisabled, long brand3th, long brand3thHover, long brand3thPressed, long brand3thDisabled, long brand4th, long brand4thHover, long brand4thPressed) {
        this.brand = brand;
        this.brandHover = brandHover;
        this.brandPressed = brandPressed;
        this.brandDisabled = brandDisabled;
        this.brand2th = brand2th;
        this.brand2thHover = brand2thHover;
        this.brand2thPressed = brand2thPressed;
        this.brand2thDisabled = brand2thDisabled;
        this.brand3th = brand3th;
        this.brand3thHover = brand3thHover;
        this.brand3thPressed = brand3thPressed;
        this.brand3thDisabled = brand3thDisabled;
        this.brand4th = brand4th;
        this.brand4thHover = brand4thHover;
        this.brand4thPressed = brand4thPressed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof admits only exact instances, keeping equals symmetric;
        // a null argument returns false.
        if (!(o instanceof CoreBrandColors)) return false;

        CoreBrandColors cbc = (CoreBrandColors) o;

        // Checks tier by tier and returns false at the first differing color, so a mismatch in
        // brand skips all fourteen later comparisons.
        if (!ColorValues.colorEquals(brand, cbc.brand)) return false;
        if (!ColorValues.colorEquals(brandHover, cbc.brandHover)) return false;
        if (!ColorValues.colorEquals(brandPressed, cbc.brandPressed)) return false;
        if (!ColorValues.colorEquals(brandDisabled, cbc.brandDisabled)) return false;
        if (!ColorValues.colorEquals(brand2th, cbc.brand2th)) return false;
        if (!ColorValues.colorEquals(brand2thHover, cbc.brand2thHover)) return false;
        if (!ColorValues.colorEquals(brand2thPressed, cbc.brand2thPressed)) return false;
        if (!ColorValues.colorEquals(brand2thDisabled, cbc.brand2thDisabled)) return false;
        if (!ColorValues.colorEquals(brand3th, cbc.brand3th)) return false;
        if (!ColorValues.colorEquals(brand3thHover, cbc.brand3thHover)) return false;
        if (!ColorValues.colorEquals(brand3thPressed, cbc.brand3thPressed)) return false;
        if (!ColorValues.colorEquals(brand3thDisabled, cbc.brand3thDisabled)) return false;
        if (!ColorValues.colorEquals(brand4th, cbc.brand4th)) return false;
        if (!ColorValues.colorEquals(brand4thHover, cbc.brand4thHover)) return false;
        if (!ColorValues.colorEquals(brand4thPressed, cbc.brand4thPressed)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fifteen-step fold with multiplier 31 in field order: with hashes a, b, c the first steps
        // give a, then a*31 + b, then (a*31 + b)*31 + c. Int overflow wraps harmlessly. Equal
        // objects hash alike only while colorHashCode matches colorEquals.
        int r = ColorValues.colorHashCode(brand);
        r = r * 31 + ColorValues.colorHashCode(brandHover);
        r = r * 31 + ColorValues.colorHashCode(brandPressed);
        r = r * 31 + ColorValues.colorHashCode(brandDisabled);
        r = r * 31 + ColorValues.colorHashCode(brand2th);
        r = r * 31 + ColorValues.colorHashCode(brand2thHover);
        r = r * 31 + ColorValues.colorHashCode(brand2thPressed);
        r = r * 31 + ColorValues.colorHashCode(brand2thDisabled);
        r = r * 31 + ColorValues.colorHashCode(brand3th);
        r = r * 31 + ColorValues.colorHashCode(brand3thHover);
        r = r * 31 + ColorValues.colorHashCode(brand3thPressed);
        r = r * 31 + ColorValues.colorHashCode(brand3thDisabled);
        r = r * 31 + ColorValues.colorHashCode(brand4th);
        r = r * 31 + ColorValues.colorHashCode(brand4thHover);
        r = r * 31 + ColorValues.colorHashCode(brand4thPressed);
        return r;
    }

    @Override
    public String toString() {
        // Local labels shorten the state names to Hov, Pre and Dis, so printed keys such as
        // cBrandHov differ from the field names brandHover and so on.
        String cBrand = ColorValues.colorToString(brand);
        String cBrandHov = ColorValues.colorToString(brandHover);
        String cBrandPre = ColorValues.colorToString(brandPressed);
        String cBrandDis = ColorValues.colorToString(brandDisabled);
        String cBrand2th = ColorValues.colorToString(brand2th);
        String cBrand2thHov = ColorValues.colorToString(brand2thHover);
        String cBrand2thPre = ColorValues.colorToString(brand2thPressed);
        String cBrand2thDis = ColorValues.colorToString(brand2thDisabled);
        String cBrand3th = ColorValues.colorToString(brand3th);
        String cBrand3thHov = ColorValues.colorToString(brand3thHover);
        String cBrand3thPre = ColorValues.colorToString(brand3thPressed);
        String cBrand3thDis = ColorValues.colorToString(brand3thDisabled);
        String cBrand4th = ColorValues.colorToString(brand4th);
        String cBrand4thHov = ColorValues.colorToString(brand4thHover);
        String cBrand4thPre = ColorValues.colorToString(brand4thPressed);

        // The output lists the tiers in declaration order, ending with cBrand4thPre, mirroring the
        // equals and hashCode sequence.
        return "CoreBrandColors(cBrand=" + cBrand + ", cBrandHov=" + cBrandHov + ", cBrandPre=" + cBrandPre + ", cBrandDis=" + cBrandDis + ", cBrand2th=" + cBrand2th + ", cBrand2thHov=" + cBrand2thHov + ", cBrand2thPre=" + cBrand2thPre + ", cBrand2thDis=" + cBrand2thDis + ", cBrand3th=" + cBrand3th + ", cBrand3thHov=" + cBrand3thHov + ", cBrand3thPre=" + cBrand3thPre + ", cBrand3thDis=" + cBrand3thDis + ", cBrand4th=" + cBrand4th + ", cBrand4thHov=" + cBrand4thHov + ", cBrand4thPre=" + cBrand4thPre + ")";
    }
}
