/*
 * Wraps a Compose State in a no-argument function whose result comes from one of four helpers
 * chosen by selector. Selectors 0, 1 and 2 each pick a fixed helper, and any other value, negative
 * ones included, falls to the RippleIndicationInstance branch. The State itself is handed to the
 * chosen helper unchanged.
 */
package ezpm.compose2;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material.ripple.RippleIndicationInstance;
import androidx.compose.runtime.State;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function0;

public final class StateValueProvider implements Function0 {
   /**
    * Final, so each instance calls the same helper on every invoke.
    */
   public final int selector;
   public final State state;
   public StateValueProvider(State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch(this.selector) {
            case 0:
                return LazyStaggeredGridItemProviderKt.b(this.state);
            case 1:
                return NavHostKt.D(this.state);
            case 2:
                return SelectionMagnifierKt.c(this.state);
            default:
                return RippleIndicationInstance.a(this.state);
        }
    }
}
