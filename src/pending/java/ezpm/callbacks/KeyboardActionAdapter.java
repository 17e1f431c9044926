/*
 * Adapts a Kotlin callback and a TextFieldState into a KeyboardActionHandler by forwarding each
 * keyboard action to a SearchBarDefaults function picked by mode.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.SearchBarDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardActionAdapter implements KeyboardActionHandler {
    public final Function1 onAction;
    public final int mode;
    public final TextFieldState textState;

    public KeyboardActionAdapter(Function1 onAction, TextFieldState textState, int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.textState = textState;
    }

    @Override // androidx.compose.foundation.text.input.KeyboardActionHandler
    public final void onKeyboardAction(Function0 performDefaultAction) {
        int i = this.mode;
        switch (i) {
            case 0:
                SearchBarDefaults.i(this.onAction, this.textState, performDefaultAction);
                return;
            // Mode 0 goes to SearchBarDefaults.i; any other mode, including negatives, goes to y.
            default:
                SearchBarDefaults.y(this.onAction, this.textState, performDefaultAction);
                return;
        }
    }
}
