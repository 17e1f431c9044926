/*
 * Groups sixteen dp measurements, all raw floats, into an immutable value object. equals compares
 * all sixteen with DimenValues.dpEquals, hashCode folds the same sixteen in declaration order, and
 * toString prints them as name=value pairs. The three methods must stay in step whenever a field
 * is added or removed.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.builder.Helpers;
import app.helpers.CommonHelpers;
import unnamed.CommonUtils2;

public final class BarTitle {
   
    /**
     * The dp unit note applies to all sixteen fields that follow. None is validated, so negative
     * or NaN values are stored as given.
     */
    public final float outDividerLLeft;// dp
    public final float outDividerLLeftWithLeftBtn;
    public final float outDividerLTop;
    public final float outDividerLBottom;
    public final float outDividerMLeft;
    public final float outDividerMRight;
    public final float outDividerMTop;
    public final float outDividerMBottom;
    public final float outMLeft;
    public final float outMRight;
    public final float outMTop;
    public final float outMBottom;
    public final float inMTop;
    public final float inMBottom;
    public final float inMHeight;
    public final float inSHeight;
   
   
    /**
     * This constructor is positional over sixteen floats. Callers must pass values in declaration
     * order, for example outDividerLLeft before outDividerLLeftWithLeftBtn, because a swapped pair
     * still compiles.
     */
    public BarTitle(
    float outDividerLLeft,
    float outDividerLLeftWithLeftBtn,
    float outDividerLTop,
    float outDividerLBottom,
    float outDividerMLeft,
    float outDividerMRight,
    float outDividerMTop,
    float outDividerMBottom,
    float outMLeft,
    float outMRight,
    float outMTop,
    float outMBottom,
    float inMTop,
    float inMBottom,
    float inMHeight,
    float inSHeight
    ) {
        this.outDividerLLeft = outDividerLLeft;
        this.outDividerLLeftWithLeftBtn = outDividerLLeftWithLeftBtn;
        this.outDividerLTop = outDividerLTop;
        this.outDividerLBottom = outDividerLBottom;
        this.outDividerMLeft = outDividerMLeft;
        this.outDividerMRight = outDividerMRight;
        this.outDividerMTop = outDividerMTop;
        this.outDividerMBottom = outDividerMBottom;
        this.outMLeft = outMLeft;
        this.outMRight = outMRight;
        this.outMTop = outMTop;
        this.outMBottom = outMBottom;
        this.inMTop = inMTop;
        this.inMBottom = inMBottom;
        this.inMHeight = inMHeight;
        this.inSHeight = inSHeight;
    }
    
    @Override
    public final boolean equals(final Object other) {
        // The same instance is equal without reading any field.
        if(this == other) {
            return true;
        } 
        // A null, or any other type, is never equal, even another dimens class holding the same
        // numbers.
        if((other instanceof BarTitle) == false) {
            return false;
        }
        final BarTitle that= (BarTitle) other;
        // Checks run in declaration order and return false at the first mismatch, so later fields
        // are read only when all earlier ones match. The order changes the cost, not the result.
        if(!DimenValues.dpEquals(this.outDividerLLeft, that.outDividerLLeft)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerLLeftWithLeftBtn, that.outDividerLLeftWithLeftBtn)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerLTop, that.outDividerLTop)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerLBottom, that.outDividerLBottom)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerMLeft, that.outDividerMLeft)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerMRight, that.outDividerMRight)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerMTop, that.outDividerMTop)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outDividerMBottom, that.outDividerMBottom)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outMLeft, that.outMLeft)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outMRight, that.outMRight)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outMTop, that.outMTop)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.outMBottom, that.outMBottom)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.inMTop, that.inMTop)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.inMBottom, that.inMBottom)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.inMHeight, that.inMHeight)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.inSHeight, that.inSHeight)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Only the first field's hash is multiplied directly and only the last is added directly.
        // The fourteen fields in between each pass through CommonHelpers.hashDpTimes with factor
        // 31. The fields hashed are exactly those compared in equals, which keeps equal objects
        // hashing alike.
        int result= DimenValues.dpHashCode(this.outDividerLLeft) * 31;
        result = CommonHelpers.hashDpTimes(this.outDividerLLeftWithLeftBtn, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerLTop, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerLBottom, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerMLeft, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerMRight, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerMTop, result, 31);
        result = CommonHelpers.hashDpTimes(this.outDividerMBottom, result, 31);
        result = CommonHelpers.hashDpTimes(this.outMLeft, result, 31);
        result = CommonHelpers.hashDpTimes(this.outMRight, result, 31);
        result = CommonHelpers.hashDpTimes(this.outMTop, result, 31);
        result = CommonHelpers.hashDpTimes(this.outMBottom, result, 31);
        result = CommonHelpers.hashDpTimes(this.inMTop, result, 31);
        result = CommonHelpers.hashDpTimes(this.inMBottom, result, 31);
        result = CommonHelpers.hashDpTimes(this.inMHeight, result, 31);
        // inSHeight closes the chain by adding its hash to the running result with no further
        // factor.
        result = DimenValues.dpHashCode(this.inSHeight) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // Values and labels go in pairs. concatFiveStrings takes the first two values, each of the
        // six Helpers.appendFour calls passes two more with their labels, and appendFourAndFinish
        // takes the last two and the closing parenthesis. Two plus six times two plus two accounts
        // for all sixteen fields.
        StringBuilder builder = app.device.CommonUtils2.concatFiveStrings("BarTitle(outDividerLLeft=", DimenValues.dpToString(this.outDividerLLeft)
            , ", outDividerLLeftWithLeftBtn=", DimenValues.dpToString(this.outDividerLLeftWithLeftBtn)
            , ", outDividerLTop=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.outDividerLTop), ", outDividerLBottom=", DimenValues.dpToString(this.outDividerLBottom), ", outDividerMLeft=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.outDividerMLeft), ", outDividerMRight=", DimenValues.dpToString(this.outDividerMRight), ", outDividerMTop=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.outDividerMTop), ", outDividerMBottom=", DimenValues.dpToString(this.outDividerMBottom), ", outMLeft=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.outMLeft), ", outMRight=", DimenValues.dpToString(this.outMRight), ", outMTop=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.outMTop), ", outMBottom=", DimenValues.dpToString(this.outMBottom), ", inMTop=");
        Helpers.appendFour(builder, DimenValues.dpToString(this.inMTop), ", inMBottom=", DimenValues.dpToString(this.inMBottom), ", inMHeight=");
        return CommonUtils2.appendFourAndFinish(builder, DimenValues.dpToString(this.inMHeight), ", inSHeight=", DimenValues.dpToString(this.inSHeight), ")");
    }
}
