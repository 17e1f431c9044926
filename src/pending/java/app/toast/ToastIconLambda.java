/*
 * Function object that stores the arguments of one toast icon call. On invoke it calls
 * HzToastKt.ToastIcon again with them, passing the given Composer and the stored flag word with
 * bit 0 set, then converted by updateChangedFlags.
 */
package app.toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.hikvision.commonwidget.compose.controls.toast.HzToastKt;
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastIconLambda implements Function2 {
    public final HzToastStyle style;
    public final ImageVector icon;
    public final Integer tint;
    public final long color;
    public final float size;
    public final int updateFlags;

    public ToastIconLambda(HzToastStyle style, ImageVector icon, Integer tint, long color, float size, int updateFlags) {
        this.style = style;
        this.icon = icon;
        this.tint = tint;
        this.color = color;
        this.size = size;
        this.updateFlags = updateFlags;
    }


    public Object invoke(Object o1, Object o2) {
        // The Composer cast throws on any other type. The Integer argument is unboxed only, so a
        // null throws, and its value is then ignored.
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // The composer goes right before the flag word. updateFlags 4 is passed as
        // updateChangedFlags(5).
        HzToastKt.ToastIcon(
                this.style,
                this.icon,
                this.tint,
                this.color,
                this.size,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
