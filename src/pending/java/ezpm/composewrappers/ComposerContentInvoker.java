/*
 * Wraps a movable content and one argument as a two-argument function that takes a Composer and an
 * Integer. Mode 0 routes the call to GapComposer.a, and any other mode routes it to
 * LinkComposer.e.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContent;

import kotlin.jvm.functions.Function2;

public final class ComposerContentInvoker implements Function2 {
    public final int mode;
    public final MovableContent content;
    public final Object argument;

    public ComposerContentInvoker(MovableContent content, Object argument, int mode) {
        this.mode = mode;
        this.content = content;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int mode = this.mode;
        Composer composer = (Composer) arg1;
        // Both casts run before the switch, so a non-Composer arg1, or a null or non-Integer arg2,
        // fails whichever mode is set.
        int changed = (Integer) arg2;
        switch (mode) {
            case 0:
                return GapComposer.a(this.content, this.argument, composer, changed);
            // Any mode other than 0 takes this branch.
            default:
                return LinkComposer.e(this.content, this.argument, composer, changed);
        }
    }
}
