package ezpm.colors;

import androidx.compose.ui.graphics.Color;

/**
 * Sixteen danger colors, each a packed Compose Color held as a raw long. The 3th group has five
 * entries and the 4th group has no Disabled entry.
 */
public final class CoreDangerColors {

    public final long danger;
    public final long dangerHover;
    public final long dangerPressed;
    public final long dangerDisabled;

    public final long danger2th;
    public final long danger2thHover;
    public final long danger2thPressed;
    public final long danger2thDisabled;

    public final long danger3th;
    /**
     * Separate from danger3thHover below. Each one is passed, compared, hashed and printed on its
     * own.
     */
    public final long danger3tHover;
    public final long danger3thHover;
    public final long danger3thPressed;
    public final long danger3thDisabled;

    public final long danger4th;
    public final long danger4thHover;
    public final long danger4thPressed;

    /**
     * danger3tHover comes right before danger3thHover. Both are long, so swapping them, or any
     * other pair, compiles without error.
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
        if (!(o instanceof CoreDangerColors)) return false;

        CoreDangerColors cdc = (CoreDangerColors) o;

        if (!Color.equals_impl0(danger, cdc.danger)) return false;
        if (!Color.equals_impl0(dangerHover, cdc.dangerHover)) return false;
        if (!Color.equals_impl0(dangerPressed, cdc.dangerPressed)) return false;
        if (!Color.equals_impl0(dangerDisabled, cdc.dangerDisabled)) return false;
        if (!Color.equals_impl0(danger2th, cdc.danger2th)) return false;
        if (!Color.equals_impl0(danger2thHover, cdc.danger2thHover)) return false;
        if (!Color.equals_impl0(danger2thPressed, cdc.danger2thPressed)) return false;
        if (!Color.equals_impl0(danger2thDisabled, cdc.danger2thDisabled)) return false;
        if (!Color.equals_impl0(danger3th, cdc.danger3th)) return false;
        if (!Color.equals_impl0(danger3tHover, cdc.danger3tHover)) return false;
        if (!Color.equals_impl0(danger3thHover, cdc.danger3thHover)) return false;
        if (!Color.equals_impl0(danger3thPressed, cdc.danger3thPressed)) return false;
        if (!Color.equals_impl0(danger3thDisabled, cdc.danger3thDisabled)) return false;
        if (!Color.equals_impl0(danger4th, cdc.danger4th)) return false;
        if (!Color.equals_impl0(danger4thHover, cdc.danger4thHover)) return false;
        if (!Color.equals_impl0(danger4thPressed, cdc.danger4thPressed)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int r = Color.hashCode_impl(danger);
        r = r * 31 + Color.hashCode_impl(dangerHover);
        r = r * 31 + Color.hashCode_impl(dangerPressed);
        r = r * 31 + Color.hashCode_impl(dangerDisabled);
        r = r * 31 + Color.hashCode_impl(danger2th);
        r = r * 31 + Color.hashCode_impl(danger2thHover);
        r = r * 31 + Color.hashCode_impl(danger2thPressed);
        r = r * 31 + Color.hashCode_impl(danger2thDisabled);
        r = r * 31 + Color.hashCode_impl(danger3th);
        r = r * 31 + Color.hashCode_impl(danger3tHover);
        r = r * 31 + Color.hashCode_impl(danger3thHover);
        r = r * 31 + Color.hashCode_impl(danger3thPressed);
        r = r * 31 + Color.hashCode_impl(danger3thDisabled);
        r = r * 31 + Color.hashCode_impl(danger4th);
        r = r * 31 + Color.hashCode_impl(danger4thHover);
        r = r * 31 + Color.hashCode_impl(danger4thPressed);
        return r;
    }

    @Override
    public String toString() {
        String cDanger = Color.toString_impl(danger);
        String cDangerHov = Color.toString_impl(dangerHover);
        String cDangerPre = Color.toString_impl(dangerPressed);
        String cDangerDis = Color.toString_impl(dangerDisabled);
        String cDanger2th = Color.toString_impl(danger2th);
        String cDanger2thHov = Color.toString_impl(danger2thHover);
        String cDanger2thPre = Color.toString_impl(danger2thPressed);
        String cDanger2thDis = Color.toString_impl(danger2thDisabled);
        String cDanger3th = Color.toString_impl(danger3th);
        String cDanger3tHov = Color.toString_impl(danger3tHover);
        String cDanger3thHov = Color.toString_impl(danger3thHover);
        String cDanger3thPre = Color.toString_impl(danger3thPressed);
        String cDanger3thDis = Color.toString_impl(danger3thDisabled);
        String cDanger4th = Color.toString_impl(danger4th);
        String cDanger4thHov = Color.toString_impl(danger4thHover);
        String cDanger4thPre = Color.toString_impl(danger4thPressed);

        return "CoreDangerColors(cDanger=" + cDanger + ", cDangerHov=" + cDangerHov + ", cDangerPre=" + cDangerPre + ", cDangerDis=" + cDangerDis + ", cDanger2th=" + cDanger2th + ", cDanger2thHov=" + cDanger2thHov + ", cDanger2thPre=" + cDanger2thPre + ", cDanger2thDis=" + cDanger2thDis + ", cDanger3th=" + cDanger3th + ", cDanger3tHov=" + cDanger3tHov + ", cDanger3thHov=" + cDanger3thHov + ", cDanger3thPre=" + cDanger3thPre + ", cDanger3thDis=" + cDanger3thDis + ", cDanger4th=" + cDanger4th + ", cDanger4thHov=" + cDanger4thHov + ", cDanger4thPre=" + cDanger4thPre + ")";
    }
}
