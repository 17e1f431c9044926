/*
 * Captures a TabRowKt call's arguments so it can be invoked later as a Function2 with a Composer
 * and an int. Kind 0 forwards to TabRowKt.r, kind 1 to TabRowKt.B, and any other value to
 * TabRowKt.a. All three calls receive the same fields in the same order, with the Composer and the
 * unboxed int appended.
 */
package ezpm.callbacks;

import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabRowLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * An int passed as the first argument to every branch, forwarded without any range check.
     */
    public final int first;
    public final Modifier second;
    public final long tint;
    public final long background;
    public final Function3 third;
    public final Function2 fourth;
    public final Function2 heightDp;
    public final int flags;
    public final int defaultFlags;

    /**
     * kind is the last parameter and is stored unchecked; for example, kind 2 and kind 7 both
     * reach the TabRowKt.a branch.
     */
    public TabRowLambda(int first, Modifier second, long tint, long background, Function3 third, Function2 fourth, Function2 heightDp, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.tint = tint;
        this.background = background;
        this.third = third;
        this.fourth = fourth;
        this.heightDp = heightDp;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Cast once before the switch, so a p1 that is not a Composer throws ClassCastException
        // whichever kind is set.
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0:
                return TabRowKt.r(this.first, this.second, this.tint, this.background, this.third, this.fourth, this.heightDp, this.flags, this.defaultFlags, composer, ((Integer) p2).intValue());
            case 1:
                return TabRowKt.B(this.first, this.second, this.tint, this.background, this.third, this.fourth, this.heightDp, this.flags, this.defaultFlags, composer, ((Integer) p2).intValue());
            default:
                return TabRowKt.a(this.first, this.second, this.tint, this.background, this.third, this.fourth, this.heightDp, this.flags, this.defaultFlags, composer, ((Integer) p2).intValue());
        }
    }
}
