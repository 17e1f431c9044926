/*
 * Stores a width and a flag mask, and on invoke calls HzButtonInternalKt.spacerWidth with that
 * width and the given Composer, then returns Unit.
 */
package ezpm.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeUpdateFunction implements Function2 {

    public final float size;
    public final int flags;

    public SizeUpdateFunction(float size, int flags) {
        this.size = size;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Sets the lowest bit of the stored flags before updateChangedFlags; for example, 4
        // becomes 5.
        int trigger = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        HzButtonInternalKt.spacerWidth(size, composer, trigger);
        return Unit.INSTANCE;
    }
}
