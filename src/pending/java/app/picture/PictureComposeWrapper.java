/*
 * Defers a call to hzPictureContainer. The constructor captures the modifier, decoration, picture
 * id, url, content lambda and flags, and invoke replays them with whatever Composer it receives.
 * The second argument of invoke must be an Integer for the unboxing cast to succeed, but its value
 * is dropped.
 */
package app.picture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.picture.HzPictureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PictureComposeWrapper implements Function2 {
    public final Modifier modifier;
    public final HzPictureDecoration pictureStyle;
    public final long pictureId;
    public final String url;
    public final Function3 content;
    public final int flags;

    public PictureComposeWrapper(Modifier modifier, HzPictureDecoration pictureStyle, long pictureId,
                                 String url, Function3 content, int flags) {
        this.modifier = modifier;
        this.pictureStyle = pictureStyle;
        this.pictureId = pictureId;
        this.url = url;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored flags feed the call, with bit 0 forced on, so flags 4 becomes 5 before
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        HzPictureKt.hzPictureContainer(modifier, pictureStyle, pictureId, url, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
