/*
 * Captures one call's arguments to HzSwitchKt.uniformThumbSwitch so the Compose runtime can repeat
 * the call when the scope recomposes. invoke receives the Composer and an Integer that is only
 * checked to be a non-null Integer. It then forwards every stored value in the original order,
 * with the changed flags adjusted.
 */
package app.tordenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ezpm.tokens.SwitchColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls uniformThumbSwitch again with the captured arguments.
 */
public final class ScanOverlayContent implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final boolean loading;
    public final SwitchColorTokens colors;
    /**
     * Track and thumb sizes are forwarded as given on each rerun.
     */
    public final float trackWidth;
    public final float trackHeight;
    public final float thumbSize;
    public final float thumbPadding;
    public final Modifier modifier;
    /**
     * Changed-flag bits of the original call; unlike ScanButtonContent, no defaults mask is kept
     * or passed.
     */
    public final int changed;

    public ScanOverlayContent(boolean checked, Function1 onCheckedChange, boolean enabled, boolean loading, SwitchColorTokens colors, float trackWidth, float trackHeight, float thumbSize, float thumbPadding, Modifier modifier, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.loading = loading;
        this.colors = colors;
        this.trackWidth = trackWidth;
        this.trackHeight = trackHeight;
        this.thumbSize = thumbSize;
        this.thumbPadding = thumbPadding;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is set before updateChangedFlags recomputes the flags for the rerun.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HzSwitchKt.uniformThumbSwitch(this.checked, this.onCheckedChange, this.enabled, this.loading, this.colors, this.trackWidth, this.trackHeight, this.thumbSize, this.thumbPadding, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
