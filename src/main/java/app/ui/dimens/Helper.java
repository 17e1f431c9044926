/*
 * Holds a size, an int weight and a line height as an immutable value object, with equals,
 * hashCode and toString over those three fields.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import unnamed.CommonUtils2;

public final class Helper {
   
    /**
     * size and lineHeight are raw TextUnit longs, compared with DimenValues.textUnitEquals. weight
     * is an int and is compared directly.
     */
    public final long size;// TextUnit
    public final int weight;
    public final long lineHeight;
   
   
    public Helper(
    long size,
    int weight,
    long lineHeight
    ) {
        this.size = size;
        this.weight = weight;
        this.lineHeight = lineHeight;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Helper) == false) {
            return false;
        }
        final Helper that= (Helper) other;
        if(!DimenValues.textUnitEquals(this.size, that.size)) {
            return false;
        }
        if(this.weight != that.weight) {
            return false;
        }
        if(!DimenValues.textUnitEquals(this.lineHeight, that.lineHeight)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash starts from the hash of size times 31, mixes in weight through
        // CommonUtils2.hashIntCombine, and adds the hash of lineHeight last.
        int result= DimenValues.textUnitHashCode(this.size) * 31;
        result = CommonUtils2.hashIntCombine(this.weight, result, 31);
        result = DimenValues.textUnitHashCode(this.lineHeight) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // The label text here is Helper, which matches the class name, so the output reads
        // Helper(size=...
        return CodeUtils.appendTwo(MiscUtils.newBuilderParts(this.weight
            , "Helper(size=", DimenValues.textUnitToString(this.size)
            , ", weight=", ", lineHeight=")
            , DimenValues.textUnitToString(this.lineHeight), ")");
    }
}
