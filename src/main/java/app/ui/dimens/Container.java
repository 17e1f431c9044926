/*
 * Holds three dp heights as raw floats in an immutable value object. equals, hashCode and toString
 * all read the fields in declaration order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import app.format.CodeUtils;
import app.helpers.CommonHelpers;

public final class Container {
   
    /**
     * The dp note covers all three fields, and each value is stored exactly as passed.
     */
    public final float barTitleOutDividerMH;// dp
    public final float barTitleOutDividerLH;
    public final float barActionOutLH;
   
   
    public Container(
    float barTitleOutDividerMH,
    float barTitleOutDividerLH,
    float barActionOutLH
    ) {
        this.barTitleOutDividerMH = barTitleOutDividerMH;
        this.barTitleOutDividerLH = barTitleOutDividerLH;
        this.barActionOutLH = barActionOutLH;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Container) == false) {
            return false;
        }
        final Container that= (Container) other;
        if(!DimenValues.dpEquals(this.barTitleOutDividerMH, that.barTitleOutDividerMH)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.barTitleOutDividerLH, that.barTitleOutDividerLH)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.barActionOutLH, that.barActionOutLH)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash of barTitleOutDividerMH is scaled by 31, barTitleOutDividerLH goes through
        // CommonHelpers.hashDpTimes, and the hash of barActionOutLH is added last unscaled. These
        // are the same three fields that equals compares.
        int result= DimenValues.dpHashCode(this.barTitleOutDividerMH) * 31;
        result = CommonHelpers.hashDpTimes(this.barTitleOutDividerLH, result, 31);
        result = DimenValues.dpHashCode(this.barActionOutLH) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // concatFiveStrings builds the text up to the barActionOutLH label. CodeUtils.appendTwo
        // then receives that builder with the last value and the closing parenthesis, so the whole
        // string comes from one expression.
        return CodeUtils.appendTwo(app.device.CommonUtils2.concatFiveStrings("Container(barTitleOutDividerMH=", DimenValues.dpToString(this.barTitleOutDividerMH), ", barTitleOutDividerLH=", DimenValues.dpToString(this.barTitleOutDividerLH), ", barActionOutLH=")
            , DimenValues.dpToString(this.barActionOutLH), ")");
    }
}
