/*
 * Compose Easing that hands each fraction to one of six EasingFunctionsKt curves, or to EasingKt.a
 * for any other mode. Because mode is final, an instance always applies the same curve.
 */
package app.anim.wrap;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class EasingWrapper implements Easing {

    public final int mode;

    @Override
    public final float transform(float fraction) {
        // Modes 0 through 5 map to a, e, f, b, d and c in that order, so mode 3 routes to b.
        return switch (mode) {
            case 0 -> EasingFunctionsKt.a(fraction);
            case 1 -> EasingFunctionsKt.e(fraction);
            case 2 -> EasingFunctionsKt.f(fraction);
            case 3 -> EasingFunctionsKt.b(fraction);
            case 4 -> EasingFunctionsKt.d(fraction);
            case 5 -> EasingFunctionsKt.c(fraction);
            // Out-of-range modes such as 6 or -1 land here rather than failing.
            default -> EasingKt.a(fraction);
        };
    }

    public EasingWrapper(int mode) {
        this.mode = mode;
    }

}
