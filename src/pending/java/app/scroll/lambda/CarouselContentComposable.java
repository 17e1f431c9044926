/*
 * Adapts one of two CarouselKt functions to the four-argument Function4 shape, capturing the
 * carousel state, page size and content lambda at construction. The kind given to the constructor
 * decides which function each invoke forwards to, and the four runtime arguments are cast to
 * PagerScope, Integer, Composer and Integer before the call.
 */
package app.scroll.lambda;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPageSize;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

public final class CarouselContentComposable implements Function4 {
    public final int kind;
    public final CarouselState state;
    public final CarouselPageSize pageSize;
    public final Function4 content;

    public CarouselContentComposable(CarouselState state, CarouselPageSize pageSize, Function4 function4, int i) {
        this.kind = i;
        this.state = state;
        this.pageSize = pageSize;
        this.content = function4;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Kind 0 selects l and every other value selects c. Arguments of other types throw
        // ClassCastException, and a null Integer throws when unboxed.
        switch (this.kind) {
            case 0:
                return CarouselKt.l(this.state, this.pageSize, this.content, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return CarouselKt.c(this.state, this.pageSize, this.content, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
