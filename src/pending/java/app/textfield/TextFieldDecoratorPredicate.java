/*
 * Function1 that returns a Boolean from one of three static helpers on
 * TextFieldDecoratorModifierNode, each given the captured isFocused flag, the node and the
 * argument. Mode 0 casts the argument to FillableData and calls x. Mode 1 casts it to
 * AnnotatedString and calls l, and any other mode casts it to AnnotatedString and calls c.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorPredicate implements Function1 {

    public final int mode;

    /**
     * Captured once as a final value, so the helpers see the construction-time flag on every call
     * even if focus later changes.
     */
    public final boolean isFocused;

    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorPredicate(boolean isFocused, TextFieldDecoratorModifierNode node, int mode) {
        this.mode = mode;
        this.isFocused = isFocused;
        this.node = node;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean result;
        switch (mode) {
            case 0: {
                TextFieldDecoratorModifierNode node = this.node;
                FillableData data = (FillableData) arg;
                result = TextFieldDecoratorModifierNode.x(isFocused, node, data);
                break;
            }
            case 1: {
                TextFieldDecoratorModifierNode node = this.node;
                AnnotatedString transformedText = (AnnotatedString) arg;
                result = TextFieldDecoratorModifierNode.l(isFocused, node, transformedText);
                break;
            }
            default: {
                TextFieldDecoratorModifierNode node = this.node;
                AnnotatedString transformedText = (AnnotatedString) arg;
                result = TextFieldDecoratorModifierNode.c(isFocused, node, transformedText);
                break;
            }
        }
        // The primitive result is boxed to Boolean to satisfy Function1's Object return type.
        return result;
    }

}
