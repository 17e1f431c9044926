/*
 * Holds every argument of one HzSwitchKt.HzSwitch call so the Compose runtime can repeat that call
 * by invoking this object with a Composer and an Integer. The Integer is cast and dereferenced
 * only to reject null or non-Integer values. The stored changed flags, with bit 0 set, pass
 * through RecomposeScopeImplKt.updateChangedFlags before the call.
 */
package app.tordenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls hzSwitch again with the captured arguments.
 */
public final class ScanButtonContent implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final SwitchParams params;
    /**
     * Changed-flag bits from the original call; invoke sets bit 0 before passing them on.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed through unchanged on every rerun.
     */
    public final int defaults;

    public ScanButtonContent(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, boolean loading, SwitchParams params, int changed, int defaults) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.params = params;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on with | 1 before updateChangedFlags recomputes the flags for this
        // rerun.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HzSwitchKt.HzSwitch(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.loading, this.params, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
