/*
 * Wraps one composable content function and an int flags value. When invoked with a Composer and
 * an int, it forwards both captured values plus those two arguments to one of six library
 * functions picked by mode. Modes 0 to 4 each name a target; mode 5 and any other value reach
 * SelectionContainerKt.j.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final Function2 content;
    public final int flags;
    public final int mode;

    /**
     * The constructor order is flags, mode, content, which differs from the field order, so
     * positional callers must match it exactly.
     */
    public ComposableLambda2(int flags, int mode, Function2 content) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts run before the switch, so p1 must be a Composer and p2 a non-null Integer
        // whatever the mode.
        int i = this.mode;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return PrecisionPointer_androidKt.c(this.content, this.flags, composer, intValue);
            case 1:
                return SearchBarKt.l(this.content, this.flags, composer, intValue);
            case 2:
                return EffectsKt.a(this.content, this.flags, composer, intValue);
            case 3:
                return BasicSecureTextFieldKt.d(this.content, this.flags, composer, intValue);
            case 4:
                return DefaultTextContextMenuDropdownProvider_androidKt.h(this.content, this.flags, composer, intValue);
            // Any value outside 0 to 4, including negatives, falls through to this branch.
            default:
                return SelectionContainerKt.j(this.content, this.flags, composer, intValue);
        }
    }
}
