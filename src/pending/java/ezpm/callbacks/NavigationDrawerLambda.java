/*
 * Captures the arguments of a container-style composable call: a modifier, two colors held as
 * longs, an elevation, a shape-or-padding slot, window insets, a Function3 content block and two
 * flag words. It replays them through one of three NavigationDrawerKt functions or through
 * AppBarKt.r. Kind picks the callee and also decides how the shared slot is cast. The
 * PaddingValues constructor fixes kind 3, which reaches the AppBarKt branch, and the Shape
 * constructor takes kind from the caller for branches 0 to 2.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NavigationDrawerLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    /**
     * Holds a Shape for kinds 0 to 2 and a PaddingValues for any other kind; invoke casts it to
     * match, so a mismatch throws ClassCastException.
     */
    public final Object shapeOrPadding;
    public final WindowInsets windowInsets;
    public final Function3 content;
    public final int changedFlags;
    public final int changedFlags2;

    public NavigationDrawerLambda(Modifier modifier, long containerColor, long contentColor, float elevation, PaddingValues paddingValues, WindowInsets windowInsets, Function3 content, int changedFlags, int changedFlags2) {
        this.kind = 3;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.shapeOrPadding = paddingValues;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int p2 = (Integer) p1;
        // Every branch passes both flag words and the incoming int unchanged and returns the
        // callee's result.
        switch (kind) {
            case 0:
                return NavigationDrawerKt.r(modifier, (Shape) shapeOrPadding, containerColor, contentColor, elevation, windowInsets, content, changedFlags, changedFlags2, composer, p2);
            case 1:
                return NavigationDrawerKt.f(modifier, (Shape) shapeOrPadding, containerColor, contentColor, elevation, windowInsets, content, changedFlags, changedFlags2, composer, p2);
            case 2:
                return NavigationDrawerKt.w(modifier, (Shape) shapeOrPadding, containerColor, contentColor, elevation, windowInsets, content, changedFlags, changedFlags2, composer, p2);
            default:
                return AppBarKt.r(modifier, containerColor, contentColor, elevation, (PaddingValues) shapeOrPadding, windowInsets, content, changedFlags, changedFlags2, composer, p2);
        }
    }

    /**
     * A kind outside 0 to 2 sends a non-null Shape to the default branch, whose PaddingValues cast
     * then throws ClassCastException.
     */
    public NavigationDrawerLambda(Modifier modifier, Shape shape, long containerColor, long contentColor, float elevation, WindowInsets windowInsets, Function3 content, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shapeOrPadding = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
