package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Six Dp fields, all compared through Dp.equals_impl0 and hashed in constructor order.
 */
public final class MessageSize {
    public final float bottom;
    public final float gap;
    public final float gapIcTitle;
    public final float left;
    public final float right;
    public final float top;

    public MessageSize(float left, float right, float top, float bottom, float gap, float gapIcTitle) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.gap = gap;
        this.gapIcTitle = gapIcTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof MessageSize)) {
                return false;
            } else {
                MessageSize messageSize = (MessageSize)other;
                // Checks run in constructor order and stop at the first unequal field.
                if (!Dp.equals_impl0(this.left, messageSize.left)) return false;
                else if (!Dp.equals_impl0(this.right, messageSize.right)) return false;
                else if (!Dp.equals_impl0(this.top, messageSize.top)) return false;
                else if (!Dp.equals_impl0(this.bottom, messageSize.bottom)) return false;
                else if (!Dp.equals_impl0(this.gap, messageSize.gap)) return false;
                else return Dp.equals_impl0(this.gapIcTitle, messageSize.gapIcTitle);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = Dp.hashCode_impl(this.left);
        // This gives the same weights as a plain 31 fold: left times 31^5 down to gapIcTitle times
        // 1. Int overflow wraps, which hashing tolerates.
        return 31 * (31 * (31 * (31 * (31 * hash + Dp.hashCode_impl(this.right)) + Dp.hashCode_impl(this.top)) + Dp.hashCode_impl(this.bottom)) + Dp.hashCode_impl(this.gap)) + Dp.hashCode_impl(this.gapIcTitle);
    }

    @Override
    public String toString() {
        // The label is "Message", not the class name.
        var result = new StringBuilder("Message(left=");
        result.append(Dp.toString_impl(this.left)).append(", right=").append(Dp.toString_impl(this.right)).append(", top=").append(Dp.toString_impl(this.top)).append(", bottom=").append(Dp.toString_impl(this.bottom));
        result.append(", gap=").append(Dp.toString_impl(this.gap)).append(", gapIcTitle=").append(Dp.toString_impl(this.gapIcTitle)).append(")");
        return result.toString();
    }
}
