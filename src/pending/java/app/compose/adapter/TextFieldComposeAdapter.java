/*
 * Dispatches a stored long, a style and a content object to one of four composables when invoked
 * with a Composer and an Integer, choosing the target by kind.
 */
package app.compose.adapter;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextFieldComposeAdapter implements Function2 {
    public final int kind;
    public final long value;
    /**
     * A TextStyle for kinds 0 to 2 and a SnackbarData otherwise; invoke casts it without any
     * check.
     */
    public final Object style;
    /**
     * A Function2 for kinds 0 to 2 and a String for any other kind.
     */
    public final Object content;

    public TextFieldComposeAdapter(int i11, long j11, Object obj, Object obj2) {
        this.kind = i11;
        this.value = j11;
        this.style = obj;
        this.content = obj2;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kinds 0, 1 and 2 pass identical arguments to three different TextFieldImplKt functions;
        // any other value, negative ones included, reaches the snackbar call.
        switch (i11) {
            case 0:
                return TextFieldImplKt.a(this.value, (TextStyle) this.style, (Function2) this.content, composer, intValue);
            case 1:
                return TextFieldImplKt.c(this.value, (TextStyle) this.style, (Function2) this.content, composer, intValue);
            case 2:
                return TextFieldImplKt.w(this.value, (TextStyle) this.style, (Function2) this.content, composer, intValue);
            default:
                return SnackbarKt.h(this.value, (SnackbarData) this.style, (String) this.content, composer, intValue);
        }

    }
}
