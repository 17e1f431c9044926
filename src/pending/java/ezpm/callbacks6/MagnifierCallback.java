/*
 * A one-argument function that passes its input, along with the stored magnifier node, to one of
 * two static helpers on TextFieldMagnifierNodeImpl28: kind 0 casts it to a Density for b, and any
 * other kind casts it to a DpSize for a.
 */
package ezpm.callbacks6;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

public final class MagnifierCallback implements Function1 {

    public final int kind;
    public final TextFieldMagnifierNodeImpl28 magnifier;

    public MagnifierCallback(final TextFieldMagnifierNodeImpl28 impl, final int i) {
        kind = i;
        magnifier = impl;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (kind) {
            case 0:
                return TextFieldMagnifierNodeImpl28.b(magnifier, (Density) input);
            default:
                return TextFieldMagnifierNodeImpl28.a(magnifier, (DpSize) input);
        }
    }

}
