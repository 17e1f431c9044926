/*
 * Holds a modifier, thickness, color and two integer flags so a composable call can run later as a
 * Function2 that receives the Composer and a boxed change mask. invoke switches on opcode across
 * three DividerKt functions and one ProgressIndicatorKt function, passing the same five stored
 * values in the same order to each. One constructor takes an explicit opcode; the other fixes
 * opcode at 3, so it always reaches the default branch.
 */
package ezpm.callbacks;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DividerContentFunction implements Function2 {
    public final int opcode;
    public final Modifier modifier;
    public final float thickness;
    public final long color;
    public final int changed;
    public final int changedFlags;

    public DividerContentFunction(float thickness, int changed, int changedFlags, int opcode, long color, Modifier modifier) {
        this.opcode = opcode;
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Opcodes 0, 1 and 2 pick DividerKt targets. Opcode 3, and any value outside 0 to 2
        // including negatives, falls through to ProgressIndicatorKt.z.
        switch (this.opcode) {
            case 0:
                return DividerKt.a(this.modifier, this.thickness, this.color, this.changed, this.changedFlags, (Composer) composer, ((Integer) changedArg).intValue());
            case 1:
                return DividerKt.d(this.modifier, this.thickness, this.color, this.changed, this.changedFlags, (Composer) composer, ((Integer) changedArg).intValue());
            case 2:
                return DividerKt.c(this.modifier, this.thickness, this.color, this.changed, this.changedFlags, (Composer) composer, ((Integer) changedArg).intValue());
            default:
                return ProgressIndicatorKt.z(this.modifier, this.thickness, this.color, this.changed, this.changedFlags, (Composer) composer, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Unlike the other constructor, this one takes the modifier first and has no opcode parameter.
     * The fixed opcode 3 means invoke always reaches the ProgressIndicatorKt.z branch.
     */
    public DividerContentFunction(Modifier modifier, long color, float thickness, int changed, int changedFlags) {
        this.opcode = 3;
        this.modifier = modifier;
        this.color = color;
        this.thickness = thickness;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
