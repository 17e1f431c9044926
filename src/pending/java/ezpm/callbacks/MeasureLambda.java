/*
 * A three-argument function whose arguments mean different things depending on mode. Modes 0 and 1
 * treat them as a MeasureScope, a Measurable and Constraints, and forward them with the captured
 * block and supplier to a layout function. Any other mode treats them as a Modifier, a Composer
 * and an int, and forwards to SelectionMagnifierKt.a. The second constructor fixes mode 2, which
 * selects that last branch.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.ToggleFloatingActionButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MeasureLambda implements Function3 {
    public final Function1 scopeBlock;
    public final Function0 supplier;
    public final int mode;

    /**
     * The parameter order here is mode, supplier, scopeBlock, which differs from the field order.
     */
    public MeasureLambda(int mode, Function0 supplier, Function1 scopeBlock) {
        this.mode = mode;
        this.scopeBlock = scopeBlock;
        this.supplier = supplier;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // Modes 0 and 1 pass scopeBlock before supplier, while the default branch reverses
                // them, so each call must keep its order as shown.
                return FloatingActionButtonMenuKt.p(this.scopeBlock, this.supplier, measureScope, measurable, constraints);
            }
            case 1: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                return ToggleFloatingActionButtonDefaults.f(this.scopeBlock, this.supplier, measureScope, measurable, constraints);
            }
            default: {
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return SelectionMagnifierKt.a(this.supplier, this.scopeBlock, modifier, composer, intValue);
            }
        }
    }

    /**
     * Fixes the mode to 2, so invoke takes the default branch, and p1 to p3 must be a Modifier, a
     * Composer and an Integer.
     */
    public MeasureLambda(Function0 supplier, Function1 scopeBlock) {
        this.mode = 2;
        this.supplier = supplier;
        this.scopeBlock = scopeBlock;
    }
}
