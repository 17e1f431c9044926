/*
 * Function0 that calls one of eight static helpers on CoreTextFieldSemanticsModifierNode with the
 * captured node and returns the result. Modes 0 to 6 map in order to g, a, j, h, m, i and f, and
 * mode 7 or any value outside 0 to 6 calls k.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;

import kotlin.jvm.functions.Function0;

public final class TextFieldSemanticsGetter implements Function0 {

    public final int mode;

    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldSemanticsGetter(CoreTextFieldSemanticsModifierNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        // Each invocation calls the helper afresh, and nothing is cached between calls.
        switch (mode) {
            case 0: {
                return CoreTextFieldSemanticsModifierNode.g(node);
            }
            case 1: {
                return CoreTextFieldSemanticsModifierNode.a(node);
            }
            case 2: {
                return CoreTextFieldSemanticsModifierNode.j(node);
            }
            case 3: {
                return CoreTextFieldSemanticsModifierNode.h(node);
            }
            case 4: {
                return CoreTextFieldSemanticsModifierNode.m(node);
            }
            case 5: {
                return CoreTextFieldSemanticsModifierNode.i(node);
            }
            case 6: {
                return CoreTextFieldSemanticsModifierNode.f(node);
            }
            default: {
                return CoreTextFieldSemanticsModifierNode.k(node);
            }
        }
    }

}
