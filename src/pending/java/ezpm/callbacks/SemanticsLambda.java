/*
 * A one-argument function that carries no state besides its mode. It forwards its argument to one
 * of thirty library functions and returns that function's result. Cases 0 to 28 each name a
 * target, and mode 29 or any other value reaches ProgressIndicatorKt.A. The expected argument type
 * depends on the mode: most modes take a SemanticsPropertyReceiver, while a few take a draw scope,
 * a composition-local scope, a sheet or drawer value, or a keyframes configuration.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsLambda implements Function1 {
    /**
     * The only state, so any two instances with the same mode behave alike.
     */
    public final int mode;

    public SemanticsLambda(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Each case does its own cast, so p1 has to match the type of the chosen mode or invoke
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                return IconButtonKt.k((SemanticsPropertyReceiver) p1);
            case 1:
                return IconButtonKt.v((SemanticsPropertyReceiver) p1);
            case 2:
                return IconButtonKt.d((SemanticsPropertyReceiver) p1);
            case 3:
                return IconButtonKt.G((SemanticsPropertyReceiver) p1);
            case 4:
                return IconButtonKt.u((SemanticsPropertyReceiver) p1);
            case 5:
                return IconButtonKt.j((SemanticsPropertyReceiver) p1);
            // Mode 6 expects a ContentDrawScope, not a semantics receiver.
            case 6:
                return IconKt.b((ContentDrawScope) p1);
            case 7:
                return ListItemKt.J((SemanticsPropertyReceiver) p1);
            case 8:
                return ListItemKt.p((SemanticsPropertyReceiver) p1);
            case 9:
                return ListItemKt.M((SemanticsPropertyReceiver) p1);
            // Mode 10 expects a CompositionLocalAccessorScope.
            case 10:
                return MaterialTheme.a((CompositionLocalAccessorScope) p1);
            case 11:
                return MenuKt.G((SemanticsPropertyReceiver) p1);
            case 12:
                return MenuKt.i((SemanticsPropertyReceiver) p1);
            case 13:
                return MenuKt.r((SemanticsPropertyReceiver) p1);
            // Mode 14 expects a SheetValue, while mode 15 next to it takes a semantics receiver.
            case 14:
                return ModalBottomSheetKt.e((SheetValue) p1);
            case 15:
                return ModalBottomSheetKt.h((SemanticsPropertyReceiver) p1);
            case 16:
                return ModalBottomSheet_androidKt.b((SemanticsPropertyReceiver) p1);
            case 17:
                return NavigationBarKt.l((SemanticsPropertyReceiver) p1);
            case 18:
                return NavigationDrawerKt.j((SemanticsPropertyReceiver) p1);
            // Mode 19 expects a DrawerValue, unlike the semantics receiver that mode 18 beside it
            // takes.
            case 19:
                return NavigationDrawerKt.c((DrawerValue) p1);
            case 20:
                return NavigationRailKt.g((SemanticsPropertyReceiver) p1);
            case 21:
                return OutlinedTextFieldKt.j((SemanticsPropertyReceiver) p1);
            case 22:
                return OutlinedTextFieldKt.n((SemanticsPropertyReceiver) p1);
            case 23:
                return OutlinedTextFieldKt.g((SemanticsPropertyReceiver) p1);
            // Modes 24 to 28 expect a KeyframesSpec.KeyframesSpecConfig.
            case 24:
                return ProgressIndicatorKt.s((KeyframesSpec.KeyframesSpecConfig) p1);
            case 25:
                return ProgressIndicatorKt.f((KeyframesSpec.KeyframesSpecConfig) p1);
            case 26:
                return ProgressIndicatorKt.c((KeyframesSpec.KeyframesSpecConfig) p1);
            case 27:
                return ProgressIndicatorKt.D((KeyframesSpec.KeyframesSpecConfig) p1);
            case 28:
                return ProgressIndicatorKt.B((KeyframesSpec.KeyframesSpecConfig) p1);
            // The default branch also expects a KeyframesSpecConfig, so any mode outside 0 to 28
            // needs one. For example, a mode of 40 runs ProgressIndicatorKt.A.
            default:
                return ProgressIndicatorKt.A((KeyframesSpec.KeyframesSpecConfig) p1);
        }
    }
}
