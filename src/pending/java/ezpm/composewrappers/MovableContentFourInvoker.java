/*
 * Exposes a movable content as a four-argument function. arg1 and arg2 go through uncast, while
 * arg3 and arg4 become the Composer and the changed value. Mode 0 routes to MovableContentKt.m,
 * and any other mode routes to MovableContentKt.e.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function4;

public final class MovableContentFourInvoker implements Function4 {
    public final int mode;
    public final MovableContent content;

    public MovableContentFourInvoker(MovableContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        int mode = this.mode;
        Composer composer = (Composer) arg3;
        // Cast before the switch, so a null or non-Integer arg4 fails in both modes.
        int changed = (Integer) arg4;
        switch (mode) {
            case 0:
                return MovableContentKt.m(this.content, arg1, arg2, composer, changed);
            default:
                return MovableContentKt.e(this.content, arg1, arg2, composer, changed);
        }
    }
}
