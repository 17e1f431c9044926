/*
 * Bundles a long color value, a style object and a lambda so that one of three composables can run
 * later as a Function2 of a Composer and an Integer. The style and body fields are stored untyped
 * and cast in invoke according to kind, so each kind must be built with matching types.
 */
package app.compose.adapter;

import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentStyleComposeAdapter implements Function2 {
    public final int kind;
    public final long color;
    public final int flags;
    /**
     * A TextStyle for kinds 0 and 1 and a Shape for any other kind; a mismatch only fails, with
     * ClassCastException, when invoke runs.
     */
    public final Object style;
    /**
     * A Function2 for kinds 0 and 1, a Function0 otherwise.
     */
    public final Function body;


    public ContentStyleComposeAdapter(long j11, Object obj, Function function, int i11, int i12) {
        this.kind = i12;
        this.style = obj;
        this.body = function;
        this.color = j11;
        this.flags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i11) {
            case 0:
                return ProvideContentColorTextStyleKt.b(this.color, (TextStyle) this.style, (Function2) this.body, this.flags, composer, intValue);
            case 1:
                return TextFieldImplKt.t(this.color, (TextStyle) this.style, (Function2) this.body, this.flags, composer, intValue);
            default:
                return NavigationItemKt.p(this.color, (Shape) this.style, (Function0) this.body, this.flags, composer, intValue);
        }
    }
}
