/*
 * Maps an int kind to one of thirty fixed calls and implements Function2 by casting its two
 * arguments and forwarding them there. No other state is held, so two instances with the same kind
 * behave identically. Most kinds take a Composer and a boxed int flag; a few take a SaverScope
 * with a state object, and one takes two IntRect values, so the caller must pass arguments whose
 * types fit the chosen kind or the casts throw ClassCastException.
 */
package ezpm.callbacks;

import androidx.compose.material3.ComposableSingletons$ScaffoldKt;
import androidx.compose.material3.ComposableSingletons$SearchBarKt;
import androidx.compose.material3.ComposableSingletons$SegmentedButtonKt;
import androidx.compose.material3.ComposableSingletons$SheetDefaultsKt;
import androidx.compose.material3.ComposableSingletons$TabRowKt;
import androidx.compose.material3.ComposableSingletons$WideNavigationRail_androidKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.ExposedDropdownMenuPositionProvider;
import androidx.compose.material3.FloatingToolbarState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda that forwards to the function selected by {@code kind}.
 */
public final class SingletonLambda implements Function2 {
    /**
     * 0 to 28 select an explicit case; 29 and every other value, negatives included, fall to the
     * default branch.
     */
    public final int kind;

    public SingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            // Kinds 0 to 18 call the composable singleton holders grouped by class: 0 to 3
            // Scaffold, 4 and 5 SearchBar, 6 SegmentedButton, 7 and 8 SheetDefaults, 9 to 17
            // TabRow, 18 WideNavigationRail. The kinds do not follow the method letters, so kind 0
            // calls c and kind 1 calls a; unboxing a null second throws NullPointerException.
            case 0:
                return ComposableSingletons$ScaffoldKt.c(
                        (Composer) first,
                        (int) (Integer) second);
            case 1:
                return ComposableSingletons$ScaffoldKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            case 2:
                return ComposableSingletons$ScaffoldKt.d(
                        (Composer) first,
                        (int) (Integer) second);
            case 3:
                return ComposableSingletons$ScaffoldKt.b(
                        (Composer) first,
                        (int) (Integer) second);
            case 4:
                return ComposableSingletons$SearchBarKt.b(
                        (Composer) first,
                        (int) (Integer) second);
            case 5:
                return ComposableSingletons$SearchBarKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            case 6:
                return ComposableSingletons$SegmentedButtonKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            case 7:
                return ComposableSingletons$SheetDefaultsKt.b(
                        (Composer) first,
                        (int) (Integer) second);
            case 8:
                return ComposableSingletons$SheetDefaultsKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            case 9:
                return ComposableSingletons$TabRowKt.g(
                        (Composer) first,
                        (int) (Integer) second);
            case 10:
                return ComposableSingletons$TabRowKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            case 11:
                return ComposableSingletons$TabRowKt.e(
                        (Composer) first,
                        (int) (Integer) second);
            case 12:
                return ComposableSingletons$TabRowKt.h(
                        (Composer) first,
                        (int) (Integer) second);
            case 13:
                return ComposableSingletons$TabRowKt.f(
                        (Composer) first,
                        (int) (Integer) second);
            case 14:
                return ComposableSingletons$TabRowKt.i(
                        (Composer) first,
                        (int) (Integer) second);
            case 15:
                return ComposableSingletons$TabRowKt.c(
                        (Composer) first,
                        (int) (Integer) second);
            case 16:
                return ComposableSingletons$TabRowKt.b(
                        (Composer) first,
                        (int) (Integer) second);
            case 17:
                return ComposableSingletons$TabRowKt.d(
                        (Composer) first,
                        (int) (Integer) second);
            case 18:
                return ComposableSingletons$WideNavigationRail_androidKt.a(
                        (Composer) first,
                        (int) (Integer) second);
            // Kinds 19, 21, 23, 26 and 27 take a SaverScope and a state object instead of a
            // composer and flags, and return that call's result directly.
            case 19:
                return ((DrawerState.Companion) null).b(
                        (SaverScope) first,
                        (DrawerState) second);
            // Kind 20 is the only case that takes two IntRect values.
            case 20:
                return ExposedDropdownMenuPositionProvider.a(
                        (IntRect) first,
                        (IntRect) second);
            case 21:
                return FloatingToolbarState.Companion.b(
                        (SaverScope) first,
                        (FloatingToolbarState) second);
            // Kinds 22, 24, 25 and 28 return to the Composer and int shape.
            case 22:
                return ModalBottomSheetKt.f(
                        (Composer) first,
                        (int) (Integer) second);
            case 23:
                return ((RangeSliderState.Companion) null).b(
                        (SaverScope) first,
                        (RangeSliderState) second);
            case 24:
                return SearchBarKt.z(
                        (Composer) first,
                        (int) (Integer) second);
            case 25:
                return SearchBarKt.V(
                        (Composer) first,
                        (int) (Integer) second);
            case 26:
                return ((SearchBarState.Companion) null).a(
                        (SaverScope) first,
                        (SearchBarState) second);
            case 27:
                return ((SearchBarState.Companion) null).c(
                        (SaverScope) first,
                        (SearchBarState) second);
            case 28:
                return SheetDefaultsKt.x(
                        (Composer) first,
                        (int) (Integer) second);
            // Also takes a Composer and an int; reached for kind 29 and any unmatched value.
            default:
                return SheetDefaultsKt.o(
                        (Composer) first,
                        (int) (Integer) second);
        }
    }
}
