package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.helpers.CommonHelpers;
import ezpm.strings.StringBuilders;
import unnamed.CommonUtils2;

/**
 * Immutable set of eight Dp icon sizes, stored as raw floats. All eight count for equality and
 * hashing.
 */
public final class Icon {
   
    public final float icActionS;// dp
    public final float icActionM;
    public final float icTab;
    public final float icTips;
    public final float icTipsL;
    public final float icTipsXl;
    public final float icTipsXxl;
    public final float icHeightToTxtBody;
   
   
    /**
     * Eight float parameters bind by position only. Swapping, for example, icTipsL and icTipsXl
     * compiles and only shows as a wrongly sized icon. Keep the order identical to the field list.
     */
    public Icon(
    float icActionS,
    float icActionM,
    float icTab,
    float icTips,
    float icTipsL,
    float icTipsXl,
    float icTipsXxl,
    float icHeightToTxtBody
    ) {
        this.icActionS = icActionS;
        this.icActionM = icActionM;
        this.icTab = icTab;
        this.icTips = icTips;
        this.icTipsL = icTipsL;
        this.icTipsXl = icTipsXl;
        this.icTipsXxl = icTipsXxl;
        this.icHeightToTxtBody = icHeightToTxtBody;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Icon) == false) {
            return false;
        }
        final Icon that= (Icon) other;
        // Returns false at the first differing size. Only speed depends on the check order.
        if(!Dp.equals_impl0(this.icActionS, that.icActionS)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icActionM, that.icActionM)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icTab, that.icTab)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icTips, that.icTips)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icTipsL, that.icTipsL)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icTipsXl, that.icTipsXl)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icTipsXxl, that.icTipsXxl)) {
            return false;
        }
        if(!Dp.equals_impl0(this.icHeightToTxtBody, that.icHeightToTxtBody)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Uses the same eight fields as equals in declaration order. icActionS is multiplied by 31
        // and icHeightToTxtBody is added last without a step. Reordering fields changes the hash
        // values but never breaks the rule that equal objects hash alike.
        int result= Dp.hashCode_impl(this.icActionS) * 31;
        result = CommonHelpers.hashDpTimes(this.icActionM, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTab, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTips, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsL, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsXl, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsXxl, result, 31);
        result = Dp.hashCode_impl(this.icHeightToTxtBody) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // Each append call ends with the label whose value starts the next call. Adding a field
        // means editing two neighbouring calls.
        StringBuilder builder = StringBuilders.concatFiveStrings("Icon(icActionS=", Dp.toString_impl(this.icActionS)
            , ", icActionM=", Dp.toString_impl(this.icActionM)
            , ", icTab=");
        Helpers.appendFour(builder, Dp.toString_impl(this.icTab), ", icTips=", Dp.toString_impl(this.icTips), ", icTipsL=");
        Helpers.appendFour(builder, Dp.toString_impl(this.icTipsL), ", icTipsXl=", Dp.toString_impl(this.icTipsXl), ", icTipsXxl=");
        return CommonUtils2.appendFourAndFinish(builder, Dp.toString_impl(this.icTipsXxl), ", icHeightToTxtBody=", Dp.toString_impl(this.icHeightToTxtBody), ")");
    }
}
