/*
 * Holds a wavy progress indicator's arguments and forwards them, with the Composer and
 * changed-flags integer it is invoked with, to one of two WavyProgressIndicatorKt functions.
 * Variant 0 goes to e and every other value to j, both with the same argument order.
 */
package ezpm.callbacks;

import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.jvm.functions.Function2;

public final class WavyProgressLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final long color;
    public final long trackColor;
    public final Stroke stroke;
    public final Stroke trackStroke;
    public final float amplitude;
    public final float frequency;
    public final float phase;
    public final float speed;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Parameter order equals the order each target receives, with the variant appended last and
     * not forwarded.
     */
    public WavyProgressLambda(Modifier modifier, long color, long trackColor, Stroke stroke, Stroke trackStroke, float amplitude, float frequency, float phase, float speed, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.trackStroke = trackStroke;
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
        this.speed = speed;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second invoke argument is unboxed as an Integer, so null or another type fails before
     * either target runs. changedFlags and defaultFlags are separate values passed ahead of it.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                return WavyProgressIndicatorKt.e(this.modifier, this.color, this.trackColor, this.stroke, this.trackStroke, this.amplitude, this.frequency, this.phase, this.speed, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return WavyProgressIndicatorKt.j(this.modifier, this.color, this.trackColor, this.stroke, this.trackStroke, this.amplitude, this.frequency, this.phase, this.speed, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
