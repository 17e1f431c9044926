package ezpm.colors;

import androidx.compose.ui.graphics.Color;

/**
 * Twelve neutral shades, each a packed Compose Color kept as a raw long. The class and all its
 * fields are final, so an instance never changes after construction.
 */
public final class BaseNeutralColors {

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
     * The parameter order is neutral, 10, 100, then 20 through 90, so 100 comes third, not last.
     * Every parameter is long, so a misplaced shade still compiles.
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
        if (!(o instanceof BaseNeutralColors)) return false;

        BaseNeutralColors bnc = (BaseNeutralColors) o;

        if (!Color.equals_impl0(neutral, bnc.neutral)) return false;
        if (!Color.equals_impl0(neutral10, bnc.neutral10)) return false;
        if (!Color.equals_impl0(neutral100, bnc.neutral100)) return false;
        if (!Color.equals_impl0(neutral20, bnc.neutral20)) return false;
        if (!Color.equals_impl0(neutral30, bnc.neutral30)) return false;
        if (!Color.equals_impl0(neutral40, bnc.neutral40)) return false;
        if (!Color.equals_impl0(neutral45, bnc.neutral45)) return false;
        if (!Color.equals_impl0(neutral50, bnc.neutral50)) return false;
        if (!Color.equals_impl0(neutral60, bnc.neutral60)) return false;
        if (!Color.equals_impl0(neutral70, bnc.neutral70)) return false;
        if (!Color.equals_impl0(neutral80, bnc.neutral80)) return false;
        if (!Color.equals_impl0(neutral90, bnc.neutral90)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int r = Color.hashCode_impl(neutral);
        r = r * 31 + Color.hashCode_impl(neutral10);
        r = r * 31 + Color.hashCode_impl(neutral100);
        r = r * 31 + Color.hashCode_impl(neutral20);
        r = r * 31 + Color.hashCode_impl(neutral30);
        r = r * 31 + Color.hashCode_impl(neutral40);
        r = r * 31 + Color.hashCode_impl(neutral45);
        r = r * 31 + Color.hashCode_impl(neutral50);
        r = r * 31 + Color.hashCode_impl(neutral60);
        r = r * 31 + Color.hashCode_impl(neutral70);
        r = r * 31 + Color.hashCode_impl(neutral80);
        r = r * 31 + Color.hashCode_impl(neutral90);
        return r;
    }

    @Override
    public String toString() {
        String cNeutral = Color.toString_impl(neutral);
        String cNeutral10 = Color.toString_impl(neutral10);
        String cNeutral100 = Color.toString_impl(neutral100);
        String cNeutral20 = Color.toString_impl(neutral20);
        String cNeutral30 = Color.toString_impl(neutral30);
        String cNeutral40 = Color.toString_impl(neutral40);
        String cNeutral45 = Color.toString_impl(neutral45);
        String cNeutral50 = Color.toString_impl(neutral50);
        String cNeutral60 = Color.toString_impl(neutral60);
        String cNeutral70 = Color.toString_impl(neutral70);
        String cNeutral80 = Color.toString_impl(neutral80);
        String cNeutral90 = Color.toString_impl(neutral90);

        return "BaseNeutralColors(cNeutral=" + cNeutral + ", cNeutral10=" + cNeutral10 + ", cNeutral100=" + cNeutral100 + ", cNeutral20=" + cNeutral20 + ", cNeutral30=" + cNeutral30 + ", cNeutral40=" + cNeutral40 + ", cNeutral45=" + cNeutral45 + ", cNeutral50=" + cNeutral50 + ", cNeutral60=" + cNeutral60 + ", cNeutral70=" + cNeutral70 + ", cNeutral80=" + cNeutral80 + ", cNeutral90=" + cNeutral90 + ")";
    }
}
