/*
 * Adapts a Shape and a State to a Kotlin Function1 over GraphicsLayerScope, passing all three to
 * one of two FloatingToolbarKt functions and returning that result.
 */
package ezpm.callbacks;

import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerLambda implements Function1 {

    public final int kind;
    public final Shape shape;
    public final State state;

    public GraphicsLayerLambda(Shape shape, State state, int kind) {
        this.kind = kind;
        this.shape = shape;
        this.state = state;
    }

    @Override
    public Object invoke(Object p0) {
        GraphicsLayerScope scope = (GraphicsLayerScope) p0;
        // Only kind 0 reaches A; any other value, negative included, reaches G.
        switch (kind) {
            case 0:
                return FloatingToolbarKt.A(shape, state, scope);
            default:
                return FloatingToolbarKt.G(shape, state, scope);
        }
    }
}
