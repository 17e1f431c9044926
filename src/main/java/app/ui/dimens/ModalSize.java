/*
 * Immutable set of seven Dp spacings: four edge paddings and three gaps. Constructor, equals,
 * hashCode and toString all use the order left, right, top, bottom, gap, gapContent,
 * gapContentTxt, with every comparison, hash and string going through DimenValues dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class ModalSize {
    public final float bottom;
    public final float gap;
    public final float gapContent;
    public final float gapContentTxt;
    public final float left;
    public final float right;
    public final float top;

    /**
     * Seven positional float parameters; reordering arguments still compiles, so callers must
     * follow the order listed here.
     */
    public ModalSize(float left, float right, float top, float bottom, float gap, float gapContent, float gapContentTxt) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.gap = gap;
        this.gapContent = gapContent;
        this.gapContentTxt = gapContentTxt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ModalSize)) {
                return false;
            } else {
                ModalSize modalSize = (ModalSize) other;
                // Comparison stops at the first field whose dpEquals is false.
                if (!DimenValues.dpEquals(this.left, modalSize.left)) {
                    return false;
                } else if (!DimenValues.dpEquals(this.right, modalSize.right)) {
                    return false;
                } else if (!DimenValues.dpEquals(this.top, modalSize.top)) {
                    return false;
                } else if (!DimenValues.dpEquals(this.bottom, modalSize.bottom)) {
                    return false;
                } else if (!DimenValues.dpEquals(this.gap, modalSize.gap)) {
                    return false;
                } else if (!DimenValues.dpEquals(this.gapContent, modalSize.gapContent)) {
                    return false;
                } else {
                    return DimenValues.dpEquals(this.gapContentTxt, modalSize.gapContentTxt);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each line adds the next field and then multiplies by 31, and the last field is added
        // without a multiply; with field hashes a to g this works out to 31^6*a + 31^5*b + ... +
        // 31*f + g, wrapping on int overflow.
        int result = 31 * DimenValues.dpHashCode(this.left);
        result = 31 * (result + DimenValues.dpHashCode(this.right));
        result = 31 * (result + DimenValues.dpHashCode(this.top));
        result = 31 * (result + DimenValues.dpHashCode(this.bottom));
        result = 31 * (result + DimenValues.dpHashCode(this.gap));
        result = 31 * (result + DimenValues.dpHashCode(this.gapContent));
        return result + DimenValues.dpHashCode(this.gapContentTxt);
    }

    @Override
    public String toString() {
        // The builder starts at "Modal(left" and the next line appends '=', so the text reads
        // Modal(left=..., right=..., ..., gapContentTxt=...).
        var result = new StringBuilder("Modal(left");
        result.append('=').append(DimenValues.dpToString(this.left)).append(", right=").append(DimenValues.dpToString(this.right)).append(", top=").append(DimenValues.dpToString(this.top)).append(", bottom=").append(DimenValues.dpToString(this.bottom));
        // append2 is the same builder as result, since StringBuilder.append returns its own
        // instance, so result.toString() below includes everything appended through it.
        StringBuilder append2 = result.append(", gap=").append(DimenValues.dpToString(this.gap)).append(", gapContent=").append(DimenValues.dpToString(this.gapContent));
        append2.append(", gapContentTxt=").append(DimenValues.dpToString(this.gapContentTxt)).append(')');
        return result.toString();
    }
}
