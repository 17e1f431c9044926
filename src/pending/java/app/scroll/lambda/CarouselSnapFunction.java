/*
 * Binds a Density, a CarouselState and three floats, then forwards them together with two Float
 * arguments to one of two CarouselKt functions when invoked as a Function2. Kind 0 uses a and any
 * other kind uses r.
 */
package app.scroll.lambda;

import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public final class CarouselSnapFunction implements Function2 {
    public final int kind;
    public final Density density;
    public final float firstSize;
    public final CarouselState state;
    public final float secondSize;
    public final float thirdSize;

    public CarouselSnapFunction(Density density, float firstSize, CarouselState state, float secondSize, float thirdSize, int i) {
        this.kind = i;
        this.density = density;
        this.firstSize = firstSize;
        this.state = state;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are unboxed with floatValue, so a null or non-Float argument throws
        // before either function runs. The captured values are passed in the constructor's order,
        // with the state between firstSize and secondSize.
        switch (this.kind) {
            case 0:
                return CarouselKt.a(this.density, this.firstSize, this.state, this.secondSize, this.thirdSize, ((Float) obj).floatValue(), ((Float) obj2).floatValue());
            default:
                return CarouselKt.r(this.density, this.firstSize, this.state, this.secondSize, this.thirdSize, ((Float) obj).floatValue(), ((Float) obj2).floatValue());
        }
    }
}
