/*
 * Keeps five dp spacing values as raw floats in an immutable object with value semantics. equals,
 * hashCode and toString all read the same five fields in declaration order. Any field added to the
 * constructor must also be added to all three, or two equal objects could hash differently.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.format.CodeUtils;
import app.helpers.CommonHelpers;

public final class BarTab {
   
    /**
     * The dp note covers every field here, and each float is the value that Compose's Dp value
     * class wraps. Each is set once by the constructor.
     */
    public final float left;// dp
    public final float right;
    public final float top;
    public final float bottom;
    public final float gap;
   
   
    public BarTab(
    float left,
    float right,
    float top,
    float bottom,
    float gap
    ) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.gap = gap;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        // instanceof is false for null, so equals(null) returns false here.
        if((other instanceof BarTab) == false) {
            return false;
        }
        final BarTab that= (BarTab) other;
        if(!DimenValues.dpEquals(this.left, that.left)) {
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
        if(!DimenValues.dpEquals(this.gap, that.gap)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash of left is scaled by 31, and right, top and bottom go through
        // CommonHelpers.hashDpTimes with the same factor. The hash of gap is then added last
        // without scaling.
        int result= DimenValues.dpHashCode(this.left) * 31;
        result = CommonHelpers.hashDpTimes(this.right, result, 31);
        result = CommonHelpers.hashDpTimes(this.top, result, 31);
        result = CommonHelpers.hashDpTimes(this.bottom, result, 31);
        result = DimenValues.dpHashCode(this.gap) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("BarTab(left=", DimenValues.dpToString(this.left)
            , ", right=", DimenValues.dpToString(this.right)
            , ", top=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.top), ", bottom=", DimenValues.dpToString(this.bottom), ", gap=");
        return CodeUtils.appendTwo(builder, DimenValues.dpToString(this.gap), ")");
    }
}
