/*
 * Holds a text style as an immutable value with a size, an int weight and a line height. It gives
 * equals, hashCode and toString over those three fields.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import unnamed.CommonUtils2;

public final class Label2 {
   
    /**
     * size and lineHeight keep the long packed by Compose's TextUnit, and weight is an unchecked
     * int.
     */
    public final long size;// TextUnit
    public final int weight;
    public final long lineHeight;
   
   
    public Label2(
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
        if((other instanceof Label2) == false) {
            return false;
        }
        // size and lineHeight go through DimenValues.textUnitEquals, while weight, a primitive
        // int, is compared with !=.
        final Label2 that= (Label2) other;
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
        int result= DimenValues.textUnitHashCode(this.size) * 31;
        result = CommonUtils2.hashIntCombine(this.weight, result, 31);
        result = DimenValues.textUnitHashCode(this.lineHeight) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        // The printed label is Label, not Label2, so the output for this class reads
        // Label(size=...
        return CodeUtils.appendTwo(MiscUtils.newBuilderParts(this.weight
            , "Label(size=", DimenValues.textUnitToString(this.size)
            , ", weight=", ", lineHeight=")
            , DimenValues.textUnitToString(this.lineHeight), ")");
    }
}
