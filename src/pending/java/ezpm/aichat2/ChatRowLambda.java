/*
 * Composable content body that draws a failed-message icon with the captured message id and retry
 * callback. Both switch paths call FailedMessageIcon with a null first argument and flags 0; they
 * differ only in the trace key and label used while a trace is recording. The Integer argument
 * supplies Compose's changed bits and decides whether the call runs or the group is skipped.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRowLambda implements Function2 {
    public final int kind;
    public final AiChatMessageUiState message;
    public final Function1 onRetry;

    public ChatRowLambda(int kind, AiChatMessageUiState message, Function1 onRetry) {
        this.kind = kind;
        this.message = message;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer2 = (Composer) object;
        int n2 = ((Integer)object2).intValue();
        switch (n) {
            default: {
                int i = n2;
                // When the low two bits equal 2, the composer may skip. For example, flags 6
                // (binary 110) give (false, 0) and may skip, while flags 1 give (true, 1) and run.
                if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(151335423, n2, -1, "hik.business.os.aichatComposeui.chat.ChatMessageRow.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:1439)");
                    }
                    // Reads the messageId field directly, so a null message throws before the icon
                    // is drawn.
                    AiChatPageKt.FailedMessageIcon(null, this.message.messageId, this.onRetry, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        int n3 = n2;
        if (composer2.shouldExecute((n3 & 3) != 2, n3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1142887481, n2, -1, "hik.business.os.aichatComposeui.chat.ChatMessageRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:1361)");
            }
            AiChatPageKt.FailedMessageIcon(null, this.message.messageId, this.onRetry, composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
