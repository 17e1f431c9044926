/*
 * Function1 that applies one of three ImeEditCommand_androidKt helpers to a TextFieldBuffer,
 * passing the start and end offsets and the ImeEditCommandScope captured at construction. The int
 * mode picks the helper: 0 calls e, 1 calls d, and any other value calls a. Each call gets the
 * same argument order (start, end, scope, buffer), and its return value is passed straight back.
 */
package app.textfield;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;

import kotlin.jvm.functions.Function1;

public final class ImeEditCommandAction implements Function1 {

    public final int mode;

    public final int start;

    public final int end;

    public final ImeEditCommandScope scope;

    /**
     * This shorter form fixes mode at 0. Its parameters put the scope first, while the
     * four-argument constructor puts it last.
     */
    public ImeEditCommandAction(ImeEditCommandScope scope, int start, int end) {
        mode = 0;
        this.scope = scope;
        this.start = start;
        this.end = end;
    }

    public ImeEditCommandAction(int start, int end, ImeEditCommandScope scope, int mode) {
        this.mode = mode;
        this.start = start;
        this.end = end;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                // The argument must be a TextFieldBuffer in every mode, or the cast throws
                // ClassCastException.
                TextFieldBuffer buffer = (TextFieldBuffer) arg;
                int end = this.end;
                int start = this.start;
                ImeEditCommandScope scope = this.scope;
                return ImeEditCommand_androidKt.e(start, end, scope, buffer);
            }
            case 1: {
                TextFieldBuffer buffer = (TextFieldBuffer) arg;
                int start = this.start;
                int end = this.end;
                ImeEditCommandScope scope = this.scope;
                return ImeEditCommand_androidKt.d(start, end, scope, buffer);
            }
            default: {
                TextFieldBuffer buffer = (TextFieldBuffer) arg;
                int start = this.start;
                int end = this.end;
                ImeEditCommandScope scope = this.scope;
                return ImeEditCommand_androidKt.a(start, end, scope, buffer);
            }
        }
    }

}
