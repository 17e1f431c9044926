/*
 * Wraps a TransformedTextFieldState and an inner NotifyImeListener as a new NotifyImeListener, so
 * each onChange is routed through TransformedTextFieldState.c with both captured objects.
 */
package app.textfield;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;

public final class TransformedNotifyListener implements TextFieldState.NotifyImeListener {

    public final TextFieldState.NotifyImeListener listener;

    public final TransformedTextFieldState state;

    public TransformedNotifyListener(TransformedTextFieldState state, TextFieldState.NotifyImeListener listener) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void onChange(TextFieldCharSequence oldValue, TextFieldCharSequence newValue, boolean allowEdit) {
        // The listener and state come first, followed by the old value, the new value and the
        // allowEdit flag passed on unchanged.
        TransformedTextFieldState.c(listener, state, oldValue, newValue, allowEdit);
    }

}
