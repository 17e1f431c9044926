/*
 * Captures the full argument list of one of two composable calls so it can run later as a
 * Function2 of Composer and int. The first constructor fills the fields for a ChipKt.a call (kind
 * 0), and the second fills them for a BasicTextFieldKt.r call (kind 1). Because both calls share
 * the same fields, most fields are typed Object and hold different types per kind. invoke() casts
 * each field back to the type its branch expects, so a field's runtime type must match the
 * constructor that set kind.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda2 implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Holds the Function0 click handler for kind 0 and the TextFieldState for kind 1.
     */
    public final Object onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    /**
     * For kind 0, leadingIcon, trailingIcon and label hold Function2 slots. For kind 1 they hold
     * an InputTransformation, a TextStyle and a KeyboardOptions.
     */
    public final Object leadingIcon;
    public final Object trailingIcon;
    public final Object label;
    /**
     * For kind 0, shape and colors hold a Shape and SelectableChipColors. For kind 1 they hold a
     * KeyboardActionHandler and TextFieldLineLimits.
     */
    public final Object shape;
    public final Object colors;
    public final Function2 content;
    public final MutableInteractionSource interactionSource;
    /**
     * For kind 0, elevation, border, arrangement and padding hold SelectableChipElevation,
     * BorderStroke, Arrangement.Horizontal and PaddingValues. For kind 1 they hold Brush,
     * OutputTransformation, TextFieldDecorator and ScrollState.
     */
    public final Object elevation;
    public final Object border;
    public final Object arrangement;
    public final Object padding;
    /**
     * Both branches pass the three int values on unchanged and in the same order; invoke() neither
     * reads nor alters them.
     */
    public final int flags;
    public final int flags1;
    public final int defaultFlags;

    /**
     * Sets kind 0, the chip branch. The parameter types here are the ones case 0 casts back to, so
     * a mismatch cannot occur through this constructor.
     */
    public ChipLambda2(boolean enabled, Function0 onClick, Function2 content, Modifier modifier, boolean selected, Function2 leadingIcon, Function2 trailingIcon, Function2 label, Shape shape, SelectableChipColors colors, SelectableChipElevation elevation, BorderStroke border, Arrangement.Horizontal arrangement, PaddingValues padding, MutableInteractionSource interactionSource, int flags, int flags1, int defaultFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.arrangement = arrangement;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.flags = flags;
        this.flags1 = flags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 1. The parameter names are reused from the chip argument set: for example, onClick
     * receives the TextFieldState, label the KeyboardOptions and padding the ScrollState. The
     * names therefore do not describe the text-field meaning of each value.
     */
    public ChipLambda2(TextFieldState onClick, Modifier modifier, boolean enabled, boolean selected, InputTransformation leadingIcon, TextStyle trailingIcon, KeyboardOptions label, KeyboardActionHandler shape, TextFieldLineLimits colors, Function2 content, MutableInteractionSource interactionSource, Brush elevation, OutputTransformation border, TextFieldDecorator arrangement, ScrollState padding, int flags, int flags1, int defaultFlags) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.shape = shape;
        this.colors = colors;
        this.content = content;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.border = border;
        this.arrangement = arrangement;
        this.padding = padding;
        this.flags = flags;
        this.flags1 = flags1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both branches cast p1 to Composer and unbox p2 as an Integer, so a null p2 throws
        // NullPointerException before either call starts.
        switch (this.kind) {
            case 0:
                return ChipKt.a(this.enabled, (Function0) this.onClick, this.content, this.modifier, this.selected, (Function2) this.leadingIcon, (Function2) this.trailingIcon, (Function2) this.label, (Shape) this.shape, (SelectableChipColors) this.colors, (SelectableChipElevation) this.elevation, (BorderStroke) this.border, (Arrangement.Horizontal) this.arrangement, (PaddingValues) this.padding, this.interactionSource, this.flags, this.flags1, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Every kind other than 0 lands here, and only the second constructor's field
                // types match these casts.
                return BasicTextFieldKt.r((TextFieldState) this.onClick, this.modifier, this.enabled, this.selected, (InputTransformation) this.leadingIcon, (TextStyle) this.trailingIcon, (KeyboardOptions) this.label, (KeyboardActionHandler) this.shape, (TextFieldLineLimits) this.colors, this.content, this.interactionSource, (Brush) this.elevation, (OutputTransformation) this.border, (TextFieldDecorator) this.arrangement, (ScrollState) this.padding, this.flags, this.flags1, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
