/*
 * Two-argument composable function whose $id picks what is rendered, using the captured dark-mode
 * flag, go-click action and change mask together with the caller's Composer and Integer. Id 0
 * calls GeofenceSettingPageKt.updateFirstTipSheet and returns its result. Any other id calls
 * AiChatPageKt.GoButton and returns Unit.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int $id;
    public final boolean $isDarkMode;
    public final Function0 $onGoClick;
    public final int $changed;

    /**
     * The first int is the change mask and the second is the branch id, which is not the order the
     * fields are stored in.
     */
    public ComposeLambda(int i, int i2, boolean z, Function0 function0) {
        this.$id = i2;
        this.$isDarkMode = z;
        this.$onGoClick = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$id) {
            case 0:
                return GeofenceSettingPageKt.updateFirstTipSheet(this.$changed, this.$isDarkMode, this.$onGoClick, composer, ((Integer) obj2).intValue());
            default:
                ((Integer) obj2).intValue();
                // Sets bit 0 of the captured mask before updateChangedFlags, so a mask of 6
                // becomes 7; this branch unboxes the Integer argument but does not use it.
                AiChatPageKt.GoButton(this.$isDarkMode, this.$onGoClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
