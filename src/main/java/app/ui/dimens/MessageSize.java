/*
 * Immutable set of Dp spacings made of four edge paddings plus two gaps. Any new field has to be
 * added to the constructor, equals, hashCode and toString together, in the same position, so the
 * text form and hash stay aligned with equality.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Six Dp fields, all compared through DimenValues.dpEquals and hashed in constructor order.
 */
public final class MessageSize {
    public final float bottom;
    public final float gap;
    public final float gapIcTitle;
    public final float left;
    public final float right;
    public final float top;

    /**
     * All six parameters share the float type, so swapping two arguments compiles and silently
     * yields a different size.
     */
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
                // Each field is checked in order and the first mismatch returns false without
                // reading the rest.
                if (!DimenValues.dpEquals(this.left, messageSize.left)) return false;
                else if (!DimenValues.dpEquals(this.right, messageSize.right)) return false;
                else if (!DimenValues.dpEquals(this.top, messageSize.top)) return false;
                else if (!DimenValues.dpEquals(this.bottom, messageSize.bottom)) return false;
                else if (!DimenValues.dpEquals(this.gap, messageSize.gap)) return false;
                else return DimenValues.dpEquals(this.gapIcTitle, messageSize.gapIcTitle);
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = DimenValues.dpHashCode(this.left);
        // Expands to 31^5*h(left) + 31^4*h(right) + ... + 31*h(gap) + h(gapIcTitle) in int
        // arithmetic, which wraps silently on overflow; equal objects still get equal hashes as
        // long as dpHashCode agrees with dpEquals.
        return 31 * (31 * (31 * (31 * (31 * hash + DimenValues.dpHashCode(this.right)) + DimenValues.dpHashCode(this.top)) + DimenValues.dpHashCode(this.bottom)) + DimenValues.dpHashCode(this.gap)) + DimenValues.dpHashCode(this.gapIcTitle);
    }

    @Override
    public String toString() {
        // Output looks like Message(left=..., right=..., ..., gapIcTitle=...), each value
        // formatted by dpToString.
        var result = new StringBuilder("Message(left=");
        result.append(DimenValues.dpToString(this.left)).append(", right=").append(DimenValues.dpToString(this.right)).append(", top=").append(DimenValues.dpToString(this.top)).append(", bottom=").append(DimenValues.dpToString(this.bottom));
        result.append(", gap=").append(DimenValues.dpToString(this.gap)).append(", gapIcTitle=").append(DimenValues.dpToString(this.gapIcTitle)).append(")");
        return result.toString();
    }
}
