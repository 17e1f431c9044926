/*
 * Captures every argument of a segmented-button call and replays it when Compose invokes the
 * object with a Composer and a changed int. caseIndex 0 treats the captured scope as a
 * multi-choice row scope and the callback as a Function1, and calls SegmentedButtonKt.k. Any other
 * value treats them as a single-choice row scope and a Function0, and calls SegmentedButtonKt.p.
 * The remaining fields and the three flag words go through unchanged, in the same order, in both
 * branches.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MultiChoiceSegmentedButtonRowScope;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonLambda implements Function2 {
    public final int caseIndex;
    /**
     * Typed as RowScope so one field can hold either kind of row scope; its runtime type must
     * match caseIndex.
     */
    public final RowScope scope;
    public final boolean enabled;
    /**
     * Typed as kotlin.Function so it can hold the Function1 that case 0 casts to or the Function0
     * that the default branch casts to.
     */
    public final Function onCheckedChange;
    public final Shape shape;
    public final Modifier modifier;
    public final boolean selected;
    public final SegmentedButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 iconContent;
    public final Function2 labelContent;
    public final int changedFlagsA;
    public final int changedFlagsB;
    /**
     * The three flag words are forwarded as they are, ahead of the invoke's own changed int.
     */
    public final int changedFlagsC;

    /**
     * Stores every argument as given. Nothing checks that scope and function match the chosen
     * caseIndex, so a mismatch becomes a ClassCastException on invoke.
     */
    public SegmentedButtonLambda(RowScope scope,
                                 boolean enabled,
                                 Function function,
                                 Shape shape,
                                 Modifier modifier,
                                 boolean selected,
                                 SegmentedButtonColors colors,
                                 BorderStroke border,
                                 MutableInteractionSource interactionSource,
                                 Function2 iconContent,
                                 Function2 labelContent,
                                 int changedA,
                                 int changedB,
                                 int changedC,
                                 int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.enabled = enabled;
        this.onCheckedChange = function;
        this.shape = shape;
        this.modifier = modifier;
        this.selected = selected;
        this.colors = colors;
        this.border = border;
        this.interactionSource = interactionSource;
        this.iconContent = iconContent;
        this.labelContent = labelContent;
        this.changedFlagsA = changedA;
        this.changedFlagsB = changedB;
        this.changedFlagsC = changedC;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0 -> {
                return SegmentedButtonKt.k(
                        (MultiChoiceSegmentedButtonRowScope) scope,
                        enabled,
                        (Function1) onCheckedChange,
                        shape, modifier,
                        selected, colors, border,
                        interactionSource, iconContent,
                        labelContent, changedFlagsA,
                        changedFlagsB, changedFlagsC,
                        (Composer) composer,
                        (Integer) changed);
            }
            // Reached for any caseIndex other than 0, for example 1.
            default -> {
                return SegmentedButtonKt.p(
                        (SingleChoiceSegmentedButtonRowScope) scope,
                        enabled,
                        (Function0) onCheckedChange,
                        shape, modifier,
                        selected, colors, border,
                        interactionSource, iconContent,
                        labelContent, changedFlagsA,
                        changedFlagsB, changedFlagsC,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
