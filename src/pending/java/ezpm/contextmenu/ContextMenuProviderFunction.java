/*
 * Adapts a two-argument call into a static call on BasicTextContextMenuProvider. It passes the
 * provider, content function and index captured at construction together with the call's composer
 * and changed arguments.
 */
package ezpm.contextmenu;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuProviderFunction implements Function2 {

    // Selects which provider callback this instance forwards to.
    public final int mode;

    public final BasicTextContextMenuProvider provider;

    public final Function0 content;

    public final int index;

    public ContextMenuProviderFunction(BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0, int i, int id) {
        this.mode = id;
        this.provider = basicTextContextMenuProvider;
        this.content = function0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // The second argument is cast to Integer, so any other type throws
                // ClassCastException. Mode 0 calls b and every other mode calls a.
                return BasicTextContextMenuProvider.b(this.provider, this.content, this.index, (Composer) composer, (Integer) changed);
            default:
                return BasicTextContextMenuProvider.a(this.provider, this.content, this.index, (Composer) composer, (Integer) changed);
        }
    }
}
