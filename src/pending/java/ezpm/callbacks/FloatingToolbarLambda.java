/*
 * Replays a FloatingToolbarDefaults call as a Function2 of Composer and int, with every other
 * argument fixed at construction. The caller-supplied kind chooses the call: 0 selects
 * FloatingToolbarDefaults.a and any other value selects FloatingToolbarDefaults.b. Both calls
 * receive the same stored fields in the same order, followed by the Composer and the unboxed int
 * from invoke().
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingToolbarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingToolbarLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * The FloatingToolbarDefaults instance, passed as the first argument to whichever call kind
     * selects.
     */
    public final FloatingToolbarDefaults first;
    public final Function0 second;
    public final Modifier third;
    public final Shape fourth;
    /**
     * tint and background are raw long values passed through unchanged; invoke() does not
     * interpret them.
     */
    public final long tint;
    public final long background;
    public final MutableInteractionSource contentDescription;
    public final Function2 heightDp;
    public final int flags;
    public final int defaultFlags;

    /**
     * kind is stored unchecked: 0 selects the a call, and every other value, including negative
     * ones, selects the b call.
     */
    public FloatingToolbarLambda(FloatingToolbarDefaults first, Function0 second, Modifier third, Shape fourth, long tint, long background, MutableInteractionSource contentDescription, Function2 heightDp, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tint = tint;
        this.background = background;
        this.contentDescription = contentDescription;
        this.heightDp = heightDp;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // The cast happens once before the switch, so both branches share it and a non-Composer p1
        // throws whichever kind is set; each branch unboxes p2 itself.
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0:
                return FloatingToolbarDefaults.a(this.first, this.second, this.third, this.fourth, this.tint, this.background, this.contentDescription, this.heightDp, this.flags, this.defaultFlags, composer, ((Integer) p2).intValue());
            default:
                return FloatingToolbarDefaults.b(this.first, this.second, this.third, this.fourth, this.tint, this.background, this.contentDescription, this.heightDp, this.flags, this.defaultFlags, composer, ((Integer) p2).intValue());
        }
    }
}
