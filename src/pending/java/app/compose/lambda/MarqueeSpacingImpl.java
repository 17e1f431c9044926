/*
 * Implements MarqueeSpacing with a fixed spacing value, using kind to choose which of two static
 * helpers turns that value, the density, the capture size and the maximum width into an int.
 */
package app.compose.lambda;

import androidx.compose.foundation.BasicMarqueeKt;
import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;

public final class MarqueeSpacingImpl implements MarqueeSpacing {
    public final int kind;
    public final float spacing;

    public MarqueeSpacingImpl(float spacingArg, int kindArg) {
        kind = kindArg;
        spacing = spacingArg;
    }

    @Override
    public final int calculateSpacing(Density density, int captureSize, int maxWidth) {
        // Kind 0 uses BasicMarqueeKt's helper, and any other kind uses the one on
        // MarqueeSpacing.Companion. Both get the same four arguments, and the int comes back
        // unchanged.
        switch (kind) {
            case 0:
                return BasicMarqueeKt.a(
                        spacing,
                        density,
                        captureSize,
                        maxWidth
                );
            default:
                return MarqueeSpacing.Companion.a(
                        spacing,
                        density,
                        captureSize,
                        maxWidth
                );
        }
    }
}
