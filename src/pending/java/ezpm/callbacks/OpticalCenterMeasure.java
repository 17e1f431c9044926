/*
 * Serves as a three-argument measure lambda. Invoked with a MeasureScope, a Measurable and
 * Constraints, it passes its two captured floats and its shape, followed by those three arguments,
 * to HorizontalCenterOpticallyKt.d for kind 0 or HorizontalCenterOpticallyKt.a for any other kind.
 * It returns that call's result.
 */
package ezpm.callbacks;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.HorizontalCenterOpticallyKt;
import androidx.compose.material3.ShapeWithHorizontalCenterOptically;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

/** Measure block for optically centered content, capturing two offsets and a shape. */
public final class OpticalCenterMeasure implements Function3 {

    public final float paddingStart;
    public final float paddingEnd;
    /**
     * Declared as Shape but narrowed in invoke: kind 0 needs a CornerBasedShape and other kinds a
     * ShapeWithHorizontalCenterOptically, or the cast throws ClassCastException.
     */
    public final Shape shape;
    /**
     * Any value other than 0 selects HorizontalCenterOpticallyKt.a and the
     * ShapeWithHorizontalCenterOptically cast.
     */
    public final int kind;

    public OpticalCenterMeasure(float paddingStart, float paddingEnd, Shape shape, int kind) {
        this.kind = kind;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object scope, Object measurable, Object constraints) {
        switch (kind) {
            case 0:
                return HorizontalCenterOpticallyKt.d(paddingStart, paddingEnd,
                        (CornerBasedShape) shape, (MeasureScope) scope,
                        (Measurable) measurable, (Constraints) constraints);
            default:
                return HorizontalCenterOpticallyKt.a(paddingStart, paddingEnd,
                        (ShapeWithHorizontalCenterOptically) shape, (MeasureScope) scope,
                        (Measurable) measurable, (Constraints) constraints);
        }
    }
}
