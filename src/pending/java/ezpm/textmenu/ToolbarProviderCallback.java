/*
 * A one-argument function bound to an AndroidTextContextMenuToolbarProvider. It sends its input,
 * together with that provider, to one of four static helpers chosen by kind.
 */
package ezpm.textmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarProviderCallback implements Function1 {
    public final AndroidTextContextMenuToolbarProvider toolbarProvider;
    public final int kind;

    public ToolbarProviderCallback(AndroidTextContextMenuToolbarProvider toolbarProvider, int kind) {
        this.kind = kind;
        this.toolbarProvider = toolbarProvider;
    }

    @Override
    public Object invoke(Object input) {
        // The type the input must have depends on kind. Kind 0 casts it to Function0, kind 1 and
        // kind 2 pass it on uncast, and any other value casts it to DisposableEffectScope. A wrong
        // type therefore throws ClassCastException only in the casting branches.
        switch (kind) {
            case 0: return AndroidTextContextMenuToolbarProvider.h(toolbarProvider, (Function0)input);
            case 1: return AndroidTextContextMenuToolbarProvider.c(toolbarProvider, input);
            case 2: return AndroidTextContextMenuToolbarProvider.f(toolbarProvider, input);
            default: return AndroidTextContextMenuToolbarProvider_androidKt.c(toolbarProvider, (DisposableEffectScope)input);
        }
    }
}
