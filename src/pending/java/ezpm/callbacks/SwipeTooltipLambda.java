/*
 * One Function2 class serves two composable calls: a swipe-to-dismiss box when built with the
 * first constructor (caseIndex 0) and a basic tooltip when built with the second (caseIndex 1).
 * Several fields are typed loosely so each can hold the differing argument of either call, and
 * invoke casts them back according to caseIndex. The three booleans, the modifier and the two flag
 * words go through unchanged in both branches, followed by the invoke's Composer and changed int.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwipeTooltipLambda implements Function2 {
    public final int caseIndex;
    /**
     * Holds a SwipeToDismissBoxState for case 0 or a PopupPositionProvider for case 1.
     */
    public final Object state;
    public final Function content;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean focusable;
    public final boolean showing;
    public final Function onAction;
    /**
     * Holds a Function3 for case 0 but a BasicTooltipState for case 1, which is why it is typed
     * Object.
     */
    public final Object trailingContent;
    public final int changedFlagsA;
    public final int changedFlagsB;

    public SwipeTooltipLambda(SwipeToDismissBoxState state,
                              Function3 content,
                              Modifier modifier,
                              boolean enabled,
                              boolean focusable,
                              boolean showing,
                              Function1 onAction,
                              Function3 trailingContent,
                              int changedA,
                              int changedB) {
        // In this form content and trailingContent are both Function3 and onAction is a Function1,
        // which are the types case 0 casts to.
        this.caseIndex = 0;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.focusable = focusable;
        this.showing = showing;
        this.onAction = onAction;
        this.trailingContent = trailingContent;
        this.changedFlagsA = changedA;
        this.changedFlagsB = changedB;
    }

    public SwipeTooltipLambda(PopupPositionProvider state,
                              Function2 content,
                              BasicTooltipState trailingContent,
                              Modifier modifier,
                              boolean enabled,
                              boolean focusable,
                              boolean showing,
                              Function2 onAction,
                              int changedA,
                              int changedB) {
        // Here trailingContent receives the BasicTooltipState and onAction a Function2. invoke
        // passes the state third, right after content, matching this parameter order.
        this.caseIndex = 1;
        this.state = state;
        this.content = content;
        this.trailingContent = trailingContent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.focusable = focusable;
        this.showing = showing;
        this.onAction = onAction;
        this.changedFlagsA = changedA;
        this.changedFlagsB = changedB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0 -> {
                return SwipeToDismissBoxKt.h(
                        (SwipeToDismissBoxState) state,
                        (Function3) content,
                        modifier, enabled, focusable, showing,
                        (Function1) onAction,
                        (Function3) trailingContent,
                        changedFlagsA, changedFlagsB,
                        (Composer) composer,
                        (Integer) changed);
            }
            // Any caseIndex other than 0 reaches here; the constructors only ever set 0 or 1.
            default -> {
                return BasicTooltipKt.k(
                        (PopupPositionProvider) state,
                        (Function2) content,
                        (BasicTooltipState) trailingContent,
                        modifier, enabled, focusable, showing,
                        (Function2) onAction,
                        changedFlagsA, changedFlagsB,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
