/*
 * Exposes a movable content as a six-argument function. Four arguments pass through uncast, the
 * fifth must be a Composer and the sixth an Integer. Mode 0 calls MovableContentKt.o, and any
 * other mode calls MovableContentKt.c.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function6;

public final class MovableContentSixInvoker implements Function6 {
    public final int mode;
    public final MovableContent content;

    public MovableContentSixInvoker(MovableContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        switch (this.mode) {
            case 0:
                // Integer, not Number, is cast here, so a Long in arg6 throws ClassCastException.
                return MovableContentKt.o(this.content, arg1, arg2, arg3, arg4, (Composer) arg5, ((Integer) arg6).intValue());
            default:
                return MovableContentKt.c(this.content, arg1, arg2, arg3, arg4, (Composer) arg5, ((Integer) arg6).intValue());
        }
    }
}
