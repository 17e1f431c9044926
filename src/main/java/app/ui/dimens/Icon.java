/*
 * Groups eight dp sizes as raw floats into an immutable value object. equals checks all eight with
 * DimenValues.dpEquals, hashCode folds the same eight in declaration order, and toString prints
 * each as name=value. Adding a size therefore means changing the constructor and all three
 * methods.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.helpers.CommonHelpers;
import unnamed.CommonUtils2;

public final class Icon {
   
    /**
     * The dp note covers all eight fields. The constructor stores each float as passed, with no
     * range or ordering check.
     */
    public final float icActionS;// dp
    public final float icActionM;
    public final float icTab;
    public final float icTips;
    public final float icTipsL;
    public final float icTipsXl;
    public final float icTipsXxl;
    public final float icHeightToTxtBody;
   
   
    /**
     * All eight parameters are floats, so a swapped pair such as icTipsL and icTipsXl still
     * compiles. Pass them in field order.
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
        // Once the type matches, each size is compared in turn, and the first difference returns
        // false.
        final Icon that= (Icon) other;
        if(!DimenValues.dpEquals(this.icActionS, that.icActionS)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icActionM, that.icActionM)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icTab, that.icTab)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icTips, that.icTips)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icTipsL, that.icTipsL)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icTipsXl, that.icTipsXl)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icTipsXxl, that.icTipsXxl)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.icHeightToTxtBody, that.icHeightToTxtBody)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash of icActionS is scaled by 31, and the six fields from icActionM through
        // icTipsXxl go through CommonHelpers.hashDpTimes. The hash of icHeightToTxtBody is added
        // last unscaled.
        int result= DimenValues.dpHashCode(this.icActionS) * 31;
        result = CommonHelpers.hashDpTimes(this.icActionM, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTab, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTips, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsL, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsXl, result, 31);
        result = CommonHelpers.hashDpTimes(this.icTipsXxl, result, 31);
        result = DimenValues.dpHashCode(this.icHeightToTxtBody) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // Labels and values go in pairs: two through concatFiveStrings, two in each of the two
        // Helpers.appendFour calls, and two through appendFourAndFinish with the closing
        // parenthesis. Together these cover all eight fields.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("Icon(icActionS=", DimenValues.dpToString(this.icActionS)
            , ", icActionM=", DimenValues.dpToString(this.icActionM)
            , ", icTab=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.icTab), ", icTips=", DimenValues.dpToString(this.icTips), ", icTipsL=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.icTipsL), ", icTipsXl=", DimenValues.dpToString(this.icTipsXl), ", icTipsXxl=");
        return CommonUtils2.appendFourAndFinish(builder, DimenValues.dpToString(this.icTipsXxl), ", icHeightToTxtBody=", DimenValues.dpToString(this.icHeightToTxtBody), ")");
    }
}
