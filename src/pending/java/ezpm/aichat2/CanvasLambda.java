/*
 * Captures arguments for one of two composables, picked by which constructor is used. Kind 0 calls
 * the failed message icon with refreshed flags; kind 1 hands the stored values, the raw flag word
 * and the incoming changed value to CanvasKt.a and returns its result.
 */
package ezpm.aichat2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CanvasLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final Function1 onClick;
    public final int changedFlags;

    /**
     * The parameter order (text, onClick, modifier) selects kind 0; the same three types in the
     * order (modifier, text, onClick) select kind 1.
     */
    public CanvasLambda(String text, Function1 onClick, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public CanvasLambda(Modifier modifier, String text, Function1 onClick, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.FailedMessageIcon(this.modifier, this.text, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                // Unlike kind 0, neither the stored flag word nor the incoming value is adjusted
                // here; both go straight to the callee.
                return CanvasKt.a(this.modifier, this.text, this.onClick, this.changedFlags, (Composer) composerArg, ((Number) changedArg).intValue());
        }
    }
}
