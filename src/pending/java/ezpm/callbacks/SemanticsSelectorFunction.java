/*
 * Turns a single integer into a one-argument Function1 that dispatches to one of thirty library
 * functions. The instance holds only opcode, so invoke's argument alone supplies the data. Its
 * expected type depends on the branch: most branches take a SemanticsPropertyReceiver, while
 * others take a FocusProperties, an Integer, a DrawerValue, a Float, a Placeable.PlacementScope or
 * a List. An argument of the wrong type for the stored opcode throws ClassCastException from the
 * cast inside invoke.
 */
package ezpm.callbacks;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride;
import androidx.compose.material3.DefaultNavigationRailOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.FabVisibleNode;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingToolbarState;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SemanticsSelectorFunction implements Function1 {
    /**
     * Set at construction and never changed. Any value outside 0 to 28, including negatives,
     * selects the IconButtonKt.f branch.
     */
    public final int opcode;

    public SemanticsSelectorFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.opcode) {
            case 0:
                // Opcodes 0 to 6, 9 to 14, 16 to 18, 23 to 26, 28 and the default branch all treat
                // the argument as a SemanticsPropertyReceiver.
                return ButtonKt.j((SemanticsPropertyReceiver) arg);
            case 1:
                return ChipKt.G((SemanticsPropertyReceiver) arg);
            case 2:
                return ChipKt.e((SemanticsPropertyReceiver) arg);
            case 3:
                return DateInputKt.i((SemanticsPropertyReceiver) arg);
            case 4:
                return DatePickerKt.X((SemanticsPropertyReceiver) arg);
            case 5:
                return DatePickerKt.n0((SemanticsPropertyReceiver) arg);
            case 6:
                return DatePickerKt.b0((SemanticsPropertyReceiver) arg);
            case 7:
                // Opcodes 7 and 8 expect a boxed Integer. A null argument passes the cast and
                // reaches the callee as null.
                return DatePickerKt.l((Integer) arg);
            case 8:
                return DatePickerKt.f((Integer) arg);
            case 9:
                return DatePickerKt.E((SemanticsPropertyReceiver) arg);
            case 10:
                return DatePickerKt.a((SemanticsPropertyReceiver) arg);
            case 11:
                return DateRangeInputKt.a((SemanticsPropertyReceiver) arg);
            case 12:
                return DateRangeInputKt.f((SemanticsPropertyReceiver) arg);
            case 13:
                return DateRangePickerKt.j((SemanticsPropertyReceiver) arg);
            case 14:
                return DateRangePickerKt.t((SemanticsPropertyReceiver) arg);
            case 15:
                // Opcodes 15 and 19 receive a FocusProperties rather than a semantics receiver.
                return DefaultHorizontalFloatingToolbarOverride.c((FocusProperties) arg);
            case 16:
                return DefaultNavigationRailOverride.c((SemanticsPropertyReceiver) arg);
            case 17:
                return DefaultSingleRowTopAppBarOverride.f((SemanticsPropertyReceiver) arg);
            case 18:
                return DefaultTwoRowsTopAppBarOverride.f((SemanticsPropertyReceiver) arg);
            case 19:
                return DefaultVerticalFloatingToolbarOverride.c((FocusProperties) arg);
            case 20:
                // Opcodes 20 and 21 call static members on DrawerState with a DrawerValue and a
                // boxed Float respectively. Opcode 22 receives a Placeable.PlacementScope.
                return DrawerState.a((DrawerValue) arg);
            case 21:
                return DrawerState.c((Float) arg);
            case 22:
                return FabVisibleNode.e((Placeable.PlacementScope) arg);
            case 23:
                return FloatingActionButtonKt.t((SemanticsPropertyReceiver) arg);
            case 24:
                return FloatingActionButtonKt.c((SemanticsPropertyReceiver) arg);
            case 25:
                return FloatingActionButtonKt.v((SemanticsPropertyReceiver) arg);
            case 26:
                return FloatingActionButtonMenuKt.q((SemanticsPropertyReceiver) arg);
            case 27:
                // Opcode 27 casts the argument to a raw List and calls through
                // FloatingToolbarState's Companion object rather than a top-level function.
                return FloatingToolbarState.Companion.a((List) arg);
            case 28:
                return IconButtonKt.b((SemanticsPropertyReceiver) arg);
            default:
                return IconButtonKt.f((SemanticsPropertyReceiver) arg);
        }
    }
}
