/*
 * Function object holding every argument of a toast call, plus two changed-flag words and a
 * switchId. When invoked with a Composer and an Integer, it calls HzToastKt.HzToastInternal again
 * with the same stored values. Both flag words pass through
 * RecomposeScopeImplKt.updateChangedFlags first, and the first word has its lowest bit forced on.
 * The result is always Unit.INSTANCE.
 */
package app.toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.hikvision.commonwidget.compose.controls.toast.HzToastKt;
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToastContentLambda implements Function2 {
    public final int switchId;
    public final String text;
    public final Modifier modifier;
    public final HzToastStyle style;
    public final int iconRes;
    public final ImageVector icon;
    public final Integer iconTint;
    public final HzToastColors colors;
    public final boolean showIcon;
    public final boolean showClose;
    public final boolean animated;
    public final Function0 onClose;
    public final int updateFlags;
    public final int updateFlags2;

    public ToastContentLambda(String text, Modifier modifier, HzToastStyle style, int iconRes, ImageVector icon, Integer iconTint, HzToastColors colors, boolean showIcon, boolean showClose, boolean animated, Function0 onClose, int updateFlags, int updateFlags2, int switchId) {
        this.switchId = switchId;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.iconRes = iconRes;
        this.icon = icon;
        this.iconTint = iconTint;
        this.colors = colors;
        this.showIcon = showIcon;
        this.showClose = showClose;
        this.animated = animated;
        this.onClose = onClose;
        this.updateFlags = updateFlags;
        this.updateFlags2 = updateFlags2;
    }


    public Object invoke(Object o1, Object o2) {
        // The first argument must be a Composer, or the cast throws. The second is cast to Integer
        // and getClass is called on it, so a null throws NullPointerException; its value is never
        // used.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Arguments go in the stored order, with the composer placed after onClose and before the
        // two flag words. The first word is OR-ed with 1 before conversion, so updateFlags 6
        // becomes 7. The second word is converted unchanged.
        HzToastKt.HzToastInternal(
                this.text,
                this.modifier,
                this.style,
                this.iconRes, this.icon,
                this.iconTint,
                this.colors,
                this.showIcon,
                this.showClose,
                this.animated,
                this.onClose, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.updateFlags2));
        // Returns Unit.INSTANCE, the value a Kotlin Function2 for a Unit-returning lambda must
        // give back.
        return Unit.INSTANCE;
    }
}
