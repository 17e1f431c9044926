/*
 * Binds a Function2 to one of two static calls so it can run given only a scope object. The scope
 * is a LazyListPrefetchResultScope for kind 0 and an AnimationScope for any other kind.
 */
package ezpm.callback;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.lazy.LazyListCacheWindowScope;
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopeInvoker implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function2 function;

    public ScopeInvoker(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object scope) {
        // The expected type of the scope argument depends on kind. Passing a non-null scope of the
        // other type throws at the cast.
        switch (this.kind) {
            case 0:
                return LazyListCacheWindowScope.a(this.function, (LazyListPrefetchResultScope) scope);
            default:
                return SuspendAnimationKt.h(this.function, (AnimationScope) scope);
        }
    }
}
