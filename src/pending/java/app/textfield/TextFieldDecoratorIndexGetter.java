/*
 * Function0 that passes the captured node and int index to TextFieldDecoratorModifierNode.q when
 * mode is 0, or to y for any other mode, and returns that result.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import kotlin.jvm.functions.Function0;

public final class TextFieldDecoratorIndexGetter implements Function0 {

    public final int mode;

    public final TextFieldDecoratorModifierNode node;

    /**
     * Set at construction and reused unchanged on every invocation.
     */
    public final int index;

    public TextFieldDecoratorIndexGetter(TextFieldDecoratorModifierNode node, int index, int mode) {
        this.mode = mode;
        this.node = node;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects q; every other value, negative included, selects y.
        switch (mode) {
            case 0: {
                TextFieldDecoratorModifierNode receiver = this.node;
                int i = this.index;
                return TextFieldDecoratorModifierNode.q(receiver, i);
            }
            default: {
                TextFieldDecoratorModifierNode receiver = this.node;
                int i = this.index;
                return TextFieldDecoratorModifierNode.y(receiver, i);
            }
        }
    }

}
