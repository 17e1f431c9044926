/*
 * Composable-content lambda that captures a navigation state, an enabled flag, two callbacks and
 * two bit masks. When invoked with a Composer and an int, it forwards all of them to
 * NavigationEventHandlerKt, and the selector chooses which function receives the call.
 */
package ezpm.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.navigationevent.compose.NavigationEventHandlerKt;
import androidx.navigationevent.compose.NavigationEventState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationHandlerContent implements Function2 {
    public final int selector;
    public final NavigationEventState navigationState;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onEvent;
    public final int changedBits;
    public final int defaultBits;

    public NavigationHandlerContent(NavigationEventState navigationState, boolean enabled, Function0 onBack, Function0 onEvent, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.navigationState = navigationState;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selector 0 calls b and any other value calls g; both receive the six captured values
        // first, then the Composer and the unboxed second argument.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) p1;
                // The second argument must be a boxed Integer; anything else fails the cast with a
                // ClassCastException.
                int changed = ((Integer) p2).intValue();
                return NavigationEventHandlerKt.b(this.navigationState, this.enabled, this.onBack, this.onEvent, this.changedBits, this.defaultBits, composer, changed);
            default:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                return NavigationEventHandlerKt.g(this.navigationState, this.enabled, this.onBack, this.onEvent, this.changedBits, this.defaultBits, composer2, changed2);
        }
    }
}
