/*
 * Exposes a movable content as a three-argument function. arg1 passes through uncast, arg2 is the
 * Composer and arg3 the changed value. Mode 0 calls MovableContentKt.b, and any other mode calls
 * MovableContentKt.g.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;

public final class MovableContentThreeInvoker implements Function3 {
    public final int mode;
    public final MovableContent content;

    public MovableContentThreeInvoker(MovableContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        Composer composer = (Composer) arg2;
        // Cast before the switch, so a null arg3 throws in either mode.
        int changed = (Integer) arg3;
        switch (mode) {
            case 0:
                return MovableContentKt.b(this.content, arg1, composer, changed);
            default:
                return MovableContentKt.g(this.content, arg1, composer, changed);
        }
    }
}
