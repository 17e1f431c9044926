/*
 * Captures typography tokens, a content function and a State. When invoked with a Composer and an
 * int, it forwards all of them to one of three ListItemKt functions chosen by mode.
 */
package ezpm.callbacks;

import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class TypographyLambda implements Function2 {
    public final Function2 content;
    public final int mode;
    public final State stateRef;
    public final TypographyKeyTokens tokens;

    public TypographyLambda(TypographyKeyTokens tokens, Function2 content, State stateRef, int mode) {
        this.mode = mode;
        this.tokens = tokens;
        this.content = content;
        this.stateRef = stateRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The arguments are cast before the switch, so p1 must be a Composer and p2 a non-null
        // Integer in every mode.
        int i = this.mode;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return ListItemKt.B(this.tokens, this.content, this.stateRef, composer, intValue);
            case 1:
                return ListItemKt.H(this.tokens, this.content, this.stateRef, composer, intValue);
            // Mode 2 and any other value, including negatives, reach ListItemKt.w.
            default:
                return ListItemKt.w(this.tokens, this.content, this.stateRef, composer, intValue);
        }
    }
}
