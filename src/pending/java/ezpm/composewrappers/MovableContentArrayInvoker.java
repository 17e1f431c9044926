/*
 * Adapts a six-argument function into a three-argument one that receives an argument array, a
 * Composer and an Integer. All of these go, with the stored function, to MovableContentKt.d in
 * mode 0 or to MovableContentKt.n otherwise.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class MovableContentArrayInvoker implements Function3 {
    public final int mode;
    public final Function6 function;

    public MovableContentArrayInvoker(Function6 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        Object[] args = (Object[]) arg1;
        Composer composer = (Composer) arg2;
        // Unboxing throws NullPointerException for a null arg3 before either branch runs. A
        // non-array arg1 fails its cast first.
        int changed = (Integer) arg3;
        switch (mode) {
            case 0:
                return MovableContentKt.d(this.function, args, composer, changed);
            default:
                return MovableContentKt.n(this.function, args, composer, changed);
        }
    }
}
