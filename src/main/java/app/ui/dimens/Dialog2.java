/*
 * Stores six dp values as raw floats in an immutable value object whose equals, hashCode and
 * toString all walk the fields in declaration order. These fields and constructor parameters run
 * top, right, left, bottom, unlike BarTab, which runs left, right, top, bottom. Callers must pass
 * arguments in this order, since a mix-up of the floats still compiles.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.helpers.CommonHelpers;
import unnamed.CommonUtils2;

public final class Dialog2 {
   
    public final float top;// dp
    public final float right;
    public final float left;
    public final float bottom;
    public final float gap;
    public final float barTitleGapRightActionGroup;
   
   
    public Dialog2(
    float top,
    float right,
    float left,
    float bottom,
    float gap,
    float barTitleGapRightActionGroup
    ) {
        this.top = top;
        this.right = right;
        this.left = left;
        this.bottom = bottom;
        this.gap = gap;
        this.barTitleGapRightActionGroup = barTitleGapRightActionGroup;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Dialog2) == false) {
            return false;
        }
        final Dialog2 that= (Dialog2) other;
        // equals stops at the first field whose DimenValues.dpEquals check fails, in the order
        // top, right, left, bottom, gap, barTitleGapRightActionGroup.
        if(!DimenValues.dpEquals(this.top, that.top)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.right, that.right)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.left, that.left)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.bottom, that.bottom)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.gap, that.gap)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.barTitleGapRightActionGroup, that.barTitleGapRightActionGroup)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash of top is scaled by 31, and the next four fields go through
        // CommonHelpers.hashDpTimes. The hash of barTitleGapRightActionGroup is added unscaled at
        // the end.
        int result= DimenValues.dpHashCode(this.top) * 31;
        result = CommonHelpers.hashDpTimes(this.right, result, 31);
        result = CommonHelpers.hashDpTimes(this.left, result, 31);
        result = CommonHelpers.hashDpTimes(this.bottom, result, 31);
        result = CommonHelpers.hashDpTimes(this.gap, result, 31);
        result = DimenValues.dpHashCode(this.barTitleGapRightActionGroup) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // The printed label is Dialog, not the class name Dialog2, so a search of log output for
        // Dialog2( will not find these strings.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("Dialog(top=", DimenValues.dpToString(this.top)
            , ", right=", DimenValues.dpToString(this.right)
            , ", left=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.left), ", bottom=", DimenValues.dpToString(this.bottom), ", gap=");
        return CommonUtils2.appendFourAndFinish(builder, DimenValues.dpToString(this.gap), ", barTitleGapRightActionGroup=", DimenValues.dpToString(this.barTitleGapRightActionGroup), ")");
    }
}
