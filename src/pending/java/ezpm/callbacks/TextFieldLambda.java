/*
 * Forwards a fixed set of text-field arguments, plus the Composer and int passed to invoke(), to a
 * method of a defaults object. Kind 0 calls OutlinedTextFieldDefaults.f and any other kind calls
 * TextFieldDefaults.h. content carries the receiver for whichever call runs, so its runtime type
 * must match kind.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Typed Object because it holds an OutlinedTextFieldDefaults for kind 0 and a
     * TextFieldDefaults for every other kind; invoke() casts it to match.
     */
    public final Object content;
    public final boolean enabled;
    public final boolean readOnly;
    public final InteractionSource interactionSource;
    public final Modifier modifier;
    public final TextFieldColors colors;
    public final Shape shape;
    /**
     * minHeight, maxHeight, minLines and maxLines are passed through as given, and invoke() does
     * not check that each minimum is at most its maximum.
     */
    public final float minHeight;
    public final float maxHeight;
    public final int minLines;
    public final int maxLines;

    /**
     * Nothing here ties content's type to kind, so a mismatch shows up only later, as a
     * ClassCastException inside invoke().
     */
    public TextFieldLambda(Object content, boolean enabled, boolean readOnly, InteractionSource interactionSource, Modifier modifier, TextFieldColors colors, Shape shape, float minHeight, float maxHeight, int minLines, int maxLines, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // In both branches p1 is cast to Composer and p2 is unboxed from Integer before the call.
        switch (this.kind) {
            case 0:
                return OutlinedTextFieldDefaults.f((OutlinedTextFieldDefaults) this.content, this.enabled, this.readOnly, this.interactionSource, this.modifier, this.colors, this.shape, this.minHeight, this.maxHeight, this.minLines, this.maxLines, (Composer) p1, ((Integer) p2).intValue());
            default:
                return TextFieldDefaults.h((TextFieldDefaults) this.content, this.enabled, this.readOnly, this.interactionSource, this.modifier, this.colors, this.shape, this.minHeight, this.maxHeight, this.minLines, this.maxLines, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
