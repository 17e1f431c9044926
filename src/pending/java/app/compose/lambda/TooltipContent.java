/*
 * Stores every argument of a tooltip composable call so it can be replayed later as a Kotlin
 * two-argument function that takes a Composer and an int flags value. The stored position
 * provider, content, state, modifier, two booleans, content slot and two ints go back in
 * constructor order to one of two static helpers chosen by kind. The Composer and flags come last.
 * The helper's result is returned unchanged.
 */
package app.compose.lambda;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BasicTooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class TooltipContent implements Function2 {
    public final int kind;
    public final boolean isFocusable;
    public final PopupPositionProvider positionProvider;
    public final Function2 content;
    public final BasicTooltipState tooltipState;
    public final Modifier modifier;
    public final boolean isPersistent;
    public final Function2 contentSlot;
    public final int anchorWidth;
    public final int anchorHeight;

    /**
     * Arguments are stored one for one in declaration order, with kind last. The fifth argument,
     * networkState, is stored as isFocusable, and the sixth as isPersistent, so callers must keep
     * that order.
     */
    public TooltipContent(
            PopupPositionProvider popupPositionProviderArg,
            Function2 function2Arg0,
            BasicTooltipState state,
            Modifier modifierArg,
            boolean networkState,
            boolean stateFlagArg1,
            Function2 function2Arg1,
            int i,
            int i2,
            int kind) {
        this.kind = kind;
        this.positionProvider = popupPositionProviderArg;
        this.content = function2Arg0;
        this.tooltipState = state;
        this.modifier = modifierArg;
        this.isFocusable = networkState;
        this.isPersistent = stateFlagArg1;
        this.contentSlot = function2Arg1;
        this.anchorWidth = i;
        this.anchorHeight = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 calls BasicTooltipKt's helper j. Any other kind calls BasicTooltip_androidKt's
        // helper a with the same twelve arguments in the same order.
        switch (this.kind) {
            case 0:
                Composer composerArg = (Composer) object;
                // The second argument is cast to Integer and unboxed, so it must be a non-null
                // Integer or the call throws.
                int applyFlagsArg = (Integer) object2;
                return BasicTooltipKt.j(
                        this.positionProvider, this.content, this.tooltipState, this.modifier, this.isFocusable, this.isPersistent, this.contentSlot, this.anchorWidth, this.anchorHeight, composerArg, applyFlagsArg);
            default:
                Composer composerArg2 = (Composer) object;
                int applyFlagsArg2 = (Integer) object2;
                return BasicTooltip_androidKt.a(
                        this.positionProvider, this.content, this.tooltipState, this.modifier, this.isFocusable, this.isPersistent, this.contentSlot, this.anchorWidth, this.anchorHeight, composerArg2, applyFlagsArg2);
        }
    }
}
