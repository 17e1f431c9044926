/*
 * Bundles a text size, an int weight and a line height into an immutable value object. It gives
 * field-by-field equality, a matching hash and a readable toString.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import unnamed.CommonUtils2;

public final class Heading04 {
   
    /**
     * size and lineHeight hold the raw long packed by Compose's TextUnit value class, so they are
     * compared and hashed through DimenValues helpers. weight is a plain int and is compared with
     * !=.
     */
    public final long size;// TextUnit
    public final int weight;
    public final long lineHeight;
   
   
    public Heading04(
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
        if((other instanceof Heading04) == false) {
            return false;
        }
        final Heading04 that= (Heading04) other;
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
        // The hash of size is scaled by 31, weight is combined through
        // CommonUtils2.hashIntCombine, and the hash of lineHeight is added last.
        int result= DimenValues.textUnitHashCode(this.size) * 31;
        result = CommonUtils2.hashIntCombine(this.weight, result, 31);
        result = DimenValues.textUnitHashCode(this.lineHeight) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        return CodeUtils.appendTwo(MiscUtils.newBuilderParts(this.weight
            , "Heading04(size=", DimenValues.textUnitToString(this.size)
            , ", weight=", ", lineHeight=")
            , DimenValues.textUnitToString(this.lineHeight), ")");
    }
}
