package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.builder.Helpers;
import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.ServiceLocator;

/**
 * Seven text colors stored as packed Compose Color longs. Two instances are equal only if every
 * one of the seven colors matches.
 */
public final class CoreTextColors {
    public final long txtCpt;
    public final long txt;
    public final long txt2th;
    public final long txt3th;
    public final long txtDis;
    public final long txtOnColor;
    public final long txtOnColorDis;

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
        return Color.equals_impl0(this.txtCpt, that.txtCpt) && Color.equals_impl0(this.txt, that.txt) && Color.equals_impl0(this.txt2th, that.txt2th) && Color.equals_impl0(this.txt3th, that.txt3th) && Color.equals_impl0(this.txtDis, that.txtDis) && Color.equals_impl0(this.txtOnColor, that.txtOnColor) && Color.equals_impl0(this.txtOnColorDis, that.txtOnColorDis);
    }

    @Override
    public final int hashCode() {
        int result = Color.hashCode_impl(this.txtCpt);
        // txtCpt is scaled by 31 first, the middle five are folded in declaration order, and
        // txtOnColorDis is added last. Keep this order in step with equals when fields change.
        return Color.hashCode_impl(this.txtOnColorDis) + ServiceLocator.mixHash(ServiceLocator.mixHash(ServiceLocator.mixHash(ServiceLocator.mixHash(ServiceLocator.mixHash(result * 31, 31, this.txt), 31, this.txt2th), 31, this.txt3th), 31, this.txtDis), 31, this.txtOnColor);
    }

    @Override
    public final String toString() {
        String txtCptStr = Color.toString_impl(this.txtCpt);
        String txtStr = Color.toString_impl(this.txt);
        String txt2thStr = Color.toString_impl(this.txt2th);
        String txt3thStr = Color.toString_impl(this.txt3th);
        String txtDisStr = Color.toString_impl(this.txtDis);
        String txtOnColorStr = Color.toString_impl(this.txtOnColor);
        String txtOnColorDisStr = Color.toString_impl(this.txtOnColorDis);
        // Built in pieces; each call ends with the next label, so the following value lands after
        // it.
        StringBuilder sb = CommonUtils2.concatFiveStrings("CoreTextColors(cTxtCpt=", txtCptStr, ", cTxt=", txtStr, ", cTxt2th=");
        Helpers.appendFourStrings(sb, txt2thStr, ", cTxt3th=", txt3thStr, ", cTxtDis=");
        Helpers.appendFourStrings(sb, txtDisStr, ", cTxtOnColor=", txtOnColorStr, ", cTxtOnColorDis=");
        return CodeUtils.appendTwo(sb, txtOnColorDisStr, ")");
    }
}
