/*
 * Immutable set of seven text colors stored as longs, with value equality, a chained hash and a
 * labelled text form built from ColorValues helpers.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class CoreTextColors {
    public final long txtCpt;
    public final long txt;
    public final long txt2th;
    public final long txt3th;
    public final long txtDis;
    public final long txtOnColor;
    public final long txtOnColorDis;

    /**
     * txtCpt comes first, before txt, in both the parameters and the fields; all seven are longs,
     * so a misordered call still compiles.
     */
    public CoreTextColors(long txtCpt, long txt, long txt2th, long txt3th, long txtDis, long txtOnColor, long txtOnColorDis) {
        this.txtCpt = txtCpt;
        this.txt = txt;
        this.txt2th = txt2th;
        this.txt3th = txt3th;
        this.txtDis = txtDis;
        this.txtOnColor = txtOnColor;
        this.txtOnColorDis = txtOnColorDis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoreTextColors)) {
            return false;
        }
        CoreTextColors that = (CoreTextColors) other;
        // After the identity and type checks, colors are compared from txtCpt to txtOnColorDis and
        // the first mismatch returns false.
        return ColorValues.colorEquals(this.txtCpt, that.txtCpt) && ColorValues.colorEquals(this.txt, that.txt) && ColorValues.colorEquals(this.txt2th, that.txt2th) && ColorValues.colorEquals(this.txt3th, that.txt3th) && ColorValues.colorEquals(this.txtDis, that.txtDis) && ColorValues.colorEquals(this.txtOnColor, that.txtOnColor) && ColorValues.colorEquals(this.txtOnColorDis, that.txtOnColorDis);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.txtCpt);
        // txtCpt's hash times 31 seeds the chain; mixHash folds in txt, txt2th, txt3th, txtDis and
        // txtOnColor, innermost first; txtOnColorDis's hash is added outside the chain.
        return ColorValues.colorHashCode(this.txtOnColorDis) + ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(result * 31, 31, this.txt), 31, this.txt2th), 31, this.txt3th), 31, this.txtDis), 31, this.txtOnColor);
    }

    @Override
    public final String toString() {
        String txtCptStr = ColorValues.colorToString(this.txtCpt);
        String txtStr = ColorValues.colorToString(this.txt);
        String txt2thStr = ColorValues.colorToString(this.txt2th);
        String txt3thStr = ColorValues.colorToString(this.txt3th);
        String txtDisStr = ColorValues.colorToString(this.txtDis);
        String txtOnColorStr = ColorValues.colorToString(this.txtOnColor);
        String txtOnColorDisStr = ColorValues.colorToString(this.txtOnColorDis);
        // Built in four statements on one StringBuilder; each printed name is the field name with
        // a c prefix, e.g. cTxtOnColorDis.
        StringBuilder sb = new StringBuilder().append("CoreTextColors(cTxtCpt=").append(txtCptStr).append(", cTxt=").append(txtStr).append(", cTxt2th=");
        sb.append(txt2thStr).append(", cTxt3th=").append(txt3thStr).append(", cTxtDis=");
        sb.append(txtDisStr).append(", cTxtOnColor=").append(txtOnColorStr).append(", cTxtOnColorDis=");
        return sb.append(txtOnColorDisStr).append(")").toString();
    }
}
