/*
 * Thin static wrappers that construct platform WindowInsetsAnimation objects and their Bounds,
 * passing every argument straight to the constructors.
 */
package ezpm.device.adapter;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationFactory {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Empty body, so calling it does nothing.
     */
    public static void initialize() {
    }
}
