/*
 * Stores nine long color values as one immutable value object. equals, hashCode and toString run
 * through the fields in declaration order, from cIcCpt to cIcOnColorDis, and delegate each field
 * to ColorValues. The constructor uses the same order, so any change to the field list must be
 * applied in all four places.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreIconColors {

    /**
     * No field is validated or derived from another. Each holds exactly the long passed to the
     * constructor.
     */
    public final long cIcCpt;

    public final long cIc;

    public final long cIc2th;

    public final long cIc3th;

    public final long cIcDis;

    public final long cIcTree;

    public final long cIcTreeDis;

    public final long cIcOnColor;

    public final long cIcOnColorDis;

    /**
     * The nine positional long arguments map one to one onto the fields in declaration order, so
     * an argument swap cannot be caught at compile time.
     */
    public CoreIconColors(long cIcCpt, long cIc, long cIc2th, long cIc3th, long cIcDis, long cIcTree, long cIcTreeDis, long cIcOnColor, long cIcOnColorDis) {
        this.cIcCpt = cIcCpt;
        this.cIc = cIc;
        this.cIc2th = cIc2th;
        this.cIc3th = cIc3th;
        this.cIcDis = cIcDis;
        this.cIcTree = cIcTree;
        this.cIcTreeDis = cIcTreeDis;
        this.cIcOnColor = cIcOnColor;
        this.cIcOnColorDis = cIcOnColorDis;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check returns true without comparing any field.
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null as well as other types. Because the class is final, the
        // comparison stays symmetric.
        if (!(o instanceof CoreIconColors)) {
            return false;
        }
        // The comparison stops with false at the first field where ColorValues.colorEquals fails.
        if (!ColorValues.colorEquals(this.cIcCpt, ((CoreIconColors)o).cIcCpt)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIc, ((CoreIconColors)o).cIc)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIc2th, ((CoreIconColors)o).cIc2th)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIc3th, ((CoreIconColors)o).cIc3th)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIcDis, ((CoreIconColors)o).cIcDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIcTree, ((CoreIconColors)o).cIcTree)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIcTreeDis, ((CoreIconColors)o).cIcTreeDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIcOnColor, ((CoreIconColors)o).cIcOnColor)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cIcOnColorDis, ((CoreIconColors)o).cIcOnColorDis)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With hashes h0 to h8 in field order, the result is h0*31^8 + ... + h7*31 + h8. 31^8 is
        // 852891037, so the leading term overflows int for most non-zero h0 and wraps.
        int result = ColorValues.colorHashCode(this.cIcCpt) * 31;
        result = (result + ColorValues.colorHashCode(this.cIc)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIc2th)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIc3th)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIcDis)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIcTree)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIcTreeDis)) * 31;
        result = (result + ColorValues.colorHashCode(this.cIcOnColor)) * 31;
        // The final field is added without a multiply, keeping the pattern equal to 31 * result +
        // h.
        return ColorValues.colorHashCode(this.cIcOnColorDis) + result;
    }

    @Override
    public final String toString() {
        // Produces CoreIconColors(cIcCpt=..., cIc=..., ..., cIcOnColorDis=...), each value
        // formatted by ColorValues.colorToString.
        StringBuilder sb = new StringBuilder("CoreIconColors(cIcCpt=");
        sb.append(ColorValues.colorToString(this.cIcCpt));
        sb.append(", cIc=");
        sb.append(ColorValues.colorToString(this.cIc));
        sb.append(", cIc2th=");
        sb.append(ColorValues.colorToString(this.cIc2th));
        sb.append(", cIc3th=");
        sb.append(ColorValues.colorToString(this.cIc3th));
        sb.append(", cIcDis=");
        sb.append(ColorValues.colorToString(this.cIcDis));
        sb.append(", cIcTree=");
        sb.append(ColorValues.colorToString(this.cIcTree));
        sb.append(", cIcTreeDis=");
        sb.append(ColorValues.colorToString(this.cIcTreeDis));
        sb.append(", cIcOnColor=");
        sb.append(ColorValues.colorToString(this.cIcOnColor));
        sb.append(", cIcOnColorDis=");
        sb.append(ColorValues.colorToString(this.cIcOnColorDis));
        sb.append(")");
        return sb.toString();
    }
}
