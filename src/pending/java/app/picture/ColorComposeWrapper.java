/*
 * Captures two long values and a flags int so that hzPictureLoadingPlaceholder can be run later as
 * a Function2 of a Composer and an Int, which returns Unit.
 */
package app.picture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.hikvision.commonwidget.compose.controls.picture.HzPictureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorComposeWrapper implements Function2 {
    public final long foreground;
    public final long background;
    public final int flags;

    public ColorComposeWrapper(long foreground, long background, int flags) {
        this.foreground = foreground;
        this.background = background;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of the captured flags before calling updateChangedFlags, so flags 6 becomes
        // 7. The Int argument is only unboxed and its value is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        HzPictureKt.hzPictureLoadingPlaceholder(foreground, background, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
