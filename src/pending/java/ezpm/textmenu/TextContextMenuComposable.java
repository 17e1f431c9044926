/*
 * A two-argument function that holds a modifier, a content function and two int bit fields. On
 * invoke it passes them, with the caller's Composer and int, to one of four static functions
 * picked by kind. The caller's two arguments are never stored, so one instance can be invoked many
 * times with the same captured values.
 */
package ezpm.textmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextContextMenuComposable implements Function2 {

    public final Modifier modifier;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;
    public final int kind;


    /**
     * The parameter changeBits is stored as changedBits. kind only picks the target and is never
     * passed on.
     */
    public TextContextMenuComposable(Modifier modifier, Function2 content, int changeBits, int defaultBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changeBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // kind 0 goes to the toolbar provider, 1 to the platform default providers, 2 to
        // SelectionContainerKt, and any other value to SimpleLayoutKt.
        switch (kind) {
            // arg1 must be a Composer and arg2 an Integer, or the casts throw.
            case 0: return AndroidTextContextMenuToolbarProvider_androidKt.f(modifier, content, changedBits, defaultBits, (Composer)arg1, (int)arg2);
            case 1: return PlatformDefaultTextContextMenuProviders_androidKt.d(modifier, content, changedBits, defaultBits, (Composer)arg1, (int)arg2);
            case 2: return SelectionContainerKt.b(modifier, content, changedBits, defaultBits, (Composer)arg1, (int)arg2);
            default: return SimpleLayoutKt.a(modifier, content, changedBits, defaultBits, (Composer)arg1, (int)arg2);
        }
    }
}
