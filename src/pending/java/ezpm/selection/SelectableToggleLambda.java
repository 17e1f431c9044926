/*
 * Wraps a Compose modifier call as a Function3 that takes a modifier, a composer and change flags.
 * The kind picks SelectableKt.a or ToggleableKt.b, and both are fed the same stored checked,
 * enabled and role values and the stored onClick function.
 */
package ezpm.selection;

import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Лямбда-модификатор Compose: при {@code kind == 0} строит selectable-модификатор
 * с обработчиком {@link Function0}, иначе toggleable-модификатор с {@link Function1}.
 */
public final class SelectableToggleLambda implements Function3 {
    public final int kind;
    public final boolean checked;
    public final boolean enabled;
    public final Role role;
    /**
     * Typed loosely because it must be a Function0 when kind is 0 and a Function1 otherwise; the
     * wrong shape fails with a ClassCastException on invoke.
     */
    public final Function onClick;

    public SelectableToggleLambda(boolean checked, boolean enabled, Role role, Function function, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.enabled = enabled;
        this.role = role;
        this.onClick = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        // Only 0 chooses the first call; every other kind falls to the default branch.
        switch (this.kind) {
            case 0: {
                Function0 onClick = (Function0) this.onClick;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                // Unboxes the third argument, so it must be a non-null Integer.
                int changed = (Integer) changedArg;
                return SelectableKt.a(this.checked, this.enabled, this.role, onClick, modifier, composer, changed);
            }
            default: {
                Function1 onValueChange = (Function1) this.onClick;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return ToggleableKt.b(this.checked, this.enabled, this.role, onValueChange, modifier, composer, changed);
            }
        }
    }
}
