/*
 * Serves as a two-argument Compose content callback that redraws MellaRenActions with the action,
 * color and size captured at construction. It uses the first argument as the Composer and returns
 * Unit.
 */
package app.mellaren;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MellaRenContentLambda implements Function2 {
    public final int kind;
    public final long color;
    public final float size;
    /**
     * Change flags captured together with the other values and passed on to MellaRenActions on
     * every call.
     */
    public final int changed;
    public final HzMellaRenAction action;

    public MellaRenContentLambda(HzMellaRenAction action, long color, float size, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    /**
     * p0 must be a Composer, or the cast throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                // OR-ing 1 into changed forces Compose to rerun MellaRenActions with the captured
                // action, color and size; p1 is ignored.
                MellaRenKt.MellaRenActions(this.action, this.color, this.size, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                // Kind has no effect on the result, because this branch makes the same call as
                // kind 0.
                Unit unit2 = Unit.INSTANCE;
                MellaRenKt.MellaRenActions(this.action, this.color, this.size, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit2;
        }
    }
}
