/*
 * A no-argument function that calls one of two static selection helpers with the stored coroutine
 * scope and callback and returns their result. Kind 0 uses f of the text field selection state
 * helpers; any other kind uses g of the selection manager helpers.
 */
package ezpm.callbacks6;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionAction implements Function0 {

    public final int kind;
    public final CoroutineScope state;
    public final Function1 callback;

    public SelectionAction(final CoroutineScope h, final Function1 f, final int i) {
        kind = i;
        state = h;
        callback = f;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TextFieldSelectionState_androidKt.f(state, callback);
            default:
                return TextFieldSelectionManager_androidKt.g(state, callback);
        }
    }

}
