/*
 * Defers a call on a captured IconToggleButtonShapes: kind 0 calls its static b, kind 1 c, and any
 * other kind, negative included, a, each with the same captured object.
 */
package ezpm.callbacks;

import androidx.compose.material3.IconToggleButtonShapes;

import kotlin.jvm.functions.Function0;

public final class IconToggleButtonShapeLambda implements Function0 {
    public final int kind;
    public final IconToggleButtonShapes shapes;

    public IconToggleButtonShapeLambda(IconToggleButtonShapes shapes, int kind) {
        this.kind = kind;
        this.shapes = shapes;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return IconToggleButtonShapes.b(shapes);
            case 1:
                return IconToggleButtonShapes.c(shapes);
            default:
                return IconToggleButtonShapes.a(shapes);
        }
    }
}
