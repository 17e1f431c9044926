/*
 * Turns one of three CacheWindowLogic operations into a Function2 of two Integers, binding the
 * logic and the scope at construction.
 */
package app.lazy.layout;

import androidx.compose.foundation.lazy.layout.CacheWindowLogic;
import androidx.compose.foundation.lazy.layout.CacheWindowScope;

import kotlin.jvm.functions.Function2;

public final class CacheWindowAction implements Function2 {
    public final int kind;
    public final CacheWindowLogic logic;
    public final CacheWindowScope scope;

    public CacheWindowAction(CacheWindowLogic obj, CacheWindowScope cacheWindowScope, int i11) {
        this.kind = i11;
        this.logic = obj;
        this.scope = cacheWindowScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        // Both arguments are unboxed as Integer, so unlike the compose adapters this takes no
        // Composer; a null argument throws before dispatch.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        // Kind 0 calls c, kind 1 calls a, and any other value calls b, each with the logic, the
        // scope and both ints in that order.
        switch (i11) {
            case 0:
                return CacheWindowLogic.c(this.logic, this.scope, intValue, intValue2);
            case 1:
                return CacheWindowLogic.a(this.logic, this.scope, intValue, intValue2);
            default:
                return CacheWindowLogic.b(this.logic, this.scope, intValue, intValue2);
        }
    }
}
