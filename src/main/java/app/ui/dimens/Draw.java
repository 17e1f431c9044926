/*
 * Holds five dp values as raw floats (left, leftS, right, top and bottom) in an immutable value
 * object. equals, hashCode and toString read the fields in that order. Any change to the fields
 * must be applied to all three methods to keep equal objects hashing alike.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.format.CodeUtils;
import app.helpers.CommonHelpers;

public final class Draw {
   
    /**
     * The dp note applies to all five fields, including leftS, and each value is stored as passed
     * with no range check.
     */
    public final float left;// dp
    public final float leftS;
    public final float right;
    public final float top;
    public final float bottom;
   
   
    public Draw(
    float left,
    float leftS,
    float right,
    float top,
    float bottom
    ) {
        this.left = left;
        this.leftS = leftS;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Draw) == false) {
            return false;
        }
        final Draw that= (Draw) other;
        if(!DimenValues.dpEquals(this.left, that.left)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.leftS, that.leftS)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.right, that.right)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.top, that.top)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.bottom, that.bottom)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash of left is scaled by 31, and leftS, right and top pass through
        // CommonHelpers.hashDpTimes. The hash of bottom is added last unscaled.
        int result= DimenValues.dpHashCode(this.left) * 31;
        result = CommonHelpers.hashDpTimes(this.leftS, result, 31);
        result = CommonHelpers.hashDpTimes(this.right, result, 31);
        result = CommonHelpers.hashDpTimes(this.top, result, 31);
        result = DimenValues.dpHashCode(this.bottom) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // concatFiveStrings covers left and leftS, and Helpers.appendFour takes right and top with
        // their labels. CodeUtils.appendTwo finishes with bottom and the closing parenthesis.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("Draw(left=", DimenValues.dpToString(this.left)
            , ", leftS=", DimenValues.dpToString(this.leftS)
            , ", right=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.right), ", top=", DimenValues.dpToString(this.top), ", bottom=");
        return CodeUtils.appendTwo(builder, DimenValues.dpToString(this.bottom), ")");
    }
}
