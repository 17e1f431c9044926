/*
 * Bundles eleven arguments for a navigation rail item or a tooltip into a Function2 and forwards
 * them, with the caller's Composer and boxed flags, to one of three targets picked by kind. Each
 * constructor fixes kind and writes its parameters into shared fields whose names fit only some
 * kinds, so invoke casts the untyped fields back per kind. position, state and containerColor
 * differ most, each holding a different type depending on kind.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationRailItemColors;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda for a navigation rail item or a tooltip; {@code kind} selects the target function.
 */
public final class TooltipLambda implements Function2 {
    public final int kind;
    /**
     * NavigationRailItemColors for kind 0, a Function3 for kind 1 and a PopupPositionProvider for
     * kind 2.
     */
    public final Object position;
    public final Function2 tooltip;
    /**
     * A MutableInteractionSource for kind 0 and a TooltipState for kinds 1 and 2.
     */
    public final Object state;
    public final Modifier modifier;
    public final Function0 focusable;
    public final boolean persistent;
    public final boolean mutatePriority;
    public final boolean content;
    /**
     * A Function2 for kinds 0 and 2, but the PopupPositionProvider for kind 1.
     */
    public final Object containerColor;
    /**
     * contentColor and tonalElevation are the two ints every target takes just before the
     * composer, and they are passed on untouched.
     */
    public final int contentColor;
    public final int tonalElevation;

    /**
     * Kind 0 constructor, whose parameter order matches the NavigationRailKt.m call, so invoke
     * reads the fields back in the same sequence.
     */
    public TooltipLambda(
            boolean persistent,
            Function0 focusable,
            Function2 tooltip,
            Modifier modifier,
            boolean mutatePriority,
            Function2 containerColor,
            boolean content,
            NavigationRailItemColors position,
            MutableInteractionSource state,
            int contentColor,
            int tonalElevation) {
        this.kind = 0;
        this.persistent = persistent;
        this.focusable = focusable;
        this.tooltip = tooltip;
        this.modifier = modifier;
        this.mutatePriority = mutatePriority;
        this.containerColor = containerColor;
        this.content = content;
        this.position = position;
        this.state = state;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
    }

    /**
     * Kind 1; the position provider goes into containerColor and the Function3 into position,
     * which the kind 1 branch casts back.
     */
    public TooltipLambda(
            PopupPositionProvider containerColor,
            Function3 position,
            TooltipState state,
            Modifier modifier,
            Function0 focusable,
            boolean persistent,
            boolean mutatePriority,
            boolean content,
            Function2 tooltip,
            int contentColor,
            int tonalElevation) {
        this.kind = 1;
        this.containerColor = containerColor;
        this.position = position;
        this.state = state;
        this.modifier = modifier;
        this.focusable = focusable;
        this.persistent = persistent;
        this.mutatePriority = mutatePriority;
        this.content = content;
        this.tooltip = tooltip;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
    }

    /**
     * Kind 2; it has the same parameter count as the kind 1 constructor, so Java picks between
     * them by the static type of the second argument: a Function3 selects kind 1 and a Function2
     * selects kind 2.
     */
    public TooltipLambda(
            PopupPositionProvider position,
            Function2 tooltip,
            TooltipState state,
            Modifier modifier,
            Function0 focusable,
            boolean persistent,
            boolean mutatePriority,
            boolean content,
            Function2 containerColor,
            int contentColor,
            int tonalElevation) {
        this.kind = 2;
        this.position = position;
        this.tooltip = tooltip;
        this.state = state;
        this.modifier = modifier;
        this.focusable = focusable;
        this.persistent = persistent;
        this.mutatePriority = mutatePriority;
        this.content = content;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Every constructor fixes kind to 0, 1 or 2, so the fields always match the branch taken:
        // 0 calls NavigationRailKt.m, 1 calls TooltipKt.i, and the default serves kind 2 with
        // BasicTooltipKt.e.
        switch (kind) {
            case 0:
                return NavigationRailKt.m(persistent, focusable, tooltip, modifier, mutatePriority,
                        (Function2) containerColor, content, (NavigationRailItemColors) position,
                        (MutableInteractionSource) state, contentColor, tonalElevation,
                        (Composer) composer, (Integer) flags);
            case 1:
                return TooltipKt.i((PopupPositionProvider) containerColor, (Function3) position,
                        (TooltipState) state, modifier, focusable, persistent,
                        mutatePriority, content, tooltip, contentColor, tonalElevation,
                        (Composer) composer, (Integer) flags);
            default:
                return BasicTooltipKt.e((PopupPositionProvider) position, tooltip,
                        (TooltipState) state, modifier, focusable, persistent, mutatePriority,
                        content, (Function2) containerColor, contentColor, tonalElevation,
                        (Composer) composer, (Integer) flags);
        }
    }
}
