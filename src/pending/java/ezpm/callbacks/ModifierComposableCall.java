/*
 * Stores a modifier, a composable content lambda and an int of flags. invoke unboxes the changed
 * Integer once and passes all of them with the composer to SheetDefaultsKt.c for kind 0, to
 * DefaultTextContextMenuDropdownProvider_androidKt.i for kind 1, or otherwise to
 * PlatformDefaultTextContextMenuProviders_androidKt.a.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Composable lambda forwarding a modifier, content and flags to one of three bodies, chosen by kind. */
public final class ModifierComposableCall implements Function2 {

    public final Modifier modifier;
    public final Function2 content;
    /**
     * Captured at construction and passed before the composer; separate from the changed value
     * supplied at each invoke.
     */
    public final int flags;
    public final int kind;

    public ModifierComposableCall(Modifier modifier, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxed before the switch, so a null or non-Integer changed fails the same way for every
        // kind.
        int $changed = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                return SheetDefaultsKt.c(modifier, content, flags, (Composer) composer,
                        $changed);
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.i(modifier, content, flags,
                        (Composer) composer, $changed);
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.a(modifier, content, flags,
                        (Composer) composer, $changed);
        }
    }
}
