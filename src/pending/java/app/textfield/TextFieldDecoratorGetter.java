/*
 * Function0 that, when invoked, calls one of twelve no-argument static helpers on
 * TextFieldDecoratorModifierNode with the captured node and returns the result. Modes 0 to 10 map
 * in order to j, r, z, a, p, t, m, i, f, s and o, and every other value calls k. Only the node and
 * mode are captured, so each invocation calls the helper afresh instead of returning a value fixed
 * at construction.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import kotlin.jvm.functions.Function0;

public final class TextFieldDecoratorGetter implements Function0 {

    public final int mode;

    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorGetter(TextFieldDecoratorModifierNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return TextFieldDecoratorModifierNode.j(node);
            }
            case 1: {
                return TextFieldDecoratorModifierNode.r(node);
            }
            case 2: {
                return TextFieldDecoratorModifierNode.z(node);
            }
            case 3: {
                return TextFieldDecoratorModifierNode.a(node);
            }
            case 4: {
                return TextFieldDecoratorModifierNode.p(node);
            }
            case 5: {
                return TextFieldDecoratorModifierNode.t(node);
            }
            case 6: {
                return TextFieldDecoratorModifierNode.m(node);
            }
            case 7: {
                return TextFieldDecoratorModifierNode.i(node);
            }
            case 8: {
                return TextFieldDecoratorModifierNode.f(node);
            }
            case 9: {
                return TextFieldDecoratorModifierNode.s(node);
            }
            case 10: {
                return TextFieldDecoratorModifierNode.o(node);
            }
            // Covers mode 11 as well as any negative or larger value.
            default: {
                return TextFieldDecoratorModifierNode.k(node);
            }
        }
    }

}
