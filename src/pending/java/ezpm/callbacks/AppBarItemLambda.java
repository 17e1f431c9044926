/*
 * Function2 used as a composable body: invoke receives the Composer and the changed mask and
 * passes them, with the stored item, to one of three static ToggleableAppBarItem functions.
 */
package ezpm.callbacks;

import androidx.annotation.NonNull;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.runtime.Composer;

// kind selects which ToggleableAppBarItem composable runs.

public final class AppBarItemLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final ToggleableAppBarItem item;

    public AppBarItemLambda(@NonNull final ToggleableAppBarItem aItem, int aKind) {
        this.kind = aKind;
        this.item = aItem;
    }

    @Override
    public final Object invoke(@NonNull final Object aComposer, final Object aChanged) {
        switch(kind) {
            // aChanged is cast to Integer, so callers must pass a boxed int.
            case 0 -> { return ToggleableAppBarItem.a(item, (Composer) aComposer, (Integer) aChanged); }
            case 1 -> { return ToggleableAppBarItem.e(item, (Composer) aComposer, (Integer) aChanged); }
            // Every kind other than 0 and 1 runs g.
            default -> { return ToggleableAppBarItem.g(item, (Composer) aComposer, (Integer) aChanged); }
        }
    }
}
