/*
 * Holds enabled and readOnly flags, text field colors and either an InteractionSource or a Shape.
 * On invoke(composer, Integer) it forwards them with the composer and the unboxed int to
 * OutlinedTextFieldDefaults.b (mode 0), OutlinedTextFieldDefaults.i (mode 1), TextFieldDefaults.a
 * (mode 2) or SearchBarDefaults.f (any other mode). The first constructor fixes mode 3 and stores
 * a Shape. The second takes the mode and stores an InteractionSource, which only matches the casts
 * of modes 0 to 2.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldDefaultsLambda implements Function2 {
    public final int mode;
    public final TextFieldColors colors;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Holds an InteractionSource for modes 0 to 2 and a Shape for the default branch.
     */
    public final Object source;

    public TextFieldDefaultsLambda(TextFieldColors textFieldColors, boolean enabled, boolean readOnly, Shape shape) {
        this.mode = 3;
        this.colors = textFieldColors;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.source = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                InteractionSource source = (InteractionSource) this.source;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return OutlinedTextFieldDefaults.b(this.enabled, this.readOnly, source, this.colors, composer, intValue);
            case 1:
                InteractionSource source2 = (InteractionSource) this.source;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return OutlinedTextFieldDefaults.i(this.enabled, this.readOnly, source2, this.colors, composer2, intValue2);
            case 2:
                InteractionSource source3 = (InteractionSource) this.source;
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return TextFieldDefaults.a(this.enabled, this.readOnly, source3, this.colors, composer3, intValue3);
            default:
                Shape itemShape = (Shape) this.source;
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                // The search bar call takes colors first and the shape last. The other three calls
                // put the interaction source before colors.
                return SearchBarDefaults.f(this.colors, this.enabled, this.readOnly, itemShape, composer4, intValue4);
        }
    }

    /**
     * The mode is not checked; passing 3 or more with an InteractionSource reaches the Shape cast
     * in the default branch and throws ClassCastException.
     */
    public TextFieldDefaultsLambda(boolean enabled, boolean readOnly, InteractionSource interactionSource, TextFieldColors textFieldColors, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.source = interactionSource;
        this.colors = textFieldColors;
    }
}
