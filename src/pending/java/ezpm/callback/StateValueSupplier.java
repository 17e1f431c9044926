/*
 * Holds one State and, on each invoke, returns the result of passing it to one of thirty static
 * calls chosen by kind. The kinds group by class: 0 and 23 go to the list and grid item providers
 * and 24 to the lazy layout. Kinds 1 to 22 go to material3 app bar, navigation, bottom sheet, top
 * app bar, menu and progress classes, and 25 upward go to TextFieldImplKt. Nothing is cast, so the
 * State given at construction is passed as it is.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final State state;

    /**
     * No kind value is rejected: anything above 28 or below 0 selects the TextFieldImplKt.v call.
     */
    public StateValueSupplier(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The cases follow class order only loosely. After the material3 run ends at 22, kinds 23
        // and 24 return to lazy-layout classes.
        switch (this.kind) {
            case 0:
                return LazyListItemProviderKt.a(this.state);
            case 1:
                return AppBarColumnKt.c(this.state);
            case 2:
                return AppBarRowKt.c(this.state);
            case 3:
                return DefaultModalWideNavigationRailOverride.d(this.state);
            // Kinds 3, 4 and 5 all call DefaultModalWideNavigationRailOverride and differ only in
            // the method used.
            case 4:
                return DefaultModalWideNavigationRailOverride.f(this.state);
            case 5:
                return DefaultModalWideNavigationRailOverride.l(this.state);
            case 6:
                return FloatingActionButtonMenuKt.a(this.state);
            case 7:
                return ModalBottomSheetKt.i(this.state);
            case 8:
                return NavigationBarKt.i(this.state);
            case 9:
                return NavigationBarKt.n(this.state);
            case 10:
                return NavigationItemKt.y(this.state);
            case 11:
                return NavigationItemKt.s(this.state);
            case 12:
                return NavigationItemKt.u(this.state);
            case 13:
                return NavigationRailKt.j(this.state);
            case 14:
                return NavigationRailKt.f(this.state);
            // Kinds 15 to 18 all call TopAppBarDefaults, and kinds 19 to 22 call
            // WavyProgressIndicatorKt.
            case 15:
                return TopAppBarDefaults.n(this.state);
            case 16:
                return TopAppBarDefaults.o(this.state);
            case 17:
                return TopAppBarDefaults.h(this.state);
            case 18:
                return TopAppBarDefaults.j(this.state);
            case 19:
                return WavyProgressIndicatorKt.f(this.state);
            case 20:
                return WavyProgressIndicatorKt.c(this.state);
            case 21:
                return WavyProgressIndicatorKt.i(this.state);
            case 22:
                return WavyProgressIndicatorKt.b(this.state);
            case 23:
                return LazyGridItemProviderKt.a(this.state);
            case 24:
                return LazyLayoutKt.b(this.state);
            case 25:
                return TextFieldImplKt.l(this.state);
            case 26:
                return TextFieldImplKt.f(this.state);
            case 27:
                return TextFieldImplKt.e(this.state);
            case 28:
                return TextFieldImplKt.q(this.state);
            // Kind 29 and every value outside 0 to 28 reach this branch.
            default:
                return TextFieldImplKt.v(this.state);
        }
    }
}
