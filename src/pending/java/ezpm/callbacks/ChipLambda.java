/*
 * Packages the whole argument list of a selectable chip so that Compose can call it later as a
 * two-argument function of a Composer and a changed-flags integer. The constructor captures every
 * value once. invoke adds the Composer and the unboxed integer and forwards everything to one of
 * two ChipKt functions, chosen by variant. Every field is final, so repeated invocations pass
 * identical captured arguments.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    /**
     * Selects the target: 0 routes to ChipKt.l and any other value routes to ChipKt.F. An
     * unexpected number does not fail; it silently takes the second route.
     */
    public final int variant;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 label;
    public final Modifier modifier;
    public final boolean selected;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Shape shape;
    public final SelectableChipColors colors;
    public final SelectableChipElevation elevation;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    /**
     * These three integers go to the target unchanged, ahead of the Composer. They are separate
     * from the integer that invoke receives at call time.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;
    public ChipLambda(boolean enabled, Function0 onClick, Function2 label, Modifier modifier, boolean selected, Function2 leadingIcon, Function2 trailingIcon, Shape shape, SelectableChipColors selectableChipColors, SelectableChipElevation selectableChipElevation, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, int changedFlags, int changedFlags2, int flags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.shape = shape;
        this.colors = selectableChipColors;
        this.elevation = selectableChipElevation;
        this.border = borderStroke;
        this.interactionSource = mutableInteractionSource;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer. Anything else fails
     * with a ClassCastException or NullPointerException before either target runs. The target's
     * return value is passed back as is.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                return ChipKt.l(this.enabled, this.onClick, this.label, this.modifier, this.selected, this.leadingIcon, this.trailingIcon, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return ChipKt.F(this.enabled, this.onClick, this.label, this.modifier, this.selected, this.leadingIcon, this.trailingIcon, this.shape, this.colors, this.elevation, this.border, this.interactionSource, this.changedFlags, this.changedFlags2, this.flags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
