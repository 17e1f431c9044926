/*
 * Captures a FloatProducer, a float and a boolean. When invoked with a GraphicsLayerScope, it
 * forwards all four to NavigationDrawerKt.C for kind 0 or NavigationDrawerKt.l for any other kind,
 * and returns that result.
 */
package ezpm.callbacks;

import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/** Function1 configuring a drawer's graphics layer. */
public final class DrawerLayerBlock implements Function1 {

    public final FloatProducer producer;
    public final float offset;
    public final boolean enabled;
    /**
     * Any value other than 0 selects NavigationDrawerKt.l.
     */
    public final int kind;

    public DrawerLayerBlock(FloatProducer producer, float offset, boolean enabled, int kind) {
        this.kind = kind;
        this.producer = producer;
        this.offset = offset;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 0:
                return NavigationDrawerKt.C(producer, offset, enabled,
                        (GraphicsLayerScope) scope);
            default:
                return NavigationDrawerKt.l(producer, offset, enabled,
                        (GraphicsLayerScope) scope);
        }
    }
}
