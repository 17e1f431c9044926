/*
 * Captures the full argument list of a split-button part from SplitButtonDefaults. On
 * invoke(composer, Integer) it forwards all of it, plus the composer and the unboxed int, to one
 * of four SplitButtonDefaults functions picked by mode, and returns that function's result. The
 * four branches pass identical arguments in identical order, so the mode alone decides which
 * function runs. Any mode other than 0, 1 or 2 goes to SplitButtonDefaults.q.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.material3.SplitButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonLambda3 implements Function2 {
    public final int mode;
    /**
     * Passed as the first argument to each call; the static methods receive the defaults instance
     * explicitly rather than being invoked on it.
     */
    public final SplitButtonDefaults defaults;
    public final boolean enabled;
    public final Function1 onClick;
    public final Modifier modifier;
    public final boolean interactive;
    public final SplitButtonShapes shapes;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * The three int words are passed through untouched in the order flagsA, flagsB, flagsC, after
     * content and before the composer.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * The mode is stored as given with no range check, so an out-of-range value silently selects
     * SplitButtonDefaults.q.
     */
    public SplitButtonLambda3(SplitButtonDefaults splitButtonDefaults, boolean enabled, Function1 onClick, Modifier modifier, boolean interactive, SplitButtonShapes splitButtonShapes, ButtonColors buttonColors, ButtonElevation buttonElevation, BorderStroke borderStroke, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, Function3 content, int flagsA, int flagsB, int flagsC, int mode) {
        this.mode = mode;
        this.defaults = splitButtonDefaults;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.interactive = interactive;
        this.shapes = splitButtonShapes;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.border = borderStroke;
        this.contentPadding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // The composer cast is shared by all branches because each one needs it in the same
        // position. Each branch unboxes the second argument itself, and a null there throws
        // NullPointerException.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int intValue = (Integer) obj2;
                return SplitButtonDefaults.i(this.defaults, this.enabled, this.onClick, this.modifier, this.interactive, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.flagsA, this.flagsB, this.flagsC, composer, intValue);
            case 1:
                int intValue2 = (Integer) obj2;
                return SplitButtonDefaults.j(this.defaults, this.enabled, this.onClick, this.modifier, this.interactive, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.flagsA, this.flagsB, this.flagsC, composer, intValue2);
            case 2:
                int intValue3 = (Integer) obj2;
                return SplitButtonDefaults.l(this.defaults, this.enabled, this.onClick, this.modifier, this.interactive, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.flagsA, this.flagsB, this.flagsC, composer, intValue3);
            default:
                int intValue4 = (Integer) obj2;
                return SplitButtonDefaults.q(this.defaults, this.enabled, this.onClick, this.modifier, this.interactive, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.flagsA, this.flagsB, this.flagsC, composer, intValue4);
        }
    }
}
