/*
 * Implements a three-argument composable lambda whose first argument is the inner text field.
 * invoke unboxes the changed flags and forwards the fifteen captured values, the inner field cast
 * to Function2, the composer and the flags to OutlinedTextFieldKt.i for kind 0 or TextFieldKt.a
 * for kind 1. The two constructors take the same parameters and differ only in whether colors or
 * shape comes last, and that choice sets kind. Both calls receive the fields in the same order, so
 * every field means the same for both kinds.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Decoration content of an OutlinedTextField or TextField: forwards the captured settings, the
 * inner field, the composer and the changed flags to the matching body.
 */
public final class TextFieldContent implements Function3 {

    public final String label;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean singleLine;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 fieldLabel;
    public final Function2 placeholder;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final Shape shape;
    /**
     * Chosen by constructor overload: colors before shape gives 0, shape before colors gives 1; no
     * other value occurs.
     */
    public final int kind;

    /**
     * Overload selection depends on the static types of the last two arguments; passing null
     * literals for both makes the call ambiguous at compile time, so one must be cast.
     */
    public TextFieldContent(
            String label,
            boolean enabled,
            boolean readOnly,
            VisualTransformation visualTransformation,
            MutableInteractionSource interactionSource,
            boolean singleLine,
            Function2 leadingIcon,
            Function2 trailingIcon,
            Function2 prefix,
            Function2 suffix,
            Function2 fieldLabel,
            Function2 placeholder,
            Function2 supportingText,
            TextFieldColors colors,
            Shape shape) {
        kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.fieldLabel = fieldLabel;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object innerField, Object composer, Object changed) {
        // Unboxed before the switch; a null or non-Integer changed throws for either kind.
        int $dirty = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                // innerField arrives as the lambda's first argument and is cast to Function2 here;
                // the cast fails for any other type.
                return OutlinedTextFieldKt.i(label, enabled, readOnly, visualTransformation,
                        interactionSource, singleLine, leadingIcon, trailingIcon, prefix,
                        suffix, fieldLabel, placeholder, supportingText, colors, shape,
                        (Function2) innerField, (Composer) composer, $dirty);
            default:
                return TextFieldKt.a(label, enabled, readOnly, visualTransformation,
                        interactionSource, singleLine, leadingIcon, trailingIcon, prefix, suffix,
                        fieldLabel, placeholder, supportingText, colors, shape, (Function2) innerField,
                        (Composer) composer, $dirty);
        }
    }

    /**
     * Putting shape before colors is the only thing that makes TextFieldKt.a the target instead of
     * the outlined body.
     */
    public TextFieldContent(
            String label,
            boolean enabled,
            boolean readOnly,
            VisualTransformation visualTransformation,
            MutableInteractionSource interactionSource,
            boolean singleLine,
            Function2 leadingIcon,
            Function2 trailingIcon,
            Function2 prefix,
            Function2 suffix,
            Function2 fieldLabel,
            Function2 placeholder,
            Function2 supportingText,
            Shape shape,
            TextFieldColors colors) {
        kind = 1;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.fieldLabel = fieldLabel;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.shape = shape;
        this.colors = colors;
    }
}
