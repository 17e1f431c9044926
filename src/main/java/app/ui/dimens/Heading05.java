/*
 * Holds a text style as an immutable value: a size, an integer weight and a line height. equals,
 * hashCode and toString read the three fields in that order.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.TextUnit;

import app.format.CodeUtils;
import ezpm.util3.MiscUtils;
import unnamed.CommonUtils2;

public final class Heading05 {
   
    /**
     * The long fields carry TextUnit's packed value rather than an object, so equality goes
     * through DimenValues.textUnitEquals instead of comparing references.
     */
    public final long size;// TextUnit
    public final int weight;
    public final long lineHeight;
   
   
    public Heading05(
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
        if((other instanceof Heading05) == false) {
            return false;
        }
        final Heading05 that= (Heading05) other;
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
        // The hash starts from the hash of size times 31, folds weight in with
        // CommonUtils2.hashIntCombine, then adds the hash of lineHeight. These are the three
        // fields that equals checks, so equal styles hash alike.
        int result= DimenValues.textUnitHashCode(this.size) * 31;
        result = CommonUtils2.hashIntCombine(this.weight, result, 31);
        result = DimenValues.textUnitHashCode(this.lineHeight) + result;
        return result;
    }
    
    @Override
    public final String toString() {
        return CodeUtils.appendTwo(MiscUtils.newBuilderParts(this.weight
            , "Heading05(size=", DimenValues.textUnitToString(this.size)
            , ", weight=", ", lineHeight=")
            , DimenValues.textUnitToString(this.lineHeight), ")");
    }
}
