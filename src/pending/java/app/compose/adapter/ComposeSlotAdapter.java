/*
 * Adapts four composables that take an int, a boolean and a Function0 into one Function2 of a
 * Composer and an Integer, choosing the target by the kind field. The two constructors differ only
 * in parameter order, so a call site can pass the int before or after the boolean; both fill the
 * same five fields.
 */
package app.compose.adapter;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotAdapter implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final int mask;
    public final Function0 onBack;

    public ComposeSlotAdapter(boolean z7, Function0 function0, int i11, int i12, int i13) {
        this.kind = i13;
        this.enabled = z7;
        this.onBack = function0;
        this.flags = i11;
        this.mask = i12;
    }

    /**
     * Here the leading int becomes flags and the int just before kind becomes mask, whereas the
     * first constructor takes flags and mask after the Function0.
     */
    public ComposeSlotAdapter(int i11, boolean z7, Function0 function0, int i12, int i13) {
        this.kind = i13;
        this.flags = i11;
        this.enabled = z7;
        this.onBack = function0;
        this.mask = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i11) {
            case 0:
                return BackHandler_androidKt.b(this.flags, this.enabled, this.onBack, this.mask, composer, intValue);
            case 1:
                return BackHandlerKt.a(this.flags, this.enabled, this.onBack, this.mask, composer, intValue);
            // Unlike the other cases, this one ignores the incoming int: the stored mask is ORed
            // with 1 and passed through updateChangedFlags, so a mask of 4 becomes 5 before the
            // call, and Unit is returned directly.
            case 2:
                int i12 = this.flags;
                boolean z7 = this.enabled;
                Function0 function0 = this.onBack;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                AiChatPageKt.FeedbackIconButton(i12, z7, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 2, negative values included, reaches the offline-notify item.
            default:
                return OfflineNotifyPageKt.recomposeOfflineNotifyItem(this.flags, this.enabled, this.onBack, this.mask, composer, intValue);
        }
    }
}
