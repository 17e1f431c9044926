/*
 * Function1 that forwards a single argument, together with the node captured at construction, to
 * one of eight static helpers on TextFieldDecoratorModifierNode. The mode decides both the helper
 * and how the argument is cast: a Boolean for 0, a DragAndDropEvent for 1, 2, 4 and 5, an Offset
 * for 3, a KeyCommand for 6, and a List for any other value. The helper's result is returned
 * unchanged.
 */
package app.textfield;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorCallback implements Function1 {

    public final int mode;

    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorCallback(TextFieldDecoratorModifierNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                // Unboxing throws NullPointerException if the argument is null, and the cast
                // throws ClassCastException if it is not a Boolean.
                boolean inDirectTouchMode = (Boolean) arg;
                return TextFieldDecoratorModifierNode.u(node, inDirectTouchMode);
            }
            case 1: {
                DragAndDropEvent dragEvent = (DragAndDropEvent) arg;
                return TextFieldDecoratorModifierNode.v(node, dragEvent);
            }
            case 2: {
                DragAndDropEvent dragEvent = (DragAndDropEvent) arg;
                return TextFieldDecoratorModifierNode.e(node, dragEvent);
            }
            case 3: {
                Offset offset = (Offset) arg;
                return TextFieldDecoratorModifierNode.g(node, offset);
            }
            case 4: {
                DragAndDropEvent dragEvent = (DragAndDropEvent) arg;
                return TextFieldDecoratorModifierNode.n(node, dragEvent);
            }
            case 5: {
                DragAndDropEvent dragEvent = (DragAndDropEvent) arg;
                return TextFieldDecoratorModifierNode.d(node, dragEvent);
            }
            case 6: {
                KeyCommand keyCommand = (KeyCommand) arg;
                return TextFieldDecoratorModifierNode.A(node, keyCommand);
            }
            // Every mode outside 0 to 6, negative values included, reaches w, and the argument
            // must then be a List.
            default: {
                List trackedPlacements = (List) arg;
                return TextFieldDecoratorModifierNode.w(node, trackedPlacements);
            }
        }
    }

}
