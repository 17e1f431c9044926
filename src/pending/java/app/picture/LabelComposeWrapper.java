/*
 * Captures a label, an alpha float and flags. On invoke it renders hzPictureFailureContent with
 * them and the given Composer, then returns Unit.
 */
package app.picture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.hikvision.commonwidget.compose.controls.picture.HzPictureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposeWrapper implements Function2 {
    public final String label;
    public final float alpha;
    public final int flags;

    public LabelComposeWrapper(int flags, String label, float alpha) {
        this.label = label;
        this.alpha = alpha;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed Int passed in is ignored. The stored flags, with bit 0 set so that 0 becomes
        // 1, go through updateChangedFlags instead.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        HzPictureKt.hzPictureFailureContent(label, alpha, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
