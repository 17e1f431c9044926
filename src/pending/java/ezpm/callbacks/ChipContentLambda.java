/*
 * Adapts a captured elevation, shape and content lambda to a two-argument Function2 that takes a
 * Composer and a boxed int. The kind chosen at construction decides which ChipKt static receives
 * the captured values plus the unboxed int.
 */
package ezpm.callbacks;

import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class ChipContentLambda implements Function2 {
    public final int kind;

    public final float elevation;
    public final Shape shape;
    public final Function2 content;


    public ChipContentLambda(float elevation, Shape shape, Function2 content, int kind) {
        this.kind = kind;
        this.elevation = elevation;
        this.shape = shape;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p, Object changed) {
        Composer composer = (Composer) p;
        // Unboxing throws NullPointerException on a null second argument, and a non-Integer fails
        // the cast before any branch runs.
        int intValue = ((Integer) changed).intValue();
        // Zero selects ChipKt.i; every other kind, negative included, goes to ChipKt.r with the
        // same arguments.
        switch (kind) {
            case 0:
                return ChipKt.i(elevation, shape, content, composer, intValue);

            default:
                return ChipKt.r(elevation, shape, content, composer, intValue);
        }
    }
}
