/*
 * Wraps a stored Function4 as a Function3 that takes a scope or pair, a Composer and an Integer
 * change mask. invoke forwards these, together with the stored function, to one of three static
 * calls chosen by kind.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ContentTripleAdapter implements Function3 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function4 function;

    public ContentTripleAdapter(Function4 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object first, Object composer, Object changed) {
        // Kind 0 needs first to be a LazyItemScope. Kind 1 and every other kind need a Pair, and
        // any kind other than 0 or 1 takes the default branch.
        switch (this.kind) {
            case 0:
                return LazyListScope.b(this.function, (LazyItemScope) first, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MovableContentKt.k(this.function, (Pair) first, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MovableContentKt.a(this.function, (Pair) first, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
