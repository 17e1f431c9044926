/*
 * Holds two dp floats in an immutable value object, with equality, hashing and string output over
 * both.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

import ezpm.text.format.ReflectionHelpers;

public final class Tag2 {
   
    public final float s;// dp
    public final float m;
   
   
    public Tag2(
    float s,
    float m
    ) {
        this.s = s;
        this.m = m;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } 
        if((other instanceof Tag2) == false) {
            return false;
        }
        final Tag2 that= (Tag2) other;
        if(!DimenValues.dpEquals(this.s, that.s)) {
            return false;
        }
        if(!DimenValues.dpEquals(this.m, that.m)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Unlike the other dimens classes, this uses the plain 31 * result + next pattern. With
        // field hashes of 2 and 5 the result is 31 * 2 + 5 = 67, and int overflow wraps silently.
        int result= DimenValues.dpHashCode(this.s);
        result = 31 * result + DimenValues.dpHashCode(this.m);
        return result;
    }
    
    @Override
    public final String toString() {
        // The printed label is Tag, not Tag2.
        return ReflectionHelpers.concatFive("Tag(s=", DimenValues.dpToString(this.s), ", m=", DimenValues.dpToString(this.m), ")");
    }
}
