package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Six Dp fields ending in gapContentTxt. equals, hashCode and toString all list them in
 * constructor order.
 */
public final class NotificationSize {
    public final float bottom;
    public final float gap;
    public final float gapContentTxt;
    public final float left;
    public final float right;
    public final float top;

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
                // Fields are checked in constructor order, and the first mismatch returns false.
                if (!Dp.equals_impl0(this.left, notificationSize.left)) return false;
                else if (!Dp.equals_impl0(this.right, notificationSize.right)) return false;
                else if (!Dp.equals_impl0(this.top, notificationSize.top)) return false;
                else if (!Dp.equals_impl0(this.bottom, notificationSize.bottom)) return false;
                else if (!Dp.equals_impl0(this.gap, notificationSize.gap)) return false;
                else return Dp.equals_impl0(this.gapContentTxt, notificationSize.gapContentTxt);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = Dp.hashCode_impl(this.left);
        // left is weighted 31^5 and gapContentTxt 1. The int product wraps on overflow.
        return 31 * (31 * (31 * (31 * (31 * hash + Dp.hashCode_impl(this.right)) + Dp.hashCode_impl(this.top)) + Dp.hashCode_impl(this.bottom)) + Dp.hashCode_impl(this.gap)) + Dp.hashCode_impl(this.gapContentTxt);
    }

    @Override
    public String toString() {
        // The label is "Notification", not the class name.
        var result = new StringBuilder("Notification(left=");
        result.append(Dp.toString_impl(this.left)).append(", right=").append(Dp.toString_impl(this.right)).append(", top=").append(Dp.toString_impl(this.top)).append(", bottom=").append(Dp.toString_impl(this.bottom));
        result.append(", gap=").append(Dp.toString_impl(this.gap)).append(", gapContentTxt=").append(Dp.toString_impl(this.gapContentTxt)).append(")");
        return result.toString();
    }
}
