/*
 * Defers a call on a captured CarouselPageSize until invoke, when kind 0 forwards it to
 * CarouselKt.n and any other kind to CarouselKt.p, returning that result unchanged.
 */
package app.scroll.lambda;

import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPageSize;

import kotlin.jvm.functions.Function0;

public final class CarouselPageSizeSupplier implements Function0 {
    public final int kind;
    public final CarouselPageSize pageSize;

    public CarouselPageSizeSupplier(CarouselPageSize pageSize, int i) {
        this.kind = i;
        this.pageSize = pageSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CarouselKt.n(this.pageSize);
            default:
                return CarouselKt.p(this.pageSize);
        }
    }
}
