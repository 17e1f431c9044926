/*
 * Captures every decoration argument of a text field so a Function3 can later receive the inner
 * text field slot, the Composer and a boxed change mask, and forward all of them to a composable.
 * The two constructors take the same arguments except that colors and shape swap places at the
 * end, and that order alone fixes the opcode. Colors before shape gives 0, for
 * OutlinedTextFieldKt.p; shape before colors gives 1, for TextFieldKt.i. Both branches pass the
 * fifteen stored values in the same order, followed by the three call-time arguments.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldContentFunction implements Function3 {
    public final int opcode;
    /**
     * Both constructors set every field, and none is reassigned afterwards. Repeated invocations
     * therefore forward the same decoration inputs, and only the three invoke arguments vary per
     * call.
     */
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean singleLine;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final Shape shape;

    /**
     * Selects opcode 0. TextFieldColors and Shape are distinct types, so Java picks the overload
     * from argument order, and swapping the last two arguments compiles into the TextFieldKt.i
     * branch instead.
     */
    public TextFieldContentFunction(TextFieldValue value, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 label, Function2 placeholder, Function2 supportingText, TextFieldColors colors, Shape shape) {
        this.opcode = 0;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object innerTextField, Object composer, Object changed) {
        switch (this.opcode) {
            case 0:
                return OutlinedTextFieldKt.p(this.value, this.enabled, this.readOnly, this.visualTransformation, this.interactionSource, this.singleLine, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.label, this.placeholder, this.supportingText, this.colors, this.shape, (Function2) innerTextField, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TextFieldKt.i(this.value, this.enabled, this.readOnly, this.visualTransformation, this.interactionSource, this.singleLine, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.label, this.placeholder, this.supportingText, this.colors, this.shape, (Function2) innerTextField, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Selects opcode 1 and is reached by passing shape before colors. The stored fields are the
     * same as with the opcode 0 constructor.
     */
    public TextFieldContentFunction(TextFieldValue value, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 label, Function2 placeholder, Function2 supportingText, Shape shape, TextFieldColors colors) {
        this.opcode = 1;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.shape = shape;
        this.colors = colors;
    }
}
