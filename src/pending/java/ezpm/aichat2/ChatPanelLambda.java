/*
 * Packs the arguments for one of three composables into a single class, with the kind fixed by
 * which constructor runs. Fields typed Object or Function hold values of different types per kind
 * and are cast back in invoke. Kind 0 renders a titled slot with refreshed flags, while kinds 1
 * and 2 hand the raw flag word and the incoming changed value to a pin-code input row and a
 * duration dialog, and return their result.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatPanelLambda implements Function2 {
    // Selects which composable this lambda restarts; set by the chosen constructor.
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 for kind 2.
     */
    public final Object label;
    public final boolean visible;
    /**
     * Holds a Function2 for kind 0, a String for kind 1 and a List for kind 2.
     */
    public final Object extra;
    public final boolean flag;
    /**
     * Holds a Function2 for kind 0 and a Function1 for kinds 1 and 2.
     */
    public final Function callback;
    public final Function0 onClick;
    public final int changedFlags;

    public ChatPanelLambda(String label, boolean visible, String extra, boolean flag, Function1 callback, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.visible = visible;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public ChatPanelLambda(boolean visible, String label, boolean flag, Function2 extra, Function0 onClick, Function2 callback, int changedFlags) {
        this.kind = 0;
        this.visible = visible;
        this.label = label;
        this.flag = flag;
        this.extra = extra;
        this.onClick = onClick;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public ChatPanelLambda(boolean visible, Function0 onClick, boolean flag, Function0 label, List extra, int changedFlags, Function1 callback) {
        this.kind = 2;
        this.visible = visible;
        this.onClick = onClick;
        this.flag = flag;
        this.label = label;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts the shared fields to the types its constructor stored; the casts line
        // up because kind and field values are set together in the same constructor.
        switch (this.kind) {
            case 0: {
                String label = (String) this.label;
                Function2 extra = (Function2) this.extra;
                Function2 callback = (Function2) this.callback;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.TitledSlotContent(this.visible, label, this.flag, extra, this.onClick, callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String label = (String) this.label;
                String extra = (String) this.extra;
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The flag word and the changed value go through unchanged, and the callee's
                // return value is returned instead of Unit.
                return ApplyPinCodePageKt.PinCodeInputRowRestart(label, this.visible, extra, this.flag, callback, this.onClick, this.changedFlags, composer, changed);
            }
            default: {
                Function0 label = (Function0) this.label;
                List extra = (List) this.extra;
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Only kind 2 reaches here, since no constructor sets another value; as with kind
                // 1, the raw flags and the callee's result pass straight through.
                return OfflineNotifyPageKt.renderDurationDialog(this.visible, this.onClick, this.flag, label, extra, this.changedFlags, callback, composer, changed);
            }
        }
    }
}
