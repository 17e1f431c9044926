/*
 * Stores a size, an int weight and a line height as an immutable value. It gives equality, hashing
 * and string output over exactly those three fields.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import unnamed.CommonUtils2;

public final class Heading06 {
   
    /**
     * size and lineHeight are TextUnit packed longs. weight is stored unchecked, so any int,
     * including zero or a negative number, is kept.
     */
    public final long size;// TextUnit
    public final int weight;
    public final long lineHeight;
   
   
    public Heading06(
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
        if((other instanceof Heading06) == false) {
            return false;
        }
        // A differing size returns false before weight or lineHeight is read.
        final Heading06 that= (Heading06) other;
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
        // weight is passed as the first argument to MiscUtils.newBuilderParts, ahead of the label
        // strings. CodeUtils.appendTwo then receives that builder with the text of lineHeight and
        // the closing parenthesis.
        return CodeUtils.appendTwo(MiscUtils.newBuilderParts(this.weight
            , "Heading06(size=", DimenValues.textUnitToString(this.size)
            , ", weight=", ", lineHeight=")
            , DimenValues.textUnitToString(this.lineHeight), ")");
    }
}
