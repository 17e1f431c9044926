/*
 * Holds the full argument set for a split button and replays it when invoked with a Composer and a
 * changed-flags integer. A single constructor takes the variant as its last argument. invoke uses
 * the variant only to choose among five SplitButtonDefaults functions, and each receives the
 * identical argument list. The defaults instance is passed along as the first argument, not used
 * as the receiver of the call.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonLambda implements Function2 {
    public final int variant;
    public final SplitButtonDefaults defaults;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final SplitButtonShapes shapes;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * changedFlags, changedFlags2 and flags are forwarded unchanged after content and before the
     * Composer. They are distinct from the integer that invoke receives.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;
    /**
     * Parameter order matches both the field order and the targets' argument order, except for the
     * variant, which comes last here and is not forwarded.
     */
    public SplitButtonLambda(SplitButtonDefaults splitButtonDefaults, Function0 onClick, Modifier modifier, boolean enabled, SplitButtonShapes splitButtonShapes, ButtonColors buttonColors, ButtonElevation buttonElevation, BorderStroke borderStroke, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, Function3 content, int changedFlags, int changedFlags2, int flags, int variant) {
        this.variant = variant;
        this.defaults = splitButtonDefaults;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shapes = splitButtonShapes;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.border = borderStroke;
        this.contentPadding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer, or the cast or
     * unboxing fails before any target runs.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Maps 0 to m, 1 to h, 2 to s and 3 to k. Every other value, including negatives, goes to
        // n.
        switch (this.variant) {
            case 0:
                return SplitButtonDefaults.m(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return SplitButtonDefaults.h(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                return SplitButtonDefaults.s(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                return SplitButtonDefaults.k(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
            // Because the last case is the default, a new variant needs its own case before it;
            // otherwise the new value silently reaches n.
            default:
                return SplitButtonDefaults.n(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
