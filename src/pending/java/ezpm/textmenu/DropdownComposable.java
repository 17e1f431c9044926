/*
 * A two-argument function that sends its stored index, seed and changed bits, plus the caller's
 * Composer and int, to a static function in DefaultTextContextMenuDropdownProvider_androidKt.
 */
package ezpm.textmenu;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DropdownComposable implements Function2 {
    public final int index;
    public final long seed;
    public final int changedBits;
    public final int kind;

    /**
     * The parameter order is index, changedBits, kind, seed. This differs from the call order,
     * which is index, seed, changedBits.
     */
    public DropdownComposable(int index, int changedBits, int kind, long seed)
    {
        this.kind = kind;
        this.index = index;
        this.seed = seed;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object arg1, Object arg2)
    {
        // kind 0 calls l and every other value calls a, so no kind value throws here.
        switch (kind)
        {
            case 0:
                // arg2 is unboxed to int, so it must be an Integer, or the cast throws.
                return DefaultTextContextMenuDropdownProvider_androidKt
                        .l(index, seed, changedBits, (Composer)arg1, (int)arg2);
            default:
                return DefaultTextContextMenuDropdownProvider_androidKt.a(index, seed, changedBits, (Composer)arg1, (int)arg2);
        }
    }
}
