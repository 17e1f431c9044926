/*
 * Wraps a five-argument function as a three-argument one that takes a Triple, a Composer and an
 * Integer. These go, with the stored function, to MovableContentKt.i in mode 0 or to
 * MovableContentKt.f otherwise.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class MovableContentTripleInvoker implements Function3 {
    public final int mode;
    public final Function5 function;

    /**
     * mode comes first here, the reverse of the other wrappers' constructors. Swapped arguments
     * still fail to compile, because the two types differ.
     */
    public MovableContentTripleInvoker(int mode, Function5 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        // A non-Triple arg1 fails here, before the mode is looked at.
        Triple triple = (Triple) arg1;
        Composer composer = (Composer) arg2;
        int changed = (Integer) arg3;
        switch (mode) {
            case 0:
                return MovableContentKt.i(this.function, triple, composer, changed);
            default:
                return MovableContentKt.f(this.function, triple, composer, changed);
        }
    }
}
