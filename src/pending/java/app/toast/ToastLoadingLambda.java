/*
 * Function object that stores the arguments of a loading-indicator toast icon. On invoke it calls
 * HzToastKt.BundledToastIcon again with the given Composer.
 */
package app.toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.toast.HzToastKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastLoadingLambda implements Function2 {
    public final int kind;
    public final float strokeWidth;
    public final long color;
    public final Modifier modifier;
    public final int updateFlags;
    public final int updateFlags2;

    /**
     * Parameter order here differs from field order. The float comes first and the modifier last,
     * so callers must match this signature, not the field list.
     */
    public ToastLoadingLambda(float strokeWidth, int kind, int updateFlags, int updateFlags2, long color, Modifier modifier) {
        this.kind = kind;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.modifier = modifier;
        this.updateFlags = updateFlags;
        this.updateFlags2 = updateFlags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Unlike the other toast lambdas, the composer goes between the two flag words. The first
        // word, with bit 0 set, is converted by updateChangedFlags. The second word is passed raw.
        HzToastKt.BundledToastIcon(this.modifier, this.strokeWidth, this.color, this.kind, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1), composer, this.updateFlags2);
        return Unit.INSTANCE;
    }
}
