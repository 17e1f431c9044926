/*
 * Holds seven captured values. When the Compose runtime invokes it with a composer and a
 * changed-flags Integer, it passes them on unchanged to one of four static functions picked by
 * kind: AppBarColumnKt.a for 0, AppBarColumnKt.d for 1, AppBarRowKt.f for 2 and AppBarRowKt.g for
 * any other value. The two constructors store the same fields. They differ only in whether content
 * or modifier comes first, so for equal arguments both build objects that behave the same.
 */
package ezpm.callbacks;

import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda forwarding captured app bar column or row settings, the composer and the
 * changed flags to one of four bodies, chosen by kind.
 */
public final class AppBarLayoutContent implements Function2 {

    public final Modifier modifier;
    public final Function3 content;
    public final int flags;
    public final Function1 layoutBlock;
    public final int horizontal;
    public final int vertical;
    /**
     * Selects the target in invoke; values outside 0 to 2 go to the default branch instead of
     * failing.
     */
    public final int kind;

    public AppBarLayoutContent(Modifier modifier, Function3 content, int flags, Function1 layoutBlock,
            int horizontal, int vertical, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.layoutBlock = layoutBlock;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Every branch unboxes changed: a non-Integer value throws ClassCastException and null
        // throws NullPointerException.
        switch (kind) {
            case 0:
                return AppBarColumnKt.a(modifier, content, flags, layoutBlock, horizontal,
                        vertical, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return AppBarColumnKt.d(modifier, content, flags, layoutBlock, horizontal,
                        vertical, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return AppBarRowKt.f(modifier, content, flags, layoutBlock, horizontal,
                        vertical, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AppBarRowKt.g(modifier, content, flags, layoutBlock, horizontal,
                        vertical, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fills the same fields as the first constructor; only the parameter order of content and
     * modifier differs.
     */
    public AppBarLayoutContent(Function3 content, Modifier modifier, int flags, Function1 layoutBlock,
            int horizontal, int vertical, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.layoutBlock = layoutBlock;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
