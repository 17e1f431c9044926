/*
 * Captures a progress indicator's arguments and forwards them, with the Composer and changed-flags
 * integer it is invoked with, to one of three ProgressIndicatorKt functions. The three
 * constructors take the same parameter types in different orders, and the order alone decides the
 * variant. Choosing the wrong overload therefore silently picks a different target.
 */
package ezpm.callbacks;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final int variant;
    public final float progress;
    public final Modifier modifier;
    /**
     * Both colors are held as long values and are forwarded in the order color, then trackColor.
     */
    public final long color;
    public final long trackColor;
    public final int indicatorFlags;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * With the float first, this constructor selects variant 1, which invoke sends to
     * ProgressIndicatorKt.o.
     */
    public ProgressIndicatorLambda(float progress, Modifier modifier, long color, long trackColor, int indicatorFlags, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.progress = progress;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.indicatorFlags = indicatorFlags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * With the float after the first long, this constructor selects variant 2, which falls to the
     * default branch and ProgressIndicatorKt.p.
     */
    public ProgressIndicatorLambda(Modifier modifier, long color, float progress, long trackColor, int indicatorFlags, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.modifier = modifier;
        this.color = color;
        this.progress = progress;
        this.trackColor = trackColor;
        this.indicatorFlags = indicatorFlags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * With the float after the int, this constructor selects variant 0, which invoke sends to
     * ProgressIndicatorKt.x.
     */
    public ProgressIndicatorLambda(Modifier modifier, long color, long trackColor, int indicatorFlags, float progress, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.indicatorFlags = indicatorFlags;
        this.progress = progress;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Whichever constructor was used, every target receives the fields in one order, progress
        // first, so only the target differs between variants.
        switch (this.variant) {
            case 0:
                return ProgressIndicatorKt.x(this.progress, this.modifier, this.color, this.trackColor, this.indicatorFlags, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return ProgressIndicatorKt.o(this.progress, this.modifier, this.color, this.trackColor, this.indicatorFlags, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return ProgressIndicatorKt.p(this.progress, this.modifier, this.color, this.trackColor, this.indicatorFlags, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
