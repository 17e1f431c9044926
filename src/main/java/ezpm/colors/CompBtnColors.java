/*
 * Groups nine long color values into one immutable value object. equals, hashCode and toString
 * each visit the fields in declaration order and hand each value to the matching ColorValues
 * helper. Because the constructor, the comparison, the hash and the text all depend on that one
 * order, adding, removing or reordering a field means changing all four together.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompBtnColors {
    /**
     * The Hov and Nor pairs are independent stored values. Nothing in this class derives one from
     * the other or checks that they differ.
     */
    public final long cBtnArrowAlarmBgHov;

    public final long cBtnArrowAlarmBgNor;

    public final long cBtnArrowBgHov;

    public final long cBtnArrowBgNor;

    public final long cBtnArrowEventBg;

    public final long cBtnArrowEventIc;

    public final long cBtn3thBorder;

    public final long cBtn3thBorderDis;

    public final long cBtn3thFill;

    /**
     * All nine arguments are long and positional in declaration order, so swapping two of them
     * compiles without error and silently stores the wrong colors.
     */
    public CompBtnColors(long cBtnArrowAlarmBgHov, long cBtnArrowAlarmBgNor, long cBtnArrowBgHov, long cBtnArrowBgNor, long cBtnArrowEventBg, long cBtnArrowEventIc, long cBtn3thBorder, long cBtn3thBorderDis, long cBtn3thFill) {
        this.cBtnArrowAlarmBgHov = cBtnArrowAlarmBgHov;
        this.cBtnArrowAlarmBgNor = cBtnArrowAlarmBgNor;
        this.cBtnArrowBgHov = cBtnArrowBgHov;
        this.cBtnArrowBgNor = cBtnArrowBgNor;
        this.cBtnArrowEventBg = cBtnArrowEventBg;
        this.cBtnArrowEventIc = cBtnArrowEventIc;
        this.cBtn3thBorder = cBtn3thBorder;
        this.cBtn3thBorderDis = cBtn3thBorderDis;
        this.cBtn3thFill = cBtn3thFill;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check returns true before any field is read.
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null and any other type. Since the class is final, the
        // comparison stays symmetric.
        if (!(o instanceof CompBtnColors)) {
            return false;
        }
        // The first field that fails ColorValues.colorEquals returns false. Later fields are not
        // examined.
        if (!ColorValues.colorEquals(this.cBtnArrowAlarmBgHov, ((CompBtnColors)o).cBtnArrowAlarmBgHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtnArrowAlarmBgNor, ((CompBtnColors)o).cBtnArrowAlarmBgNor)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtnArrowBgHov, ((CompBtnColors)o).cBtnArrowBgHov)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtnArrowBgNor, ((CompBtnColors)o).cBtnArrowBgNor)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtnArrowEventBg, ((CompBtnColors)o).cBtnArrowEventBg)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtnArrowEventIc, ((CompBtnColors)o).cBtnArrowEventIc)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtn3thBorder, ((CompBtnColors)o).cBtn3thBorder)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtn3thBorderDis, ((CompBtnColors)o).cBtn3thBorderDis)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.cBtn3thFill, ((CompBtnColors)o).cBtn3thFill)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With field hashes h0 to h8 in declaration order, the result is h0*31^8 + h1*31^7 + ... +
        // h8, wrapping on int overflow. A change of 1 in cBtn3thBorderDis's hash shifts the result
        // by 31.
        int result = ColorValues.colorHashCode(this.cBtnArrowAlarmBgHov) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtnArrowAlarmBgNor)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtnArrowBgHov)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtnArrowBgNor)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtnArrowEventBg)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtnArrowEventIc)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtn3thBorder)) * 31;
        result = (result + ColorValues.colorHashCode(this.cBtn3thBorderDis)) * 31;
        // cBtn3thFill is added last with no multiply, so a change in its hash moves the result by
        // exactly that amount.
        return ColorValues.colorHashCode(this.cBtn3thFill) + result;
    }

    @Override
    public final String toString() {
        // Produces CompBtnColors(name=value, ...) for all nine fields in declaration order, each
        // value formatted by ColorValues.colorToString.
        StringBuilder sb = new StringBuilder("CompBtnColors(cBtnArrowAlarmBgHov=");
        sb.append(ColorValues.colorToString(this.cBtnArrowAlarmBgHov));
        sb.append(", cBtnArrowAlarmBgNor=");
        sb.append(ColorValues.colorToString(this.cBtnArrowAlarmBgNor));
        sb.append(", cBtnArrowBgHov=");
        sb.append(ColorValues.colorToString(this.cBtnArrowBgHov));
        sb.append(", cBtnArrowBgNor=");
        sb.append(ColorValues.colorToString(this.cBtnArrowBgNor));
        sb.append(", cBtnArrowEventBg=");
        sb.append(ColorValues.colorToString(this.cBtnArrowEventBg));
        sb.append(", cBtnArrowEventIc=");
        sb.append(ColorValues.colorToString(this.cBtnArrowEventIc));
        sb.append(", cBtn3thBorder=");
        sb.append(ColorValues.colorToString(this.cBtn3thBorder));
        sb.append(", cBtn3thBorderDis=");
        sb.append(ColorValues.colorToString(this.cBtn3thBorderDis));
        sb.append(", cBtn3thFill=");
        sb.append(ColorValues.colorToString(this.cBtn3thFill));
        sb.append(")");
        return sb.toString();
    }
}
