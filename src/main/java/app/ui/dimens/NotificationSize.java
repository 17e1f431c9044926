/*
 * Immutable set of six Dp spacings: four edge paddings, a gap and a content-text gap. equals,
 * hashCode and toString all read them in the order left, right, top, bottom, gap, gapContentTxt
 * through DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class NotificationSize {
    public final float bottom;
    public final float gap;
    public final float gapContentTxt;
    public final float left;
    public final float right;
    public final float top;

    /**
     * Parameter order matches that sequence; since all six are floats, a swapped argument compiles
     * without warning.
     */
    public NotificationSize(float left, float right, float top, float bottom, float gap, float gapContentTxt) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.gap = gap;
        this.gapContentTxt = gapContentTxt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof NotificationSize)) {
                return false;
            } else {
                NotificationSize notificationSize = (NotificationSize)other;
                // Returns false at the first field whose dpEquals fails, so later fields are read
                // only when earlier ones match.
                if (!DimenValues.dpEquals(this.left, notificationSize.left)) return false;
                else if (!DimenValues.dpEquals(this.right, notificationSize.right)) return false;
                else if (!DimenValues.dpEquals(this.top, notificationSize.top)) return false;
                else if (!DimenValues.dpEquals(this.bottom, notificationSize.bottom)) return false;
                else if (!DimenValues.dpEquals(this.gap, notificationSize.gap)) return false;
                else return DimenValues.dpEquals(this.gapContentTxt, notificationSize.gapContentTxt);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = DimenValues.dpHashCode(this.left);
        // Same nesting as a 31 polynomial: 31^5*h(left) + ... + 31*h(gap) + h(gapContentTxt), with
        // int overflow wrapping silently.
        return 31 * (31 * (31 * (31 * (31 * hash + DimenValues.dpHashCode(this.right)) + DimenValues.dpHashCode(this.top)) + DimenValues.dpHashCode(this.bottom)) + DimenValues.dpHashCode(this.gap)) + DimenValues.dpHashCode(this.gapContentTxt);
    }

    @Override
    public String toString() {
        // Produces Notification(left=..., ..., gapContentTxt=...), each value rendered by
        // dpToString.
        var result = new StringBuilder("Notification(left=");
        result.append(DimenValues.dpToString(this.left)).append(", right=").append(DimenValues.dpToString(this.right)).append(", top=").append(DimenValues.dpToString(this.top)).append(", bottom=").append(DimenValues.dpToString(this.bottom));
        result.append(", gap=").append(DimenValues.dpToString(this.gap)).append(", gapContentTxt=").append(DimenValues.dpToString(this.gapContentTxt)).append(")");
        return result.toString();
    }
}
