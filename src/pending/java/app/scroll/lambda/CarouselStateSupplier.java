/*
 * Wraps a captured list as a no-argument supplier whose kind picks one of several unrelated
 * targets: carousel pager and state helpers, a Url helper, or the classifier of the list's first
 * KType. Nothing is computed until invoke.
 */
package app.scroll.lambda;

import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import okhttp3.Handshake;

public final class CarouselStateSupplier implements Function0 {
    public final List list;
    public final int kind;

    public CarouselStateSupplier(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CarouselPagerState.f(this.list);
            case 1:
                return CarouselState.b(this.list);
            case 2:
                return Url.d(this.list);
            case 3:
                // Reading index 0 needs a non-empty list; an empty one throws
                // IndexOutOfBoundsException. Kinds 3 and 4 give the same result.
                return ((KType) this.list.get(0)).getClassifier();
            case 4:
                return ((KType) this.list.get(0)).getClassifier();
            case 5:
                return ((Handshake.Companion) null).b(this.list);
            default:
                return ((Handshake.Companion) null).a(this.list);
        }
    }
}
