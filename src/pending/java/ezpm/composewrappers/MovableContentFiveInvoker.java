/*
 * Exposes a movable content as a five-argument function. The first three arguments pass through
 * uncast, the fourth must be a Composer and the fifth a Number. Mode 0 calls MovableContentKt.j,
 * and any other mode calls MovableContentKt.l.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function5;

public final class MovableContentFiveInvoker implements Function5 {
    public final int mode;
    public final MovableContent content;

    public MovableContentFiveInvoker(MovableContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        switch (this.mode) {
            case 0:
                // Only Number is required, so a Long such as 5L is accepted and narrowed by
                // intValue.
                return MovableContentKt.j(this.content, arg1, arg2, arg3, (Composer)arg4, ((Number)arg5).intValue());
            default:
                return MovableContentKt.l(this.content, arg1, arg2, arg3, (Composer)arg4, ((Number)arg5).intValue());
        }
    }
}
