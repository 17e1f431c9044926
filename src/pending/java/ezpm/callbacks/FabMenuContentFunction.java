/*
 * Wraps an enabled flag and two composable slots so they can be invoked later as a Function2 with
 * the Composer and a boxed change mask. invoke forwards content, footer and enabled, in that
 * order, to FloatingActionButtonKt.f when opcode is 0 and to MenuKt.u for any other value.
 */
package ezpm.callbacks;

import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FabMenuContentFunction implements Function2 {
    public final int opcode;
    public final boolean enabled;
    public final Function2 content;
    public final Function2 footer;

    /**
     * The constructor takes enabled first, but invoke passes content and footer before enabled.
     */
    public FabMenuContentFunction(boolean enabled, Function2 content, Function2 footer, int opcode) {
        this.opcode = opcode;
        this.enabled = enabled;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.opcode) {
            case 0:
                return FloatingActionButtonKt.f(this.content, this.footer, this.enabled, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MenuKt.u(this.content, this.footer, this.enabled, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
