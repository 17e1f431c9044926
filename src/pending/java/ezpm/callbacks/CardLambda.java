/*
 * Holds the full argument set of a card call and replays it when invoked as a composable function
 * of a Composer and an int. The mode picks the target: 0 forwards to CardKt.h, and every other
 * value forwards to CardKt.f. Each target receives the stored fields in the same order, followed
 * by the Composer and the int. All fields are final and set in the constructor, so repeated
 * invocations pass identical arguments.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardLambda implements Function2 {
    public final Function0 action;
    public final BorderStroke border;
    public final CardColors colors;
    public final Function3 content;
    public final CardElevation elevation;
    public final boolean enabled;
    /**
     * extraFlags is passed right after flags. Swapping the two int constructor arguments would
     * reach CardKt with the values in the wrong slots, and nothing here would detect it.
     */
    public final int extraFlags;
    public final int flags;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final Shape shape;
    public final int mode;

    public CardLambda(Function0 action, Modifier modifier, boolean enabled, Shape shape, CardColors colors, CardElevation elevation,
            BorderStroke border, MutableInteractionSource interactionSource, Function3 content, int flags, int extraFlags, int mode) {
        this.mode = mode;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only mode 0 is singled out; a mode of 1, 5 or -1 all land in the default branch.
        switch (this.mode) {
            case 0: {
                // p1 must be a Composer and p2 a non-null Integer. Anything else throws
                // ClassCastException, or NullPointerException on unboxing, before CardKt is
                // reached.
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return CardKt.h(this.action, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.content, this.flags, this.extraFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return CardKt.f(this.action, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.content, this.flags, this.extraFlags, composer, intValue);
            }
        }
    }
}
