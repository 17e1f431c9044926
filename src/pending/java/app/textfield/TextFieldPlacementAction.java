/*
 * Function1 run with a Placeable.PlacementScope. It hands the captured TextFieldCoreModifierNode,
 * index, Placeable and MeasureScope to TextFieldCoreModifierNode.b when mode is 0, or to c for any
 * other mode. Each invocation works on the same Placeable and MeasureScope objects captured at
 * construction.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class TextFieldPlacementAction implements Function1 {

    public final int mode;

    public final TextFieldCoreModifierNode node;

    public final int index;

    public final Placeable placeable;

    public final MeasureScope scope;

    public TextFieldPlacementAction(TextFieldCoreModifierNode node, int index, Placeable placeable, MeasureScope scope, int mode) {
        this.mode = mode;
        this.node = node;
        this.index = index;
        this.placeable = placeable;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                // The argument must be a Placeable.PlacementScope in both modes, and the helper's
                // result is returned as is.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
                int index = this.index;
                Placeable placeable = this.placeable;
                MeasureScope scope = this.scope;
                return TextFieldCoreModifierNode.b(node, index, placeable, scope, placementScope);
            }
            default: {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
                int index = this.index;
                Placeable placeable = this.placeable;
                MeasureScope scope = this.scope;
                return TextFieldCoreModifierNode.c(node, index, placeable, scope, placementScope);
            }
        }
    }

}
