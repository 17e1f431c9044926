/*
 * Function1 that returns a Boolean from a static helper on CoreTextFieldSemanticsModifierNode
 * chosen by mode. Mode 0 casts the argument to FillableData and calls e, mode 1 casts it to a List
 * and calls l, and any other value casts it to AnnotatedString and calls d.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextFieldSemanticsPredicate implements Function1 {

    public final int mode;

    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldSemanticsPredicate(CoreTextFieldSemanticsModifierNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean result;
        switch (mode) {
            case 0: {
                FillableData data = (FillableData) arg;
                result = CoreTextFieldSemanticsModifierNode.e(node, data);
                break;
            }
            case 1: {
                // The cast checks only that the argument is a List; the types of its elements are
                // not checked here.
                List trackedPlacements = (List) arg;
                result = CoreTextFieldSemanticsModifierNode.l(node, trackedPlacements);
                break;
            }
            default: {
                AnnotatedString transformedText = (AnnotatedString) arg;
                result = CoreTextFieldSemanticsModifierNode.d(node, transformedText);
                break;
            }
        }
        return result;
    }

}
