/*
 * Maps an int kind to one of thirty no-argument calls into androidx.compose.material3 classes and
 * returns whatever that call produces. Nothing is cached: every invoke repeats the call. Kinds 0
 * to 28 each have their own target, and 29 and any other value share the default.
 */
package ezpm.callbacks;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.ScrimKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarDefaults;

import kotlin.jvm.functions.Function0;

public final class DefaultsLookupLambda
        implements Function0 {

    /**
     * Fixed at construction and read on every call, so one instance always reaches the same
     * target.
     */
    public final int kind;

    public DefaultsLookupLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The switch expression yields the call result directly. For example, kind 12 returns
        // SearchBarDefaults.d(), while kind 30 or -1 falls through to TopAppBarDefaults.e().
        return switch (kind) {
            case 0 -> InteractiveComponentSizeKt.b();
            case 1 -> MaterialThemeKt.c();
            case 2 -> MaterialThemeKt.e();
            case 3 -> ModalBottomSheet_androidKt.a();
            case 4 -> ModalBottomSheet_androidKt.e();
            case 5 -> NavigationBarKt.q();
            case 6 -> NavigationRailKt.k();
            case 7 -> PrecisionPointer_androidKt.b();
            case 8 -> RippleKt.a();
            case 9 -> ScrimKt.d();
            case 10 -> ScrimKt.e();
            case 11 -> SearchBarDefaults.j();
            case 12 -> SearchBarDefaults.d();
            case 13 -> ShapesKt.a();
            case 14 -> SheetDefaultsKt.u();
            case 15 -> SheetDefaultsKt.d();
            case 16 -> ShortNavigationBarKt.a();
            case 17 -> SnackbarHostKt.d();
            case 18 -> SurfaceKt.h();
            case 19 -> TextKt.k();
            case 20 -> TopAppBarDefaults.m();
            case 21 -> TopAppBarDefaults.p();
            case 22 -> TopAppBarDefaults.a();
            case 23 -> TopAppBarDefaults.f();
            case 24 -> TopAppBarDefaults.b();
            case 25 -> TopAppBarDefaults.g();
            case 26 -> TopAppBarDefaults.i();
            case 27 -> TopAppBarDefaults.d();
            case 28 -> TopAppBarDefaults.c();
            // Default covers kind 29 as well as every value outside 0 to 28, negatives included.
            default -> TopAppBarDefaults.e();
        };
    }
}
