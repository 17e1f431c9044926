/*
 * Holds five immutable spacing floats for a form layout. It compares, hashes and prints them field
 * by field through the DimenValues dp helpers, keeping the same field order in all three methods.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;
import ezpm.builder.Helpers;
import app.device.CommonUtils2;
import app.format.CodeUtils;
import ezpm.hashing.HashHelper;

public final class FormMetrics {
    public final float itemGapH;
    public final float itemFeedback;
    public final float barActionHLeft;
    public final float hGap;
    public final float vGap;

    public FormMetrics(float itemGapH, float itemFeedback, float barActionHLeft, float hGap, float vGap) {
        this.itemGapH = itemGapH;
        this.itemFeedback = itemFeedback;
        this.barActionHLeft = barActionHLeft;
        this.hGap = hGap;
        this.vGap = vGap;
    }

    /**
     * Equal only when all five fields match through DimenValues.dpEquals; a new field must also join
     * hashCode and toString.
     */
    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once; null or another type fails the instanceof test and
        // returns false.
        if (this == o) return true;
        if (!(o instanceof FormMetrics)) return false;
        FormMetrics fm = (FormMetrics) o;
        if (!DimenValues.dpEquals(this.itemGapH, fm.itemGapH)) return false;
        if (!DimenValues.dpEquals(this.itemFeedback, fm.itemFeedback)) return false;
        if (!DimenValues.dpEquals(this.barActionHLeft, fm.barActionHLeft)) return false;
        if (!DimenValues.dpEquals(this.hGap, fm.hGap)) return false;
        if (!DimenValues.dpEquals(this.vGap, fm.vGap)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // itemGapH seeds the hash times 31, the next three fields go through HashHelper.combine,
        // and vGap is added unmultiplied. Keeping this order in step with equals lets equal
        // instances produce equal hashes.
        int h = DimenValues.dpHashCode(this.itemGapH) * 31;
        h = HashHelper.combine(this.itemFeedback, h, 31);
        h = HashHelper.combine(this.barActionHLeft, h, 31);
        h = HashHelper.combine(this.hGap, h, 31);
        return DimenValues.dpHashCode(this.vGap) + h;
    }

    @Override
    public final String toString() {
        String s6 = DimenValues.dpToString(this.itemGapH);
        String s7 = DimenValues.dpToString(this.itemFeedback);
        String s8 = DimenValues.dpToString(this.barActionHLeft);
        String s9 = DimenValues.dpToString(this.hGap);
        String s10 = DimenValues.dpToString(this.vGap);
        // Five leading pieces start the builder. appendFourStrings then adds the barActionHLeft
        // value, the hGap label and value, and the vGap label, and appendTwo closes the string
        // with the vGap value and the parenthesis.
        StringBuilder sb = CommonUtils2.concatFiveStrings("Form(itemGapH=", s6, ", itemFeedback=", s7, ", barActionHLeft=");
        Helpers.appendFourStrings(sb, s8, ", hGap=", s9, ", vGap=");
        return CodeUtils.appendTwo(sb, s10, ")");
    }
}
